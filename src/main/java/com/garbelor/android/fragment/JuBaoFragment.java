/*
 * Sends a report about the item named by the pid extra of the hosting activity's intent. Unlike
 * the other report screens, a submit click needs only non-blank text before calling
 * HttpMethod.JuBaoPost, with no login check. onSuccess and onFailure post Messages to mHandler.
 * mHandler reports every outcome with a Toast and finishes the activity after a successful reply.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.garbelor.R;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.JuBaoParam;
import com.garbelor.uitls.HttpResponseCallBack;

import org.json.JSONObject;

public class JuBaoFragment extends Fragment implements View.OnClickListener, HttpResponseCallBack{

	private EditText jubao_content;
	private Button jubao_bt;
	private ImageButton jubao_ib;
	private ImageView topic_back;
	private String pid;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.jubao_fragment, container, false);
		// Read when the view is built. A missing extra leaves pid null, and it is passed on as it
		// is.
		pid = getActivity().getIntent().getStringExtra("pid");
		
		
		initViews(view);
		
		
		return view;
	}
	
	private void initViews(View view){
		jubao_content = (EditText) view.findViewById(R.id.jubao_content);
		jubao_bt = (Button) view.findViewById(R.id.jubao_bt);
		topic_back = (ImageView) view.findViewById(R.id.topic_back);
		jubao_bt.setOnClickListener(this);
		topic_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.topic_back:
				getActivity().finish();
				break;
			case R.id.jubao_bt:
				// Blank or whitespace-only text produces a toast and no request.
				String content = jubao_content.getText().toString().trim();
				if(TextUtils.isEmpty(content)){
					Toast.makeText(getActivity(), "请输入举报内容", Toast.LENGTH_SHORT).show();
					break;
				}
				JuBaoParam jParam = new JuBaoParam();
				jParam.setPid(pid);
				jParam.setContent(content);
				HttpMethod.JuBaoPost(getActivity(), this, jParam);
				break;
		default:
			break;
		}
	}
	
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// The handler can run after the fragment has left its activity. Without an activity,
			// the message is dropped before any Toast or finish call.
			if (getActivity() == null) {
				return;
			}
			if (msg.what == -1) {
				// A -1 message holds a string resource id, and it is shown as a short toast rather
				// than a dialog.
				Toast.makeText(getActivity(), ((Integer) msg.obj).intValue(), Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				String result = (String) msg.obj;
				JSONObject json = new JSONObject(result);
				switch (msg.what) {
					case 420116:
						// An Error of the string "0" means success. Any other value shows the
						// generic response_server_error toast.
						if ("0".equals(json.get("Error"))) {
							Toast.makeText(getActivity(), "举报成功", Toast.LENGTH_SHORT).show();
							jubao_content.setText("");
							getActivity().finish();
						} else {
							Toast.makeText(getActivity(), R.string.response_server_error, Toast.LENGTH_SHORT).show();
						}
						break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
		}
		
	};
	
	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			// Only tag 420116 is posted to mHandler, and other tags are ignored.
			if (httpTag.equals("420116")) {
				mHandler.sendMessage(mHandler.obtainMessage(420116, 0, 0, result));
			} 
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Every failure shows the appServerErrorFail text through the -1 path.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {
	}

}
