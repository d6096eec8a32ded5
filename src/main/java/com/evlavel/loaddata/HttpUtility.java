/*
 * Sends user feedback to the site as a form POST and turns the plain-text answer into an int code.
 * Any IOException, non-200 status or non-numeric body becomes FAILED, and the connection is closed
 * on every path.
 */
package com.evlavel.loaddata;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 提交反馈意见
 */
public class HttpUtility {
	private static final String FEEDBACK_URL = "http://api.cartoonhouse.example/plus/feedback.php";
	/** 网站连不上或答非所问 */
	public static final int FAILED = -1;

	/**
	 * Posts content and contact as a form; returns the site's code (0 stored, 2 sent again too
	 * soon) or FAILED.
	 */
	public int sendFeedbackMessage(String content, String contact) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(FEEDBACK_URL).openConnection();
			try {
				// Has to be set before getOutputStream, which otherwise throws a ProtocolException
				// (an IOException, so the result is FAILED).
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				// Each value is URL-encoded, so an & or = inside the text cannot split the form
				// into extra fields.
				String form = "content=" + URLEncoder.encode(content, "UTF-8") + "&contact="
						+ URLEncoder.encode(contact, "UTF-8");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(form.getBytes(StandardCharsets.UTF_8));
				}
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return FAILED;
				}
				try (InputStream in = connection.getInputStream()) {
					// The body is trimmed before parsing, so an answer of 0 followed by a newline
					// still reads as 0 and not as FAILED.
					return Integer.parseInt(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim());
				}
			} finally {
				// Runs on every return, including the early FAILED and the parse inside the try.
				connection.disconnect();
			}
		} catch (IOException | NumberFormatException e) {
			return FAILED;
		}
	}
}
