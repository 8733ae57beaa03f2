/*
 * Shows the user's fans in a pull-to-refresh list that loads further pages of 20 through
 * HttpMethod.getMyFansUser. refreshData builds the page request, the HTTP callback posts tagged
 * replies to mHandler, and mHandler parses them into mList, updates the adapter and picks the next
 * page. pageNum is the shared cursor: it is reset to 1 on refresh, advanced while items remain,
 * and set to -1 once paging ends, which blocks further load-more requests.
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
import com.garbelor.adapter.MyFansAdapter;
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
 * 功能说明：Fragment
 * 
 */
public class FanSFragment extends Fragment implements View.OnClickListener,HttpResponseCallBack{
	
	private PullRefreshAndLoadMoreListView mListView;// 列表控件
	private MyFansAdapter mAdapter;
	private List<GetMyGuanZhuListResult0> mList;// 数据列表
	private GlobalProgressDialog progressDialog = null; // 进度框
	/**
	 * Parsed from the reply's PageCount and compared with mPageSize * pageNum, the number of items
	 * requested so far.
	 */
	private int mPageCount = 0;// 分页总数
	private int pageNum = 1;// 当前页码，-1表示全部请求完毕
	private int mPageSize = 20;// 分页数量
	protected SlidingMenu side_drawer;
	private RelativeLayout xuanfu_layout;
	private ImageView topic_back;
	/**
	 * The back icon toggles this drawer; with the no-argument constructor it stays null and the
	 * back icon does nothing.
	 */
	public FanSFragment(SlidingMenu side_drawer) {
		this.side_drawer = side_drawer;
	}

	/**
	 * For FragmentHelper, which opens the list in BaseActivity (my fans, from the personal centre).
	 */
	public FanSFragment() {
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fans_fragment, null);
		initViews(view);
		refreshData(false);
		return view;
	}
	
	private void initViews(View view) {
		// This dialog is passed to each request until the first reply reaches stopProgressDialog,
		// which nulls the field, so later requests receive null.
		progressDialog = GlobalProgressDialog.createDialog(this.getActivity());
		mList = new ArrayList<GetMyGuanZhuListResult0>();
		mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.user_fansi_list);
		topic_back = (ImageView) view.findViewById(R.id.topic_back);
		xuanfu_layout = (RelativeLayout) view.findViewById(R.id.xuanfu_layout);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				// 当不滚动时
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					xuanfu_layout.setVisibility(View.VISIBLE);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					xuanfu_layout.setVisibility(View.GONE);
					break;
				// 正在滚动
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

		mAdapter = new MyFansAdapter(getActivity(), mList);
		mListView.setAdapter(mAdapter);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.topic_back:
			if (side_drawer == null) {
				break;
			}
			if (side_drawer.isMenuShowing()) {
				side_drawer.showContent();
			} else
				side_drawer.showMenu();
			break;
		default:
				break;	
		}
	}
	
	/**
	 * Load-more while pageNum is -1 only ends the loading indicator and sends no request. A
	 * refresh restarts at page 1, and mList is replaced when the reply arrives.
	 */
	private void refreshData(boolean isLoadMore) {
		if (isLoadMore) {// 加载更多
			if (pageNum == -1) {// -1表示全部请求完毕
				mListView.onLoadMoreComplete();// 暂停加载更多状态
				return;
			}
		} else {// 下拉刷新
			pageNum = 1;
		}
		PageParam mParam = new PageParam();
		mParam.setPageId(pageNum + "");
		mParam.setPageNumber(mPageSize + "");

		// pageId carries the page number as text and pageNumber the page size, for example "1" and
		// "20" on the first request.
		HttpMethod.getMyFansUser(getActivity(), this, mParam,progressDialog);
	}

	@Override
	public void onFinish(int code, String msg) {
		
	}
    
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 400129:// 我的粉丝
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						Gson g = new Gson();
						// pageNum still holds the requested page here, so a value of 1 means the
						// reply replaces the list and any other value appends to it.
						if (pageNum == 1) {
							mList.clear();// 清空数据
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								// result0 may be a JSON array or a single object, and a single
								// object becomes one list item. An array replaces mList with a new
								// list object.
								if (result0.startsWith("[")) {
									mList = g.fromJson(result0, new TypeToken<List<GetMyGuanZhuListResult0>>() {}.getType());
								} else {
									GetMyGuanZhuListResult0 guanZhuResult0 = new GetMyGuanZhuListResult0();
									 guanZhuResult0 = g.fromJson(result0, GetMyGuanZhuListResult0.class);
									mList.add(guanZhuResult0);
								}
							}
							mListView.onRefreshComplete();// 暂停刷新状态
						} else {
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								if (result0.startsWith("[")) {
									// 加载更多时追加到已有数据之后
									List<GetMyGuanZhuListResult0> moreList = g.fromJson(result0, new TypeToken<List<GetMyGuanZhuListResult0>>() {}.getType());
									mList.addAll(moreList);
								} else {
									GetMyGuanZhuListResult0 guanZhuResult0 = new GetMyGuanZhuListResult0();
									 guanZhuResult0 = g.fromJson(result0, GetMyGuanZhuListResult0.class);
									mList.add(guanZhuResult0);
								}
							}
							mListView.onLoadMoreComplete();// 暂停加载更多状态
						}
						stopProgressDialog();
						// setData is required because a first-page array reply swaps mList for a
						// new list object.
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						// For example, with PageCount 45, page 1 gives 20 <= 45 and page 2 gives
						// 40 <= 45, so pageNum moves to 3. Page 3 gives 60 > 45, so hasMore is
						// switched off and pageNum becomes -1. An empty list also ends paging.
						if (mList.size() > 0) {
							if (mPageSize * pageNum <= mPageCount) {
								pageNum++;
								mListView.setHasMore(true);
							} else {
								mListView.setHasMore(false);
								pageNum = -1;// -1表示全部请求完毕
							}
						} else {
							mListView.setHasMore(false);// 是否有更多
							pageNum = -1;// -1表示全部请求完毕
						}
					} else {
						stopProgressDialog();
						// The indicator to stop follows the requested page, and a pageNum of -1
						// counts as load-more.
						if (pageNum == 1) {
							mListView.onRefreshComplete();// 暂停刷新状态
						} else {
							mListView.onLoadMoreComplete();// 暂停加载更多状态
						}
						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Posted by onFailure, or by onSuccess when it throws, with a string resource id as
			// obj. The list's loading state ends the same way as for a server error.
			case -1:
				stopProgressDialog();
				if (pageNum == 1) {
					mListView.onRefreshComplete();// 暂停刷新状态
				} else {
					mListView.onLoadMoreComplete();// 暂停加载更多状态
				}
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			}
		}

	};

	


	@Override
	public void onSuccess(String result, String httpTag) {
		// The raw reply is printed to standard output, and replies with any other tag are ignored.
		System.out.println(result);
		try {// 全局异常捕获
			if (httpTag.equals("400129")) {// 我的粉丝
				mHandler.sendMessage(mHandler.obtainMessage(400129, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1, Integer.valueOf(R.string.response_server_error)));
		}
		
	}

	@Override
	public void onFailure(Exception error, String exceptionMsg) {
		mHandler.sendMessage(mHandler.obtainMessage(-1, Integer.valueOf(R.string.appServerErrorFail)));
		
	}
}
