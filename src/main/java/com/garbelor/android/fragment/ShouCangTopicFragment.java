/*
 * Shows the user's saved topics in a pull-to-refresh list, loading 20 items per request.
 * refreshData sends pageNum and mPageSize to HttpMethod.getShouCangTopicList with this fragment as
 * the callback. onSuccess and onFailure pass the outcome to mHandler, which parses the JSON, fills
 * or extends mList, gives it to the adapter and moves pageNum on. pageNum is the shared state: 1
 * means the next reply replaces the list, a higher value means the reply is appended, and -1 means
 * there are no more pages.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.TopicChouCangAdapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.TopicShouCangListResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 收藏的话题
 */
public class ShouCangTopicFragment extends Fragment implements View.OnClickListener, HttpResponseCallBack {
	private ImageView topic_back;//返回
	private TopicChouCangAdapter mAdapter;
	private PullRefreshAndLoadMoreListView mListView;
	/**
	 * Created in initViews and set to null by stopProgressDialog after the first reply, so
	 * requests made after that pass null to HttpMethod.
	 */
	private GlobalProgressDialog progressDialog = null;
	private List<TopicShouCangListResult0> mList;
	private int mPageCount = 0;
	/**
	 * Next page to request, starting at 1; the handler sets it to -1 after the last page, and
	 * load-more then returns without a request.
	 */
	private int pageNum = 1;
	private int mPageSize = 20; 
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.shoucang_topic_fragment, container,false);
		initViews(view);
		refreshData(false);
		return view;
	}
	/**
	 * 初始化控件
	 * @param view
	 */
	private void initViews(View view) {
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		mList = new ArrayList<TopicShouCangListResult0>();
		mListView=(PullRefreshAndLoadMoreListView) view.findViewById(R.id.shoucang_tipic_list);
		topic_back = (ImageView) view.findViewById(R.id.topic_back);
		topic_back.setOnClickListener(this);
		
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
		mAdapter=new TopicChouCangAdapter(getActivity(),mList);
		// The adapter starts with this same mList object; the handler may swap in a new list, so
		// it calls setData before notifying.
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
		// Load-more keeps pageNum, which the handler has already advanced; a refresh resets it to
		// 1 so the reply clears the list.
		if (isLoadMore ) {
            if (pageNum == -1) {
                mListView.onLoadMoreComplete();
                return;
            }
		}else
			pageNum = 1;
		
		PageParam mParam=new PageParam();
		mParam.setPageId(pageNum+"");
		mParam.setPageNumber(mPageSize+"");
		HttpMethod.getShouCangTopicList(getActivity(),this, mParam, progressDialog);
	}
	@Override
	public void onSuccess(String result, String httpTag) {
		System.out.println(result);
		try {
			// Replies with other tags are ignored; the raw body goes to mHandler so that parsing
			// and list changes happen in handleMessage.
			if (httpTag.equals("420165")) {//收藏的话题

				mHandler.sendMessage(mHandler.obtainMessage(420165,0, 0, result));

			}

		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}

	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// A failed request shares the -1 path, which closes the refresh spinner when pageNum is 1
		// and the load-more spinner otherwise.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {
	}
	/**
	 * Runs on the thread that created the fragment, so list and adapter updates happen there. What
	 * 420165 carries a page of results; what -1 shows the error and ends the pending request.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				stopProgressDialog();
				if (pageNum == 1) {
					mListView.onRefreshComplete();
				} else {
					mListView.onLoadMoreComplete();
				}
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			case 420165://我收藏的话题
				try {
					String rusult = (String) msg.obj;
					JSONObject json = new JSONObject(rusult);
					// Error "0" means success; any other code is turned into a message id by
					// Utils.getErrorResId below.
					if ("0".equals(json.get("Error"))) {
						Gson g = new Gson();
						if (pageNum ==1) {
							mList.clear();
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								// result0 may be a JSON array or a single object; a single object
								// is added as a one-item list.
								if (result0.startsWith("[")) {
									mList = g.fromJson(result0,
											new TypeToken<List<TopicShouCangListResult0>>() {
											}.getType());
								}else{
									TopicShouCangListResult0 tParam = new TopicShouCangListResult0();
									tParam = g.fromJson(result0,TopicShouCangListResult0.class);
									mList.add(tParam);
								}

							}

							mListView.onRefreshComplete();
						}else{
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								if (result0.startsWith("[")) {
									List<TopicShouCangListResult0> more = g.fromJson(result0,
											new TypeToken<List<TopicShouCangListResult0>>() {
											}.getType());
									mList.addAll(more);
								}else{
									TopicShouCangListResult0 tParam = new TopicShouCangListResult0();
									tParam = g.fromJson(result0,TopicShouCangListResult0.class);
									mList.add(tParam);
								}

							}
							mListView.onLoadMoreComplete();
						}
						stopProgressDialog();
						// Needed because mList may now be a different object from the one the
						// adapter was built with.
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
						
						String pageCount = json.getString("PageCount");
						mPageCount=Integer.parseInt(pageCount);
						if (mList.size() > 0) {
							// With PageCount 45, page 1 gives 20 <= 45 so pageNum becomes 2, page
							// 2 gives 40 <= 45 so it becomes 3, and page 3 gives 60 > 45 so
							// pageNum becomes -1 and paging stops.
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
						// In this case pageNum and the list stay as they were; only a dialog is
						// shown.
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
