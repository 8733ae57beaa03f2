/*
 * Stand-in for the Weibo SDK's share interface. The only implementation (WeiboShareSDK's) acts as
 * if Weibo is not installed: registration and every share are refused.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public interface IWeiboShareAPI {

	/** Registers the app with Weibo; false when that could not be done. */
	boolean registerApp();

	/**
	 * Shares the request's message, signing in first when the token is not valid. False when
	 * nothing was sent; the listener hears how a sign-in ended.
	 */
	boolean sendRequest(Activity activity, SendMessageToWeiboRequest request, AuthInfo authInfo,
			String token, WeiboAuthListener listener);
}
