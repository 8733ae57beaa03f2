/*
 * Holds the single string cmsgid with a getter and setter and no checks.
 */
package com.garbelor.json.request;

public class MyCommentIreadParam {
	private String cmsgid;

	
	public String getCmsgid() {
		return cmsgid;
	}


	public void setCmsgid(String cmsgid) {
		this.cmsgid = cmsgid;
	}
	
}
