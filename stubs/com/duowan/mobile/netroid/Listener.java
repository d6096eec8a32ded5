/*
 * Stand-in for the Netroid HTTP library, which no registry serves: only what the app calls.
 */
package com.duowan.mobile.netroid;

/**
 * Hears how a request ended; both calls arrive on the main thread.
 */
public abstract class Listener<T> {
	public abstract void onSuccess(T response);

	public void onError(NetroidError error) {
	}
}
