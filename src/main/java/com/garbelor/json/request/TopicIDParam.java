/*
 * Wraps one topicid string, which can be set here but read back only through reflection.
 */
package com.garbelor.json.request;

public class TopicIDParam {

	private String topicid;

	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}
}
