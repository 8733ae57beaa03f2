/*
 * Screen for editing the user's signature. The text box starts with the "signature" extra from the
 * activity's intent. The save button sends the trimmed text through HttpMethod.editSignature,
 * returns it to the caller as a result and closes the screen right away; the reply tagged 400115
 * is then shown as a toast through mHandler.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.garbelor.R;
import com.garbelor.json.request.ChangeSignatureParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.uitls.HttpResponseCallBack;

import org.json.JSONObject;

/**
 * 修改签名界面
 */
public class SignatureFragment extends Fragment implements
		View.OnClickListener, HttpResponseCallBack {
	private ImageButton signature_bt1;
	private Button signature_bt2;
	private EditText signature_et;
	/**
	 * Passed to setResult as the result code, so the caller sees 2 when a signature is saved.
	 */
	private int requestCode = 2;
	private ChangeSignatureParam param;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so layout parameters from the root of the layout file are
		// not applied.
		View view = inflater.inflate(R.layout.signature_fragment, null);
		initViews(view);
		return view;
	}

	/**
	 * 初始化各个控件
	 * 
	 * @param view
	 */
	private void initViews(View view) {
		signature_bt1 = (ImageButton) view.findViewById(R.id.signature_bt);
		signature_bt2 = (Button) view.findViewById(R.id.signature_bt2);
		signature_et = (EditText) view.findViewById(R.id.signature_et);
		signature_bt1.setOnClickListener(this);
		signature_bt2.setOnClickListener(this);
		// If the extra is missing the value is null and the box starts empty.
		String signature = getActivity().getIntent().getStringExtra("signature");
		signature_et.setText(signature);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.signature_bt:
			// This opens SettingActivity and closes the current screen, with no result set.
			Intent intent = new Intent(getActivity(), com.garbelor.android.Activity.SettingActivity.class);
			getActivity().startActivity(intent);
			getActivity().finish();
			break;
		case R.id.signature_bt2:
			Intent result = new Intent(getActivity(), com.garbelor.android.Activity.SettingActivity.class);
			// Trim removes surrounding spaces, so "  hello  " is both returned and sent as
			// "hello".
			String content = signature_et.getText().toString().trim();
			result.putExtra("signature", content);
			param = new ChangeSignatureParam();
			String name = signature_et.getText().toString().trim();
			param.setSignature(name);
			// The request is only started here; the screen is finished before the reply arrives.
			HttpMethod.editSignature(getActivity(), this, param);
			// The result intent carries the new text under "signature", the same key this screen
			// reads when it opens.
			getActivity().setResult(requestCode, result);
			getActivity().finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			if (httpTag.equals("400115")) {

				mHandler.sendMessage(mHandler
						.obtainMessage(400115, 0, 0, result));

			}

		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {

	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 400115:// 修改签名
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// Error "0" shows a success toast; any other code shows a generic failure
					// toast, and a parse error is only printed.
					if ("0".equals(json.get("Error"))) {
						Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();

					} else {
						Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
}
