/*
 * Lists topics page by page in a pull-to-refresh list, opens a topic's detail activity when a row
 * is tapped, and hides a floating layout while the list scrolls. refreshData builds a PageParam
 * from pageNum and mPageSize and calls HttpMethod with this fragment as the callback. onSuccess
 * forwards the list reply to mHandler, which clears or extends mList, calls responseData to turn
 * each result0 entry into a TopicListResult0, refreshes the adapter and advances pageNum.
 * responseData only appends, so it relies on the handler clearing mList for page one. Failures
 * travel as message -1 carrying a string resource id.
 */
package com.garbelor.android.fragment;

import android.annotation.SuppressLint;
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
import com.garbelor.R;
import com.garbelor.adapter.TopicAdapter;
import com.garbelor.android.Activity.TopicAnim1Activity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.request.TopicIDParam;
import com.garbelor.json.response.ProvideruserResult;
import com.garbelor.json.response.TopicListResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicFragment extends Fragment implements View.OnClickListener,HttpResponseCallBack {

	private GlobalProgressDialog progressDialog = null;

    public PullRefreshAndLoadMoreListView mListView;
	
	private ImageView topic_back;//返回
	/**
	 * Shown while the list is idle and hidden while it is being dragged or flung.
	 */
	private RelativeLayout xuanfu_layout;//悬浮layout
    private TopicAdapter mAdapter;	
	private List<TopicListResult0> mList;
		
	/**
	 * Set from the reply's PageCount and compared against mPageSize times pageNum.
	 */
	private int mPageCount=0;
	/**
	 * 1-based page to request next; it becomes -1 after the last page, so load-more then stops
	 * without sending a request.
	 */
	private int pageNum = 1;
	private int mPageSize = 20;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.topic_fragment, container, false);
		initViews(view);	
		// The initial load uses the refresh path, which resets pageNum to 1.
		refreshData(false);
		return view;
	}
	
	private void initViews(View view){
		mList = new ArrayList<TopicListResult0>();
	    mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.topic_list);
		topic_back = (ImageView)view.findViewById(R.id.topic_back);
		xuanfu_layout = (RelativeLayout) view.findViewById(R.id.xuanfu_layout);
		topic_back.setOnClickListener( this);
		 
		//滚动时隐藏悬浮，停止滚动时显示
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					 xuanfu_layout.setVisibility(View.VISIBLE); 
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					 xuanfu_layout.setVisibility(View.GONE); 
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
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
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
			    Intent  intent = new Intent(getActivity(),TopicAnim1Activity.class);
				// List positions run one ahead of mList indexes: position 1 opens mList.get(0).
				TopicListResult0  topic = mList.get(position-1);
				intent.putExtra("topicid", topic.getTopicid());
				getActivity().startActivity(intent);
				
				// After the detail screen is launched, a read record is sent for the same topic.
				// Its reply reaches onSuccess but matches no tag there, so it is not handled.
				TopicIDParam tParam=new TopicIDParam();
				tParam.setTopicid(topic.getTopicid());
				HttpMethod.TopicReadRecord(getActivity(), TopicFragment.this, tParam);
				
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
		
		
		 // The adapter shares mList. responseData adds into this same list, and the handler passes
		 // it again through setData before notifying.
		 mAdapter = new TopicAdapter(getActivity(), mList);

		mListView.setAdapter(mAdapter);
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.topic_back:
			getActivity().finish();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Example with 20 per page and PageCount 30: page 1 gives 20 <= 30, so pageNum becomes 2; page
	 * 2 gives 40 > 30, so pageNum becomes -1 and later load-more calls only close the footer.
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
		PageParam  mParam=new PageParam();
		mParam.setPageId(pageNum + "");
		mParam.setPageNumber(mPageSize + "");
		HttpMethod.GetTopicList(getActivity(), this, mParam,progressDialog);

	}
	
	
	private void stopProgressDialog(){
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	@Override
	public void onSuccess(String result, String httpTag) {
		System.out.println(result);
		try {
			if (httpTag.equals("420161")) {
				// Posted so that parsing and view updates run on the handler's looper. Every other
				// tag is dropped, including the read-record reply.
				mHandler.sendMessage(mHandler.obtainMessage(420161, 0, 0, result));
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

	 @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
			@SuppressLint("SimpleDateFormat")  @Override
			public void handleMessage(Message msg) {

				switch (msg.what) {
				
				case -1:
					// pageNum == 1 tells a refresh from a load-more; any other value closes the
					// footer instead.
					if (pageNum == 1) {
						mListView.onRefreshComplete();
					} else {
						mListView.onLoadMoreComplete();
					}
					stopProgressDialog();
					Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
					break;
				
				case 420161:
					try {
						String rusult = (String) msg.obj;
						JSONObject json = new JSONObject(rusult);
						// Matches only a JSON string "0"; org.json's get returns an Integer for an
						// unquoted 0.
						if ("0".equals(json.get("Error"))) {
							
							Gson g = new Gson();
							
							if(pageNum==1){
								// Clearing before parsing makes page one replace the list; later
								// pages append to it.
								mList.clear();
								responseData(json, g);
								mListView.onRefreshComplete();
							}else{
								responseData(json, g);
								mListView.onLoadMoreComplete();
							}
							
							stopProgressDialog();
							
							
							mAdapter.setData(mList);
							mAdapter.notifyDataSetChanged();
							
							// Parsed after the adapter is updated, so a bad PageCount lands in the
							// catch with the new rows shown and pageNum not advanced.
							String pageCount = json.getString("PageCount");
							mPageCount = Integer.parseInt(pageCount);
							
							// An empty result ends paging whatever PageCount says.
							if (mList.size() > 0) {
								if (mPageSize * (pageNum) <= mPageCount) {
									pageNum++;
									mListView.setHasMore(true);
								} else {
									mListView.setHasMore(false);
									pageNum = -1;
								}
							}else{
								mListView.setHasMore(false);
								pageNum = -1;
							}
							
						} else {

							// When the server returns an error code, the matching spinner is
							// closed before the mapped error dialog is shown. pageNum is left
							// unchanged, so the same page is requested again next time.
							if (pageNum == 1) {
								mListView.onRefreshComplete();
							} else {
								mListView.onLoadMoreComplete();
							}
							int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
							Utils.showErrorDialog(getActivity(), intRid);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					break;
				
				}
			}

			
		};
		
		/**
		 * Appends one TopicListResult0 for each entry of result0, which may be an array or a
		 * single object. Each field is copied only when its key exists, so an absent key leaves
		 * that field of the object as it was. Malformed JSON throws to the handler's catch, and
		 * entries already added by then stay in mList.
		 */
		public void responseData( JSONObject json ,Gson g ) throws Exception{
			 if(json.has("result0")){
				 String result0 = json.getString("result0");
				 // A string starting with "[" is parsed as an array; anything else must be an
				 // object, or getJSONObject below throws.
				 if(result0.startsWith("[")){
					 
					 JSONArray array = new JSONArray(result0);

					 for(int i=0;i<array.length();i++){
						 JSONObject obj = array.getJSONObject(i);
						 TopicListResult0 mParam = new TopicListResult0();
						 if(obj.has("num")){
							 mParam.setNum(obj.getString("num"));
						 }
						 if(obj.has("type")){
							 mParam.setType(obj.getString("type"));
						 }
						 if(obj.has("topicid")){
							 mParam.setTopicid(obj.getString("topicid"));
						 }
						 if(obj.has("title")){
							 mParam.setTitle(obj.getString("title"));
						 }
						 if(obj.has("imgurl")){
							 mParam.setImgurl(obj.getString("imgurl"));
						 }
						 if(obj.has("digest")){
							 mParam.setDigest(obj.getString("digest"));
						 }
						 if(obj.has("view_count")){
							 mParam.setView_count(obj.getString("view_count"));
						 }
						 if(obj.has("published")){
							 //发表
							 String  insertdate = obj.getString("published");
							 try{
								 // Parsed in the device's default time zone; an unparseable value
								 // gives an empty label instead of failing the entry.
								 SimpleDateFormat  formatter= new SimpleDateFormat("yyyy-MM-dd HH:mm");
								 Date insertDate = formatter.parse(insertdate);
								 Date nowDate = new Date();
								 
								 long diff = nowDate.getTime() - insertDate.getTime() ;
								 // Example: published 26 hours ago gives diff 93,600,000 ms and
								 // days 1, so the label is "1天前更新". At 90 minutes, days is 0 and
								 // hours is 1, giving "1小时前更新".
								 long days = diff / (1000 * 60 * 60 * 24);
								 long hours = diff / (1000 * 60 * 60);
								 long minus =diff / (1000*60);
								 String dateString = "";
									if (days > 0) {
										dateString = days + "天前更新";
									} else if (hours > 0) {
										dateString = hours + "小时前更新";
									} else {
										dateString = minus + "分钟前更新";
									}
								
								 mParam.setPublished(dateString);
							 }catch(Exception e){
								 mParam.setPublished("");
								 e.printStackTrace();
							 }
							 
						 }
						 if(obj.has("provideruser")){
								List<ProvideruserResult> provideruserList = new ArrayList<ProvideruserResult>();
								String  provideruser = obj.getString("provideruser");
							    // provideruser may also be an array or a single object; a single
							    // one becomes a one-element list.
							    if(provideruser.startsWith("[")){
							    	provideruserList = g.fromJson(provideruser, new TypeToken<List<ProvideruserResult>>(){}.getType());	  	
							    	
								 }else{
									 ProvideruserResult prParam = new ProvideruserResult();
									 prParam = g.fromJson(provideruser, ProvideruserResult.class);
									 provideruserList.add(prParam);
								 }
								 mParam.setProvideruser(provideruserList);
							 }
						 mList.add(mParam);
					 }
				        
				 }else{
					 // Same field-by-field copy as the array loop above, for a result0 that holds
					 // one object.
					 JSONObject  obj = json.getJSONObject("result0");
					 TopicListResult0 mParam = new TopicListResult0();
					 if(obj.has("num")){
						 mParam.setNum(obj.getString("num"));
					 }
					 if(obj.has("type")){
						 mParam.setType(obj.getString("type"));
					 }
					 if(obj.has("topicid")){
						 mParam.setTopicid(obj.getString("topicid"));
					 }
					 if(obj.has("title")){
						 mParam.setTitle(obj.getString("title"));
					 }
					 if(obj.has("imgurl")){
						 mParam.setImgurl(obj.getString("imgurl"));
					 }
					 if(obj.has("digest")){
						 mParam.setDigest(obj.getString("digest"));
					 }
					 if(obj.has("view_count")){
						 mParam.setView_count(obj.getString("view_count"));
					 }
					 if(obj.has("published")){
						 String  insertdate = obj.getString("published");
						 try{
							 SimpleDateFormat  formatter= new SimpleDateFormat("yyyy-MM-dd HH:mm");
							 Date insertDate = formatter.parse(insertdate);
							 Date nowDate = new Date();
							 long diff = nowDate.getTime() - insertDate.getTime() ;
							 long days = diff / (1000 * 60 * 60 * 24);
							 long hours = diff / (1000 * 60 * 60);
							 long minus =diff / (1000*60);
							 String dateString = "";
								if (days > 0) {
									dateString = days + "天前更新";
								} else if (hours > 0) {
									dateString = hours + "小时前更新";
								} else {
									dateString = minus + "分钟前更新";
								}
							 mParam.setPublished(dateString);
						 }catch(Exception e){
							 mParam.setPublished("");
							 e.printStackTrace();
						 }
						 
					 }
					 if(obj.has("provideruser")){
							List<ProvideruserResult> provideruserList = new ArrayList<ProvideruserResult>();
							String  provideruser = obj.getString("provideruser");
						    if(provideruser.startsWith("[")){
						    	provideruserList = g.fromJson(provideruser, new TypeToken<List<ProvideruserResult>>(){}.getType());	  	
						    	
							 }else{
								 ProvideruserResult prParam = new ProvideruserResult();
								 prParam = g.fromJson(provideruser, ProvideruserResult.class);
								 provideruserList.add(prParam);
							 }
							 mParam.setProvideruser(provideruserList);
						 }
					 // Appended, so on later pages the single entry joins the rows already in the
					 // list.
					 mList.add(mParam);
					 
				 }			 
			 }	
		}

}
