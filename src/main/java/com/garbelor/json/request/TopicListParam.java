/*
 * Asks for one page of entries under a topicid; pageId and pageNumber are strings that stay null
 * unless set.
 */
package com.garbelor.json.request;

public class TopicListParam {

	private String pageId;
	private String pageNumber;
	private String topicid;

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}
}
