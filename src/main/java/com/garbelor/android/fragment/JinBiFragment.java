/*
 * Shows a paged, pull-to-refresh list of GetJinBiResult records plus a total taken from the user's
 * basic info. onCreateView builds the views and asks for basic info. onResume and a pull-down ask
 * for page 1, and scrolling to the end asks for the next page. Replies come back through onSuccess
 * or onFailure, which only post a Message to mHandler. mHandler parses the JSON, changes the
 * shared list and notifies the adapter, while pageNum carries the paging state between requests.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garbelor.R;
import com.garbelor.adapter.JinBi_Adapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.GetJinBiResult;
import com.garbelor.json.response.UserBasicInfo;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JinBiFragment extends Fragment implements HttpResponseCallBack{

	private View view;
	private PullRefreshAndLoadMoreListView jinbi_list;
	private List<GetJinBiResult> list;
	private JinBi_Adapter adapter;
	private TextView jb_sum;
	
	private PageParam mparam;
	private int mPageCount = 0;
	/**
	 * Next page to request, starting at 1. It becomes -1 after the last page so load-more stops,
	 * and the handler reads it to tell a refresh reply from a load-more reply.
	 */
	private int pageNum = 1;
	private int mPageSize = 30;
	private int lastItem;
	
    private UserBasicInfo basicInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		view = inflater.inflate(R.layout.jinbi_fragment, container, false);
		initViews();
		HttpMethod.getMyBasicInfo(getActivity(), this);
		
		return view;
	}
	
	@Override
	public void onResume(){
		// onCreateView has already run initViews by now, so jinbi_list and list exist before the
		// first request. Every resume reloads from page 1.
		refreshData(false);
		super.onResume();
	}
	
	private void initViews(){
		jinbi_list = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.jinbi_list);
		// The adapter keeps this same instance, so the handler edits it in place and then calls
		// notifyDataSetChanged.
		list = new ArrayList<GetJinBiResult>();
		jb_sum = (TextView) view.findViewById(R.id.jb_sum);
		
		jinbi_list.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshData(false);
			}
		});
		
		jinbi_list.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				refreshData(true);
			}
		});
		
		adapter = new JinBi_Adapter(getActivity(), list);
		jinbi_list.setAdapter(adapter);
	}

	/**
	 * A refresh resets to page 1, and a load-more sends the current pageNum. Both numbers go out
	 * as strings, e.g. page 2 of 30 becomes "2" and "30".
	 */
	private void refreshData(boolean isLoadMore) {
		// Load Page
		if(isLoadMore) {
			if(pageNum == -1) {
				jinbi_list.onLoadMoreComplete();
				return;
			}
		} else {
			pageNum = 1;
		}
		mparam = new PageParam();
		mparam.setPageId(pageNum+"");
		mparam.setPageNumber(mPageSize+"");
		
		HttpMethod.getJinBiSum(getActivity(), this, mparam);

	}

	private Handler mHandler = new Handler(){
	
		@Override
		public void handleMessage(Message msg) {
			try {
				// what -1 carries a string resource id. Closing the matching indicator keeps the
				// list from staying in its loading state.
				if (msg.what == -1) {
					Utils.showErrorDialog(JinBiFragment.this.getActivity(), (Integer) msg.obj);
					if(pageNum == 1) {
						jinbi_list.onRefreshComplete();
					} else {
						jinbi_list.onLoadMoreComplete();
					}
					return;
				}
				String result = (String) msg.obj;
				JSONObject jsonObject = new JSONObject(result);
				switch (msg.what) {
				case 400155:	
					// get returns the raw value and it is compared to the string "0", so a numeric
					// 0 would not match. Page 1 replaces the list, and later pages append.
					if ("0".equals(jsonObject.get("Error"))) {
						if(pageNum == 1) {
							list.clear();
							
							if(jsonObject.has("result0")) {
								String result0 = jsonObject.getString("result0");
								// result0 may be an array of records or one object, and both
								// shapes are turned into GetJinBiResult entries.
								if (result0.startsWith("[")) {
									JSONArray array = new JSONArray(result0);
									for (int i = 0; i < array.length(); i++) {
										JSONObject obj = array.getJSONObject(i);
										GetJinBiResult gjbr = new GetJinBiResult();
										gjbr.setType(obj.getString("type"));
										gjbr.setMode(obj.getString("mode"));
										gjbr.setNumber(obj.getString("number"));
										gjbr.setInsertdate(obj.getString("insertdate"));
										list.add(gjbr);
									}
								} else {
									JSONObject obj = jsonObject.getJSONObject("result0");
									GetJinBiResult gjbr = new GetJinBiResult();
									gjbr.setType(obj.getString("type"));
									gjbr.setMode(obj.getString("mode"));
									gjbr.setNumber(obj.getString("number"));
									gjbr.setInsertdate(obj.getString("insertdate"));
									list.add(gjbr);
								}
								adapter.notifyDataSetChanged();
							}
							jinbi_list.onRefreshComplete();
						} else {
							if(jsonObject.has("result0")) {
								String result0 = jsonObject.getString("result0");
								if (result0.startsWith("[")) {
									JSONArray array = new JSONArray(result0);
									for (int i = 0; i < array.length(); i++) {
										JSONObject obj = array.getJSONObject(i);
										GetJinBiResult gjbr = new GetJinBiResult();
										gjbr.setType(obj.getString("type"));
										gjbr.setMode(obj.getString("mode"));
										gjbr.setNumber(obj.getString("number"));
										gjbr.setInsertdate(obj.getString("insertdate"));
										list.add(gjbr);
									}
								} else {
									JSONObject obj = jsonObject.getJSONObject("result0");
									GetJinBiResult gjbr = new GetJinBiResult();
									gjbr.setType(obj.getString("type"));
									gjbr.setMode(obj.getString("mode"));
									gjbr.setNumber(obj.getString("number"));
									gjbr.setInsertdate(obj.getString("insertdate"));
									list.add(gjbr);
								}
								adapter.notifyDataSetChanged();
							}
							jinbi_list.onLoadMoreComplete();
						}
						// With 30 per page and PageCount 75: page 1 gives 30<=75, so pageNum
						// becomes 2; page 2 gives 60<=75, so 3; page 3 gives 90>75, so pageNum is
						// -1 and load-more is turned off.
						String pageCount = jsonObject.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						// list.size counts every row loaded so far, not just this page.
						if(list.size()>0) {
							if((mPageSize*pageNum)<=mPageCount) {
								pageNum++;
								jinbi_list.setHasMore(true);
							} else {
								jinbi_list.setHasMore(false);
								pageNum = -1;
							}
						} else {
							jinbi_list.setHasMore(false);
							pageNum = -1;
						}
					} else {
						// Other Error codes are mapped to a string resource by Utils and shown as
						// a dialog. The list indicators are not closed on this path.
						int intRid = Utils.getErrorResId(JinBiFragment.this.getActivity(), jsonObject.getString("Error"));
						Utils.showErrorDialog(JinBiFragment.this.getActivity(), intRid);
					}
					break;
				case 400111:
					if ("0".equals(jsonObject.get("Error"))&&jsonObject.has("result0")) {
						String result0 = jsonObject.getString("result0");
						Gson g = new Gson();
						basicInfo = g.fromJson(result0, UserBasicInfo.class);
						// Gson builds UserBasicInfo from result0, and its goldcoin value becomes
						// the total text.
						jb_sum.setText(" 总计: "+basicInfo.getGoldcoin());
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}
		
	};
	
	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			if(httpTag.equals("400155")){
				mHandler.sendMessage(mHandler.obtainMessage(400155, 0, 0, result));
			}else if(httpTag.equals("400111")){
				mHandler.sendMessage(mHandler.obtainMessage(400111, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}

	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Every failure becomes a -1 message with the appServerErrorFail resource id.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
		
	}

	@Override
	public void onFinish(int result, String httpTag) {
		
	}

}
