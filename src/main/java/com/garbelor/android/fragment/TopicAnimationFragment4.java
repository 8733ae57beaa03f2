/*
 * Shows one topic's header (image, title, digest) from the "mParam" intent extra, a paged list of
 * discussion entries under it, and a box for posting a new comment. Requests go out through
 * HttpMethod with this fragment as the callback. onSuccess and onFailure only post messages to
 * mHandler, whose handleMessage parses the JSON, fills mList and the adapter, and moves the page
 * cursor. pageNum is state shared by refreshData and the handler: it picks which page to request,
 * decides whether a reply replaces or extends the list, and holds -1 once no pages are left. An
 * accepted comment reloads the list from page one.
 */
package com.garbelor.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.TopicAnim4Adapter;
import com.garbelor.json.request.AddTipicDiscussParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.TopicListParam;
import com.garbelor.json.response.TopicBasicInfoRsult0;
import com.garbelor.json.response.TopicForumResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TopicAnimationFragment4 extends Fragment implements HttpResponseCallBack,View.OnClickListener{
	
	private GlobalProgressDialog progressDialog = null;
	
	private PullRefreshAndLoadMoreListView mListView;
	private TopicAnim4Adapter mAdapter;
	
	/**
	 * Read from the hosting activity's intent in onCreateView. refreshData and the send path call
	 * getTopicid() on it, so they require it to be present; initData skips the header when it is
	 * null.
	 */
	private TopicBasicInfoRsult0 mParam;//传递列表数据
	
	private ImageView topic_anima_image;
	private TextView topic_anim4_title;//标题
	private TextView topic_anim_content;//摘要
	private ImageView back_image;//返回
	
	private ImageView send_imageview;//评论
	private EditText send_content;//输入内容
	
	private List<TopicForumResult0> mList ;
	
	/**
	 * Parsed from the reply's PageCount after each successful list load and compared with
	 * mPageSize times pageNum to decide whether another page exists.
	 */
	private int mPageCount=0;
	/**
	 * Next page to request, 1-based. A pull-down refresh resets it to 1, and it is set to -1 after
	 * the last page, which makes further load-more calls return at once.
	 */
	private int pageNum = 1;
	/**
	 * Sent as the page length on every list request.
	 */
	private int mPageSize = 20;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.topic_animation_fragment4, container, false);
		mParam=(TopicBasicInfoRsult0) getActivity().getIntent().getSerializableExtra("mParam");
		
		initViews(view);
		// The first load passes true, but pageNum starts at 1 rather than -1, so it still requests
		// page 1 and the handler's pageNum==1 branch replaces the list.
		refreshData(true);
		
		return view;
	}

	private void initViews(View view){
		mList = new ArrayList<TopicForumResult0>();
		mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.topic_anim4_list);
		topic_anima_image = (ImageView) view.findViewById(R.id.topic_anima_image);
		topic_anim4_title = (TextView) view.findViewById(R.id.topic_anim4_title);
		topic_anim_content = (TextView) view.findViewById(R.id.topic_anim_content);
		
		back_image = (ImageView) view.findViewById(R.id.back_image);
	    send_imageview = (ImageView) view.findViewById(R.id.send_imageview);
		send_content = (EditText) view.findViewById(R.id.send_content);
	  
	    // Must run after the header views are looked up above, since it writes into them.
	    initData();
		
		//订阅事件
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull-down resets pageNum to 1 and reloads the first page.
				refreshData(false);
			}
		});
		
		mListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				refreshData(true);
			}
		});
		
		back_image.setOnClickListener(this);
		send_imageview.setOnClickListener(this);

		// The adapter starts with this list object. The handler later passes mList again through
		// setData because the page-one path may replace mList with a new list.
		mAdapter = new TopicAnim4Adapter(getActivity(), mList);

		mListView.setAdapter(mAdapter);
		
	}
	
	private void initData(){
		if(mParam!=null){
			if(mParam.getImgurl() != null){
				ImageTool.setDownloadImage(getActivity(),mParam.getImgurl(),topic_anima_image);
			}
			topic_anim4_title.setText(mParam.getTitle());
			topic_anim_content.setText(mParam.getDigest());
		}
		
	}

	@Override
	public void onClick(View v) {
		// An empty client_id is taken to mean not logged in.
		String  clientid = Shared.getInstance(getActivity()).getString("client_id", "");
		switch (v.getId()) {
		case R.id.back_image:
			getActivity().finish();
			break;
			
		case R.id.send_imageview:
			//发表评论
			if("".equals(clientid)){
				Utils.showgoLoginDialog(getActivity(),
						"您还未登录",
						"现在登录吗");
			}else{
			// Trimmed first, so input that is only whitespace counts as empty and shows the toast.
			String content = send_content.getText().toString().trim();
			if(!TextUtils.isEmpty(content)){
				// No request is sent when the topic has no id, and the input is left as it is.
				if(mParam.getTopicid()!=null){
					AddTipicDiscussParam aParam = new AddTipicDiscussParam();
					aParam.setComment(content);
					aParam.setSupercid("");
					aParam.setTopicid(mParam.getTopicid());
					HttpMethod.addTopicDiscuss(getActivity(),this,aParam);
				}
			}else{
				Toast.makeText(getActivity(), "评论内容不能为空", Toast.LENGTH_SHORT).show();
			}
			
		}
			
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Example with PageCount 45: page 1 loads, 20 <= 45 so pageNum becomes 2; page 2 gives 40 <=
	 * 45, so it becomes 3; page 3 gives 60 > 45 and sets -1, so the next load-more only ends the
	 * footer spinner.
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
		TopicListParam tParam = new TopicListParam();
		String topicid = mParam.getTopicid();
		tParam.setTopicid(topicid);
		tParam.setPageId(pageNum + "");
		tParam.setPageNumber(mPageSize + "");
		HttpMethod.getTopicForumList(getActivity(), this, tParam,progressDialog);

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
			if (httpTag.equals("420174")) {
				// UI work is deferred to mHandler, which was built with the no-argument
				// constructor and so runs messages on the looper of the thread that created the
				// fragment. Tags other than these two are ignored.
				mHandler.sendMessage(mHandler.obtainMessage(420174, 0, 0, result));
			}else if(httpTag.equals("420170")){
				mHandler.sendMessage(mHandler.obtainMessage(420170, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// msg.obj carries a string resource id, which the -1 case casts back to Integer.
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

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 420174:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// Only a JSON string "0" matches here, because org.json's get returns an
					// Integer for an unquoted number.
					if ("0".equals(json.get("Error"))) {
						
						
						if(pageNum==1){
							mList.clear();
							if(json.has("result0")){
								Gson g = new Gson();
								 String result0 = json.getString("result0");
								 // result0 may be an array or a single object; a lone object is
								 // added as one entry.
								 if(result0.startsWith("[")){
									 // Replaces mList with Gson's new list instead of filling the
									 // list that was just cleared.
									 mList = g.fromJson(result0, new TypeToken<List<TopicForumResult0>>(){}.getType());  
								 }else{
									 TopicForumResult0 tParam = new TopicForumResult0();
									 tParam = g.fromJson(result0, TopicForumResult0.class);
									 mList.add(tParam);
								 }
							}
							
							mListView.onRefreshComplete();
						}else{
							
							if(json.has("result0")){
								Gson g = new Gson();
								 String result0 = json.getString("result0");
								 if(result0.startsWith("[")){
									 List<TopicForumResult0> moreList = g.fromJson(result0, new TypeToken<List<TopicForumResult0>>(){}.getType());
									 mList.addAll(moreList);
								 }else{
									 TopicForumResult0 tParam = new TopicForumResult0();
									 tParam = g.fromJson(result0, TopicForumResult0.class);
									 mList.add(tParam);
								 }
							}
							
							mListView.onLoadMoreComplete();
						}
						
						stopProgressDialog();
						
						
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
						
						// Read after the adapter update, so a missing or non-numeric PageCount
						// throws into the catch below with the new rows already shown and pageNum
						// unchanged.
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						
						// An empty list also ends paging, whatever PageCount says.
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

						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				break;
			// Closes both the refresh header and the load-more footer, since the failure message
			// does not say which kind of request failed.
			case -1:
				stopProgressDialog();
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			case 420170:
				try{
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// A reply whose Error is not "0" produces no message in this case.
					if ("0".equals(json.get("Error"))) {
						Toast.makeText(getActivity(), "评论成功", Toast.LENGTH_SHORT).show();
						send_content.setText("");
						InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);  	
						inputmanger.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
						// Passing false resets pageNum to 1, so the whole list reloads from page
						// one.
						refreshData(false);
					}
					
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			}
		}
	};


}
