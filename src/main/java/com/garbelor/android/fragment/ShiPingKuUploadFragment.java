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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garbelor.R;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.UploadVoideParam;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;

import org.json.JSONObject;

/**
 * 个人中心页面上传视频
 */
public class ShiPingKuUploadFragment extends Fragment implements
		HttpResponseCallBack, View.OnClickListener {
	private ImageButton back_personal;
	private Button upload_voide_bt;
	private EditText upload_voide_et1;
	private EditText upload_voide_et2;
	private GlobalProgressDialog progressDialog = null;
	private LinearLayout reproduced_bt;
	private LinearLayout original_bt;
	private ImageView shipinku_iv2;
	private ImageView shipinku_iv1;
	private UploadVoideParam param;
	private String isOriginal = "reproduced";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shipinku_upload, container, false);
		initViews(view);
		return view;
	}

	/**
	 * Must run before any click can arrive, because onClick and the handler use these fields
	 * without null checks.
	 */
	private void initViews(View view) {
		back_personal = (ImageButton) view.findViewById(R.id.back_personal);
		upload_voide_bt = (Button) view.findViewById(R.id.upload_voide_bt);
		upload_voide_et1 = (EditText) view.findViewById(R.id.upload_voide_et1);
		upload_voide_et2 = (EditText) view.findViewById(R.id.upload_voide_et2);
		reproduced_bt = (LinearLayout) view.findViewById(R.id.reproduced_bt);
		original_bt = (LinearLayout) view.findViewById(R.id.original_bt);
		shipinku_iv2 = (ImageView) view.findViewById(R.id.shipinku_iv2);
		shipinku_iv1 = (ImageView) view.findViewById(R.id.shipinku_iv1);
		reproduced_bt.setOnClickListener(this);
		original_bt.setOnClickListener(this);
		back_personal.setOnClickListener(this);
		upload_voide_bt.setOnClickListener(this);
		shipinku_iv2.setOnClickListener(this);
		shipinku_iv1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.original_bt:
			// For original, the second image loses the selected background and the first gains it;
			// the reproduced case does the reverse, so one image of the pair shows selected after
			// either tap.
			shipinku_iv2.setBackgroundResource(R.drawable.dislodge_group);
			shipinku_iv1
					.setBackgroundResource(R.drawable.dislodge_group_selected);
			isOriginal = "original";
			break;
		case R.id.reproduced_bt:
			shipinku_iv1.setBackgroundResource(R.drawable.dislodge_group);
			shipinku_iv2
					.setBackgroundResource(R.drawable.dislodge_group_selected);
			isOriginal = "reproduced";
			break;
		case R.id.upload_voide_bt:
			// The title is checked before the location, so with both fields blank only the title
			// prompt appears; because of trim, input made only of spaces counts as empty.
			String name = upload_voide_et1.getText().toString().trim();
			if (!TextUtils.isEmpty(name)) {
				String location = upload_voide_et2.getText().toString().trim();
				if (!TextUtils.isEmpty(location)) {
					param = new UploadVoideParam();
					param.setTitle(name);
					param.setVideourl(location);
					param.setCopyright_type(isOriginal);
					// The request is sent before the dialog is shown; its outcome comes back
					// through onSuccess or onFailure, and then onFinish.
					HttpMethod.UploadVideo(getActivity(), this, param);
					startProgressDialog();
				} else {
					Toast.makeText(getActivity(), "请输入正确的视频路劲",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getActivity(), "请输入视频的名称",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.back_personal:
			getActivity().finish();
			break;
		default:
			break;

		}
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		System.out.println(result);
		try {
			// Only tag 410123 is forwarded, and any other tag is dropped; the raw response text
			// travels as the message object and is parsed later in handleMessage.
			if (httpTag.equals("410123")) {// 上传视频
				mHandler.sendMessage(mHandler.obtainMessage(410123, 0, 0,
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
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));

	}

	@Override
	public void onFinish(int result, String httpTag) {
		// Closes the dialog whether the request succeeded or failed.
		stopProgressDialog();
	}

	/**
	 * The field is nulled after dismissing, so a second call does nothing and startProgressDialog
	 * builds a fresh dialog next time; this happens when the 410123 branch and then onFinish both
	 * call it.
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private void startProgressDialog() {
		if (progressDialog == null) {
			progressDialog = GlobalProgressDialog.createDialog(getActivity());
			progressDialog.setMessage("");
		}
		progressDialog.show();
	}

	/**
	 * The anonymous Handler is created with the fragment, so its messages run on the looper of the
	 * thread that constructed it.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The resource id carried in msg.obj is not read here, and every failure shows the
			// same fixed toast.
			case -1:
				Toast.makeText(getActivity(), "上传失败,请重新上传",
						Toast.LENGTH_SHORT).show();
				break;
			case 410123:
				stopProgressDialog();
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// The comparison is against the string "0", so an Error value parsed as a
					// number does not match and goes to the error branch, where getString turns it
					// into text for the lookup.
					if ("0".equals(json.get("Error"))) {
						Toast.makeText(getActivity(), "上传成功,等待审核",
								Toast.LENGTH_SHORT).show();
						getActivity().finish();
					} else {
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			default:
				break;
			}
		};
	};
}
