/*
 * Outer wrapper whose single field, NewDataSet, becomes the top-level key when serialized by field
 * name; it starts as an empty data set.
 */
package com.garbelor.json.request;

public class SubmitChangeCustomImageVO {

	private SubmitChangeCustomImageNewDataSet NewDataSet = new SubmitChangeCustomImageNewDataSet();

	public SubmitChangeCustomImageNewDataSet getNewDataSet() {
		return NewDataSet;
	}

	public void setNewDataSet(SubmitChangeCustomImageNewDataSet newDataSet) {
		NewDataSet = newDataSet;
	}

}
