/*
 * Hosts two tabs in the publish_fl container: the hot tab shows a PublishListFragment and the
 * group tab shows a ResponseFragment, with the hot tab shown first. Each tab click tints the two
 * radio buttons and replaces the content with a new fragment, so that tab's data is loaded again.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.garbelor.R;
import com.garbelor.android.Activity.MainActivity;

/**
 * 动态跟热门fragment
 * 
 */
public class PublishRespondFragment extends Fragment implements View.OnClickListener {

	private RadioButton hot_radiobutton, group_radiobutton;

	private FragmentManager mFragmentManager;
	
	private ImageButton publish_respond_back;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.publish_respond_fragment, null);
		initViews(view);
		return view;
	}

	/**
	 * 动态跟热门buttons
	 * 
	 */
	private void initViews(View view) {
		publish_respond_back = (ImageButton) view.findViewById(R.id.publish_respond_back);
		hot_radiobutton = (RadioButton) view.findViewById(R.id.hot_radiobutton);
		group_radiobutton = (RadioButton) view.findViewById(R.id.group_radiobutton);

		hot_radiobutton.setOnClickListener(this);
		group_radiobutton.setOnClickListener(this);
		publish_respond_back.setOnClickListener(this);

		changFragment(new PublishListFragment());
	}
	@Override
	public void onClick(View v) {
		// Colours are applied to both buttons on each click, so after any tab click one tab is
		// drawn selected and the other normal.
		int normal = getResources().getColor(R.color.radio_button_normal);
		int selected = getResources().getColor(R.color.radio_button_selected);
		int id = v.getId();
		switch (id) {
		case R.id.hot_radiobutton:
			hot_radiobutton.setTextColor(selected);
			group_radiobutton.setTextColor(normal);
			changFragment(new PublishListFragment());
			break;
		case R.id.group_radiobutton:
			hot_radiobutton.setTextColor(normal);
			group_radiobutton.setTextColor(selected);
			changFragment(new ResponseFragment());
			break;
		case R.id.publish_respond_back:
			// Back opens MainActivity and then finishes the current activity.
			Intent publish_respond = new Intent(getActivity(), MainActivity.class);
			getActivity().startActivity(publish_respond);
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	// fragment转换
	private void changFragment(Fragment f) {

		// Looked up on the first tab change and kept in the field for later ones.
		if (mFragmentManager == null)
			mFragmentManager = getFragmentManager();
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.publish_fl, f);
		ft.commit();

	}

}
