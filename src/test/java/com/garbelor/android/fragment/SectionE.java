package com.garbelor.android.fragment;

import android.widget.ListView;

import com.garbelor.StandInTest;

/** Helpers shared by the tests of the topic and article screens. */
public abstract class SectionE extends StandInTest {

	/** Taps data row i of the list, as its item click listener sees it. */
	protected void tapRow(ListView list, int i) throws InterruptedException {
		list.performItemClick(null, list.getHeaderViewsCount() + i, 0);
		settle();
	}
}
