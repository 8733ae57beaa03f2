/*
 * Holds vndid and investmentvalue as strings; the value is not parsed or checked as a number, so
 * any text passes through.
 */
package com.garbelor.json.request;

public class InvestmentVideoParam {

	private String vndid;
	private String investmentvalue;
	
	public String getVndid() {
		return vndid;
	}
	public void setVndid(String vndid) {
		this.vndid = vndid;
	}
	public String getInvestmentvalue() {
		return investmentvalue;
	}
	public void setInvestmentvalue(String investmentvalue) {
		this.investmentvalue = investmentvalue;
	}
	
	
	
}
