/*
 * Stand-in for the Weibo SDK's sign-in listener: how a sign-in ended. Through the stand-ins only
 * onWeiboException is ever called; onComplete never is.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {

	/** Signed in; values holds the token fields (see Oauth2AccessToken.parseAccessToken). */
	void onComplete(Bundle values);

	void onWeiboException(WeiboException e);

	void onCancel();
}
