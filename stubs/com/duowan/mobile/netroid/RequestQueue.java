/*
 * Stand-in for the Netroid HTTP library, which no registry serves: only what the app calls.
 */
package com.duowan.mobile.netroid;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.netroid.cache.DiskCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each request off the main thread over HttpURLConnection and answers its listener on the
 * main thread, until the queue is stopped.
 */
public class RequestQueue {
	private static final ExecutorService NETWORK = Executors.newCachedThreadPool(runnable -> {
		Thread thread = new Thread(runnable, "netroid");
		thread.setDaemon(true);
		return thread;
	});

	private final Handler mainThread = new Handler(Looper.getMainLooper());
	private final DiskCache diskCache;
	private volatile boolean stopped;

	public RequestQueue(DiskCache diskCache) {
		this.diskCache = diskCache;
	}

	public <T> void add(final Request<T> request) {
		NETWORK.execute(() -> {
			try {
				T response = request.parse(fetch(request));
				answer(() -> request.listener.onSuccess(response));
			} catch (Exception e) {
				NetroidError error = new NetroidError(e);
				answer(() -> request.listener.onError(error));
			}
		});
	}

	/** From now on no listener of this queue is called. */
	public void stop() {
		stopped = true;
	}

	private void answer(Runnable call) {
		mainThread.post(() -> {
			if (!stopped) {
				call.run();
			}
		});
	}

	private byte[] fetch(Request<?> request) throws IOException {
		byte[] body = request.cacheOnDisk ? diskCache.get(request.url) : null;
		if (body != null) {
			return body;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
		try {
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + status + " for " + request.url);
			}
			try (InputStream in = connection.getInputStream()) {
				body = in.readAllBytes();
			}
		} finally {
			connection.disconnect();
		}
		if (request.cacheOnDisk) {
			diskCache.put(request.url, body);
		}
		return body;
	}
}
