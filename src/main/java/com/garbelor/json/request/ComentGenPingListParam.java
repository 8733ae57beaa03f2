/*
 * Asks for one page of entries under the comment cid; pageId and pageNumber are strings that stay
 * null unless set.
 */
package com.garbelor.json.request;

public class ComentGenPingListParam {

	private String cid;
	private String pageId;
	private String pageNumber;

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}
}
