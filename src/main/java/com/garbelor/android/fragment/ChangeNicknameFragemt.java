/*
 * Screen for editing the user's nickname. The field is prefilled from the activity intent's
 * "nickname" extra, and the done button sends the trimmed text to the server. The reply comes back
 * through the HTTP callbacks, which post to mHandler. On an Error of "0" the activity returns a
 * result intent carrying the new name under "content" and finishes; otherwise a toast is shown.
 * The back button opens SettingActivity and finishes without setting a result.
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
import com.garbelor.json.request.ChangeNicknameparam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.uitls.HttpResponseCallBack;

import org.json.JSONObject;

public class ChangeNicknameFragemt extends Fragment implements View.OnClickListener, HttpResponseCallBack {

	private ImageButton nickname_bt;					//返回
	private EditText nickname_et;						//昵称
	private Button nickname_bt2;						//完成

	private ChangeNicknameparam param;
	
	/**
	 * Passed to setResult as the result code and not used to start anything.
	 */
	private int requestCode = 1;

	/**
	 * Prepared by the done click and read only when the success reply arrives.
	 */
	private Intent resultIntent;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View  view = inflater.inflate(R.layout.nicknamefragemtn, null);
		initViews(view);

		return view;
	}

	/**
	 * 初始化
	 */
	private void initViews(View view) {

		nickname_bt = (ImageButton) view.findViewById(R.id.nickname_bt);
		nickname_et = (EditText) view.findViewById(R.id.nickname_et);
		nickname_bt2 = (Button) view.findViewById(R.id.nickname_bt2);

		nickname_bt.setOnClickListener(this);
		nickname_bt2.setOnClickListener(this);

		// Read from the host activity's intent, so the caller must put the current name under
		// "nickname".
		String nickname = getActivity().getIntent().getStringExtra("nickname");
		nickname_et.setText(nickname);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {

		int id = v.getId();

		switch (id) {

		case R.id.nickname_bt:		//返回

			Intent intent = new Intent(getActivity(), com.garbelor.android.Activity.SettingActivity.class);		

			getActivity().startActivity(intent);
			getActivity().finish();

			break;

		case R.id.nickname_bt2:			//完成

			Intent result = new Intent(getActivity(), com.garbelor.android.Activity.SettingActivity.class);	
			
			// The same trimmed text goes into the result extra and into the request.
			String content = nickname_et.getText().toString().trim();

			result.putExtra("content", content);

			String name = nickname_et.getText().toString().trim();
			
			param = new ChangeNicknameparam();
			
			param.setNickname(name);
			
			// The intent is kept rather than returned now, so the caller gets the new name only
			// after the server accepts it.
			resultIntent = result;

			HttpMethod.editNickname(getActivity(),this ,param);

			break;

		default:

			break;
		}
	}
	

	
	@Override
	public void onSuccess(String result, String httpTag) {
		try {
            // Only the nickname tag is forwarded. The raw JSON is parsed later on the handler's
            // thread.
            if (httpTag.equals("400113")) { //修改昵称
                mHandler.sendMessage(mHandler.obtainMessage(
                        400113,
                        0, 0, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendMessage(mHandler.obtainMessage(-1,Integer.valueOf(R.string.response_server_error)));
        }
	}

	@Override
	public void onFailure(Exception paramException, String httpTag) {
		
		mHandler.sendMessage(mHandler.obtainMessage(-1, Integer.valueOf(R.string.appServerErrorFail)));
	}

	@Override
	public void onFinish(int statusCode, String httpTag) {
	}
	
	
	   private Handler mHandler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            // Messages that arrive after the fragment has left its activity are dropped, since
	            // every branch needs the activity.
	            if (getActivity() == null) {
	                return;
	            }
	            try {
	            	
	                switch (msg.what) {
	                case 400113:   // 修改昵称
	                	String result = (String) msg.obj;

			            JSONObject json = new JSONObject(result);
	                    if ("0".equals(json.get("Error"))) {
	                        	
                        	Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();

                        	getActivity().setResult(requestCode, resultIntent);

                        	getActivity().finish();

	                    }else{
	                       	Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
	                    }

	                    break;
	                case -1:
	                	// msg.obj is a string resource id here, so this makeText overload loads
	                	// the text from resources.
	                	Toast.makeText(getActivity(), (Integer) msg.obj, Toast.LENGTH_SHORT).show();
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
