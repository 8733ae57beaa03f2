/*
 * Carries a new article made of title, body, imgurl and iserial, plus a gid. All five are strings
 * with setters only and stay null until set.
 */
package com.garbelor.json.request;

public class FoundArticleParam {

	private String body;
	private String gid;
	private String imgurl;
	private String iserial;
	private String title;

	public void setBody(String body) {
		this.body = body;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setIserial(String iserial) {
		this.iserial = iserial;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
