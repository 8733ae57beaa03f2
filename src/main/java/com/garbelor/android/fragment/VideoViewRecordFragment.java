/*
 * Shows the user's video viewing history as a paged, pull-to-refresh list. onCreateView builds the
 * views and asks for page 1. Pull-down starts over at page 1, and pull-up asks for the next page
 * through HttpMethod.getVideoViewRecordList. Replies reach onSuccess or onFailure, which post them
 * to mHandler; there the JSON is parsed into tempList, regrouped by orderRecord into list and
 * handed to the adapter. mPageNum is the shared paging state: it holds the next page to request,
 * or -1 once the last page has arrived.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.VideoViewRecordListAdapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.VideoViewRecord;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 视频观看记录
 */ 
public class  VideoViewRecordFragment  extends Fragment implements HttpResponseCallBack{
	private View view;
	private VideoViewRecordListAdapter madapter;
	private ImageButton backImage;
	private PullRefreshAndLoadMoreListView mListView; 
	/**
	 * Rows for the adapter: the records of tempList plus null spacers, rebuilt from scratch by
	 * orderRecord after every good reply.
	 */
	private List<VideoViewRecord> list = new ArrayList<VideoViewRecord>();
	/**
	 * Every record received so far, in server order; a page-1 reply replaces it and later pages
	 * append to it.
	 */
	private List<VideoViewRecord> tempList = new ArrayList<VideoViewRecord>();
	private int mPageSize = 10;
	/**
	 * Next page to request; -1 means no pages are left, and load-more then returns at once.
	 */
	private int mPageNum = 1;
	private int mPageCount = 0;
	private GlobalProgressDialog progressDialog = null;
	
	// Groups records by day; inserts a null spacer so each new day starts on an even row.
	private void orderRecord(){
		int length = tempList.size();
		int count = 0;
		list.clear();
		// Dates already seen, joined with semicolons, so only the first record of each day gets
		// iShow true.
		String temp = "";
		for(int i = 0;i< length;i++){
			VideoViewRecord video = tempList.get(i);
			// Keeps only the part of insertdate before the first space. The record is changed in
			// place, so a later rerun sees just the date and gives the same result.
			String date = video.getInsertdate().split(" ")[0];
			if(temp.contains(date)){
				video.setInsertdate(date);
				video.setiShow(false);
			}else{
				video.setInsertdate(date);
				video.setiShow(true);
				temp = temp + date + ";";
				// i+count is the index this record would get. Trace: one record of day A, then day
				// B at i=1; index 1 is odd, so a null goes in and B lands on index 2.
				if((i+count)%2 == 1 && i != 0){
					list.add(null);
					count ++;
				}
			}
			list.add(video);
		}
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        view = inflater.inflate(R.layout.video_viewrecord_fragment, container, false);
        // InitViews must run first, because refreshData and mHandler use mListView and
        // progressDialog.
        InitViews();
        refreshData(false);
		return view;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void InitViews(){
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		backImage = (ImageButton) view.findViewById(R.id.close_imageview);
		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getActivity().finish();
			}
		});
		
		mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.video_viewrecord_list);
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
		// The adapter keeps this same list object, and orderRecord refills it in place.
		madapter = new VideoViewRecordListAdapter(getActivity(), list);
		mListView.setAdapter(madapter);
	}
	
	 private void refreshData(boolean isLoadMore){
		 if(isLoadMore){
			 
			if(mPageNum == -1){
				mListView.onLoadMoreComplete();
				return;
			}
		}else{
			mPageNum = 1;
		}
		 PageParam param = new PageParam();
		 param.setPageId(mPageNum+"");
		 param.setPageNumber(mPageSize+"");
		 HttpMethod.getVideoViewRecordList(getActivity(), this, param, progressDialog);
	 }
	 
	 private void stopProgressDialog(){
			// Dismisses only once and then drops the reference, so later requests pass HttpMethod
			// a null dialog.
			if(progressDialog != null){
				progressDialog.dismiss();
				progressDialog = null;
			}
	}
		
		private Handler mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				try {
					// Failure path: msg.obj is a string resource id, and mPageNum==1 picks which
					// indicator to close.
					if(msg.what == -1){
						if(mPageNum == 1){
							mListView.onRefreshComplete();
						}else{
							mListView.onLoadMoreComplete();
						}
						stopProgressDialog();
						Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
						return;
					}
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					switch (msg.what) {
					case 410110:
						if("0".equals(json.get("Error"))){
							if(mPageNum == 1){
								tempList.clear();
								if(json.has("result0")){
									String result0 = json.getString("result0");
									Gson g = new Gson();
									// result0 may be a JSON array or a single object; a single
									// object becomes a one-item list.
									if(result0.startsWith("[")){
										tempList = g.fromJson(result0,new TypeToken<List<VideoViewRecord>>(){}.getType());
									}else{
										VideoViewRecord vo = new VideoViewRecord();
										vo = g.fromJson(result0, VideoViewRecord.class);
										tempList.add(vo);
									}
								}
								mListView.onRefreshComplete();
							}else{
								if(json.has("result0")){
									String result0 = json.getString("result0");
									Gson g = new Gson();
									if(result0.startsWith("[")){
										List<VideoViewRecord> temp = new ArrayList<VideoViewRecord>();
										temp = g.fromJson(result0,new TypeToken<List<VideoViewRecord>>(){}.getType());
										tempList.addAll(temp);
									}else{
										VideoViewRecord vo = new VideoViewRecord();
										vo = g.fromJson(result0, VideoViewRecord.class);
										tempList.add(vo);
									}
								}
								mListView.onLoadMoreComplete();
							}
							String pageCount = json.getString("PageCount");
							mPageCount = Integer.parseInt(pageCount);
							if(tempList.size() > 0){
								// With size 10 and PageCount 25, pages 1 and 2 give 10 and 20 and
								// paging goes on; page 3 gives 30 > 25, so mPageNum becomes -1.
								if(mPageSize*mPageNum > mPageCount){
									mListView.setHasMore(false);
									mPageNum = -1;
								}else{
									mPageNum ++;
									mListView.setHasMore(true);
								}
							}else{
								mListView.setHasMore(false);
								mPageNum = -1;
							}
						}else{
							if(mPageNum == 1){
								mListView.onRefreshComplete();
							}else{
								mListView.onLoadMoreComplete();
							}
							int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
							Utils.showErrorDialog(getActivity(),intRid);
							// No redraw: the list is unchanged, and a redraw with the last row in
							// view would ask for the refused page again at once.
							stopProgressDialog();
							break;
						}
							// Rebuilds the rows from every record received, so spacers stay right
							// across page boundaries.
							orderRecord();
							madapter.setData(list);
							madapter.notifyDataSetChanged();
							stopProgressDialog();
						break;	
					default:
						break;
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		};

		@Override
		public void onSuccess(String result, String httpTag) {
			try {
				if (httpTag.equals("410110")) {
					// Posts the raw body so that parsing and view updates run on the handler's
					// thread rather than the callback's.
					mHandler.sendMessage(mHandler.obtainMessage(410110, 0, 0, result));
				}
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendMessage(mHandler.obtainMessage(-1,R.string.response_server_error));
			}
		}

		@Override
		public void onFinish(int result, String httpTag) {
			
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
		}

		@Override
		public void onFailure(Exception e, String httpTag) {
			mHandler.sendMessage(mHandler.obtainMessage(-1,R.string.appServerErrorFail));
			
		}
	
}
