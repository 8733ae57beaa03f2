/*
 * Shows a paged, pull-to-refresh list of videos fetched through HttpMethod.getHomePageVideoList,
 * and opens PlayerActivity for a tapped video. Pull-down resets mPageNum to 1, and pull-up asks
 * for page mPageNum. onSuccess and onFailure post each reply to mHandler, which parses it into
 * list and hands it to the adapter. mPageNum holds the next page to ask for, or -1 once the last
 * page is in.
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
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.HotVideoListAdapter;
import com.garbelor.android.Activity.PlayerActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.Video;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VotePageFragment extends Fragment implements HttpResponseCallBack{
	private View view;
	private HotVideoListAdapter madapter;
	private PullRefreshAndLoadMoreListView mListView;
	/**
	 * Shared by the adapter and the click listener. A page-1 array reply replaces this reference,
	 * so setData must pass the new list on to the adapter.
	 */
	private List<Video> list =  new ArrayList<Video>();
	private int mPageSize = 10;
	/**
	 * -1 means every page is loaded, and load-more then returns without making a request.
	 */
	private int mPageNum = 1;
	private int mPageCount = 0;
	private GlobalProgressDialog progressDialog = null;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        view = inflater.inflate(R.layout.hotvideo_fragment, container, false);
        InitViews();
        // Runs after InitViews, because both the request and its reply use mListView and
        // progressDialog.
        refreshData(false);
		return view;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void InitViews(){
		
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.homepage_videolist);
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
		madapter = new HotVideoListAdapter(getActivity(), list);
		mListView.setAdapter(madapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				// Click positions run one ahead of list indexes, so row 1 shows list item 0.
				Video video = list.get(position-1);
				Intent i = new Intent(getActivity(),PlayerActivity.class);
				// The player gets both the vid and the videoid of the tapped video.
				i.putExtra("vid",video.getVid());
				i.putExtra("videoid", video.getVideoid());
				getActivity().startActivity(i);
			}
		});
	}
	
	
	 private void refreshData(boolean isLoadMore){
		
		 if(isLoadMore){
			 
			// No pages are left, so it only closes the load-more footer.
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
		 HttpMethod.getHomePageVideoList(getActivity(), this,  param, progressDialog);
	}
	
	 
	 private void stopProgressDialog(){
			// Dismisses only once; after that the field is null and later requests pass a null
			// dialog.
			if(progressDialog != null){
				progressDialog.dismiss();
				progressDialog = null;
			}
	}
		
    private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Error path: msg.obj is a string resource id, and mPageNum==1 picks which indicator
			// to close.
			if(msg.what == -1){
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				if(mPageNum == 1){
					mListView.onRefreshComplete();
				}else{
					mListView.onLoadMoreComplete();
				}
				stopProgressDialog();
				return;
			}
			try {
				String result = (String) msg.obj;
				JSONObject json = new JSONObject(result);
				switch (msg.what) {
				
				//首页视频列表接口
	            case 410101:
					if("0".equals(json.get("Error"))){
						if(mPageNum == 1){
							list.clear();
							if(json.has("result0")){
								String result0 = json.getString("result0");
								Gson g = new Gson();
								// result0 may be an array or a single object; a single object is
								// wrapped as a one-item list.
								if(result0.startsWith("[")){
									list = g.fromJson(result0,new TypeToken<List<Video>>(){}.getType());
								}else{
									Video vo = new Video();
									vo = g.fromJson(result0, Video.class);
									list.add(vo);
								}
							}
							mListView.onRefreshComplete();
						}else{
							if(json.has("result0")){
								String result0 = json.getString("result0");
								Gson g = new Gson();
								if(result0.startsWith("[")){
									List<Video> temp = new ArrayList<Video>();
									temp = g.fromJson(result0,new TypeToken<List<Video>>(){}.getType());
									list.addAll(temp);
								}else{
									Video vo = new Video();
									vo = g.fromJson(result0, Video.class);
									list.add(vo);
								}
							}
							mListView.onLoadMoreComplete();
						}
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						if(list.size() > 0){
							// With size 10 and PageCount 25, after page 2 the product 20 is not
							// over 25, so mPageNum becomes 3; after page 3 the product 30 > 25
							// stops paging with -1.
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
						// A nonzero Error code is mapped to a string resource for the dialog, and
						// list keeps its previous rows.
						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(),intRid);
					}
						// Passes the current list reference, which may be a new object after a
						// page-1 reply.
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
			if (httpTag.equals("400135")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						400135,
						0, 0, result));
			}  else if (httpTag.equals("410101")) {
				// Posts the raw body so that parsing and adapter updates run on the handler's
				// thread, not the callback's.
				mHandler.sendMessage(mHandler.obtainMessage(
						410101,
						0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(
					-1,
					R.string.response_server_error));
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
		// Any transport failure shows the generic server-failure message.
		mHandler.sendMessage(mHandler.obtainMessage(-1,R.string.appServerErrorFail));
	}


}
