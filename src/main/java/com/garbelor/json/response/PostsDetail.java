/*
 * Holds the details of one post as five text fields, all read through getters. isub alone also has
 * a setter, so it is the only one callers can change.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class PostsDetail implements Serializable {

	private String description;
	private String isub;
	private String name;
	private String pimgurl;
	private String userid;

	public String getDescription() {
		return description;
	}

	public String getIsub() {
		return isub;
	}

	public void setIsub(String isub) {
		this.isub = isub;
	}

	public String getName() {
		return name;
	}

	public String getPimgurl() {
		return pimgurl;
	}

	public String getUserid() {
		return userid;
	}
}
