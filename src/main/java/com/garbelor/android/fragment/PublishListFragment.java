/*
 * Shows a paged, pull-to-refresh list of published posts. refreshData builds a PageParam for the
 * current page and requests it; the reply reaches onSuccess, is posted to mHandler, and the 420106
 * case parses it with resposeData into mList, which the PublishAdapter shares, then decides from
 * "PageCount" whether more pages exist. pageNum carries the paging state: 1 means the next reply
 * replaces the list, a larger value means it is appended, and -1 means there is nothing more to
 * load. Every resume and every pull-down restarts from page 1.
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
import com.garbelor.adapter.PublishAdapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.MyResponsePostResult0;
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

public class PublishListFragment extends Fragment implements HttpResponseCallBack {

	private PullRefreshAndLoadMoreListView respond_list;

	/**
	 * 贴子数据
	 */
	private List<MyResponsePostResult0> mList;
	/**
	 * Scratch object that resposeData refills for each post before adding it to mList.
	 */
	private MyResponsePostResult0 mParam;
	private PublishAdapter adapter;

	/**
	 * 当前加载第一页贴子
	 */
	private int mPageCount = 0;
	/**
	 * Page to request next: 1 for a refresh, -1 once the last page has been reached.
	 */
	private int pageNum = 1;

	/**
	 * Rows asked for per page; also multiplied by pageNum to decide whether another page exists.
	 */
	private int mPageSize = 30;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = null;
			JSONObject json;
			switch (msg.what) {
			case 420106:
				try {

					result = (String) msg.obj;
					json = new JSONObject(result);

					// Only an "Error" value equal to the string "0" counts as success.
					if ("0".equals(json.get("Error"))) {

						// A page-1 reply replaces the list, so earlier rows are cleared before
						// parsing; without this a refresh would show them twice.
						if (pageNum == 1) {
							mList.clear();
							resposeData(json);
							respond_list.onRefreshComplete();
						} else {
							resposeData(json);
							respond_list.onLoadMoreComplete();
						}

						// 判断是否大于总数
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						if (mList.size() > 0) {
							// With 30 rows per page and a PageCount of 45, page 1 gives 30 <= 45,
							// so pageNum becomes 2 and more may load; page 2 gives 60 > 45, so
							// loading stops and pageNum becomes -1.
							if ((mPageSize * pageNum) <= mPageCount) {
								pageNum++;
								respond_list.setHasMore(true);
							} else {
								respond_list.setHasMore(false);
								pageNum = -1;
							}
						} else {
							// An empty list after parsing means no posts at all, so paging is
							// closed at once.
							respond_list.setHasMore(false);
							pageNum = -1;
						}
					} else {
						// 通过结果，获取错误码
						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// The matching spinner is stopped so the list does not stay in a loading state
					// after a bad reply.
					if (pageNum == 1) {
						respond_list.onRefreshComplete();
					} else {
						respond_list.onLoadMoreComplete();
					}
					// Paging stops here: asking for the same page again would append its rows twice.
					respond_list.setHasMore(false);
					adapter.notifyDataSetChanged();
				}
				break;
			}

		}

	};

	public PublishListFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.publish_items_fragment, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onResume() {
		// 填充数据
		refreshData(false);
		super.onResume();
	}

	private void initViews(View view) {
		respond_list = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.respond_list);
		mList = new ArrayList<MyResponsePostResult0>();
		// 下拉刷新接口
		respond_list.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshData(false);
			}
		});

		// 上拉加载更多接口
		respond_list.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				refreshData(true);
			}
		});
		// The adapter is given the same mList that resposeData fills, so notifyDataSetChanged is
		// enough to show new rows.
		adapter = new PublishAdapter(getActivity(), mList);
		respond_list.setAdapter(adapter);
	}

	/**
	 * 刷新数据
	 * 
	 * @param isLoadMore
	 *            是否加载更多
	 */
	private void refreshData(boolean isLoadMore) {
		if (isLoadMore) {
			// Once the last page was reached, load-more only ends its spinner and sends no
			// request.
			if (pageNum == -1) {
				respond_list.onLoadMoreComplete();
				return;
			}
		} else {
			// A refresh always restarts at page 1, even after paging has reached the end.
			pageNum = 1;
		}

		PageParam param = new PageParam();
		// Both values are sent as strings; with pageNum 2 and mPageSize 30 the request asks for
		// page "2" of "30" rows.
		param.setPageId(pageNum + "");
		param.setPageNumber(mPageSize + "");
		HttpMethod.getPublishInvitation(getActivity(), this, param);

	}

	@Override
	public void onSuccess(String result, String httpTag) {
		System.out.println(result);
		try {
			if (httpTag.equals("420106")) {
				// Only tag 420106 is forwarded; parsing then runs in mHandler on the thread that
				// created this fragment.
				mHandler.sendMessage(mHandler.obtainMessage(420106, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception error, String httpTag) {

	}

	@Override
	public void onFinish(int resultCode, String httpTag) {

	}

	/**
	 * Reads "result0", which may hold an array of posts or one post object, turns each into a
	 * MyResponsePostResult0 appended to mList, and refreshes the adapter. getString throws for any
	 * missing key, which ends the parse and is caught in mHandler.
	 */
	public void resposeData(JSONObject json) throws Exception {
		if (json.has("result0")) {
			String result0 = json.getString("result0");

			Gson g = new Gson();
			// The text form of result0 picks the branch: a leading "[" means an array, anything
			// else is read as a single object.
			if (result0.startsWith("[")) {
				JSONArray array = new JSONArray(result0);
				JSONObject obj;
				for (int i = 0; i < array.length(); i++) {
					obj = array.getJSONObject(i);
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
					if (obj.has("insertdate")) {
						try {
							// Turns the post time into relative text: for a time 3 h 20 min ago
							// diff is 12,000,000 ms, days is 0 and hours is 3, giving "3小时前更新"; 2
							// days 5 hours ago gives "2天前更新". A time that fails to parse leaves an
							// empty string.
							SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							Date insertDate = formatter.parse(obj.getString("insertdate"));
							Date nowDate = new Date();
							long diff = nowDate.getTime() - insertDate.getTime();
							long days = diff / (1000 * 60 * 60 * 24);
							long hours = diff / (1000 * 60 * 60);
							long minus = diff / (1000 * 60);
							obj.getString("insertdate");
							String dateString;
							if (days > 0) {
								dateString = days + "天前更新";
							} else if (hours > 0) {
								dateString = hours + "小时前更新";
							} else {
								dateString = minus + "分钟前更新";
							}
							mParam.setInsertdate(dateString);
						} catch (Exception e) {
							mParam.setInsertdate("");
						}
					}
					// 判断是否有热门回复
					if (obj.has("hotuser")) {
						// "hotuser" may be an array of users or one user object; both end up as a
						// list, so the adapter always sees one shape.
						String hotuser = obj.getString("hotuser");
						List<UserBasicInfo> temp = new ArrayList<UserBasicInfo>();
						if (hotuser.startsWith("[")) {
							temp = g.fromJson(hotuser, new TypeToken<List<UserBasicInfo>>() {
							}.getType());
						} else {
							UserBasicInfo user = new UserBasicInfo();
							user = g.fromJson(hotuser, UserBasicInfo.class);
							temp.add(user);
						}
						mParam.setHotuser(temp);
					}
					mList.add(mParam);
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
				// The raw "insertdate" is stored first and then replaced below by the relative
				// text, or by an empty string if parsing fails.
				mParam.setInsertdate(obj.getString("insertdate"));
				mParam.setImgurl(obj.getString("imgurl"));
				mParam.setVid(obj.getString("vid"));
				mParam.setName(obj.getString("name"));
				mParam.setDescription(obj.getString("description"));
				mParam.setPinsertdate(obj.getString("pinsertdate"));
				mParam.setVideoid(obj.getString("videoid"));
				mParam.setVtitle(obj.getString("vtitle"));
				mParam.setThumbnail(obj.getString("thumbnail"));
				if (obj.has("insertdate")) {
					try {
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						Date insertDate = formatter.parse(obj.getString("insertdate"));
						Date nowDate = new Date();
						long diff = nowDate.getTime() - insertDate.getTime();
						long days = diff / (1000 * 60 * 60 * 24);
						long hours = diff / (1000 * 60 * 60);
						long minus = diff / (1000 * 60);
						obj.getString("insertdate");
						String dateString;
						if (days > 0) {
							dateString = days + "天前更新";
						} else if (hours > 0) {
							dateString = hours + "小时前更新";
						} else {
							dateString = minus + "分钟前更新";
						}
						mParam.setInsertdate(dateString);
					} catch (Exception e) {
						mParam.setInsertdate("");
					}
				}
				// 判断是否有热门回复
				if (obj.has("hotuser")) {
					String hotuser = obj.getString("hotuser");
					List<UserBasicInfo> temp = new ArrayList<UserBasicInfo>();
					if (hotuser.startsWith("[")) {
						temp = g.fromJson(hotuser, new TypeToken<List<UserBasicInfo>>() {
						}.getType());
					} else {
						UserBasicInfo user = new UserBasicInfo();
						user = g.fromJson(hotuser, UserBasicInfo.class);
						temp.add(user);
					}
					mParam.setHotuser(temp);
				}
				mList.add(mParam);
			}
			// setData receives the list the adapter already holds; notifyDataSetChanged then
			// redraws it with the new rows.
			adapter.setData(mList);
			adapter.notifyDataSetChanged();
		}

	}

}
