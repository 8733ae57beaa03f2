package com.garbelor.uitls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 上传图片: sends a picture to the back end as multipart/form-data on a background thread. The
 * back end's address is HttpUtils.serverUrl; the caller's upload address gives the path and
 * query. One shared instance: the listener set last gets the reports, on the upload's thread.
 */
public class UploadUtil {

	private static final String BOUNDARY = "----garbelor-upload-boundary";
	private static final String LINE_END = "\r\n";

	private static UploadUtil uploadUtil;

	private volatile OnUploadProcessListener onUploadProcessListener;

	private UploadUtil() {
	}

	public static synchronized UploadUtil getInstance() {
		if (uploadUtil == null) {
			uploadUtil = new UploadUtil();
		}
		return uploadUtil;
	}

	public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
		this.onUploadProcessListener = onUploadProcessListener;
	}

	/**
	 * Uploads the picture at filePath, shrunk to fit width x height (the size it is shown at)
	 * when it is larger; a file that is no picture goes as it is. The listener hears
	 * initUpload(bytes to send), onUploadProcess(bytes sent so far) and at the end
	 * onUploadDone(HTTP status, reply body, trimmed): status 200 and the reply (the picture's
	 * address) on success; -1 and the cause when no reply came.
	 */
	public void uploadFile(final String filePath, final String requestURL, final int width,
			final int height) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				upload(filePath, requestURL, width, height);
			}
		}).start();
	}

	private void upload(String filePath, String requestURL, int width, int height) {
		HttpURLConnection conn = null;
		try {
			File file = new File(filePath);
			byte[] data = readPicture(file, width, height);
			String head = "--" + BOUNDARY + LINE_END
					+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
					+ "\"" + LINE_END + "Content-Type: application/octet-stream" + LINE_END
					+ LINE_END;
			String tail = LINE_END + "--" + BOUNDARY + "--" + LINE_END;
			byte[] headBytes = head.getBytes("UTF-8");
			byte[] tailBytes = tail.getBytes("UTF-8");

			conn = (HttpURLConnection) new URL(serverAddress(requestURL)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			conn.setFixedLengthStreamingMode(headBytes.length + data.length + tailBytes.length);

			initUpload(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(headBytes);
			int sent = 0;
			while (sent < data.length) {
				int n = Math.min(4096, data.length - sent);
				out.write(data, sent, n);
				sent += n;
				onUploadProcess(sent);
			}
			out.write(tailBytes);
			out.close();

			int code = conn.getResponseCode();
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			String reply = in == null ? "" : HttpUtils.read(in).trim();
			onUploadDone(code, reply);
		} catch (Exception e) {
			onUploadDone(-1, e.toString());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** The back end's address with the path and query of the caller's upload address. */
	private static String serverAddress(String requestURL) throws Exception {
		String server = HttpUtils.serverUrl;
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + new URL(requestURL).getFile();
	}

	/** The picture's bytes, shrunk to fit width x height when it is larger. */
	private static byte[] readPicture(File file, int width, int height) throws Exception {
		byte[] data = readFile(file);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		if (options.outWidth > width || options.outHeight > height) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap != null) {
				float scale = Math.min((float) width / bitmap.getWidth(),
						(float) height / bitmap.getHeight());
				Bitmap small = Bitmap.createScaledBitmap(bitmap,
						Math.max(1, Math.round(bitmap.getWidth() * scale)),
						Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				small.compress(small.hasAlpha() ? Bitmap.CompressFormat.PNG
						: Bitmap.CompressFormat.JPEG, 90, bytes);
				return bytes.toByteArray();
			}
		}
		return data;
	}

	/** The whole content of a file. */
	public static byte[] readFile(File file) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		InputStream in = new FileInputStream(file);
		try {
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				bytes.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		return bytes.toByteArray();
	}

	private void initUpload(int fileSize) {
		OnUploadProcessListener listener = onUploadProcessListener;
		if (listener != null) {
			listener.initUpload(fileSize);
		}
	}

	private void onUploadProcess(int uploadSize) {
		OnUploadProcessListener listener = onUploadProcessListener;
		if (listener != null) {
			listener.onUploadProcess(uploadSize);
		}
	}

	private void onUploadDone(int responseCode, String message) {
		OnUploadProcessListener listener = onUploadProcessListener;
		if (listener != null) {
			listener.onUploadDone(responseCode, message);
		}
	}

	/** Reports of an upload. */
	public interface OnUploadProcessListener {

		/** The upload has ended: the HTTP status (-1 without a reply) and the reply body. */
		void onUploadDone(int responseCode, String message);

		/** uploadSize bytes of the picture have been sent. */
		void onUploadProcess(int uploadSize);

		/** The upload starts with fileSize bytes to send. */
		void initUpload(int fileSize);
	}
}
