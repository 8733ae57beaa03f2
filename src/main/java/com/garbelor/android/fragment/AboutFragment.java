/*
 * Shows a static about screen whose close image finishes the hosting activity; the layout is
 * inflated and stored first so InitViews can find the image inside it.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garbelor.R;

/**
 * 介绍
 */
public class AboutFragment extends Fragment {

	private View view;
	private ImageView backImage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.about_fragment,container,false);
		// Must run after inflation, because InitViews searches the stored view.
		InitViews();
		return view;
	}

	private void InitViews(){
		backImage = (ImageView) view.findViewById(R.id.close_imageview);
		backImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getActivity().finish();
			}
		});
		
	}
}
