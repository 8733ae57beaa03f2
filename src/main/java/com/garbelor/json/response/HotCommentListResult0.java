package com.garbelor.json.response;

import java.io.Serializable;

public class HotCommentListResult0 implements Serializable {

	private String cid;
	private String comment;
	private String headimgurl;
	private String insertdate;
	private String isup;
	private String nickname;
	private String up_count;
	private String userid;

	public String getCid() {
		return cid;
	}

	public String getComment() {
		return comment;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getInsertdate() {
		return insertdate;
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

	public String getUp_count() {
		return up_count;
	}

	public void setUp_count(String up_count) {
		this.up_count = up_count;
	}

	public String getUserid() {
		return userid;
	}
}
