/*
 * Wraps one mobile string, which can be set here but read back only through reflection.
 */
package com.garbelor.json.request;

public class PhoneParam {

	private String mobile;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
