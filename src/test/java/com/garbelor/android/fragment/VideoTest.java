package com.garbelor.android.fragment;

import android.content.Intent;

import com.garbelor.StandInTest;
import com.garbelor.android.Activity.WebPlayerActivity;


import static org.junit.Assert.assertEquals;

/** Helpers of the video screens' tests (section C). */
public abstract class VideoTest extends StandInTest {

	/** Follows the video detail the app opened last, and gives the vid that it asked for. */
	protected String detailOpened() throws Exception {
		start(opened(VideoDetailFragment.class));
		return param("410102").getString("vid");
	}

	/** Checks that the app opened the web player last, on this address and under this title. */
	protected void webPlayerOpened(String player, String title) {
		Intent web = nextIntent();
		assertEquals(WebPlayerActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(player, web.getStringExtra("player"));
		assertEquals(title, web.getStringExtra("title"));
	}
}
