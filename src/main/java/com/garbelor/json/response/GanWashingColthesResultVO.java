/*
 * Carries one laundry pickup order as plain text fields: the order and its state, the visit
 * schedule, the pickup address in two parts, the bag and garment counts and the contact person.
 * Values enter only through setters and leave through getters unchanged, with no parsing or
 * checks, so dates and counts arrive as whatever strings the producer wrote.
 */
package com.garbelor.json.response;

public class GanWashingColthesResultVO {
	//订单号
	private String orderid;
	//服务类型
	private String servicetypename;
	//订单状态
	private String status;
	//上门日期
	private String visitdate;
	//持续时长
	private String duration;
	//创建日期
	private String dtinsertdate;
	
	
	//省，市区县
	private String saddress;
	//具体地址
	private String sremark;
	//洗衣袋张数
	private String bagnumber;
	//洗衣袋件数（衣物件数）
	private String bagclothesnumber;
	//9件加述量
	private String nineclothesnumber;
	//19件加述量
	private String nineteenclothesnumber;
	//29件加述量
	private String twentynineclothesnumber;
	//总件数
	private String totalnumber;
	//联系人
	private String custname;
	//联系电话
	private String phonemobile;
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public String getServicetypename() {
		return servicetypename;
	}
	public void setServicetypename(String servicetypename) {
		this.servicetypename = servicetypename;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * visitdate, duration and dtinsertdate are kept as text in whatever format was set, so
	 * comparing or sorting them needs parsing by the caller.
	 */
	public String getVisitdate() {
		return visitdate;
	}
	public void setVisitdate(String visitdate) {
		this.visitdate = visitdate;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getDtinsertdate() {
		return dtinsertdate;
	}
	public void setDtinsertdate(String dtinsertdate) {
		this.dtinsertdate = dtinsertdate;
	}
	/**
	 * The address is two fields, saddress for the region part and sremark for the street detail,
	 * and a full address needs both joined by the caller.
	 */
	public String getSaddress() {
		return saddress;
	}
	public void setSaddress(String saddress) {
		this.saddress = saddress;
	}
	public String getSremark() {
		return sremark;
	}
	public void setSremark(String sremark) {
		this.sremark = sremark;
	}
	
	public String getBagnumber() {
		return bagnumber;
	}
	public void setBagnumber(String bagnumber) {
		this.bagnumber = bagnumber;
	}
	
	public String getBagclothesnumber() {
		return bagclothesnumber;
	}
	public void setBagclothesnumber(String bagclothesnumber) {
		this.bagclothesnumber = bagclothesnumber;
	}
	public String getNineclothesnumber() {
		return nineclothesnumber;
	}
	public void setNineclothesnumber(String nineclothesnumber) {
		this.nineclothesnumber = nineclothesnumber;
	}
	public String getNineteenclothesnumber() {
		return nineteenclothesnumber;
	}
	public void setNineteenclothesnumber(String nineteenclothesnumber) {
		this.nineteenclothesnumber = nineteenclothesnumber;
	}
	public String getTwentynineclothesnumber() {
		return twentynineclothesnumber;
	}
	public void setTwentynineclothesnumber(String twentynineclothesnumber) {
		this.twentynineclothesnumber = twentynineclothesnumber;
	}
	/**
	 * totalnumber is stored as given and is never computed from the bag or tier counts, so a
	 * caller that changes any count must update the total too to keep them in step.
	 */
	public String getTotalnumber() {
		return totalnumber;
	}
	public void setTotalnumber(String totalnumber) {
		this.totalnumber = totalnumber;
	}
	public String getCustname() {
		return custname;
	}
	public void setCustname(String custname) {
		this.custname = custname;
	}
	public String getPhonemobile() {
		return phonemobile;
	}
	public void setPhonemobile(String phonemobile) {
		this.phonemobile = phonemobile;
	}
	
}
