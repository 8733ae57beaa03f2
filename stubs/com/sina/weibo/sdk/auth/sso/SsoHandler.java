/*
 * Stand-in for the Weibo SDK's single sign-on handler. It acts as if Weibo is not installed:
 * authorize reports a WeiboException to the listener at once. No sign-in succeeds through it.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

	private final Activity mActivity;
	private final AuthInfo mAuthInfo;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		mActivity = activity;
		mAuthInfo = authInfo;
	}

	/** Refused: the listener hears onWeiboException. */
	public void authorize(WeiboAuthListener listener) {
		if (listener != null) {
			listener.onWeiboException(new WeiboException("Weibo is not installed"));
		}
	}

	/** The result of a sign-in screen; none is ever started, so there is nothing to take. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
