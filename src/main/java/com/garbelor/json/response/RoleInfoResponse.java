/*
 * Holds an account status code and a work group name as two text fields.
 */
package com.garbelor.json.response;

public class RoleInfoResponse {
	//是否接单快递员0否 1是快递员 2快递团队领导,如果是快递员，需要直接进入收衣收币界面
	private String iaccountstatus;
	//工作组名称
	private String workgroupname;
	/**
	 * The code is returned as text, so callers compare strings.
	 */
	public String getIaccountstatus() {
		return iaccountstatus;
	}
	public void setIaccountstatus(String iaccountstatus) {
		this.iaccountstatus = iaccountstatus;
	}
	public String getWorkgroupname() {
		return workgroupname;
	}
	public void setWorkgroupname(String workgroupname) {
		this.workgroupname = workgroupname;
	}
	
}
