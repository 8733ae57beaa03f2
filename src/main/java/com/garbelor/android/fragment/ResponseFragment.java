/*
 * Shows the user's response posts in a pull-to-refresh list that loads further pages on demand.
 * refreshData sends a page request built from pageNum and mPageSize, and onSuccess forwards the
 * body tagged "420107" to mHandler. The Handler clears the shared list on page 1, lets
 * responseData append parsed items and notify the adapter, then advances pageNum, or sets it to -1
 * when no pages remain. Failures post -1 so the Handler can end whichever spinner is running.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.ResponseAdapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.MyResponsePostResult0;
import com.garbelor.json.response.UserBasicInfo;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseFragment extends Fragment implements HttpResponseCallBack {

	private ResponseAdapter mAdapter;
	private PullRefreshAndLoadMoreListView mListView;
	private List<MyResponsePostResult0> list;
	private MyResponsePostResult0 mParam;
	/**
	 * Last PageCount value from the server; it is compared with mPageSize * pageNum to decide
	 * whether another page exists.
	 */
	private int mPageCount = 0;
	/**
	 * Next page to request, starting at 1; -1 marks the last page as loaded so further load-more
	 * requests are skipped.
	 */
	private int pageNum = 1;
	private int mPageSize = 30;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg.what == -1) {
					// pageNum still holds the page that was requested, so 1 means a pull refresh
					// is pending and any other value means a load-more.
					if (pageNum == 1) {
						mListView.onRefreshComplete();
					} else {
						mListView.onLoadMoreComplete();
					}
					Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
					return;
				}
				String result = (String) msg.obj;
				JSONObject json = new JSONObject(result);
				switch (msg.what) {
				case 420107:
					if ("0".equals(json.get("Error"))) {
						// A first page replaces the list contents, while later pages append to it.
						if (pageNum == 1) {
							list.clear();
							responseData(json);
							mListView.onRefreshComplete();
						} else {
							responseData(json);
							mListView.onLoadMoreComplete();
						}

						String pageCount = (String) json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						if (list.size() > 0) {
							// With mPageSize 30 and PageCount 75: page 1 gives 30 <= 75, so
							// pageNum becomes 2; page 2 gives 60 <= 75, so it becomes 3; page 3
							// gives 90 > 75, which turns off load-more and sets pageNum to -1.
							if ((mPageSize * pageNum) <= mPageCount) {
								pageNum++;
								mListView.setHasMore(true);
							} else {
								mListView.setHasMore(false);
								pageNum = -1;
							}
						} else {
							mListView.setHasMore(false);
							pageNum = -1;
						}

					} else {
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.response_items_fragment,
				container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onResume() {
		// Every resume reloads from page 1, replacing what was loaded before.
		refreshData(false);
		super.onResume();
	}

	private void initViews(View view) {
		mListView = (PullRefreshAndLoadMoreListView) view
				.findViewById(R.id.response_list);
		// This list instance is handed to ResponseAdapter below, so the Handler's clear() and
		// responseData's additions are exactly what the adapter displays.
		list = new ArrayList<MyResponsePostResult0>();
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refreshData(false);
			}

		});
		mListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				refreshData(true);
			}

		});
		mAdapter = new ResponseAdapter(getActivity(), list);
		mListView.setAdapter(mAdapter);
	}

	private void refreshData(boolean isLoadMore) {
		if (isLoadMore) {
			// Once the last page is known, a load-more just closes the footer spinner and sends no
			// request.
			if (pageNum == -1) {
				mListView.onLoadMoreComplete();
				return;
			}
		} else {
			pageNum = 1;
		}

		PageParam mParam = new PageParam();
		// Page id and page size go to the server as decimal strings, for example "2" and "30".
		mParam.setPageId(new StringBuilder(String.valueOf(pageNum)).toString());
		mParam.setPageNumber(new StringBuilder(String.valueOf(mPageSize))
				.toString());
		HttpMethod.getMyResponsePosts(getActivity(), this, mParam);
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			if (httpTag.equals("420107")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						420107, 0, 0, result));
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

	}

	@SuppressWarnings("unchecked")
	public void responseData(JSONObject json) throws Exception {
		// Without a result0 key, nothing is added and the adapter is not notified.
		if (json.has("result0")) {
			String resut0 = json.getString("result0");
			Gson g = new Gson();
			// result0 may be an array of posts or a single post object; each branch fills a fresh
			// MyResponsePostResult0 and adds it to list, and only the array branch reads gid.
			if (resut0.startsWith("[")) {
				JSONArray array = new JSONArray(resut0);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					mParam = new MyResponsePostResult0();
					mParam.setPid(obj.getString("pid"));
					mParam.setTitle(obj.getString("title"));
					mParam.setGid(obj.getString("gid"));
					mParam.setUserid(obj.getString("userid"));
					mParam.setHeadimgurl(obj.getString("headimgurl"));
					mParam.setNickname(obj.getString("nickname"));
					mParam.setComment_count(obj.getString("comment_count"));
					mParam.setPcid(obj.getString("pcid"));
					mParam.setComment(obj.getString("comment"));
					mParam.setImgurl(obj.getString("imgurl"));
					mParam.setVid(obj.getString("vid"));
					mParam.setName(obj.getString("name"));
					mParam.setDescription(obj.getString("description"));
					mParam.setPinsertdate(obj.getString("pinsertdate"));
					mParam.setVideoid(obj.getString("videoid"));
					mParam.setVtitle(obj.getString("vtitle"));
					mParam.setThumbnail(obj.getString("thumbnail"));
					// insertdate becomes a relative label from whole elapsed days, else hours,
					// else minutes, each truncated. A post from 3 h 20 min ago gives diff
					// 12,000,000 ms, days 0 and hours 3, so the label is "3小时前更新". A value not in
					// yyyy-MM-dd HH:mm format leaves an empty label.
					if(obj.has("insertdate")){
					try {
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm");
						Date insertDate = formatter.parse(obj
								.getString("insertdate"));
						Date nowDate = new Date();
						long diff = nowDate.getTime() - insertDate.getTime();
						long days = diff / (1000 * 60 * 60 * 24); 
						long hours = diff / (1000 * 60 * 60);
						long minus = diff / (1000 * 60);
						String insertdate = obj.getString("insertdate");
						String dateString = "";
						if (days > 0) {
							dateString = new StringBuilder(String.valueOf(days))
									.append("天前更新").toString();
						} else {
							if (hours > 0) {
								dateString = new StringBuilder(String
										.valueOf(hours)).append("小时前更新")
										.toString();
							} else {
								dateString = new StringBuilder(String
										.valueOf(minus)).append("分钟前更新")
										.toString();
							}
						}
						mParam.setInsertdate(dateString);
					} catch (Exception e) {
						mParam.setInsertdate("");
					}
					}
					
					// hotuser is either a JSON array, parsed by Gson into a list, or a single
					// object wrapped in a one-element list, so the item always gets a list.
					if(obj.has("hotuser")){
						String hotuser = obj.getString("hotuser");
						List<UserBasicInfo> temp = new ArrayList<UserBasicInfo>();
						if(hotuser.startsWith("[")){
							Type type = new TypeToken<List<UserBasicInfo>>() {
							}.getType();
							temp = g.fromJson(hotuser, type);
						}else{
							UserBasicInfo user = new UserBasicInfo();
							user = g.fromJson(hotuser, UserBasicInfo.class);
							temp.add(user);
						}
						mParam.setHotuser(temp);
					}
					list.add(mParam);
				}
			} else {
				JSONObject obj = json.getJSONObject("result0");
				mParam = new MyResponsePostResult0();
				mParam.setPid(obj.getString("pid"));
				mParam.setTitle(obj.getString("title"));
				mParam.setUserid(obj.getString("userid"));
				mParam.setHeadimgurl(obj.getString("headimgurl"));
				mParam.setNickname(obj.getString("nickname"));
				mParam.setComment_count(obj.getString("comment_count"));
				mParam.setPcid(obj.getString("pcid"));
				mParam.setComment(obj.getString("comment"));
				// This raw value is overwritten below, by the relative label when parsing succeeds
				// or by an empty string when it fails.
				mParam.setInsertdate(obj.getString("insertdate"));
				mParam.setImgurl(obj.getString("imgurl"));
				mParam.setVid(obj.getString("vid"));
				mParam.setName(obj.getString("name"));
				mParam.setDescription(obj.getString("description"));
				mParam.setPinsertdate(obj.getString("pinsertdate"));
				mParam.setVideoid(obj.getString("videoid"));
				mParam.setVtitle(obj.getString("vtitle"));
				mParam.setThumbnail(obj.getString("thumbnail"));
				if(obj.has("insertdate")){
				try {
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm");
					Date insertDate = formatter.parse(obj
							.getString("insertdate"));
					Date nowDate = new Date();
					long diff = nowDate.getTime() - insertDate.getTime();
					long days = diff / (1000 * 60 * 60 * 24);
		            long hours = diff / (1000 * 60 * 60);
		            long minus = diff / (1000 * 60);
					String insertdate = obj.getString("insertdate");
					String dateString = "";
					if (days > 0) {
						dateString = new StringBuilder(String.valueOf(days))
								.append("天前更新").toString();
					} else {
						if (hours > 0) {
							dateString = new StringBuilder(
									String.valueOf(hours)).append("小时前更新")
									.toString();
						} else {
							dateString = new StringBuilder(
									String.valueOf(minus)).append("分钟前更新")
									.toString();
						}
					}
					mParam.setInsertdate(dateString);
				} catch (Exception e) {
					mParam.setInsertdate("");
				}
				}
				if(obj.has("hotuser")){
					String hotuser = obj.getString("hotuser");
					List<UserBasicInfo> temp = new ArrayList<UserBasicInfo>();
					if(hotuser.startsWith("[")){
						Type type = new TypeToken<List<UserBasicInfo>>() {
						}.getType();
						temp = g.fromJson(hotuser, type);
					}else{
						UserBasicInfo user = new UserBasicInfo();
						user = g.fromJson(hotuser, UserBasicInfo.class);
						temp.add(user);
					}
					mParam.setHotuser(temp);
				}
				list.add(mParam);
			}
			// A single notify covers all items added in this call.
			mAdapter.notifyDataSetChanged();
		}
	}
}
