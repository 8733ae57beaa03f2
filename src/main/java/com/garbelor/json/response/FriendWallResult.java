/*
 * Describes one entry with a type string, nickname, headimgurl and insertdate, and three nested
 * objects: comments, posts and video. The getters return the stored references without copying, so
 * a change to a nested object is seen by every holder.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class FriendWallResult implements Serializable {

	private BasicComment comments;
	private String headimgurl;
	private String insertdate;
	private String nickname;
	private PostsInfo posts;
	private String type;
	private Video video;

	public BasicComment getComments() {
		return comments;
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

	public PostsInfo getPosts() {
		return posts;
	}

	public String getType() {
		return type;
	}

	public Video getVideo() {
		return video;
	}
}
