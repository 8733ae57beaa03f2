/*
 * Holds one comment record as text fields plus a list of VideoSuperComment entries. Every field
 * except supercid has a getter and setter pair; supercid can only be set.
 */
package com.garbelor.json.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoComment implements Serializable {

	private String cid;
	private String comment;
	private String headimgurl;
	private String insertdate;
	private String isup;
	private String nickname;
	/** A comment that quotes none has an empty list. */
	private List<VideoSuperComment> supercomment = new ArrayList<VideoSuperComment>();
	/**
	 * A count held as text, so parse it before adding or comparing.
	 */
	private String up_count;
	private String userid;
	private String supercid;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public String getInsertdate() {
		return insertdate;
	}

	public void setInsertdate(String insertdate) {
		this.insertdate = insertdate;
	}

	public String getIsup() {
		return isup;
	}

	public void setIsup(String isup) {
		this.isup = isup;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Returns the live list, so adding to it changes this comment. It is non-null unless
	 * setSupercomment was given null.
	 */
	public List<VideoSuperComment> getSupercomment() {
		return supercomment;
	}

	/**
	 * Replaces the list by reference. Passing null drops the empty default, and getSupercomment
	 * then returns null.
	 */
	public void setSupercomment(List<VideoSuperComment> supercomment) {
		this.supercomment = supercomment;
	}

	public String getUp_count() {
		return up_count;
	}

	public void setUp_count(String up_count) {
		this.up_count = up_count;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * supercid has no getter, so a value set here is not returned by this class.
	 */
	public void setSupercid(String supercid) {
		this.supercid = supercid;
	}
}
