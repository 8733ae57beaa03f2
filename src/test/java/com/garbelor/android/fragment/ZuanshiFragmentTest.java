/*
 * Opens the diamond screen with a total of 30 and two records, pages through them, and checks the
 * records' signs, the total, the help popup and the way back to the main screen.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.garbelor.R;
import com.garbelor.android.Activity.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ZuanshiFragmentTest extends SectionD {

	@Test
	public void listsDiamondRecordsPageByPageWithTheTotal() throws Exception {
		replyOk("400111", "{\"diamond\":\"30\"}");
		reply("400143", "{\"Error\":\"0\",\"PageCount\":\"31\",\"result0\":[{\"mode\":\"PK获胜\",\"number\":\"20\",\"type\":\"1\"},"
				+ "{\"mode\":\"兑换\",\"number\":\"8\",\"type\":\"0\"}]}");
		FragmentActivity a = open(ZuanshiFragment.class, null);
		ListView list = (ListView) a.findViewById(R.id.zuanshi_list);
		// At 30 a page, 31 records make two pages, so only the first of these load-mores sends a
		// request, for page 2.
		loadMore(list);
		loadMore(list);
		assertEquals(2, sentAll("400143").size());
		assertEquals("2", param("400143").getString("pageId"));
		assertEquals("30", param("400143").getString("pageNumber"));
		assertEquals(4, rows(list));
		// A record of type 1 shows its number with a plus, and one of type 0 with a minus.
		assertTrue(rowTexts(list).containsAll(Arrays.asList("PK获胜", "+20", "兑换", "-8")));
		assertEquals(" 总计: 30", text(a, R.id.zuanshi_sum));

		click(a, R.id.zuanshi_helper);
		assertTrue(popup().getContentView().isShown());
		click(a, R.id.zuanshi_fr_ib);
		assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
