/*
 * Offers a button to create a group and a back button, both handled by this fragment's single
 * click listener. Creating a group first checks the stored client_id: an empty value shows a login
 * prompt, and any other value opens FoundGroupFragment hosted in BaseActivity.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;

public class ApplyFoundGroupFragment extends Fragment  implements View.OnClickListener{
	private Button found_group_bt;
	private ImageButton foundgroup_back_ib;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view =inflater.inflate(R.layout.apply_found_group_fragment, container,false);
		found_group_bt = (Button) view.findViewById(R.id.found_group_bt);
		foundgroup_back_ib = (ImageButton) view.findViewById(R.id.foundgroup_back_ib);
		foundgroup_back_ib.setOnClickListener(this);
		found_group_bt.setOnClickListener(this);
		return view;
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		// Read on every click, so a login made after the fragment appeared is picked up.
		String clientid = Shared.getInstance(getActivity()).getString("client_id", "");
		//判断是否登录
		switch (v.getId()) {
		case R.id.found_group_bt:
			if ("".equals(clientid)) {		
				Utils.showgoLoginDialog(getActivity(),"您还未登录","现在登录吗");
			} else {
				//如果已经登录
				 intent = FragmentHelper.getFragmentIntent(
						getActivity(), "FoundGroupFragment",
						FoundGroupFragment.class.getName(), null, 0, 0,
						BaseActivity.class);

				getActivity().startActivity(intent);
			}
			break;
		// Back opens FiltrateFragment in a new BaseActivity and then finishes this activity, so
		// the filter screen replaces this one.
		case R.id.foundgroup_back_ib:
			Intent intent1 = FragmentHelper.getFragmentIntent(
					getActivity(), "FiltrateFragment",
					FiltrateFragment.class.getName(), null, 0, 0,
					BaseActivity.class);

			getActivity().startActivity(intent1);
			getActivity().finish();
			break;
		default:break;
		}
		
	}

}
