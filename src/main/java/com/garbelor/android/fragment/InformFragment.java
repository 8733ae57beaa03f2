/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, fetching 20 per
 * page. refreshData sends the page request with this fragment as callback. onSuccess and onFailure
 * post to mHandler, which parses the reply, replaces or extends mList, refreshes the adapter and
 * moves pageNum forward. pageNum holds the paging state: 1 for a fresh load, the next page number
 * after a success, and -1 once no more pages remain. stopLoading closes whichever indicator
 * pageNum implies, plus the progress dialog.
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
import com.garbelor.adapter.InformAdapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.MyMessageResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InformFragment  extends Fragment implements HttpResponseCallBack {
     private PullRefreshAndLoadMoreListView mListView;
     /**
      * Created in initViews before the adapter. The first page may swap it for a new list from
      * Gson, which setData then passes to the adapter.
      */
     private List<MyMessageResult0> mList; 
     private InformAdapter mAdapter;
     private int mPageCount = 0;
     private int pageNum = 1;
     private int mPageSize = 20;
     /**
      * Dismissed and set to null by stopProgressDialog, so only requests made before that receive
      * a dialog.
      */
     private GlobalProgressDialog progressDialog = null;

     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view =inflater.inflate(R.layout.inform_fragment, container,false);
        initViews(view);
        // Fetch the first page as soon as the views are built.
        refreshData(false);
        return view;
    }
    private void initViews(View view){
    	progressDialog = GlobalProgressDialog.createDialog(getActivity());
    	mList= new ArrayList<MyMessageResult0>();
    	mListView = (PullRefreshAndLoadMoreListView)view.findViewById(R.id.inform_list);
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
		mAdapter = new InformAdapter(getActivity(),mList);
		mListView.setAdapter(mAdapter);
		
    }
     private void refreshData(boolean isLoadMore) {
			if (isLoadMore) {
				// With no further page, load-more only closes its footer and sends nothing.
				if (pageNum == -1) {
					mListView.onLoadMoreComplete();
					return;
				}
			} else {
				pageNum = 1;
			}
			PageParam mParam = new PageParam();
			mParam.setPageId(pageNum+ "");
			// pageId is the page number and pageNumber the page size, both sent as strings.
			mParam.setPageNumber(mPageSize + "");
			HttpMethod.getMyMessageList(getActivity(), this, mParam, progressDialog);
	}
		
		private void stopProgressDialog() {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
		
		private void stopLoading() {
			// pageNum equal to 1 marks a refresh; any other value marks a load-more.
			if (pageNum == 1) {
				mListView.onRefreshComplete();
			} else {
				mListView.onLoadMoreComplete();
			}
			stopProgressDialog();
		}
		
		@Override
		public void onSuccess(String result, String httpTag) {
			// The raw reply is written to standard output before routing.
			System.out.println(result);
			try {
				if (httpTag.equals("400170")) {//消息列表
					
					// The tag becomes the message code and the body rides as msg.obj, so parsing
					// happens on the handler's thread.
					mHandler.sendMessage(mHandler.obtainMessage(
							400170, 0, 0, result));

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
		
		//异步解析网络数据
				private Handler mHandler = new Handler() {
					
					// Bound to the thread that built the fragment, so list and view updates happen
					// there.
					public void handleMessage(Message msg) {
						
						// Failure messages use what -1 and carry the message resource id.
						switch (msg.what) {

						case -1:
							stopLoading();
							Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
							break;

						case 400170:
							
							try {
								String result = (String) msg.obj;
								JSONObject json = new JSONObject(result);
								// Only the JSON string "0" counts as success; any other value,
								// including a number, is treated as an error code.
								if ("0".equals(json.get("Error"))) {
									
									Gson g = new Gson();

									if (pageNum == 1) {
										mList.clear();
										if(json.has("result0")){
											String  result0 = json.getString("result0");
											
											// result0 may hold an array or a single message, told
											// apart by a leading bracket.
											if(result0.startsWith("[")){                            //返回数据为列表
												mList = g.fromJson(result0, new TypeToken<List<MyMessageResult0>>(){}.getType());
											}else{ 
												MyMessageResult0 mParam = new MyMessageResult0();
												mParam = g.fromJson(result0, MyMessageResult0.class);
												mList.add(mParam);
											}
											
										}
										mListView.onRefreshComplete();
										
									}else{
										
										// Later pages are appended to the rows already shown.
										if(json.has("result0")){
											String  result0 = json.getString("result0");
											
											if(result0.startsWith("[")){                    
												List<MyMessageResult0> temp = g.fromJson(result0, new TypeToken<List<MyMessageResult0>>(){}.getType());
												mList.addAll(temp);
											}else{
												MyMessageResult0 mParam = new MyMessageResult0();
												mParam = g.fromJson(result0, MyMessageResult0.class);
												mList.add(mParam);
											}
										}
										
										mListView.onLoadMoreComplete();
									}
									
									stopProgressDialog();
									
									// Passing mList again matters because the first-page branch
									// may have replaced the object.
									mAdapter.setData(mList);
									mAdapter.notifyDataSetChanged();

									String pageCount = json.getString("PageCount");
									mPageCount = Integer.parseInt(pageCount);
									if (mList.size() > 0) {
										// With 20 per page and PageCount 45, pages 1 and 2 advance
										// (20 and 40 ≤ 45), while page 3 gives 60 > 45, so pageNum
										// becomes -1.
										if ((mPageSize * pageNum) <= mPageCount) {
											pageNum += 1;
											mListView.setHasMore(true);
										} else {
											mListView.setHasMore(false);
											pageNum = -1;
										}
									} else {
										// An empty list stops paging whatever PageCount says.
										mListView.setHasMore(false);
										pageNum = -1;
									}

								} else {
									int intRid = Utils.getErrorResId(getActivity(), 
											json.getString("Error"));
									Utils.showErrorDialog(getActivity(), intRid);
									stopLoading();
								}
							} catch (Exception e) {
								// Parse errors are only printed, so the indicators and pageNum
								// stay unchanged.
								e.printStackTrace();
							}

							break;

						}
					}
				};
}
