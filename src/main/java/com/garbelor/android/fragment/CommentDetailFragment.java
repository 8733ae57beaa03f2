/*
 * Shows one article comment with its replies. The comment arrives as a serialized "mParam" extra
 * and the article id as an "articleid" extra on the host activity's intent. onCreateView fills the
 * header from that comment, then sends requests for the avatars of users who liked it, the
 * article's title and image, and the first page of replies. Every HTTP result comes back through
 * onSuccess or onFailure, which pass the raw string to mHandler keyed by the request's tag; the
 * handler parses the JSON and updates the views. pageNum is shared: refreshData reads it to pick
 * the page to request, and the handler advances it or sets it to -1 after each reply page.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.GlobalApplication;
import com.garbelor.R;
import com.garbelor.adapter.CommentDetailAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.AddArticleCommentParam;
import com.garbelor.json.request.ArticleIdParam;
import com.garbelor.json.request.ComentGenPingListParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.ArticleCommentListResult0;
import com.garbelor.json.response.CommentGenPingResult0;
import com.garbelor.json.response.GetPersonageInfoResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the back, report, send and header views, and as the callback for
 * every request it sends, so responses of all kinds are told apart only by httpTag.
 */
public class CommentDetailFragment extends Fragment implements View.OnClickListener,
		HttpResponseCallBack {

	private RelativeLayout comment_detail_back;
	private RelativeLayout comment_detaile_jubao;

	private ImageView myheadimg;
	private ImageView commnet_detail_head;
	private PullRefreshAndLoadMoreListView mListView;
	/**
	 * Handed to each request method; stopProgressDialog dismisses it and sets it to null, so later
	 * calls do nothing.
	 */
	private GlobalProgressDialog progressDialog = null;
	private TextView comment_detail_name;
	private TextView comment_detail_time;
	private TextView comment_detail_content;
	private TextView comment_article_title;
	private TextView comment_detail_upcount;
	private TextView comment_detail_comcount;
	private ImageView comment_article_image;
	private CommentDetailAdapter mAdapter;
	private List<CommentGenPingResult0> mList;
	private EditText send_content;
	private ImageView send_imageview;
	private String articleid;
	private ArticleCommentListResult0 mParam;
	private ImageView comment_detail_gp_head1;
	private ImageView comment_detail_gp_head2;
	private ImageView comment_detail_gp_head3;
	private ImageView comment_detail_gp_head4;
	private ImageView comment_detail_gp_head5;
	private ImageView comment_detail_gp_head6;
	private ImageView comment_detail_gp_head7;
	private ImageView comment_detail_gp_head8;
	private LinearLayout comment_detail_layout2;
	private LayoutInflater inflater;

	/**
	 * Last PageCount parsed from a reply page; it is compared with mPageSize * pageNum to decide
	 * whether another page follows.
	 */
	private int mPageCount = 0;
	
	/**
	 * One-based page to request next. The value -1 means no further pages: load-more then returns
	 * at once until a pull-to-refresh resets it to 1.
	 */
	private int pageNum = 1;
	/**
	 * Sent as the page-size parameter on both the reply list and the like list.
	 */
	private int mPageSize = 20;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.comment_detail_fragment,
				container, false);
		
		// Both extras are read before initViews because initDate dereferences mParam immediately;
		// a missing "mParam" extra fails there with a NullPointerException.
		mParam = (ArticleCommentListResult0) getActivity().getIntent()
				.getSerializableExtra("mParam");
		articleid = getActivity().getIntent().getStringExtra("articleid");
		initViews(view);
		// The first reply page is requested only after initViews, because its response handler
		// writes to mListView and mAdapter.
		refreshData(false);
		return view;
	}

	private void initViews(View view) {
		mList = new ArrayList<CommentGenPingResult0>();
		comment_detail_back = (RelativeLayout) view
				.findViewById(R.id.comment_detail_back);
		comment_detaile_jubao = (RelativeLayout) view
				.findViewById(R.id.comment_detaile_jubao);
		mListView = (PullRefreshAndLoadMoreListView) view
				.findViewById(R.id.comment_detail_list);
		myheadimg = (ImageView) view.findViewById(R.id.myheadimg);
		send_content = (EditText) view.findViewById(R.id.send_content);
		send_imageview = (ImageView) view.findViewById(R.id.send_imageview);
		comment_detail_layout2 = (LinearLayout) view
				.findViewById(R.id.comment_detail_layout2);
		// If the signed-in user's profile is cached under "basicInfo", it supplies the avatar
		// beside the reply box; otherwise that view keeps its layout image.
		GetPersonageInfoResult0 gParam = (GetPersonageInfoResult0) GlobalApplication.cache
				.get("basicInfo");
		if (gParam != null) {
			String headimage = gParam.getHeadimgurl();
			ImageTool.setCircleDownloadImage(getActivity(), headimage,
					myheadimg);
		}

		commnet_detail_head = (ImageView) view
				.findViewById(R.id.commnet_detail_head);
		comment_detail_name = (TextView) view.findViewById(R.id.comment_detail_name);
		comment_detail_time = (TextView) view.findViewById(R.id.comment_detail_time);
		comment_detail_content = (TextView) view
				.findViewById(R.id.comment_detail_content);
		comment_article_image = (ImageView) view
				.findViewById(R.id.comment_article_image);

		comment_article_title = (TextView) view
				.findViewById(R.id.comment_article_title);
		comment_detail_upcount = (TextView) view
				.findViewById(R.id.comment_detail_upcount);
		comment_detail_comcount = (TextView) view
				.findViewById(R.id.comment_detail_comcount);
		comment_detail_gp_head1 = (ImageView) view
				.findViewById(R.id.comment_detail_gp_head1);
		comment_detail_gp_head2 = (ImageView) view
				.findViewById(R.id.comment_detail_gp_head2);
		comment_detail_gp_head3 = (ImageView) view
				.findViewById(R.id.comment_detail_gp_head3);
		comment_detail_gp_head4 = (ImageView) view
				.findViewById(R.id.comment_detail_gp_head4);
		comment_detail_gp_head5 = (ImageView) view
				.findViewById(R.id.comment_detail_gp_head5);
		comment_detail_gp_head6 = (ImageView) view
				.findViewById(R.id.comment_detail_gp_head6);
		comment_detail_gp_head7 = (ImageView) view
				.findViewById(R.id.comment_detail_gp_head7);
		comment_detail_gp_head8 = (ImageView) view
				.findViewById(R.id.comment_detail_gp_head8);

		// All eight liker avatars start hidden, and the like-list response reveals only as many as
		// it returns.
		comment_detail_gp_head1.setVisibility(View.GONE);
		comment_detail_gp_head2.setVisibility(View.GONE);
		comment_detail_gp_head3.setVisibility(View.GONE);
		comment_detail_gp_head4.setVisibility(View.GONE);
		comment_detail_gp_head5.setVisibility(View.GONE);
		comment_detail_gp_head6.setVisibility(View.GONE);
		comment_detail_gp_head7.setVisibility(View.GONE);
		comment_detail_gp_head8.setVisibility(View.GONE);

		// Pulling down reloads from page 1, while the load-more listener asks for the next page or
		// stops if pageNum is -1.
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refreshData(false);
			}
		});
		// 上拉加载
		mListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				refreshData(true);
			}
		});
		initDate();
		comment_detail_back.setOnClickListener(this);
		comment_detaile_jubao.setOnClickListener(this);
		send_imageview.setOnClickListener(this);
		commnet_detail_head.setOnClickListener(this);
		comment_detail_layout2.setOnClickListener(this);
		mAdapter = new CommentDetailAdapter(getActivity(), mList);
		mListView.setAdapter(mAdapter);

	}

	/**
	 * Fills the header from mParam and sends two requests: the first page of users who liked this
	 * comment (same cid, pageNum and mPageSize) and the article detail for articleid.
	 */
	private void initDate() {
		if (mParam.getHeadimgurl() != null) {
			ImageTool.setCircleDownloadImage(getActivity(),
					mParam.getHeadimgurl(), commnet_detail_head);
		}

		comment_detail_name.setText(mParam.getNickname());
		comment_detail_content.setText(mParam.getComment());
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date insertDate = formatter.parse(mParam.getInsertdate());

			Date nowDate = new Date();

			// Each unit is truncated by integer division. For example, 90 minutes ago gives diff
			// 5,400,000 ms, days 0 and hours 1, so the label reads one hour ago; 30 minutes ago
			// gives hours 0 and minutes 30.
			long diff = nowDate.getTime() - insertDate.getTime();// 这样得到的差值是毫秒级别
			long days = diff / (1000 * 60 * 60 * 24);

			long hours = (diff / (1000 * 60 * 60));
			long minus = (diff / (1000 * 60));
			mParam.getInsertdate();
			String dateString = null;
			if (days > 0) {
				dateString = days + "天前更新";
			} else {
				if (hours > 0) {
					dateString = hours + "小时前更新";
				} else {

					dateString = minus + "分钟前更新";
				}
			}
			comment_detail_time.setText(dateString);
		} catch (Exception e) {
			comment_detail_time.setText("");
		}

		comment_detail_upcount.setText(mParam.getUp_count());
		comment_detail_comcount.setText(mParam.getComment_count());

		ComentGenPingListParam cParam = new ComentGenPingListParam();
		cParam.setCid(mParam.getCid());

		cParam.setPageId(String.valueOf(pageNum));
		cParam.setPageNumber(String.valueOf(mPageSize));

		HttpMethod.ArticleCommentDianZanUserList(getActivity(), this, cParam);

		ArticleIdParam aParam = new ArticleIdParam();
		aParam.setArticleid(articleid);
		HttpMethod.GetArticleDetail(getActivity(), this, aParam, progressDialog);
	}

	@Override
	public void onClick(View v) {
		// An empty client_id in shared preferences counts as signed out. Only report and send
		// check it; back and the header work either way.
		String clientid = Shared.getInstance(getActivity()).getString(
				"client_id", "");
		switch (v.getId()) {
		case R.id.comment_detail_back:
			getActivity().finish();
			break;
		case R.id.comment_detaile_jubao:
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");

			} else {
				// Opens the report screen in a BaseActivity host and passes this comment's cid as
				// the "cid" extra.
				Intent intent = FragmentHelper.getFragmentIntent(getActivity(),
						"JuBaoCommentFragment",
						JuBaoCommentFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				// 根据跟评的cid 去请求数据
				intent.putExtra("cid", mParam.getCid());
				getActivity().startActivity(intent);

			}

			break;

		case R.id.commnet_detail_head:
			// Only a comment with a user id opens that user's profile; a null id makes the tap do
			// nothing.
			String userid = mParam.getUserid();
			if (userid != null) {
				Intent intent = FragmentHelper.getFragmentIntent(getActivity(),
						"OtherUserFragment", OtherUserFragment.class.getName(),
						null, 0, 0, BaseActivity.class);
				intent.putExtra("userid", userid);
				getActivity().startActivity(intent);
			}

			break;
		// Tapping this area leaves the screen just as the back button does.
		case R.id.comment_detail_layout2:
			getActivity().finish();
			break;
		case R.id.send_imageview:

			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");

			} else {
				// Input made only of whitespace trims to empty and gets a toast instead of a
				// request.
				String content = send_content.getText().toString().trim();
				if (!TextUtils.isEmpty(content)) {
					String cid = mParam.getCid();
					AddArticleCommentParam addParam = new AddArticleCommentParam();

					addParam.setArticleid(articleid);
					// 评论内容
					addParam.setComment(content);
					// Setting supercid to this comment's cid links the new text to this comment.
					addParam.setSupercid(cid);
					HttpMethod.AddArticleComment(getActivity(), this, addParam,
							progressDialog);
				} else {
					Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT)
							.show();
				}

			}
			break;
		}

	}

	/**
	 * 
	 * @param isLoadMore
	 *            true 上拉 加载更多 false 下拉刷新
	 */
	private void refreshData(boolean isLoadMore) {
		// A refresh always restarts at page 1. A load-more after the last page only ends the
		// spinner and sends nothing.
		if (isLoadMore) {
			if (pageNum == -1) {
				mListView.onLoadMoreComplete();
				return;
			}
		} else {
			pageNum = 1;
		}

		ComentGenPingListParam cgParam = new ComentGenPingListParam();
		cgParam.setCid(mParam.getCid());

		cgParam.setPageId(String.valueOf(pageNum));
		cgParam.setPageNumber(String.valueOf(mPageSize));
		// The response comes back tagged "420149", and the handler decides from pageNum whether it
		// replaces or extends the list.
		HttpMethod.GetArticleCommentGenPingList(getActivity(), this, cgParam,
				progressDialog);
	}

	/**
	 * 停止进度条
	 */
	private void stopProgressDialog() {
		// The null check makes repeated calls harmless, since the handler calls this on every
		// successful reply page.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * A Handler built without a Looper binds to the Looper of the thread that constructs the
	 * fragment. The what codes match the httpTag strings forwarded by onSuccess, and -1 carries a
	 * string resource id for failures.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String result;
			switch (msg.what) {
			case 420149:
				try {
					result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {

						Gson g = new Gson();
						// When pageNum is 1 this is a refresh and the list is replaced; any other
						// value appends to the list.
						if (pageNum == 1) {
							mList.clear();
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								// result0 may be a JSON array or a single object. Both shapes are
								// accepted, and a single object becomes one more item.
								if (result0.startsWith("[")) {

									// Gson returns a new list here, so mList no longer refers to
									// the list the adapter received in initViews; setData below
									// hands the new one over.
									mList = g
											.fromJson(
													result0,
													new TypeToken<List<CommentGenPingResult0>>() {
													}.getType());

								} else {
									CommentGenPingResult0 cParam = new CommentGenPingResult0();

									cParam = g
											.fromJson(result0, cParam
													.getClass());
									mList.add(cParam);
								}
							}
							mListView.onRefreshComplete();
						} else {
							if (json.has("result0")) {
								String result0 = json.getString("result0");
								if (result0.startsWith("[")) {

									List<CommentGenPingResult0> more = g
											.fromJson(
													result0,
													new TypeToken<List<CommentGenPingResult0>>() {
													}.getType());
									mList.addAll(more);

								} else {
									CommentGenPingResult0 cParam = new CommentGenPingResult0();

									cParam = g
											.fromJson(result0, cParam
													.getClass());
									mList.add(cParam);
								}
							}
							mListView.onLoadMoreComplete();
						}
						stopProgressDialog();

						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();

						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						if (mList.size() > 0) {
							// With mPageSize 20 and PageCount 45: after page 1, 20 <= 45 gives
							// page 2; after page 2, 40 <= 45 gives page 3; after page 3, 60 <= 45
							// fails and pageNum becomes -1. An empty list also sets -1.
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
						// A non-zero Error code is mapped to a string resource and shown in a
						// dialog.
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					// A JSON or number-format failure is only logged, so the list and paging state
					// stay as they were.
					e.printStackTrace();
				}
				break;
			case 420145:
				try {
					String rsult = (String) msg.obj;
					JSONObject json = new JSONObject(rsult);
					if ("0".equals(json.get("Error"))) {
						Toast.makeText(getActivity(), "添加跟评成功",
								Toast.LENGTH_SHORT).show();
						// A successful reply reloads page 1 so the new reply appears, then clears
						// the input; a non-zero Error does nothing in this case.
						refreshData(false);
						send_content.setText("");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 420150:
				try {
					result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {

						if (json.has("result0")) {

							String result0 = json.getString("result0");
							if (result0.startsWith("[")) {
								// The first eight entries go to avatars 1 to 8 in order. Later
								// entries, and entries without headimgurl, are skipped, and their
								// slot stays hidden.
								JSONArray array = new JSONArray(result0);
								for (int i = 0; i < array.length(); i++) {
									JSONObject obj = array.getJSONObject(i);
									if (i == 0 && obj.has("headimgurl")) {

										ImageTool
												.setCircleDownloadImage(
														getActivity(),
														obj.getString("headimgurl"),
														comment_detail_gp_head1);
										comment_detail_gp_head1
												.setVisibility(View.VISIBLE);

									}
									if (i == 1 && obj.has("headimgurl")) {

										ImageTool
												.setCircleDownloadImage(
														getActivity(),
														obj.getString("headimgurl"),
														comment_detail_gp_head2);
										comment_detail_gp_head2
												.setVisibility(View.VISIBLE);

									}
									if (i == 2 && obj.has("headimgurl")) {

										ImageTool
												.setCircleDownloadImage(
														getActivity(),
														obj.getString("headimgurl"),
														comment_detail_gp_head3);
										comment_detail_gp_head3
												.setVisibility(View.VISIBLE);

									}
									if (i == 3 && obj.has("headimgurl")) {

										ImageTool
												.setCircleDownloadImage(
														getActivity(),
														obj.getString("headimgurl"),
														comment_detail_gp_head4);
										comment_detail_gp_head4
												.setVisibility(View.VISIBLE);

									}
									if (i == 4 && obj.has("headimgurl")) {

										ImageTool
												.setCircleDownloadImage(
														getActivity(),
														obj.getString("headimgurl"),
														comment_detail_gp_head5);
										comment_detail_gp_head5
												.setVisibility(View.VISIBLE);

									}
									if (i == 5 && obj.has("headimgurl")) {

										ImageTool
												.setCircleDownloadImage(
														getActivity(),
														obj.getString("headimgurl"),
														comment_detail_gp_head6);
										comment_detail_gp_head6
												.setVisibility(View.VISIBLE);

									}
									if (i == 6 && obj.has("headimgurl")) {

										ImageTool
												.setCircleDownloadImage(
														getActivity(),
														obj.getString("headimgurl"),
														comment_detail_gp_head7);
										comment_detail_gp_head7
												.setVisibility(View.VISIBLE);

									}
									if (i == 7 && obj.has("headimgurl")) {

										ImageTool
												.setCircleDownloadImage(
														getActivity(),
														obj.getString("headimgurl"),
														comment_detail_gp_head8);
										comment_detail_gp_head8
												.setVisibility(View.VISIBLE);

									}

								}
							} else {
								// A single object, rather than an array, can fill only the first
								// avatar.
								JSONObject obj = json.getJSONObject("result0");
								if (obj.has("headimgurl")) {

									ImageTool.setCircleDownloadImage(
											getActivity(),
											obj.getString("headimgurl"),
											comment_detail_gp_head1);
									comment_detail_gp_head1
											.setVisibility(View.VISIBLE);

								}

							}

						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 420135:
				try {
					result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))
							&& json.has("result0")) {
						JSONObject obj = json.getJSONObject("result0");
						// The image and the title are each set only when their key is present in
						// result0.
						if (obj.has("imgurl")
								&& null != obj.getString("imgurl")) {
							ImageTool.setDownloadImage(getActivity(),
									obj.getString("imgurl"),
									comment_article_image);
						}
						if (obj.has("title")) {
							comment_article_title.setText(obj
									.getString("title"));
						}
						obj.has("up_count");
						obj.has("");

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// Failures end whichever indicator pageNum points to: 1 ends the pull refresh, and any
			// other value, including -1, ends load-more.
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
		// The raw response body is written to standard output before it is dispatched.
		System.out.println(result);
		try {
			// Results are forwarded unparsed, and a tag not in this chain is dropped. A null
			// httpTag throws here and is reported through the -1 case as a server error.
			if (httpTag.equals("420149")) {
				mHandler.sendMessage(mHandler
						.obtainMessage(420149, 0, 0, result));
			} else if (httpTag.equals("420145")) {
				mHandler.sendMessage(mHandler
						.obtainMessage(420145, 0, 0, result));
			} else if (httpTag.equals("420150")) {
				mHandler.sendMessage(mHandler
						.obtainMessage(420150, 0, 0, result));
			} else if (httpTag.equals("420135")) {
				mHandler.sendMessage(mHandler
						.obtainMessage(420135, 0, 0, result));
			}

		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}

	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Any request failure, whatever its tag, becomes the -1 message with the app-server
		// failure string.
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {

	}
}
