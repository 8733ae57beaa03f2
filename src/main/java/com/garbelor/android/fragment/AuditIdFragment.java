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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.Activity.MainActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.UploadVoideParam;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;

import org.json.JSONObject;

public class AuditIdFragment extends Fragment implements HttpResponseCallBack,View.OnClickListener{
	private LinearLayout shenheLayout;   //审核布局
	private LinearLayout shenhezhongLayout; //审核中的布局
	private LinearLayout shenhefailLayout; //审核失败的布局
	
	private Button upload_voide_bt;  //上传视频按钮
	private EditText upload_voide_et1;//视频名称编辑框；
	private EditText upload_voide_et2;//视频路劲编辑框
	private UploadVoideParam param;  //上传视频的实体
	
	private LinearLayout  reproduced_bt ;//转载的按钮
	private LinearLayout  original_bt;//原创的按钮
	
	private ImageView shipinku_iv2;//选中的转载的图片
	private ImageView shipinku_iv1;//选中的原创的图片
	private GlobalProgressDialog progressDialog = null;
	private String isOriginal="reproduced";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view= inflater.inflate(R.layout.audit_id_fragment, container, false);
		back_audit = (ImageButton)view.findViewById(R.id.back_audit);
		shenheLayout = (LinearLayout)view.findViewById(R.id.shenhe_layout);  //审核布局
		shenhezhongLayout = (LinearLayout)view.findViewById(R.id.shenhezhong_layout); //审核中的布局
		shenhefailLayout = (LinearLayout)view.findViewById(R.id.shenhefail_layout); //审核失败的布局
		upload_voide_bt = (Button)view.findViewById(R.id.upload_voide_bt);
		upload_voide_et1=(EditText)view.findViewById(R.id.upload_voide_et1);
		upload_voide_et2=(EditText)view.findViewById(R.id.upload_voide_et2);
		reproduced_bt=(LinearLayout)view.findViewById(R.id.reproduced_bt);
		original_bt=(LinearLayout)view.findViewById(R.id.original_bt);
		shipinku_iv2 = (ImageView)view.findViewById(R.id.shipinku_iv2);
		shipinku_iv1 = (ImageView)view.findViewById(R.id.shipinku_iv1);
		reproduced_bt.setOnClickListener(this); 
		original_bt.setOnClickListener(this);
		back_audit.setOnClickListener(this);
		upload_voide_bt.setOnClickListener(this);
		shipinku_iv2.setOnClickListener(this);
		shipinku_iv1.setOnClickListener(this);
		// The status request is sent before the view is returned, so until its answer is handled
		// the screen shows whatever visibility the inflated layout sets.
		HttpMethod.checkAuthentication(getActivity(), this);
		return view;
	}

	/**
	 * Declared here but assigned in onCreateView and read in onClick.
	 */
	private ImageButton back_audit;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//上传视频按钮
		case R.id.upload_voide_bt:
			// The name is checked before the path, so if both fields are empty only the name
			// prompt is shown; trimming makes whitespace-only input count as empty.
			String name = upload_voide_et1.getText().toString().trim();
			if(!TextUtils.isEmpty(name)){
				String location = upload_voide_et2.getText().toString().trim();
				if(!TextUtils.isEmpty(location)){
					// A new parameter object is built for each submit, so a failed earlier attempt
					// leaves nothing behind.
					param = new UploadVoideParam();
					param.setTitle(name);
					param.setVideourl(location);
					param.setCopyright_type(isOriginal);
					HttpMethod.submitAuthentication(getActivity(), this, param);
					startProgressDialog();
				}else{
					Toast.makeText(getActivity(), "请输入正确的视频路劲", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(getActivity(), "请输入视频的名称", Toast.LENGTH_SHORT).show();
			}
			break;
		//返回按钮
		case R.id.back_audit:
			Intent back = new Intent(getActivity(),MainActivity.class);
			getActivity().startActivity(back);
			// Finishing the host activity after starting MainActivity keeps this screen off the
			// back stack.
			getActivity().finish();
			break;
		//原创按钮
		case R.id.original_bt:
			// The two image backgrounds act as a radio pair: picking one gives it the selected
			// drawable and resets the other.
			shipinku_iv2.setBackgroundResource(R.drawable.dislodge_group);
			shipinku_iv1.setBackgroundResource(R.drawable.dislodge_group_selected);
			isOriginal = "original";
			break;	
		case R.id.reproduced_bt:
			shipinku_iv1.setBackgroundResource(R.drawable.dislodge_group);
			shipinku_iv2.setBackgroundResource(R.drawable.dislodge_group_selected);
			isOriginal="reproduced";
			break;
	
		default:
			break;		
		}
	}
	/**
	 * The field is cleared after dismissing, so a second call does nothing and the next
	 * startProgressDialog builds a fresh dialog.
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
	 * The Handler binds to the looper of the thread that builds the fragment; msg.obj carries the
	 * raw response string.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Posted by onFailure or by an exception in onSuccess; the obj sent with it is not
			// read here, and the null check skips the toast once the fragment is detached.
			case -1:
				if (getActivity() != null) {
					Toast.makeText(getActivity(),
							"上传失败,请重新上传", Toast.LENGTH_SHORT).show();
				}
				break;
			case 400146:	//获取视频审核的状态
				stopProgressDialog();
				String result;
				try {
					result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// get throws when "Error" is absent, which lands in the catch; "0".equals
					// matches only a JSON string "0", so a numeric 0 goes to the error branch
					// instead.
					Object error = json.get("Error");
					if ("0".equals(error)) {   //如果值为“0”
						if(json.has("result0")){   //如果json对象中有result0这个值
							String result0 = json.getString("result0");
							// result0 is parsed a second time as its own JSON object; getString
							// also returns the text of a nested object, so either form parses.
							JSONObject js = new JSONObject(result0);
							String status = js.getString("status").trim();
							//如果为1，已认证
							if("1".equals(status)){
								// Status "1" opens VideoKuFragment inside BaseActivity and
								// finishes this activity.
								Intent shipingku = FragmentHelper.getFragmentIntent(getActivity(), "VideoKuFragment",
										VideoKuFragment.class.getName(), null, 0, 0,BaseActivity.class);
								getActivity().startActivity(shipingku);
								getActivity().finish();
							//如果为2，审核中	
							}else if("2".equals(status)){
								// Status "2" shows only the in-review layout and "3" only the
								// failed layout; other values leave the layouts as they are.
								shenheLayout.setVisibility(View.GONE);
								shenhezhongLayout.setVisibility(View.VISIBLE);
								shenhefailLayout.setVisibility(View.GONE);
							//如果为3，审核失败
							}else if("3".equals(status)){
								shenheLayout.setVisibility(View.GONE);
								shenhezhongLayout.setVisibility(View.GONE);
								shenhefailLayout.setVisibility(View.VISIBLE);
							}else if("1".equals(status)){
								shenheLayout.setVisibility(View.VISIBLE);
								shenhezhongLayout.setVisibility(View.GONE);
								shenhefailLayout.setVisibility(View.GONE);
							}
						}
					} else if (json.has("Error")) {
						// A non-"0" code is mapped to a string resource by Utils and shown in a
						// dialog.
						int resid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), resid);
					}
				} catch (Exception e) {
					// Parse errors are only printed; the dialog was already stopped at the top of
					// the case.
					e.printStackTrace();
				}
				break;
			case 400147:// 提交申请的结果
				stopProgressDialog();
				String result0;
				try {
					result0 = (String) msg.obj;
					JSONObject json = new JSONObject(result0);
					Object error = json.get("Error");
					if ("0".equals(error)) {   //如果值为“0”
						// On acceptance the host activity is finished right after the toast,
						// leaving the screen.
						Toast.makeText(getActivity(),
								"上传成功,等待审核", Toast.LENGTH_SHORT).show();
						getActivity().finish();

					} else if (json.has("Error")) {
						int resid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), resid);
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
	public void onSuccess(String result, String httpTag) {
		try{
			// Tags other than these two are ignored. A null tag throws here and becomes a -1
			// message.
			if(httpTag.equals("400147")){
				mHandler.sendMessage(mHandler.obtainMessage(400147,0,0,result));
			}else if(httpTag.equals("400146")){
				mHandler.sendMessage(mHandler.obtainMessage(400146,0,0,result));
			}
		}catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(
							 -1,R.string.response_server_error));
		}
		
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Any request failure posts -1; the dialog is closed separately in onFinish.
		mHandler.sendMessage(mHandler.obtainMessage(
				 -1,R.string.appServerErrorFail));
		
	}

	@Override
	public void onFinish(int result, String httpTag) {
		// Runs for both outcomes, and because stopProgressDialog does nothing once the field is
		// null, the extra call in handleMessage is harmless.
		stopProgressDialog();
		
	}
	
}
