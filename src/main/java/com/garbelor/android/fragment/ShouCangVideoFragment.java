/*
 * Shows the user's saved videos in a pull-to-refresh list, requesting 20 items at a time through
 * HttpMethod.getShouCangVideoList. A floating layout over the list is hidden while the list
 * scrolls and shown again when it stops. Replies go from onSuccess and onFailure to mHandler,
 * which rebuilds or extends mList, passes it to the adapter and updates pageNum. pageNum decides
 * how each reply is handled: 1 replaces the list, higher values append to it, and -1 stops
 * load-more.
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
import com.garbelor.R;
import com.garbelor.adapter.ShouCangVideoAdapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.GetVideoShouCangResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 收藏的视频
 */
public class ShouCangVideoFragment extends Fragment implements View.OnClickListener, HttpResponseCallBack {
	private ImageView topic_back;//返回
	private ShouCangVideoAdapter mAdapter;
	private PullRefreshAndLoadMoreListView mListView;
	/**
	 * Never assigned in this class, so each request passes null and stopProgressDialog has no
	 * effect.
	 */
	private GlobalProgressDialog progressDialog = null;
	private List<GetVideoShouCangResult0> mList;
	private RelativeLayout xuanfu_layout;
	private int mPageCount = 0;
	/**
	 * Page to request next; the handler advances it after each page and sets it to -1 when the end
	 * is reached.
	 */
	private int pageNum = 1;
	private int mPageSize = 20; 
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.shou_cang_video_fragment, container,false);
		initViews(view);
		refreshData(false);
		return view;
	}
	/**
	 * 初始化控件
	 * @param view
	 */
	private void initViews(View view) {
		mList = new ArrayList<GetVideoShouCangResult0>();
		mListView=(PullRefreshAndLoadMoreListView) view.findViewById(R.id.shoucang_video_list);
		topic_back = (ImageView) view.findViewById(R.id.topic_back);
		xuanfu_layout=(RelativeLayout) view.findViewById(R.id.xuanfu_layout);
		topic_back.setOnClickListener(this);
		// The floating layout is hidden during both finger drags and flings, and shown only when
		// scrolling comes to rest.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {//设置滑动监听
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING://当用户由于之前划动屏幕并抬起手指，屏幕产生惯性滑动时，
					xuanfu_layout.setVisibility(View.GONE);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://滚动停止
					xuanfu_layout.setVisibility(View.VISIBLE);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://手指拖动开始滚动
					xuanfu_layout.setVisibility(View.GONE);
					break;

				default:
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
		
		/**
		 * 初始化适配器
		 */
		mAdapter=new ShouCangVideoAdapter(getActivity(),mList);
		mListView.setAdapter(mAdapter);
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.topic_back:
			getActivity().finish();
			break;
		}
	}
	/**
	 * 刷新数据
	 * @param isLoadMore
	 */
	private void refreshData(boolean isLoadMore) {
		if (isLoadMore ) {
            // No more pages, so the footer spinner is closed without sending a request.
            if (pageNum == -1) {
                mListView.onLoadMoreComplete();
                return;
            }
		}else
			pageNum = 1;
		
		PageParam mParam=new PageParam();
		// For example, the second load-more after a refresh sends page id "3" and page size "20"
		// as strings.
		mParam.setPageId(pageNum+"");
		mParam.setPageNumber(mPageSize+"");
		HttpMethod.getShouCangVideoList(getActivity(),this, mParam, progressDialog);
	}
	@Override
	public void onSuccess(String result, String httpTag) {
		System.out.println(result);
		try {
			if (httpTag.equals("410109")) {//我的视频收藏

				// Only tag 410109 is handled; the body is forwarded unparsed so that the list and
				// views are changed only in handleMessage.
				mHandler.sendMessage(mHandler.obtainMessage(410109,0, 0, result));

			}

		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}

	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {
	}
	/**
	 * Runs on the thread that created the fragment. what 410109 carries a list response; what -1
	 * reports a failed request, shows the error and closes the pending refresh or load-more spinner.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				// pageNum tells which spinner is open: 1 means a refresh, anything else a
				// load-more, including -1.
				if (pageNum == 1) {
					mListView.onRefreshComplete();
				} else {
					mListView.onLoadMoreComplete();
				}
				stopProgressDialog();
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			case 410109://收藏的视频列表
				try {
					String rusult = (String) msg.obj;
					JSONObject json = new JSONObject(rusult);
					if ("0".equals(json.get("Error"))) {
						Gson g = new Gson();
						if (pageNum ==1) {
							mList.clear();
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								// result0 can be an array or a single object; either way mList
								// ends up holding the parsed items.
								if (result0.startsWith("[")) {
									// This replaces mList with the list Gson builds, which is why
									// setData is called before notifyDataSetChanged.
									mList = g.fromJson(result0,
											new TypeToken<List<GetVideoShouCangResult0>>() {
											}.getType());
								}else{
									GetVideoShouCangResult0 tParam = new GetVideoShouCangResult0();
									tParam = g.fromJson(result0,GetVideoShouCangResult0.class);
									mList.add(tParam);
								}

							}

							mListView.onRefreshComplete();
						}else{
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								if (result0.startsWith("[")) {
									List<GetVideoShouCangResult0> more = g.fromJson(result0,
											new TypeToken<List<GetVideoShouCangResult0>>() {
											}.getType());
									// Appending keeps the items from earlier pages in front of the
									// new ones.
									mList.addAll(more);
								}else{
									GetVideoShouCangResult0 tParam = new GetVideoShouCangResult0();
									tParam = g.fromJson(result0,GetVideoShouCangResult0.class);
									mList.add(tParam);
								}

							}
							mListView.onLoadMoreComplete();
						}
						stopProgressDialog();
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
						
						String pageCount = json.getString("PageCount");
						// PageCount must parse as an int; if it is missing or not a number, the
						// exception is printed after the list has already been shown.
						mPageCount=Integer.parseInt(pageCount);
						if (mList.size() > 0) {
							// With PageCount 30, page 1 gives 20 <= 30 so pageNum becomes 2, then
							// page 2 gives 40 > 30 so pageNum becomes -1.
							if (mPageSize * pageNum <= mPageCount) {
								pageNum++;
								mListView.setHasMore(true);
							}else{
								mListView.setHasMore(false);
								pageNum=-1;
							}
						}else {
							mListView.setHasMore(false);
							pageNum=-1;
						}

					} else {
						// A nonzero Error code only shows a dialog; the list and pageNum stay as
						// they were.
						int intRid = Utils.getErrorResId(getActivity(),json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} 
		}
	};

	
	
	
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
