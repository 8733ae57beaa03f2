/*
 * Wraps one cid string, which can be set here but read back only through reflection.
 */
package com.garbelor.json.request;

public class CommentDianZangParam {

	private String cid;

	public void setCid(String cid) {
		this.cid = cid;
	}
}
