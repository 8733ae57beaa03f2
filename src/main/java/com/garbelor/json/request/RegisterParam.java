/*
 * Carries sign-up data made of mobile, password, code and invitationcode, all strings with setters
 * only. Nothing here checks them, and invitationcode stays null if it is never set.
 */
package com.garbelor.json.request;

public class RegisterParam {

	private String code;
	private String invitationcode;
	private String mobile;
	private String password;

	public void setCode(String code) {
		this.code = code;
	}

	public void setInvitationcode(String invitationcode) {
		this.invitationcode = invitationcode;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
