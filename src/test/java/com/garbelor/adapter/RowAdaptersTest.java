/*
 * Each test builds one of the app's row adapters over rows parsed by Gson from a JSON array, sets
 * it on a plain ListView that fills a bare Activity, and checks what the rows show or what a tap
 * sends. host() gives every test a new activity and list. Taps go through StandInTest.click, which
 * settles the main looper, so a reply written beforehand with reply or replyOk is handled before
 * the button text or the last sent Param is read.
 */
package com.garbelor.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.StandInTest;
import com.garbelor.json.response.MyDontTaiResult0;
import com.garbelor.json.response.MyFansResult0;
import com.garbelor.json.response.MyGuanZhuUserResult0;
import com.garbelor.json.response.Video;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Type;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The row adapters that no screen builds, each in a plain list. */
public class RowAdaptersTest extends StandInTest {

	/**
	 * Two users in row order: row 0 is u2 with isub "0" and row 1 is u3 with isub "1". The fans
	 * and follows tests each parse this same array into their own result type.
	 */
	static final String USERS = "[{\"userid\":\"u2\",\"nickname\":\"甲\",\"isub\":\"0\"},{\"userid\":\"u3\",\"nickname\":\"乙\",\"isub\":\"1\"}]";

	private Activity activity;
	private ListView list;

	@Before
	public void host() {
		// setContentView attaches the list to the window so that it is laid out and has child row
		// views for tap to reach.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new ListView(activity);
		activity.setContentView(list);
	}

	private <T> List<T> rowsOf(String json, Type type) {
		return new Gson().fromJson(json, type);
	}

	private void show(BaseAdapter adapter) {
		list.setAdapter(adapter);
		// setAdapter alone leaves the rows unbuilt until the looper runs the layout; without this,
		// getChildAt would find no rows.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The button is looked up again after the click because a handled reply may rebind the row.
	 * The text is read only after click's settle.
	 */
	private String tap(int row, int button) throws Exception {
		click(list.getChildAt(row).findViewById(button));
		return ((TextView) list.getChildAt(row).findViewById(button)).getText().toString();
	}

	@Test
	public void fansRowFollowsAndShowsARefusal() throws Exception {
		show(new FanSAdapter(activity, rowsOf(USERS,
				new TypeToken<List<MyFansResult0>>() {}.getType())));
		replyOk("400133", "{}");
		assertEquals("已关注", tap(0, R.id.fans_bt));
		assertEquals("u2", param("400133").getString("userid"));

		// The second row's tap sends method code 400134 for u3 and gets Error "-1". The button is
		// still expected to read 已关注, and the failure shows as the appServerErrorFail dialog.
		reply("400134", "{\"Error\":\"-1\"}");
		assertEquals("已关注", tap(1, R.id.fans_bt));
		assertEquals("u3", param("400134").getString("userid"));
		assertEquals(activity.getString(R.string.appServerErrorFail),
				dialogMessage());
	}

	@Test
	public void followsRowAsksTheStateThenUnfollows() throws Exception {
		show(new GuangZhuAdapter(activity, rowsOf(USERS,
				new TypeToken<List<MyGuanZhuUserResult0>>() {}.getType())));
		// Both replies are written before the tap because one tap sends both codes, and each is
		// checked to carry u2. The button then reads 关注.
		replyOk("400132", "{\"isub\":\"1\"}");
		replyOk("400134", "{}");
		assertEquals("关注", tap(0, R.id.guanzhu_bt));
		assertEquals("u2", param("400132").getString("userid"));
		assertEquals("u2", param("400134").getString("userid"));
	}

	@Test
	public void myActivityRowsShowEachKind() throws Exception {
		// Three rows of types 1, 2 and 5. The check is containment and not order, since texts
		// walks the views in layout order. The type 2 title is expected wrapped as "<< 评 >>".
		show(new UserDongTaiAdapter(activity, rowsOf(
				"[{\"type\":\"1\",\"insertdate\":\"1天前更新\",\"article\":{\"title\":\"文一\",\"imgurl\":\"null\",\"shortbody\":\"摘\"}},"
				+ "{\"type\":\"2\",\"article\":{\"title\":\"评\"}},{\"type\":\"5\",\"nickname\":\"播\",\"video\":{}}]",
				new TypeToken<List<MyDontTaiResult0>>() {}.getType())));
		List<String> shown = texts(list);
		assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("文一", "摘", "1天前更新", "<< 评 >>", "播")));
	}

	@Test
	public void videoPairRowReboundToALoneVideoOpensNothingOnTheRight() throws Exception {
		List<Video> videos = rowsOf("[{\"vid\":\"v1\",\"title\":\"左\"},{\"vid\":\"v2\",\"title\":\"右\"}]",
				new TypeToken<List<Video>>() {}.getType());
		VideoKuListAdapter adapter = new VideoKuListAdapter(activity, videos);
		show(adapter);
		// The test removes the second video from the very list it gave the adapter, then calls
		// notifyDataSetChanged and idles the looper so the row is rebound. The right title must be
		// gone, and a tap on the right cell must start no activity.
		videos.remove(1);
		adapter.notifyDataSetChanged();
		ShadowLooper.idleMainLooper();
		assertFalse(texts(list).contains("右"));
		click(list.getChildAt(0).findViewById(R.id.video_ku_linearlayout2));
		assertNull(nextIntent());
	}
}
