/*
 * Shows one paged feed list whose requests carry the type string given at construction, kept in
 * the arguments so a recreated fragment gets it back. onCreateView and pull-to-refresh request
 * page 1, and load-more requests the next page. Each reply tagged 400153 reaches mHandler, which
 * replaces or extends the list, updates the paging state and redraws. mPageNum is both the next
 * page to request and the end-of-data flag, with -1 meaning no more pages. The handler also reads
 * it to tell a refresh reply from a load-more reply. Row clicks open a video or post detail page
 * according to the entry's type.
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
import com.garbelor.adapter.FriendWallItemListAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.FriendWallPageParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.FriendWallResult;
import com.garbelor.json.response.PostsInfo;
import com.garbelor.json.response.Video;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FriendWallItemFragment extends Fragment  implements HttpResponseCallBack{
	
	private View view;
	private PullRefreshAndLoadMoreListView mListView;
	private FriendWallItemListAdapter madapter;

	private List<FriendWallResult> list = new ArrayList<FriendWallResult>();
	/**
	 * Number of rows asked for per page, sent as the page-size parameter.
	 */
	private int mPageSize = 10;
	private int mPageNum = 1;
	/**
	 * Set from the reply's PageCount field and compared with mPageSize * mPageNum to decide
	 * whether more pages exist.
	 */
	private int mPageCount = 0;
	private GlobalProgressDialog progressDialog = null;
	private String type = "1";
	
	/** For the system, which recreates the fragment after a restore; type comes from the arguments. */
	public FriendWallItemFragment() {
	}

	public FriendWallItemFragment(String type) {
		super();
		this.type = type;
		Bundle args = new Bundle();
		args.putString("type", type);
		setArguments(args);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read from the arguments rather than the field, since an instance recreated through the
		// empty constructor only has the arguments.
		type = getArguments().getString("type");
		view = inflater.inflate(R.layout.friendwall_item_fragment, container, false);
		InitViews();
		// Every new view starts with a fresh page-1 request.
		refreshData(false);
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void InitViews() {
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.friendwall_list);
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
		madapter = new FriendWallItemListAdapter(getActivity(), list, type);
		mListView.setAdapter(madapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list position is one ahead of the data index, so position 1 is entry 0.
				// Types 1 and 3 open video detail with the vid, types 2 and 4 open post detail
				// with the pid, and any other type does nothing.
				FriendWallResult result = list.get(position-1);
				String type = result.getType().trim();
				if ("1".equals(type)) {
					Video video = result.getVideo();
					Intent i = FragmentHelper.getFragmentIntent(getActivity(), "VideoDetailFragment", VideoDetailFragment.class.getName(), null, 0, 0, BaseActivity.class);
					i.putExtra("vid", video.getVid());
					getActivity().startActivity(i);
				} else if ("2".equals(type)) {
					PostsInfo posts = result.getPosts();
					Intent intent = FragmentHelper.getFragmentIntent(getActivity(), "PostsDetailFragment", PostsDetailFragment.class.getName(), null, 0, 0, BaseActivity.class);
					intent.putExtra("pid", posts.getPid());
					getActivity().startActivity(intent);
				} else if ("3".equals(type)) {
					Video video = result.getVideo();
					Intent i = FragmentHelper.getFragmentIntent(getActivity(), "VideoDetailFragment", VideoDetailFragment.class.getName(), null, 0, 0, BaseActivity.class);
					i.putExtra("vid", video.getVid());
					getActivity().startActivity(i);
				} else if ("4".equals(type)) {
					PostsInfo posts = result.getPosts();
					Intent intent = FragmentHelper.getFragmentIntent(getActivity(), "PostsDetailFragment", PostsDetailFragment.class.getName(), null, 0, 0, BaseActivity.class);
					intent.putExtra("pid", posts.getPid());
					getActivity().startActivity(intent);
				} 
			}
		});

	}

	/**
	 * A load-more with mPageNum at -1 only ends the footer spinner and sends nothing, while a
	 * refresh resets to page 1; page number and size are sent as strings.
	 */
	private void refreshData(boolean isLoadMore) {
		if (isLoadMore) {
			if (mPageNum == -1) {
				mListView.onLoadMoreComplete();
				return;
			}
		} else {
			mPageNum = 1;
		}
		FriendWallPageParam param = new FriendWallPageParam();
		param.setType(type);
		param.setPageId(new StringBuilder(String.valueOf(mPageNum)).toString());
		param.setPageNumber(new StringBuilder(String.valueOf(mPageSize)).toString());
		HttpMethod.getHomePageInfo(getActivity(), this, param);
	}

	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				if (msg.what == -1) {
					Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
					// mPageNum still equal to 1 means a refresh was in flight, so the header
					// spinner is ended; otherwise the load-more footer is.
					if (mPageNum == 1) {
						mListView.onRefreshComplete();
					} else {
						mListView.onLoadMoreComplete();
					}
					stopProgressDialog();
					return;
				}
				String result = (String) msg.obj;
				JSONObject json = new JSONObject(result);
				switch (msg.what) {
				case 400153:
					if ("0".equals(json.get("Error"))) {
						// Page 1 clears the list first. A JSON array replaces the list object
						// itself, which is why madapter.setData runs before each redraw.
						if (mPageNum == 1) {
							list.clear();
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								Gson g = new Gson();
								if (result0.startsWith("[")) {
									list = g.fromJson(result0, new TypeToken<List<FriendWallResult>>() {
									}.getType());
								} else {
									FriendWallResult vo = new FriendWallResult();
									vo = g.fromJson(result0, FriendWallResult.class);
									list.add(vo);
								}
							}
							mListView.onRefreshComplete();
						} else {
							// Later pages append their rows to the existing list.
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								Gson g = new Gson();
								if (result0.startsWith("[")) {
									List<FriendWallResult> temp = new ArrayList<FriendWallResult>();
									temp = g.fromJson(result0, new TypeToken<List<FriendWallResult>>() {
									}.getType());
									list.addAll(temp);
								} else {
									FriendWallResult vo = new FriendWallResult();
									vo = g.fromJson(result0, FriendWallResult.class);
									list.add(vo);
								}
							}
							mListView.onLoadMoreComplete();
						}
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						if (list.size() > 0) {
							// For example, with a page size of 10, after page 2 and PageCount 15,
							// 20 > 15 sets mPageNum to -1 and load-more stops; with PageCount 25,
							// mPageNum becomes 3.
							if (mPageSize * mPageNum > mPageCount) {
								// 表示到最后一页了，没有更多的数据了
								mListView.setHasMore(false);
								mPageNum = -1;
							} else {
								mPageNum++;
								mListView.setHasMore(true);
							}
						} else {
							// An empty result also ends paging.
							mListView.setHasMore(false);
							mPageNum = -1;
						}
					} else {
						// A non-zero Error code is mapped to a string resource and shown.
						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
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
					madapter.setData(list);
					madapter.notifyDataSetChanged();
					stopProgressDialog();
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
			// Only the 400153 reply is passed on; its raw text is parsed on the main thread.
			if (httpTag.equals("400153")) {
				mHandler.sendMessage(mHandler.obtainMessage(400153, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}

	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// A failed request goes down the -1 path, which shows the error and stops whichever
		// spinner is running.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
