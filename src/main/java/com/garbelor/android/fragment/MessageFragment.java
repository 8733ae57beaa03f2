/*
 * Message screen with two pages in a ViewPager, comments at index 0 and notifications at index 1.
 * The user switches pages by swiping or by tapping the two tab headers. MyOnPageChangeListener
 * keeps the tab indicator images and title colors in step with the selected page. The back area
 * opens or closes the sliding menu supplied by the host.
 */
package com.garbelor.android.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garbelor.R;
import com.garbelor.adapter.MessageFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends Fragment implements View.OnClickListener{
	
	private LinearLayout message_sliding_back;
	private RelativeLayout message_pinglun, message_tongzhi;
	private ImageView message_pl_image,message_tz_image;
	private TextView message_title_pl, message_title_tz;
	/**
	 * Set only by the one-argument constructor; with the no-argument constructor it stays null,
	 * and the back-area click needs it to be set.
	 */
	protected SlidingMenu side_drawer; // 滑动菜单
	
	private CommentFragment cFragment;
	private InformFragment iFragment;
	private ViewPager mViewPager;
	private List<Fragment> fragmentList;
	
	public MessageFragment(){
	}
	
	/**
	 * The framework recreates fragments through the no-argument constructor, so after recreation
	 * side_drawer is null again.
	 */
	@SuppressLint("ValidFragment")
	public MessageFragment(SlidingMenu side_drawer){
		this.side_drawer=side_drawer;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.message_fragment,container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		int normal = getResources().getColor(R.color.radio_button_normal);
		int selected =getResources().getColor(R.color.radio_button_selected);
		message_sliding_back = (LinearLayout) view.findViewById(R.id.message_sliding_back);
		message_pinglun = (RelativeLayout) view.findViewById(R.id.message_pinglun);
		message_tongzhi = (RelativeLayout) view.findViewById(R.id.message_tongzhi);
		message_pl_image = (ImageView) view.findViewById(R.id.message_pl_image);
		message_tz_image = (ImageView) view.findViewById(R.id.message_tz_image);
		message_title_pl = (TextView) view.findViewById(R.id.message_title_pl);
		message_title_tz = (TextView) view.findViewById(R.id.message_title_tz);
		
		cFragment = new CommentFragment();
		iFragment = new InformFragment();
		// 加载ViewPager控件
		mViewPager = (ViewPager) view.findViewById(R.id.message_viewpager);
		// 创建用于加载到ViewPager中的Fragment的list
		fragmentList = new ArrayList<Fragment>();
		// The order of this list fixes the page indices that onClick and onPageSelected rely on: 0
		// for comments, 1 for notifications.
		fragmentList.add(cFragment);
		fragmentList.add(iFragment);
		// 向ViewPager设置适配器
		mViewPager.setAdapter(new MessageFragmentPagerAdapter(getFragmentManager(), fragmentList));
		// 跳转到默认页面
		mViewPager.setCurrentItem(0);// 默认选中第一页
		// The listener is attached after setCurrentItem(0), so that first selection fires no
		// callback; the lines below set the page-0 tab look by hand.
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		// 一进来的时候就首先选中
		message_pl_image.setVisibility(View.VISIBLE);
		message_tz_image.setVisibility(View.GONE);
		message_title_pl.setTextColor(selected);
		message_title_tz.setTextColor(normal);
		
		message_sliding_back.setOnClickListener(this);
		message_pinglun.setOnClickListener(this);
		message_tongzhi.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.message_sliding_back:
			// Tapping while the menu is open returns to the content, and tapping while it is
			// closed opens it.
			if (side_drawer.isMenuShowing()) {
				side_drawer.showContent();
			} else {
				side_drawer.showMenu();
			}
			break;
		case R.id.message_pinglun:
			// A tab tap only moves the pager; the indicator and colors then update through
			// onPageSelected.
			mViewPager.setCurrentItem(0);
			break;
		case R.id.message_tongzhi:
			mViewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	/**
	 * ViewPager的监听器 当ViewPager中页面的状态发生改变时调用
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Colors are read from resources on every selection, so the fragment must still be
			// attached to an activity.
			int normal = getResources().getColor(R.color.radio_button_normal);
			int selected =getResources().getColor(R.color.radio_button_selected);
			// Each case shows one indicator, hides the other and swaps the two title colors; any
			// other index changes nothing.
			switch (arg0) {
			case 0:
				message_pl_image.setVisibility(View.VISIBLE);
				message_tz_image.setVisibility(View.GONE);
				message_title_pl.setTextColor(selected);
				message_title_tz.setTextColor(normal);
				break;
			case 1:
				message_pl_image.setVisibility(View.GONE);
				message_tz_image.setVisibility(View.VISIBLE);
				message_title_pl.setTextColor(normal);
				message_title_tz.setTextColor(selected);
				break;
			}
		}
	}
}
