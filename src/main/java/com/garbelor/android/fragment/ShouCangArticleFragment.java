/*
 * Lists the user's saved articles in a pull-to-refresh, load-more list, twenty per request.
 * refreshData sends a page request with the current pageNum. The response reaches onSuccess and is
 * posted to mHandler under tag 420139, where Gson turns it into ArticleListResult0 items. Those
 * items replace the list on page 1 and are appended on later pages. After each page the server's
 * PageCount decides whether pageNum advances or becomes -1, which makes further load-more requests
 * stop at once. Tapping a row opens ArticleDetailFragment inside a BaseActivity, passing the row's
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
import android.widget.AdapterView;
import android.widget.ImageView;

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

public class ShouCangArticleFragment extends Fragment implements View.OnClickListener,HttpResponseCallBack{
	private PullRefreshAndLoadMoreListView mListView;
	private List<ArticleListResult0> mList;
	private ArticleAdapter mAdapter;
	private ImageView topic_back;
	/** 网络操作提示框 */
	private GlobalProgressDialog progressDialog = null;
	/**
	 * PageCount from the last successful response, compared against mPageSize times pageNum.
	 */
	private int mPageCount = 0;
	/**
	 * Next page to request, starting at 1; -1 means no further pages.
	 */
	private int pageNum = 1;
	private int mPageSize = 20;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shoucang_article_fragment,
				container, false);
		initViews(view);
		// The first page is requested as soon as the view and list exist.
		refreshData(false);
		return view;
	}

	private void initViews(View view) {
		mList = new ArrayList<ArticleListResult0>();
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		mListView = (PullRefreshAndLoadMoreListView) view
				.findViewById(R.id.shoucang_article_list);
		topic_back = (ImageView) view.findViewById(R.id.topic_back);
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshData(false);
			}
		});

		mListView
				.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {

					@Override
					public void onLoadMore() {

						refreshData(true);
					}
				});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The reported position is reduced by one before indexing mList, so position 1
				// maps to the first article.
				ArticleListResult0 articleParam = mList.get(position - 1);
				String articleid = articleParam.getArticleid();
				// Rows without an articleid do nothing when tapped.
				if (null != articleid) {
					Intent intent = FragmentHelper.getFragmentIntent(
							getActivity(),
							"ArticleDetailFragment",
							ArticleDetailFragment.class.getName(), null, 0, 0,
							BaseActivity.class);
					intent.putExtra("articleid", articleid);
					getActivity().startActivity(intent);
				}
			}
		});
		topic_back.setOnClickListener(this);
		mAdapter = new ArticleAdapter(getActivity(), mList);
		mListView.setAdapter(mAdapter);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.topic_back:
			getActivity().finish();
			break;
		}
	}
	/**
	 * A refresh always restarts at page 1, while a load-more with pageNum -1 only closes the
	 * footer and sends no request.
	 */
	private void refreshData(boolean isLoadMore) {

		if (isLoadMore) {
			if (pageNum == -1) {
				mListView.onLoadMoreComplete();
				return;
			}
		} else {
			pageNum = 1;
		}
		PageParam mParam = new PageParam();

		mParam.setPageId(pageNum + "");
		mParam.setPageNumber(mPageSize + "");

		// 发送请求数据
		HttpMethod.getShouCangArticleList(getActivity(), this, mParam,
				progressDialog);

	}
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	@Override
	public void onSuccess(String result, String httpTag) {
		System.out.println(result);
		try {
			if (httpTag.equals("420139")) {// 获取收藏文章列表
				mHandler.sendMessage(mHandler.obtainMessage(420139, 0, 0,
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
	/**
	 * Nothing to do here; the progress dialog is closed in the handler instead.
	 */
	@Override
	public void onFinish(int result, String httpTag) {
		
	}
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 420139:// 取得收藏文章列表
				try {

					String rusult = (String) msg.obj;
					JSONObject json = new JSONObject(rusult);

					if ("0".equals(json.get("Error"))) {
						ArticleListResult0 aParam;
						Gson g = new Gson();
						// pageNum still holds the page just requested, because it is advanced only
						// after the parsing below.
						if (pageNum == 1) {
							mList.clear();

							if (json.has("result0")) {
								String result0 = json.getString("result0");
								// result0 may be a JSON array or a single object: an array
								// replaces mList wholesale, and a single object becomes a one-item
								// list.
								if (result0.startsWith("[")) {
									mList = g
											.fromJson(
													result0,
													new TypeToken<List<ArticleListResult0>>() {
													}.getType());
								} else {
									aParam = new ArticleListResult0();
									aParam = g.fromJson(
											result0,
											ArticleListResult0.class);
									mList.add(aParam);

								}
							}

							mListView.onRefreshComplete();
						} else {
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								// On later pages the new items are appended to those already shown
								// instead of replacing them.
								if (result0.startsWith("[")) {
									// 加载更多时追加到已有列表
									List<ArticleListResult0> more = g
											.fromJson(
													result0,
													new TypeToken<List<ArticleListResult0>>() {
													}.getType());
									mList.addAll(more);
								} else {
									aParam = new ArticleListResult0();
									aParam = g.fromJson(
											result0,
											ArticleListResult0.class);
									mList.add(aParam);
								}
							}

							mListView.onLoadMoreComplete();
						}

						stopProgressDialog();

						// mList may now be a new list object built by Gson, so it is handed to the
						// adapter again before notifying.
						mAdapter.setData(mList);// 刷新适配器
						mAdapter.notifyDataSetChanged(); // 刷新列表

						String pageCount = json.getString("PageCount");

						// Example with 20 per page and PageCount 45: after page 1, 20 <= 45 so
						// pageNum becomes 2; after page 2, 40 <= 45 so 3; after page 3, 60 > 45 so
						// pageNum becomes -1 and loading stops. A non-numeric PageCount throws
						// here after the list has already been updated, and the exception is
						// caught below.
						mPageCount = Integer.parseInt(pageCount);
						if (mList.size() > 0) {
							if (mPageSize * pageNum <= mPageCount) {
								pageNum++; // 增加一页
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
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// pageNum 1 means a refresh was pending; any other value, including -1, closes the
			// load-more footer. msg.obj holds the string resource id supplied by the sender.
			case -1:// 请求失败
				stopProgressDialog();
				if (pageNum == 1) {
					mListView.onRefreshComplete();
				} else {
					mListView.onLoadMoreComplete();
				}
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;

			}
		}
	};
}
