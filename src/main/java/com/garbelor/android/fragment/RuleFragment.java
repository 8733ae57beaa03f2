/*
 * Shows the rule page from rule_fragment and wires its close button. Pressing close builds an
 * intent through FragmentHelper that opens JinBiAndTiXianFragment inside a BaseActivity, starts
 * it, and then finishes the hosting activity.
 */
package com.garbelor.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;

@SuppressLint("WrongViewCast")
public class RuleFragment extends Fragment {

	private ImageButton rule_back;

	@Override
	@SuppressLint("WrongViewCast")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.rule_fragment, container,
				false);
		rule_back = (ImageButton) view.findViewById(R.id.close);
		rule_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 返回金币与提现页面
				Intent back = FragmentHelper
						.getFragmentIntent(
								getActivity(),
								"JinBiAndTiXianFragment",
								JinBiAndTiXianFragment.class.getName(),
								null,
								0,
								0,
								BaseActivity.class);
				getActivity().startActivity(back);
				// Finishing right after the start removes this screen, so pressing back from the
				// new screen does not return to the rule page.
				getActivity().finish();
			}
		});

		return view;
	}

}
