/*
 * Stand-in for the Weibo SDK's share error: a WeiboException raised by a share.
 */
package com.sina.weibo.sdk.exception;

public class WeiboShareException extends WeiboException {

	private static final long serialVersionUID = 1L;

	public WeiboShareException(String message) {
		super(message);
	}
}
