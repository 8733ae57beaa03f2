/*
 * Asks for one page of comments on one articleid; pageId and pageNumber are strings, not numbers,
 * and stay null unless set.
 */
package com.garbelor.json.request;

public class ArticleCommentListParam {

	private String articleid;
	private String pageId;
	private String pageNumber;

	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}
}
