/*
 * Shows a paged list of posts for the user whose id arrives as the "userid" extra of the hosting
 * activity's intent, with pull-to-refresh and load-more. A refresh or a load-more goes through
 * refreshData, which sends the page number and page size to HttpMethod with this fragment as the
 * callback. onSuccess and onFailure forward results as messages to mHandler, which parses the
 * JSON, fills mList through responseData and updates the paging state. pageNum is shared state: 1
 * means the next response replaces the list, a larger number means it is appended, and -1 means no
 * further pages are requested. mList is the list handed to the adapter, so appending to it and
 * notifying the adapter redraws the rows.
 */
package com.garbelor.android.fragment;

import android.annotation.SuppressLint;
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
import com.garbelor.adapter.Get_User_Found_Post_Adapter;
import com.garbelor.json.request.GetUserFoundPostListParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.OtherUserSCVideoParam;
import com.garbelor.json.response.UserBasicInfo;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUserFoundPostFragment extends Fragment implements
		HttpResponseCallBack {

	private OtherUserSCVideoParam oparam;
	private GetUserFoundPostListParam gParam;

	private List<GetUserFoundPostListParam> mList;
	private Get_User_Found_Post_Adapter mAdapter;
	/**
	 * Last PageCount read from the server; it is only used in the last-page comparison in the
	 * handler.
	 */
	private int mPageCount = 0;
	/**
	 * Next page to request, starting at 1; -1 is the sentinel for no more pages, which makes a
	 * load-more return without a network call.
	 */
	private int pageNum = 1;
	/**
	 * Rows requested per page; it is sent with the request and also multiplied by pageNum to
	 * detect the last page.
	 */
	private int mPageSize = 10;
	private LayoutInflater inflater;

	private String userid;

	private PullRefreshAndLoadMoreListView mListView;

	/**
	 * Empty-state header added to the list; null while none is shown, so it is added at most once.
	 */
	private View mEmptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.other_user_found_post_fragment,
				container, false);
		// getStringExtra returns null when the extra is absent, so the request would then carry a
		// null user id.
		userid = getActivity().getIntent().getStringExtra("userid");
		initViews(view);
		// The first load is a refresh, so page 1 is requested as soon as the view exists.
		refreshData(false);
		return view;
	}

	private void initViews(View view) {
		mList = new ArrayList<GetUserFoundPostListParam>();
		mEmptyView = null;
		mListView = (PullRefreshAndLoadMoreListView) view
				.findViewById(R.id.found_post_list);

		// 设置下拉刷新监听器
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshData(false);
			}
		});
		// 设置加载更多监听器
		mListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				refreshData(true);
			}
		});

		mAdapter = new Get_User_Found_Post_Adapter(getActivity(), mList);
		mListView.setAdapter(mAdapter);

	}

	private void refreshData(boolean isLoadMore) {
		if (isLoadMore) {
			// Paging has ended, so only the load-more indicator is closed and no request is sent.
			if (pageNum == -1) {
				mListView.onLoadMoreComplete();
				return;
			}
		} else {

			// A refresh restarts at page 1; the handler relies on pageNum == 1 to clear mList
			// before adding the response.
			pageNum = 1;
		}
		oparam = new OtherUserSCVideoParam();
		// Both paging values are sent as strings, and setPageNumber receives the page size rather
		// than the page index.
		oparam.setPageId(pageNum + "");
		oparam.setPageNumber(mPageSize + "");
		oparam.setUserid(userid);
		HttpMethod.getUserFoundPostList(getActivity(),
				GetUserFoundPostFragment.this, oparam);

	}

	@Override
	public void onSuccess(String result, String httpTag) {
		System.out.println(result);
		try {
			// Only the tag "400149" is forwarded; responses with any other tag are printed and
			// dropped. The message uses the same number as its what, matching the handler's single
			// case.
			if (httpTag.equals("400149")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						400149, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}

	}

	@Override
	public void onFailure(Exception error, String content) {
		// obtainMessage(int, Object) boxes the string resource id into an Integer, which the
		// handler casts back before showing the dialog.
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));

	}

	@Override
	public void onFinish(int rspCode, String httpTag) {

	}

	/**
	 * The no-argument Handler runs handleMessage on the looper of the thread that creates the
	 * fragment, so list and adapter changes happen there whichever thread calls the callbacks.
	 */
	private Handler mHandler = new Handler() {
		@SuppressLint("SimpleDateFormat")
		public void handleMessage(Message msg) {
			try {
				// A what of -1 carries a string resource id, not JSON, so it must be handled
				// before the result is parsed.
				if (msg.what == -1) {
					completeLoading();
					Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
					return;
				}
				String result = (String) msg.obj;
				JSONObject json;
				json = new JSONObject(result);
				switch (msg.what) {
				case 400149:
					// Only the string "0" in Error counts as success; any other value is mapped to
					// an error message resource.
					if ("0".equals(json.get("Error"))) {
						// pageNum still holds the page that was requested, so 1 marks a refresh
						// whose rows replace the old list, and larger values a load-more whose
						// rows are appended.
						if (pageNum == 1) {
							mList.clear();
							responseData(json);
							mListView.onRefreshComplete();
						} else {
							responseData(json);
							mListView.onLoadMoreComplete();
						}
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						if (mList.size() > 0) {
							// PageCount is compared with mPageSize * pageNum, so it is read as a
							// total item count. With PageCount 35, page 4 gives 40 > 35 and paging
							// stops. With PageCount 30, page 3 gives 30, which is equal, so paging
							// stops there too.
							if (mPageSize * pageNum >= mPageCount) {// 最后一页
								mListView.setHasMore(false);
								pageNum = -1;
							} else {
								pageNum++;
								mListView.setHasMore(true);
							}
						} else {// 不显示（没有数据）
							// With no rows at all after this response, paging also ends.
							mListView.setHasMore(false);
							pageNum = -1;
						}

					} else {
						completeLoading();
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
					break;
				}
			} catch (Exception e) {
				// A JSON error, a key missing in responseData or a non-numeric PageCount all land
				// here; rows already added before the failure stay in mList.
				e.printStackTrace();
				completeLoading();
			}

		}
	};

	private void completeLoading() {
		// Any value other than 1, including the -1 sentinel, is treated as a load-more.
		if (pageNum == 1) {
			mListView.onRefreshComplete();
		} else {
			mListView.onLoadMoreComplete();
		}
	}

	/**
	 * Converts the result0 field into list rows and appends them to mList. result0 may be an array
	 * of posts or a single post object, and both shapes are mapped field by field with getString,
	 * so a missing key throws and stops the remaining rows.
	 */
	@SuppressWarnings("null")
	public void responseData(JSONObject json) throws Exception {

		if (json.has("result0")) {
			// Real rows replace the empty-state header.
			if (mEmptyView != null) {
				mListView.removeHeaderView(mEmptyView);
				mEmptyView = null;
			}
			Gson g = new Gson();
			String result0 = json.getString("result0");
			// getString returns an object value as JSON text starting with "{", so anything that
			// does not start with "[" is parsed as a single object below.
			if (result0.startsWith("[")) {
				JSONArray array = new JSONArray(result0);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					gParam = new GetUserFoundPostListParam();
					gParam.setPid(obj.getString("pid"));
					gParam.setTitle(obj.getString("title"));
					gParam.setUserid(obj.getString("userid"));
					gParam.setHeadimgurl(obj.getString("headimgurl"));
					gParam.setNickname(obj.getString("nickname"));
					gParam.setComment_count(obj.getString("comment_count"));
					gParam.setPcid(obj.getString("pcid"));
					gParam.setComment(obj.getString("comment"));
					gParam.setImgurl(obj.getString("imgurl"));
					gParam.setDescription(obj.getString("description"));
					gParam.setPinsertdate(obj.getString("pinsertdate"));

					gParam.setVid(obj.getString("vid"));
					gParam.setVideoid(obj.getString("videoid"));
					gParam.setVtitle(obj.getString("vtitle"));
					gParam.setThumbnail(obj.getString("thumbnail"));
					gParam.setName(obj.getString("name"));
					gParam.setTag(obj.getString("tag"));
					// Turns the insert time into a relative label using truncated division: a
					// 26-hour difference gives days 1 and "1天前更新", 90 minutes gives days 0 and
					// hours 1, and 45 minutes gives "45分钟前更新". A parse failure leaves an empty
					// label, and without the key no label is set.
					if (obj.has("insertdate")) {
						try {
							SimpleDateFormat formatter = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm");
							java.util.Date insertDate = formatter.parse(obj
									.getString("insertdate"));
							java.util.Date nowDate = new Date();
							long diff = nowDate.getTime()
									- insertDate.getTime();
							long days = diff / (1000 * 60 * 60 * 24);
							long hours = diff / (1000 * 60 * 60);
							long minus = diff / (1000 * 60);
							String insertDate_value = obj
									.getString("insertdate");
							if (days > 0) {
								insertDate_value = days + "天前更新";
							} else if (hours > 0) {
								insertDate_value = hours + "小时前更新";
							} else {
								insertDate_value = minus + "分钟前更新";
							}
							gParam.setInsertdate(insertDate_value);
						} catch (Exception e) {
							gParam.setInsertdate("");
						}

					}
					// hotuser may be a JSON array or a single object; both shapes are stored as a
					// List of UserBasicInfo.
					if (obj.has("hotuser")) {
						String hotuser = obj.getString("hotuser");
						List<UserBasicInfo> temp = new ArrayList<UserBasicInfo>();
						if (hotuser.startsWith("[")) {
							temp = g.fromJson(
									hotuser,
									new TypeToken<List<UserBasicInfo>>() {
									}.getType());

						} else {
							UserBasicInfo user = new UserBasicInfo();
							user = g.fromJson(hotuser, UserBasicInfo.class);
							temp.add(user);
						}
						gParam.setHotuser(temp);
					}
					mList.add(gParam);
				}
			} else {

				// Same mapping as the array loop, applied to a single post.
				JSONObject obj = json.getJSONObject("result0");
				gParam = new GetUserFoundPostListParam();
				gParam.setPid(obj.getString("pid"));
				gParam.setTitle(obj.getString("title"));
				gParam.setUserid(obj.getString("userid"));
				gParam.setHeadimgurl(obj.getString("headimgurl"));
				gParam.setNickname(obj.getString("nickname"));
				gParam.setComment_count(obj.getString("comment_count"));
				gParam.setPcid(obj.getString("pcid"));
				gParam.setComment(obj.getString("comment"));
				gParam.setImgurl(obj.getString("imgurl"));
				gParam.setDescription(obj.getString("description"));
				gParam.setPinsertdate(obj.getString("pinsertdate"));

				gParam.setVid(obj.getString("vid"));
				gParam.setVideoid(obj.getString("videoid"));
				gParam.setVtitle(obj.getString("vtitle"));
				gParam.setThumbnail(obj.getString("thumbnail"));
				gParam.setName(obj.getString("name"));
				gParam.setTag(obj.getString("tag"));

				if (obj.has("insertdate")) {
					try {
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm");
						java.util.Date insertDate = formatter.parse(obj
								.getString("insertdate"));
						java.util.Date nowDate = new Date();
						long diff = nowDate.getTime() - insertDate.getTime();
						long days = diff / (1000 * 60 * 60 * 24);
						long hours = diff / (1000 * 60 * 60);
						long minus = diff / (1000 * 60);
						String insertDate_value = obj.getString("insertdate");
						if (days > 0) {
							insertDate_value = days + "天前更新";
						} else if (hours > 0) {
							insertDate_value = hours + "小时前更新";
						} else {
							insertDate_value = minus + "分钟前更新";
						}
						gParam.setInsertdate(insertDate_value);
					} catch (Exception e) {
						gParam.setInsertdate("");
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
					gParam.setHotuser(temp);
				}
				mList.add(gParam);

			}
			// The same mList is passed again before notifying the adapter, so the appended rows
			// are drawn.
			mAdapter.setData(mList);
			mAdapter.notifyDataSetChanged();
		} else {
			// A response without result0 shows one empty-state header while the list has no rows,
			// and makes the list unclickable.
			if (mEmptyView == null && mList.isEmpty()) {
				mEmptyView = inflater.inflate(R.layout.empty_fragment, null);
				mListView.addHeaderView(mEmptyView);
				mListView.setClickable(false);
			}
		}

	}
}
