/*
 * Binds a phone number to the account using an SMS code. onClick checks the number, then either
 * asks for a code or sends the number with the code; both requests report to callBack, which
 * passes tagged results to mHandler. A successful code request starts a Timer whose task posts
 * message 0 every second, and the handler counts INTERVAL down on the button, locking it until the
 * count runs out. A successful bind shows a toast and closes the activity.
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
 * 绑定手机
 */
public class BindPhoneFragment extends Fragment implements View.OnClickListener{

	private ImageButton bind_back;
	private EditText bind_et1;
	private Button bind_bt1;
	private Button code_bt;
	private EditText code_et;
	private ImageView topic_back;
	private GlobalProgressDialog progressDialog = null;
	private Timer mTimer;
	private RefreshHotSearhWordTask mRefreshTask;
	/**
	 * Seconds left before a new code can be requested; reset to 60 when the countdown ends.
	 */
	private int INTERVAL = 60;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the layout's own root parameters are not applied against a
		// container.
		View view = inflater.inflate(R.layout.bind_phone_fragment, null);
		initViews(view);
		return view;
	}

	/**
	 * 初始化视图
	 */
	private void initViews(View view){
		bind_et1 =(EditText) view.findViewById(R.id.bind_et1);
		bind_bt1 =(Button) view.findViewById(R.id.bind_bt1);
		code_bt =(Button) view.findViewById(R.id.code_bt);
		code_et =(EditText) view.findViewById(R.id.code_et);
		topic_back =(ImageView) view.findViewById(R.id.topic_back);
		bind_bt1.setOnClickListener(this);
		code_bt.setOnClickListener(this);
		topic_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.topic_back:
			getActivity().finish();
			break;
		case R.id.code_bt:
             String mobile2 = bind_et1.getText().toString().trim();
             // An empty number, or one that checkMobile rejects, only shows a toast and sends no
             // request.
             if (TextUtils.isEmpty(mobile2) || !VerificationUtil.checkMobile(mobile2)) {
 				Utils.showToast(getActivity(), "请输入正确的手机号码");
			 }else{
				 PhoneParam param = new PhoneParam();
				 param.setMobile(mobile2);
	             // Replies go to the callBack field, not to this fragment.
	             HttpMethod.getRegisterVerificationCode(getActivity(),callBack,param);
			 }
            break;
		case R.id.bind_bt1:
			String mobile = bind_et1.getText().toString().trim();
            String code = code_et.getText().toString().trim();
            // The number is checked before the code, so a bad number hides a missing code.
            if (TextUtils.isEmpty(mobile) || !VerificationUtil.checkMobile(mobile)) {
				Utils.showToast(getActivity(), "请输入正确的手机号码");
			 }else{
				 if (TextUtils.isEmpty(code)){
					 Utils.showToast(getActivity(), "请输入验证码");
				 }else{
					 BindPhoneParam param = new BindPhoneParam();
		             param.setMobile(mobile);
		             param.setCode(code);
		             HttpMethod.bindMobile(getActivity(),callBack,param);
				 }
			 }
			break;
	  }
    }

	/**
	 * Fields are nulled so startTimer always builds new objects; a cancelled Timer or TimerTask
	 * cannot be scheduled again.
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
	 * Any running timer and task are cancelled first; two live tasks would each post a tick every
	 * second and halve the countdown.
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
		if (mTimer != null && mRefreshTask != null) {
			// First tick at once, then every 1000 ms; each tick posts message 0 to mHandler.
			mTimer.schedule(mRefreshTask, 0, 1000);
		}
	}

	/**
	 * The dialog is created lazily and reused until stopProgressDialog clears it.
	 */
	private void startProgressDialog() {
		if (progressDialog == null) {
			progressDialog = GlobalProgressDialog.createDialog(getActivity());
			progressDialog.setMessage("正在加载中...");
		}
		progressDialog.show();
	}

	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Cleared so the next start creates a new dialog.
			progressDialog = null;
		}
	}
	
	/**
	 * Timer ticks arrive from the timer's background thread, and this handler applies them on its
	 * looper thread, where the button can be touched.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				String result;
				JSONObject json;
				switch (msg.what) {
				case -1:
					// For code -1, obj is an Integer string resource id set by callBack.
					Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
					break;
				case 0:
					// Trace: the first tick takes 60 to 59, shows "59秒后可重新获取" and disables the
					// button. After 60 ticks INTERVAL is 0, and the next tick resets it,
					// re-enables the button and stops the timer.
					if (INTERVAL > 0) {
						INTERVAL--;
						code_bt.setText(INTERVAL + "秒后可重新获取");
						if (INTERVAL == 59) {
							code_bt.setClickable(false);
						}
					} else {
						INTERVAL = 60;
						code_bt.setText("点击重新获取");
						code_bt.setClickable(true);
						stopTimer();
					}
					break;
				case 400107:
					result = (String) msg.obj;
					try {
						json = new JSONObject(result);
						if ("0".equals(json.get("Error"))) {
							// The countdown starts only after the server accepts the code request,
							// not when the button is pressed.
							startTimer();
						} else {
							int intRid = Utils.getErrorResId(getActivity(), json
									.getString("Error"));
							Utils.showErrorDialog(getActivity(), intRid);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 400110:
					result = (String) msg.obj;
					try {
						json = new JSONObject(result);
						if ("0".equals(json.get("Error"))) {
							Toast.makeText(getActivity(), "绑定成功", Toast.LENGTH_SHORT).show();
							// Closes the host activity once the bind succeeds.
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
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Shared by both requests; onSuccess routes by tag, and every failure becomes a -1 message
	 * with a generic error string.
	 */
	HttpResponseCallBack callBack = new HttpResponseCallBack() {

		@Override
		public void onSuccess(String result, String httpTag) {
			try {
				if(httpTag.equals("400107")){
					mHandler.sendMessage(mHandler.obtainMessage(400107, 0, 0, result));
				}else if(httpTag.equals("400110")){
					mHandler.sendMessage(mHandler.obtainMessage(400110, 0, 0, result));
				}
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendMessage(mHandler
						.obtainMessage(-1,
								Integer.valueOf(R.string.response_server_error)));
			}
		}

		@Override
		public void onFailure(Exception e, String httpTag) {
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					Integer.valueOf(R.string.appServerErrorFail)));
		}

		@Override
		public void onFinish(int result, String httpTag) {
			// Runs after each request ends, whatever the outcome, so any progress dialog is
			// closed.
			stopProgressDialog();
		}
	};
	
	/**
	 * Runs on the Timer thread, so it only posts a message and never touches views.
	 */
	class RefreshHotSearhWordTask extends TimerTask {
		public void run() {
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
	}
}
