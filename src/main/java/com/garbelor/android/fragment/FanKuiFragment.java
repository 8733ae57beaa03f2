/*
 * Shows a feedback form and submits its trimmed text through HttpMethod.feedback, with this
 * fragment as the response callback. Responses tagged 400137 are posted to mHandler, which parses
 * the JSON and shows a success toast when Error is "0". Failures and exceptions in the callback
 * are posted as message -1, carrying a string resource id that mHandler shows in an error dialog.
 * Routing results through the handler keeps toasts and dialogs on the handler's looper thread,
 * whatever thread the callback arrives on.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garbelor.R;
import com.garbelor.json.request.FeedbackParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;

import org.json.JSONObject;

/**
 * 功能说明：Fragment
 * 
 */
public class FanKuiFragment extends Fragment implements View.OnClickListener,HttpResponseCallBack{
	
	private EditText fankui_content;
	private TextView fankui_bt;
	private ImageView topic_back;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fankui_fragment, container, false);
		initViews(view);
		return view;
	}
	private void initViews(View view) {
		fankui_content = (EditText) view.findViewById(R.id.fankui_content);
		fankui_bt = (TextView) view.findViewById(R.id.fankui_bt);
		topic_back = (ImageView) view.findViewById(R.id.topic_back);
		topic_back.setOnClickListener(this);
		fankui_bt.setOnClickListener(this);

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.topic_back:
			getActivity().finish();
			break;
		case R.id.fankui_bt:
			// Because of the trim, input made only of spaces counts as empty and gets the toast
			// instead of a request.
			String content = fankui_content.getText().toString().trim();
			if (!TextUtils.isEmpty(content)) {
				FeedbackParam fParam = new FeedbackParam();
				fParam.setContent(content);
				HttpMethod.feedback(getActivity(),this, fParam);
			} else {
				Toast.makeText(getActivity(), "反馈意见内容不能为空", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
				break;	
		}
	}
	
	
	/**
	 * A reply whose Error is anything other than "0" shows nothing to the user, and malformed JSON
	 * is only printed.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 400137:// 投诉意见
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.getString("Error"))) {
						Toast.makeText(getActivity(), "提交反馈建议成功", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case -1:
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			}
		}
		
	};
	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			// A null httpTag throws here and is reported as response_server_error through the -1
			// message.
			if (httpTag.equals("400137")) {// 投诉意见
				mHandler.sendMessage(mHandler.obtainMessage(400137, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1, Integer.valueOf(R.string.response_server_error)));
		}
		
	}

	@Override
	public void onFailure(Exception error, String exceptionMsg) {
		// The exception details are dropped; the user sees only the generic appServerErrorFail
		// message.
		mHandler.sendMessage(mHandler.obtainMessage(-1, Integer.valueOf(R.string.appServerErrorFail)));
		
	}
	@Override
	public void onFinish(int code, String msg) {
		
	}
}
