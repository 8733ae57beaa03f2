/*
 * Pairs a cid with content text; both are strings with setters only and stay null until set.
 */
package com.garbelor.json.request;

public class ArticleCommentJuBaoParam {

	private String cid;
	private String content;

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
