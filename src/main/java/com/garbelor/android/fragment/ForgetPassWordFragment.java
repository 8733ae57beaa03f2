/*
 * Lets a user request a verification code for a phone number and then submit that number with the
 * code, with a 60-second countdown on the code button. Clicks check the inputs and send requests
 * through HttpMethod with the shared callBack. callBack forwards each reply, keyed by its tag, to
 * mHandler as a message. mHandler parses the JSON reply and shows an error dialog when Error is
 * not "0"; on success it either finishes the activity or starts the countdown. The countdown
 * Timer's task only posts messages, so every button change runs on the handler's thread.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.garbelor.R;
import com.garbelor.json.request.BindPhoneParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PhoneParam;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.uitls.VerificationUtil;
import com.garbelor.widget.GlobalProgressDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 忘记密码页面
 */
public class ForgetPassWordFragment extends Fragment implements View.OnClickListener{
	private ImageButton bind_back;
	private Button bind_bt1;//绑定手机点击
	private EditText bind_et1;//绑定手机号
	private Button code_bt;//获取验证码
	private EditText code_et;//验证码
	private EditText password_et;
	private TextView goLogin;
	private GlobalProgressDialog progressDialog = null;
	/**
	 * Seconds left in the code countdown; it starts at 60, drops by one per timer tick and goes
	 * back to 60 once it has reached zero.
	 */
	private int INTERVAL = 60;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.forget_password_fragment, null);
		initViews(view);
		return view;
	}
	private void initViews(View view) {
		bind_back=(ImageButton) view.findViewById(R.id.bind_back);
		bind_et1=(EditText) view.findViewById(R.id.bind_et1);
		bind_bt1=(Button) view.findViewById(R.id.bind_bt1);
		code_bt=(Button) view.findViewById(R.id.code_bt);
		code_et=(EditText) view.findViewById(R.id.code_et);
		password_et=(EditText) view.findViewById(R.id.password_et);
		goLogin=(TextView) view.findViewById(R.id.gologin);
		bind_back.setOnClickListener(this);
		bind_bt1.setOnClickListener(this);
		code_bt.setOnClickListener(this);
		goLogin.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bind_back:
				// Back opens SettingActivity and finishes the hosting activity.
				Intent back_Setting=new Intent(getActivity(), com.garbelor.android.Activity.SettingActivity.class);
				getActivity().startActivity(back_Setting);
				getActivity().finish();
				break;
			case R.id.bind_bt1:
				Intent intent=new Intent();
				String phoneNo = bind_et1.getText().toString().trim();
				String code=code_et.getText().toString().trim();
 				// Both requests need a non-empty number that passes VerificationUtil.checkMobile;
 				// an empty or invalid number only shows a toast and sends nothing.
 				if(!TextUtils.isEmpty(phoneNo)&&VerificationUtil.checkMobile(phoneNo)){
 					if(!TextUtils.isEmpty(code)){
						BindPhoneParam param = new BindPhoneParam();
						param.setMobile(phoneNo);
						param.setCode(code);
 						// The trimmed number and code are sent together; the result arrives later
 						// through callBack and then mHandler.
 						HttpMethod.bindMobile(getActivity(), callBack, param);
						break;
 					}else{
 						Utils.showToast(getActivity(), "请输入验证码");
 					}
 				}else{
 					Utils.showToast(getActivity(), "请输入正确的手机号码");
 				}
				break;
			case R.id.code_bt:
				String phoneNo1 = bind_et1.getText().toString().trim();
				if(!TextUtils.isEmpty(phoneNo1)&&VerificationUtil.checkMobile(phoneNo1)){
					PhoneParam param = new PhoneParam();
					param.setMobile(phoneNo1);
					// The countdown starts only when the reply is handled as a success, so the
					// button is not disabled on the click itself.
					HttpMethod.getLoginVerificationCode(getActivity(), callBack, param);
				}else{
					Utils.showToast(getActivity(), "请输入正确的手机号码");
				}
				break;
			case R.id.gologin:
				Utils.goLogin(getActivity());
				getActivity().finish();
				break;
			default:
				break;
		}
	}
	private Timer mTimer;
	private RefreshHotSearhWordTask mRefreshTask;
	/**
	 * callBack and the timer task post messages here, so view updates run on the thread that
	 * created this handler rather than on the Timer thread.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// For what -1, obj holds a string resource id sent by callBack's error paths.
			case -1:
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			case 0:
				//倒计时是否结束
				if(INTERVAL>0){
					INTERVAL--;
					code_bt.setText(INTERVAL+"秒后可重新获取");
					if(INTERVAL==59){
						code_bt.setClickable(false);//开启计时器后，按钮不可点击
					}
				}else{
					//倒计时结束，允许重新获取验证码
					INTERVAL=60;
					code_bt.setText("点击重新获取");
					code_bt.setClickable(true);//60之后重新获取
					stopTimer();
				}
				break;
			case 400110:
			{
				String result = (String) msg.obj;
				try {
					JSONObject json = new JSONObject(result);
					// Success needs Error to equal the string "0"; any other value goes through
					// Utils.getErrorResId into a dialog, and bad JSON or a missing Error key is
					// only printed.
					if ("0".equals(json.get("Error"))) {
						Toast.makeText(getActivity(), "绑定成功", Toast.LENGTH_SHORT).show();
						getActivity().finish();
					} else {
						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			// Same reply check as above, but success starts the countdown instead of finishing.
			case 400103:
			{
				String result = (String) msg.obj;
				try {
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						startTimer();
					} else {
						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			default:
				break;
			}
		};
	};
	/**
	 * Each successful reply goes into a handler message whose what is chosen by httpTag, with the
	 * raw text in obj; replies with other tags are dropped. An exception here or a failure becomes
	 * message -1 with an error string id.
	 */
	HttpResponseCallBack callBack=new HttpResponseCallBack() {
		@Override
		public void onSuccess(String result, String httpTag) {
			try {
				if (httpTag.equals("400103")) {
					mHandler.sendMessage(mHandler.obtainMessage(400103, 0,0, result));
				} else if (httpTag.equals("400110")) {
					mHandler.sendMessage(mHandler.obtainMessage(400110, 0,0, result));
				}
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));

			}
		}	
		@Override
		public void onFailure(Exception error, String content) {
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
		}
		@Override
		public void onFinish(int statusCode, String httpTag) {
			// Runs after each request whatever the outcome; it does nothing when no dialog exists.
			stopProgressDialog();
		}
	};
	/**
	 * 停止定时器
	 */
	private void stopTimer() {
		// Both the Timer and its task are cancelled and set to null, so a later startTimer builds
		// new ones and a second call does nothing.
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
	 * 开启定时器
	 */
	private void startTimer() {
		// Any running timer and task are cancelled first, so a repeated success restarts ticking
		// instead of adding a second task. A cancelled TimerTask cannot be scheduled again, hence
		// the new instance. Ticks begin at once and repeat every 1000 ms, and INTERVAL keeps its
		// current value.
		if  (mTimer  != null  )  {
	        mTimer.cancel();
	    }
		mTimer = new Timer();

		if (mRefreshTask != null) {
			mRefreshTask.cancel();
		}
		mRefreshTask = new RefreshHotSearhWordTask();
		if (mTimer != null && mRefreshTask != null)
			mTimer.schedule(mRefreshTask, 0, 1000);
	}


	/**
	 * Runs on the Timer's own thread and only posts message 0, leaving all view work to mHandler.
	 */
	class RefreshHotSearhWordTask extends TimerTask {
		@Override
		public void run() {
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
	}
	private void startProgressDialog() {
		// The dialog is created on first use and reused until stopProgressDialog clears it.
		if (progressDialog == null) {
			progressDialog = GlobalProgressDialog.createDialog(getActivity());
			progressDialog.setMessage("正在加载中...");
		}
		progressDialog.show();
	}

	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
