/*
 * Describes one article in a group list, with the same nine read-only string fields as
 * ArticleListResult0: articleid, title, shortbody, imgurl, type, nickname, headimgurl,
 * comment_count and up_count. The counts are text, so they need parsing before any arithmetic.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class GetGroupArticleListResult0 implements Serializable {

	private String articleid;
	private String comment_count;
	private String headimgurl;
	private String imgurl;
	private String nickname;
	private String shortbody;
	private String title;
	private String type;
	private String up_count;

	public String getArticleid() {
		return articleid;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getImgurl() {
		return imgurl;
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

	public String getType() {
		return type;
	}

	public String getUp_count() {
		return up_count;
	}
}
