/*
 * Shows one group's header (avatar, name, description, leader, member count, join button) above a
 * paged list of its posts, with pull-to-refresh and load-more. The group id comes from the hosting
 * activity's intent extra "gid". onCreateView sends a group-info request and a first-page post
 * request. Every HTTP result comes back through onSuccess or onFailure and is forwarded as a
 * Handler message keyed by the same numeric tag, so response parsing and the header and list
 * updates run in handleMessage. The fields pageNum, mList and mParam are shared by the request
 * builder, the click handling and that handler; pageNum is -1 once no further page exists.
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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.GetArticleListAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.GetGoupInfoParam;
import com.garbelor.json.request.GetGroupPostParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.JoinGroup;
import com.garbelor.json.response.GetGroupArticleListResult0;
import com.garbelor.json.response.GroupBasicInfoResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.CircleImageView;
import com.garbelor.utils.imageutil.ImageTool;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @des 小组帖子列表Fragment
 */
public class GroupPostListFragment extends Fragment implements View.OnClickListener,
		HttpResponseCallBack {

	/**
	 * 网络请求进度
	 */
	private GlobalProgressDialog progressDialog = null;
	private TextView group_count;
	/**
	 * Latest group info parsed from the info response. It is null until that arrives, and onClick
	 * ignores the join button until then. Its ijoin value is set locally after a join or quit
	 * succeeds.
	 */
	private GroupBasicInfoResult0 mParam;
	private CircleImageView join_group_info_headurl;
	private TextView group_name;
	private TextView group_description;
	private TextView group_nickname;
	private ImageView xuanfu_back_image;
	private ImageView xuanfu_back_qianbi;

	/**
	 * Read from the activity intent and passed to every request and to the details and edit
	 * screens.
	 */
	private String gid;

	private RelativeLayout group_post_layout;
	private Button josn_grou_info_bt;

	/**
	 * Overlay holding the back and pencil icons. It is hidden while the list scrolls and shown
	 * again when scrolling goes idle.
	 */
	private RelativeLayout xuanfu_layout;

	private LayoutInflater inflater;

	private PullRefreshAndLoadMoreListView mListView;
	private GetArticleListAdapter mAdapter;
	/**
	 * Backing list for the adapter. A first-page response may replace it with a new list object,
	 * so the adapter is handed it again through setData after every page.
	 */
	private List<GetGroupArticleListResult0> mList;
	/**
	 * 列表数目
	 */
	private int mPageCount = 0;

	/**
	 * 页数
	 */
	private int pageNum = 1;

	/**
	 * 每页列表数目
	 */
	private int mPageSize = 20;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept before initViews runs, because initViews inflates the list header with it.
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.join_group_post_list_fragment,
				container, false);

		gid = getActivity().getIntent().getStringExtra("gid");
		// initViews must run first: it creates progressDialog, which initDate passes to the info
		// request, and it creates the list and adapter that the responses fill.
		initViews(view);
		initDate();

		// Loads the first page; refreshData resets pageNum to 1 for a non-load-more call.
		refreshData(false);

		return view;
	}

	/**
	 * @des 请求小组信息
	 */
	private void initDate() {
		// The progress dialog passed with this request is dismissed and dropped by
		// stopProgressDialog when the info response or a failure message is handled.
		GetGoupInfoParam ggParam = new GetGoupInfoParam();
		ggParam.setGid(gid);
		HttpMethod
				.getGroupInfo(getActivity(), this, ggParam, progressDialog);
	}

	private void initViews(View view) {
		mList = new ArrayList<GetGroupArticleListResult0>();
		// 进度条
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		mListView = (PullRefreshAndLoadMoreListView) view
				.findViewById(R.id.join_group_info_list);

		View headView = inflater.inflate(R.layout.group_post_list_head, null);
		join_group_info_headurl = (CircleImageView) headView
				.findViewById(R.id.join_group_info_headurl);
		josn_grou_info_bt = (Button) headView
				.findViewById(R.id.josn_grou_info_bt);

		group_post_layout = (RelativeLayout) headView
				.findViewById(R.id.group_post_layout);

		group_name = (TextView) headView.findViewById(R.id.group_name);
		group_description = (TextView) headView
				.findViewById(R.id.group_description);
		group_nickname = (TextView) headView.findViewById(R.id.group_nickname);
		group_count = (TextView) headView.findViewById(R.id.group_count);
		// Added as a list header, so the group info scrolls together with the posts instead of
		// staying fixed.
		mListView.addHeaderView(headView);

		xuanfu_layout = (RelativeLayout) view.findViewById(R.id.xuanfu_layout);

		xuanfu_back_image = (ImageView) view
				.findViewById(R.id.xuanfu_back_image);

		xuanfu_back_qianbi = (ImageView) view
				.findViewById(R.id.xuanfu_back_qianbi);

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					xuanfu_layout.setVisibility(View.GONE);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					xuanfu_layout.setVisibility(View.GONE);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					xuanfu_layout.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}
		});

		// Pull-to-refresh restarts from page 1, while load-more requests the pageNum that the
		// post-list handler has already advanced.
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshData(false);
			}
		});

		// 加载更多
		mListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				refreshData(true);
			}
		});

		group_post_layout.setOnClickListener(this);
		xuanfu_back_image.setOnClickListener(this);
		josn_grou_info_bt.setOnClickListener(this);
		xuanfu_back_qianbi.setOnClickListener(this);

		mAdapter = new GetArticleListAdapter(getActivity(), mList);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		// An empty stored client_id is treated as not logged in. The join button and pencil icon
		// then show a login prompt instead of acting.
		String clientid = Shared.getInstance(getActivity()).getString(
				"client_id", "");
		switch (v.getId()) {
		case R.id.xuanfu_back_image:
			getActivity().finish();
			break;
		case R.id.group_post_layout:
			Intent intent = FragmentHelper.getFragmentIntent(getActivity(), "GroupDetailsFragment",
					GroupDetailsFragment.class.getName(), null, 0, 0,
					BaseActivity.class);
			intent.putExtra("gid", gid);
			getActivity().startActivity(intent);
			break;
		// 加入或退出
		case R.id.josn_grou_info_bt:
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
				return;
			}

			// Nothing happens until the group info has been parsed into mParam.
			if (null == mParam) {
				return;
			}
			// An ijoin of "0" sends a join request, any other non-null value sends a quit request,
			// and null does nothing. The button label only changes once the server answers.
			String ijoin = mParam.getIjoin();
			if (null != ijoin) {
				ijoin = ijoin.trim();
				// 加入
				if ("0".equals(ijoin)) {
					if (null != gid) {
						JoinGroup jParam = new JoinGroup();
						jParam.setGid(gid);
						HttpMethod.joinGroup(getActivity(), this, jParam);
					}
				}
				// 退出
				else {
					JoinGroup jParam = new JoinGroup();
					jParam.setGid(gid);
					HttpMethod.quitGroup(getActivity(), this, jParam);
				}
			}
			break;
		// 点击编辑小组帖子 钱笔
		case R.id.xuanfu_back_qianbi:
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
				return;
			}
			Intent intent2 = FragmentHelper.getFragmentIntent(getActivity(), "EditArticleFragment",
					EditArticleFragment.class.getName(), null, 0, 0,
					BaseActivity.class);
			intent2.putExtra("gid", gid);
			getActivity().startActivity(intent2);
			break;
		default:
			break;
		}

	}

	/**
	 * @Des 更新数据
	 * @param isLoadMore
	 */
	private void refreshData(boolean isLoadMore) {
		if (isLoadMore) {
			// A pageNum of -1 means the last page was already reached, so the footer is just
			// closed and no request is sent.
			if (pageNum == -1) {
				mListView.onLoadMoreComplete();
				return;
			}
		} else {
			// A refresh always starts again from page 1, which also tells the handler to clear
			// mList.
			pageNum = 1;
		}

		// This local request object is separate from the mParam field that holds the group info.
		GetGroupPostParam mParam = new GetGroupPostParam();
		mParam.setGid(gid);
		// Page id and size are sent as strings, for example pageId "2" and pageNumber "20".
		mParam.setPageId(pageNum + "");
		mParam.setPageNumber(mPageSize + "");
		HttpMethod.getGroupArticleList(getActivity(), this, mParam);
	}

	/**
	 * Each case parses the JSON string in msg.obj. An Error of "0" means success; any other code
	 * is mapped to a string resource and shown in a dialog. Parse exceptions are printed and
	 * otherwise ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 查询小组信息
			case 420158:
				// Only the info request was given the progress dialog, so it is closed here first.
				stopProgressDialog();
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						Gson g = new Gson();
						if (json.has("result0")) {
							String result0 = json.getString("result0");

							mParam = new GroupBasicInfoResult0();
							mParam = g.fromJson(result0,
									GroupBasicInfoResult0.class);
							// 头像
							if (null != mParam.getImgurl()) {
								ImageTool.setCircleDownloadImage(getActivity(),
										mParam.getImgurl(),
										join_group_info_headurl);
							}

							group_name.setText(mParam.getName());

							String description = mParam.getDescription();
							// A literal "null" text from the server is shown as an empty
							// description.
							if ("null".equals(description)) {
								description = "";
							}
							group_description.setText(description);
							group_nickname.setText("小组长  :  "
									+ mParam.getNickname());
							group_count.setText("小组成员  :  "
									+ mParam.getSubcount());

							// An ijoin of "1" gets the joined style; any other non-null value gets
							// the join style.
							String ijoin = mParam.getIjoin();
							if (null != ijoin) {
								ijoin = ijoin.trim();
								// 已加入
								if ("1".equals(ijoin)) {
									josn_grou_info_bt
											.setBackgroundResource(R.drawable.group_quxiao_bt);
									josn_grou_info_bt.setText("已加入");
								}
								// 未加入
								else {
									josn_grou_info_bt
											.setBackgroundResource(R.drawable.group_jiaru_bt);
									josn_grou_info_bt.setText("+ 加入");
								}
							}
						}
					} else {
						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// After a successful join, the button is updated and ijoin is set to "1", so the next
			// click sends a quit.
			case 420153:
				try {

					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						josn_grou_info_bt
								.setBackgroundResource(R.drawable.group_quxiao_bt);
						josn_grou_info_bt.setText("已加入");
						Toast.makeText(getActivity(),
								"加入成功", Toast.LENGTH_SHORT).show();
						mParam.setIjoin("1");
					} else {
						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// After a successful quit, the join style returns and ijoin is set to "0", so the next
			// click sends a join again.
			case 420154:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						josn_grou_info_bt
								.setBackgroundResource(R.drawable.group_jiaru_bt);
						josn_grou_info_bt.setText("+ 加入");
						Toast.makeText(getActivity(),
								"退出小组", Toast.LENGTH_SHORT).show();
						mParam.setIjoin("0");
					} else {
						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// 小组帖子列表
			case 420132:
				try {
					String rusult = (String) msg.obj;
					JSONObject json = new JSONObject(rusult);
					if ("0".equals(json.get("Error"))) {
						Gson g = new Gson();
						// A pageNum of 1 means a refresh, so the list is cleared and replaced.
						// result0 may be a JSON array or a single object; a single object becomes
						// a one-item list.
						if (pageNum == 1) {
							mList.clear();
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								if (result0.startsWith("[")) {
									mList = g.fromJson(result0,
											new TypeToken<List<GetGroupArticleListResult0>>() {
											}.getType());
								} else {
									GetGroupArticleListResult0 gParam = new GetGroupArticleListResult0();
									gParam = g.fromJson(result0,
											GetGroupArticleListResult0.class);
									mList.add(gParam);
								}

							}
							mListView.onRefreshComplete();
						} else {

							// On load-more, the new items are appended to the list already shown,
							// using the same array-or-object handling.
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								if (result0.startsWith("[")) {
									List<GetGroupArticleListResult0> more = g.fromJson(result0,
											new TypeToken<List<GetGroupArticleListResult0>>() {
											}.getType());
									mList.addAll(more);
								} else {
									GetGroupArticleListResult0 gParam = new GetGroupArticleListResult0();
									gParam = g.fromJson(result0,
											GetGroupArticleListResult0.class);
									mList.add(gParam);
								}

							}
							mListView.onLoadMoreComplete();
						}
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();

						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);

						if (mList.size() > 0) {
							// PageCount is compared with pageSize times pageNum. For example, with
							// PageCount 45 and size 20: page 1 gives 20 ≤ 45, so pageNum becomes
							// 2; page 2 gives 40 ≤ 45, so it becomes 3; page 3 gives 60 > 45, so
							// pageNum becomes -1 and load-more stops.
							if (mPageSize * pageNum <= mPageCount) {
								pageNum++;
								mListView.setHasMore(true);
							} else {
								mListView.setHasMore(false);
								pageNum = -1;
							}
						} else {
							// An empty list also ends paging.
							mListView.setHasMore(false);
							pageNum = -1;
						}
					} else {
						// The indicator that is closed, refresh or load-more, is chosen by
						// pageNum, the same way as on success.
						if (pageNum == 1) {
							mListView.onRefreshComplete();
						} else {
							mListView.onLoadMoreComplete();
						}
						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Failure messages carry a string resource id in msg.obj, which is shown as a toast.
			case -1:
				// The screen may have been left before the failure came.
				if (!isAdded()) {
					break;
				}
				stopProgressDialog();
				// When pageNum is -1 or above 1, the load-more footer is the indicator that gets
				// closed.
				if (pageNum == 1) {
					mListView.onRefreshComplete();
				} else {
					mListView.onLoadMoreComplete();
				}
				Toast.makeText(getActivity(), (Integer) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * @des 关闭进度框
	 */
	private void stopProgressDialog() {
		// Setting the field to null makes later calls do nothing. The dialog is not created again
		// afterwards.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		System.out.println(result);
		try {
			// 查询小组信息
			if (httpTag.equals("420158")) {
				mHandler.sendMessage(mHandler.obtainMessage(420158, 0, 0, result));
			} else if (httpTag.equals("420153")) {
				mHandler.sendMessage(mHandler.obtainMessage(420153, 0, 0, result));
			} else if (httpTag.equals("420154")) {
				mHandler.sendMessage(mHandler.obtainMessage(420154, 0, 0, result));
			} else if (httpTag.equals("420132")) {
				mHandler.sendMessage(mHandler.obtainMessage(420132, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Messages with what = -1 are shown as an error by handleMessage.
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Any request failure is reported as a -1 message carrying a generic server-error string.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
	}

	/**
	 * Nothing to do when a request finishes, because completion is handled per tag in mHandler.
	 */
	@Override
	public void onFinish(int result, String httpTag) {
	}
}
