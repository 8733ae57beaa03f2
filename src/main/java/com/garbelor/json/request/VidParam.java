/*
 * Wraps one vid string, which can be set here but read back only through reflection.
 */
package com.garbelor.json.request;

public class VidParam {

	private String vid;

	public void setVid(String vid) {
		this.vid = vid;
	}
}
