/*
 * Screen for changing the password, with three fields for the old password, the new one and its
 * confirmation. The confirm button checks, in order, that each field is filled and that the two
 * new entries match, and shows a toast for the first failure. Only then are the MD5 hashes of the
 * old and confirmed passwords sent. The reply reaches mHandler through the HTTP callbacks. There,
 * Error "0" shows success and closes the activity, and any other code is reported as a wrong old
 * password.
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
import com.garbelor.json.request.ChangePasswordparam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.MD5Util;
import com.garbelor.uitls.Utils;

import org.json.JSONObject;

/**
 * 修改密码
 */
public class ChangePassFragment extends Fragment implements View.OnClickListener,HttpResponseCallBack {

	private EditText change_et1,change_et2,change_et3;									//修改密码
	private ImageButton change_imagbt;
	private ImageView topic_back;														//返回
	private Button change_bt;															//确认按钮
		

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
 
		View  view = inflater.inflate(R.layout.change_pass_fragment, null);
		
		initViews(view);
			
		return view;
	}

	private void initViews(View view) {
		
		change_et1 = (EditText)view.findViewById(R.id.change_et1);				//旧密码
		change_et2 = (EditText)view.findViewById(R.id.change_et2); 				//新密码
		change_et3 = (EditText)view.findViewById(R.id.change_et3); 				//确认新密码

		topic_back = (ImageView)view.findViewById(R.id.topic_back);				//返回
		change_bt = (Button)view.findViewById(R.id.change_bt);					//确认
		
		topic_back.setOnClickListener(this);				
		change_bt.setOnClickListener(this);			
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		
		switch (id) {
		case R.id.topic_back:
				
			getActivity().finish();
			
			break;
			
		case R.id.change_bt:
			
			String oldPwd = change_et1.getText().toString().trim();
			String newPwd = change_et2.getText().toString().trim();
			String newpass = change_et3.getText().toString().trim();
			
			// Both hashes are computed before validation. The confirmation field is the one
			// hashed, and it equals the new password whenever a request is sent.
			String MDoldPwd = MD5Util.string2MD5(oldPwd);
			String MDnewPwd = MD5Util.string2MD5(newpass);
			
            // Example: old "a", new "b" and confirm "c" pass the three empty checks, then stop at
            // the mismatch toast without sending a request.
            if (!TextUtils.isEmpty(oldPwd)) {
 
                if (!TextUtils.isEmpty(newPwd)) {
        
	                 if (!TextUtils.isEmpty(newpass)) {
                                	 
                		 if(newPwd.equals(newpass)){ //判断两个新密码是否相同
                			 
                			ChangePasswordparam mParams = new ChangePasswordparam();
		                    
							mParams.setOldpassword(MDoldPwd);
							mParams.setNewpassword(MDnewPwd);

							// The result returns through onSuccess or onFailure, and only tag
							// "400108" is acted on.
							HttpMethod.ChangeoriginalPassword(getActivity(), this, mParams);
                		 }else{
                			Toast.makeText(getActivity(), "两次输入的密码不一致", Toast.LENGTH_SHORT).show(); 
                		 }
	                 }else{
	                	 Toast.makeText(getActivity(), "请确认新密码", Toast.LENGTH_SHORT).show();
	                 }
                  }else{
                	 Toast.makeText(getActivity(), "请输入新密码", Toast.LENGTH_SHORT).show();
                  }
			
            }else{
            	Toast.makeText(getActivity(), "请输入旧密码", Toast.LENGTH_SHORT).show();
            }
			break;

			
		default:
			break;
		}
	}
   
	
	@Override
	public void onSuccess(String result, String httpTag) {
		
		System.out.println(result);
		try {
            // The raw JSON is forwarded as the message object and parsed on the handler's thread.
            if (httpTag.equals("400108")) { //修改密码
                mHandler.sendMessage(mHandler.obtainMessage(
                        400108,
                        0, 0, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendMessage(mHandler.obtainMessage(-1,Integer.valueOf(R.string.response_server_error)));
        }
		
	}

	@Override
	public void onFailure(Exception paramException, String httpTag) {
		
		// Any request failure becomes what -1, with a string resource id for the error dialog.
		mHandler.sendMessage(mHandler.obtainMessage(-1, Integer.valueOf(R.string.appServerErrorFail)));
	}

	@Override
	public void onFinish(int statusCode, String httpTag) {
	}
	
	
	   private Handler mHandler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            try {
	            	
	                switch (msg.what) {
	                case -1:
	                    // msg.obj is the string resource id placed by onSuccess or onFailure.
	                    Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
	                    break;
	                case 400108:   // 修改密码
	                	String result = (String) msg.obj;

			            JSONObject json = new JSONObject(result);
	                    // Any Error other than the JSON string "0", including a numeric 0, is
	                    // shown as a wrong old password.
	                    if ("0".equals(json.get("Error"))) {
	                        	
                        	Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                        		
                        	// Closing the activity ends the flow, and no result is set for the
                        	// caller.
                        	getActivity().finish();
                        		
	                    }else{
	                       	Toast.makeText(getActivity(), "您的旧密码有误", Toast.LENGTH_SHORT).show();
	                    }

	                    break;
	                default:
	                    break;
	                }
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	    };
	
}
