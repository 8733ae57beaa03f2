/*
 * Holds only vpkid, with a getter and setter and no checks.
 */
package com.garbelor.json.request;

public class VideoPkIDParam {
	private String vpkid;

	public String getVpkid() {
		return vpkid;
	}

	public void setVpkid(String vpkid) {
		this.vpkid = vpkid;
	}
}
