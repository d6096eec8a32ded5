/*
 * Stand-in for the Netroid HTTP library, which no registry serves: only what the app calls.
 */
package com.duowan.mobile.netroid;

/**
 * Why a request failed: an HTTP error, an unreachable host or a body that could not be read.
 */
public class NetroidError extends Exception {
	public NetroidError(Throwable cause) {
		super(cause);
	}
}
