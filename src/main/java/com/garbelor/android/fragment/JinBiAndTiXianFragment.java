/*
 * Hosts a two-page ViewPager, with JinBiFragment at index 0 and TiXianFragment at index 1, and a
 * clickable header for each page. Tapping a header sets the current page, and onPageSelected
 * recolours the header texts and swaps the visible underline, so swipes and taps end in the same
 * header state. The back image finishes the activity, and the rule button shows a help popup.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.adapter.FoundFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class JinBiAndTiXianFragment extends Fragment implements View.OnClickListener{
	private JinBiHelpWindow helpWindow;
	private TextView jinbi_bt;
	private TextView tixian_bt;
	private ImageButton rule_bt;
	private ImageView topic_back;
	
	private LinearLayout jinbi_layout;
	private LinearLayout tixian_layout;
	private TextView laiyuan_line;
	private TextView tixian_line;
	
	/**
	 * Colours read once in initViews and reused by onPageSelected.
	 */
	int normal;
	int selected;
	private ViewPager mViewPager;// 页卡内容
	private List<Fragment> fragmentList;// 切换的fragment
	private JinBiFragment jinBiFragment;
	private TiXianFragment xianFragment;
	
	private View view;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = initViews(inflater, container);
		return view;
	}
	
	private View initViews(LayoutInflater inflater, ViewGroup container) {
		final View view = inflater.inflate(R.layout.jinbi_and_tixian_fragment,	container, false);
		// After inflating, delegates to the View overload; onCreateView keeps the result in view
		// for the popup anchor lookup in onClick.
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		normal = getResources().getColor(R.color.radio_button_normal);
		selected = getResources().getColor(R.color.radio_button_selected);
		jinbi_bt = (TextView) view.findViewById(R.id.jinbi_bt);
		tixian_bt = (TextView) view.findViewById(R.id.tixian_bt);
		rule_bt = (ImageButton) view.findViewById(R.id.rule_bt);
		topic_back = (ImageView) view.findViewById(R.id.topic_back);
		
		jinbi_layout = (LinearLayout) view.findViewById(R.id.jinbi_layout);
		tixian_layout = (LinearLayout) view.findViewById(R.id.tixian_layout);
		laiyuan_line = (TextView) view.findViewById(R.id.laiyuan_line);
		tixian_line = (TextView) view.findViewById(R.id.tixian_line);
		
		mViewPager = (ViewPager) view.findViewById(R.id.jinbi_and_tixian_frame);
		fragmentList = new ArrayList<Fragment>();
		jinBiFragment = new JinBiFragment();
		xianFragment = new TiXianFragment();
		
		// Insertion order sets the page indices: 0 and 1 match the cases in onPageSelected and
		// onClick.
		fragmentList.add(jinBiFragment);
		fragmentList.add(xianFragment);

		// The initial header state is set by hand to match page 0, because ViewPager does not call
		// onPageSelected for the first page it shows.
		jinbi_bt.setTextColor(selected);
		tixian_bt.setTextColor(normal);
		laiyuan_line.setVisibility(View.VISIBLE);
		tixian_line.setVisibility(View.GONE);
		
		mViewPager.setAdapter(new FoundFragmentPagerAdapter(getFragmentManager(),fragmentList));

		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		rule_bt.setOnClickListener(this);
		topic_back.setOnClickListener(this);
		jinbi_layout.setOnClickListener(this);
		tixian_layout.setOnClickListener(this);
	}
	
	/**
	 * 页卡切换监听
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
			// Indexes other than 0 and 1 leave the header unchanged.
			switch (arg0) {
			case 0:
				jinbi_bt.setTextColor(selected);
				tixian_bt.setTextColor(normal);
				
				laiyuan_line.setVisibility(View.VISIBLE);
				tixian_line.setVisibility(View.GONE);
				break;
			case 1:
				jinbi_bt.setTextColor(normal);
				tixian_bt.setTextColor(selected);
				
				laiyuan_line.setVisibility(View.GONE);
				tixian_line.setVisibility(View.VISIBLE);
				break;
			}
		}
 
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.topic_back:
			getActivity().finish();
			break;
		case R.id.rule_bt:
			// A new help window is built on every tap and centred in the window of the titlebar
			// view.
			helpWindow=new JinBiHelpWindow(getActivity());
			helpWindow.showAtLocation((View) view.findViewById(R.id.titlebar), Gravity.CENTER, 0, 0);
            break;
		case R.id.jinbi_layout:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.tixian_layout:
			mViewPager.setCurrentItem(1);
			break;
		}
	}
	
}
