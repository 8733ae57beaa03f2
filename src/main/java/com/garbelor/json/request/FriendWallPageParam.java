/*
 * Asks for one page of entries of a given type; all three values are strings that stay null unless
 * set.
 */
package com.garbelor.json.request;

public class FriendWallPageParam {

	private String pageId;
	private String pageNumber;
	private String type;

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setType(String type) {
		this.type = type;
	}
}
