/*
 * Wraps one tag string, which can be set here but read back only through reflection.
 */
package com.garbelor.json.request;

public class InterestParam {

	private String tag;

	public void setTag(String tag) {
		this.tag = tag;
	}
}
