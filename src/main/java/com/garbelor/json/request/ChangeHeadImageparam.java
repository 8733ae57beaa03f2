/*
 * Holds one string, headimgurl, behind a getter and setter; it is null until set and is never
 * checked.
 */
package com.garbelor.json.request;

/************************************************************************
 * 类名：ChangeHeadImageparam
 * 类描述：修改头像
 ***********************************************************************/
public class ChangeHeadImageparam {
	private String headimgurl;

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
	
	
}
