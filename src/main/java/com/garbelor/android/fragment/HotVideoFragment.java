/*
 * Shows a paged list of home-page videos that the user can pull to refresh, extend by loading
 * more, and tap to open a detail screen. refreshData builds a PageParam from the shared paging
 * fields and sends the request with this fragment as the callback. onSuccess and onFailure only
 * post messages to mHandler, and the handler parses the JSON, updates list and the adapter, and
 * advances mPageNum. mPageNum is the shared paging state: 1 means a fresh load, a larger value is
 * the next page to fetch, and -1 means no further page exists.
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
import com.garbelor.android.Activity.BaseActivity;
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

public class HotVideoFragment extends Fragment implements HttpResponseCallBack{
	
	private View view;									//主页视图
	private PullRefreshAndLoadMoreListView mListView;
	private HotVideoListAdapter madapter;
	/**
	 * The rows shown by the adapter. A fresh load can replace this reference with a new list from
	 * Gson, so the adapter is handed it again through setData.
	 */
	private List<Video> list = new ArrayList<Video>();
	
	/**
	 * Rows requested per page; together with PageCount it decides when paging stops.
	 */
	private int mPageSize = 3;
	/**
	 * Next page to request. A refresh resets it to 1, and it becomes -1 once the last page is
	 * reached.
	 */
	private int mPageNum = 1;
	private int mPageCount = 0;
	/**
	 * Passed with each request. It is set to null after the first dismissal, so later requests
	 * receive null.
	 */
	private GlobalProgressDialog progressDialog = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.hotvideo_fragment, container,false);
		InitViews();
		// Load the first page as soon as the view exists.
		refreshData(false);
		return view;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	private void InitViews(){
		
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		mListView = (PullRefreshAndLoadMoreListView)view.findViewById(R.id.homepage_videolist);
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener(){
			@Override
			public void onRefresh(){
				refreshData(false);
			}
		});
		mListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener(){
			@Override
			public void onLoadMore(){
				refreshData(true);
			}
		});
		
		madapter = new HotVideoListAdapter(getActivity(), list);
		mListView.setAdapter(madapter);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			
				// Click positions run one ahead of the data, so position 1 opens list index 0.
				Video video = list.get(position - 1);
				Intent i = FragmentHelper.getFragmentIntent(getActivity(), "VideoDetailFragment", VideoDetailFragment.class.getName(), null, 0, 0, BaseActivity.class);
				// The detail screen finds its video through the vid extra.
				i.putExtra("vid",video.getVid());
				getActivity().startActivity(i);
			}
		});
	}
	
	

	
	private void refreshData(boolean isLoadMore) {
		if (isLoadMore) {
			// Load-more after the last page sends no request but still closes the footer's loading
			// state.
			if (mPageNum == -1) {
				mListView.onLoadMoreComplete();
				return;
			}
		} else {
			// A refresh always restarts from the first page.
			mPageNum = 1;
		}
		PageParam param = new PageParam();
		param.setPageId(mPageNum + "");
		// pageId carries the page number and pageNumber the page size, both as strings.
		param.setPageNumber(mPageSize + "");
		
		HttpMethod.getHomePageVideoList(getActivity(), this, param, progressDialog);
	}


	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	
	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			// The numeric tag becomes the message code, and the raw body travels as msg.obj to be
			// parsed on the handler's thread.
			if (httpTag.equals("410101")){//首页视频列表
				mHandler.sendMessage(mHandler.obtainMessage(410101, 0, 0, result));
			}else if (httpTag.equals("400135")){
				mHandler.sendMessage(mHandler.obtainMessage(400135, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Any network failure becomes message -1, carrying a string resource id for the error
		// dialog.
		mHandler.sendMessage(mHandler.obtainMessage(-1,R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {}
	
	
	
    /**
     * Created on the thread that builds the fragment, so parsing and all view updates run on that
     * thread's looper rather than in the network callback.
     */
    private Handler mHandler = new Handler(){
	    @Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String result;
			try {
				if (msg.what == -1) {
					// If mPageNum is still 1, the failed request was a refresh; otherwise it was a
					// load-more.
					if (mPageNum == 1) {
						mListView.onRefreshComplete();
					} else {
						mListView.onLoadMoreComplete();
					}
					stopProgressDialog();
					Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
					return;
				}
				result = (String) msg.obj;
				JSONObject json = new JSONObject(result);
				
				switch (msg.what) {
				case 410101://首页视频列表
					
					// Error must be the JSON string "0"; a numeric 0 would not equal it and falls
					// to the error branch.
					if("0".equals(json.get("Error"))){//正确
						if(mPageNum == 1){ 
							list.clear();
							if(json.has("result0")){
								String  result0 = json.getString("result0");
								Gson g = new Gson();
								// result0 can be an array of videos or a single object, told apart
								// by its first character.
								if(result0.startsWith("[")){                      //返回数据为列表
									list = g.fromJson(result0, new TypeToken<List<Video>>(){}.getType());
								}else{ 
									Video vo = new Video();
									vo = g.fromJson(result0, Video.class);
									list.add(vo);
								}
							}
			                mListView.onRefreshComplete(); 
			                
						}else{
							// Later pages append to the current rows instead of replacing them.
							if(json.has("result0")){
								String  result0 = json.getString("result0");
								Gson g = new Gson(); 
								if(result0.startsWith("[")){                     
									List<Video> temp = new ArrayList<Video>();
									temp = g.fromJson(result0, new TypeToken<List<Video>>(){}.getType());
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
						if (list.size() > 0) {
							// PageCount is compared with the rows requested so far. With 3 per
							// page and PageCount 7, page 1 gives 3 ≤ 7 and page 2 gives 6 ≤ 7, so
							// both advance, while page 3 gives 9 > 7 and sets -1.
							if ((mPageSize * mPageNum) <= mPageCount) {
								mPageNum += 1;
								mListView.setHasMore(true);
							} else {
								mListView.setHasMore(false);
								mPageNum = -1;
							}
						} else {
							// An empty result ends paging regardless of PageCount.
							mListView.setHasMore(false);
							mPageNum = -1;
						}
					}else{//返回错误码
						if (mPageNum == 1) {
							mListView.onRefreshComplete();
						} else {
							mListView.onLoadMoreComplete();
						}
						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
						// No redraw: the list is unchanged, and a redraw with the last row in
						// view would ask for the refused page again at once.
						stopProgressDialog();
						break;
					}
					
					// Must follow the parsing because the refresh branch may have replaced list
					// with a new object.
					madapter.setData(list);
					madapter.notifyDataSetChanged();
					stopProgressDialog();
					break;
				// Other codes, including 400135, are parsed but change nothing.
				default:
					break;
				}

			} catch (Exception e) {
				// A parse failure is only printed; the list and paging state stay as they were.
				e.printStackTrace();
			}

	    }
    };
	
	

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	

}
