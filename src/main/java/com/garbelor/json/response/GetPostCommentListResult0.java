package com.garbelor.json.response;

import java.io.Serializable;
import java.util.List;

public class GetPostCommentListResult0 implements Serializable {

	private String comment;
	private String headimgurl;
	private String insertdate;
	private String isup;
	private String nickname;
	private String pcid;
	private List<VideoSuperComment> supercomment;
	private String up_count;
	private String userid;
	private String tag;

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

	public String getPcid() {
		return pcid;
	}

	public void setPcid(String pcid) {
		this.pcid = pcid;
	}

	public List<VideoSuperComment> getSupercomment() {
		return supercomment;
	}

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

	public void setTag(String tag) {
		this.tag = tag;
	}
}
