/*
 * Checks the video tab of another user's page. It opens DaRenUserDataFragment for user u4,
 * switches to the second tab, and checks the request, the listed titles and that tapping a row
 * opens that video, as reported by detailOpened.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.garbelor.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tall screen, so that all rows show below the user's profile. */
@Config(qualifiers = "h1000dp")
public class OtherUserFoundVideoFragmentTest extends VideoTest {

	@Test
	public void videoTabListsTheUsersUploadsAndOpensThem() throws Exception {
		// Each row has every key the screen reads.
		String row = ",\"videoid\":\"\",\"thumbnail\":\"\",\"tag\":\"a\",\"player\":\"\"}";
		replyOk("400150", "[{\"vid\":\"v1\",\"title\":\"片一\"" + row + ",{\"vid\":\"v2\",\"title\":\"片二\"" + row
				+ ",{\"vid\":\"v3\",\"title\":\"片三\"" + row + "]");
		FragmentActivity a = open(DaRenUserDataFragment.class, "userid", "u4");
		click(a, R.id.daren_info_bt2);
		JSONObject sent = param("400150");
		assertEquals("u4", sent.getString("userid"));
		// The request must carry the opened userid and a pageNumber of 10.
		assertEquals("10", sent.getString("pageNumber"));
		ListView list = (ListView) a.findViewById(R.id.other_user_list);
		assertEquals(2, rows(list));
		assertTrue(texts(list).containsAll(java.util.Arrays.asList("片一", "片二", "片三")));
		// Child 2 of the list must be the row of v3, as the assertion after the tap expects, and
		// the tall screen keeps that row laid out.
		click(list.getChildAt(2).findViewById(R.id.other_linearlayout1));
		assertEquals("v3", detailOpened());
	}
}
