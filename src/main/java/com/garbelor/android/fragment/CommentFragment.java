/*
 * Shows the user's comments in a list that supports pull-to-refresh and load-more, fetching one
 * page at a time through HttpMethod.getMyMessageCommentList. Pulling down calls
 * refreshData(false), which resets to page 1. Reaching the end calls refreshData(true), which asks
 * for the current pageNum. The network callbacks post the raw response to mHandler, which parses
 * it on the handler's thread, replaces or extends mList, and updates the adapter. It then advances
 * pageNum, or sets it to -1 to mark the last page, so pageNum decides both what the next request
 * asks for and how a response is merged.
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
import com.garbelor.adapter.CommentAdapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.MyCommentParam;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommentFragment extends Fragment implements HttpResponseCallBack{
	
	private PullRefreshAndLoadMoreListView mListView;
	private CommentAdapter mAdapter;
	private List<MyCommentParam> mList;                //评论列表
	/**
	 * Parsed from the response's PageCount field and compared against mPageSize * pageNum to
	 * decide whether another page exists.
	 */
	private int mPageCount = 0;
	/**
	 * Page to request next: 1 after a refresh, incremented after each page that has more behind
	 * it, and -1 once no more pages are expected.
	 */
	private int pageNum = 1;
	/**
	 * Sent as the page size string, and the same value is used in the has-more test.
	 */
	private int mPageSize = 20;
	/**
	 * stopProgressDialog dismisses this and sets it to null after the first response, so later
	 * requests pass null to getMyMessageCommentList.
	 */
	private GlobalProgressDialog progressDialog = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.comment_fragment, container,false);
		initViews(view);
		
		// The initial load runs as a refresh, so it starts from page 1.
		refreshData(false);
		return view;
	}
	private void initViews(View view) {
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		
		mList = new ArrayList<MyCommentParam>();
		mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.comment_list);
		
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refreshData(false);
			}
		});
		
		mListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener(){

			@Override
			public void onLoadMore() {
				refreshData(true);
			}
			
		});
		
		mAdapter = new CommentAdapter(getActivity(),mList);
		mListView.setAdapter(mAdapter);
	}
	
	/**
	 * Builds a PageParam from pageNum and mPageSize. A load-more while pageNum is -1 only closes
	 * the footer and sends no request.
	 */
	private void refreshData(boolean isLoadMore){
		if(isLoadMore){
			if(pageNum == -1){
				mListView.onLoadMoreComplete();
				return;
			}
		}else{
			// A refresh always restarts at page 1, which also makes the handler clear the list
			// before filling it.
			pageNum = 1;
		}
		PageParam mParam = new PageParam();
		// The page number and page size are both sent as strings.
		mParam.setPageId(pageNum+"");
		mParam.setPageNumber(mPageSize+"");
		
		HttpMethod.getMyMessageCommentList(getActivity(), this,mParam,progressDialog);
	}
	
	
	/**
	 * Handles responses on the thread that created the fragment, where the list view and adapter
	 * may be touched. Message 400168 carries the raw JSON string, and message -1 carries a string
	 * resource id for an error dialog.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 400168:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if("0".equals(json.get("Error"))){
						Gson g = new Gson();
						
						
						// pageNum still being 1 means this answers a refresh, so the list is
						// rebuilt rather than appended to.
						if (pageNum == 1) {
							mList.clear();
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								// result0 may be a JSON array or a single object. An array
								// replaces mList with a new list from Gson, and a single object
								// becomes a one-element list.
								if (result0.startsWith("[")) {
									mList = g.fromJson(result0,new TypeToken<List<MyCommentParam>>() {}.getType());
								} else {
									MyCommentParam mParam = new MyCommentParam();
									mParam = g.fromJson(result0,MyCommentParam.class);
									mList.add(mParam);
								}
							}

							mListView.onRefreshComplete();
							
						} else {
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								if (result0.startsWith("[")) {
									// append the next page to the entries already shown
									List<MyCommentParam> more = g.fromJson(result0,new TypeToken<List<MyCommentParam>>() {}.getType());
									mList.addAll(more);
								} else {
									MyCommentParam mParam = new MyCommentParam();
									mParam = g.fromJson(result0,MyCommentParam.class);
									mList.add(mParam);
								}
							}
							mListView.onLoadMoreComplete();
						}
						
						stopProgressDialog();
						// The list is handed to the adapter again because the refresh branch may
						// have replaced mList with a new object.
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
						
						// Example with mPageSize 20 and PageCount 45: after page 1, 20 <= 45, so
						// pageNum becomes 2. After page 2, 40 <= 45, so it becomes 3. After page
						// 3, 60 > 45, so pageNum becomes -1 and load-more stops. An empty list
						// also ends paging.
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						if (mList.size() > 0) {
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
					}else {
						finishLoading();
						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case -1:
				finishLoading();
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Closes whichever indicator is running, chosen from pageNum. A value of 1 means a refresh,
	 * and any other value, including -1, means a load-more.
	 */
	private void finishLoading(){
		if (pageNum == 1) {
			mListView.onRefreshComplete();
		} else {
			mListView.onLoadMoreComplete();
		}
		stopProgressDialog();
	}
	
	private void stopProgressDialog(){
		if (progressDialog!=null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	@Override
	public void onSuccess(String result, String httpTag) {
		System.out.println(result);
		try {
			// The body is passed to mHandler instead of being parsed here. Only the tag "400168"
			// is handled, and other tags are ignored.
			if (httpTag.equals("400168")) {
				mHandler.sendMessage(mHandler.obtainMessage(400168, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1, Integer.valueOf(R.string.response_server_error)));
		}
	}
	
	
	@Override
	public void onFailure(Exception e, String httpTag) {
		// Any failure shows the generic server-failure string through the handler's -1 case.
		mHandler.sendMessage(mHandler.obtainMessage(-1, Integer.valueOf(R.string.appServerErrorFail)));
	}
	@Override
	public void onFinish(int result, String httpTag) {
		
	}
}
