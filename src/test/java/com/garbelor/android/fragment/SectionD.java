package com.garbelor.android.fragment;

import android.app.Activity;
import android.widget.TextView;

import com.garbelor.StandInTest;

/** Helpers of the tests of the video PK, investment, coin and ranking screens. */
public abstract class SectionD extends StandInTest {

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
