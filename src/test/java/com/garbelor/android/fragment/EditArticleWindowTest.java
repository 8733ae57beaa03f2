/*
 * Shows each popup window over a plain BaseActivity and taps its buttons. The shared choice
 * listener adds the id of each view it hears from to chosen, so tests can check which buttons
 * reported and in what order. The close and cancel buttons are expected to dismiss their window
 * themselves.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The popups that no screen opens yet, shown by a test opener. */
public class EditArticleWindowTest extends SectionE {

	private FragmentActivity opener;
	private final List<Integer> chosen = new ArrayList<Integer>();
	private final View.OnClickListener choice = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			chosen.add(v.getId());
		}
	};

	@Before
	public void setUpOpener() {
		// setup() takes the activity through its lifecycle, so its window has a decor view to
		// anchor the popups to.
		opener = Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	private View show(PopupWindow window) {
		window.showAtLocation(opener.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		return window.getContentView();
	}

	@Test
	public void twoChoicePopupReportsItsChoicesAndCancels() throws Exception {
		EditArticleWindow window = new EditArticleWindow(opener, choice);
		View view = show(window);
		click(view.findViewById(R.id.changepass_bt1));
		click(view.findViewById(R.id.changepass_bt2));
		assertEquals(Arrays.asList(R.id.changepass_bt1, R.id.changepass_bt2), chosen);
		// The third button cancels by itself and closes the window without going through the
		// listener.
		click(view.findViewById(R.id.changepass_bt3));
		assertFalse(window.isShowing());
	}

	@Test
	public void imageGridPopupClosesItself() throws Exception {
		ImageWindow window = new ImageWindow(opener);
		// The grid view is already built after the constructor, before the window is shown.
		assertNotNull(window.gridView);
		click(show(window).findViewById(R.id.close));
		assertFalse(window.isShowing());
	}

	@Test
	public void twoButtonPopupReportsBothButtons() throws Exception {
		View view = show(new RadioWindow(opener, choice));
		click(view.findViewById(R.id.radioButton2));
		click(view.findViewById(R.id.radioButton1));
		assertEquals(Arrays.asList(R.id.radioButton2, R.id.radioButton1), chosen);
	}
}
