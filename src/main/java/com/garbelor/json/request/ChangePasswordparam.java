/*
 * Carries oldpassword and newpassword as plain strings; this class does no hashing or checking of
 * either.
 */
package com.garbelor.json.request;

public class ChangePasswordparam {

	private String newpassword;
	private String oldpassword;

	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}

	public void setOldpassword(String oldpassword) {
		this.oldpassword = oldpassword;
	}
}
