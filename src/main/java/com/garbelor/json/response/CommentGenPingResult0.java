/*
 * Describes one entry with comment text, insertdate and the nickname, headimgurl and userid that
 * go with it, all as read-only strings.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class CommentGenPingResult0 implements Serializable {

	private String comment;
	private String headimgurl;
	private String insertdate;
	private String nickname;
	private String userid;

	public String getComment() {
		return comment;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getInsertdate() {
		return insertdate;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUserid() {
		return userid;
	}
}
