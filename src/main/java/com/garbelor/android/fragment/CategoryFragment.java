/*
 * Shows six category tiles. Each tile opens CategoryItemFragment inside BaseActivity, with a
 * "category" extra holding that tile's Chinese label. The layout is inflated in onCreateView, and
 * InitViews then looks up the tiles in it and registers this fragment as their click listener.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;

public class CategoryFragment extends Fragment implements View.OnClickListener {
	/**
	 * Holds the inflated root so InitViews can find the tiles; InitViews must run after the
	 * inflate.
	 */
	private View view;
	private LinearLayout qingganLinearLayout;
	private LinearLayout jishiLinearLayout;
	private LinearLayout gaoxiaoLinearLayout;
	private LinearLayout juqingLinearLayout;
	private LinearLayout donghuaLinearLayout;
	private LinearLayout quanqiuLinearLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.category_fragment, container, false);
		InitViews();
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	 
	/**
	 * Every tile shares one listener; onClick tells them apart by view id.
	 */
	private void InitViews() {
		qingganLinearLayout = (LinearLayout) view.findViewById(R.id.category_qinggan);
		jishiLinearLayout = (LinearLayout) view.findViewById(R.id.category_jishi);
		gaoxiaoLinearLayout = (LinearLayout) view.findViewById(R.id.category_gaoxiao);
		juqingLinearLayout = (LinearLayout) view.findViewById(R.id.category_juqing);
		donghuaLinearLayout = (LinearLayout) view.findViewById(R.id.category_donghua);
		quanqiuLinearLayout = (LinearLayout) view.findViewById(R.id.category_quanqiu);
		qingganLinearLayout.setOnClickListener(this);
		jishiLinearLayout.setOnClickListener(this);
		gaoxiaoLinearLayout.setOnClickListener(this);
		juqingLinearLayout.setOnClickListener(this);
		donghuaLinearLayout.setOnClickListener(this);
		quanqiuLinearLayout.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Every case builds the same intent; only the "category" string differs, and ids not listed
	 * here do nothing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()){
		case R.id.category_qinggan:
			intent = FragmentHelper.getFragmentIntent(getActivity(),"CategoryItemFragment",CategoryItemFragment.class.getName(),null,0,0,BaseActivity.class);
			// The target fragment receives the label text itself as the category value, not an id.
			intent.putExtra("category", "来点感触");
			getActivity().startActivity(intent);
			break;
		case R.id.category_jishi:
			intent = FragmentHelper.getFragmentIntent(getActivity(),"CategoryItemFragment",CategoryItemFragment.class.getName(),null,0,0,BaseActivity.class);
			intent.putExtra("category", "加点反思");
			getActivity().startActivity(intent);
			break;
		case R.id.category_gaoxiao:
			intent = FragmentHelper.getFragmentIntent(getActivity(),"CategoryItemFragment",CategoryItemFragment.class.getName(),null,0,0,BaseActivity.class);
			intent.putExtra("category", "寻点开心");
			getActivity().startActivity(intent);
			break;
		case R.id.category_juqing:
			intent = FragmentHelper.getFragmentIntent(getActivity(),"CategoryItemFragment",CategoryItemFragment.class.getName(),null,0,0,BaseActivity.class);
			intent.putExtra("category", "看点故事");
			getActivity().startActivity(intent);
			break;
		case R.id.category_donghua:
			intent = FragmentHelper.getFragmentIntent(getActivity(),"CategoryItemFragment",CategoryItemFragment.class.getName(),null,0,0,BaseActivity.class);
			intent.putExtra("category", "找点幻想");
			getActivity().startActivity(intent);
			break;
		case R.id.category_quanqiu:
			intent = FragmentHelper.getFragmentIntent(getActivity(),"CategoryItemFragment",CategoryItemFragment.class.getName(),null,0,0,BaseActivity.class);
			intent.putExtra("category", "开点眼界");
			getActivity().startActivity(intent);
			break;
		}
	}
}
