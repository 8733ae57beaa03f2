package com.garbelor.android.Activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.garbelor.R;
import com.garbelor.StandInTest;
import com.garbelor.android.fragment.DongTaiFragment;
import com.garbelor.android.fragment.FoundFragment;
import com.garbelor.android.fragment.HomePageFragment;
import com.garbelor.android.fragment.MessageFragment;
import com.garbelor.android.fragment.SheQuFragment;
import com.garbelor.android.fragment.ShuMiaoCZFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends StandInTest {

	private MainActivity startMain() throws Exception {
		return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	@Test
	public void startsOnTheHomeFeedFromItsListRequest() throws Exception {
		replyOk("420160", "[{\"type\":\"1\",\"topic\":{\"topicid\":\"t1\",\"title\":\"话题一\",\"view_count\":\"12\"}},"
				+ "{\"type\":\"0\",\"article\":{\"articleid\":\"a1\",\"title\":\"文章一\",\"name\":\"小组\"},"
				+ "\"user\":{\"nickname\":\"作者\"}}]");
		MainActivity main = startMain();

		assertEquals("1", ((org.json.JSONObject) sent("420160")).getString("pageId"));
		assertTrue(texts(main).containsAll(java.util.Arrays.asList("话题一", "文章一", "作者")));
	}

	@Test
	public void homeFeedLoadsItsNextPage() throws Exception {
		reply("420160", "{\"Error\":\"0\",\"PageCount\":\"45\",\"result0\":[{\"type\":\"1\",\"topic\":{\"title\":\"话题一\"}}]}");
		MainActivity main = startMain();
		android.widget.ListView list = (android.widget.ListView) main.findViewById(R.id.home_list);
		loadMore(list);
		assertEquals("2", ((org.json.JSONObject) sent("420160")).getString("pageId"));
	}

	@Test
	public void drawerRowsSwitchTheContent() throws Exception {
		MainActivity main = startMain();
		int[] rows = { R.id.sliding_dongtai, R.id.sliding_found, R.id.sliding_shequ,
				R.id.sliding_message, R.id.sliding_shumiao, R.id.sliding_home };
		Class<?>[] screens = { DongTaiFragment.class, FoundFragment.class, SheQuFragment.class,
				MessageFragment.class, ShuMiaoCZFragment.class, HomePageFragment.class };
		for (int i = 0; i < rows.length; i++) {
			click(main, R.id.sliding_menu);
			assertTrue(main.side_drawer.isMenuShowing());
			click(main, rows[i]);
			Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.content_container);
			assertEquals(screens[i], content.getClass());
			assertFalse(main.side_drawer.isMenuShowing());
		}
	}
}
