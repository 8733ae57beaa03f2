/*
 * Holds only paging values, pageId and pageNumber, both strings that stay null unless set.
 */
package com.garbelor.json.request;

public class PageParam {

	private String pageId;
	private String pageNumber;

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}
}
