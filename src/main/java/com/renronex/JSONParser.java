/*
 * Sends one HTTP request and parses the whole response body as a JSON object. The params are
 * URL-encoded into name=value pairs joined by '&'; only the exact string "POST" sends them as a
 * form body, and any other method sends a GET with them as the query. Any exception along the way
 * is logged and returned as null, so callers must check for null.
 */
package com.renronex;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Asks the ad list server and parses its answer. "GET" sends the params as the query, "POST" as a
 * form body. Returns null when the request or the parse fails.
 */
public class JSONParser {

	public JSONObject makeHttpRequest(String url, String method,
			List<NameValuePair> params) {
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair param : params) {
				if (query.length() > 0)
					query.append('&');
				// For the pairs (q, "a b") and (n, "2") the string becomes q=a+b&n=2.
				query.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			HttpURLConnection connection;
			if (method.equals("POST")) {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				setTimeouts(connection);
				OutputStream out = connection.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			} else {
				// Empty params leave the url as given, with no trailing '?'.
				String full = query.length() == 0 ? url : url + "?" + query;
				connection = (HttpURLConnection) new URL(full).openConnection();
				setTimeouts(connection);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1)
				body.write(buffer, 0, read);
			in.close();
			// The bytes are decoded only after the whole body has been read, so a UTF-8 character
			// split across two reads stays whole.
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			Log.e("JSON Parser", "Request to " + url + " failed", e);
			return null;
		}
	}

	private static void setTimeouts(HttpURLConnection connection) {
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
	}
}
