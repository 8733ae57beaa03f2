package com.garbelor.utils.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import com.garbelor.common.Config;
import com.garbelor.uitls.Md5;
import com.garbelor.uitls.UploadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步图片加载: loads a picture by its address off the main thread. A downloaded picture is kept
 * in Config.BASE_FOLDER_SDCARD() + "down/image/" + the MD5 of its trimmed address, where the
 * share screens read it back, and is read from there the next time.
 */
public class ImageLoader {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final HashMap<String, SoftReference<BitmapDrawable>> imageCache = new HashMap<String, SoftReference<BitmapDrawable>>();

	public ImageLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Returns the picture when this loader already holds it. Otherwise returns null and loads it:
	 * imageCallback hears imageLoaded(the picture, or null when it could not be had, imageUrl) on
	 * the main thread.
	 */
	public BitmapDrawable loadDrawable(final String imageUrl, final ImageCallback imageCallback) {
		synchronized (imageCache) {
			SoftReference<BitmapDrawable> reference = imageCache.get(imageUrl);
			if (reference != null && reference.get() != null) {
				return reference.get();
			}
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final BitmapDrawable drawable = loadImage(imageUrl);
				if (drawable != null) {
					synchronized (imageCache) {
						imageCache.put(imageUrl, new SoftReference<BitmapDrawable>(drawable));
					}
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageCallback.imageLoaded(drawable, imageUrl);
					}
				});
			}
		});
		return null;
	}

	private BitmapDrawable loadImage(String imageUrl) {
		if (imageUrl == null || imageUrl.trim().length() == 0) {
			return null;
		}
		try {
			File file = cacheFile(imageUrl);
			if (!file.isFile()) {
				download(imageUrl.trim(), file);
			}
			Bitmap bitmap = decode(file);
			return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Where a downloaded picture is kept (read back by the share screens). */
	static File cacheFile(String imageUrl) {
		return new File(Config.BASE_FOLDER_SDCARD() + "down/image/"
				+ Md5.md5LowerCase(imageUrl.trim()));
	}

	private static void download(String imageUrl, File file) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		File part = null;
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode() + " " + imageUrl);
			}
			file.getParentFile().mkdirs();
			// Written beside the file first, so that a broken download never takes its place.
			part = File.createTempFile(file.getName(), ".part", file.getParentFile());
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			if (!part.renameTo(file)) {
				part.delete();
				throw new Exception("cannot keep " + file);
			}
		} finally {
			conn.disconnect();
			// Each download has its own temporary file: one left by a broken download goes too.
			if (part != null) {
				part.delete();
			}
		}
	}

	/** Decodes the picture, halved until it is near Config's display size for http pictures. */
	private static Bitmap decode(File file) throws Exception {
		byte[] data = UploadUtil.readFile(file);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= Config.IMAGE_MAX_WIDTH_PX
				&& options.outHeight / (sample * 2) >= Config.IMAGE_MAX_HEIGHT_PX) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/** Hears that a picture asked of loadDrawable has been loaded. */
	public interface ImageCallback {
		void imageLoaded(BitmapDrawable imageDrawable, String imageUrl);
	}
}
