/*
 * Stand-in for the Netroid HTTP library, which no registry serves: only what the app calls.
 */
package com.duowan.mobile.netroid.request;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.Request;

import org.json.JSONArray;

import java.nio.charset.StandardCharsets;

/**
 * Fetches a JSON array; a body that is not one ends in onError. Never answered from the disk cache.
 */
public class JsonArrayRequest extends Request<JSONArray> {
	public JsonArrayRequest(String url, Listener<JSONArray> listener) {
		super(url, listener, false);
	}

	@Override
	protected JSONArray parse(byte[] body) throws Exception {
		return new JSONArray(new String(body, StandardCharsets.UTF_8));
	}
}
