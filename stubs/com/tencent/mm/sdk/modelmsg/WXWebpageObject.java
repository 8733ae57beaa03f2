/*
 * Stand-in for the WeChat SDK's web page object: a plain holder of the shared page's address.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {

	public String webpageUrl;
}
