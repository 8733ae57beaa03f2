/*
 * Asks for one page of videos for a given userid, using the same three string fields as
 * OtherUserGuanZhuParam.
 */
package com.garbelor.json.request;

public class OtherUserSCVideoParam {

	private String pageId;
	private String pageNumber;
	private String userid;

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
