/*
 * Asks for one page of entries for the video vid; the paging values are strings that stay null
 * unless set.
 */
package com.garbelor.json.request;

public class VidPageParam {

	private String pageId;
	private String pageNumber;
	private String vid;

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}
}
