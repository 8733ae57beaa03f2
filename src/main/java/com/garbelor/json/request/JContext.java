/*
 * Holds the request header fields as strings; NewDataSet keeps one under the field Context, and
 * getJson serializes it there. Gson takes JSON keys from field names, so Method, ClientId and
 * ClientKey go out capitalised while the other fields keep their own spelling.
 */
package com.garbelor.json.request;

import java.io.Serializable;

public class JContext implements Serializable {
	private String iReadonly;

	/**
	 * The setter's parameter is lower-case, but it assigns this capitalised field, and the field
	 * name is what Gson emits; renaming the field changes the JSON key.
	 */
	private String Method;

	private String sentservertype;

	private String ClientId;

	private String ClientKey;

	private String deviceID;
	
	private String version;

	private String loginMode;
	
	


	public String getiReadonly() {
		return iReadonly;
	}

	public void setiReadonly(String iReadonly) {
		this.iReadonly = iReadonly;
	}

	public String getLoginMode() {
		return loginMode;
	}

	public void setLoginMode(String loginMode) {
		this.loginMode = loginMode;
	}

	public String getMethod() {
		return Method;
	}

	public void setMethod(String method) {
		Method = method;
	}

	public String getClientId() {
		return ClientId;
	}

	public void setClientId(String clientId) {
		ClientId = clientId;
	}

	public String getClientKey() {
		return ClientKey;
	}

	public void setClientKey(String clientKey) {
		ClientKey = clientKey;
	}

	public String getSentservertype() {
		return sentservertype;
	}

	public void setSentservertype(String sentservertype) {
		this.sentservertype = sentservertype;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
	

}
