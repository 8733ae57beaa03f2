/*
 * Wraps the feedback content string; it has a setter and no getter.
 */
package com.garbelor.json.request;

public class FeedbackParam {

	private String content;

	public void setContent(String content) {
		this.content = content;
	}
}
