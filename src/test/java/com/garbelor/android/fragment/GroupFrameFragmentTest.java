/*
 * Opens both group frame screens in turn, with no reply set in this test, and checks that each
 * shows its comment list without any rows.
 */
package com.garbelor.android.fragment;

import android.widget.ListView;

import com.garbelor.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GroupFrameFragmentTest extends GroupsBase {

	@Test
	public void bothShowAnEmptyCommentList() throws Exception {
		for (Class<?> screen : new Class<?>[] { GroupFrameFragment.class, GroupFrameHeadFragment.class }) {
			ListView list = (ListView) open(screen, null).findViewById(R.id.group_frame_list);
			assertTrue(list.isShown());
			assertEquals(0, rows(list));
		}
	}
}
