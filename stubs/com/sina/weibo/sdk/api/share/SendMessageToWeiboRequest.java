/*
 * Stand-in for the Weibo SDK's share request: a plain holder of the request fields. Nothing is
 * shared through it (IWeiboShareAPI.sendRequest refuses it).
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest {

	/** Tells one request from another. */
	public String transaction;
	public WeiboMessage message;
}
