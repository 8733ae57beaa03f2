/*
 * Asks for one page of comments on the post pid; the paging values are strings that stay null
 * unless set.
 */
package com.garbelor.json.request;

public class GetPostCommentList {

	private String pageId;
	private String pageNumber;
	private String pid;

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
