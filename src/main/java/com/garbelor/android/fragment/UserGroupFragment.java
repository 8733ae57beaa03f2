/*
 * Shows a pull-to-refresh, load-more list of groups, fetched page by page from the server, and
 * opens a group's post list when a row is tapped. onCreateView builds the views and requests page
 * 1. Pull-to-refresh and load-more both call refreshData, which sends pageNum and mPageSize
 * through HttpMethod. The HTTP callbacks forward results as messages to mHandler, which parses the
 * JSON, replaces or extends mList, and updates pageNum. pageNum is the shared paging state: 1
 * means a fresh load, a larger value is the next page to fetch, and -1 means no more pages.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garbelor.R;
import com.garbelor.adapter.MyGuanZhuGroupAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.MyGuanZhuGroupResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户加入的小群列表
 */
public class UserGroupFragment extends Fragment implements View.OnClickListener,
		HttpResponseCallBack {
	/**
	 * Drawer toggled by the back icon; it stays null when the no-argument constructor is used, and
	 * then the icon does nothing.
	 */
	protected SlidingMenu side_drawer;
	private PullRefreshAndLoadMoreListView mListView;
	private List<MyGuanZhuGroupResult0> mList;
	private GlobalProgressDialog progressDialog = null;
	private MyGuanZhuGroupAdapter mAdapter;
	private MyGuanZhuGroupResult0 mParam;
	private ImageView topic_back;
	/**
	 * pageNum is the next page to request, or -1 once the last page has arrived; mPageCount holds
	 * the latest PageCount from the server.
	 */
	private int mPageCount = 0, pageNum = 1;
	private int mPageSize = 20;
	private RelativeLayout xuanfu_layout;

	/**
	 * Android re-creates fragments through this public no-argument constructor, and in that case
	 * side_drawer is left null.
	 */
	public UserGroupFragment() {
	}

	public UserGroupFragment(SlidingMenu side_drawer) {

		this.side_drawer = side_drawer;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.user_group_fragment, container,
				false);
		initViews(view);
		// Starts a fresh load of page 1 as soon as the views and listeners are in place.
		refreshData(false);
		return view;
	}

	private void initViews(View view) {
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		mList = new ArrayList<MyGuanZhuGroupResult0>();
		mListView = (PullRefreshAndLoadMoreListView) view
				.findViewById(R.id.user_group_list);
		topic_back = (ImageView) view.findViewById(R.id.topic_back);
		xuanfu_layout = (RelativeLayout) view.findViewById(R.id.xuanfu_layout);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {
				Intent intent = FragmentHelper.getFragmentIntent(
						getActivity(), "JoinGroupPostListFragment",
						GroupPostListFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				// Subtracts one from the click position, so position 1 maps to mList index 0; the
				// extra gid tells the opened post list which group to show.
				intent.putExtra("gid", mList.get(position - 1).getGid());
				getActivity().startActivity(intent);
			}
		});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Hides the floating layout while the list is dragged or flung and shows it again
				// once scrolling stops.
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
		// The adapter starts with this list instance; handleMessage hands mList over again through
		// setData because a first-page parse can replace it with a new list.
		mAdapter = new MyGuanZhuGroupAdapter(getActivity(), mList);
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
	 * A load-more is dropped when pageNum is -1, and only the load-more footer is closed; a
	 * refresh resets pageNum to 1 so the handler clears the list when the response arrives.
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
		HttpMethod.getMyGuanZhuGroupList(getActivity(), this, mParam,
				progressDialog);
	}

	/**
	 * 关闭对话框
	 */
	private void stopProgressDialog() {
		// Dismisses once and then nulls the field, so a second call does nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Built without a Looper argument, so it runs on the thread that constructs the fragment; all
	 * list and adapter changes happen here rather than in the HTTP callbacks.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings({ "unused", "unchecked" })
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				stopProgressDialog();
				// If pageNum is still 1, the failed request was a refresh; any other value,
				// including -1, closes the load-more footer instead.
				if (pageNum == 1) {
					mListView.onRefreshComplete();
				} else {
					mListView.onLoadMoreComplete();
				}
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			case 420156: // 获取小群列表返回数据
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// Error is compared as the string "0"; any other value is mapped to a message
					// resource and shown, and the list and paging state stay unchanged.
					if ("0".equals(json.get("Error"))) {
						Gson g = new Gson();

						// On page 1 the list is rebuilt; result0 may be a JSON array or a single
						// object, and if result0 is absent the list stays empty.
						if (pageNum == 1) {
							mList.clear();
							if (json.has("result0")) {

								String result0 = json.getString("result0");
								if (result0.startsWith("[")) {

									// Gson returns a new list here, which is why the adapter is
									// given mList again below.
									mList = g
											.fromJson(
													result0,
													new TypeToken<List<MyGuanZhuGroupResult0>>() {
													}.getType());
								} else {
									MyGuanZhuGroupResult0 group = new MyGuanZhuGroupResult0();
									group = g.fromJson(result0,
											MyGuanZhuGroupResult0.class);
									mList.add(group);
								}
							}
							mListView.onRefreshComplete();
						} else {
							// Later pages are appended to the existing list, accepting the same
							// two shapes of result0.
							if (json.has("result0")) {

								String result0 = json.getString("result0");
								if (result0.startsWith("[")) {
									mList.addAll((List<MyGuanZhuGroupResult0>) g
											.fromJson(
													result0,
													new TypeToken<List<MyGuanZhuGroupResult0>>() {
													}.getType()));
								} else {
									MyGuanZhuGroupResult0 group = new MyGuanZhuGroupResult0();
									group = g.fromJson(result0,
											MyGuanZhuGroupResult0.class);
									mList.add(group);
								}
							}
							mListView.onLoadMoreComplete();
						}

						stopProgressDialog();

						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
						// PageCount must be present and numeric; otherwise the exception is caught
						// below, after the list has already been updated.
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						if (mList.size() > 0) {
							// Compares PageCount with pageSize times the page just loaded: with
							// 45, page 1 gives 20 <= 45 and page 2 gives 40 <= 45, so pageNum
							// advances to 3; page 3 gives 60 > 45, so pageNum becomes -1 and
							// load-more stops.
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
					// Parse failures are only printed; no dialog is shown.
					e.printStackTrace();
				}
				break;
			}
		}
	};

	@Override
	public void onFinish(int result, String httpTag) {

	}

	@Override
	public void onFailure(Exception e, String httpTag) {

		// The string resource id travels in msg.obj and is unboxed as an Integer by the handler.
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		// Only the tag "420156" is forwarded, and responses with other tags are ignored; an
		// exception here, such as one from a null tag, becomes a server-error message.
		try {

			// 获取小群列表请求响应返回
			if (httpTag.equals("420156")) {
				mHandler.sendMessage(mHandler.obtainMessage(420156, 0, 0,
						result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}

	}

}
