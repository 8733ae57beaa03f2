/*
 * Stand-in for the Weibo SDK's access token: a plain value holder (token, user id, expiry time).
 * No sign-in succeeds through the stand-ins, so a valid token only comes from what the app stored
 * or a Bundle built by the caller.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

	private String mToken = "";
	private String mUid = "";
	/** When the token expires, in milliseconds since the epoch; 0 when unknown. */
	private long mExpiresTime;

	public Oauth2AccessToken() {
	}

	/**
	 * Reads "access_token", "uid" and "expires_in" (seconds from now) from a sign-in result.
	 * Missing values leave the token empty, the uid empty or the expiry 0.
	 */
	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setToken(values.getString("access_token", ""));
		token.setUid(values.getString("uid", ""));
		String expiresIn = values.getString("expires_in");
		if (!TextUtils.isEmpty(expiresIn)) {
			try {
				token.setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
			} catch (NumberFormatException e) {
				token.setExpiresTime(0);
			}
		}
		return token;
	}

	/** True when there is a token and its expiry time lies ahead. */
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(mToken) && mExpiresTime != 0
				&& System.currentTimeMillis() < mExpiresTime;
	}

	public String getToken() {
		return mToken;
	}

	public void setToken(String token) {
		mToken = token;
	}

	public String getUid() {
		return mUid;
	}

	public void setUid(String uid) {
		mUid = uid;
	}

	public long getExpiresTime() {
		return mExpiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		mExpiresTime = expiresTime;
	}
}
