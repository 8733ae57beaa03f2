package com.garbelor.uitls;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求工具。Each request runs on its own thread; its reply reaches the callback on the main
 * thread, with the tag it was sent with.
 */
public class HttpUtils {

	/** The back end's address: GlobalApplication sets it from the server_url setting. */
	public static String serverUrl;

	/** Posts a request's JSON to the back end. */
	public static void doPost(String json, HttpResponseCallBack callBack, String tag) {
		request(serverUrl, json, callBack, tag);
	}

	/** Gets the given address. */
	public static void doGet(String url, HttpResponseCallBack callBack, String tag) {
		request(url, null, callBack, tag);
	}

	/** Gets the given https address. */
	public static void doGetSLL(String url, HttpResponseCallBack callBack, String tag) {
		request(url, null, callBack, tag);
	}

	private static void request(final String url, final String body,
			final HttpResponseCallBack callBack, final String tag) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String result = send(url, body);
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(result, tag);
							callBack.onFinish(0, tag);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, tag);
							callBack.onFinish(-1, tag);
						}
					});
				}
			}
		}).start();
	}

	private static String send(String url, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		try {
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + code);
			}
			return read(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	static String read(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bytes.write(buf, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
