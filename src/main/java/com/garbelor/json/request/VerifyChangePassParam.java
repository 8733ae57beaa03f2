/*
 * Pairs a code with a password; both are strings with setters only and stay null until set.
 */
package com.garbelor.json.request;

public class VerifyChangePassParam {

	private String code;
	private String password;

	public void setCode(String code) {
		this.code = code;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
