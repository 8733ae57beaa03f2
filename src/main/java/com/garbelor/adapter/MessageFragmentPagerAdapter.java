/*
 * Adds nothing to FoundFragmentPagerAdapter: pages are the given fragments in list order, through
 * its getItem and getCount.
 */
package com.garbelor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * ViewPager的适配器, the same as FoundFragmentPagerAdapter.
 */
public class MessageFragmentPagerAdapter extends FoundFragmentPagerAdapter {

	public MessageFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
		super(fm, fragmentList);
	}
}
