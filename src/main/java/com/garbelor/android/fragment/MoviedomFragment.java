/*
 * Entry page with three images that open VideoPKFragment, InvestVideoFragment or BangDanFragment,
 * each in a new BaseActivity built by FragmentHelper. Unlike the login screen, it does not finish
 * its own activity, so back returns here. It implements HttpResponseCallBack with empty methods
 * and sends no requests itself.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.widget.GlobalProgressDialog;

public class MoviedomFragment extends Fragment implements HttpResponseCallBack,View.OnClickListener{
	
	private View view;

	private GlobalProgressDialog progressDialog=null; 
	
	private ImageView moviedom_iv1,moviedom_iv2,moviedom_iv3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.movedom_fragment, container,false);

		// initViews reads the view field, so it must run after inflate has assigned it.
		initViews();

		return view;
	}

	private void initViews() {
		moviedom_iv1 = (ImageView) view.findViewById(R.id.moviedom_iv1);
		moviedom_iv2 = (ImageView) view.findViewById(R.id.moviedom_iv2);
		moviedom_iv3 = (ImageView) view.findViewById(R.id.moviedom_iv3);
		
		// All three images share this fragment's onClick, which branches on the view id.
		moviedom_iv1.setOnClickListener(this);
		moviedom_iv2.setOnClickListener(this);
		moviedom_iv3.setOnClickListener(this);
	}
	

	@Override
	public void onFinish(int result, String httpTag) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSuccess(String result, String httpTag) {
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.moviedom_iv1:
			// 视频PK主页
			Intent voide_pk = FragmentHelper.getFragmentIntent(
					getActivity(), "VideoPKFragment", VideoPKFragment.class
							.getName(), null, 0,
					0, BaseActivity.class);
			// The new activity is started on top of this one, which stays in the back stack.
			getActivity().startActivity(voide_pk);
			break;
		case R.id.moviedom_iv2:
			// 众筹视频
			Intent invest = FragmentHelper.getFragmentIntent(
					getActivity(), "InvestVideoFragment", InvestVideoFragment.class
					.getName(), null, 0,
					0, BaseActivity.class);
			getActivity().startActivity(invest);
			// Every branch passes the same arguments apart from the tag and class name: null, two
			// zeros and BaseActivity as the host.
			break;
		case R.id.moviedom_iv3:
			// 榜单
			Intent bangdan = FragmentHelper.getFragmentIntent(
					getActivity(), "BangDanFragment", BangDanFragment.class
					.getName(), null, 0,
					0, BaseActivity.class);
			getActivity().startActivity(bangdan);
			break;
		default:
			break;
		}
	}
}
