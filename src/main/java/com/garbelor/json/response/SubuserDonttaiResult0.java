/*
 * Holds one user entry as four text fields. headimgurl and userid have getters and setters, while
 * authenticated and nickname can only be set, so nothing here returns them.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class SubuserDonttaiResult0 implements Serializable {

	private String headimgurl;
	private String userid;
	private String authenticated;
	private String nickname;

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setAuthenticated(String authenticated) {
		this.authenticated = authenticated;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
