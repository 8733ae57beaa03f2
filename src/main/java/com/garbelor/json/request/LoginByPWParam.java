/*
 * Carries mobile and password as plain strings with setters only; nothing in this class validates
 * them.
 */
package com.garbelor.json.request;

public class LoginByPWParam {

	private String mobile;
	private String password;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
