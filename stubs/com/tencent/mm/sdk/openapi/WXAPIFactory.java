/*
 * Stand-in for the WeChat SDK's factory. The client it makes acts as if WeChat is not installed:
 * registerApp and sendReq answer false and nothing is shared. No sign-in succeeds through it.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {

	private static final String TAG = "WXAPIFactory";

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new NotInstalledWXAPI();
	}

	/** WeChat is not installed: everything is refused. */
	private static class NotInstalledWXAPI implements IWXAPI {

		@Override
		public boolean registerApp(String appId) {
			return false;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			Log.i(TAG, "WeChat is not installed; request " + (req == null ? null : req.transaction) + " refused");
			return false;
		}
	}
}
