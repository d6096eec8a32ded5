/*
 * Stand-in for the Netroid HTTP library's helper, which no registry serves: only what the app calls.
 */
package com.duowan.mobile.example.netroid.netroid;

import android.content.Context;

import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.cache.DiskCache;

public class Netroid {
	public static RequestQueue newRequestQueue(Context context, DiskCache diskCache) {
		return new RequestQueue(diskCache);
	}
}
