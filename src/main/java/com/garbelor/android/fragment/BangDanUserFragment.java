/*
 * Shows a popularity ranking of users fetched from the server, opens a user's detail screen when a
 * row is tapped, and toggles follow state through further requests. onCreateView builds the list
 * and sends the ranking request with this fragment as the HTTP callback. onSuccess does no
 * parsing: it forwards each response string to mHandler with the numeric tag as the message code,
 * and handleMessage parses the JSON and changes the views on the handler's thread. The fields
 * mList, bdParam and holder are shared across these steps, so later tags depend on state left by
 * earlier ones.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.adapter.Bangdan_User_Adapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.BangDanPTUserParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.UserIdParam;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 人气排行榜用户
 */
public class BangDanUserFragment extends Fragment implements
		HttpResponseCallBack,View.OnClickListener {
	/**
	 * List shown by the ListView; the ranking response fills it.
	 */
	private ListView bangdan_user_list;
	private Bangdan_User_Adapter adapter;
	private List<BangDanPTUserParam> mList;
	/**
	 * Reassigned for every parsed row, so after a parse it holds the last user in the response;
	 * onClick and the 400132 branch read their user id from it.
	 */
	private BangDanPTUserParam bdParam;
	/**
	 * Kept from onCreateView so the 400132 branch can inflate a layout later.
	 */
	private LayoutInflater inflater;
	/**
	 * Set only in the 400132 branch; the 400134 and 400133 branches write to its button, so they
	 * need a 400132 message handled first or they throw and the catch in handleMessage swallows
	 * it.
	 */
	private Bangdan_User_Adapter.ViewHolder holder;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater=inflater;
		View view = inflater.inflate(R.layout.bangdan_user_list_fragment, container,
				false);
		bangdan_user_list=(ListView) view.findViewById(R.id.bangdan_user_list);
		// A fresh list per view creation, so rows from an earlier view are not carried over.
		mList=new ArrayList<BangDanPTUserParam>();
		bangdan_user_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long rowId) {
				// The adapter is built from this same mList, so the row position indexes it
				// directly.
				BangDanPTUserParam user=(BangDanPTUserParam) mList.get(position);
				// Builds an intent that hosts DaRenUserDataFragment inside BaseActivity; the
				// tapped user's id is passed as the "userid" extra.
				Intent queryuser = FragmentHelper.getFragmentIntent(getActivity(),"DaRenUserDataFragment",DaRenUserDataFragment.class.getName(),null,0,0,BaseActivity.class);
				queryuser.putExtra("userid", user.getUserid());
				getActivity().startActivity(queryuser);
			}
			
		});
		// Async request; the result comes back through onSuccess or onFailure on this fragment.
		HttpMethod.getBangDanPTuser(this.getActivity(), this);
		return view;
	}

	@Override
	public  void onSuccess(String result, String httpTag) {
		try {
			// Tags are matched as strings and re-sent under the same number as the message code;
			// unknown tags are dropped.
			if(httpTag.equals("400145")){
				mHandler.sendMessage(mHandler.obtainMessage(400145, 0, 0, result));
			}else if(httpTag.equals("400132")){
				mHandler.sendMessage(mHandler.obtainMessage(400132, 0, 0, result));
			}else if(httpTag.equals("400134")){
				mHandler.sendMessage(mHandler.obtainMessage(400134, 0, 0, result));
			}else if(httpTag.equals("400133")){
				mHandler.sendMessage(mHandler.obtainMessage(400133, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Error messages carry a string resource id as obj instead of a response body.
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
		
	}
	/**
	 * Runs on the looper of the thread that created the fragment, so view updates here stay off
	 * the network callback thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				String result;
				JSONObject jsonObject;
				switch (msg.what) {
				case 400145:
					result = (String) msg.obj;
					jsonObject = new JSONObject(result);
					// Success needs Error to be the JSON string "0"; a numeric 0 would be an
					// Integer and fail this equals.
					if ("0".equals(jsonObject.get("Error"))) {
						// With no result0 array the list and adapter are left as they were and
						// nothing is shown.
						if(jsonObject.has("result0")){
							JSONArray data = jsonObject.getJSONArray("result0");
							// Each field is read with getString, which throws on a missing key;
							// rows added before that stay in mList, but the adapter is not set
							// because the catch below ends the message.
							for (int i = 0; i < data.length(); i++) {
					             JSONObject obj = data.getJSONObject(i);
					             String id = obj.getString("userid");
					             String name = obj.getString("nickname");
					             String url = obj.getString("headimgurl");
					             String signature=obj.getString("signature");
					             String isub=obj.getString("isub");
					             bdParam=new BangDanPTUserParam();
					             bdParam.setHeadimgurl(url);
					             bdParam.setIsub(isub);
					             bdParam.setNickname(name);
					             bdParam.setSignature(signature);
					             bdParam.setUserid(id);
					             mList.add(bdParam);
				            }
							// A new adapter is built on every ranking response, with this fragment
							// passed in as its third argument.
							adapter=new Bangdan_User_Adapter(getActivity(), mList,BangDanUserFragment.this);
						    bangdan_user_list.setAdapter(adapter);
				    		adapter.notifyDataSetChanged();
						}
						
					} else {
						// Maps the server's error code to a string resource for the dialog.
						int intRid = Utils.getErrorResId(getActivity(), jsonObject
								.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
					break;
				case 400132:
					// Inflated with no parent; the holder keeps this view's button, and the 400134
					// and 400133 branches change that button.
					View view = inflater.inflate(R.layout.bangdan_user_fragment, null);
					holder = new Bangdan_User_Adapter.ViewHolder();
					holder.bangdan_user_items_bt = (TextView) view.findViewById(R.id.bangdan_user_items_bt);
					result = (String) msg.obj;
					jsonObject = new JSONObject(result);
					if ("0".equals(jsonObject.get("Error")) && jsonObject.has("result0")) {
						JSONObject userObj = jsonObject.getJSONObject("result0");
						String isub = userObj.getString("isub");
						// The user id for both possible requests comes from bdParam, the last row
						// of the ranking parse.
						if (isub != null) {
							isub = isub.trim();
							UserIdParam userParam = new UserIdParam();
							userParam.setUserid(bdParam.getUserid());
							UserIdParam gzParam = new UserIdParam();
							gzParam.setUserid(bdParam.getUserid());
							// "0" means the user is not followed yet
							if (isub.equals("0")) {
								holder.bangdan_user_items_bt.setText("关注");
								holder.bangdan_user_items_bt.setBackgroundResource(R.drawable.group_guanzhu_bt);
								// Sends a follow request; its reply is expected under tag 400134.
								HttpMethod.guanZhuUser(getActivity(), BangDanUserFragment.this, gzParam);
							} else {
								holder.bangdan_user_items_bt.setText("已关注");
								holder.bangdan_user_items_bt.setBackgroundColor(Color.GRAY);
								// Sends an unfollow request; its reply is expected under tag
								// 400133.
								HttpMethod.abolishGuanZhu(getActivity(), BangDanUserFragment.this, userParam);
							}
						}
					}
					break;
				case 400134:
					result = (String) msg.obj;
					jsonObject = new JSONObject(result);
					if ("0".equals(jsonObject.get("Error"))) {
						holder.bangdan_user_items_bt.setText("已关注");
						holder.bangdan_user_items_bt.setBackgroundResource(R.drawable.group_quxiao_bt);						
					}
					break;
				case 400133:
					result = (String) msg.obj;
					jsonObject = new JSONObject(result);
					if ("0".equals(jsonObject.get("Error"))) {
						holder.bangdan_user_items_bt.setText("关注");
						holder.bangdan_user_items_bt.setBackgroundResource(R.drawable.group_guanzhu_bt);						
					}
					break;

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Only the per-row button id is handled here; clicks from other views do nothing.
	 */
	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch(id){
			case R.id.bangdan_user_items_bt:
				UserIdParam mParam=new UserIdParam();
				mParam.setUserid(bdParam.getUserid());
				// Fetches basic info for the user in bdParam; the 400132 branch then reads isub
				// from the reply and decides whether to follow or unfollow.
				HttpMethod.getUserBasicInfo(getActivity(), this, mParam);
			break;
		}
	}
																							
}
