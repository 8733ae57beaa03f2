/*
 * Shows the user's saved videos or saved posts, one at a time, in the R.id.shoucang_fragment
 * container, chosen with a two-button RadioGroup. InitViews creates both child fragments once and
 * shows the video one first. Each check change recolours the two buttons and swaps the container's
 * content through changFragment, reusing the same instances.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garbelor.R;

/**
 * 收藏
 */
public class ShouCang2Fragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
	// 主视图
	private View view;
	// 单选栏
	private RadioGroup mRadioGroup;
	// 单选按钮1
	private RadioButton videoRadioButton;
	// 单选按钮2
	private RadioButton postsRadioButton;
	// Fragment管理器
	private FragmentManager mFragmentManager;
	//Fragment
	private VideoShouCangFragment videoFragment;
	
	private PostsShouCangFragment postsFragment;
	//返回控件
	private ImageButton backImage;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.shoucang_fragment, container, false);
		InitViews();
		return view;
	}
	/**
	 * 初始化组件
	 */
	private void InitViews(){
		mRadioGroup = (RadioGroup) view.findViewById(R.id.shoucang_radio_group);
		backImage = (ImageButton) view.findViewById(R.id.close_imageview);
		mRadioGroup.setOnCheckedChangeListener(this);
		backImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getActivity().finish();
			}
		});
		videoRadioButton = (RadioButton) view.findViewById(R.id.video_radiobutton);
		postsRadioButton = (RadioButton) view.findViewById(R.id.posts_radiobutton);
		
		// getFragmentManager is the hosting activity's manager rather than a child manager, so the
		// two lists are added at activity level.
		mFragmentManager =  getFragmentManager();
		videoFragment = new VideoShouCangFragment();
		postsFragment = new PostsShouCangFragment();
		changFragment(videoFragment);
	}
	
	/**
	 * 替换Fragment
	 * @param f
	 */
	private void changFragment(Fragment f){
		// Guards the case where this is called before InitViews has stored the manager.
		if (null == mFragmentManager) {
			mFragmentManager = getFragmentManager();
		}
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.shoucang_fragment, f);
		// commit only schedules the replace, so the swap takes effect on a later pass of the main
		// thread.
		ft.commit();
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both colours are read again on each change. The checked button gets selected and the
		// other gets normal, and any other id changes nothing.
		int normal = getResources().getColor(
				R.color.radio_button_normal);
		int selected = getResources().getColor(
				R.color.radio_button_selected);
		switch (checkedId) {
		case R.id.video_radiobutton:
			videoRadioButton.setTextColor(selected);
			postsRadioButton.setTextColor(normal);
			changFragment(videoFragment);
			break;
		case R.id.posts_radiobutton:
			videoRadioButton.setTextColor(normal);
			postsRadioButton.setTextColor(selected);
			changFragment(postsFragment);
			break;

		default:
			break;
		}
	}
	
}
