/*
 * Stand-in for the WeChat SDK's share request: the request fields and scene values only. Nothing
 * is shared through it (IWXAPI.sendReq refuses it).
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {

	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {
		/** Share into a chat. */
		public static final int WXSceneSession = 0;
		/** Share onto the timeline. */
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene = WXSceneSession;
	}
}
