/*
 * Pairs an articleid with content text; both are strings with setters only and stay null until
 * set.
 */
package com.garbelor.json.request;

public class JuBaoArticleParam {

	private String articleid;
	private String content;

	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
