/*
 * Stand-in for the WeChat SDK's client interface. The only implementation (WXAPIFactory's) acts
 * as if WeChat is not installed: registration and every request are refused.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	/** Registers the app id with WeChat; false when that could not be done. */
	boolean registerApp(String appId);

	/** Hands a request to WeChat; false when it was not sent. */
	boolean sendReq(BaseReq req);
}
