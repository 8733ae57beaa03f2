/*
 * Holds one message record as four text fields, all read-only through getters. insertdate is kept
 * as a string, not parsed into a date.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class MyMessageResult0 implements Serializable {

	private String content;
	private String insertdate;
	private String iread;
	private String msgid;

	public String getContent() {
		return content;
	}

	public String getInsertdate() {
		return insertdate;
	}

	public String getIread() {
		return iread;
	}

	public String getMsgid() {
		return msgid;
	}
}
