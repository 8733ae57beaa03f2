/*
 * Holds one user entry made of headimgurl, isub, nickname, signature and userid, each a string
 * with a getter and a setter. Every field is null until its setter is called. The class is
 * Serializable, so an entry can go through Java serialization, for example as an Android Intent
 * extra.
 */
package com.garbelor.json.request;

import java.io.Serializable;

public class BangDanDRUserParam implements Serializable {

	private String headimgurl;
	private String isub;
	private String nickname;
	private String signature;
	private String userid;

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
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

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
