/*
 * Asks for one page of posts for the group gid; the paging values are strings that stay null
 * unless set.
 */
package com.garbelor.json.request;

public class GetGroupPostParam {

	private String gid;
	private String pageId;
	private String pageNumber;

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}
}
