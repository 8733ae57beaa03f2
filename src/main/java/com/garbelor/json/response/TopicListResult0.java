/*
 * Holds one topic list entry: text fields for digest, image URL, title, topicid, type and
 * view_count, plus a list of ProvideruserResult entries. Every field except num and published has
 * a getter and setter pair; those two can only be set.
 */
package com.garbelor.json.response;

import java.io.Serializable;
import java.util.List;

public class TopicListResult0 implements Serializable {

	private String digest;
	private String imgurl;
	/**
	 * Null until set. The getter returns this same list, not a copy, and the setter keeps the
	 * caller's list by reference.
	 */
	private List<ProvideruserResult> provideruser;
	private String title;
	private String topicid;
	private String type;
	/**
	 * A count kept as text, so parse it before comparing or adding.
	 */
	private String view_count;
	private String num;
	private String published;

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public List<ProvideruserResult> getProvideruser() {
		return provideruser;
	}

	public void setProvideruser(List<ProvideruserResult> provideruser) {
		this.provideruser = provideruser;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getView_count() {
		return view_count;
	}

	public void setView_count(String view_count) {
		this.view_count = view_count;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setPublished(String published) {
		this.published = published;
	}
}
