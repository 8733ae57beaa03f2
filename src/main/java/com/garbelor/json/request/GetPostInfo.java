/*
 * Wraps one pid string, which can be set here but read back only through reflection.
 */
package com.garbelor.json.request;

public class GetPostInfo {

	private String pid;

	public void setPid(String pid) {
		this.pid = pid;
	}
}
