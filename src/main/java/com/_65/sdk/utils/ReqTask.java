/*
 * Posts a map as a UTF-8 form to one URL on a background thread and hands the reply body to its
 * delegate on the main thread. A non-200 status or any exception becomes a null result, so every
 * delegate has to accept null.
 */
package com._65.sdk.utils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class ReqTask extends AsyncTask<Void, Void, String> {
	private final AsynTaskDelegate delegate;
	private final Map<String, String> params;
	private final String url;

	public ReqTask(AsynTaskDelegate delegate, Map<String, String> params, String url) {
		this.delegate = delegate;
		this.params = params;
		this.url = url;
	}

	@Override
	protected String doInBackground(Void... voids) {
		HttpURLConnection connection = null;
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				// A null value is sent as an empty field; for example, {a=x y, b=null} becomes
				// a=x+y&b=, in whatever order the map yields.
				String value = entry.getValue() == null ? "" : entry.getValue();
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Ten seconds each for connecting and for reading.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.toString().getBytes("UTF-8"));
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), "UTF-8");
			}
		} catch (Exception e) {
			Log.e("ReqTask", "request to " + url + " failed", e);
			return null;
		} finally {
			if (connection != null) {
				// Runs on every path, whether the body was read or the failure was logged.
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String result) {
		delegate.execute(result);
	}
}
