/*
 * Carries a comment string with its supercid and topicid; only setters exist, so the values can be
 * read back only through reflection.
 */
package com.garbelor.json.request;

public class AddTipicDiscussParam {

	private String comment;
	private String supercid;
	private String topicid;

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSupercid(String supercid) {
		this.supercid = supercid;
	}

	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}
}
