/*
 * Holds a user's own profile summary as ten text fields: identity and contact data, follower
 * counts, a verification flag and three balances. Each field has a getter and setter that pass the
 * value through unchanged, with no parsing.
 */
package com.garbelor.json.response;

public class MyBasicInfo {
	//用户昵称
	private String nickname;
	//用户头像
	private String headimgurl;
	//技能标签
	private String signature;
	//粉丝
	private String fanscount;
	//订阅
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
	 * fanscount and subscribecout hold counts as text, so arithmetic or sorting on them needs
	 * parsing first.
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
	 * authenticated is compared as text, so a caller checking it must match the string, not an
	 * int.
	 */
	public String getAuthenticated() {
		return authenticated;
	}
	public void setAuthenticated(String authenticated) {
		this.authenticated = authenticated;
	}
	/**
	 * goldcoin, diamond and energy are text too, so a non-numeric value is kept as-is.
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
