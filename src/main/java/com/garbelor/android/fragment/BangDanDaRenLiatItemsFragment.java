/*
 * Loads a ranked list of users from the server into a ListView and opens a user-detail screen when
 * a row is tapped. onCreateView binds the adapter to an empty list and calls
 * HttpMethod.getBangDanDRuser. The response string reaches onSuccess, is forwarded to mHandler
 * under tag "400144", and is parsed into BangDanDRUserParam objects. These are appended to the
 * same list the adapter holds, and the adapter is then refreshed.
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
import android.widget.AdapterView;
import android.widget.ListView;

import com.garbelor.R;
import com.garbelor.adapter.Bangdan_DaRen_Adapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.BangDanDRUserParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BangDanDaRenLiatItemsFragment extends Fragment  implements HttpResponseCallBack {

	private ListView bangdan_user_lits_items;
	private Bangdan_DaRen_Adapter   adapter;
	private List<BangDanDRUserParam> list;
	private BangDanDRUserParam param;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bangdan_list_fragment, null);
		bangdan_user_lits_items = (ListView)view.findViewById(R.id.bangdan_user_lits_items);
		
		// The adapter keeps this same list instance, and the handler appends to it, so
		// notifyDataSetChanged shows the new rows; assigning a new list would leave the adapter on
		// the old one.
		list = new ArrayList<BangDanDRUserParam>();
		adapter = new Bangdan_DaRen_Adapter(getActivity(), list);
		bangdan_user_lits_items.setAdapter(adapter);
		bangdan_user_lits_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
				// 用户的数据
				BangDanDRUserParam user = list.get(arg2);
				// The clicked position indexes the shared list, and that row's userid is passed as
				// the "userid" extra to DaRenUserDataFragment.
				Intent queryuser = FragmentHelper.getFragmentIntent(
						getActivity(), "DaRenUserDataFragment",
						DaRenUserDataFragment.class.getName(), null, 0, 0, BaseActivity.class);
				queryuser.putExtra("userid", user.getUserid());
				getActivity().startActivity(queryuser);
				
			}
		});
		adapter.notifyDataSetChanged();
		// The request is sent only after the adapter is attached, so parsed rows always have a
		// list to land in.
		HttpMethod.getBangDanDRuser(getActivity(), this);
		return view;
	}
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 400144: // 榜单达人用户列表
				try {
					String result = (String) msg.obj;

					JSONObject jsonObject = new JSONObject(result);

					Object error = jsonObject.get("Error");
					if ("0".equals(error)) {
						if (jsonObject.has("result0")) {
							// getJSONArray throws if result0 is not an array, and the catch below
							// only prints it.
							JSONArray data = jsonObject.getJSONArray("result0");
							for (int i = 0; i < data.length(); i++) {

								// getString throws on any missing key, ending the loop: rows added
								// before the bad item stay in the list, but notifyDataSetChanged
								// is skipped.
								JSONObject obj = data.getJSONObject(i);
								// 用户ID
								String id = obj.getString("userid");
								// 昵称
								String name = obj.getString("nickname");
								// 头像URL
								String url = obj.getString("headimgurl");
								// 签名
								String signature = obj.getString("signature");
								String isub = obj.getString("isub");
								
								// The param field is reassigned a new object on each pass, so
								// every list entry is distinct.
								param = new BangDanDRUserParam();
								param.setHeadimgurl(url);
								param.setIsub(isub);
								param.setNickname(name);
								param.setSignature(signature);
								param.setUserid(id);
								// Rows are appended to what is already there, so each handled
								// response adds to the list.
								list.add(param);
							}
							adapter.notifyDataSetChanged();
						}
					} else {
						// Reached for any Error other than the string "0"; a missing Error key
						// already threw at get.
						int resid = Utils.getErrorResId(getActivity(),
								jsonObject.getString("Error"));
						Utils.showErrorDialog(getActivity(), resid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			// Only tag "400144" is forwarded. Messages with what -1 match no case in handleMessage
			// and are dropped.
			if (httpTag.equals("400144")) {
				mHandler.sendMessage(mHandler.obtainMessage(400144, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(
					-1,R.string.response_server_error));
		}

	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		mHandler.sendMessage(mHandler.obtainMessage(
				-1,R.string.appServerErrorFail));

	}

	@Override
	public void onFinish(int result, String httpTag) {
	
	}
	
}
