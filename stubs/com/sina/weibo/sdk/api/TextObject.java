/*
 * Stand-in for the Weibo SDK's text object: a plain holder of the text to share.
 */
package com.sina.weibo.sdk.api;

public class TextObject {

	public String text;
}
