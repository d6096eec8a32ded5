/*
 * Stand-in for the page statistics service, which is not rebuilt: it only logs each visit.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
	private static final String TAG = "StatService";

	public static void onResume(Context context) {
		Log.i(TAG, "page shown: " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "page left: " + context.getClass().getSimpleName());
	}
}
