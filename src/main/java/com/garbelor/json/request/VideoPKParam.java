/*
 * Holds the two strings vpkid and vid with plain getters and setters; neither is checked.
 */
package com.garbelor.json.request;

public class VideoPKParam {
	private String vpkid;

	private String vid;
	

	public String getVpkid() {
		return vpkid;
	}


	public void setVpkid(String vpkid) {
		this.vpkid = vpkid;
	}


	public String getVid() {
		return vid;
	}


	public void setVid(String vid) {
		this.vid = vid;
	}


	
}
