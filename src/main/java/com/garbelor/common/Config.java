/*
 * Holds app-wide constants and works out a storage base folder. init must run with a Context
 * before BASE_FOLDER_SDCARD, because the internal-storage branch reads the stored context.
 */
package com.garbelor.common;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 存放常量的配置文件 
 *  
 */
public class Config {
	/**
	 * Stores the application context, not the one passed in, so this static field holds no
	 * Activity.
	 */
	private static Context mContext;
	public static void init(final Context context) {
		mContext = context.getApplicationContext();
	}

	public static final boolean DEBUG = true;// 调试模式

	/** 图片相关 **/
	public static int IMAGE_ICON_WIDTH_PX = 120;// px
	public static int IMAGE_MAX_HEIGHT_PX = 800;// http显示压缩
	public static int IMAGE_MAX_WIDTH_PX = 400;// http显示压缩
	public static boolean isStopLoadImage = false;

	public final static String LOGIN_MODE = "2";// 手机端标志

	/**
	 * 获取存储的基础路径 -- 图片、应用根目录
	 */
	private static String _BASE_FOLDER_SDCARD = "";// 如果SDCARD，返回sd卡路径，否则返回内部存储路径

	/**
	 * Computed once and cached; only an empty cache triggers the check. When external storage
	 * reports "mounted", the result is a garbelor folder on it ending in a separator. Otherwise it
	 * is the app's files directory with no trailing separator, so callers joining names must allow
	 * for both forms.
	 */
	public static String BASE_FOLDER_SDCARD() {
		if (TextUtils.isEmpty(_BASE_FOLDER_SDCARD)) {
			_BASE_FOLDER_SDCARD = "mounted".equals(Environment.getExternalStorageState()) ? Environment
					.getExternalStorageDirectory().toString()
					+ File.separator
					+ "garbelor"
					+ File.separator : mContext.getFilesDir().toString();
		}
		return _BASE_FOLDER_SDCARD;
	}

}
