/*
 * Runs one HTTP exchange per instance on an AsyncTask. Calling start alone gives a GET. Calling
 * request first turns the params into a form body and then calls start, which gives a POST. In
 * both cases the background step swaps in the sdkplus.server base and reads the body of a 200
 * reply. Every failure becomes null, and onPostExecute turns null into onFailure on the main
 * thread. The callback, url and body fields are set before execute and read later on the worker
 * and main threads.
 */
package com.billing.sdkplus.util;

import android.os.AsyncTask;

import com.billing.sdkplus.callback.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 所有网络请求：start 发 GET，request 以表单 POST，结果在主线程交给 ResponseCallback。
 * 系统属性 sdkplus.server（如 http://127.0.0.1:8080）设置时替换请求地址的协议、主机和端口。
 */
public class HttpTask extends AsyncTask<Void, Void, String> {
	public static final String SERVER_PROPERTY = "sdkplus.server";
	private static final String TAG = HttpTask.class.getName();
	private ResponseCallback callback;
	private String url;
	private String body;

	/**
	 * execute runs the task, and AsyncTask allows only one execution per instance, so a second
	 * start on the same HttpTask throws; use a new instance for each request.
	 */
	public final void start(ResponseCallback callback, String url) {
		this.callback = callback;
		this.url = url;
		execute();
	}

	/**
	 * Pairs follow the map's iteration order and skip null values. Keys go in as they are; values
	 * are URL-encoded as UTF-8. For example, {a=1, b=x y, c=null} becomes a=1&b=x+y. If encoding
	 * throws, the pairs already built are still sent.
	 */
	public final void request(ResponseCallback callback, Map<String, Object> params, String url) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (entry.getValue() != null) {
					sb.append(sb.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
			}
		} catch (Exception e) {
			Logger.logError(TAG, "参数编码失败：" + e);
		}
		// Even an empty map leaves body as "" rather than null, so every request is a POST; only
		// start used alone sends a GET.
		body = sb.toString();
		start(callback, url);
	}

	static String resolve(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.length() == 0) {
			return url;
		}
		int path = url.indexOf('/', url.indexOf("://") + 3);
		return server + (path < 0 ? "" : url.substring(path));
	}

	/** Reads the stream to its end as UTF-8 and closes it */
	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// For a non-empty buffer, read blocks until it has at least one byte or returns -1, so the
		// loop stops only at the end of the stream.
		for (int n; (n = in.read(buffer)) > 0;) {
			content.write(buffer, 0, n);
		}
		in.close();
		return content.toString("UTF-8");
	}

	@Override
	protected String doInBackground(Void... params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(resolve(url)).openConnection();
			// The limit is 10 seconds to connect and 10 seconds for each read; a timeout lands in
			// the catch and yields null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Any status other than 200, other 2xx codes included, is logged and returned as null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Logger.logError(TAG, "服务器返回 " + conn.getResponseCode());
				return null;
			}
			return read(conn.getInputStream());
		} catch (Exception e) {
			Logger.logError(TAG, "请求失败：" + e);
			return null;
		} finally {
			// disconnect runs on every path; on success, read has already drained and closed the
			// stream.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String response) {
		// null stands for both an exception and a non-200 status, so the callback can't tell which
		// one happened.
		if (response == null) {
			callback.onFailure();
		} else {
			callback.onResponse(response);
		}
	}
}
