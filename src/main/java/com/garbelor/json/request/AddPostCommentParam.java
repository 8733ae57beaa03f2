/*
 * Carries the pid, supercid and comment strings with plain getters and setters and no checks; each
 * stays null until set. Gson would emit these field names as the JSON keys.
 */
package com.garbelor.json.request;

/************************************************************************
 * 类名：AddPostCommentParam
 * 类描述：添加帖子评论
 ***********************************************************************/
public class AddPostCommentParam {

	private String pid;
	
	private String supercid;
	
	private String comment;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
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
