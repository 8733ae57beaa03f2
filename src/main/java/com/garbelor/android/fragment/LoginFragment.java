/*
 * Phone-and-password login screen, with links to registration, password recovery and WeChat or
 * Weibo sign-in. A login click checks the input, sends the request through HttpMethod.Login with
 * this fragment as the callback, and shows a progress dialog. The network callbacks post the
 * outcome to mHandler. On success, mHandler parses the JSON, stores the client id and key in
 * Shared, and closes the host activity. The "passwordFile" preferences keep each submitted mobile
 * number as a key and feed the phone field's dropdown suggestions.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.Activity.WBAuthActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.LoginByPWParam;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.MD5Util;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.uitls.VerificationUtil;
import com.garbelor.utils.imageutil.ImageTool;
import com.garbelor.widget.GlobalProgressDialog;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class LoginFragment extends Fragment implements View.OnClickListener,
		HttpResponseCallBack {

	/**
	 * WeChat API handle, created and registered in InitViews and used only by the WeChat button.
	 */
	private IWXAPI api;
	private AutoCompleteTextView TelephoneEditxt;
	private EditText passwordEdittxt;
	private TextView goRegister, findPassword;

	private Button LoginBtn;
	private ImageView headImageView;
	private ImageView closeImageView;

	private ImageView weixinImageView;
	private ImageView weiboImageView;

	private View view;
	/**
	 * Created lazily by startProgressDialog and set back to null by stopProgressDialog, so null
	 * means no dialog is on screen.
	 */
	private GlobalProgressDialog progressDialog = null; // 创建变量

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.login_fragment, container, false);
		InitViews(view);
		return view;
	}

	/**
	 * Keys are the mobile numbers submitted at login; the login click adds one, and the phone
	 * field's dropdown lists all of them.
	 */
	private SharedPreferences sp;

	private void InitViews(View view) {
		TelephoneEditxt = (AutoCompleteTextView) view
				.findViewById(R.id.login_telephone_txt);
		passwordEdittxt = (EditText) view.findViewById(R.id.login_password_txt);
		goRegister = (TextView) view.findViewById(R.id.goregister);
		findPassword = (TextView) view.findViewById(R.id.gofindpassword);
		LoginBtn = (Button) view.findViewById(R.id.login_btn);
		headImageView = (ImageView) view.findViewById(R.id.head_imageview);
		closeImageView = (ImageView) view.findViewById(R.id.close_imageview);

		weixinImageView = (ImageView) view.findViewById(R.id.weixin_imageview);
		weiboImageView = (ImageView) view.findViewById(R.id.weibo_imageview);

		LoginBtn.setOnClickListener(this);
		findPassword.setOnClickListener(this);
		goRegister.setOnClickListener(this);
		closeImageView.setOnClickListener(this);
		weixinImageView.setOnClickListener(this);
		weiboImageView.setOnClickListener(this);
		// Suggestions drop down as soon as one character is typed.
		TelephoneEditxt.setThreshold(1);
		sp = getActivity().getSharedPreferences("passwordFile",
				getActivity().MODE_PRIVATE);
		TelephoneEditxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				// The avatar key is "headimgurl" plus the trimmed phone text, so typing 123 reads
				// key headimgurl123; with no URL stored nothing is loaded and the previous picture
				// stays.
				String headimgurl = Shared.getInstance(getActivity())
						.getString(
								"headimgurl"
										+ TelephoneEditxt.getText().toString()
												.trim(), "");
				if (!"".equals(headimgurl)) {
					ImageTool.setCircleDownloadImage(getActivity(),
							headimgurl, headImageView);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String[] ss = new String[sp.getAll().size()];
				// The adapter is rebuilt from every stored number on each keystroke, so a number
				// saved by a login earlier in this session appears without reopening the screen.
				String[] allUserName = sp.getAll().keySet()
						.toArray(new String[0]);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						getActivity(),
						android.R.layout.simple_dropdown_item_1line,
						allUserName);
				TelephoneEditxt.setAdapter(adapter);
			}
		});
		
		api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID",
				false);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.login_btn:
			String mobile = TelephoneEditxt.getText().toString().trim();
			// Empty input and numbers rejected by VerificationUtil.checkMobile both stop here with
			// a toast, and no request is sent.
			if (TextUtils.isEmpty(mobile) || !VerificationUtil.checkMobile(mobile)) {
				Utils.showToast(getActivity(), "请输入正确的手机号码");
				return;
			}
			String password = passwordEdittxt.getText().toString().trim();
			if(TextUtils.isEmpty(password)){
				Utils.showToast(getActivity(), "密码不能为空");
				return;
			}
			
			LoginByPWParam param = new LoginByPWParam();
			param.setMobile(mobile);
			// The server receives the password after MD5Util.string2MD5, not the typed text.
			param.setPassword(MD5Util.string2MD5(password));
			HttpMethod.Login(getActivity(), this, param);
			startProgressDialog();
			// The number is recorded once the request is sent, before any reply, so a failed login
			// still adds it to the suggestions; commit writes synchronously.
			sp.edit().putString(mobile, "").commit();
			break;
		case R.id.goregister:
			// Opens RegisterFragment in a new BaseActivity and finishes this one, so back does not
			// return to the login screen.
			android.content.Intent intent = FragmentHelper.getFragmentIntent(
					getActivity(), "RegisterFragment",
					RegisterFragment.class.getName(), null, 0,
					0, BaseActivity.class);
			getActivity().startActivity(intent);
			getActivity().finish();
			break;
		case R.id.gofindpassword:
			android.content.Intent intent2 = FragmentHelper.getFragmentIntent(
					getActivity(), "ForgetPassWordFragment",
					ForgetPassWordFragment.class.getName(), null, 0,
					0, BaseActivity.class);
			getActivity().startActivity(intent2);
			getActivity().finish();
			break;
		case R.id.close_imageview:
			getActivity().finish();
			break;
		case R.id.weixin_imageview:
			// The reply to this request does not come back to this fragment, because its activity
			// finishes right after sending.
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_garbelor";
			api.sendReq(req);
			getActivity().finish();
			break;
		case R.id.weibo_imageview:
			// Weibo authorization runs in WBAuthActivity; as with WeChat, this screen closes.
			Intent i = new Intent(getActivity(), WBAuthActivity.class);
			startActivity(i);
			getActivity().finish();

			break;
		default:
			break;
		}
	}

	/**
	 * Handles the UI side of the HTTP callbacks. what -1 carries a string resource id in obj for
	 * an error dialog, and 400101 carries the login reply as a JSON string. It is built without a
	 * Looper argument, so it posts to the looper of the thread that constructs the fragment.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			if (msg.what == -1) {
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				return;
			}
			String result = (String) msg.obj;
			try {
				// Parsing runs before the switch, so a reply that is not JSON only prints a stack
				// trace; the dialog is then closed by onFinish.
				JSONObject json = new JSONObject(result);
				// 判断是否出错
				switch (msg.what) {
				case 400101:
					stopProgressDialog();
					// Success needs Error to equal the string "0". Any other value, including a
					// non-string one, takes the error branch, which maps the Error text to a
					// resource through Utils.getErrorResId.
					if ("0".equals(json.get("Error"))) {
						String ClientId = json.getString("ClientId");
						String ClientKey = json.getString("ClientKey");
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

					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};
	
	/**
	 * 服务器数据返回监听，在此类解析数据，并转发到响应的页面进行处理
	 */
	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			// Only tag 400101 is forwarded, and replies with other tags are dropped. An exception
			// here, such as from a null httpTag, becomes an error dialog through what -1.
			if (httpTag.equals("400101")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						400101, 0,
						0, result));
			} 
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Every failure shows the same generic error, whatever the tag.
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {
		// Closes the dialog after both success and failure.
		stopProgressDialog();
	}

	private void startProgressDialog() {
		// If a dialog is still showing, it is reused instead of a second one being stacked.
		if (this.progressDialog == null) {
			this.progressDialog = GlobalProgressDialog
					.createDialog(getActivity());
			this.progressDialog.setMessage("");
		}

		this.progressDialog.show();
	}

	private void stopProgressDialog() {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
			// Clearing the reference makes the next start build a new dialog for the current
			// activity, and a second stop does nothing.
			this.progressDialog = null;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
