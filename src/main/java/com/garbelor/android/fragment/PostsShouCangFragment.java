/*
 * Shows the user's saved-post list in a pull-to-refresh, load-more list, fetching it one page at a
 * time. Refresh and load-more gestures both go through refreshData, which builds a PageParam from
 * mPageNum and mPageSize and starts the request with this fragment as its callback. onSuccess and
 * onFailure only post messages to mHandler, which parses the JSON into PostsInfo items, fills the
 * shared list and resets the list widget's spinners. mPageNum is shared state for both paths: 1
 * means "replace the list", a higher number means "append", and -1 means no further page exists.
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
import com.garbelor.adapter.PostsShouCangListAdapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.PostsInfo;
import com.garbelor.json.response.UserBasicInfo;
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

/** 
 * 收藏
 */
public class PostsShouCangFragment extends Fragment implements HttpResponseCallBack{
	/**
	 * Its refresh and load-more listeners call refreshData, and mHandler stops their spinners once
	 * a response or failure arrives.
	 */
	private PullRefreshAndLoadMoreListView mListView;
	/**
	 * Built once over the same list instance that mHandler clears and appends to, so the adapter
	 * sees changes made to that list.
	 */
	private PostsShouCangListAdapter madapter;
	private View view;
	
	//定义分页大小
	private List<PostsInfo> list = new ArrayList<PostsInfo>();
	/**
	 * Sent as the page-size parameter and also used in the has-more test after each response.
	 */
	private int mPageSize = 10;//每页大小
	/**
	 * mHandler reads it to tell a refresh (1) from a load-more (above 1), and sets it to -1 once
	 * no further page is available.
	 */
	private int mPageNum = 1;//当前页号
	/**
	 * Parsed from the "PageCount" field of each successful response and compared against mPageSize
	 * times mPageNum.
	 */
	private int mPageCount = 0;//服务器返回的PageCount
	/**
	 * Created in InitViews and set to null by stopProgressDialog, so after the first response
	 * later requests pass null here.
	 */
	private GlobalProgressDialog progressDialog = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // The view is kept in a field because InitViews looks up the list widget from it, so the
		 // inflate must come first.
		 view = inflater.inflate(R.layout.posts_shoucang_fragment, container, false);
		 InitViews();//初始化控件
		 // Starts from page 1 each time the view is created.
		 refreshData(false);
		 return view;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	}


	@Override
	public void onDestroy() {
        super.onDestroy();
	}


	/**
	 * Builds the list widget, attaches both gesture listeners and binds the adapter; it must run
	 * before refreshData because mHandler uses mListView and madapter.
	 */
	private void InitViews() {
		progressDialog = GlobalProgressDialog.createDialog(this.getActivity());
		//得到控件
		mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.posts_shoucang_list);
		//设置监听器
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
			}});
		madapter = new PostsShouCangListAdapter(this.getActivity(),list);
		//设置适配器
		mListView.setAdapter(madapter);
    }
	/**
	 * 请求收藏列表
	 * @param isLoadMore true为加载下一页，false为从第一页刷新
	 */
	private void refreshData(boolean isLoadMore) {
		// For load-more, a page number of -1 means the last response showed no more data, so only
		// the spinner is stopped and no request is sent.
		if(isLoadMore){
			if(mPageNum==-1){
				//说明到了底页
				mListView.onLoadMoreComplete();
				return;
			}
		}else{
			// Resetting to 1 also tells mHandler to clear the list before adding the new items.
			mPageNum = 1;//每次进来都从第一页重新加载
		}
		PageParam pp = new PageParam();
		// Page number and page size are sent as decimal strings.
		pp.setPageId(new StringBuilder(String.valueOf(mPageNum)).toString());//页号
		pp.setPageNumber(new StringBuilder(String.valueOf(mPageSize)).toString());//大小
		
		// Result comes back through onSuccess or onFailure on this fragment, not as a return
		// value.
		HttpMethod.getPostsShouCangList(PostsShouCangFragment.this.getActivity(), this, pp, progressDialog);
	}
	/**
	 * Sets the field to null after dismissing, so a second call does nothing.
	 */
	private void stopProgressDialog() {
		
		if(progressDialog!=null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}


	//处理返回结果
	private Handler mHandler = new Handler() {
		// Runs on the looper of the thread that created the handler, so list and adapter changes
		// happen there rather than on whatever thread the HTTP callback used.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try{
				Gson g = null;
				String result = null;
				JSONObject json = null;
				// A what of -1 comes from onFailure or from an exception in onSuccess, and obj
				// holds a string resource id for the error dialog.
				if(msg.what==-1){
					Utils.showErrorDialog(PostsShouCangFragment.this.getActivity(), (Integer)msg.obj);
					// With mPageNum at 1 the failed call was a refresh; otherwise it was a
					// load-more, so the matching spinner is stopped.
					if(mPageNum==1){
						mListView.onRefreshComplete();
					}else{
						mListView.onLoadMoreComplete();
					}
					stopProgressDialog();
					return;
				}
				// Any other what carries the raw response text, which must be a JSON object or the
				// outer catch logs the exception and skips the rest.
				result = (String)msg.obj;
				json = new JSONObject(result);
				switch (msg.what) {
				//收藏列表
				case 420119:
					{
						// The server marks success with an "Error" value of "0"; anything else is
						// shown as an error and leaves the list unchanged.
						if("0".equals(json.get("Error"))){//没有错误
							if(mPageNum==1){//刷新数据
								// Refresh replaces the list, even when the response has no
								// "result0" field, in which case the list ends up empty.
								list.clear();
								if(json.has("result0")){
									String result0 = json.getString("result0");
									  g = new Gson();
									 // "result0" may hold an array of posts or one bare post
									 // object, so the first character decides which parser is
									 // used.
									 if(result0.startsWith("[")){
									  
									  JSONArray array = new JSONArray(result0);
									  for(int i=0;i<array.length();i++){
										  JSONObject obj1 = (JSONObject) array.getJSONObject(i);
										  PostsInfo item = new PostsInfo();
										  if(obj1.has("pid")){
											  item.setPid(obj1.getString("pid"));
										  }
										  
										  if(obj1.has("title")){
											  item.setTitle(obj1.getString("title"));
										  }
										  
										  if(obj1.has("description")){
											  item.setDescription(obj1.getString("description"));
										  }
										  
										  if(obj1.has("gid")){
											  item.setGid(obj1.getString("gid"));
										  }
										  if(obj1.has("name")){
											  item.setName(obj1.getString("name"));
										  }
										  if(obj1.has("userid")){
											  item.setUserid(obj1.getString("userid"));
										  }
										  if(obj1.has("headimgurl")){
											  item.setHeadimgurl(obj1.getString("headimgurl"));
										  }
										  if(obj1.has("nickname")){
											  item.setNickname(obj1.getString("nickname"));
										  }
										  if(obj1.has("comment_count")){
											  item.setComment_count(obj1.getString("comment_count"));
										  }
										  if(obj1.has("comment")){
											  item.setComment(obj1.getString("comment"));
										  }
										  // Converts the post time to a relative label: whole days
										  // if at least one day old, else whole hours, else whole
										  // minutes, each followed by a fixed suffix. For example,
										  // 26 hours ago gives dayDiff 1, and 90 minutes ago gives
										  // dayDiff 0 and hourDiff 1.
										  if(obj1.has("insertdate")){
											  
											  try{
												  // This branch parses only up to minutes;
												  // SimpleDateFormat.parse stops after the pattern, so
												  // trailing seconds in the text are ignored.
												  SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm");
												  Date time=formatter.parse(obj1.getString("insertdate"));
												  long currentTime=(new Date()).getTime();
												  long timeDiff=currentTime-time.getTime();
												  long dayDiff=timeDiff/(1000*60*60*24);
												  long hourDiff=timeDiff/(1000*60*60);
												  long minuteDiff=timeDiff/(1000*60);
												  String date = obj1.getString("insertdate");
												  if(dayDiff>0){
													  date = (dayDiff) +"\u5929\u524d\u66f4\u65b0";
												  }else{
													  if(hourDiff>0){
														  date = (hourDiff) +"\u5c0f\u65f6\u524d\u66f4\u65b0";
													  }else{
														  date = (minuteDiff) +"\u5206\u949f\u524d\u66f4\u65b0";
													  }
												  }
												  item.setInsertdate(date);
												  
											  }catch(Exception e){
												  // An unparseable date leaves an empty label rather
												  // than dropping the post.
												  item.setInsertdate("");
											  }
										  }
										  
										  // "hotuser" may be a JSON array or one object; either
										  // way the post gets a List, holding one element in the
										  // single-object case.
										  if(obj1.has("hotuser")){
											  String users = obj1.getString("hotuser");
											  UserBasicInfo ui = null;
											  List<UserBasicInfo> users2 = new ArrayList<UserBasicInfo>();
											  if(users.startsWith("[")){
												  
												  // The TypeToken keeps the element type so Gson
												  // builds UserBasicInfo objects rather than maps.
												  users2 = g.fromJson(users, new TypeToken<List<UserBasicInfo>>(){}.getType());  
											  }else{
												 ui = new UserBasicInfo();
												 ui = g.fromJson(users, UserBasicInfo.class);
												 
												 users2.add(ui);
											  }
											  
											  
											  item.setHotuser(users2);
										  }
										  
										  list.add(item);
										}
										}else{
											// Single-object form of "result0": the same field
											// mapping as the array loop, producing exactly one
											// item.
											JSONObject obj1 = new JSONObject(result0);
											PostsInfo item = new PostsInfo();
										  if(obj1.has("pid")){
											  item.setPid(obj1.getString("pid"));
										  }
										  
										  if(obj1.has("title")){
											  item.setTitle(obj1.getString("title"));
										  }
										  
										  if(obj1.has("description")){
											  item.setDescription(obj1.getString("description"));
										  }
										  
										  if(obj1.has("gid")){
											  item.setGid(obj1.getString("gid"));
										  }
										  if(obj1.has("name")){
											  item.setName(obj1.getString("name"));
										  }
										  if(obj1.has("userid")){
											  item.setUserid(obj1.getString("userid"));
										  }
										  if(obj1.has("headimgurl")){
											  item.setHeadimgurl(obj1.getString("headimgurl"));
										  }
										  if(obj1.has("nickname")){
											  item.setNickname(obj1.getString("nickname"));
										  }
										  if(obj1.has("comment_count")){
											  item.setComment_count(obj1.getString("comment_count"));
										  }
										  if(obj1.has("comment")){
											  item.setComment(obj1.getString("comment"));
										  }
										  if(obj1.has("insertdate")){
											  
											  try{
												  // Unlike the array branch above, this pattern
												  // requires seconds, so a time without seconds fails
												  // to parse and gets an empty label.
												  SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
												  Date time=formatter.parse(obj1.getString("insertdate"));
												  long currentTime=(new Date()).getTime();
												  long timeDiff=currentTime-time.getTime();
												  long dayDiff=timeDiff/(1000*60*60*24);
												  long hourDiff=timeDiff/(1000*60*60);
												  long minuteDiff=timeDiff/(1000*60);
												  String date = obj1.getString("insertdate");
												  if(dayDiff>0){
													  date = (dayDiff) +"\u5929\u524d\u66f4\u65b0";
												  }else{
													  if(hourDiff>0){
														  date = (hourDiff) +"\u5c0f\u65f6\u524d\u66f4\u65b0";
													  }else{
														  date = (minuteDiff) +"\u5206\u949f\u524d\u66f4\u65b0";
													  }
												  }
												  item.setInsertdate(date);
												  
											  }catch(Exception e){
												  item.setInsertdate("");
											  }
										  }
										  
										  if(obj1.has("hotuser")){
											  String users = obj1.getString("hotuser");
											  UserBasicInfo ui = null;
											  List<UserBasicInfo> users2 = new ArrayList<UserBasicInfo>();
											  if(users.startsWith("[")){
												  
												  users2 = g.fromJson(users, new TypeToken<List<UserBasicInfo>>(){}.getType());  
											  }else{
												 ui = new UserBasicInfo();
												 ui = g.fromJson(users, UserBasicInfo.class);
												 
												 users2.add(ui);
											  }
											  
											  
											  item.setHotuser(users2);
										  }
										  
										  list.add(item);
										}
								}
								 // Stops the pull-to-refresh spinner only after the list has been
								 // rebuilt.
								 mListView.onRefreshComplete();	
								
							}else{//加载更多
								// Load-more path: the list is not cleared, so new items are
								// appended after those already shown.
								if(json.has("result0")){
									String result0 = json.getString("result0");
									 g = new Gson();
									 if(result0.startsWith("[")){
									  JSONArray array = new JSONArray(result0);
									  for(int i=0;i<array.length();i++){
										  JSONObject obj1 = (JSONObject) array.getJSONObject(i);
										  PostsInfo item = new PostsInfo();
										  if(obj1.has("pid")){
											  item.setPid(obj1.getString("pid"));
										  }
										  
										  if(obj1.has("title")){
											  item.setTitle(obj1.getString("title"));
										  }
										  
										  if(obj1.has("description")){
											  item.setDescription(obj1.getString("description"));
										  }
										  
										  if(obj1.has("gid")){
											  item.setGid(obj1.getString("gid"));
										  }
										  if(obj1.has("name")){
											  item.setName(obj1.getString("name"));
										  }
										  if(obj1.has("userid")){
											  item.setUserid(obj1.getString("userid"));
										  }
										  if(obj1.has("headimgurl")){
											  item.setHeadimgurl(obj1.getString("headimgurl"));
										  }
										  if(obj1.has("nickname")){
											  item.setNickname(obj1.getString("nickname"));
										  }
										  if(obj1.has("comment_count")){
											  item.setComment_count(obj1.getString("comment_count"));
										  }
										  if(obj1.has("comment")){
											  item.setComment(obj1.getString("comment"));
										  }
										  if(obj1.has("insertdate")){
											  
											  try{
												  SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
												  Date time=formatter.parse(obj1.getString("insertdate"));
												  long currentTime=(new Date()).getTime();
												  long timeDiff=currentTime-time.getTime();
												  long dayDiff=timeDiff/(1000*60*60*24);
												  long hourDiff=timeDiff/(1000*60*60);
												  long minuteDiff=timeDiff/(1000*60);
												  String date = obj1.getString("insertdate");
												  if(dayDiff>0){
													  date = (dayDiff) +"\u5929\u524d\u66f4\u65b0";
												  }else{
													  if(hourDiff>0){
														  date = (hourDiff) +"\u5c0f\u65f6\u524d\u66f4\u65b0";
													  }else{
														  date = (minuteDiff) +"\u5206\u949f\u524d\u66f4\u65b0";
													  }
												  }
												  item.setInsertdate(date);
												  
											  }catch(Exception e){
												  item.setInsertdate("");
											  }
										  }
										  
										  if(obj1.has("hotuser")){
											  String users = obj1.getString("hotuser");
											  UserBasicInfo ui = null;
											  List<UserBasicInfo> users2 = new ArrayList<UserBasicInfo>();
											  if(users.startsWith("[")){
												  
												  users2 = g.fromJson(users, new TypeToken<List<UserBasicInfo>>(){}.getType());  
											  }else{
												 ui = new UserBasicInfo();
												 ui = g.fromJson(users, UserBasicInfo.class);
												 
												 users2.add(ui);
											  }
											  
											  
											  item.setHotuser(users2);
										  }
										  
										  list.add(item);
										}
										}else{
											JSONObject obj1 = new JSONObject(result0);
											PostsInfo item = new PostsInfo();
											if(obj1.has("pid")){
												item.setPid(obj1.getString("pid"));
											}
										  
											if(obj1.has("title")){
												item.setTitle(obj1.getString("title"));
											}
										  
											if(obj1.has("description")){
												item.setDescription(obj1.getString("description"));
											}
										  
											if(obj1.has("gid")){
												item.setGid(obj1.getString("gid"));
											}
											if(obj1.has("name")){
												item.setName(obj1.getString("name"));
											}
											if(obj1.has("userid")){
												item.setUserid(obj1.getString("userid"));
											}
											if(obj1.has("headimgurl")){
												item.setHeadimgurl(obj1.getString("headimgurl"));
											}
											if(obj1.has("nickname")){
												item.setNickname(obj1.getString("nickname"));
											}
											if(obj1.has("comment_count")){
												item.setComment_count(obj1.getString("comment_count"));
											}
											if(obj1.has("comment")){
												item.setComment(obj1.getString("comment"));
											}
											if(obj1.has("insertdate")){
											  
												try{
													SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
													Date time=formatter.parse(obj1.getString("insertdate"));
													long currentTime=(new Date()).getTime();
													long timeDiff=currentTime-time.getTime();
													long dayDiff=timeDiff/(1000*60*60*24);
													long hourDiff=timeDiff/(1000*60*60);
													long minuteDiff=timeDiff/(1000*60);
													String date = obj1.getString("insertdate");
													if(dayDiff>0){
														date = (dayDiff) +"\u5929\u524d\u66f4\u65b0";
													}else{
														if(hourDiff>0){
															date = (hourDiff) +"\u5c0f\u65f6\u524d\u66f4\u65b0";
														}else{
														  date = (minuteDiff) +"\u5206\u949f\u524d\u66f4\u65b0";
														}
													}
													item.setInsertdate(date);
												  
												}catch(Exception e){
													item.setInsertdate("");
												}
											}
										  
											if(obj1.has("hotuser")){
												String users = obj1.getString("hotuser");
												UserBasicInfo ui = null;
												List<UserBasicInfo> users2 = new ArrayList<UserBasicInfo>();
												if(users.startsWith("[")){
												  
													users2 = g.fromJson(users, new TypeToken<List<UserBasicInfo>>(){}.getType());  
												}else{
													ui = new UserBasicInfo();
													ui = g.fromJson(users, UserBasicInfo.class);
												 
													users2.add(ui);
												}
											  
											  
												item.setHotuser(users2);
											}
											list.add(item);
										}
								}
								 // Stops the load-more footer spinner once the new page has been
								 // appended.
								 mListView.onLoadMoreComplete();
							}
							// Read after the items are added; if "PageCount" is missing or not a
							// number, the exception skips the adapter update and the dialog
							// dismissal below.
							String pageCount = json.getString("PageCount");
							mPageCount = Integer.parseInt(pageCount);
							// The size check uses the whole accumulated list, not just this page's
							// items.
							if(list.size()>0){
								// With PageCount 25 and page size 10: page 1 gives 10<=25 and page
								// 2 gives 20<=25, so mPageNum advances each time; page 3 gives
								// 30>25 and ends paging.
								if(mPageSize*mPageNum<=mPageCount){//显示的数据<=真实的数据(可以下一页)
									mPageNum++;//下页
									mListView.setHasMore(true);
								}else{//已经到底页
									mListView.setHasMore(false);
									// Makes the next load-more request return early in
									// refreshData.
									mPageNum = -1;
								}
							}else{
								// An empty list also ends paging.
								mListView.setHasMore(false);
								mPageNum = -1;
							}
							
						}else{
							//发生错误
							int intRid = Utils.getErrorResId(PostsShouCangFragment.this.getActivity(), json.getString("Error"));
							// Error codes from the server are mapped to a string resource before
							// being shown.
							Utils.showErrorDialog(PostsShouCangFragment.this.getActivity(), intRid);
							
						}
						// The adapter is refreshed in both the success and the server-error case.
						madapter.setData(list);
						madapter.notifyDataSetChanged();
					}
					// Runs only for the favourites-list message; other message codes fall to
					// default and leave the dialog as it is.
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
	public void onFailure(Exception e, String httpTag) {
		// The exception is not passed on; the handler only gets a generic server-failure message
		// id.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
	}


	/**
	 * Nothing happens at finish; all UI work is driven by onSuccess or onFailure.
	 */
	@Override
	public void onFinish(int status, String httpTag) {
	}


	@Override
	public void onSuccess(String str, String httpTag) {
		try{
			// Only the favourites-list tag is dispatched, and its numeric form is used as the
			// message code that handleMessage switches on.
			if(httpTag.equals("420119")){//收藏列表
				mHandler.sendMessage(mHandler.obtainMessage(420119, 0 , 0 , str));
			}
		}catch(Exception e){
			e.printStackTrace();
			// Reached only if posting the message throws, and reported the same way as a network
			// failure.
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}
	}
	
	
}
