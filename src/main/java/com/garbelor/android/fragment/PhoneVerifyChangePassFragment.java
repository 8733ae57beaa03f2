/*
 * Lets the user reset their password by SMS code. One button asks the server to send a code to the
 * mobile number of the profile cached under "basicInfo". The other button sends the typed code
 * together with an MD5 hash of the new password. Both replies arrive in onSuccess, which passes
 * the raw text to mHandler so it can be parsed and the views updated there. A successful code
 * request starts a one-second Timer whose ticks also go through mHandler and lock the request
 * button during a 60-second countdown.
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

import com.garbelor.GlobalApplication;
import com.garbelor.R;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PhoneParam;
import com.garbelor.json.request.VerifyChangePassParam;
import com.garbelor.json.response.GetPersonageInfoResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.MD5Util;
import com.garbelor.uitls.Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class PhoneVerifyChangePassFragment extends Fragment implements
		HttpResponseCallBack, View.OnClickListener {

	private Button change_pass_bt1, change_pass_bt2;
	private EditText change_pass_et1, change_pass_et2;
	private ImageView topic_back;
	private ImageButton change_pass_back;
	/**
	 * Filled from the application cache in onCreateView. It stays null when there is no
	 * "basicInfo" entry, and then the code request button does nothing.
	 */
	private GetPersonageInfoResult0 info;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.phone_verify_changepass_fragment,
				container, false);
		if(GlobalApplication.cache.containsKey("basicInfo")){
			info = (GetPersonageInfoResult0) GlobalApplication.cache.get("basicInfo");
		}
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		change_pass_bt1 = (Button) view.findViewById(R.id.change_pass_bt1);
		change_pass_bt2 = (Button) view.findViewById(R.id.change_pass_bt2);
		change_pass_et1 = (EditText) view.findViewById(R.id.change_pass_et1);
		change_pass_et2 = (EditText) view.findViewById(R.id.change_pass_et2);
		topic_back = (ImageView) view.findViewById(R.id.topic_back);

		change_pass_bt1.setOnClickListener(this);
		change_pass_bt2.setOnClickListener(this);
		topic_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.topic_back:
			getActivity().finish();
			break;
		case R.id.change_pass_bt1:
			if(info != null){
				String mobile = info.getMobile();
				PhoneParam mobileparam = new PhoneParam();
				mobileparam.setMobile(mobile);
				HttpMethod.getLoginVerificationCode(getActivity(), this,
						mobileparam);
			}
			break;
		case R.id.change_pass_bt2:
			// The first field's text is sent as the code and the second field's text as the
			// password. Both are trimmed, so input made only of spaces counts as empty.
			String phone = change_pass_et1.getText().toString().trim();
			String newPass = change_pass_et2.getText().toString().trim();
			if(!TextUtils.isEmpty(phone)){
				
				if(!TextUtils.isEmpty(newPass)){
					VerifyChangePassParam param = new VerifyChangePassParam();
					param.setCode(phone);
					// The request carries the hash from MD5Util rather than the typed text.
					param.setPassword(MD5Util.string2MD5(newPass));
					HttpMethod.getVerifyChangePass(getActivity(),
							this, param);
				}else{
					Toast.makeText(getActivity(), "请输入新的密码", Toast.LENGTH_SHORT)
					.show();
				}
				
			}else{
				Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT)
				.show();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Posts the reply to mHandler with the numeric form of httpTag as the message type, so 400103
	 * (code request) and 400109 (password change) are told apart there. Any other tag is dropped.
	 */
	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			if (httpTag.equals("400103")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						400103, 0, 0,
						result));
			}else if(httpTag.equals("400109")){
				mHandler.sendMessage(mHandler.obtainMessage(
						400109, 0, 0,
						result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}
	}
	@Override
	public void onFailure(Exception e, String httpTag) {
	}

	@Override
	public void onFinish(int result, String httpTag) {

	}
	/**
	 * Seconds left in the countdown. It goes back to 60 when the countdown ends.
	 */
	private int INTERVAL = 60;
	private Timer mTimer;
	private RefreshHotSearhWordTask mRefreshTask;
	/**
	 * Message 0 is a countdown tick from the timer task, while 400103 and 400109 carry raw JSON
	 * replies.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0: {
				if (INTERVAL > 0) {
					INTERVAL--;
					change_pass_bt1.setText(INTERVAL + "秒后可重新获取");
					// Trace: the first tick turns 60 into 59 and disables the button. The 60th
					// tick reaches 0, and the 61st resets the count to 60, enables the button and
					// stops the timer.
					if (INTERVAL == 59) {
						change_pass_bt1.setClickable(false);
					}
				} else {
					INTERVAL = 60;
					change_pass_bt1.setText("点击重新获取");
					change_pass_bt1.setClickable(true);
					stopTimer();
				}
			}
				break;
			case 400103:
				String result1 = (String) msg.obj;
				try {
					JSONObject json = new JSONObject(result1);
					// Success needs Error to equal the string "0". Other codes become a resource
					// id through Utils and are shown in a dialog, and parse errors are only
					// logged.
					if ("0".equals(json.get("Error"))) {
						startTimer();
					} else {
						int id = Utils.getErrorResId(
								getActivity(), json.getString("Error"));
						Utils.showErrorDialog(
								getActivity(), id);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 400109:
				String result = (String) msg.obj;
				try {
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						Toast.makeText(getActivity(), "密码修改成功", Toast.LENGTH_SHORT).show();
						getActivity().finish();
					}else{
						int id = Utils.getErrorResId(
								getActivity(), json.getString("Error"));
						Utils.showErrorDialog(
								getActivity(), id);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Clears both timer and task so the next start builds new ones. It does nothing when neither
	 * exists.
	 */
	private void stopTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mRefreshTask != null) {
			mRefreshTask.cancel();
			mRefreshTask = null;
		}
	}

	/**
	 * Cancels any earlier timer and task first, so a repeated success restarts the countdown
	 * instead of adding a second tick source. A cancelled TimerTask cannot be scheduled again, so
	 * a new one is created.
	 */
	private void startTimer() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer();

		if (mRefreshTask != null) {
			mRefreshTask.cancel();
		}
		mRefreshTask = new RefreshHotSearhWordTask();
		// Delay 0 locks the button at once, and then one tick follows every 1000 ms.
		if (mTimer != null && mRefreshTask != null)
			mTimer.schedule(mRefreshTask, 0, 1000);
	}

	/**
	 * Runs on the Timer's own thread, so it only posts message 0 and leaves the view changes to
	 * mHandler.
	 */
	class RefreshHotSearhWordTask extends TimerTask {

		@Override
		public void run() {
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
	}

}
