package com.garbelor.json.request;

/**
 * Request body of HttpMethod.foundGroup, filled by FoundGroupFragment: the new group's name,
 * tag, picture address and description.
 */
public class FoundGroupParam {

	private String description;
	private String imgurl;
	private String name;
	private String tag;

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
