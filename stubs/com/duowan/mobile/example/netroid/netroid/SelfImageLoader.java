/*
 * Stand-in for the Netroid HTTP library's helper, which no registry serves: only what the app calls.
 */
package com.duowan.mobile.example.netroid.netroid;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.cache.BitmapImageCache;
import com.duowan.mobile.netroid.toolbox.ImageLoader;

/**
 * The app's image loader. Its pictures all come over HTTP, so the resources and assets it is
 * handed are not read.
 */
public class SelfImageLoader extends ImageLoader {
	public SelfImageLoader(RequestQueue queue, BitmapImageCache memory, Resources resources,
			AssetManager assets) {
		super(queue, memory);
	}
}
