/*
 * Holds another user's public profile as eleven text fields: the same ten fields as MyBasicInfo in
 * this package plus userid. Values pass through the getter and setter pairs unchanged, with no
 * parsing or checks.
 */
package com.garbelor.json.response;

public class UserBasicInfo {
	//用户昵称
	private String nickname;
	//用户头像
	private String headimgurl;
	//专长，语音的，红字
	private String signature;
	//粉丝总数
	private String fanscount;
	//订阅总数
	private String subscribecout;
	//手机号码
	private String mobile;
	//是否认证用户0未认证1已认证
	private String authenticated;
	//金币
	private String goldcoin;
	//钻石
	private String diamond;
	//能量
	private String energy;
	//userid
	private String userid;
	/**
	 * userid is the only field here that MyBasicInfo lacks, so converting between the two must set
	 * or drop it explicitly.
	 */
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getHeadimgurl() {
		return headimgurl;
	}
	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	/**
	 * Counts are text, so sorting users by fanscount or subscribecout as numbers needs parsing
	 * first.
	 */
	public String getFanscount() {
		return fanscount;
	}
	public void setFanscount(String fanscount) {
		this.fanscount = fanscount;
	}
	public String getSubscribecout() {
		return subscribecout;
	}
	public void setSubscribecout(String subscribecout) {
		this.subscribecout = subscribecout;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * authenticated is a text flag and must be compared as a string.
	 */
	public String getAuthenticated() {
		return authenticated;
	}
	public void setAuthenticated(String authenticated) {
		this.authenticated = authenticated;
	}
	/**
	 * Balances are also text and kept exactly as set.
	 */
	public String getGoldcoin() {
		return goldcoin;
	}
	public void setGoldcoin(String goldcoin) {
		this.goldcoin = goldcoin;
	}
	public String getDiamond() {
		return diamond;
	}
	public void setDiamond(String diamond) {
		this.diamond = diamond;
	}
	public String getEnergy() {
		return energy;
	}
	public void setEnergy(String energy) {
		this.energy = energy;
	}

	
}
