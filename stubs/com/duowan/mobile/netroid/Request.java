/*
 * Stand-in for the Netroid HTTP library, which no registry serves: only what the app calls.
 */
package com.duowan.mobile.netroid;

/**
 * A GET of one URL whose body is turned into a T for its listener.
 */
public abstract class Request<T> {
	final String url;
	final Listener<T> listener;
	/** Whether the body may be kept in, and answered from, the queue's disk cache. */
	final boolean cacheOnDisk;

	protected Request(String url, Listener<T> listener, boolean cacheOnDisk) {
		this.url = url;
		this.listener = listener;
		this.cacheOnDisk = cacheOnDisk;
	}

	/** Turns the body into the response; throws when the body is not what was asked for. */
	protected abstract T parse(byte[] body) throws Exception;
}
