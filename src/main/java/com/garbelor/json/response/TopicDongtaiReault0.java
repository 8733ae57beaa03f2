/*
 * Holds one topic entry as four text fields. imgurl, title and topicid can be read and written.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class TopicDongtaiReault0 implements Serializable {

	private String imgurl;
	private String title;
	private String topicid;
	private String digest;

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTopicid() {
		return topicid;
	}

	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}

	/**
	 * digest has a setter but no getter, so a value stored here is never returned by this class.
	 */
	public void setDigest(String digest) {
		this.digest = digest;
	}
}
