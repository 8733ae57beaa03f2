/*
 * Wraps a NewDataSet so Gson output has NewDataSet as its single top-level key; the field starts
 * as an empty NewDataSet.
 */
package com.garbelor.json.request;

import java.io.Serializable;

public class JsonVO implements Serializable {
	
	NewDataSet NewDataSet = new NewDataSet();

	public NewDataSet getNewDataSet() {
		return NewDataSet;
	}

	public void setNewDataSet(NewDataSet newDataSet) {
		NewDataSet = newDataSet;
	}

}
