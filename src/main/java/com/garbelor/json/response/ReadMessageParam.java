package com.garbelor.json.response;

/**
 * Request body of HttpMethod.IreadMessage (marks one message read); it lives in the
 * response package because HttpMethod imports it from there.
 */
public class ReadMessageParam {

	private String msgid;

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}
}
