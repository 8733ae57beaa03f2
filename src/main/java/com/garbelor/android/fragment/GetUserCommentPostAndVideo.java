/*
 * Shows a user's comments on posts and videos in a pull-to-refresh list that loads ten rows per
 * page. onCreateView takes the user id from the hosting activity's intent and starts a first load.
 * Pull-down calls refreshData(false) and load-more calls refreshData(true); each sends a request
 * with this fragment as the callback. onSuccess and onFailure only post messages to mHandler,
 * which parses the JSON, fills mList through responseData, refreshes the adapter and moves the
 * shared pageNum. A pageNum of 1 means the next reply replaces the list, a larger value means it
 * appends, and -1 means there are no further pages.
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

import com.garbelor.R;
import com.garbelor.adapter.GetUserComment_Adapter;
import com.garbelor.json.request.GetUserCommentListParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.GetUserCommentInofResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own HTTP callback, and the request tag 400151 is what routes replies back to this
 * list.
 */
public class GetUserCommentPostAndVideo extends Fragment implements  HttpResponseCallBack{
	/**
	 * Rows shown by the adapter; passed to it in initViews and again through setData after each
	 * successful reply, and cleared only when a first page arrives.
	 */
	private List<GetUserCommentInofResult0> mList ;
	private GetUserComment_Adapter  mAdapter;
	/**
	 * Last PageCount from the server, read as a total item count in the paging check.
	 */
	private int mPageCount = 0; 
	/**
	 * Page to request next: 1 for a refresh, raised after each page that leaves more to load, and
	 * -1 once the last page is reached, which turns load-more into a no-op.
	 */
	private int pageNum = 1; 
	private int mPageSize = 10; 
	private PullRefreshAndLoadMoreListView comment_listview;
	/**
	 * Holds the row being built in responseData; each row gets a fresh object before it is added
	 * to mList.
	 */
	private GetUserCommentInofResult0 gParam;
	private String userid;
	private LayoutInflater inflater;
	/**
	 * Empty-state header; it is non-null exactly while it is attached to the list.
	 */
	private View mEmptyView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.comment_post_and_video, container, false);
		// getIntentData falls back to the current userid field, which is null at first, when the
		// activity has no intent.
		userid=getIntentData(getActivity().getIntent());
		initViews(view);
		// The first load goes through the refresh path, so pageNum is 1 and the reply replaces the
		// list.
		refreshData(false);
		return view;
	}

	private void initViews(View view) {
		comment_listview=(PullRefreshAndLoadMoreListView) view.findViewById(R.id.comment_listview);
		// The list is created before the adapter is built at the end of this method, so both work
		// on it from the start.
		mList = new ArrayList<GetUserCommentInofResult0>();
		  // 设置下拉刷新监听器
		comment_listview.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshData(false);
			}
		});
		// 设置加载更多监听器
		comment_listview.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				refreshData(true);
			}
		});

		mAdapter = new GetUserComment_Adapter(getActivity(), mList);
		comment_listview.setAdapter(mAdapter);
	}

	  /**
	   * Load-more after the last page only stops the spinner and sends nothing, while a refresh
	   * always restarts at page 1. Example: with pageNum 3 and page size 10, the request asks for
	   * page 3 with 10 rows.
	   */
	  private void refreshData(boolean isLoadMore) {
		  if (isLoadMore) {
				if (pageNum == -1) {
					comment_listview.onLoadMoreComplete();
					return;
				}
			} else {

				pageNum = 1;
			}
		   GetUserCommentListParam  mParam = new GetUserCommentListParam();
		   mParam.setPageId(pageNum+"");
		   mParam.setPageNumber(mPageSize+"");
		   mParam.setUserid(userid);
		   // The reply comes back through this fragment's onSuccess or onFailure.
		   HttpMethod.getUserCommentList(getActivity(), GetUserCommentPostAndVideo.this, mParam);
	  }

	
	


	@Override
	public void onSuccess(String result, String httpTag) {
		 try {
				if (httpTag.equals("400151")) {
					mHandler.sendMessage(mHandler.obtainMessage(
							400151, 0, 0, result));
				}

			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendMessage(mHandler.obtainMessage(-1,
						R.string.response_server_error));
			}
	}

	@Override
	public void onFailure(Exception error, String content) {
		// Reports through the same -1 path, so the indicator stops and an error dialog appears.
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int rspCode, String httpTag) {
		
	}
	/**
	 * Writes the extra into the userid field as well as returning it.
	 */
	private String getIntentData(Intent data) {
		if (data != null) {
			userid = data.getStringExtra("userid");
		}
		return userid;
	}
	/**
	 * Picks which indicator to stop from pageNum: 1 ends the pull-down refresh, and any other
	 * value, -1 included, ends load-more.
	 */
	private void completeIndicator() {
		if (pageNum == 1) {
			comment_listview.onRefreshComplete();
		} else {
			comment_listview.onLoadMoreComplete();
		}
	}
	/**
	 * Built without a Looper argument, so it binds to the looper of the thread that constructs the
	 * fragment, and parsing and view updates run there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// A -1 message carries an Integer resource id rather than a JSON string, so it is
			// handled before any parsing.
			if (msg.what == -1) {
				completeIndicator();
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				return;
			}
			try {
				String result = (String) msg.obj;
				JSONObject json;
				json = new JSONObject(result);
				switch (msg.what) {
				case 400151:
					// json.get returns the raw value, so only the string "0" counts as success;
					// any other Error value is mapped to a message resource and shown.
					if ("0".equals(json.get("Error"))) {
						// A pageNum of 1 means this reply answers a refresh, so old rows are
						// cleared before the new ones are added.
						if (pageNum == 1) {
							mList.clear();
							responseData(json);
							comment_listview.onRefreshComplete();
						} else {
							responseData(json);
							comment_listview.onLoadMoreComplete();
						}
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						// If the list is still empty after the reply, there is nothing to page
						// through, so load-more is switched off.
						if (mList.size() > 0) {
							// PageCount is compared with mPageSize * pageNum, so it is read as a
							// total item count. With PageCount 25, page 3 gives 30 > 25 and paging
							// stops. With PageCount 20, page 2 gives 20, which reaches it, so
							// paging stops too.
							if (mPageSize * pageNum >= mPageCount) {// 最后一页
								comment_listview.setHasMore(false); 
								pageNum = -1;
							} else {
								pageNum++;
								comment_listview.setHasMore(true);
							}
						} else {// 不显示（没有数据）
							comment_listview.setHasMore(false); 
							pageNum = -1;
						}

					}else {
						completeIndicator();
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
					break;
				}
			} catch (Exception e) {
				// A parse failure, such as a missing key inside responseData, only stops the
				// indicator. Rows added before the failure stay in mList and pageNum keeps its
				// value.
				e.printStackTrace();
				completeIndicator();
			}

		}
	};
	/**
	 * Appends rows parsed from result0, which may be a JSON array or a single object; both
	 * branches build rows the same way. A missing required key throws a JSONException out to the
	 * handler.
	 */
	@SuppressWarnings("null")
	public void responseData(JSONObject json) throws Exception {
			
			if (json.has("result0"))
			{    
				// A reply that has rows removes the empty-state header.
				if (mEmptyView != null) {
					comment_listview.removeHeaderView(mEmptyView);
					mEmptyView = null;
				}
				String result0 =json.getString("result0");
				// Tells an array from a single object by the leading bracket of result0's string
				// form.
				if(result0.startsWith("[")){
					JSONArray array=new JSONArray(result0);
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj=array.getJSONObject(i);
						gParam=new GetUserCommentInofResult0();
						gParam.setType(obj.getString("type"));
						gParam.setCid(obj.getString("cid"));
						gParam.setSupercid(obj.getString("supercid"));
						gParam.setComment(obj.getString("comment"));
						// insertdate in yyyy-MM-dd HH:mm becomes a label in the largest whole
						// unit. At 90 minutes old, days is 0 and hours is 1, giving "1小时前更新"; at
						// 30 hours it gives "1天前更新". A value that fails to parse leaves an empty
						// label.
						if (obj.has("insertdate")) {
							try {
								SimpleDateFormat formatter =   new SimpleDateFormat("yyyy-MM-dd HH:mm");
								java.util.Date insertDate = formatter.parse(obj.getString("insertdate"));
								java.util.Date nowDate=new Date();
								long diff = nowDate.getTime()-insertDate.getTime();
								long days = diff / (1000 * 60 * 60 * 24);
								long hours = diff / (1000 * 60 * 60);
								long minus = diff / (1000 * 60);
								String insertDate_value=obj.getString("insertdate");
								if(days>0){
									insertDate_value=days+"天前更新";
								}else if(hours>0){
									insertDate_value=hours+"小时前更新";
								}else {
									insertDate_value=minus+"分钟前更新";
								}
								gParam.setInsertdate(insertDate_value);
							}catch(Exception e){
								gParam.setInsertdate("");
							}
						} 
						gParam.setTag(obj.getString("tag"));
						// Type "0" marks a video comment and fills the V fields; any other type
						// fills the P fields, which also need imgurl and pid.
						if(obj.getString("type").equals("0")){
							gParam.setVvid(obj.getString("vid"));
							gParam.setVvideoid(obj.getString("videoid"));
							gParam.setVtitle(obj.getString("title"));
							gParam.setVthumbnail(obj.getString("thumbnail"));
							gParam.setVplayer(obj.getString("player"));
						}else {
							gParam.setPpid(obj.getString("pid"));
							gParam.setPtitle(obj.getString("title"));
							gParam.setPimgurl(obj.getString("imgurl"));
							gParam.setPvid(obj.getString("vid"));
							gParam.setPvideoid(obj.getString("videoid"));
							gParam.setPthumbnail(obj.getString("thumbnail"));
							gParam.setPplayer(obj.getString("player"));
						}
						mList.add(gParam);
					}
			}else {
				JSONObject obj=json.getJSONObject("result0");
				gParam=new GetUserCommentInofResult0();
				gParam.setType(obj.getString("type"));
					gParam.setCid(obj.getString("cid"));
					gParam.setSupercid(obj.getString("supercid"));
					gParam.setComment(obj.getString("comment"));
					if (obj.has("insertdate")) {
						try{
							SimpleDateFormat formatter =   new SimpleDateFormat("yyyy-MM-dd HH:mm");
							java.util.Date insertDate = formatter.parse(obj.getString("insertdate"));
							java.util.Date nowDate=new Date();
							long diff = nowDate.getTime()-insertDate.getTime();
							long days = diff / (1000 * 60 * 60 * 24);
							long hours = diff / (1000 * 60 * 60);
							long minus = diff / (1000 * 60);
							String insertDate_value=obj.getString("insertdate");
							if(days>0){
								insertDate_value=days+"天前更新";
							}else if(hours>0){
								insertDate_value=hours+"小时前更新";
							}else {
								insertDate_value=minus+"分钟前更新";
							}
							gParam.setInsertdate(insertDate_value);
						}catch(Exception e){
							gParam.setInsertdate("");
						}
						

					} 
					gParam.setTag(obj.getString("tag"));
			
					if(obj.getString("type").equals("0")){
						gParam.setVvid(obj.getString("vid"));
						gParam.setVvideoid(obj.getString("videoid"));
						gParam.setVtitle(obj.getString("title"));
						gParam.setVthumbnail(obj.getString("thumbnail"));
						gParam.setVplayer(obj.getString("player"));
					}else {
						gParam.setPpid(obj.getString("pid"));
						gParam.setPtitle(obj.getString("title"));
						gParam.setPimgurl(obj.getString("imgurl"));
						gParam.setPvid(obj.getString("vid"));
						gParam.setPvideoid(obj.getString("videoid"));
						gParam.setPthumbnail(obj.getString("thumbnail"));
						gParam.setPplayer(obj.getString("player"));
					}
					mList.add(gParam);
			}
			
			
			}else {
				// Without result0, the empty-state header is added once even if earlier pages are
				// still listed, and the list is made unclickable.
				if (mEmptyView == null) {
					mEmptyView = inflater.inflate(R.layout.empty_fragment, null);
					comment_listview.addHeaderView(mEmptyView);
				}
				comment_listview.setClickable(false);
			}
	
	
	}
}
