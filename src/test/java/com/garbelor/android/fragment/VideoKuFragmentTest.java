/*
 * Checks VideoKuFragment and its upload form. The list shows two videos a row and opens their
 * details, and the add button leads to ShiPingKuUploadFragment, which checks the title and sends
 * the form. Refused pages show the server's message and can be asked for again.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.garbelor.R;
import com.garbelor.android.Activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoKuFragmentTest extends VideoTest {

	@Test
	public void libraryShowsTwoVideosARowAndOpensThem() throws Exception {
		replyOk("410125", "[{\"vid\":\"v1\",\"title\":\"片一\"},{\"vid\":\"v2\",\"title\":\"片二\"},"
				+ "{\"vid\":\"v3\",\"title\":\"片三\"}]");
		FragmentActivity a = open(VideoKuFragment.class, null);
		assertEquals("10", param("410125").getString("pageNumber"));
		ListView list = (ListView) a.findViewById(R.id.videoshoucanglist);
		// Three videos make two rows, and the second slot of child 1 must open v2.
		assertEquals(2, rows(list));
		assertTrue(texts(list).containsAll(java.util.Arrays.asList("片一", "片二", "片三")));
		click(list.getChildAt(1).findViewById(R.id.video_ku_linearlayout2));
		assertEquals("v2", detailOpened());
		click(a, R.id.video_ku_ib);
		assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void addSubmitsATitleAndAddress() throws Exception {
		FragmentActivity ku = open(VideoKuFragment.class, null);
		click(ku, R.id.video_ku_add);
		FragmentActivity a = start(opened(ShiPingKuUploadFragment.class));
		// With no title the upload button only shows a toast and sends no 410123 request.
		click(a, R.id.upload_voide_bt);
		assertEquals("请输入视频的名称", toast());
		assertNull(sent("410123"));

		((EditText) a.findViewById(R.id.upload_voide_et1)).setText("我的片");
		((EditText) a.findViewById(R.id.upload_voide_et2)).setText(" http://v/1 ");
		click(a, R.id.original_bt);
		replyOk("410123", "{}");
		click(a, R.id.upload_voide_bt);
		JSONObject sent = param("410123");
		assertEquals("我的片", sent.getString("title"));
		assertEquals("http://v/1", sent.getString("videourl"));
		assertEquals("original", sent.getString("copyright_type"));
		assertEquals("上传成功,等待审核", toast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void aRefusedPageShowsTheServersMessage() throws Exception {
		// The test expects Error -30002 to produce the appServerErrorClientKeyTimeOut string in
		// the dialog.
		reply("410125", "{\"Error\":\"-30002\"}");
		FragmentActivity a = open(VideoKuFragment.class, null);
		assertEquals(a.getString(R.string.appServerErrorClientKeyTimeOut),
				dialogMessage());
	}

	@Test
	public void aRefusedNextPageCanBeAskedForAgain() throws Exception {
		// PageCount 11 leaves a second page to load.
		String page = "{\"Error\":\"0\",\"PageCount\":\"11\",\"result0\":[{\"vid\":\"v1\"},{\"vid\":\"v2\"},{\"vid\":\"v3\"}]}";
		reply("410125", page);
		FragmentActivity a = open(VideoKuFragment.class, null);
		ListView list = (ListView) a.findViewById(R.id.videoshoucanglist);
		reply("410125", "{\"Error\":\"-30002\"}");
		loadMore(list);
		assertEquals(a.getString(R.string.appServerErrorClientKeyTimeOut),
				dialogMessage());
		reply("410125", page);
		loadMore(list);
		// Three requests are made in all: the first page, the refused one and the retry. The retry
		// still asks for pageId 2.
		assertEquals(3, sentAll("410125").size());
		assertEquals("2", param("410125").getString("pageId"));
	}
}
