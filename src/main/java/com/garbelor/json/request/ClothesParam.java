/*
 * Stores six values with plain getters and setters and no other logic; each field is null until
 * its setter runs. No setter checks a value or links one field to another.
 */
package com.garbelor.json.request;

import android.R;

/**
 * All six fields use the type android.R.string from the imported platform R, not String or the
 * app's com.garbelor.R. Callers must pass that type.
 */
public class ClothesParam {
	private R.string orderID;

	private R.string bagnumber;

	private R.string bagclothesnumber;

	private R.string nineclothesnumber;

	private R.string nineteenclothesnumber;

	private R.string twentynineclothesnumber;

	/**
	 * Every getter returns the stored reference itself, not a copy.
	 */
	public R.string getOrderID() {
		return orderID;
	}

	public void setOrderID(R.string orderID) {
		this.orderID = orderID;
	}

	public R.string getBagnumber() {
		return bagnumber;
	}

	public void setBagnumber(R.string bagnumber) {
		this.bagnumber = bagnumber;
	}

	public R.string getBagclothesnumber() {
		return bagclothesnumber;
	}

	public void setBagclothesnumber(R.string bagclothesnumber) {
		this.bagclothesnumber = bagclothesnumber;
	}

	public R.string getNineclothesnumber() {
		return nineclothesnumber;
	}

	public void setNineclothesnumber(R.string nineclothesnumber) {
		this.nineclothesnumber = nineclothesnumber;
	}

	public R.string getNineteenclothesnumber() {
		return nineteenclothesnumber;
	}

	public void setNineteenclothesnumber(R.string nineteenclothesnumber) {
		this.nineteenclothesnumber = nineteenclothesnumber;
	}

	public R.string getTwentynineclothesnumber() {
		return twentynineclothesnumber;
	}

	public void setTwentynineclothesnumber(R.string twentynineclothesnumber) {
		this.twentynineclothesnumber = twentynineclothesnumber;
	}

}
