/*
 * Wraps one articleid string, which can be set here but read back only through reflection.
 */
package com.garbelor.json.request;

public class ArticleIdParam {

	private String articleid;

	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}
}
