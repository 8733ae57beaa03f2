/*
 * Carries three string fields for adding an article comment, with plain getters and setters and no
 * checks; each field stays null until set. When serialized by Gson, the field names articleid,
 * supercid and comment become the JSON keys.
 */
package com.garbelor.json.request;

/************************************************************************
 * 类名：AddArticleCommentParam
 * 类描述：添加文章评论
 ***********************************************************************/
public class AddArticleCommentParam {

	private String articleid;
	
	private String supercid;
	
	private String comment;

	public String getArticleid() {
		return articleid;
	}

	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}

	public String getSupercid() {
		return supercid;
	}

	public void setSupercid(String supercid) {
		this.supercid = supercid;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
	
	
}
