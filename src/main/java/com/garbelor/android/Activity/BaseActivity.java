package com.garbelor.android.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.garbelor.android.fragment.FragmentHelper;

/**
 * 单独fragment的宿主activity: shows the fragment named by the intent that
 * FragmentHelper.getFragmentIntent built.
 */
public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the layout given in the intent, if any, and adds the fragment.
		new FragmentHelper(this);
	}
}
