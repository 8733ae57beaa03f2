/*
 * Checks the energy screen. Queued replies for 400111 and 400142 fill its total and its record
 * list, then the test taps the menu button, expects a popup, and taps back, which must finish the
 * activity.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.garbelor.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NengLiangFragmentTest extends SectionD {

	@Test
	public void listsEnergyRecordsWithTheTotal() throws Exception {
		replyOk("400111", "{\"energy\":\"77\"}");
		// The sign on each amount follows the type field: type 1 shows as +5 and type 0 as -2, as
		// the row texts asserted below expect.
		replyOk("400142", "[{\"mode\":\"发帖\",\"number\":\"5\",\"type\":\"1\"},{\"mode\":\"浇水\",\"number\":\"2\",\"type\":\"0\"}]");
		FragmentActivity a = open(NengLiangFragment.class, null);
		assertEquals("30", param("400142").getString("pageNumber"));
		ListView list = (ListView) a.findViewById(R.id.nengliang_list);
		assertEquals(2, rows(list));
		assertTrue(rowTexts(list).containsAll(Arrays.asList("发帖", "+5", "浇水", "-2")));
		// The total comes from the energy field of the 400111 reply and is shown with a leading
		// space.
		assertEquals(" 总计: 77", text(a, R.id.nengliang_tv));

		click(a, R.id.nengliang_fr_ib2);
		assertTrue(popup().getContentView().isShown());
		click(a, R.id.topic_back);
		assertTrue(a.isFinishing());
	}
}
