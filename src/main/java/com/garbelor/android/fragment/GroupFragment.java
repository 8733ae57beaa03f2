/*
 * Shows the list of groups the user has joined and two entry buttons. onCreateView inflates the
 * layout, binds the ListView to an adapter over `list`, and requests the joined-group list.
 * onSuccess forwards the 420102 reply to mHandler, and onFailure posts a -1 message carrying an
 * error string id. The handler either shows that error or parses the reply, pushes the result to
 * the adapter and stops the progress dialog. Clicks open the user's posts, which requires login,
 * or the filter screen; each is launched as a fragment hosted in BaseActivity.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.GroupListAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.GroupInfo;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 暖小组
 **/
public class GroupFragment extends Fragment implements HttpResponseCallBack,
		View.OnClickListener {

	private View view;
	private ListView mListView;
	private GroupListAdapter madapter;
	/**
	 * The adapter's starting data. The 420102 handler may replace this field with a new list built
	 * by Gson, so the handler passes it to setData every time.
	 */
	private List<GroupInfo> list = new ArrayList<GroupInfo>();
	private LinearLayout my_posts_layout;
	private LinearLayout group_all_ll;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.group_fragment, container, false);
		// Must run before the request, because the reply handler uses madapter.
		InitViews();
		// This dialog is given to the request and dismissed once the 420102 reply or a failure
		// is handled.
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		HttpMethod.getMyJoinedGroupList(getActivity(), this, progressDialog);
		return view;
	}

	private void InitViews() {
		mListView = (ListView) view.findViewById(R.id.hotposts_list);
		group_all_ll = (LinearLayout) view.findViewById(R.id.group_all_ll);
		my_posts_layout = (LinearLayout) view.findViewById(R.id.my_posts_layout);
		my_posts_layout.setOnClickListener(this);
		group_all_ll.setOnClickListener(this);
		madapter = new GroupListAdapter(getActivity(), list);
		mListView.setAdapter(madapter);
	}
	private GlobalProgressDialog progressDialog = null;
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			// Only tag 420102 is forwarded. Replies with other tags are ignored.
			if (httpTag.equals("420102")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						420102, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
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
	 * The -1 failure messages carry an Integer string id and show an error dialog. Every other
	 * message is cast to a String and parsed as JSON.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				// Checked before obj is cast to String, because -1 messages carry an Integer
				// instead.
				if (msg.what == -1) {
					stopProgressDialog();
					Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
					return;
				}
				String result = (String) msg.obj;
				JSONObject json = new JSONObject(result);
				String result0;
				switch (msg.what) {
				case 420102:
					if ("0".equals(json.get("Error"))) {
						// Cleared only on success, so a success without result0 shows an empty
						// list. An error reply leaves the old rows in place.
						list.clear();
						if (json.has("result0")) {
							result0 = json.getString("result0");
							Gson g = new Gson();
							// An array replaces the field with a new Gson list. A single object is
							// added to the cleared list, giving one row.
							if (result0.startsWith("[")) {
								list = g.fromJson(result0,
										new TypeToken<List<GroupInfo>>() {
										}.getType());
							} else {
								GroupInfo gInfo = new GroupInfo();
								gInfo = g.fromJson(result0, GroupInfo.class);
								list.add(gInfo);
							}
						}
					} else {
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
					// Runs after both the success branch and the error branch, so the adapter
					// always gets the current list.
					madapter.setData(list);
					madapter.notifyDataSetChanged();
					stopProgressDialog();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The screen may have been left before the reply came.
				if (isAdded()) {
					stopProgressDialog();
					Utils.showErrorDialog(getActivity(), R.string.response_server_error);
				}
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		
		Shared share = Shared.getInstance(getActivity());
		final String clientid = share.getString("client_id", "");

		switch (v.getId()) {
		case R.id.my_posts_layout:// 我的帖子
			// An empty client id means not logged in. Only "my posts" requires login; the filter
			// screen opens either way.
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(getActivity(), "您还未登录",
						"现在登录吗");
			}else {
				// FragmentHelper builds an intent that hosts the fragment, named by its class,
				// inside BaseActivity.
				Intent PublishRespond = FragmentHelper.getFragmentIntent(
						getActivity(), "PublishRespondFragment",
						PublishRespondFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				getActivity().startActivity(PublishRespond);
			}
			break;
		case R.id.group_all_ll:// 筛选
			Intent filtrate = FragmentHelper.getFragmentIntent(
					getActivity(), "FiltrateFragment",
					FiltrateFragment.class.getName(), null, 0, 0,
					BaseActivity.class);
			getActivity().startActivity(filtrate);
			break;
		}
	}
}
