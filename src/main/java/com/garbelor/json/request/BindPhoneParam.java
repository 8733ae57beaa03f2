/*
 * Carries a mobile number and its code; both are strings with setters only.
 */
package com.garbelor.json.request;

public class BindPhoneParam {

	private String code;
	private String mobile;

	public void setCode(String code) {
		this.code = code;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
