/*
 * Shows a single, unpaged list of hot posts and opens a post detail screen for the tapped row,
 * passing its pid. onCreateView builds the views and then requests the list with this fragment as
 * the callback. The callbacks post to mHandler, which checks the Error code, rebuilds the shared
 * list from result0 through responseData and refreshes the adapter. responseData maps each post
 * field by hand, turns insertdate into a relative age label and reads hotuser with Gson as either
 * a list or one user.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.HotPostsListAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.PostsInfo;
import com.garbelor.json.response.UserBasicInfo;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotPostsFragment extends Fragment implements HttpResponseCallBack {

	private View view;
	private ListView mListView;
	private HotPostsListAdapter madapter;
	/**
	 * Created with the fragment and handed to the adapter, so clearing and appending here changes
	 * what the adapter shows after notifyDataSetChanged.
	 */
	private List<PostsInfo> list = new ArrayList<PostsInfo>();
	private GlobalProgressDialog progressDialog = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.hotposts_fragment, container, false);
		// InitViews must run first, because it creates the dialog and adapter that refreshData and
		// the handler use.
		InitViews();
		refreshData();
		return view;
	}
	
	private void InitViews(){
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		mListView = (ListView) view.findViewById(R.id.hotposts_list);
		madapter = new HotPostsListAdapter(getActivity(), list);
		mListView.setAdapter(madapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The click position is used directly as an index into list, the collection handed
				// to the adapter, and that post's pid goes into the "pid" extra.
				PostsInfo pInfo = list.get(arg2);
				Intent intent = FragmentHelper.getFragmentIntent(getActivity(),
						"PostsDetailFragment",
						PostsDetailFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				intent.putExtra("pid", pInfo.getPid());
				getActivity().startActivity(intent);
			}
		});
	}
	
	private void refreshData(){
		HttpMethod.getHotPostsList(getActivity(),this,progressDialog);
	}
	
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	/**
	 * Handler() binds to the creating thread's looper. A -1 failure shows its message. All other
	 * parsing, including the cast of msg.obj, sits inside the try, so a parse failure is printed
	 * and the message is dropped.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				if (msg.what == -1) {
					Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
					stopProgressDialog();
					return;
				}
				String result = (String) msg.obj;
				JSONObject json = new JSONObject(result);
				switch (msg.what) {
				// Tag of the hot-list request. A success code "0" replaces the contents of list
				// with the parsed rows.
				case 420101:
					if("0".equals(json.get("Error"))){
						String obj = (String) msg.obj;
						list.clear();
						responseData(json);
					}else{
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
					// Runs on both paths, so after a server error the adapter is refreshed with
					// the unchanged list and the dialog is still closed.
					madapter.setData(list);
					madapter.notifyDataSetChanged();
					stopProgressDialog();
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
			// Only tag 420101 is posted. An exception while posting sends a -1 message carrying a
			// server-error string resource instead.
			if (httpTag.equals("420101")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						420101, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Every failure becomes a -1 message, which the handler shows as an error dialog.
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Appends to list without clearing it, because the handler clears it first on success. result0
	 * counts as an array when its text starts with '[' and as a single object otherwise, and both
	 * branches apply the same field mapping.
	 */
	private void responseData(JSONObject json) throws JSONException {
		if (json.has("result0")) {
			String result0 = json.getString("result0");
			Gson g = new Gson();
			if (result0.startsWith("[")) {
				JSONArray array = new JSONArray(result0);
				// Each array element becomes one PostsInfo, appended in server order.
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					PostsInfo pi = new PostsInfo();
					// Each field is copied only if its key is present, so an absent key simply
					// skips that setter.
					if (obj.has("pid")) {
						pi.setPid(obj.getString("pid"));
					}
					if (obj.has("title")) {
						pi.setTitle(obj.getString("title"));
					}
					if (obj.has("description")) {
						pi.setDescription(obj.getString("description"));
					}
					if (obj.has("gid")) {
						pi.setGid(obj.getString("gid"));
					}
					if (obj.has("name")) {
						pi.setName(obj.getString("name"));
					}
					if (obj.has("userid")) {
						pi.setUserid(obj.getString("userid"));
					}
					if (obj.has("headimgurl")) {
						pi.setHeadimgurl(obj.getString("headimgurl"));
					}
					if (obj.has("nickname")) {
						pi.setNickname(obj.getString("nickname"));
					}
					if (obj.has("comment_count")) {
						pi.setComment_count(obj.getString("comment_count"));
					}
					if (obj.has("comment")) {
						pi.setComment(obj.getString("comment"));
					}
					if (obj.has("type")) {
						pi.setType(obj.getString("type"));
					}
					if (obj.has("pcid")) {
						pi.setPcid(obj.getString("pcid"));
					}
					if (obj.has("pinsertdate")) {
						pi.setPinsertdate(obj.getString("pinsertdate"));
					}
					if (obj.has("vid")) {
						pi.setVid(obj.getString("vid"));
					}
					if (obj.has("videoid")) {
						pi.setVideoid(obj.getString("videoid"));
					}
					if (obj.has("vtitle")) {
						pi.setVtitle(obj.getString("vtitle"));
					}
					if (obj.has("thumbnail")) {
						pi.setThumbnail(obj.getString("thumbnail"));
					}
					if (obj.has("tag")) {
						pi.setTag(obj.getString("tag"));
					}
					// The timestamp is parsed in the device's default time zone and replaced by an
					// age label: whole days if at least one day has passed, else whole hours, else
					// whole minutes. For a post 2 h 30 min old, diff is 9,000,000 ms, days is 0
					// and hours is 2, so the hours label with 2 is used. Any parse failure stores
					// an empty string.
					if (obj.has("insertdate")) {
						try {
							SimpleDateFormat formatter = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							java.util.Date insertDate = formatter.parse(obj
									.getString("insertdate"));
							java.util.Date nowDate = new java.util.Date();
							long diff = nowDate.getTime()
									- insertDate.getTime();
							long days = diff / (1000 * 60 * 60 * 24);
							long hours = diff / (1000 * 60 * 60);
							long minu = diff / (1000 * 60);
							String insertdate = obj.getString("insertdate");
							String pointDate = null;
							if (days > 0) {
								pointDate = days + "天前更新";
							} else if (hours > 0) {
								pointDate = hours + "小时前更新";
							} else {
								pointDate = minu + "分钟前更新";
							}
							pi.setInsertdate(pointDate);
						} catch (Exception e) {
							pi.setInsertdate("");
						}
					}
					// hotuser may be a JSON array or one object, and either way the post ends up
					// with a list of users: a single object becomes a one-element list.
					if (obj.has("hotuser")) {
						String hotuser = obj.getString("hotuser");
						List<UserBasicInfo> temp = new ArrayList<UserBasicInfo>();
						if(hotuser.startsWith("[")){
							// The TypeToken keeps the element type, so Gson builds UserBasicInfo
							// objects rather than maps.
							temp = g.fromJson(hotuser,new TypeToken<List<UserBasicInfo>>(){}.getType());
						}else{
							UserBasicInfo user = new UserBasicInfo();
							user = g.fromJson(hotuser, UserBasicInfo.class);
							temp.add(user);
						}
						pi.setHotuser(temp);
					}
					list.add(pi);
				}
			} else {
				// For a single-object result0, the same mapping produces exactly one row.
				JSONObject obj = new JSONObject(result0);
				PostsInfo pi = new PostsInfo();
				if (obj.has("pid")) {
					pi.setPid(obj.getString("pid"));
				}
				if (obj.has("title")) {
					pi.setTitle(obj.getString("title"));
				}
				if (obj.has("description")) {
					pi.setDescription(obj.getString("description"));
				}
				if (obj.has("gid")) {
					pi.setGid(obj.getString("gid"));
				}
				if (obj.has("name")) {
					pi.setName(obj.getString("name"));
				}
				if (obj.has("userid")) {
					pi.setUserid(obj.getString("userid"));
				}
				if (obj.has("headimgurl")) {
					pi.setHeadimgurl(obj.getString("headimgurl"));
				}
				if (obj.has("nickname")) {
					pi.setNickname(obj.getString("nickname"));
				}
				if (obj.has("comment_count")) {
					pi.setComment_count(obj.getString("comment_count"));
				}
				if (obj.has("comment")) {
					pi.setComment(obj.getString("comment"));
				}
				if (obj.has("type")) {
					pi.setType(obj.getString("type"));
				}
				if (obj.has("pcid")) {
					pi.setPcid(obj.getString("pcid"));
				}
				if (obj.has("pinsertdate")) {
					pi.setPinsertdate(obj.getString("pinsertdate"));
				}
				if (obj.has("vid")) {
					pi.setVid(obj.getString("vid"));
				}
				if (obj.has("videoid")) {
					pi.setVideoid(obj.getString("videoid"));
				}
				if (obj.has("vtitle")) {
					pi.setVtitle(obj.getString("vtitle"));
				}
				if (obj.has("thumbnail")) {
					pi.setThumbnail(obj.getString("thumbnail"));
				}
				if (obj.has("tag")) {
					pi.setTag(obj.getString("tag"));
				}
				// Same day, hour and minute rule as in the array branch, with an empty string on
				// parse failure.
				if (obj.has("insertdate")) {
					try {
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						java.util.Date insertDate = formatter.parse(obj
								.getString("insertdate"));
						java.util.Date nowDate = new java.util.Date();
						long diff = nowDate.getTime() - insertDate.getTime();
						long days = diff / (1000 * 60 * 60 * 24);
						long hours = diff / (1000 * 60 * 60);
						long minu = diff / (1000 * 60);
						String insertdate = obj.getString("insertdate");
						String pointDate = null;
						if (days > 0) {
							pointDate = days + "天前更新";
						} else if (hours > 0) {
							pointDate = hours + "小时前更新";
						} else {
							pointDate = minu + "分钟前更新";
						}
						pi.setInsertdate(pointDate);
					} catch (Exception e) {
						pi.setInsertdate("");
					}
				}
				if (obj.has("hotuser")) {
					String hotuser = obj.getString("hotuser");
					List<UserBasicInfo> temp = new ArrayList<UserBasicInfo>();
					if (hotuser.startsWith("[")) {
						temp = g.fromJson(hotuser,
								new TypeToken<List<UserBasicInfo>>() {
								}.getType());
					} else {
						UserBasicInfo user = new UserBasicInfo();
						user = g.fromJson(hotuser, UserBasicInfo.class);
						temp.add(user);
					}
					pi.setHotuser(temp);
				}
				list.add(pi);
			}
		}
	}
}
