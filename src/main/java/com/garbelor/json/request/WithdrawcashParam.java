/*
 * Holds two strings, payaccount and number, with plain getters and setters.
 */
package com.garbelor.json.request;

/************************************************************************
 * 类名：WithdrawcashParam
 * 类描述：提现
 ***********************************************************************/
public class WithdrawcashParam {

	private String payaccount;
	/**
	 * number is text, not a numeric type. Nothing here parses it, range-checks it or rejects an
	 * empty value.
	 */
	private String number;
	
	public String getPayaccount() {
		return payaccount;
	}
	public void setPayaccount(String payaccount) {
		this.payaccount = payaccount;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	
}
