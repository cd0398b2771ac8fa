/*
 * Fetches a page from the salon server with GET, or sends one URL-encoded form field with POST,
 * and returns the whole answer body decoded as UTF-8. All three public methods pass through
 * request, which picks the method by whether a field name is given.
 */
package com.fenvarix.blowandgo;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Requests to the salon server. Each returns the answer's body, or "" when the request fails.
 */
public class ServerMethod {

	public static String getSourceCode(String url) {
		return request(url, null, null);
	}

	public static String postNewsLetter(Context ctx, String url, String email) {
		return request(url, "email", email);
	}

	public static String postAndroidId(String url, String deviceId) {
		return request(url, "device_id", deviceId);
	}

	/** GETs url, or POSTs the form field when one is given. */
	private static String request(String url, String field, String value) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (field != null) {
				// Setting doOutput makes HttpURLConnection send a POST, and the body must be
				// written before getInputStream sends the request.
				connection.setDoOutput(true);
				connection.getOutputStream().write(
						(field + "=" + URLEncoder.encode(value, "UTF-8")).getBytes("UTF-8"));
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
