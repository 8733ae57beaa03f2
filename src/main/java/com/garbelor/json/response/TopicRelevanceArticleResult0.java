/*
 * Holds one related article entry as five text fields. Each is read through a getter and none can
 * be set.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class TopicRelevanceArticleResult0 implements Serializable {

	private String articleid;
	private String imgurl;
	private String name;
	private String nickname;
	private String title;

	public String getArticleid() {
		return articleid;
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

	public String getTitle() {
		return title;
	}
}
