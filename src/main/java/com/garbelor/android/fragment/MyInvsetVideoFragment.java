/*
 * Screen with a single image button that opens InvestVideoFragment in a new BaseActivity and then
 * finishes the current activity.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;

public class MyInvsetVideoFragment  extends Fragment implements View.OnClickListener{
	
	private ImageButton invest_video_ib;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_invset_video_fragment,container, false);
		invest_video_ib = (ImageButton) view.findViewById(R.id.invest_video_ib);
		// The button is the only view wired to onClick; other ids fall through to default.
		invest_video_ib.setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.invest_video_ib:
			Intent back = FragmentHelper.getFragmentIntent(
					this.getActivity(), "InvestVoideFragment",
					InvestVideoFragment.class.getName(), null, 0,
					0, BaseActivity.class);
			getActivity().startActivity(back);
			// Finishing after the start replaces this screen in the back stack, so back from the
			// new screen does not return here.
			getActivity().finish();
			break;
		default:
			break;
		}
	}
}
