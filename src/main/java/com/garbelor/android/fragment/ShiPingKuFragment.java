/*
 * Shows a paged list of videos fetched with HttpMethod.getShouCangVideoList, with pull-to-refresh,
 * load-more, and a back button that returns to MainActivity. refreshData builds the page request;
 * the HTTP callbacks post the reply or an error to mHandler; and the handler parses result0,
 * updates list and the adapter, and moves mPageNum to the next page or to -1 when paging is done.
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
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.ShiPingKuListAdapter;
import com.garbelor.android.Activity.MainActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.Video;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShiPingKuFragment extends Fragment implements
		HttpResponseCallBack, View.OnClickListener {
	private PullRefreshAndLoadMoreListView shipingku_list;
	private ShiPingKuListAdapter madapter;
	/**
	 * Backing list for the adapter; a page-1 array reply replaces this object, so setData hands
	 * the current list back after a reply is handled.
	 */
	private List<Video> list = new ArrayList<Video>();
	private int mPageSize = 10;
	/**
	 * 1 for a fresh load, the next page number after each success, and -1 once no page remains.
	 */
	private int mPageNum = 1;
	private int mPageCount = 0;
	private ImageButton shipingku_back;
	private View view;
	private GlobalProgressDialog progressDialog = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initViews(inflater, container);
		// The first page is requested as soon as the view is built.
		refreshData(false);
		return view;
	}

	private void initViews(LayoutInflater inflater, ViewGroup container) {
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		view = inflater.inflate(R.layout.shipinku_list_fragment, container,
				false);
		shipingku_list = (PullRefreshAndLoadMoreListView) view
				.findViewById(R.id.shipingku_list);

		shipingku_list
				.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						refreshData(false);
					}
				});
		shipingku_list
				.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
					@Override
					public void onLoadMore() {
						refreshData(true);
					}
				});
		madapter = new ShiPingKuListAdapter(getActivity(), list);
		shipingku_list.setAdapter(madapter);
		shipingku_back = (ImageButton) view.findViewById(R.id.shipingku_back);
		shipingku_back.setOnClickListener(this);
	}

	/**
	 * 请求服务器数据
	 * 
	 * @param tag
	 */
	private void refreshData(boolean tag) {
		// With tag true this is a load-more: at -1 only the footer is reset and nothing is sent.
		// With false the request restarts at page 1.
		if (tag) {
			if (mPageNum == -1) {
				shipingku_list.onLoadMoreComplete();
				return;
			}
		} else {
			mPageNum = 1;
		}
		PageParam param = new PageParam();
		param.setPageId(new StringBuilder(String.valueOf(mPageNum)).toString());
		param.setPageNumber(new StringBuilder(String.valueOf(mPageSize))
				.toString());
		HttpMethod.getShouCangVideoList(getActivity(), this, param,
				progressDialog);
	}

	/**
	 * 停止对话框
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
			// Only tag 410109 is handled; the reply string goes to mHandler under the same number.
			if (httpTag.equals("410109")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						410109, 0, 0, result));

			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}

	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Failures post -1 carrying an error string resource id instead of a reply.
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));

	}

	@Override
	public void onFinish(int result, String httpTag) {

	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				// The -1 case is handled first because its obj is an Integer resource id, which
				// the String cast below would reject.
				if (msg.what == -1) {
					// mPageNum still names the page requested, so 1 closes the refresh header and
					// any other value closes the load-more footer.
					if (mPageNum == 1) {
						shipingku_list.onRefreshComplete();
					} else {
						shipingku_list.onLoadMoreComplete();
					}
					stopProgressDialog();
					Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
					return;
				}
				String result = (String) msg.obj;
				JSONObject json = new JSONObject(result);
				switch (msg.what) {
				case 410109:
					// On success, page 1 clears and refills the list while later pages append;
					// result0 may be an array or a single object.
					if ("0".equals(json.get("Error"))) {
						if (mPageNum == 1) {
							list.clear();
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								Gson g = new Gson();
								if (result0.startsWith("[")) {
									list = g.fromJson(result0,
											new TypeToken<List<Video>>() {
											}.getType());
								} else {
									Video vo = new Video();
									vo = g.fromJson(result0, Video.class);
									list.add(vo);
								}
							}
							shipingku_list.onRefreshComplete();
						} else {
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								Gson g = new Gson();
								if (result0.startsWith("[")) {
									List<Video> temp = new ArrayList<Video>();
									temp = g.fromJson(result0,
											new TypeToken<List<Video>>() {
											}.getType());
									list.addAll(temp);
								} else {
									Video vo = new Video();
									vo = g.fromJson(result0, Video.class);
									list.add(vo);
								}
							}
							shipingku_list.onLoadMoreComplete();
						}
						// 设置下页状态
						String pageCount = json.getString("PageCount");
						// With 10 per page and PageCount 25: page 1 gives 10 > 25 false, so
						// mPageNum becomes 2; page 2 gives 20 > 25 false, so it becomes 3; page 3
						// gives 30 > 25 true, so has-more turns off and mPageNum becomes -1.
						mPageCount = Integer.parseInt(pageCount);
						if (list.size() > 0) {
							if ((mPageSize * mPageNum) > mPageCount) {
								shipingku_list.setHasMore(false);
								mPageNum = -1;
							} else {
								mPageNum++;
								shipingku_list.setHasMore(true);
							}
						} else {
							shipingku_list.setHasMore(false);
							mPageNum = -1;
						}
					} else {
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
					// Runs after both outcomes of the Error check, refreshing the adapter with the
					// current list object and closing the dialog.
					madapter.setData(list);
					madapter.notifyDataSetChanged();
					stopProgressDialog();
					break;
				}
			} catch (Exception e) {
				// Parse failures are only printed.
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.shipingku_back:
			// Back opens MainActivity and finishes the hosting activity rather than returning to
			// an earlier screen.
			Intent back = new Intent(getActivity(), MainActivity.class);
			getActivity().startActivity(back);
			getActivity().finish();
			break;

		default:
			break;
		}
	}

}
