/*
 * Hosts a two-tab radio group that swaps the home_fragment container between one HotVideoFragment
 * and one CategoryFragment, both created once in InitViews and reused on every switch. The hot
 * video tab is shown first, and each later change of the checked button recolours both tab labels
 * and replaces the container content.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garbelor.R;

public class HomeFragment extends Fragment implements
		RadioGroup.OnCheckedChangeListener {
	private RadioGroup mRadioGroup;
	private RadioButton hotRadioButton;
	private RadioButton categoryRadioButton;
	private HotVideoFragment hotVideoFragment;
	private CategoryFragment categoryFragment;
	private FragmentManager mFragmentManager;
	private View view;
	private boolean orderStatus=false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.home_fragment, container, false);
		InitViews();
		return view;
	}

	private void InitViews() {
		mRadioGroup=(RadioGroup)view.findViewById(R.id.home_radio_group);
		
		mRadioGroup.setOnCheckedChangeListener(this);
		hotRadioButton=(RadioButton)view.findViewById(R.id.hotvideo_radiobutton);
		categoryRadioButton=(RadioButton)view.findViewById(R.id.category_radiobutton);

		// This is the activity's fragment manager, not a child manager, so the container id must
		// be found in the activity's view hierarchy.
		mFragmentManager=getFragmentManager();
		hotVideoFragment=new HotVideoFragment();
		categoryFragment=new CategoryFragment();
		changFragment(hotVideoFragment);
		
	}

	/**
	 * replace takes out whatever the container currently holds, so switching tabs removes the
	 * other fragment and adds the chosen instance again.
	 */
	private void changFragment(Fragment f){
		// Guards against a null manager when this is called before InitViews has stored one.
		if(mFragmentManager==null){
			mFragmentManager = getFragmentManager();
		}
		FragmentTransaction ft=mFragmentManager.beginTransaction();
		ft.replace(R.id.home_fragment, f);
		ft.commit();
	}
	
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both colours are read on every change; the checked tab gets the selected colour and the
		// other tab gets the normal one.
		int normal = getResources().getColor(
				R.color.radio_button_normal);
		int selected = getResources().getColor(
				R.color.radio_button_selected);
		switch (checkedId) {
		case R.id.hotvideo_radiobutton:
			hotRadioButton.setTextColor(selected);
			categoryRadioButton.setTextColor(normal);
			changFragment(hotVideoFragment);
			break;
		case R.id.category_radiobutton:
			hotRadioButton.setTextColor(normal);
			categoryRadioButton.setTextColor(selected);
			changFragment(categoryFragment);
			break;
		default:
			break;
		}
		
	}
}
