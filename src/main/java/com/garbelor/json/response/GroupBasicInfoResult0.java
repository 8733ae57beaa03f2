package com.garbelor.json.response;

import java.io.Serializable;

public class GroupBasicInfoResult0 implements Serializable {

	private String articlecount;
	private String description;
	private String headimgurl;
	private String ijoin;
	private String imgurl;
	private String name;
	private String nickname;
	private String subcount;
	private String tag;

	public String getArticlecount() {
		return articlecount;
	}

	public String getDescription() {
		return description;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getIjoin() {
		return ijoin;
	}

	public void setIjoin(String ijoin) {
		this.ijoin = ijoin;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSubcount() {
		return subcount;
	}

	public String getTag() {
		return tag;
	}
}
