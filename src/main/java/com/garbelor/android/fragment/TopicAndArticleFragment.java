/*
 * Hosts two pages in a ViewPager, TopicFragment at index 0 and ArticleFragment at index 1, with
 * two tab areas above them. Tapping a tab only sets the pager's current item; the page listener
 * then recolors the two labels and swaps which underline is shown, so the tabs follow the pager
 * whether the user taps or swipes.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.adapter.TopicAndArticleFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopicAndArticleFragment extends Fragment implements View.OnClickListener {

	
	private LinearLayout huati_wenzhang_bt1;
	private LinearLayout huati_wenzhang_bt2;
	private TextView topic_line1;
	private TextView topic_line2;
	private TextView topic_tv;
	private TextView article_tv;
	/**
	 * Color values resolved once in initViews and reused by the page listener.
	 */
	private int selected;
	private int normal;
	private ViewPager mViewPager;
	/**
	 * Insertion order fixes the page indexes that onClick and onPageSelected rely on.
	 */
	private List<Fragment> fragmentList;
	private ArticleFragment aFragment;
	private TopicFragment tFragment;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.topin_and_article_fragment, container,false);
		initViews();
		return view;
	}

	private void initViews() {
		normal = getResources().getColor(R.color.radio_button_blue);
		selected = getResources().getColor(R.color.radio_button_selected);
		huati_wenzhang_bt1 = (LinearLayout) view.findViewById(R.id.huati_wenzhang_bt1);
		huati_wenzhang_bt2 = (LinearLayout) view.findViewById(R.id.huati_wenzhang_bt2);
		topic_tv = (TextView) view.findViewById(R.id.topic_tv);
		article_tv = (TextView) view.findViewById(R.id.article_tv);
		topic_line1 = (TextView) view.findViewById(R.id.topic_line1);
		topic_line2 = (TextView) view.findViewById(R.id.topic_line2);
		mViewPager = (ViewPager) view.findViewById(R.id.huati_and_wenzhang);
		fragmentList = new ArrayList<Fragment>();
		tFragment = new TopicFragment();
		aFragment = new ArticleFragment();
		fragmentList.add(tFragment);
		fragmentList.add(aFragment);
		mViewPager.setAdapter(new TopicAndArticleFragmentPagerAdapter(getFragmentManager(), fragmentList));
		
		// Sets the same look as case 0 of onPageSelected, because the pager starts at page 0 and
		// the listener is attached afterwards, so no selection is reported for that first page.
		topic_tv.setTextColor(normal);
		article_tv.setTextColor(selected);
		topic_line1.setVisibility(View.VISIBLE);
		topic_line2.setVisibility(View.GONE);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		huati_wenzhang_bt1.setOnClickListener(this);
		huati_wenzhang_bt2.setOnClickListener(this);
	}


	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {

			// Index 0 gives the topic label the normal color and shows line1; index 1 flips both
			// colors and shows line2; other indexes change nothing.
			switch (arg0) {
			case 0:
				topic_tv.setTextColor(normal);
				article_tv.setTextColor(selected);
				topic_line1.setVisibility(View.VISIBLE);
				topic_line2.setVisibility(View.GONE);

				break;

			case 1:
				topic_tv.setTextColor(selected);
				article_tv.setTextColor(normal);
				topic_line1.setVisibility(View.GONE);
				topic_line2.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}

	}


	@Override
	public void onClick(View v) {
		// Only moves the pager; the visual switch is left to onPageSelected, which ViewPager calls
		// when the current item actually changes.
		switch (v.getId()) {
		case R.id.huati_wenzhang_bt1:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.huati_wenzhang_bt2:
			mViewPager.setCurrentItem(1);		
			break;
		default:
			break;
		}
	
		
	}

}
