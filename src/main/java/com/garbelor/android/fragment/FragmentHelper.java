/*
 * Packs a fragment's class name, tag, arguments, optional layout and optional container id into an
 * intent bundle, then unpacks that bundle in the launched activity to show the fragment.
 * getFragmentIntent writes the bundle under ACTIVITY_PARAM. Constructing a FragmentHelper with the
 * launched activity reads it back at once, sets the layout if one was given and adds the fragment.
 * Because the constructor calls setContentView when a layout id is packed, it replaces any content
 * view set earlier.
 */
package com.garbelor.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garbelor.R;

/**
 * fragment动态加载的时候的工具类
 */
public class FragmentHelper {

	/**
	 * 暂时把单独fragemnt都放进一个activity,，只设置这个activity的layout layout_id,如果blank即是有默认的layout
	 */
	public static String ACTIVITY_LAYOUT = "activity_layout";
	public static String FRAGMENT_CONTAIN_ID = "fragment_contain_id";
	public static String ACTIVITY_PARAM = "activity_param";

	public static String FRAGMENT_TAG = "fragment_tag";
	public static String FRAGMENT_NAME = "fragment_name";
	public static String FRAGMENT_ARGU = "fragment_argu";

	protected SlidingMenu side_drawer;
	private FragmentActivity mActivity;

	public FragmentHelper(FragmentActivity activity) {
		this.mActivity = activity;
		initFragment();
	}

	/**
	 * 初始化fragment，如果activity的intent中带有参数则将fragment加入
	 */
	public void initFragment() {
		if (mActivity != null) {
			Bundle bund = mActivity.getIntent().getBundleExtra(ACTIVITY_PARAM);
			if (bund != null) {
				addFragment(bund);
			}
		}
	}

	private void addFragment(Bundle bund) {
		if (bund != null) {
			// Absent keys read as 0, so a zero layout leaves the content view unchanged and a zero
			// container falls back to android.R.id.content. For example, the video list's call
			// with layout 0 and container 0 adds VideoDetailFragment into the activity's content
			// view.
			int layoutid = bund.getInt(ACTIVITY_LAYOUT);
			int contain_id = bund.getInt(FRAGMENT_CONTAIN_ID);
			String fragment_tag = bund.getString(FRAGMENT_TAG);
			String fragment_name = bund.getString(FRAGMENT_NAME);
			// 设置content view
			if (layoutid != 0) {
				mActivity.setContentView(layoutid);
			}

			Bundle fragment_argu = bund.getBundle(FRAGMENT_ARGU);
			if (contain_id == 0) {// set fragment containner id.
				addFragment(fragment_tag, fragment_name, fragment_argu,
						android.R.id.content);
			} else {
				addFragment(fragment_tag, fragment_name, fragment_argu,
						contain_id);
			}

		}

	}

	private void addFragment(String fargemtn_tag, String fragment_name,
			Bundle bund, int contain_id) {
		FragmentManager fm = mActivity.getSupportFragmentManager();
		if (fm != null) {
			// A fragment that already exists under this tag is not added again: a detached one is
			// reattached and an attached one is left as it is, so building the helper again does
			// not duplicate the fragment.
			Fragment fragment = fm.findFragmentByTag(fargemtn_tag);
			FragmentTransaction ft = fm.beginTransaction();
			ft.setCustomAnimations(R.anim.in_from_right, R.anim.stay);
			if (fragment == null) {
				Fragment newfragment;
				if (contain_id == 0) {
					// Fragment.instantiate builds the fragment by class name through its
					// no-argument constructor and sets bund as its arguments.
					newfragment = Fragment.instantiate(mActivity, fragment_name,
							bund);
					ft.add(newfragment, fargemtn_tag);
				} else {
					newfragment = Fragment.instantiate(mActivity, fragment_name,
							bund);
					ft.add(contain_id, newfragment, fargemtn_tag);
				}
				ft.commit();
			} else if (fragment.isDetached()) {
				ft.attach(fragment);
				ft.commit();
			}
		}
	}

	/**
	 * fragment的intent
	 * 
	 * @param fragment_tag
	 * @param fragment_argu
	 * @return 启动fragment所在activity的intent，classzz为null时返回null
	 */
	public static Intent getFragmentIntent(Context context,
			String fragment_tag, String fragment_name, Bundle fragment_argu,
			int layoutid, int contain_id, Class classzz) {
		// Returns null when there is no target class, so callers must check the result before
		// starting it.
		if (classzz != null) {
			Intent intent = new Intent(context, classzz);
			Bundle activitybund = new Bundle();

			// Zero ids are left out, so the receiving side falls back to its defaults. The
			// fragment arguments are stored even when they are null.
			if (layoutid != 0) {// layout id
				activitybund.putInt(ACTIVITY_LAYOUT, layoutid);
			}
			if (contain_id != 0) {// contain id
				activitybund.putInt(FRAGMENT_CONTAIN_ID, contain_id);
			}

			activitybund.putString(FRAGMENT_TAG, fragment_tag);
			activitybund.putString(FRAGMENT_NAME, fragment_name);
			activitybund.putBundle(FRAGMENT_ARGU, fragment_argu);
			intent.putExtra(ACTIVITY_PARAM, activitybund);

			return intent;
		} else {
			return null;
		}
	}
}
