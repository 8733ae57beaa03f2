/*
 * Asks for one page of groups with a tag and an ishowmine value; every value, ishowmine included,
 * is a string that stays null unless set.
 */
package com.garbelor.json.request;

public class SeekGroupListParam {

	private String ishowmine;
	private String pageId;
	private String pageNumber;
	private String tag;

	public void setIshowmine(String ishowmine) {
		this.ishowmine = ishowmine;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
