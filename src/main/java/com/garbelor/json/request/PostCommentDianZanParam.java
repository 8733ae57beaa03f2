/*
 * Wraps one pcid string, which can be set here but read back only through reflection.
 */
package com.garbelor.json.request;

public class PostCommentDianZanParam {

	private String pcid;

	public void setPcid(String pcid) {
		this.pcid = pcid;
	}
}
