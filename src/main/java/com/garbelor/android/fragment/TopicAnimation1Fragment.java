/*
 * Shows one topic's large image, title and digest. The topic id is read from the host activity's
 * intent extra "topicid" when the view is created and sent in a single request. The reply is
 * handed from onSuccess to mHandler, which fills the three views from the result0 object.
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
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.TopicIDParam;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.utils.imageutil.ImageTool;

import org.json.JSONObject;

public class TopicAnimation1Fragment extends Fragment implements HttpResponseCallBack {

	private TextView topic_anim1_title;
	private TextView topic_anim1_content;
	private ImageView topic_anima1_image;
	private String topicid;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so no container's layout parameters are applied to the root
		// view.
		View view = inflater.inflate(R.layout.topic_animation_fragment1, null);
		// Read before initData, which sends it; if the extra is absent, setTopicid receives null.
		topicid = getActivity().getIntent().getStringExtra("topicid");
		initViews(view);
		initData();
		return view;
	}
	
	private void initViews(View view) {
		topic_anim1_title = (TextView) view.findViewById(R.id.topic_anim1_title); 
		topic_anim1_content = (TextView) view.findViewById(R.id.topic_anim1_content);
		topic_anima1_image = (ImageView) view.findViewById(R.id.topic_anima1_image);
		
	}


	private void initData() {
		TopicIDParam tParam = new TopicIDParam();
		tParam.setTopicid(topicid);
		HttpMethod.GetTopicBasicInfo(getActivity(), this, tParam);
	}

	@Override
	public void onSuccess(String result0, String tag) {
		System.out.println(result0);
		try {
			// Only tag 420162 is forwarded; a null tag throws and is reported as code -1.
			if(tag.equals("420162")){
				mHandler.sendMessage(mHandler.obtainMessage(420162, 0, 0, result0));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}

	}

	@Override
	public void onFailure(Exception e, String message) {
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));

	}

	/**
	 * Bound to the looper of the thread that creates the fragment, so the view updates run there
	 * instead of on the callback thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {  
			switch (msg.what) {
			case 420162:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					Object error = json.get("Error");
					// Each field is optional: a missing bigimgurl, title or digest leaves that
					// view as the layout defined it. getJSONObject throws if result0 is not an
					// object, which skips all updates.
					if ("0".equals(error)) {
						if (json.has("result0")) {
							JSONObject obj = json.getJSONObject("result0");
							if (obj.has("bigimgurl")) {
								ImageTool.setDownloadImage(getActivity(), obj.getString("bigimgurl"), topic_anima1_image);
							}
							if (obj.has("title")) 
								topic_anim1_title.setText(obj.getString("title"));
							if (obj.has("digest")) 
								topic_anim1_content.setText(obj.getString("digest"));
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			}

		};
	};
	@Override
	public void onFinish(int time, String url) {
		
	}
}
