/*
 * Holds the single string headimgurl, null until set and never checked.
 */
package com.garbelor.json.request;

public class SubmitChangeCustomImageParam {
	private String headimgurl;

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

}
