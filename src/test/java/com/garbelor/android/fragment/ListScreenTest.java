package com.garbelor.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.StandInTest;
import com.garbelor.android.Activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the section's list tests: the profile pages that hold the lists, and row taps. */
public abstract class ListScreenTest extends StandInTest {

	/** Signed in as u1, opens my profile from the drawer's head row and shows the tab. */
	protected Activity openMyProfile(int tab) throws Exception {
		signIn();
		replyOk("400112", "{\"userid\":\"u1\",\"nickname\":\"我\"}");
		MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		click(main, R.id.sliding_menu);
		click(main, R.id.sliding_login);
		click(main, tab);
		return main;
	}

	/** Opens another user's profile as the app's avatars do, and shows the tab. */
	protected Activity openUser(String userid, int tab) throws Exception {
		Activity activity = open(OtherUserFragment.class, "userid", userid);
		click(activity, tab);
		return activity;
	}

	/** The text of the follow button of the list's row i. */
	protected static String button(ListView list, int i) {
		return ((TextView) row(list, i).findViewById(R.id.guanzhu_bt)).getText().toString();
	}

	/** Taps the view of the row; returns the screen it opened (fragment or activity) and its extra. */
	protected String opened(View row, int id, String extra) throws Exception {
		View view = row.findViewById(id);
		org.junit.Assert.assertTrue("shown", view.isShown());
		click(view);
		Intent intent = nextIntent();
		Bundle param = intent.getBundleExtra(FragmentHelper.ACTIVITY_PARAM);
		String screen = param == null ? intent.getComponent().getClassName() : param.getString(FragmentHelper.FRAGMENT_NAME);
		return screen.substring(screen.lastIndexOf('.') + 1) + " " + intent.getStringExtra(extra);
	}
}
