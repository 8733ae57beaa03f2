/*
 * Shows the user's growth as a progress bar filled from the "energy" value in their own basic
 * info, and lets the back icon open or close a sliding menu. onCreateView binds the views and then
 * starts HttpMethod.getMyBasicInfo; the reply tagged 400111 goes through mHandler, which sets the
 * bar.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garbelor.R;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.GetPersonageInfoResult0;
import com.garbelor.uitls.HttpResponseCallBack;

import org.json.JSONObject;

/**
 * 书喵的成长
 */
public class ShuMiaoCZFragment extends Fragment implements View.OnClickListener, HttpResponseCallBack {
	private ImageView topic_back;//返回
	private GetPersonageInfoResult0 gParam;
	private ProgressBar yingpian_pk_seekBar1;
	protected SlidingMenu side_drawer;
	/**
	 * The no-argument constructor leaves side_drawer null, so the back icon does nothing.
	 */
	public ShuMiaoCZFragment(){
	}

	/**
	 * The drawer is opened or closed by the back icon; when it is null the click does
	 * nothing.
	 */
	public ShuMiaoCZFragment(SlidingMenu drawer){
		this.side_drawer = drawer;
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.shumiao_grow_fragment, container,false);
		initViews(view);
		initData();
		return view;
	}
	
	private void initData() {
		HttpMethod.getMyBasicInfo(getActivity(),this);
	}
	/**
	 * 初始化控件
	 * @param view
	 */
	private void initViews(View view) {
		topic_back = (ImageView) view.findViewById(R.id.topic_back);
		yingpian_pk_seekBar1=(ProgressBar) view.findViewById(R.id.yingpian_pk_seekBar1);
		// Energy is shown out of 200; for example, energy "150" fills three quarters of the bar.
		yingpian_pk_seekBar1.setMax(200);
		topic_back.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.topic_back:
			if(side_drawer == null){
				break;
			}
			// Toggles the menu: if it is showing, the content is shown instead, otherwise the menu
			// is opened.
			if(side_drawer.isMenuShowing()){
				side_drawer.showContent();
			}else{
				side_drawer.showMenu();
			}
			break;
		}
	}
	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			if (httpTag.equals("400111")) {

				mHandler.sendMessage(mHandler.obtainMessage(400111, 0, 0, result));// 获取自己的信息

			}

		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}

	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// mHandler has no -1 case, so failures and parse errors in onSuccess change nothing on
		// screen.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {
	}
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 400111:// 获取个人信息
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						if (json.has("result0")) {
							// getJSONObject needs result0 to be an object; anything else throws
							// and is only printed.
							JSONObject obj=json.getJSONObject("result0");
							if(obj.has("energy")){
								// energy arrives as a string and must parse as an int; ProgressBar
								// clamps values above the max of 200 to a full bar.
								yingpian_pk_seekBar1.setProgress(Integer.parseInt(obj.getString("energy")));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
}
