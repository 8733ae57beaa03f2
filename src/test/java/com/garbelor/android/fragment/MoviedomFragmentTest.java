/*
 * Taps each of the three menu images in turn on one screen and checks that each opens its own
 * screen: PK, investment, then rankings.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;

import com.garbelor.R;

import org.junit.Test;

public class MoviedomFragmentTest extends VideoTest {

	@Test
	public void menuImagesOpenPkInvestmentAndRankings() throws Exception {
		FragmentActivity a = open(MoviedomFragment.class, null);
		click(a, R.id.moviedom_iv1);
		opened(VideoPKFragment.class);
		click(a, R.id.moviedom_iv2);
		opened(InvestVideoFragment.class);
		click(a, R.id.moviedom_iv3);
		opened(BangDanFragment.class);
	}
}
