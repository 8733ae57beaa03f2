/*
 * Shows a paged list of records fetched from the server in a pull-to-refresh, load-more list, with
 * a total taken from the user's basic info above it. onCreateView builds the views, then asks for
 * the basic info and the first page. HttpMethod reports each response to onSuccess or onFailure,
 * and both forward it as a Message to mHandler, keyed by the request tag. The handler parses the
 * JSON, fills or extends the shared list, and redraws it through the adapter. The shared field
 * pageNum tells refresh apart from load-more and records whether more pages remain.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garbelor.R;
import com.garbelor.adapter.NengLiangAdapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.NengLiangParam;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.UserBasicInfo;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passing this to HttpMethod routes responses back through onSuccess, onFailure and onFinish, each
 * carrying a tag string that names the request.
 */
public class NengLiangFragment extends Fragment implements HttpResponseCallBack{
	private PullRefreshAndLoadMoreListView nengliang_list;
	/**
	 * The adapter receives this same list instance, so clearing or adding here and then calling
	 * notifyDataSetChanged is how the rows change.
	 */
	private List<NengLiangParam> list;
	private NengLiangAdapter adapter;
	private TextView nengliang_tv;//总计
	private ImageButton nengliang_fr_ib2;//问号
	private ZuanShiHelpWindow helpWindow;
	private NengLiangParam nengliang;
	private PageParam param;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.nengliang_fragment, null);
		
		initViews(view);
		// initViews must run first, because the responses write to nengliang_tv, list and adapter.
		HttpMethod.getMyBasicInfo(getActivity(), this);
		refreshData(false);
		return view;
	}
	private ImageView topic_back;
	
	private void initViews(final View view) {
		nengliang_list = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.nengliang_list);
		nengliang_tv = (TextView) view.findViewById(R.id.nengliang_tv);
		nengliang_fr_ib2 = (ImageButton) view.findViewById(R.id.nengliang_fr_ib2);
		topic_back =(ImageView) view.findViewById(R.id.topic_back);
		list = new ArrayList<NengLiangParam>();
		nengliang_list.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refreshData(false);
			}
		});

		nengliang_list.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				refreshData(true);
			}
		});

		adapter = new NengLiangAdapter(getActivity(), list);
		nengliang_list.setAdapter(adapter);
		
		nengliang_fr_ib2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each click builds a new help window and centres it over the title bar.
				helpWindow = new ZuanShiHelpWindow(getActivity());  
				helpWindow.showAtLocation((View) view.findViewById(R.id.titlebar), Gravity.CENTER,  0,0);
			}
		});
		
		topic_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getActivity().finish();				
			}
		});
		
	}
	
	/**
	 * A refresh resets pageNum to 1 and a load-more requests the current pageNum. When pageNum is
	 * -1 (no pages left), load-more only closes the footer and sends no request.
	 */
	private void refreshData(boolean isLoadMore) {
		if(isLoadMore){
			if(pageNum==-1){
				nengliang_list.onLoadMoreComplete();
				return;
			}
		}else{
			pageNum=1;
		}
		 param = new PageParam();
		param.setPageId(pageNum+"");
		param.setPageNumber(mPageSize+"");
		HttpMethod.getNengLiang(getActivity(), this, param);
	}
	
	private int mPageCount = 0;
	/**
	 * Holds 1 for a refresh, -1 once the last page has been reached, and otherwise the next page
	 * to request.
	 */
	private int pageNum=1;
	private int mPageSize = 30;
	
	private UserBasicInfo basicInfo;
	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			// If httpTag is null, equals throws inside the try, and the catch posts the -1
			// server-error message instead.
			if (httpTag.equals("400142")) {
				mHandler.sendMessage(mHandler.obtainMessage(400142, 0,0,result));
			}else if (httpTag.equals("400111")) {
				mHandler.sendMessage(mHandler.obtainMessage(400111, 0,0,result));
			}  
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the fragment, so
	 * handleMessage runs there rather than on the callback's thread.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 400142:// 能量明细列表
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// get returns an Object, so only the string "0" passes; a numeric 0 would fall
					// through to the error branch.
					if ("0".equals(json.get("Error"))) {
						// On page 1 the old rows are cleared before the new ones go in. Later
						// pages append instead.
						if (pageNum == 1){ 
								list.clear();
								if(json.has("result0")){
									String result0=json.getString("result0");
									// result0 arrives either as a JSON array of records or as a
									// single object, so the first character decides which parser
									// to use.
									if(result0.startsWith("[")){
										JSONArray array=new JSONArray(result0);
										for (int i = 0; i < array.length(); i++) {
												JSONObject obj=array.getJSONObject(i);
												String laiyuan=obj.getString("mode");
												String number=obj.getString("number");
												nengliang=new NengLiangParam();
												nengliang.setMode(laiyuan);
												nengliang.setNumber(number);
												nengliang.setType(obj.getString("type"));
												list.add(nengliang);
										}
									}else{
										JSONObject obj=json.getJSONObject("result0");
										String laiyuan=obj.getString("mode");
										String number=obj.getString("number");
										nengliang=new NengLiangParam();
										nengliang.setMode(laiyuan);
										nengliang.setNumber(number);
										nengliang.setType(obj.getString("type"));
										list.add(nengliang);
									}
								}
								adapter.notifyDataSetChanged();
								nengliang_list.onRefreshComplete();
						} else {
								// When a later page has no result0, nothing is added and the list
								// is not notified, but the footer is still closed.
								if(json.has("result0")){
									String result0=json.getString("result0");
									if(result0.startsWith("[")){
										JSONArray array=new JSONArray(result0);
										for (int i = 0; i < array.length(); i++) {
												JSONObject obj=array.getJSONObject(i);
												String laiyuan=obj.getString("mode");
												String number=obj.getString("number");
												nengliang=new NengLiangParam();
												nengliang.setMode(laiyuan);
												nengliang.setNumber(number);
												nengliang.setType(obj.getString("type"));
												list.add(nengliang);
										}
									}else{
										JSONObject obj=json.getJSONObject("result0");
										String laiyuan=obj.getString("mode");
										String number=obj.getString("number");
										nengliang=new NengLiangParam();
										nengliang.setMode(laiyuan);
										nengliang.setNumber(number);
										nengliang.setType(obj.getString("type"));
										list.add(nengliang);
									}
									adapter.notifyDataSetChanged();
								}
							nengliang_list.onLoadMoreComplete();
						}

						// If PageCount is missing or not numeric, the exception is caught below
						// and pageNum stays where it was.
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						 
						if (list.size() <= 0) {
							nengliang_list.setHasMore(false);
							pageNum = -1;
						} else {

							// With a page size of 30 and a PageCount of 45: page 1 gives 30 <= 45,
							// so pageNum becomes 2. Page 2 gives 60 <= 45, which fails, so pageNum
							// becomes -1 and loading stops.
							if (mPageSize * pageNum <= mPageCount) {
								pageNum++;
								nengliang_list.setHasMore(true);
							} else {
								nengliang_list.setHasMore(false);
								pageNum = -1;
							}
						}
					} else {
						// A non-zero Error code is mapped to a string resource for the dialog, and
						// then the pull indicator is closed.
						int intRid = Utils.getErrorResId(getActivity(),json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
						completeListLoading();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break; 
			case -1:
				// msg.obj holds the Integer string resource id placed by obtainMessage(what, obj).
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				completeListLoading();
				break;
			case 400111:// 用户基本信息
				try {
					String result = (String) msg.obj;
					JSONObject jsonObject = new JSONObject(result);
					if ("0".equals(jsonObject.get("Error"))) {
						if (jsonObject.has("result0")) {
							String result0 = jsonObject.getString("result0");
							Gson g = new Gson();
							basicInfo = g.fromJson(result0, UserBasicInfo.class);
							nengliang_tv.setText(" 总计: "+basicInfo.getEnergy());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			 
			}
		}
	};
	
	/**
	 * pageNum decides which indicator to close. Any value other than 1, including -1, closes the
	 * load-more footer.
	 */
	private void completeListLoading() {
		if (pageNum == 1) {
			nengliang_list.onRefreshComplete();
		} else {
			nengliang_list.onLoadMoreComplete();
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Every failure, whatever its tag, shows the same generic error and closes the list
		// indicator.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
	}
 
	@Override
	public void onFinish(int result, String httpTag) {
	
	}
	

}
