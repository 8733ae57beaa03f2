/*
 * Shows a two-page tab screen: a ViewPager holds the video fragment at index 0 and the hot
 * fragment at index 1, and two header areas switch between them. onCreateView inflates the layout
 * and calls initViews, which builds the page list, the adapter and the listeners. The page-change
 * listener keeps the header lines and images matched to the selected page, whether it was reached
 * by a swipe or a tap. Tapping sliding_back opens or closes the SlidingMenu given to the
 * constructor.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garbelor.R;
import com.garbelor.adapter.FoundFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FoundFragment extends Fragment implements View.OnClickListener {

	private View view;
	private LinearLayout sliding_back;
	private ImageView find_title_image1, find_title_image2;
	private ViewPager mViewPager;
	private LinearLayout found_hot_fragment, found_video_fragment;
	private List<Fragment> fragmentList;
	private FoundHotFragment hotFragment;
	private FoundVideoFragment videoFragment;
	private TextView found_video_fragment_line1, found_video_fragment_line2;
	/**
	 * Set only by the one-argument constructor; the no-argument constructor leaves it null.
	 */
	protected SlidingMenu side_drawer;

	/** For the system, which recreates the fragment after a restore. */
	public FoundFragment() {
	}

	public FoundFragment(SlidingMenu side_drawer) {
		this.side_drawer = side_drawer;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.found_fragment, container, false);
		initViews();
		return view;
	}

	private void initViews() {
		sliding_back = (LinearLayout) view.findViewById(R.id.sliding_back);
		found_hot_fragment = (LinearLayout) view
				.findViewById(R.id.found_hot_fragment);
		found_video_fragment = (LinearLayout) view
				.findViewById(R.id.found_video_fragment);
		found_video_fragment_line1 = (TextView) view
				.findViewById(R.id.found_video_fragment_line1);
		found_video_fragment_line2 = (TextView) view
				.findViewById(R.id.found_video_fragment_line2);
		find_title_image1 = (ImageView) view.findViewById(R.id.find_title_image1);
		find_title_image2 = (ImageView) view.findViewById(R.id.find_title_image2);
		mViewPager = (ViewPager) view.findViewById(R.id.found_viewpager);
		// The order of adds sets the page indices: video is 0 and hot is 1, which onClick and
		// onPageSelected both rely on.
		fragmentList = new ArrayList<Fragment>();
		hotFragment = new FoundHotFragment();
		videoFragment = new FoundVideoFragment();
		fragmentList.add(videoFragment);
		fragmentList.add(hotFragment);
		mViewPager.setAdapter(new FoundFragmentPagerAdapter(
				getFragmentManager(), fragmentList));
		// Sets the header for page 0 by hand, because the page-change listener is attached only
		// afterwards and is not called for the starting page.
		found_video_fragment_line1.setVisibility(View.VISIBLE);
		found_video_fragment_line2.setVisibility(View.GONE);
		find_title_image1.setBackgroundResource(R.drawable.faxian_video_hei_3);
		find_title_image2.setBackgroundResource(R.drawable.faxian_bangdan_hui_3);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		sliding_back.setOnClickListener(this);
		found_hot_fragment.setOnClickListener(this);
		found_video_fragment.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sliding_back:
			// Toggles the drawer: it closes if open and opens if closed.
			if (side_drawer.isMenuShowing()) {
				side_drawer.showContent();
			} else {
				side_drawer.showMenu();
			}

			break;
		// The header taps only move the pager; the header's look is then updated by
		// onPageSelected.
		case R.id.found_video_fragment:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.found_hot_fragment:
			mViewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	public void InitViewPager() {
	};

	/** viewpager的滑动事件 **/
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Any index other than 0 or 1 leaves the header as it was.
			switch (arg0) {
			case 0:
				found_video_fragment_line1.setVisibility(View.VISIBLE);
				found_video_fragment_line2.setVisibility(View.GONE);
				find_title_image1.setBackgroundResource(R.drawable.faxian_video_hei_3);
				find_title_image2.setBackgroundResource(R.drawable.faxian_bangdan_hui_3);
				break;
			case 1:
				// For the hot page, shows the second line instead of the first and swaps both
				// header images to their other drawables.
				found_video_fragment_line1.setVisibility(View.GONE);
				found_video_fragment_line2.setVisibility(View.VISIBLE);
				find_title_image1.setBackgroundResource(R.drawable.faxian_video_hui_3);
				find_title_image2.setBackgroundResource(R.drawable.faxian_bandang_hei_3);
				break;
			default:
				break;
			}
		}
	}
}
