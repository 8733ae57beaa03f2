/*
 * Collects the profile fields to edit: birthday, headimgurl, hometown, nickname, sex and
 * signature, all strings. There are only setters, and a field that is never set stays null. No
 * setter checks format, so birthday and sex are held exactly as given.
 */
package com.garbelor.json.request;

public class EditUserInfo {

	private String birthday;
	private String headimgurl;
	private String hometown;
	private String nickname;
	private String sex;
	private String signature;

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public void setHometown(String hometown) {
		this.hometown = hometown;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
}
