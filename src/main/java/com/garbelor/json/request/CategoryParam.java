/*
 * Asks for one page of items in one category, ordered by orderby; all four values, paging
 * included, are strings that stay null unless set.
 */
package com.garbelor.json.request;

public class CategoryParam {

	private String category;
	private String orderby;
	private String pageId;
	private String pageNumber;

	public void setCategory(String category) {
		this.category = category;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}
}
