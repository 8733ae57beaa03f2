/*
 * Shows a pull-to-refresh list of groups, fetched a page at a time, with a side drawer toggle and
 * a popup that leads to the group creation screen. The pull-down and load-more listeners call
 * refreshData, which sends a paged request through HttpMethod.getAllGroup with this fragment as
 * the callback. onSuccess and onFailure only post messages to mHandler, which parses the JSON,
 * fills mList, updates the adapter and advances or ends paging. mPageNum is the shared paging
 * state that refreshData reads and the handler writes.
 */
package com.garbelor.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garbelor.R;
import com.garbelor.adapter.SheQuAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.GetAllGroupResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 类说明： 圈子首页Fragment
 */
public class SheQuFragment extends Fragment implements View.OnClickListener,
		HttpResponseCallBack {

	/**
	 * Set only by the constructor that takes it; the back area in the layout toggles this drawer
	 * between menu and content.
	 */
	protected SlidingMenu side_drawer;
	private ImageView found_group_bt;
	private FoundGroupWindow popWindow;

	public interface DisPlayCallBack {
		void hideNext();
	}

	private PullRefreshAndLoadMoreListView mListView;// 圈子列表
	private List<GetAllGroupResult0> mList;// 圈子列表数据
	private SheQuAdapter mAdapter;// 圈子列表adapter
	private LayoutInflater inflater;
	private LinearLayout sliding_shequ_back;
	private static final int DISMISS_TB = 0x00ff;
	private View view;
	private GlobalProgressDialog progressDialog = null;
	private int mPageSize = 20;
	/**
	 * Next page to request, starting at 1. The value -1 means the last page has arrived, so
	 * load-more ends without sending a request.
	 */
	private int mPageNum = 1;
	/**
	 * Parsed from the response's PageCount field and compared with mPageSize * mPageNum to decide
	 * whether more pages exist.
	 */
	private int mPageCount = 0;

	/** For the system, which recreates the fragment after a restore. */
	public SheQuFragment() {
	}

	public SheQuFragment(SlidingMenu side_drawer) {
		this.side_drawer = side_drawer;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		
		view = inflater.inflate(R.layout.shequ_fragment, container, false);
		initViews(view);
		// Runs after initViews because the handler that receives the response uses mListView,
		// mAdapter and mList, which initViews creates.
		refreshData(false);
		
		return view;
	}

	/**
	 * 初始化视图
	 * 
	 * @param view
	 */
	@SuppressWarnings("unchecked")
	private void initViews(View view) {
		// The adapter is built on this list, so it must exist before the adapter at the end of
		// this method.
		mList = new ArrayList<GetAllGroupResult0>();
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		mListView = (PullRefreshAndLoadMoreListView) view
				.findViewById(R.id.shequ_list);
		sliding_shequ_back = (LinearLayout) view
				.findViewById(R.id.sliding_shequ_back);
		found_group_bt = (ImageView) view.findViewById(R.id.found_group_bt);
		sliding_shequ_back.setOnClickListener(this);
		found_group_bt.setOnClickListener(this);

		mListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
							int position, long arg3) {
						// Opens the group's post list in a BaseActivity host and passes the tapped
						// group's gid as an extra.
						Intent intent = FragmentHelper
								.getFragmentIntent(
										getActivity(),
										"JoinGroupPostListFragment",
										GroupPostListFragment.class.getName(),
										null, 0, 0, BaseActivity.class);
						// 列表带有下拉刷新头部，位置需减一
						intent.putExtra("gid", mList.get(position-1).getGid());
						getActivity().startActivity(intent);
					}
				});

		mListView
				.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Pulling down always reloads from page 1, which discards earlier pages
						// when the response arrives.
						refreshData(false);
					}
				});
		mListView
				.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
					@Override
					public void onLoadMore() {
						// Load-more asks for the page stored in mPageNum, or only closes the
						// footer if paging has ended.
						refreshData(true);
					}
				});
		mAdapter = new SheQuAdapter(getActivity(), mList);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		// An empty client_id is treated as not logged in, so the user is asked to log in instead
		// of opening the create-group screen.
		String clientid = Shared.getInstance(getActivity()).getString(
				"client_id", "");
		switch (v.getId()) {
		case R.id.shequ_found:
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
			} else {
				Intent intent = FragmentHelper.getFragmentIntent(getActivity(),
						"FoundGroupFragment\t", FoundGroupFragment.class.getName(),
						null, 0, 0, BaseActivity.class);
				getActivity().startActivity(intent);
			}
			break;
		case R.id.found_group_bt:
			showPopwindow();
			break;
		case R.id.sliding_shequ_back:
			// The same button opens the drawer when it is closed and closes it when it is open.
			if (side_drawer.isMenuShowing()) {
				side_drawer.showContent();
			} else {
				side_drawer.showMenu();
			}
			break;
		}
	}

	/**
	 * 请求数据
	 * 
	 * @param onLoadMoreState
	 */
	private void refreshData(boolean onLoadMoreState) {
		if (onLoadMoreState) {
			// Paging has ended, so the footer is closed and no request is sent.
			if (mPageNum == -1) {
				mListView.onLoadMoreComplete();
				return;
			}
		} else {
			// A refresh restarts paging, and the handler clears the list because mPageNum is 1.
			mPageNum = 1;
		}
		PageParam mParam = new PageParam();
		// The page index and the page size (20 by default) are sent as strings.
		mParam.setPageId(new StringBuilder(String.valueOf(mPageNum)).toString());
		mParam.setPageNumber(new StringBuilder(String.valueOf(mPageSize))
				.toString());
		// The response arrives later in onSuccess or onFailure, and both pass it to mHandler.
		HttpMethod.getAllGroup(getActivity(), this, mParam, progressDialog);
	};

	/**
	 * 停止对话框
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			// Only responses tagged 420155 are handled, and they reach the handler under the same
			// message code.
			if (httpTag.equals("420155")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						420155, 0, 0, result));
			}

		} catch (Exception e) {
			// Code -1 makes the handler close the loading indicator and show the string resource
			// passed as the message object.
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
			e.printStackTrace();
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

	@SuppressWarnings("unchecked")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case -1:
				// mPageNum still holds the page that was requested, so 1 means a pull-down refresh
				// is pending and any other value means load-more.
				if (mPageNum == 1) {
					mListView.onRefreshComplete();
				} else {
					mListView.onLoadMoreComplete();
				}
				stopProgressDialog();
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			case 420155:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// Error "0" means success, and any other code is turned into a string resource
					// by Utils.getErrorResId and shown in a dialog.
					if ("0".equals(json.get("Error"))) {
						String string_mList = null;
						Gson g = new Gson();
						if (mPageNum == 1) {
							mList.clear();
							if (json.has("result0")) {
								string_mList = json.getString("result0");
								// result0 may hold either a JSON array or a single object, so both
								// shapes are parsed into GetAllGroupResult0 items.
								if (string_mList.startsWith("[")) {
									// This replaces the mList object, so setData below points the
									// adapter at the new list.
									mList = g
											.fromJson(
													string_mList,
													new TypeToken<List<GetAllGroupResult0>>() {
													}.getType());
								} else {
									GetAllGroupResult0 mParam = new GetAllGroupResult0();
									mParam = g.fromJson(string_mList,
											GetAllGroupResult0.class);
									mList.add(mParam);
								}
							}
							mListView.onRefreshComplete();
						} else {
							if (json.has("result0")) {
								string_mList = json.getString("result0");
								if (string_mList.startsWith("[")) {
									List<GetAllGroupResult0> temp = g
											.fromJson(
													string_mList,
													new TypeToken<List<GetAllGroupResult0>>() {
													}.getType());
									mList.addAll(temp);
								} else {
									GetAllGroupResult0 mParam = new GetAllGroupResult0();
									mParam = g.fromJson(string_mList,
											GetAllGroupResult0.class);
									mList.add(mParam);
								}
								mAdapter.notifyDataSetChanged();
								stopProgressDialog();
							}
							mListView.onLoadMoreComplete();
						}
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
						stopProgressDialog();
						// PageCount is required on success. If it is missing or not a number, the
						// exception is caught below and paging state stays unchanged.
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						if (mList.size() > 0) {
							// Example with page size 20 and PageCount 35: after page 1, 20 > 35 is
							// false, so mPageNum becomes 2; after page 2, 40 > 35 is true, so
							// paging ends with mPageNum set to -1.
							if ((mPageSize * mPageNum) > mPageCount) {
								mListView.setHasMore(false);
								mPageNum = -1;
							} else {
								mPageNum++;
								mListView.setHasMore(true);
							}
						} else {
							// An empty result also ends paging, so load-more sends no further
							// requests.
							mListView.setHasMore(false);
							mPageNum = -1;
						}
					} else {
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	/**
	 * 弹出创建圈子提示框
	 */
	private void showPopwindow() {
		final View popview = inflater.inflate(R.layout.found_group_window, null);
		ImageView closeImageView = (ImageView) popview.findViewById(R.id.close);
		ImageView shequ_found = (ImageView) popview
				.findViewById(R.id.shequ_found);
		final PopupWindow window = new PopupWindow(popview,
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		WindowManager wm = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		// The popup takes five sixths of the screen, for example 900 by 1600 on a 1080 by 1920
		// display.
		window.setWidth(width * 5 / 6);
		window.setHeight(height * 5 / 6);
		window.setFocusable(true);
		window.setAnimationStyle(R.style.AnimBottom);
		// Centred over the group list of this fragment's view.
		window.showAtLocation((View) view.findViewById(R.id.shequ_list),
				Gravity.CENTER, 0, 0);// 设置layout在PopupWindow中显示的位置
		shequ_found.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String clientid = Shared.getInstance(getActivity()).getString(
						"client_id", "");
				// Applies the same login check as the fragment's own click handler before opening
				// the create-group screen.
				if ("".equals(clientid)) {
					Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
				} else {
					Intent intent = FragmentHelper.getFragmentIntent(getActivity(),
							"FoundGroupFragment\t", FoundGroupFragment.class.getName(),
							null, 0, 0, BaseActivity.class);
					getActivity().startActivity(intent);
				}
			}
		});
		closeImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				window.dismiss();
			}
		});
		//点击提示框以上的区域时，关闭弹窗
		popview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The top of found_group_helper inside the popup view is the line that separates
				// the dismiss area above it from the content below.
				int height = popview.findViewById(R.id.found_group_helper).getTop();
				int y = (int) event.getY();
				if(event.getAction() == MotionEvent.ACTION_UP){
					if(y<height){
						 window.dismiss();
					}
				}
				// Every touch is consumed, so the dismiss check runs on each ACTION_UP inside the
				// popup view.
				return true;
			}
		});
	}
}
