/*
 * Carries one entry of a courier listing as four text fields, with paired getters and setters that
 * store and return values unchanged.
 */
package com.garbelor.json.response;

public class CourierBonusResult0 {
	//排名
	private String credits;
	//用户名
	private String ncusername;
	//用户头像
	private String imgurl;
	//手机号码
	private String phonemobile;
	/**
	 * credits is text, not a number, so ordering entries by it needs parsing first.
	 */
	public String getCredits() {
		return credits;
	}
	public void setCredits(String credits) {
		this.credits = credits;
	}
	public String getNcusername() {
		return ncusername;
	}
	public void setNcusername(String ncusername) {
		this.ncusername = ncusername;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getPhonemobile() {
		return phonemobile;
	}
	public void setPhonemobile(String phonemobile) {
		this.phonemobile = phonemobile;
	}
	
}
