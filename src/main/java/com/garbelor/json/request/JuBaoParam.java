package com.garbelor.json.request;

/**
 * Request body of HttpMethod.JuBaoPost: the reported post and the report text.
 */
public class JuBaoParam {

	private String pid;
	private String content;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
