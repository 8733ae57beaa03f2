package com.garbelor.json.response;

import java.io.Serializable;

public class MyCommentParam implements Serializable {

	private String articleid;
	private String cmsgid;
	private String headimgurl;
	private String insertdate;
	private String iread;
	private String nickname;
	private String shortbody;
	private String title;

	public String getArticleid() {
		return articleid;
	}

	public String getCmsgid() {
		return cmsgid;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getInsertdate() {
		return insertdate;
	}

	public String getIread() {
		return iread;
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
}
