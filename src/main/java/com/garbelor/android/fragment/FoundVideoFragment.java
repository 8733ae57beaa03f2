/*
 * Shows a paged list of videos. It loads page one on creation and on pull-to-refresh, and appends
 * the next page when the list asks for more. refreshData sends a page request with this fragment
 * as the callback, and onSuccess forwards the reply to mHandler. The handler parses the JSON,
 * replaces or extends mList, ends the right list gesture and works out whether another page
 * exists. mPageNum is the state they share: 1 means a refresh, a larger value is the next page to
 * load, and -1 means no pages remain, which makes refreshData(true) end the load gesture without a
 * request. Tapping a row opens the video detail screen with that video's vid.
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
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.FoundVideoAdapter;
import com.garbelor.android.Activity.BaseActivity;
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

/**
 * 发现界面的视频预览界面
 */
public class FoundVideoFragment extends Fragment implements
		HttpResponseCallBack {
	private List<Video> mList;
	private PullRefreshAndLoadMoreListView mListView;
	private FoundVideoAdapter mAdapter;
	private GlobalProgressDialog progressDialog = null;
	/**
	 * mPageSize times mPageNum is compared with mPageCount, the PageCount the server returns, to
	 * decide whether another page exists.
	 */
	private int mPageSize = 3;// 每页显示多少,这里默认每次请求三条数据
	private int mPageNum = 1;// 请求第几页
	private int mPageCount = 0; // 数据总共多少

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.found_video_fragment, container,
				false);
		initViews(view);
		refreshData(false);
		return view;
	}

	private void initViews(View view) {
		progressDialog = GlobalProgressDialog.createDialog(getActivity());

		mList = new ArrayList<Video>();
		mListView = (PullRefreshAndLoadMoreListView) view
				.findViewById(R.id.found_video_list);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = FragmentHelper.getFragmentIntent(getActivity(),
						"VideoDetailFragment", VideoDetailFragment.class
								.getName(), null, 0, 0, BaseActivity.class);
				// Row position p reads mList entry p - 1, so position 1 opens the first video.
				i.putExtra("vid", mList.get((int) (position - 1)).getVid());
				getActivity().startActivity(i);
			}
		});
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
		mAdapter = new FoundVideoAdapter(getActivity(), mList);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

	}

	/**
	 * 刷新数据和加载数据
	 * 
	 * @param isLoadMore 是否加载更多
	 */
	private void refreshData(boolean isLoadMore) {
		if (isLoadMore) {// 加载更多
			if (mPageNum == -1) {
				mListView.onLoadMoreComplete();
				return;
			}
		} else {// 刷新数据
			// A refresh resets to page 1, and mHandler uses that value to tell a refresh reply
			// from a load-more reply.
			mPageNum = 1;
		}

		PageParam param = new PageParam();
		// Both values are sent as strings: the page id is the page number and the page number
		// field is the page size, so the second page sends "2" and "3".
		param.setPageId(mPageNum + "");
		param.setPageNumber(mPageSize + "");
		HttpMethod.getHomePageVideoList(getActivity(), this, param,
				progressDialog);
	}

	/**
	 * Dismisses the dialog once and clears the field, so later calls do nothing.
	 */
	private void stopProgressDialog() {
		if (null != progressDialog) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		System.out.println(result);
		try {
			// Only tag 410101 is forwarded, and the tag is reused as the message code.
			if (httpTag.equals("410101")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						410101, 0, 0,
						result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}

	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {

	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 410101:
				try {
					String result = (String) msg.obj;
					// 分析数据
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {// 返回正确数据
						// A refresh reply clears mList and ends the refresh gesture, while any
						// other reply appends to mList and ends the load-more gesture. result0 may
						// hold a JSON array or a single object, so each path checks for a leading
						// bracket.
						if (mPageNum == 1) {// 清空列表
							mList.clear();
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								Gson g = new Gson();
								if (result0.startsWith("[")) {
									// Gson builds a new list here and mList now points to it,
									// which is why setData passes mList to the adapter again
									// below.
									mList = g.fromJson(
											result0,
											new TypeToken<List<Video>>() {
											}.getType());
								} else {
									Video vo = new Video();
									vo = g.fromJson(result0, Video.class);
									mList.add(vo);
								}
							}
							mListView.onRefreshComplete();
						} else {
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								Gson g = new Gson();
								if (result0.startsWith("[")) {
									List<Video> temp = new ArrayList<Video>();
									temp = g.fromJson(
											result0,
											new TypeToken<List<Video>>() {
											}.getType());
									mList.addAll(temp);
								} else {
									Video vo = new Video();
									vo = g.fromJson(result0, Video.class);
									mList.add(vo);
								}
							}
							mListView.onLoadMoreComplete();
						}

						String pageCount = json.getString("PageCount");
						// PageCount must parse as an integer; otherwise the catch below only
						// prints the exception and the adapter is not updated. With page size 3
						// and PageCount 7: after page 1, 3 <= 7, so page 2 is next; after page 2,
						// 6 <= 7, so page 3 is next; after page 3, 9 > 7, so mPageNum becomes -1
						// and loading stops.
						mPageCount = Integer.parseInt(pageCount);
						if (mList.size() > 0) {
							if (mPageSize * (mPageNum) <= mPageCount) {// 还有数据可以加载
								mPageNum += 1;
								mListView.setHasMore(true);
							} else {// 没有数据可以加载了
								mListView.setHasMore(false);
								mPageNum = -1;
							}
						} else {// 没有数据了
							mListView.setHasMore(false);
							mPageNum = -1;
						}
					} else {// 返回错误信息
						// The server's error code is mapped to a string resource and shown in a
						// dialog.
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
						if (mPageNum == 1) {
							mListView.onRefreshComplete();
						} else {
							mListView.onLoadMoreComplete();
						}
						// No redraw: the list is unchanged, and a redraw with the last row in
						// view would ask for the refused page again at once.
						stopProgressDialog();
						break;
					}
					mAdapter.setData(mList);
					mAdapter.notifyDataSetChanged();
					stopProgressDialog();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case -1:
				// mPageNum shows which gesture was running. A refresh sets it to 1 before its
				// request, so any other value means load-more.
				if (mPageNum == 1) {
					mListView.onRefreshComplete();
				} else {
					mListView.onLoadMoreComplete();
				}
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				stopProgressDialog();
				break;
			default:
				break;
			}
		}
	};

}
