/*
 * Shows a discovery screen with a header row of up to five recommended users above a list of users
 * that can be pulled down to refresh and loaded page by page. onCreateView builds the views and
 * starts two requests: one for the recommended users and one for the first list page. Their
 * answers arrive through onSuccess or onFailure, which post them to mHandler under the codes
 * 400162, 400163 or -1. handleMessage parses the JSON, fills the header slots or mList, and
 * updates pageNum, which refreshData and the paging logic both read. Tapping a filled header slot
 * opens that user's profile screen.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.BanDangAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.GetTuiJianUserResult0;
import com.garbelor.json.response.GetUserBanDangResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the header slots and as the HTTP callback for both requests.
 */
public class FoundHotFragment extends Fragment implements View.OnClickListener,HttpResponseCallBack{
	
	/**
	 * Created in initViews and passed to the list request. stopProgressDialog dismisses it and
	 * sets it to null after the first list response or failure, so later list requests receive
	 * null.
	 */
	private GlobalProgressDialog progressDialog=null;
	/**
	 * The same list object is given to BanDangAdapter and refilled in place: page-1 responses
	 * clear it and later pages append to it.
	 */
	private List<GetUserBanDangResult0> mList;
	/**
	 * Last PageCount value from a list response, compared against mPageSize*pageNum to decide
	 * whether another page exists.
	 */
	private int mPageCount = 0;
	private PullRefreshAndLoadMoreListView mListView;
	private BanDangAdapter mAdapter;
	
	/**
	 * Next page to request: reset to 1 on refresh, increased after each page that leaves more, and
	 * set to -1 once the list is exhausted.
	 */
	private int pageNum = 1;
	private int mPageSize = 20;
	/**
	 * Kept from onCreateView because initViews inflates the header with it, so it must be assigned
	 * before initViews runs.
	 */
	private LayoutInflater inflater;
	
	private ImageView found_hot_head1,found_hot_head2,found_hot_head3,found_hot_head4,found_hot_head5;
	private ImageView found_hot_vip_image1,found_hot_vip_image2,found_hot_vip_image3,found_hot_vip_image4,found_hot_vip_image5;
	private TextView found_hot_name1,found_hot_name2,found_hot_name3,found_hot_name4,found_hot_name5;
	/**
	 * Recommended users in header order: element 0 backs found_hot_head1 and element 4 backs
	 * found_hot_head5. It is null until the first 400162 response.
	 */
	private List<GetTuiJianUserResult0> tuiJianParam;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		this.inflater = inflater;
		View view= inflater.inflate(R.layout.found_hot_fragment, container, false);
		initViews(view);
		// initData and refreshData(false) both start network requests. Their responses may arrive
		// in either order, since each is handled under its own message code.
		initData();
		refreshData(false);
		return view;
	}

	private void initData() {
		HttpMethod.getTuiJianUser(getActivity(), this);
	}

	private void initViews(View view) {
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		this.mList = new ArrayList<GetUserBanDangResult0>();
		this.mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.found_hot_list);
		View headView = inflater.inflate(R.layout.found_hot_fragment_head, null);
		this.found_hot_head1 = (ImageView) headView.findViewById(R.id.found_hot_head1);
		this.found_hot_head2 = (ImageView) headView.findViewById(R.id.found_hot_head2);
		this.found_hot_head3 = (ImageView) headView.findViewById(R.id.found_hot_head3);
		this.found_hot_head4 = (ImageView) headView.findViewById(R.id.found_hot_head4);
		this.found_hot_head5 = (ImageView) headView.findViewById(R.id.found_hot_head5);
		// All five heads, VIP badges and names start hidden. handleMessage shows them only when
		// the matching recommended user has the needed fields, so empty slots never appear.
		this.found_hot_head1.setVisibility(View.GONE);
		this.found_hot_head2.setVisibility(View.GONE);
		this.found_hot_head3.setVisibility(View.GONE);
		this.found_hot_head4.setVisibility(View.GONE);
		this.found_hot_head5.setVisibility(View.GONE);
		
		this.found_hot_vip_image1 = (ImageView) headView.findViewById(R.id.found_hot_vip_image1);
		this.found_hot_vip_image2 = (ImageView) headView.findViewById(R.id.found_hot_vip_image2);
		this.found_hot_vip_image3 = (ImageView) headView.findViewById(R.id.found_hot_vip_image3);
		this.found_hot_vip_image4 = (ImageView) headView.findViewById(R.id.found_hot_vip_image4);
		this.found_hot_vip_image5 = (ImageView) headView.findViewById(R.id.found_hot_vip_image5);
		this.found_hot_vip_image1.setVisibility(View.GONE);
		this.found_hot_vip_image2.setVisibility(View.GONE);
		this.found_hot_vip_image3.setVisibility(View.GONE);
		this.found_hot_vip_image4.setVisibility(View.GONE);
		this.found_hot_vip_image5.setVisibility(View.GONE);
		
		this.found_hot_name1 = (TextView) headView.findViewById(R.id.found_hot_name1);
		this.found_hot_name2 = (TextView) headView.findViewById(R.id.found_hot_name2);
		this.found_hot_name3 = (TextView) headView.findViewById(R.id.found_hot_name3);
		this.found_hot_name4 = (TextView) headView.findViewById(R.id.found_hot_name4);
		this.found_hot_name5 = (TextView) headView.findViewById(R.id.found_hot_name5);
		this.found_hot_name1.setVisibility(View.GONE);
		this.found_hot_name2.setVisibility(View.GONE);
		this.found_hot_name3.setVisibility(View.GONE);
		this.found_hot_name4.setVisibility(View.GONE);
		this.found_hot_name5.setVisibility(View.GONE);
		
		// Pulling down restarts from page 1. Reaching the bottom requests the next page, or only
		// closes the footer if pageNum is -1.
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			public void onRefresh() {
				refreshData(false);
			}
		});
		mListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
			public void onLoadMore() {
				refreshData(true);
			}
		});
		// The header is added before setAdapter because ListView on older Android versions rejects
		// headers added after an adapter is set.
		mListView.addHeaderView(headView);
		mAdapter = new BanDangAdapter(getActivity(), mList);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		
		// Only the heads get click handlers; names and VIP badges do not respond to taps.
		this.found_hot_head1.setOnClickListener(this);
		this.found_hot_head2.setOnClickListener(this);
		this.found_hot_head3.setOnClickListener(this);
		this.found_hot_head4.setOnClickListener(this);
		this.found_hot_head5.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Each head maps to a fixed index into tuiJianParam. Heads become visible only after the
		// 400162 handler has set tuiJianParam.
		switch (v.getId()) {
		case R.id.found_hot_head1:
			GetTuiJianUserResult0 tjParam1 = tuiJianParam.get(0);
			String userid1 = tjParam1.getUserid();
			getUserInfo(userid1);
			break;
		case R.id.found_hot_head2:
			GetTuiJianUserResult0 tjParam2 = tuiJianParam.get(1);
			String userid2 = tjParam2.getUserid();
			getUserInfo(userid2);
			break;
		case R.id.found_hot_head3:			
			GetTuiJianUserResult0 tjParam3 = tuiJianParam.get(2);
			String userid3 = tjParam3.getUserid();
			getUserInfo(userid3);
			break;
		case R.id.found_hot_head4:
			GetTuiJianUserResult0 tjParam4 = tuiJianParam.get(3);
			String userid4 = tjParam4.getUserid();
			getUserInfo(userid4);
			break;
		case R.id.found_hot_head5:
			GetTuiJianUserResult0 tjParam5 = tuiJianParam.get(4);
			String userid5 = tjParam5.getUserid();
			getUserInfo(userid5);
			break;
		default:
			break;
		}
	}
	
	private void getUserInfo(String userid) {
		// Opens OtherUserFragment hosted in BaseActivity through FragmentHelper, passing the
		// chosen user's id as the "userid" extra.
		Intent intent = FragmentHelper.getFragmentIntent(getActivity(), "OtherUserFragment",OtherUserFragment.class.getName(), 
				null, 0, 0, BaseActivity.class);
		intent.putExtra("userid", userid);
		getActivity().startActivity(intent);		
	}

	private void refreshData(boolean isLoadMore) {
		if (isLoadMore) {
			// -1 means the last response left no further pages, so no request is sent and the
			// footer spinner is just stopped.
			if (pageNum == -1) {
				mListView.onLoadMoreComplete();
				return;
			}
		} else {
			// A refresh always restarts at page 1. The 400163 handler treats pageNum 1 as a
			// refresh and clears mList before filling it.
			pageNum = 1;
		}		
		PageParam mParam = new PageParam();
		// PageParam carries the page index as pageId and the page size (20) as pageNumber, both as
		// decimal strings.
		mParam.setPageId(new StringBuilder(String.valueOf(pageNum)).toString());
		mParam.setPageNumber(new StringBuilder(String.valueOf(mPageSize)).toString());
		HttpMethod.getUserBanDangList(getActivity(), this, mParam,progressDialog);
	}
	private void stopProgressDialog() {
		// The null check is needed because the field is cleared after the first dismissal, yet
		// this method runs after every list response and every failure.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	/**
	 * Created without a Looper argument, so it handles messages on the thread that built the
	 * fragment. onSuccess and onFailure route results through it so views are changed on that
	 * thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Recommended-users response. An exception stops parsing at that point, and the header
			// keeps whatever slots were already filled.
			case 400162:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// "0".equals is true only when Error is the JSON string "0"; a numeric 0 comes
					// back as an Integer and fails the test. Other error values are ignored
					// without any message in this branch.
					if ("0".equals(json.get("Error"))) {
						Gson g = new Gson();
						if(json.has("result0")){
	 						String result0 = json.getString("result0");
	 						// The server sends result0 either as an array of users or as one bare
	 						// object; the leading bracket decides which parser is used.
	 						if(result0.startsWith("[")){
	 							tuiJianParam = g.fromJson(result0, new TypeToken<List<GetTuiJianUserResult0>>(){}.getType());
	 							JSONArray array = new JSONArray(result0);
	 							// Only indices 0 to 4 fill header slots; later elements stay in
	 							// tuiJianParam but are not shown. A slot's VIP badge and name are
	 							// set only when the same object also has headimgurl, because those
	 							// checks sit inside its headimgurl test.
	 							for (int i = 0; i < array.length(); i++) {
	 								JSONObject obj = array.getJSONObject(i);
	 								if(i == 0 && obj.has("headimgurl")){
	 									if(obj.getString("headimgurl") != null){
	 										ImageTool.setCircleDownloadImage(getActivity(),obj.getString("headimgurl"),found_hot_head1);
	 										found_hot_head1.setVisibility(View.VISIBLE);
	 									}
	 									if(obj.has("type")){
	 										// A type of "1" shows the VIP badge; any other value
	 										// leaves it hidden.
	 										if("1".equals(obj.getString("type"))){
	 											found_hot_vip_image1.setVisibility(View.VISIBLE);
	 										}
	 									}
 										if(obj.has("nickname")){
 											found_hot_name1.setText(obj.getString("nickname"));
 											found_hot_name1.setVisibility(View.VISIBLE);
 										}
	 								}
	 								if(i ==1 && obj.has("headimgurl")){
	 									if(obj.getString("headimgurl") != null){
	 										ImageTool.setCircleDownloadImage(getActivity(),obj.getString("headimgurl"),found_hot_head2);
	 										found_hot_head2.setVisibility(View.VISIBLE);
	 									}
	 									if(obj.has("type")){
	 										if("1".equals(obj.getString("type"))){
	 											found_hot_vip_image2.setVisibility(View.VISIBLE);
	 										}
	 									}
 										if(obj.has("nickname")){
 											found_hot_name2.setText(obj.getString("nickname"));
 											found_hot_name2.setVisibility(View.VISIBLE);
 										}
	 								}
	 								if(i == 2 && obj.has("headimgurl")){
	 									if(obj.getString("headimgurl") != null){
	 										ImageTool.setCircleDownloadImage(getActivity(),obj.getString("headimgurl"),found_hot_head3);
	 										found_hot_head3.setVisibility(View.VISIBLE);
	 									}
	 									if(obj.has("type")){
	 										if("1".equals(obj.getString("type"))){
	 											found_hot_vip_image3.setVisibility(View.VISIBLE);
	 										}
	 									}
 										if(obj.has("nickname")){
 											found_hot_name3.setText(obj.getString("nickname"));
 											found_hot_name3.setVisibility(View.VISIBLE);
 										}
	 								}
	 								if(i == 3 && obj.has("headimgurl")){
	 									if(obj.getString("headimgurl") != null){
	 										ImageTool.setCircleDownloadImage(getActivity(),obj.getString("headimgurl"),found_hot_head4);
	 										found_hot_head4.setVisibility(View.VISIBLE);
	 									}
	 									if(obj.has("type")){
	 										if("1".equals(obj.getString("type"))){
	 											found_hot_vip_image4.setVisibility(View.VISIBLE);
	 										}
	 									}
 										if(obj.has("nickname")){
 											found_hot_name4.setText(obj.getString("nickname"));
 											found_hot_name4.setVisibility(View.VISIBLE);
 										}
	 								}
	 								if(i == 4 && obj.has("headimgurl")){
	 									if(obj.getString("headimgurl") != null){
	 										ImageTool.setCircleDownloadImage(getActivity(),obj.getString("headimgurl"),found_hot_head5);
	 										found_hot_head5.setVisibility(View.VISIBLE);
	 									}
	 									if(obj.has("type")){
	 										if("1".equals(obj.getString("type"))){
	 											found_hot_vip_image5.setVisibility(View.VISIBLE);
	 										}
	 									}
 										if(obj.has("nickname")){
 											found_hot_name5.setText(obj.getString("nickname"));
 											found_hot_name5.setVisibility(View.VISIBLE);
 										}
	 								}
	 							}
	 						}else{
	 							// The new instance is replaced straight away by the Gson result.
	 							GetTuiJianUserResult0 tjParam = new GetTuiJianUserResult0();
	 							tjParam = g.fromJson(result0, GetTuiJianUserResult0.class);
	 							// a single recommended user arrives as an object, so the list may not exist yet
	 							if(tuiJianParam == null){
	 								tuiJianParam = new ArrayList<GetTuiJianUserResult0>();
	 							}
	 							// The single user is always drawn into header slot 1
	 							// (found_hot_head1).
	 							tuiJianParam.add(tjParam);
	 							JSONObject obj = json.getJSONObject("result0");
	 							if(obj.has("headimgurl")){
	 								if(obj.getString("headimgurl") != null){
	 									ImageTool.setCircleDownloadImage(getActivity(),obj.getString("headimgurl"),found_hot_head1);
	 									found_hot_head1.setVisibility(View.VISIBLE);
	 								}
	 								if(obj.has("type")){
	 									if("1".equals(obj.getString("type"))){
	 										found_hot_vip_image1.setVisibility(View.VISIBLE);
	 									}
	 								}
 									if(obj.has("nickname")){
 										found_hot_name1.setText(obj.getString("nickname"));
 										found_hot_name1.setVisibility(View.VISIBLE);
 									}
	 							}
	 						}
 						}
					}	
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// List-page response. The same six fields are copied for an array or a single-object
			// result0, and a missing key leaves its setter uncalled.
			case 400163:
				try {
					String rusult = (String)msg.obj;
					JSONObject json = new JSONObject(rusult);
					if ("0".equals(json.get("Error"))) {
						Gson g = new Gson();
						// pageNum still holds the page just requested, since it is only advanced
						// further down after parsing; 1 means a refresh.
						if (pageNum == 1) {							
							mList.clear();
							// If result0 is absent on a refresh, mList stays empty after the
							// clear, which sends the flow to the no-more-pages branch below.
							if(json.has("result0")){
		 						String result0 = json.getString("result0");
		 						if(result0.startsWith("[")){
		 							JSONArray array = new JSONArray(result0);
		 							for (int i = 0; i < array.length(); i++) {
		 								GetUserBanDangResult0 userParam  = new GetUserBanDangResult0();
		 								JSONObject obj = array.getJSONObject(i);
		 								if(obj.has("userid"))
		 									userParam.setUserid(obj.getString("userid"));
		 								if(obj.has("type"))
		 									userParam.setType(obj.getString("type"));
		 								if(obj.has("nickname"))
		 									userParam.setNickname(obj.getString("nickname"));
		 								if(obj.has("headimgurl"))
		 									userParam.setHeadimgurl(obj.getString("headimgurl"));
		 								if(obj.has("signature"))
		 									userParam.setSignature(obj.getString("signature"));
		 								if(obj.has("isub"))
		 									userParam.setIsub(obj.getString("isub"));
		 								mList.add(userParam);
		 							}
		 						}else{
		 							JSONObject obj = json.getJSONObject("result0");
		 							GetUserBanDangResult0 userParam  = new GetUserBanDangResult0();
		 							if(obj.has("userid"))
		 								userParam.setUserid(obj.getString("userid"));
		 							if(obj.has("type"))
		 								userParam.setType(obj.getString("type"));
		 							if(obj.has("nickname"))
		 								userParam.setNickname(obj.getString("nickname"));
		 							if(obj.has("headimgurl"))
		 								userParam.setHeadimgurl(obj.getString("headimgurl"));
		 							if(obj.has("signature"))
		 								userParam.setSignature(obj.getString("signature"));
		 							if(obj.has("isub"))
		 								userParam.setIsub(obj.getString("isub"));
		 							mList.add(userParam);
		 						}
	 						}
							mListView.onRefreshComplete();
						} else {
							// Load-more responses are appended after the existing rows.
							if(json.has("result0")){
		 						String result0 = json.getString("result0");
		 						if(result0.startsWith("[")){
		 							JSONArray array = new JSONArray(result0);
		 							for (int i = 0; i < array.length(); i++) {
		 								GetUserBanDangResult0 userParam  = new GetUserBanDangResult0();
		 								JSONObject obj = array.getJSONObject(i);
		 								if(obj.has("userid"))
		 									userParam.setUserid(obj.getString("userid"));
		 								if(obj.has("type"))
		 									userParam.setType(obj.getString("type"));
		 								if(obj.has("nickname"))
		 									userParam.setNickname(obj.getString("nickname"));
		 								if(obj.has("headimgurl"))
		 									userParam.setHeadimgurl(obj.getString("headimgurl"));
		 								if(obj.has("signature"))
		 									userParam.setSignature(obj.getString("signature"));
		 								if(obj.has("isub"))
		 									userParam.setIsub(obj.getString("isub"));
		 								mList.add(userParam);
		 							}
		 						}else{
		 							JSONObject obj = json.getJSONObject("result0");
		 							GetUserBanDangResult0 userParam  = new GetUserBanDangResult0();
		 							if(obj.has("userid"))
		 								userParam.setUserid(obj.getString("userid"));
		 							if(obj.has("type"))
		 								userParam.setType(obj.getString("type"));
		 							if(obj.has("nickname"))
		 								userParam.setNickname(obj.getString("nickname"));
		 							if(obj.has("headimgurl"))
		 								userParam.setHeadimgurl(obj.getString("headimgurl"));
		 							if(obj.has("signature"))
		 								userParam.setSignature(obj.getString("signature"));
		 							if(obj.has("isub"))
		 								userParam.setIsub(obj.getString("isub"));
		 							mList.add(userParam);
		 						}
	 						}
							mListView.onLoadMoreComplete();
						}
						// Runs for both refresh and load-more, but only the first call dismisses
						// anything because the field is then set to null.
						stopProgressDialog();
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
						// PageCount is required. If it is missing or not an integer, the exception
						// skips the paging update and pageNum keeps the page just loaded.
						String pageCount=(String) json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);						
						if (mList.size()>0) {
							// PageCount is compared with the number of items requested so far.
							// Example with PageCount 45: page 1 gives 20<=45, so pageNum becomes
							// 2; page 2 gives 40<=45, so 3; page 3 gives 60>45, so pageNum becomes
							// -1 and load-more stops.
							if (mPageSize*pageNum<=mPageCount) {
								pageNum++;
								mListView.setHasMore(true);
							}else{
								mListView.setHasMore(false);
								pageNum = -1;
							}
						}else{
							// An empty mList after a response also ends paging.
							mListView.setHasMore(false);
							pageNum = -1;
						}
					}else{
						// Other Error codes are mapped to a string resource by Utils.getErrorResId
						// and shown as a dialog. The refresh or load-more indicator is not
						// completed in this branch.
						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}					
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// msg.obj here is a string resource id posted by onSuccess or onFailure. onFailure
			// posts -1 for both requests, so a failed recommended-users call also closes a list
			// indicator and dismisses the dialog.
			case -1:
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				// The pageNum test picks which indicator to close, so a failure while pageNum is
				// -1 closes the load-more footer.
				if (pageNum == 1) {
					mListView.onRefreshComplete();
				} else {
					mListView.onLoadMoreComplete();
				}
				stopProgressDialog();
				break;
			default:
				break;
			}
		}
	};
	
	
	@Override
	public void onSuccess(String result, String httpTag) {
		// Prints the raw response body to standard output before dispatching it.
		System.out.println(result);
		try {
			// Tags other than 400162 and 400163 are dropped. If dispatch throws, for example on a
			// null httpTag, the catch posts -1 with a server-error message.
			if (httpTag.equals("400162")) {
				mHandler.sendMessage(mHandler.obtainMessage(400162, 0, 0,
						result));
			} else if (httpTag.equals("400163")) {
				mHandler.sendMessage(mHandler.obtainMessage(400163, 0, 0,
						result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}
		
	}
	@Override
	public void onFailure(Exception e, String s) {
		// Failures are posted with what = -1, which handleMessage shows as an error dialog.
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));
		
	}
	/**
	 * Does nothing; completion handling lives in handleMessage.
	 */
	@Override
	public void onFinish(int errorCode, String httpTag) {
		
	}
}
