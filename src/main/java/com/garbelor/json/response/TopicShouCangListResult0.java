/*
 * Holds one topic entry as six read-only text fields. It matches TopicResult0 field for field,
 * plus type, yet the two classes share no supertype.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class TopicShouCangListResult0 implements Serializable {

	private String digest;
	private String imgurl;
	private String title;
	private String topicid;
	private String type;
	private String view_count;

	public String getDigest() {
		return digest;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getTitle() {
		return title;
	}

	public String getTopicid() {
		return topicid;
	}

	public String getType() {
		return type;
	}

	public String getView_count() {
		return view_count;
	}
}
