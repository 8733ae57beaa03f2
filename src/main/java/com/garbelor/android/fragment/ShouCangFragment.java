/*
 * Hosts three pages of saved content, in the order articles, videos and topics, in a ViewPager and
 * keeps a row of tabs in step with it. That page order, set in initViews, is also the index order
 * used by onClick and onPageSelected, so all three must change together. Tapping a tab moves the
 * pager. Any page change, by tap or swipe, recolours the tab labels and shows only the current
 * tab's underline.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garbelor.R;
import com.garbelor.adapter.FoundFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏Fragment
 */
public class ShouCangFragment extends Fragment implements View.OnClickListener {
	private ViewPager mViewPager;

	private FragmentManager mFragmentManager;

	private List<Fragment> mList;

	private LinearLayout shoucang_article;
	private LinearLayout shoucang_video;
	private LinearLayout shoucang_topic;

	private TextView shoucang_article_tv;
	private TextView shoucang_video_tv;
	private TextView shoucang_topic_tv;

	private TextView shoucang_video_line;
	private TextView shoucang_article_line;
	private TextView shoucang_topic_line;

	private ShouCangTopicFragment topicFragment;
	private ShouCangArticleFragment articleFragment;
	private ShouCangVideoFragment videoFragment;

	/**
	 * Despite the names, normal (radio_button_blue) marks the current tab and selected marks the
	 * other two.
	 */
	private int normal;
	private int selected;

	protected SlidingMenu side_drawer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shou_cang_fragment, container,
				false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		normal = getResources().getColor(R.color.radio_button_blue);
		selected = getResources().getColor(R.color.radio_button_selected);

		shoucang_article = (LinearLayout) view
				.findViewById(R.id.shoucang_article);
		shoucang_video = (LinearLayout) view.findViewById(R.id.shoucang_video);
		shoucang_topic = (LinearLayout) view.findViewById(R.id.shoucang_topic);

		shoucang_article_tv = (TextView) view
				.findViewById(R.id.shoucang_article_tv);
		shoucang_video_tv = (TextView) view.findViewById(R.id.shoucang_video_tv);
		shoucang_topic_tv = (TextView) view.findViewById(R.id.shoucang_topic_tv);
		shoucang_article_line = (TextView) view
				.findViewById(R.id.shoucang_article_line);
		shoucang_video_line = (TextView) view
				.findViewById(R.id.shoucang_video_line);
		shoucang_topic_line = (TextView) view
				.findViewById(R.id.shoucang_topic_line);

		mViewPager = (ViewPager) view.findViewById(R.id.shoucang_frame);

		mList = new ArrayList<Fragment>();
		topicFragment = new ShouCangTopicFragment();
		articleFragment = new ShouCangArticleFragment();
		videoFragment = new ShouCangVideoFragment();

		mList.add(articleFragment);
		mList.add(videoFragment);
		mList.add(topicFragment);

		// The pager's pages are the fragments in mList, in list order, managed by the hosting
		// activity's fragment manager.
		mViewPager.setAdapter(new FoundFragmentPagerAdapter(
				getFragmentManager(), mList));

		// Sets the page-0 look directly, because the page-change listener is attached only after
		// this.
		shoucang_article_tv.setTextColor(normal);
		shoucang_video_tv.setTextColor(selected);
		shoucang_topic_tv.setTextColor(selected);
		shoucang_article_line.setVisibility(View.VISIBLE);
		shoucang_video_line.setVisibility(View.GONE);
		shoucang_topic_line.setVisibility(View.GONE);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		shoucang_article.setOnClickListener(this);
		shoucang_video.setOnClickListener(this);
		shoucang_topic.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shoucang_article:
			// Moving to a different page triggers onPageSelected, which updates the tabs; tapping
			// the tab already shown changes nothing.
			mViewPager.setCurrentItem(0);
			break;
		case R.id.shoucang_video:
			mViewPager.setCurrentItem(1);
			break;
		case R.id.shoucang_topic:
			mViewPager.setCurrentItem(2);
			break;
		}
	}

	/**
	 * Only page selection matters here; the two scroll callbacks are left empty.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Each case gives the current tab the normal colour and a visible line, and gives the
			// other two the selected colour and a gone line; an index outside 0 to 2 leaves the
			// tabs as they were.
			switch (arg0) {
			case 0:
				shoucang_article_tv.setTextColor(normal);
				shoucang_video_tv.setTextColor(selected);
				shoucang_topic_tv.setTextColor(selected);
				shoucang_article_line.setVisibility(View.VISIBLE);
				shoucang_video_line.setVisibility(View.GONE);
				shoucang_topic_line.setVisibility(View.GONE);
				break;
			case 1:
				shoucang_article_tv.setTextColor(selected);
				shoucang_video_tv.setTextColor(normal);
				shoucang_topic_tv.setTextColor(selected);
				shoucang_article_line.setVisibility(View.GONE);
				shoucang_video_line.setVisibility(View.VISIBLE);
				shoucang_topic_line.setVisibility(View.GONE);
				break;
			case 2:
				shoucang_article_tv.setTextColor(selected);
				shoucang_video_tv.setTextColor(selected);
				shoucang_topic_tv.setTextColor(normal);
				shoucang_article_line.setVisibility(View.GONE);
				shoucang_video_line.setVisibility(View.GONE);
				shoucang_topic_line.setVisibility(View.VISIBLE);

				break;
			}
		}

	}
}
