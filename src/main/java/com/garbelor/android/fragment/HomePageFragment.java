/*
 * Shows a paged home list with pull-to-refresh and load-more, plus one button that toggles the
 * sliding menu and one that opens another screen. Both list gestures go through refreshData, which
 * builds a PageParam from pageNum and mPageSize and starts the request with this fragment as the
 * callback. The callbacks post the result to mHandler, which parses the JSON, fills mList for the
 * adapter and closes the active list spinner. It then either advances pageNum or sets it to -1 to
 * stop further loads, so pageNum is the state shared between requests and responses.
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
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garbelor.R;
import com.garbelor.adapter.HomePageAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.HomePageListResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageFragment extends Fragment implements View.OnClickListener,HttpResponseCallBack {

	private PullRefreshAndLoadMoreListView mListView;
	private List<HomePageListResult0> mList;
	private HomePageAdapter mAdapter;
	private LinearLayout home_sliding_back;
	private ImageView home_next;
	
	/**
	 * Toggled by the home_sliding_back click; only the one-argument constructor sets it.
	 */
	protected SlidingMenu side_drawer = null;
	private GlobalProgressDialog progressDialog = null;
	/**
	 * Holds the last PageCount from the server; the paging test compares it to mPageSize times
	 * pageNum.
	 */
	private int mPageCount = 0;
	/**
	 * Next page to request: 1 after a refresh, and -1 once the last page has arrived.
	 */
	private int pageNum = 1;
	private int mPageSize = 20;
	
	public HomePageFragment(SlidingMenu side_drawer) {
        this.side_drawer = side_drawer;
    }

	public HomePageFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_page_fragment, container, false);
		initViews(view);
		// Loads page 1 only after initViews, because the request and its response need mListView,
		// mList and the dialog that initViews creates.
		refreshData(false);
		return view;
	}
	
	private void initViews(View view){
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.home_list);
		home_sliding_back = (LinearLayout) view.findViewById(R.id.home_sliding_back);
		home_next = (ImageView) view.findViewById(R.id.home_next);
		mList = new ArrayList<HomePageListResult0>();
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
		
		home_sliding_back.setOnClickListener(this);
		home_next.setOnClickListener(this);
		
		// The adapter gets the same mList instance that responseData fills.
		mAdapter = new HomePageAdapter(getActivity(),mList);
		mListView.setAdapter(mAdapter);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.home_sliding_back:
			if(side_drawer.isMenuShowing()) {
				side_drawer.showContent();

			} else {
				side_drawer.showMenu();

			}
			break;
		case R.id.home_next:
			Intent intent = FragmentHelper.getFragmentIntent(getActivity(),
					"TopicAndArticleFragment",
					TopicAndArticleFragment.class.getName(), null, 0, 0,
					BaseActivity.class);
			getActivity().startActivity(intent);
			break;
		}
	}
	
	/**
	 * A refresh resets to page 1. A load-more sends the current pageNum, or just closes the footer
	 * when pageNum is -1 because no pages remain.
	 */
	private void refreshData(boolean isLoadMore){
		if (isLoadMore) {
			if (pageNum == -1) {
				mListView.onLoadMoreComplete();
				return;
			}
		} else {
			pageNum = 1;
		}
		PageParam mParam = new PageParam();
		// Both values are sent as strings, so page 1 with size 20 sends "1" and "20".
		mParam.setPageId(pageNum+"");
		mParam.setPageNumber(mPageSize+"");
		HttpMethod.getHomePageList(getActivity(),this,mParam,progressDialog);
	}
	
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	/**
	 * Created as a field initializer, so it binds to the looper of the thread that constructs the
	 * fragment; the network callbacks post here so list and adapter updates run on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 420160:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						Gson g = new Gson();

						// pageNum still holds the page that was requested, so 1 means a refresh:
						// the old rows are dropped before the new ones are appended.
						if (pageNum == 1) {
							mList.clear();
							responseData(json, g);
							mListView.onRefreshComplete();
						} else {
							responseData(json, g);
							mListView.onLoadMoreComplete();
						}

						stopProgressDialog();
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						// With mPageSize 20 and PageCount 45: after page 1, 20 <= 45, so pageNum
						// becomes 2; after page 2, 40 <= 45 gives 3; after page 3, 60 > 45, so
						// load-more is disabled and pageNum becomes -1. An empty list always ends
						// paging.
						if (mList.size() > 0) {
							if (mPageSize * pageNum <= mPageCount) {
								pageNum++;
								mListView.setHasMore(true);
							} else {
								mListView.setHasMore(false);
								pageNum = -1;
							}
						} else {
							mListView.setHasMore(false);
							pageNum = -1;
						}
					} else {
						stopProgressDialog();
						if (pageNum == 1) {
							mListView.onRefreshComplete();
						} else {
							mListView.onLoadMoreComplete();
						}
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// On this failure path, msg.obj carries a string resource id as a boxed Integer.
			case -1:
				stopProgressDialog();
				if (pageNum == 1) {
					mListView.onRefreshComplete();
				} else {
					mListView.onLoadMoreComplete();
				}
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;

			default:
				break;
			}
		}
	};
	
	@Override
	public void onSuccess(String result, String httpTag) {
		System.out.println(result);
		try {
			// Only tag 420160 is handled, and other tags are ignored. If posting throws, a -1
			// message with a server-error string is sent instead.
			if (httpTag.equals("420160")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						420160, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Every failure, whatever its tag, becomes a -1 message.
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {
		
	}

	/**
	 * result0 may be a JSON array or a single object; either is appended to mList (emptied first
	 * for page 1), which is given to the adapter.
	 */
	private void responseData(JSONObject json, Gson g) throws JSONException {
		// Without result0, neither mList nor the adapter changes.
		if (json.has("result0")) {
			String result0 = json.getString("result0");
			// The first character decides the shape, and Gson then reads either a list or one
			// object.
			if (result0.startsWith("[")) {
				List<HomePageListResult0> page = g.fromJson(result0,
						new TypeToken<List<HomePageListResult0>>() {
						}.getType());
				mList.addAll(page);
			} else {
				HomePageListResult0 vo = new HomePageListResult0();
				vo = g.fromJson(result0, HomePageListResult0.class);
				mList.add(vo);
			}
			mAdapter.setData(mList);
			mAdapter.notifyDataSetChanged();
		}
	}

}
