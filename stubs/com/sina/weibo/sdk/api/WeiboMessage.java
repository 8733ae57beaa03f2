/*
 * Stand-in for the Weibo SDK's message: a plain holder of what is to be shared.
 */
package com.sina.weibo.sdk.api;

public class WeiboMessage {

	public TextObject mediaObject;
}
