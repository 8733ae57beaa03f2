/*
 * Holds one topic summary as five read-only text fields. view_count is a count kept as a string,
 * so callers parse it before doing arithmetic.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class TopicResult0 implements Serializable {

	private String digest;
	private String imgurl;
	private String title;
	private String topicid;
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

	public String getView_count() {
		return view_count;
	}
}
