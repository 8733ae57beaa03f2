/*
 * Holds one user record as four text fields, all readable; isub is the only field with a setter,
 * so it is the only one callers can change after the object is filled.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class MyGuanZhuUserResult0 implements Serializable {

	private String headimgurl;
	private String isub;
	private String nickname;
	private String userid;

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getIsub() {
		return isub;
	}

	public void setIsub(String isub) {
		this.isub = isub;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUserid() {
		return userid;
	}
}
