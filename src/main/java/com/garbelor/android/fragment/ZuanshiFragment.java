/*
 * Shows a pull-to-refresh, load-more list of records fetched page by page, plus a total taken from
 * the user's basic info. onCreateView wires the views, then asks for page 1 and the basic info.
 * Replies come back through the HttpResponseCallBack methods, which only forward the raw string to
 * mHandler under the request's tag, so parsing and view updates run on the handler's thread. The
 * handler and refreshData share pageNum: 1 means the next reply replaces the list, a larger value
 * means it is appended, and -1 means no more pages are requested.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garbelor.R;
import com.garbelor.adapter.ZuanShiAdapter;
import com.garbelor.android.Activity.MainActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.request.ZuanShiParam;
import com.garbelor.json.response.UserBasicInfo;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZuanshiFragment extends Fragment implements HttpResponseCallBack{
	private ImageButton zuanshi_fr_ib, zuanshi_helper;
	private PullRefreshAndLoadMoreListView zuanshi_list;
	private ZuanShiHelpWindow helpWindow;
	private TextView zuanshi_sum;
	private UserBasicInfo basicInfo;
	/**
	 * Filled from the reply's PageCount and compared with mPageSize * pageNum to decide whether
	 * another page is requested.
	 */
	private int mPageCount = 0;
	/**
	 * Page id for the next request and a mode flag: 1 means refresh (replace), above 1 means load
	 * more (append), -1 means paging has ended.
	 */
	private int pageNum = 1;
	private int mPageSize = 30;
	private PageParam param;
	/**
	 * The same instance is handed to the adapter and filled in place by the handler.
	 */
	private List<ZuanShiParam> list;
	private ZuanShiParam zuanshi;
	private ZuanShiAdapter adapter;
	/**
	 * Built with no Looper argument, so it binds to the thread that constructs the fragment.
	 * msg.obj is a reply string under 400143 and 400111, and a string resource id under -1.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 400143:
				try {
					String result = (String) msg.obj;
					JSONObject jsonObject = new JSONObject(result);
					if ("0".equals(jsonObject.get("Error"))) {
						// A refresh clears the list first, so page 1 replaces old rows instead of
						// being added after them.
						if (pageNum == 1) {
							list.clear();
							if (jsonObject.has("result0")) {
								JSONArray data = jsonObject
										.getJSONArray("result0");
								for (int i = 0; i < data.length(); i++) {
									JSONObject obj = data.getJSONObject(i);
									zuanshi = new ZuanShiParam();
									
									 String laiyuan = obj.getString("mode");
									 String number = obj.getString("number"); 
									 zuanshi.setMode(laiyuan); 
									 zuanshi.setNumber(number);
									 zuanshi.setType(obj.getString("type"));
									 list.add(zuanshi);
									
								}
							}
							// Stops the pull-down indicator; this runs even when result0 is
							// absent, which leaves an empty list.
							zuanshi_list.onRefreshComplete();
						} else {
							// Later pages are appended to the rows already shown.
							if (jsonObject.has("result0")) {
								JSONArray data = jsonObject
										.getJSONArray("result0");
								for (int i = 0; i < data.length(); i++) {
									JSONObject obj = data.getJSONObject(i);
									zuanshi = new ZuanShiParam();
									
									 String laiyuan = obj.getString("mode");
									 String number = obj.getString("number"); 
									 zuanshi.setMode(laiyuan); 
									 zuanshi.setNumber(number);
									 zuanshi.setType(obj.getString("type"));
									 list.add(zuanshi);
									
								}
							}
							zuanshi_list.onLoadMoreComplete();
						}
						// The adapter gets back the same list instance it was built with, then
						// redraws.
						adapter.setData(list);
						adapter.notifyDataSetChanged();
						// A missing or non-numeric PageCount throws here, after the rows are
						// already shown, and skips the hasMore update below.
						String pageCount = jsonObject.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						if (list.size() > 0) {
							// PageCount is compared with the rows requested so far. With mPageSize
							// 30: PageCount 45 on page 1 gives 30 <= 45, so pageNum becomes 2 and
							// more is allowed. On page 2, 60 <= 45 fails, so pageNum becomes -1. A
							// PageCount of exactly 30 on page 1 still allows one more request.
							if (mPageSize * pageNum <= mPageCount) {
								pageNum += 1;
								zuanshi_list.setHasMore(true);
							}else{
								zuanshi_list.setHasMore(false);
								// -1 makes refreshData(true) finish the footer without sending a
								// request, until a pull-down resets pageNum to 1.
								pageNum=-1;
							}
						}else{
							// An empty list after the reply ends paging the same way.
							zuanshi_list.setHasMore(false);
							pageNum=-1;
						}
					} else {
						// Any Error other than the string "0" is mapped to a message resource and
						// shown; the list and pageNum are left unchanged.
						int intRid = Utils.getErrorResId(getActivity(), jsonObject
								.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Basic-info reply: result0 is read as a JSON string and mapped by Gson onto
			// UserBasicInfo, whose getDiamond value is shown after a fixed label. A non-zero Error
			// or an absent result0 leaves the text as it was.
			case 400111:
				try {
					String rusult1 = (String) msg.obj;
					JSONObject jsonObject = new JSONObject(rusult1);
					if ("0".equals(jsonObject.get("Error"))) {
						if (jsonObject.has("result0")) {
							String result0 = jsonObject.getString("result0");
							Gson g = new Gson();
							basicInfo = g.fromJson(result0, UserBasicInfo.class);
							zuanshi_sum.setText(" \u603b\u8ba1: "
									+ basicInfo.getDiamond());
						}
					}
				}catch (Exception e) {
						e.printStackTrace();
				}
				break;
			// Request failure or unusable reply. msg.obj holds the message string resource id.
			case -1:
				// pageNum decides which indicator to stop; once paging has ended (-1), the footer
				// is the one completed.
				if (pageNum == 1) {
					zuanshi_list.onRefreshComplete();
				} else {
					zuanshi_list.onLoadMoreComplete();
				}
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			}
		}
	};

	/**
	 * Order matters: initViews creates the list and adapter before the two requests, whose replies
	 * touch them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zuanshi_fragment, null);
		initViews(view);
		refreshData(false);
		// The reply arrives under tag 400111 and only updates zuanshi_sum.
		HttpMethod.getMyBasicInfo(getActivity(), this);
		return view;
	}
	private void initViews(final View view) {
	zuanshi_fr_ib=(ImageButton) view.findViewById(R.id.zuanshi_fr_ib);
	zuanshi_list=(PullRefreshAndLoadMoreListView) view.findViewById(R.id.zuanshi_list);
	 zuanshi_sum=(TextView) view.findViewById(R.id.zuanshi_sum);
	 zuanshi_helper=(ImageButton) view.findViewById(R.id.zuanshi_helper);
	 list = new ArrayList<ZuanShiParam>();
		zuanshi_list.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshData(false);
			}

		});
		zuanshi_list.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				refreshData(true);
			}
		});

		adapter = new ZuanShiAdapter(getActivity(),list);
		zuanshi_list.setAdapter(adapter);
		zuanshi_helper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new help window is built on each tap and shown centred relative to the
				// titlebar view.
				helpWindow =new ZuanShiHelpWindow(getActivity()) ;
				helpWindow.showAtLocation((View) view.findViewById(R.id.titlebar),Gravity.CENTER, 0, 0);
				
			}
		});
		zuanshi_fr_ib.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back starts MainActivity and finishes the host activity.
				Intent back =new Intent(getActivity(), MainActivity.class);
				getActivity().startActivity(back);
				getActivity().finish();
				
			}
		});
		
	}

	/**
	 * Builds a PageParam from pageNum and mPageSize, both as strings, and requests that page; the
	 * reply returns to onSuccess under tag 400143.
	 */
	private void refreshData(boolean isLoadMore) {
		if (isLoadMore) { // 下拉刷新直接加载新的数据，上拉刷新要判断下
			if (pageNum == -1) {
				zuanshi_list.onLoadMoreComplete();
				return;
			}
		} else {
			// A pull-down always restarts at page 1, which also re-enables paging after pageNum
			// was -1.
			pageNum = 1;
		}
		param = new PageParam();
		param.setPageId(pageNum + "");
		param.setPageNumber(mPageSize + "");
		HttpMethod.getZuanShi(getActivity(), this, param);
	
	}

	/************************************************************************
	 * Function: onSuccess 
	 * Description: 这里处理该页面的所有请求结果 　　
	 * Input: result:返回的json字符串，httpTag：方法标志 
	 * Output: null
	 * Return: null
	 ***********************************************************************/
	@Override
	public void onSuccess(String result, String httpTag) {
		try {

			// Tags other than these two are ignored without a message.
			if (httpTag.equals("400143")) {
				mHandler.sendMessage(mHandler.obtainMessage(400143, 0, 0, result));
			}else if (httpTag.equals("400111")) {
				mHandler.sendMessage(mHandler.obtainMessage(400111, 0, 0,
						result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Only an exception while posting reaches here; it is reported through case -1 with
			// response_server_error.
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}
	}

	/************************************************************************
	 * Function: onFailure 
	 * Description: 这里处理该页面的请求失败 　　
	 * Input: e:异常，httpTag：方法标志 
	 * Output: null
	 * Return: null
	 ***********************************************************************/
	@Override
	public void onFailure(Exception e, String httpTag) {
		// Every failed request, whatever its tag, goes to case -1, which stops the indicator
		// chosen by pageNum.
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));

	}

	
	/**
	 * Left empty: the fragment needs no step on completion.
	 */
	@Override
	public void onFinish(int result, String httpTag) {
		
	}
}
