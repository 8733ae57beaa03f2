/*
 * Stand-in for the WeChat SDK's request base type: what IWXAPI.sendReq takes. WeChat is never
 * installed under this stand-in, so no request is ever carried out.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	/** Tells one request from another. */
	public String transaction;
}
