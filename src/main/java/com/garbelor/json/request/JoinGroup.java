/*
 * Wraps one gid string, which can be set here but read back only through reflection.
 */
package com.garbelor.json.request;

public class JoinGroup {

	private String gid;

	public void setGid(String gid) {
		this.gid = gid;
	}
}
