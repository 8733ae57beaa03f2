/*
 * Signs the user in with Weibo single sign-on as soon as it opens. It then uses the token to fetch
 * the Weibo profile and to log in or register with the app server, which returns a client id and
 * key to store. onCreate builds AuthInfo and starts authorize. onActivityResult hands the SSO
 * result to SsoHandler, which reports back through AuthListener. onComplete requests users/show
 * tagged WB_USER_INFO, and callBack maps response tags to handler codes -102 and 400105. The
 * handler turns the profile into a WBParam for loginOrRegisterByWB and, on 400105, saves the
 * credentials. Errors and unknown codes end with finish() rather than a retry.
 */
package com.garbelor.android.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garbelor.R;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.WBParam;
import com.garbelor.uitls.AccessTokenKeeper;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Shared;
import com.garbelor.widget.GlobalProgressDialog;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONObject;

public class WBAuthActivity extends Activity {

	/**
	 * Lazily created by startProgressDialog and cleared by stopProgressDialog. It is passed to
	 * loginOrRegisterByWB as it stands, which may be null.
	 */
	private GlobalProgressDialog progressDialog = null;
	/**
	 * Auth2 授权相关字段
	 * 
	 */
	private AuthInfo mAuthInfo;
	/**
	 * Filled in AuthListener.onComplete from the bundle the SDK returns.
	 */
	private Oauth2AccessToken mAccessToken;
	private SsoHandler mSsoHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wb_auth_activity);

		// The pieces join into one comma-separated permission list with no spaces between entries.
		String WB_SCOPE = "email,direct_messages_read,direct_messages_write,"
				+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
				+ "follow_app_official_microblog," + "invitation_write";
		// 创建微博实例,参数:(上下文, 应用的 APP_KEY,应用的回调页,应用申请的高级权限)
		mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com", WB_SCOPE);
		// The handler must exist before onActivityResult, which forwards the SSO result to it.
		mSsoHandler = new SsoHandler(this, mAuthInfo);
		// 触发weibo授权，并实现sso
		mSsoHandler.authorize(new AuthListener());

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	/**
	 * 处理sso授权回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mSsoHandler != null) {
			// Hands the SSO activity result to the SDK handler, which reports the outcome through
			// the AuthListener given to authorize.
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	class AuthListener implements WeiboAuthListener {
		@Override
		public void onComplete(Bundle values) {
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			// Token and uid are concatenated into the query string without URL encoding.
			String url = "https://api.weibo.com/2/users/show.json?access_token=" + mAccessToken.getToken()
					+ "&uid=" + mAccessToken.getUid();

			// The profile request is sent before the session check, so it goes out even when the
			// token is not valid.
			HttpMethod.getWBUserInfo(getApplicationContext(), callBack, url, null);

			// Only a valid token is persisted.
			if (mAccessToken.isSessionValid()) {
				// 保存 Token
				AccessTokenKeeper.writeAccessToken(WBAuthActivity.this, mAccessToken);
			}
		}

		@Override
		public void onCancel() {

		}

		@Override
		public void onWeiboException(WeiboException e) {
			// Shows the SDK's message, then closes the activity.
			Toast.makeText(WBAuthActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String result;
			switch (msg.what) {
			// msg.obj holds a string resource id, but this path only closes the activity.
			case -1:
				finish();
				break;
			case -102:
				try {
					result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// getString throws when a key is missing; the catch then closes the activity
					// without logging in.
					String uid = json.getString("id");
					String screen_name = json.getString("screen_name");
					String location = json.getString("location");
					String description = json.getString("description");
					String avatar_large = json.getString("avatar_large");
					String gender = json.getString("gender");

					WBParam param = new WBParam();
					param.setUid(uid);
					param.setScreen_name(screen_name);
					param.setLocation(location);
					param.setDescription(description);
					param.setAvatar_large(avatar_large);
					param.setGender(gender);
					// The login response comes back through callBack with tag 400105.
					HttpMethod.loginOrRegisterByWB(getApplicationContext(), callBack, param, progressDialog);
				} catch (Exception e) {
					finish();
				}

				break;
			case 400105:
				try {
					result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// Client id and key are stored only when Error is the String "0".
					if ("0".equals(json.get("Error"))) {
						String ClientId = json.getString("ClientId");
						String ClientKey = json.getString("ClientKey");
						Shared.getInstance(getApplicationContext()).putString("client_id", ClientId);
						Shared.getInstance(getApplicationContext()).putString("client_key", ClientKey);
						finish();
					}
				} catch (Exception e) {
				}
				// Reached whether the login succeeded, failed or did not parse, so the dialog is
				// dismissed and the activity closes in every case.
				stopProgressDialog();
				finish();
				break;
			default:
				finish();
				break;
			}
		};
	};

	private HttpResponseCallBack callBack = new HttpResponseCallBack() {

		@Override
		public void onSuccess(String result, String httpTag) {
			try {
				// Each request tag is mapped to a handler code so the JSON is processed on the
				// main thread.
				if (httpTag.equals("WB_USER_INFO")) {
					mHandler.sendMessage(mHandler.obtainMessage(-102, 0, 0, result));
				} else if (httpTag.equals("400105")) {
					mHandler.sendMessage(mHandler.obtainMessage(400105, 0, 0, result));
				}
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
			}
		}

		@Override
		public void onFinish(int result, String httpTag) {

		}

		@Override
		public void onFailure(Exception error, String httpTag) {
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));

		}
	};

	/**
	 * 显示等待对话框
	 */
	private void startProgressDialog() {
		// Reuses the existing dialog if one is open, so repeated calls show a single instance.
		if (progressDialog == null) {
			progressDialog = GlobalProgressDialog.createDialog(this);
			progressDialog.setMessage("");
		}
		progressDialog.show();
	}

	/**
	 * 关闭等待对话框
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Cleared so the next startProgressDialog creates a fresh dialog.
			progressDialog = null;
		}
	}

}
