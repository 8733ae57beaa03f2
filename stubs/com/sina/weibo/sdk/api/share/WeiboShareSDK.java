/*
 * Stand-in for the Weibo SDK's share factory. The share API it makes acts as if Weibo is not
 * installed: registerApp answers false, and sendRequest answers false and reports a
 * WeiboShareException to the listener. Nothing is shared and no sign-in succeeds through it.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboShareException;

public final class WeiboShareSDK {

	private WeiboShareSDK() {
	}

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new NotInstalledShareAPI();
	}

	/** Weibo is not installed: everything is refused. */
	private static class NotInstalledShareAPI implements IWeiboShareAPI {

		@Override
		public boolean registerApp() {
			return false;
		}

		@Override
		public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request,
				AuthInfo authInfo, String token, WeiboAuthListener listener) {
			if (listener != null) {
				listener.onWeiboException(new WeiboShareException("Weibo is not installed"));
			}
			return false;
		}
	}
}
