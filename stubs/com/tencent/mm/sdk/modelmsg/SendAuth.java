/*
 * Stand-in for the WeChat SDK's sign-in request: the request fields only. No sign-in succeeds
 * through it (IWXAPI.sendReq refuses it).
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendAuth {

	private SendAuth() {
	}

	public static class Req extends BaseReq {
		/** The permission asked for, e.g. "snsapi_userinfo". */
		public String scope;
		/** Sent with the request and meant to come back unchanged. */
		public String state;
	}
}
