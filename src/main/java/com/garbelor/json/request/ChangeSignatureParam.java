/*
 * Wraps the signature string; it has a setter and no getter.
 */
package com.garbelor.json.request;

public class ChangeSignatureParam {

	private String signature;

	public void setSignature(String signature) {
		this.signature = signature;
	}
}
