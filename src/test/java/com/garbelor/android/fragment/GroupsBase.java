package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.garbelor.StandInTest;
import com.garbelor.android.Activity.BaseActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the group and post screens' tests. */
public abstract class GroupsBase extends StandInTest {

	/** A post row of the "my posts" kind (MyResponsePostResult0), with every key its parsers read. */
	protected static String myPost(String pid, String title, String videoid, String imgurl) {
		return "{\"pid\":\"" + pid + "\",\"title\":\"" + title + "\",\"videoid\":\"" + videoid + "\",\"imgurl\":\""
				+ imgurl + "\",\"gid\":\"g\",\"userid\":\"u\",\"headimgurl\":\"null\",\"nickname\":\"n\","
				+ "\"comment_count\":\"1\",\"pcid\":\"c\",\"comment\":\"\",\"vid\":\"null\",\"name\":\"\","
				+ "\"description\":\"\",\"pinsertdate\":\"\",\"vtitle\":\"\",\"thumbnail\":\"null\",\"tag\":\"\"}";
	}

	/** Opens the fragment in BaseActivity as its callers do: a FragmentHelper intent with one extra. */
	protected FragmentActivity openWith(Class<?> fragment, String key, String value) throws Exception {
		return start(FragmentHelper.getFragmentIntent(RuntimeEnvironment.getApplication(),
				fragment.getSimpleName(), fragment.getName(), null, 0, 0, BaseActivity.class)
				.putExtra(key, value));
	}

	/** The view of data row i of the list, scrolled to when off screen. */
	protected static View row(ListView list, int i) {
		int position = list.getHeaderViewsCount() + i;
		if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
			list.setSelection(position);
			list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
			list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		}
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** The texts that data row i of the list shows, whether on screen or not. */
	protected static java.util.List<String> rowTexts(ListView list, int i) {
		return texts(list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list));
	}

	/** The class name of the fragment that a FragmentHelper intent opens. */
	protected static String fragmentOf(Intent intent) {
		return intent.getBundleExtra("activity_param").getString("fragment_name");
	}

	/** The content of the popup window shown last. */
	protected static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** The title of the alert dialog shown last, or null. */
	protected static CharSequence dialogTitle() {
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle();
	}
}
