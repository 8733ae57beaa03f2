/*
 * Shows a paged, pull-to-refresh list of articles. refreshData builds a PageParam for the current
 * page and calls HttpMethod.GetArticleList with this fragment as the callback. onSuccess and
 * onFailure post the outcome to mHandler, which parses the JSON, fills mList, updates the adapter
 * and sets the list's refresh, load-more and has-more state. pageNum is the state shared between
 * request and response: it is reset to 1 on refresh, advanced after each page that leaves more,
 * and set to -1 once paging ends. Tapping an article opens ArticleDetailFragment with its
 * articleid.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.ArticleAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.ArticleListResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 观点
 * 
 */
public class ArticleFragment extends Fragment implements View.OnClickListener, HttpResponseCallBack {

	private PullRefreshAndLoadMoreListView mListView;// 列表
	private ArticleAdapter mAdapter = null;// 列表适配器
	/**
	 * Replaced by a fresh Gson list when page 1 returns an array, so the adapter receives it
	 * through setData after each parse.
	 */
	private List<ArticleListResult0> mList;
	private RelativeLayout xuanfu_layout;
	private GlobalProgressDialog progressDialog = null;// 加载数据进度对话框
	private ImageView topic_back;
	private int mPageCount = 0; // 总页数
	/**
	 * Page to ask for next; -1 means the last page was reached.
	 */
	private int pageNum = 1;
	/**
	 * Page size sent with every request and used to decide whether another page exists.
	 */
	private int mPageSize = 20; // 分页数量
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.article_fragment,container,false);
		initViews(view);
		refreshData(false);
		return view;
	}
	
	/**
	 * 初始化组件 
	 */
	private void initViews(View view) {
		mList = new ArrayList<ArticleListResult0>();
		mListView = (PullRefreshAndLoadMoreListView)view.findViewById(R.id.article_list);
		xuanfu_layout = (RelativeLayout) view.findViewById(R.id.xuanfu_layout);
		topic_back = (ImageView) view.findViewById(R.id.topic_back);
		// The floating layout is hidden while the list is dragged or flung and reappears when it
		// comes to rest.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					xuanfu_layout.setVisibility(View.VISIBLE);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					xuanfu_layout.setVisibility(View.GONE);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					xuanfu_layout.setVisibility(View.GONE);
					break;

				default:
					break;
				}	
			}
			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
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
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				// Subtracting one maps list position 1 to mList index 0.
				ArticleListResult0 mParam = mList.get(position-1);
				Intent article = FragmentHelper.getFragmentIntent(
						getActivity(), "ArticleDetailFragment",
						ArticleDetailFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				String articleid = mParam.getArticleid();
				article.putExtra("articleid", articleid);
				getActivity().startActivity(article);
				
			}
		});
		// The fragment itself handles the back image through onClick.
		topic_back.setOnClickListener(this);
		// listview 的适配器
		mAdapter = new ArticleAdapter(getActivity(), mList);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * 页面点击事件
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.topic_back:
			getActivity().finish();
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * 获取数据
	 * 
	 * @param isLoadMore
	 */
	private void refreshData(boolean isLoadMore) {
		if (isLoadMore) {
			// Once paging has ended, load-more just closes its footer without sending a request.
			if (pageNum == -1) {
				mListView.onLoadMoreComplete();
				return;
			}
		} else {
			pageNum = 1;
		}
		// 参数
		PageParam mParam = new PageParam();
		mParam.setPageId(String.valueOf(pageNum));
		mParam.setPageNumber(String.valueOf(mPageSize));
		// Results arrive with tag 420140 in onSuccess, or through onFailure.
		HttpMethod.GetArticleList(getActivity(), this,mParam, progressDialog);
	}

	/**
	 * 关闭进度条
	 */
	private void stopProgressDialog() {
		// Dismisses and clears the dialog only when one is held.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	/**
	 * 获取文章列表结果对象解析并显示
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 文章列表
			case 420140:
				try {
					String rusult = (String) msg.obj;
					JSONObject json = new JSONObject(rusult);
					// The Error field must equal the string "0"; any other value is turned into an
					// error resource id and shown in a dialog.
					if ("0".equals(json.get("Error"))) {
						Gson g = new Gson();
						// On page 1 the list is cleared and rebuilt from result0, which is parsed
						// as an array when it starts with "[" and as a single article otherwise.
						if (pageNum == 1) {
							mList.clear();
							if (json.has("result0")) {
								// 得到存放的result0 数组
								String result0 = json.getString("result0");
								// 如果是数组
								if (result0.startsWith("[")) {
									// 转成实体
									mList = g.fromJson(result0,
											new TypeToken<List<ArticleListResult0>>() {
											}.getType());
								} else {
									// 如果是一个实体
									ArticleListResult0 mParam = new ArticleListResult0();
									mParam = g.fromJson(result0,
											ArticleListResult0.class);
									mList.add(mParam);
								}
							}
							mListView.onRefreshComplete();
						} else {
							if (json.has("result0")) {
								// 得到存放的result0 数组
								String result0 = json.getString("result0");
								// For later pages, articles are appended, so earlier ones stay in
								// the list.
								if (result0.startsWith("[")) {
									// 追加到已有列表
									List<ArticleListResult0> more = g.fromJson(result0,
											new TypeToken<List<ArticleListResult0>>() {
											}.getType());
									mList.addAll(more);
								} else {
									// 如果是一个实体
									ArticleListResult0 mParam = new ArticleListResult0();
									mParam = g.fromJson(result0,
											ArticleListResult0.class);
									mList.add(mParam);
								}
							}
							mListView.onLoadMoreComplete();
						}
						stopProgressDialog();
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
						// 获取总页数
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						if (mList.size() > 0) {
							// With 20 per page and PageCount 30: page 1 checks 20 <= 30 and moves
							// to page 2; page 2 checks 40 > 30, disables load-more and sets
							// pageNum to -1.
							if (mPageSize * pageNum <= mPageCount) {
								pageNum++;
								mListView.setHasMore(true);
							} else {
								mListView.setHasMore(false);
								pageNum = -1;
							}
						} else {
							// An empty result also ends paging.
							mListView.setHasMore(false);
							pageNum = -1;
						}
					} else {
						// 服务器出错时
						int intRid = Utils.getErrorResId(getActivity(),json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					// Exceptions while parsing are only printed.
					e.printStackTrace();

				}
				break;
			case -1:
				// Chooses which indicator to close from the page that was requested; msg.obj is a
				// string resource id.
				if (pageNum == 1) {
					mListView.onRefreshComplete();
				} else {
					mListView.onLoadMoreComplete();
				}
				stopProgressDialog();
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 返回执行结果
	 * 
	 * @param result
	 */
	@Override
	public void onSuccess(String result, String httpTag) {
		System.out.println(result);
		try {
			// 文章列表
			if (httpTag.equals("420140")) {
				// Only the article list tag is forwarded, and the message carries the raw JSON
				// text.
				mHandler.sendMessage(mHandler.obtainMessage(
						420140, 0, 0,
						result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failure while posting is reported as a server error instead.
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}
	}

	/**
	 * 执行失败
	 * 
	 * @param e
	 * @param httpTag
	 */
	@Override
	public void onFailure(Exception e, String httpTag) {
		// Messages with what -1 end the spinner in handleMessage and show the error.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));

	}

	/**
	 * No work is done when the request finishes.
	 */
	@Override
	public void onFinish(int result, String httpTag) {

	}

}
