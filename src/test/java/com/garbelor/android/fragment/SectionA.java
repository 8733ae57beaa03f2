package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.PopupWindow;

import com.garbelor.StandInTest;
import com.garbelor.android.Activity.BaseActivity;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the tests of the start, drawer, home and profile screens. */
public abstract class SectionA extends StandInTest {

	/** Opens the fragment in BaseActivity as its callers do: a FragmentHelper intent, "userid" extra. */
	protected FragmentActivity openFor(Class<?> fragment, String userid) throws Exception {
		return start(FragmentHelper.getFragmentIntent(RuntimeEnvironment.getApplication(),
				fragment.getSimpleName(), fragment.getName(), null, 0, 0, BaseActivity.class)
				.putExtra("userid", userid));
	}

	/** The class name of the fragment that a FragmentHelper intent opens. */
	protected static String fragmentOf(Intent intent) {
		return intent.getBundleExtra(FragmentHelper.ACTIVITY_PARAM).getString(FragmentHelper.FRAGMENT_NAME);
	}

	/** The popup window shown last. */
	protected static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}
}
