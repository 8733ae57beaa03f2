/*
 * Describes one article in full with title, body, shortbody and imgurl, plus nickname, headimgurl
 * and userid, all as strings. Of the ten fields, only ifav, isub and iup have setters, so those
 * three are the state a caller can change after the object is filled. Every other field is
 * read-only.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class ArticleDetalResult0 implements Serializable {

	private String body;
	private String headimgurl;
	private String ifav;
	private String imgurl;
	private String isub;
	private String iup;
	private String nickname;
	private String shortbody;
	private String title;
	private String userid;

	public String getBody() {
		return body;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getIfav() {
		return ifav;
	}

	public void setIfav(String ifav) {
		this.ifav = ifav;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getIsub() {
		return isub;
	}

	public void setIsub(String isub) {
		this.isub = isub;
	}

	public String getIup() {
		return iup;
	}

	public void setIup(String iup) {
		this.iup = iup;
	}

	public String getNickname() {
		return nickname;
	}

	public String getShortbody() {
		return shortbody;
	}

	public String getTitle() {
		return title;
	}

	public String getUserid() {
		return userid;
	}
}
