/*
 * Drives a phone-number registration screen: one button requests an SMS code, another submits
 * phone, code and password, and icons hand off to WeChat or Weibo sign-in or to the login screen.
 * Requests go through HttpMethod with this fragment as callback. onSuccess forwards each raw body
 * to mHandler, tagged "400107" for the code request or "400106" for registration, and the Handler
 * parses the JSON. A successful code request starts a once-per-second Timer whose ticks also pass
 * through the Handler to run a 60-second resend countdown on the code button.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.WBAuthActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PhoneParam;
import com.garbelor.json.request.RegisterParam;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.MD5Util;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.uitls.VerificationUtil;
import com.garbelor.widget.GlobalProgressDialog;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RegisterFragment extends Fragment implements View.OnClickListener,
		HttpResponseCallBack {

	private View view;
	private ImageView weixinImageView, weiboImageView, closeImageView;
	private TextView goLogin;
	private EditText TelephoneEditxt, VerficationEdittxt, passwordEdittxt;
	private Button getVerficationBtn, RegisterBtn;
	private IWXAPI api;
	private Timer mTimer;
	private RefreshHotSearhWordTask mRefreshTask;
	private GlobalProgressDialog progressDialog = null;
	/**
	 * Seconds left before the code button is usable again; each tick decrements it, and it is
	 * restored to 60 when the countdown ends.
	 */
	private int INTERVAL = 60;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.what selects the work: -1 carries an error string resource id, 0 is a countdown
			// tick, and the two request tags carry the raw response body in msg.obj.
			switch (msg.what) {
			case -1:
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			case 0:
				if (INTERVAL > 0) {
					INTERVAL = INTERVAL - 1;
					getVerficationBtn.setText(new StringBuilder(String
							.valueOf(INTERVAL)).append("秒后可重新获取")
							.toString());
					// The first tick turns 60 into 59, so the button becomes unclickable as soon
					// as the countdown starts; later ticks show 58, 57 and so on down to 0.
					if (INTERVAL == 59) {
						getVerficationBtn.setClickable(false);
					}
				} else {
					INTERVAL = 60;
					getVerficationBtn.setText("点击重新获取");
					getVerficationBtn.setClickable(true);
					stopTimer();
				}
				break;
			case 400106:
				String result = (String) msg.obj;
				try {
					JSONObject json = new JSONObject(result);
					// The server reports success as the string "0" in Error; any other value is
					// mapped to a string resource by Utils.getErrorResId and shown in a dialog.
					if ("0".equals(json.get("Error"))) {
						String ClientId = json.getString("ClientId");
						String ClientKey = json.getString("ClientKey");
						// The credentials returned by registration are stored in Shared under
						// client_id and client_key before the host activity is closed.
						Shared.getInstance(getActivity()).putString("client_id",
								ClientId);
						Shared.getInstance(getActivity()).putString("client_key",
								ClientKey);
						getActivity().finish();
					} else {
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 400107:
				String result1 = (String) msg.obj;
				try {
					JSONObject json = new JSONObject(result1);
					if ("0".equals(json.get("Error"))) {
						startTimer();
					} else {
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.register_fragment, container, false);
		InitViews(view);
		return view;
	}

	private void InitViews(View view) {
		TelephoneEditxt = (EditText) view.findViewById(R.id.register_username_txt);
		VerficationEdittxt = (EditText) view
				.findViewById(R.id.register_verfication_code_txt);
		passwordEdittxt = (EditText) view.findViewById(R.id.register_password_txt);
		getVerficationBtn = (Button) view
				.findViewById(R.id.register_get_duanxin_verfication_btn);
		RegisterBtn = (Button) view.findViewById(R.id.register_btn);
		goLogin = (TextView) view.findViewById(R.id.gologin);
		closeImageView = (ImageView) view.findViewById(R.id.close_imageview);
		weixinImageView = (ImageView) view.findViewById(R.id.weixin_imageview);
		weiboImageView = (ImageView) view.findViewById(R.id.weibo_imageview);
		getVerficationBtn.setOnClickListener(this);
		RegisterBtn.setOnClickListener(this);
		goLogin.setOnClickListener(this);
		closeImageView.setOnClickListener(this);
		weixinImageView.setOnClickListener(this);
		weiboImageView.setOnClickListener(this);

		api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID",
				false);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_imageview:
			getActivity().finish();
			break;
		case R.id.gologin:
			Utils.goLogin(getActivity());
			getActivity().finish();
			break;
		case R.id.weixin_imageview:
			// Sends WeChat an authorization request with user-info scope and the given state
			// string, then closes this screen.
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_garbelor";
			api.sendReq(req);
			getActivity().finish();
			break;
		case R.id.weibo_imageview:
			Intent i = new Intent(getActivity(), WBAuthActivity.class);
			startActivity(i);
			getActivity().finish();
			break;
		case R.id.register_get_duanxin_verfication_btn:
			// The number must be non-empty and pass VerificationUtil.checkMobile before a code is
			// requested; otherwise a toast asks for a valid number and nothing is sent.
			String mobile = TelephoneEditxt.getText().toString().trim();
			if (TextUtils.isEmpty(mobile)
					|| (!VerificationUtil.checkMobile(mobile))) {
				Utils.showToast(getActivity(), "请输入正确的手机号码");
				return;
			}
			PhoneParam param = new PhoneParam();
			param.setMobile(mobile);
			HttpMethod.getRegisterVerificationCode(getActivity(), this, param);
			break;
		case R.id.register_btn:
			String mobile1 = TelephoneEditxt.getText().toString().trim();
			String captcha = VerficationEdittxt.getText().toString().trim();
			String password = passwordEdittxt.getText().toString().trim();
			if (TextUtils.isEmpty(mobile1)
					|| (!VerificationUtil.checkMobile(mobile1))) {
				Utils.showToast(getActivity(), "请输入正确的手机号码");
				return;
			}
			// Checks run in the order phone, code, password, and the first failure shows its toast
			// and returns without sending a request.
			if (TextUtils.isEmpty(captcha)) {
				Utils.showToast(getActivity(), "验证码不能为空");
				return;
			}
			if (TextUtils.isEmpty(password)) {
				Utils.showToast(getActivity(), "密码不能为空");
				return;
			}
			RegisterParam param1 = new RegisterParam();
			param1.setMobile(mobile1);
			param1.setCode(captcha);
			// The password is sent only after passing through MD5Util.string2MD5, and the
			// invitation code is always sent as an empty string.
			param1.setPassword(MD5Util.string2MD5(password));
			param1.setInvitationcode("");
			HttpMethod.RegisterByMobile(getActivity(), this, param1);
			break;
		}
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			// Only the two known tags are forwarded and any other tag is dropped; handing the body
			// to mHandler keeps parsing and UI updates on the Handler's thread.
			if (httpTag.equals("400107")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						400107, 0, 0,
						result));
			} else if (httpTag.equals("400106")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						400106, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Any transport failure shows the same generic server error dialog, whichever request
		// failed.
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {
		stopProgressDialog();
	}

	private void startProgressDialog() {
		// The dialog is created lazily and stopProgressDialog nulls it, so each show after a stop
		// builds a fresh dialog.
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

	/**
	 * Each run posts a what-0 message, so countdown state and the button label change only on the
	 * Handler's thread, never on the Timer thread.
	 */
	class RefreshHotSearhWordTask extends TimerTask {

		@Override
		public void run() {
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}

	}

	/**
	 * Any running timer and task are cancelled first, so a second successful code request restarts
	 * the countdown instead of adding a second ticker. Fresh instances are needed because a
	 * cancelled Timer or TimerTask can't be scheduled again. Delay 0 and period 1000 make the
	 * first tick immediate.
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
		if (mTimer != null && mRefreshTask != null)
			mTimer.schedule(mRefreshTask, 0, 1000);
	}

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

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the ticks so no countdown messages arrive after the fragment is gone.
		stopTimer();
	}

}
