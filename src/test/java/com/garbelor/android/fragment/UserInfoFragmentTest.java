/*
 * Tests the profile screen. profile() signs in, queues the profile reply (400111) and one activity
 * entry (400165), and opens UserInfoFragment for u2. Tests then check the header text, tab
 * switching, restoring after rotation, and the screens that the header and the edit menu open.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garbelor.R;
import com.garbelor.StandInTest;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserInfoFragmentTest extends StandInTest {

	/** The profile page as PostsDetailFragment and five others open it: FH with a "userid" extra. */
	private FragmentActivity profile() throws Exception {
		signIn();
		// Energy 150 must appear as the level text LV_4 小树, shown beside the energy and coin
		// values.
		replyOk("400111", "{\"nickname\":\"小明\",\"headimgurl\":\"h.png\",\"energy\":\"150\",\"goldcoin\":\"8\","
				+ "\"subscribecout\":\"0\"}");
		// This one entry of type 4 gives the activity tab exactly one row.
		replyOk("400165", "[{\"type\":\"4\",\"userid\":\"u2\",\"subuser\":{\"userid\":\"u3\","
				+ "\"headimgurl\":\"h.png\",\"authenticated\":\"0\",\"nickname\":\"乙\"}}]");
		return open(UserInfoFragment.class, "userid", "u2");
	}

	@Test
	public void opensFromTheUseridExtraWithProfileLevelAndTabs() throws Exception {
		FragmentActivity page = profile();
		assertTrue(texts(page).containsAll(Arrays.asList("小明", "LV_4 小树", "150", "8")));
		assertEquals(1, rows((ListView) page.findViewById(R.id.user_dongtai_list)));
		// Switching to fans shows the fans underline and hides the activity underline.
		click(page, R.id.user_fans_bt);
		assertEquals(View.VISIBLE, page.findViewById(R.id.user_fans_line).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.user_dongtai_line).getVisibility());
	}

	@Test
	public void theDongTaiTabShowsItsRowsAgainAfterARotation() throws Exception {
		profile();
		assertEquals(1, rows((ListView) rotate().findViewById(R.id.user_dongtai_list)));
	}

	@Test
	public void headerOpensNoticesEnergyAndCoins() throws Exception {
		FragmentActivity page = profile();
		int[] ids = { R.id.daren_info_back, R.id.user_nengliang, R.id.user_jinbi };
		Class<?>[] screens = { InformFragment.class, NengLiangFragment.class, JinBiAndTiXianFragment.class };
		// ids and screens are paired by index, so both arrays must keep the same length and order.
		for (int i = 0; i < ids.length; i++) {
			click(page, ids[i]);
			assertEquals(screens[i].getName(), fragmentOf(nextIntent()));
		}
	}

	@Test
	public void editMenuOpensEditingAndCollections() throws Exception {
		FragmentActivity page = profile();
		int[] items = { R.id.edit_data, R.id.edit_shoucang };
		Class<?>[] screens = { EditDataFragment.class, ShouCangFragment.class };
		for (int i = 0; i < items.length; i++) {
			// Choosing an item dismisses the menu, so each pass opens it again.
			click(page, R.id.user_edit);
			PopupWindow menu = popup();
			click(menu.getContentView().findViewById(items[i]));
			assertFalse(menu.isShowing());
			assertEquals(screens[i].getName(), fragmentOf(nextIntent()));
		}
	}
}
