/*
 * Holds the single string vnlid with a getter and setter and no checks.
 */
package com.garbelor.json.request;

public class InvestIDParam {
	private String vnlid;

	public String getVnlid() {
		return vnlid;
	}

	public void setVnlid(String vnlid) {
		this.vnlid = vnlid;
	}
	

}
