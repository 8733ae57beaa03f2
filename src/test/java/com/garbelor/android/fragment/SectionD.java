package com.garbelor.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garbelor.StandInTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the tests of the video PK, investment, coin and ranking screens. */
public abstract class SectionD extends StandInTest {

	/** The class name of the fragment that a FragmentHelper intent opens. */
	protected static String fragmentOf(Intent intent) {
		return intent.getBundleExtra("activity_param").getString("fragment_name");
	}

	/** The content of the popup window shown last. */
	protected static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** The texts of all data rows of the list, on screen or not. */
	protected static java.util.List<String> rowTexts(ListView list) {
		java.util.List<String> all = new java.util.ArrayList<String>();
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			all.addAll(texts(list.getAdapter().getView(i, null, list)));
		}
		return all;
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The title of the alert dialog shown last, or null. */
	protected static CharSequence dialogTitle() {
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle();
	}
}
