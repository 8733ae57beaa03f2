/*
 * Drives the ShiPingKuFragment video list against canned replies. One test fills the list, plays a
 * row's video in PlayerActivity and leaves through the back button. The other opens the screen
 * with no reply queued and checks for the error dialog and a dismissed progress dialog.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.garbelor.R;
import com.garbelor.android.Activity.MainActivity;
import com.garbelor.android.Activity.PlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShiPingKuFragmentTest extends VideoTest {

	@Test
	public void collectedVideosPlayInThePlayerScreen() throws Exception {
		// Three videos come back but the list shows two rows. The expected "1.2万次" and "1'1''" are
		// how the screen formats 12345 views and a duration of 61 seconds.
		replyOk("410109", "[{\"vid\":\"v1\",\"title\":\"片一\",\"view_count\":\"12345\",\"duration\":\"61\"},"
				+ "{\"vid\":\"v2\",\"videoid\":\"XK2\",\"title\":\"片二\",\"player\":\"\"},{\"vid\":\"v3\",\"title\":\"片三\"}]");
		FragmentActivity a = open(ShiPingKuFragment.class, null);
		assertEquals("10", param("410109").getString("pageNumber"));
		ListView list = (ListView) a.findViewById(R.id.shipingku_list);
		assertEquals(2, rows(list));
		assertTrue(texts(list).containsAll(java.util.Arrays.asList("片一", "1.2万次", "1'1''", "片二", "片三")));

		// The expected extra XK2 and the vid v2 sent on start tie this tap on child 1's second
		// slot to the second video of the reply.
		click(list.getChildAt(1).findViewById(R.id.shipingku_linearlayout2));
		Intent play = nextIntent();
		assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("XK2", play.getStringExtra("videoid"));
		start(play);
		assertEquals("v2", param("410104").getString("vid"));

		click(a, R.id.shipingku_back);
		assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void aFailedListShowsTheErrorAndStopsWaiting() throws Exception {
		// Nothing is queued for the list request here, so the load fails.
		FragmentActivity a = open(ShiPingKuFragment.class, null);
		assertEquals(a.getString(R.string.appServerErrorFail),
				dialogMessage());
		// Counts the GlobalProgressDialog instances among all dialogs shown and requires exactly
		// one, already closed, so the wait indicator is not left on screen after the failure.
		int waiting = 0;
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof com.garbelor.widget.GlobalProgressDialog) {
				assertFalse(dialog.isShowing());
				waiting++;
			}
		}
		assertEquals(1, waiting);
	}
}
