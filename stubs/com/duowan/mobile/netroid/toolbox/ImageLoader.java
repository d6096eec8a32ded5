/*
 * Stand-in for the Netroid HTTP library, which no registry serves: only what the app calls.
 */
package com.duowan.mobile.netroid.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.cache.BitmapImageCache;

import java.io.IOException;

/**
 * Loads pictures by URL: from memory when it has them, else through the queue (and its disk
 * cache), keeping each one in memory.
 */
public class ImageLoader {
	private final RequestQueue queue;
	private final BitmapImageCache memory;

	public ImageLoader(RequestQueue queue, BitmapImageCache memory) {
		this.queue = queue;
		this.memory = memory;
	}

	/** Answers at once when the picture is in memory, else once it has been fetched. */
	public void get(final String url, final Listener<Bitmap> listener) {
		Bitmap kept = url == null ? null : memory.get(url);
		if (kept != null) {
			listener.onSuccess(kept);
			return;
		}
		queue.add(new Request<Bitmap>(url, new Listener<Bitmap>() {
			@Override
			public void onSuccess(Bitmap bitmap) {
				memory.put(url, bitmap);
				listener.onSuccess(bitmap);
			}

			@Override
			public void onError(NetroidError error) {
				listener.onError(error);
			}
		}, true) {
			@Override
			protected Bitmap parse(byte[] body) throws IOException {
				Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
				if (bitmap == null) {
					throw new IOException("not a picture: " + url);
				}
				return bitmap;
			}
		});
	}
}
