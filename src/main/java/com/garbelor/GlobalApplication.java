package com.garbelor;

import android.app.Activity;
import android.app.Application;

import com.garbelor.common.Config;
import com.garbelor.uitls.HttpUtils;

import java.util.HashMap;

/**
 * The app's Application: it holds the main screen and a cache shared by the screens
 * ("basicInfo" holds the signed-in user's profile).
 */
public class GlobalApplication extends Application {

	public static Activity mainnActivity;

	public static HashMap<String, Object> cache = new HashMap<String, Object>();

	@Override
	public void onCreate() {
		super.onCreate();
		Config.init(this);
		HttpUtils.serverUrl = getString(R.string.server_url);
	}
}
