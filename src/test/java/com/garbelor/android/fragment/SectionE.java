package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ListView;

import com.garbelor.StandInTest;
import com.garbelor.android.Activity.BaseActivity;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the tests of the topic and article screens. */
public abstract class SectionE extends StandInTest {

	/** The view the list's adapter makes for data row i (headers left out). */
	protected static View row(ListView list, int i) {
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	/** Taps data row i of the list, as its item click listener sees it. */
	protected void tapRow(ListView list, int i) throws InterruptedException {
		list.performItemClick(null, list.getHeaderViewsCount() + i, 0);
		settle();
	}

	/** The Param of the last request of this method code. */
	protected JSONObject param(String method) throws Exception {
		return (JSONObject) sent(method);
	}

	/** The intent the app started last, checked to open this fragment through FragmentHelper. */
	protected Intent opened(Class<?> fragment) {
		Intent intent = nextIntent();
		assertEquals(fragment.getName(), intent.getBundleExtra("activity_param").getString("fragment_name"));
		return intent;
	}

	protected static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Opens the fragment in BaseActivity as its callers do: FragmentHelper's intent with one extra. */
	protected FragmentActivity open(Class<?> fragment, String key, java.io.Serializable value) throws Exception {
		Intent intent = FragmentHelper.getFragmentIntent(RuntimeEnvironment.getApplication(), fragment.getSimpleName(),
				fragment.getName(), null, 0, 0, BaseActivity.class);
		return start(intent.putExtra(key, value));
	}
}
