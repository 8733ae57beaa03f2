/*
 * Holds one quoted comment's text and nickname, both readable and writable. VideoComment keeps a
 * list of these.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class VideoSuperComment implements Serializable {

	private String comment;
	private String nickname;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
