/*
 * Shows a paged, pull-to-refresh list of follow entries for one user id, fetched with
 * HttpMethod.getUserGuanZhuList at twenty entries per page. Requests start in refreshData; replies
 * come back through onSuccess or onFailure, which only post a message to mHandler, so parsing and
 * every view update run on the main thread. The handler merges each page into mList, hands it to
 * the adapter and moves pageNum on, with -1 meaning no further page. initViews must run before any
 * request, since the handler uses mListView, mAdapter and mList.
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
import com.garbelor.adapter.OtherGuangZhuAdapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.OtherUserGuanZhuParam;
import com.garbelor.json.response.GetMyGuanZhuListResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 光注列表
 */
public class GuangZhuFragment  extends Fragment implements HttpResponseCallBack,View.OnClickListener{

	private GlobalProgressDialog progressDialog = null;
	private PullRefreshAndLoadMoreListView mListView;
	private List<GetMyGuanZhuListResult0> mList;
	private OtherGuangZhuAdapter mAdapter;
	private int mPageCount = 0;
	private int pageNum = 1;
	private int mPageSize = 20;
	private String userid;
	private ImageView topic_back;
	private RelativeLayout xuanfu_layout;
	
	/**
	 * Sets userid directly and also stores it in the arguments under "userid", where onCreateView
	 * reads it back.
	 */
	public GuangZhuFragment(String userid){
		this.userid = userid;
		// Kept in the arguments too, so that the fragment the system recreates asks for the same
		// user.
		Bundle args = new Bundle();
		args.putString("userid", userid);
		setArguments(args);
	}

	/**
	 * For FragmentHelper, which opens the list in BaseActivity (my follows, from the personal
	 * centre).
	 */
	public GuangZhuFragment() {
	}
	
	/**
	 * what is -1 for a failed or unreadable reply, whose obj is a string resource id, or 400132
	 * for a reply body to parse.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case -1:
				// pageNum is still 1 during a refresh, so it tells which spinner to close.
				if(pageNum == 1){
					mListView.onRefreshComplete();
				}else{
					mListView.onLoadMoreComplete();
				}
				stopProgressDialog();
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			
			case 400132: {
				try {
					String rusult = (String)msg.obj;
					JSONObject json = new JSONObject(rusult);
					// Success only when "Error" holds the string "0"; any other value is turned
					// into a message resource and shown.
					if ("0".equals(json.get("Error"))) {
						Gson g = new Gson();
						if(pageNum == 1){
							// Page 1 replaces the whole list, while later pages append to it.
							mList.clear();
							if(json.has("result0")){
								String result0 = json.getString("result0");
								// "result0" may be a JSON array or a single object, and a single
								// object becomes a one-item list.
								if(result0.startsWith("[")){
									// This makes mList a new list, so the setData call below is
									// what keeps the adapter pointing at the current one.
									mList = g.fromJson(result0,
											new TypeToken<List<GetMyGuanZhuListResult0>>() {}.getType());
								}else{
									GetMyGuanZhuListResult0 guanZhuResult0 = new GetMyGuanZhuListResult0();
									guanZhuResult0 = g.fromJson(result0,GetMyGuanZhuListResult0.class);
									mList.add(guanZhuResult0);
								}
								
							}
							mListView.onRefreshComplete();
						}else{
							if(json.has("result0")){
								String result0 = json.getString("result0");
								if(result0.startsWith("[")){
									List<GetMyGuanZhuListResult0> list = g.fromJson(result0,
											new TypeToken<List<GetMyGuanZhuListResult0>>() {}.getType());
									mList.addAll(list);
								}else{
									GetMyGuanZhuListResult0 guanZhuResult0 = new GetMyGuanZhuListResult0();
									guanZhuResult0 = g.fromJson(result0,GetMyGuanZhuListResult0.class);
									mList.add(guanZhuResult0);
								}
								
							}
							mListView.onLoadMoreComplete();
						}
						stopProgressDialog();
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
						//------------------设置是否有下一页----------------
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						if(mList.size() > 0){
							// With PageCount 45, page 1 gives 20 <= 45, so pageNum becomes 2. Page
							// 2 gives 40 <= 45, so it becomes 3. Page 3 gives 60 > 45, so loading
							// stops and pageNum becomes -1.
							if((mPageSize*pageNum) <= mPageCount){
								pageNum++;
								mListView.setHasMore(true);
							}else{
								mListView.setHasMore(false);
								pageNum = -1;
							}
						}else{
							mListView.setHasMore(false);
							pageNum = -1;
						}
						
					}else{
						if(pageNum == 1){
							mListView.onRefreshComplete();
						}else{
							mListView.onLoadMoreComplete();
						}
						stopProgressDialog();
						int intRid = Utils
								.getErrorResId(getActivity(), json
										.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
						
					}
				} catch (Exception e) {
					// The exception is only printed, so spinners and the dialog stay as they were.
					e.printStackTrace();
					
				}
				break;
			}
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reads the id back from the arguments; with no arguments, the field keeps whatever the
		// constructor set.
		if (getArguments() != null) {
			userid = getArguments().getString("userid");
		}
		View view = inflater.inflate(R.layout.guanzhu_fragment, null);
		initViews(view);
		refreshData(false);
		return view;
	}
	
	private void initViews(View view) {
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		mList = new ArrayList<GetMyGuanZhuListResult0>();
		mListView = (PullRefreshAndLoadMoreListView) view
				.findViewById(R.id.other_user_guanzhu_list);
		topic_back = (ImageView) view.findViewById(R.id.topic_back);
		xuanfu_layout = (RelativeLayout) view.findViewById(R.id.xuanfu_layout);
		
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				// The floating layout shows only while the list is at rest and hides during a
				// touch scroll or fling.
				case SCROLL_STATE_IDLE:		//停止状态
					xuanfu_layout.setVisibility(View.VISIBLE);
					break;
				case SCROLL_STATE_TOUCH_SCROLL:
					xuanfu_layout.setVisibility(View.GONE);	//触摸滑动状态
					break;
				case SCROLL_STATE_FLING:
					xuanfu_layout.setVisibility(View.GONE); //滑动状态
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
		mListView
		.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				refreshData(true);
			}
		});
		
		topic_back.setOnClickListener(GuangZhuFragment.this);
		
		// The adapter starts with the same list object as mList and is also given the user id.
		mAdapter = new OtherGuangZhuAdapter(getActivity(),mList,userid);
		mListView.setAdapter(mAdapter);
		
	}
	
	 @Override
	 public void onClick(View v) {
		 int id = v.getId();
		 switch (id) {
		 case R.id.topic_back :
			 getActivity().finish();

			 break;
		 }
	 }

	
	
	
	
	/**
	 * 刷新数据
	 * 
	 * @param isLoadMore
	 */
	private void refreshData(boolean isLoadMore) {
		if(isLoadMore){
			// When the last page has been reached, the load-more spinner is closed without sending
			// a request.
			if(pageNum == -1){
				mListView.onLoadMoreComplete();
				return;
			}
			
		}else{
			// A refresh always starts again at page 1.
			pageNum = 1;
		}
		OtherUserGuanZhuParam  mParam =new OtherUserGuanZhuParam();
		mParam.setUserid(userid);
		mParam.setPageId(pageNum+"");
		mParam.setPageNumber(mPageSize+"");
		HttpMethod.getUserGuanZhuList(getActivity(),this,mParam,
				progressDialog);
	}
	
	
	/**
	 * Once dismissed, the dialog is set to null, so later requests pass null to HttpMethod.
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	@Override
	public void onSuccess(String result, String httpTag) {
		
		try {
			// A null tag throws here and is reported as a server error through the -1 message.
			if(httpTag.equals("400132")){
				mHandler.sendMessage(mHandler.obtainMessage(400132, 0, 0,result));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}
		
	}
	
	@Override
	public void onFailure(Exception e, String httpTag) {
		// Uses the same failure path as the handler, with its own message.
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));
	}
	
	@Override
	public void onFinish(int result, String httpTag) {
		
	}
	
	
	
}
