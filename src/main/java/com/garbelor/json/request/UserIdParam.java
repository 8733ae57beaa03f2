/*
 * Wraps one userid string, which can be set here but read back only through reflection.
 */
package com.garbelor.json.request;

public class UserIdParam {

	private String userid;

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
