/*
 * Shows a pull-to-refresh, load-more list of the users being followed, fetched page by page from
 * the server. onCreateView wires the views and asks for page 1. Refresh and load-more both go
 * through refreshData, which posts the page id and size via HttpMethod. The HTTP callbacks hand
 * the raw result or an error resource to mHandler, which parses the JSON, rebuilds or extends
 * mList, and advances pageNum. pageNum is 1 for a fresh load, the next page number while more
 * pages remain, and -1 once paging has ended.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garbelor.R;
import com.garbelor.adapter.MyGuanZhuAdapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.GetMyGuanZhuListResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户关注的用户列表
 */
public class UserGuanZhuFragment extends Fragment implements View.OnClickListener,
		HttpResponseCallBack {
	/**
	 * Toggled by the back icon; it is null after the no-argument constructor, and then the icon is
	 * inert.
	 */
	protected SlidingMenu side_drawer;
	private PullRefreshAndLoadMoreListView mListView;
	private List<GetMyGuanZhuListResult0> mList;
	private GlobalProgressDialog progressDialog = null;
	private MyGuanZhuAdapter mAdapter;
	private ImageView topic_back;
	/**
	 * pageNum is the next page to ask for, or -1 once the last page is in; mPageCount keeps the
	 * most recent PageCount.
	 */
	private int mPageCount = 0, pageNum = 1;
	private int mPageSize = 20;
	private RelativeLayout xuanfu_layout;

	/**
	 * Passed only to the adapter; the request itself carries just the page parameters.
	 */
	private String userid;

	/**
	 * Android re-creates fragments through this public no-argument constructor, which leaves
	 * side_drawer and userid null.
	 */
	public UserGuanZhuFragment() {
	}

	public UserGuanZhuFragment(SlidingMenu side_drawer, String userid) {

		this.side_drawer = side_drawer;
		this.userid = userid;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.user_guanzhu_fragment, container,
				false);
		initViews(view);
		// Requests page 1 immediately after the list and its listeners exist.
		refreshData(false);
		return view;
	}

	private void initViews(View view) {
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		mList = new ArrayList<GetMyGuanZhuListResult0>();
		mListView = (PullRefreshAndLoadMoreListView) view
				.findViewById(R.id.user_guanzhu_list);
		topic_back = (ImageView) view.findViewById(R.id.topic_back);
		xuanfu_layout = (RelativeLayout) view.findViewById(R.id.xuanfu_layout);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The floating layout is hidden during touch scrolling or a fling and shown again
				// when the list goes idle.
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					xuanfu_layout.setVisibility(View.GONE);
					break;

				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					xuanfu_layout.setVisibility(View.VISIBLE);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					xuanfu_layout.setVisibility(View.GONE);
					break;
				}
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}
		});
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
		topic_back.setOnClickListener(this);
		// The adapter shares this list at first; mList is passed again later through setData
		// because a first-page parse can replace it.
		mAdapter = new MyGuanZhuAdapter(getActivity(), mList, userid);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.topic_back:
			if (side_drawer == null) {
				break;
			}
			if (side_drawer.isMenuShowing()) {
				side_drawer.showContent();
			} else {
				side_drawer.showMenu();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * When pageNum is -1, load-more returns early after closing the footer; a refresh sets pageNum
	 * back to 1 so the response handler clears the list.
	 */
	private void refreshData(boolean isLoadMore) {

		if (isLoadMore) {
			if (pageNum == -1) {
				mListView.onLoadMoreComplete();
				return;
			}
		} else {
			pageNum = 1;
		}
		PageParam mParam = new PageParam();
		mParam.setPageId(pageNum + "");
		mParam.setPageNumber(mPageSize + "");
		HttpMethod.getMyGuanZhuUser(getActivity(), this, mParam,
				progressDialog);// 获取关注的用户列表
	}

	/**
	 * 关闭对话框
	 */
	private void stopProgressDialog() {
		// Dismisses the dialog only once, then nulls the field so repeated calls do nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment, so parsing results and
	 * touching the list view happen there rather than in the callbacks.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings({ "unused", "unchecked" })
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 400128: // 获取关注用户列表返回数据
				try {
					String rusult = (String) msg.obj;
					JSONObject json = new JSONObject(rusult);
					// Only an Error of the string "0" is treated as success; other codes are
					// turned into a message resource and shown, with the list untouched.
					if ("0".equals(json.get("Error"))) {
						Gson g = new Gson();

						// Page 1 clears and rebuilds the list from result0, which can be an array
						// or a single object; if result0 is missing, the list is left empty.
						if (pageNum == 1) {
							mList.clear();
							if (json.has("result0")) {

								String result0 = json.getString("result0");
								if (result0.startsWith("[")) {

									// Gson builds a fresh list, so the adapter must be given the
									// new mList below.
									mList = g
											.fromJson(
													result0,
													new TypeToken<List<GetMyGuanZhuListResult0>>() {
													}.getType());
								} else {
									GetMyGuanZhuListResult0 guanZhuResult0 = new GetMyGuanZhuListResult0();
									guanZhuResult0 = g.fromJson(result0,
											GetMyGuanZhuListResult0.class);
									mList.add(guanZhuResult0);
								}
							}
							mListView.onRefreshComplete();
						} else {
							// Later pages append in the same two shapes.
							if (json.has("result0")) {

								String result0 = json.getString("result0");
								if (result0.startsWith("[")) {

									mList.addAll((List<GetMyGuanZhuListResult0>) g
											.fromJson(
													result0,
													new TypeToken<List<GetMyGuanZhuListResult0>>() {
													}.getType()));
								} else {
									GetMyGuanZhuListResult0 guanZhuResult0 = new GetMyGuanZhuListResult0();
									guanZhuResult0 = g.fromJson(result0,
											GetMyGuanZhuListResult0.class);
									mList.add(guanZhuResult0);
								}
							}
							mListView.onLoadMoreComplete();
						}

						stopProgressDialog();

						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
						// PageCount is required; if it is missing or not a number, the catch below
						// swallows the error after the list was already refreshed.
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						if (mList.size() > 0) {
							// Example with PageCount 30: after page 1, 20 <= 30, so pageNum
							// becomes 2 and more remain; after page 2, 40 > 30, so pageNum becomes
							// -1 and load-more stops.
							if (mPageSize * pageNum <= mPageCount) {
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
				} catch (Exception e) {
					// Parse errors are only printed, and no dialog is shown.
					e.printStackTrace();
				}
				break;
			case -1:
				// Closes both the refresh header and the load-more footer, since it is not tracked
				// which one was running.
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
				stopProgressDialog();
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			}
		}
	};

	@Override
	public void onFinish(int result, String httpTag) {

	}

	@Override
	public void onFailure(Exception e, String httpTag) {

		// The error string resource id is carried in msg.obj and read back as an Integer.
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		// Prints the raw response body to standard output before dispatching.
		System.out.println(result);

		try {

			// 获取关注用户列表请求响应返回
			if (httpTag.equals("400128")) {
				mHandler.sendMessage(mHandler.obtainMessage(400128, 0, 0,
						result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}

	}

}
