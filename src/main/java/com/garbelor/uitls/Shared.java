package com.garbelor.uitls;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (SharedPreferences): client_id, client_key and the like.
 */
public class Shared {

	private SharedPreferences preferences;

	private Shared(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("garbelor",
				Context.MODE_PRIVATE);
	}

	/** The framework keeps one SharedPreferences per name, so every instance reads the same store. */
	public static Shared getInstance(Context context) {
		return new Shared(context);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}
}
