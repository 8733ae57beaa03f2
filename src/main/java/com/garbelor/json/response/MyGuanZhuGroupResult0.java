/*
 * Holds one group record as four text fields, each read through a getter; none has a setter, so
 * callers cannot change them.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class MyGuanZhuGroupResult0 implements Serializable {

	private String description;
	private String gid;
	private String imgurl;
	private String name;

	public String getDescription() {
		return description;
	}

	public String getGid() {
		return gid;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getName() {
		return name;
	}
}
