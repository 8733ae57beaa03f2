/*
 * Sends a report about one comment, identified by the cid extra of the hosting activity's intent.
 * A submit click needs a stored client_id and non-blank text before it calls
 * HttpMethod.ArticleCommentJuBao. The callbacks pass results to mHandler as Messages. mHandler
 * shows a dialog for -1 messages, or on a successful reply it toasts, clears the field and
 * finishes the activity.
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
import com.garbelor.json.request.ArticleCommentJuBaoParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;

import org.json.JSONObject;

public class JuBaoCommentFragment extends Fragment implements View.OnClickListener, HttpResponseCallBack{

	private EditText jubao_content;
	private Button jubao_bt;
	private ImageButton jubao_ib;
	private ImageView topic_back;
	private String cid;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.jubao_fragment, container, false);
		// Taken from the intent when the view is created. A missing extra leaves cid null, and
		// that null value is sent with the report.
		cid = getActivity().getIntent().getStringExtra("cid");
		
		
		initViews(view);
		
		
		return view;
	}
	
	private void initViews(View view){
		jubao_content = (EditText) view.findViewById(R.id.jubao_content);
		jubao_bt = (Button) view.findViewById(R.id.jubao_bt);
		topic_back = (ImageView) view.findViewById(R.id.topic_back);
		jubao_bt.setOnClickListener(this);
		topic_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// If nothing is stored under client_id, the empty default means the user is not logged in.
		// On a submit click this opens a login prompt instead of sending.
		String clientid = Shared.getInstance(JuBaoCommentFragment.this.getActivity()).getString("client_id", "");
		switch (v.getId()) {
			case R.id.topic_back:
				getActivity().finish();
				break;
			case R.id.jubao_bt:
				if("".equals(clientid)){
					Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
					break;
				}
				// Trimmed text is checked, so whitespace-only input is rejected with a toast.
				String content = jubao_content.getText().toString().trim();
				if(TextUtils.isEmpty(content)){
					Toast.makeText(getActivity(), "请输入举报内容", Toast.LENGTH_SHORT).show();
					break;
				}
				ArticleCommentJuBaoParam jParam = new ArticleCommentJuBaoParam();
				jParam.setCid(cid);
				jParam.setContent(content);
				HttpMethod.ArticleCommentJuBao(getActivity(), this, jParam);
				break;
		default:
			break;
		}
	}
	
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			try {
				// what -1 means failure, and obj is the string resource id to show in an error
				// dialog.
				if (msg.what == -1) {
					Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
					return;
				}
				String result = (String) msg.obj;
				JSONObject json = new JSONObject(result);
				switch (msg.what) {
					case 420151:
						// Success requires Error to be the string "0". Other replies fall through
						// with no feedback.
						if("0".equals(json.get("Error"))){
							Toast.makeText(getActivity(), "举报成功", Toast.LENGTH_SHORT).show();
							jubao_content.setText("");
							getActivity().finish();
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
	
	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			// Forwards only replies tagged 420151 to mHandler. Replies with other tags are not
			// passed on.
			if (httpTag.equals("420151")) {
				mHandler.sendMessage(mHandler.obtainMessage(420151, 0, 0, result));
			} 
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Failures of any request become a -1 message with the appServerErrorFail resource id.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {
	}

}
