package com.garbelor.utils.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.garbelor.uitls.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片工具: shows pictures by their address (through Universal Image Loader, off the main
 * thread) and reshapes bitmaps. A shown picture is also kept where ImageLoader keeps its
 * downloads (down/image/ + MD5 of the address), for the share screens.
 */
public class ImageTool {

	private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	private static final DisplayImageOptions CIRCLE_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).displayer(new CircleBitmapDisplayer()).build();

	private static final ExecutorService KEEPER = Executors.newSingleThreadExecutor();

	/** Loads the picture at imageUrl into imageView. */
	public static void setDownloadImage(Context context, String imageUrl, ImageView imageView) {
		display(context, imageUrl, imageView, OPTIONS);
	}

	/** Loads the picture at imageUrl into imageView, drawn round. */
	public static void setCircleDownloadImage(Context context, String imageUrl,
			ImageView imageView) {
		display(context, imageUrl, imageView, CIRCLE_OPTIONS);
	}

	private static void display(Context context, String imageUrl, ImageView imageView,
			DisplayImageOptions options) {
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader
				.getInstance();
		// MainActivity sets the loader up; a screen brought back on its own finds it unset.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		String uri = imageUrl == null ? null : imageUrl.trim();
		loader.displayImage(uri, imageView, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				keep(imageUri, loadedImage);
			}
		});
	}

	/** Copies a shown picture to ImageLoader's folder, unless it is there already. */
	private static void keep(final String imageUri, final Bitmap loadedImage) {
		if (imageUri == null || imageUri.length() == 0 || loadedImage == null) {
			return;
		}
		KEEPER.execute(new Runnable() {
			@Override
			public void run() {
				File file = ImageLoader.cacheFile(imageUri);
				if (file.isFile()) {
					return;
				}
				try {
					file.getParentFile().mkdirs();
					File part = new File(file.getPath() + ".part");
					OutputStream out = new FileOutputStream(part);
					File cached = DiskCacheUtils.findInCache(imageUri,
							com.nostra13.universalimageloader.core.ImageLoader.getInstance()
									.getDiskCache());
					if (cached != null) {
						InputStream in = new FileInputStream(cached);
						byte[] buf = new byte[4096];
						int n;
						while ((n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
						}
						in.close();
					} else {
						loadedImage.compress(Bitmap.CompressFormat.PNG, 100, out);
					}
					out.close();
					if (!part.renameTo(file)) {
						part.delete();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** The bitmap as PNG bytes; needRecycle frees the bitmap afterwards. */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		return Utils.bmpToByteArray(bmp, needRecycle);
	}

	/**
	 * A min x min picture: the middle square of source, scaled to that size, inside a circle of
	 * diameter min; transparent around it.
	 */
	public static Bitmap createCircleImage(Bitmap source, int min) {
		Bitmap target = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(target);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		canvas.drawCircle(min / 2f, min / 2f, min / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		int width = source.getWidth();
		int height = source.getHeight();
		int side = Math.min(width, height);
		Rect src = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2,
				(height + side) / 2);
		canvas.drawBitmap(source, src, new Rect(0, 0, min, min), paint);
		return target;
	}

	/** The bitmap scaled to width x height. */
	public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
		Matrix matrix = new Matrix();
		matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
				true);
	}
}
