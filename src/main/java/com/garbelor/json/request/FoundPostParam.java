/*
 * Carries a new post made of title, description, tag and imgurl, together with a gid and a vid.
 * Every value is a string set through a setter, and none can be read back without reflection.
 */
package com.garbelor.json.request;

public class FoundPostParam {

	private String description;
	private String gid;
	private String imgurl;
	private String tag;
	private String title;
	private String vid;

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}
}
