/*
 * Shows another user's activity feed in a list that supports pull-to-refresh and load-more,
 * fetched from the server one page at a time. onCreateView takes userid from the arguments, builds
 * the views and requests page 1. The pull and load-more listeners call refreshData, which sends a
 * request with this fragment as the callback. onSuccess and onFailure only post messages to
 * mHandler, and mHandler parses the JSON through responseData into mList, then updates the adapter
 * and the paging state. pageNum is the shared state: 1 marks a refresh, a higher value marks a
 * load-more, and -1 means no further pages.
 */
package com.garbelor.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.garbelor.R;
import com.garbelor.adapter.DongTaiAdapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.OtherUserGuanZhuParam;
import com.garbelor.json.response.ArticleDongTaiReault0;
import com.garbelor.json.response.MyDontTaiResult0;
import com.garbelor.json.response.SubuserDonttaiResult0;
import com.garbelor.json.response.TopicDongtaiReault0;
import com.garbelor.json.response.VideoDongTaiResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherUserDongTaiFragment extends Fragment implements View.OnClickListener, HttpResponseCallBack {

	private ImageView topic_back;
	private PullRefreshAndLoadMoreListView mListView;
	private List<MyDontTaiResult0> mList;
	private DongTaiAdapter mAdapter;
	private RelativeLayout xuanfu_layout;
	private GlobalProgressDialog progressDialog = null;
	/**
	 * The item responseData is currently filling in; it is replaced by a new object for each feed
	 * entry before that entry is appended to mList.
	 */
	private MyDontTaiResult0 mParam;
	private String userid;
	/**
	 * Set from the response's PageCount after each successful page and compared with mPageSize *
	 * pageNum to decide whether more pages exist.
	 */
	private int mPageCount = 0; // 总页数
	/**
	 * Also used as a sentinel: -1 after the last page, so that load-more stops without sending a
	 * request until a refresh resets it to 1.
	 */
	private int pageNum = 1; // 当前页，从1 开始
	private int mPageSize = 20; // 每页显示的条数

	/** For the system, which recreates the fragment after a restore; userid comes from the arguments. */
	public OtherUserDongTaiFragment() {
	}

	/**
	 * Puts userid into the arguments as well as the field, because onCreateView reads it back from
	 * the arguments.
	 */
	public OtherUserDongTaiFragment(String userid) {
		this.userid = userid;
		Bundle args = new Bundle();
		args.putString("userid", userid);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reading from the arguments rather than the field means an instance rebuilt by the system
		// with the empty constructor gets the same user.
		userid = getArguments().getString("userid");
		View view = inflater.inflate(R.layout.user_dongtai_fragment, container, false);
		// Must run before refreshData, because the response handler uses mList, mListView and
		// mAdapter, which initViews creates.
		initViews(view);
		refreshData(false); // 刷新数据
		return view;

	}

	private void initViews(View view) {
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		mList = new ArrayList<MyDontTaiResult0>();
		topic_back = (ImageView) view.findViewById(R.id.topic_back);
		mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.user_dongtai_list);
		xuanfu_layout = (RelativeLayout) view.findViewById(R.id.xuanfu_layout);
		topic_back.setOnClickListener(this);
		// Hides the floating layout while the list is dragged or flinging, and shows it again once
		// scrolling stops.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				// 当不滚动时 ,停止滚动
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					xuanfu_layout.setVisibility(View.VISIBLE);
					break;
				// 正在滚动
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					xuanfu_layout.setVisibility(View.GONE);
					break;
				// 手指抛出屏幕后的惯性滑动
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					xuanfu_layout.setVisibility(View.GONE);
					break;

				default:
					break;
				}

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
		// The adapter is given the same mList instance that mHandler later clears and appends to.
		mAdapter = new DongTaiAdapter(getActivity(), mList, userid);
		mListView.setAdapter(mAdapter);
	}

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
	 * A load-more while pageNum is -1 only closes the footer; a refresh resets pageNum to 1. For
	 * example, a load-more after page 1 succeeded sends page id 2 with a page size of 20.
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
		OtherUserGuanZhuParam mParam = new OtherUserGuanZhuParam();
		mParam.setUserid(userid);
		mParam.setPageId(String.valueOf(pageNum));
		mParam.setPageNumber(String.valueOf(mPageSize));
		// The progress dialog is passed in, and it is null once stopProgressDialog has run after
		// an earlier response.
		HttpMethod.getOtherDongTaiList(getActivity(), this, mParam, progressDialog);

	}

	/**
	 * Nulls the field after dismissing, so a second call does nothing.
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Runs the response work on the thread that created the fragment. what -1 carries a string
	 * resource id for an error, and what 400166 carries the raw response body.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case -1:
				// pageNum still holds the value used by the request, so 1 means a refresh
				// indicator is showing and anything else means the load-more footer is showing.
				if (pageNum == 1) {
					mListView.onRefreshComplete();
				} else {
					mListView.onLoadMoreComplete();
				}
				stopProgressDialog();
				Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
				break;
			case 400166:// 动态列表

				try {
					String rusult = (String) msg.obj;
					JSONObject json = new JSONObject(rusult);
					// Matches only when Error is the string "0"; a numeric 0 from JSONObject.get
					// would not equal the String "0".
					if ("0".equals(json.get("Error"))) {
						Gson g = new Gson();
						// On a refresh the old items are dropped before parsing, so the list shows
						// page 1 alone; on a load-more the new items are appended.
						if (pageNum == 1) {
							mList.clear();
							responseData(json, g);
							mListView.onRefreshComplete();
						} else {
							responseData(json, g);
							mListView.onLoadMoreComplete();
						}
						stopProgressDialog();
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
						// A missing or non-numeric PageCount throws here, and the exception is
						// caught below after the list has already been updated.
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						if (mList.size() > 0) {
							// Example: with PageCount 45, page 2 gives 20*2=40, not above 45, so
							// pageNum becomes 3; page 3 gives 60>45, so pageNum becomes -1 and
							// hasMore is false.
							if (mPageSize * pageNum > mPageCount) {
								mListView.setHasMore(false);
								pageNum = -1;
							} else {
								pageNum++;
								mListView.setHasMore(true);
							}
						} else {
							mListView.setHasMore(false);
							pageNum = -1;
						}
					} else {
						if (pageNum == 1) {
							mListView.onRefreshComplete();
						} else {
							mListView.onLoadMoreComplete();
						}
						stopProgressDialog();
						// Maps the server's Error code to a string resource for the error dialog.
						int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			}

		};
	};

	@Override
	public void onSuccess(String result, String httpTag) {
		System.out.println(result);
		try {
			// Only the tag "400166" is forwarded; other tags are ignored. A null httpTag throws
			// here and is reported as a server error through the catch.
			if (httpTag.equals("400166")) {// 动态列表
				mHandler.sendMessage(mHandler.obtainMessage(400166, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));

		}

	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Every failure, whatever its tag, is reported to the user as the same generic error.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));

	}

	@Override
	public void onFinish(int result, String httpTag) {

	}

	/**
	 * 添加数据
	 * 
	 * @param json
	 * @param g
	 * @throws Exception
	 */
	public void responseData(JSONObject json, Gson g) throws Exception {
		// When result0 is missing nothing is added. result0 may be either an array of entries or
		// one object, told apart by whether its text starts with "[".
		if (json.has("result0")) {
			String result0 = json.getString("result0");
			if (result0.startsWith("[")) {
				JSONArray array = new JSONArray(result0);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					mParam = new MyDontTaiResult0();
					// Top-level fields are optional and are copied only when present, so absent
					// ones keep the item's default values.
					if (obj.has("type")) {
						mParam.setType(obj.getString("type"));
					}
					if (obj.has("userid")) {
						mParam.setUserid(obj.getString("userid"));
					}
					if (obj.has("nickname")) {
						mParam.setNickname(obj.getString("nickname"));
					}
					if (obj.has("headimgurl")) {
						mParam.setHeadimgurl(obj.getString("headimgurl"));
					}
					if (obj.has("authenticated")) {
						mParam.setAuthenticated(obj.getString("authenticated"));
					}
					if (obj.has("articleid")) {
						mParam.setArticleid(obj.getString("articleid"));
					}
					if (obj.has("topicid")) {
						mParam.setTopicid(obj.getString("topicid"));
					}
					if (obj.has("cid")) {
						mParam.setCid(obj.getString("cid"));
					}
					if (obj.has("subuserid")) {
						mParam.setSubserid(obj.getString("subuserid"));
					}
					if (obj.has("insertdate")) {
						String insertdate = obj.getString("insertdate");
						try {
							// Turns the insert time into a relative label using whole-unit integer
							// division. Example: inserted 2 h 30 min ago gives diff 9,000,000 ms,
							// so days is 0 and hours is 2, giving "2小时前更新". A parse failure sets
							// an empty label.
							SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							Date insertDate = formatter.parse(insertdate);
							Date nowDate = new Date();
							// If the insert time is in the future, diff is negative and the minute
							// branch is taken. For example, 90 seconds ahead gives -1 minute.
							long diff = nowDate.getTime() - insertDate.getTime();
							long days = diff / (1000 * 60 * 60 * 24);

							long hours = diff / (1000 * 60 * 60);

							long minus = (diff / (1000 * 60));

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

							mParam.setInsertdate(dateString);
						} catch (Exception e) {
							mParam.setInsertdate("");
							e.printStackTrace();
						}

					}
					// Inside the nested objects, every key except shortbody is read with
					// getString. A missing key throws JSONException out of responseData into
					// mHandler's catch, and items added before it stay in mList.
					if (obj.has("article")) {
						JSONObject articleobj = obj.getJSONObject("article");
						ArticleDongTaiReault0 articleParam = new ArticleDongTaiReault0();
						articleParam.setArticleid(articleobj.getString("articleid"));
						articleParam.setTitle(articleobj.getString("title"));
						articleParam.setImgurl(articleobj.getString("imgurl"));
						if (articleobj.has("shortbody")) {
							articleParam.setShortbody(articleobj.getString("shortbody"));
						}
						mParam.setArticle(articleParam);
					}
					if (obj.has("topic")) {
						JSONObject topicobj = obj.getJSONObject("topic");
						TopicDongtaiReault0 topicParam = new TopicDongtaiReault0();
						topicParam.setTopicid(topicobj.getString("topicid"));
						topicParam.setTitle(topicobj.getString("title"));
						topicParam.setImgurl(topicobj.getString("imgurl"));
						topicParam.setDigest(topicobj.getString("digest"));
						mParam.setTopic(topicParam);
					}
					if (obj.has("subuser")) {
						JSONObject subuserobj = obj.getJSONObject("subuser");
						SubuserDonttaiResult0 subuserParam = new SubuserDonttaiResult0();
						subuserParam.setUserid(subuserobj.getString("userid"));
						subuserParam.setHeadimgurl(subuserobj.getString("headimgurl"));
						subuserParam.setAuthenticated(subuserobj.getString("authenticated"));
						subuserParam.setNickname(subuserobj.getString("nickname"));
						mParam.setSubuser(subuserParam);
					}
					if (obj.has("video")) {
						JSONObject videoobj = obj.getJSONObject("video");
						VideoDongTaiResult0 videoParam = new VideoDongTaiResult0();

						videoParam.setVid(videoobj.getString("vid"));
						videoParam.setTitle(videoobj.getString("title"));
						videoParam.setBigthumbnail(videoobj.getString("bigthumbnail"));
						videoParam.setDuration(videoobj.getString("duration"));

						mParam.setVideo(videoParam);
					}
					mList.add(mParam);
				}
			} else {
				// Single-object form: the same field mapping as the array branch, applied to one
				// entry.
				JSONObject obj = json.getJSONObject("result0");
				mParam = new MyDontTaiResult0();
				if (obj.has("type")) {
					mParam.setType(obj.getString("type"));
				}
				if (obj.has("userid")) {
					mParam.setUserid(obj.getString("userid"));
				}
				if (obj.has("nickname")) {
					mParam.setNickname(obj.getString("nickname"));
				}
				if (obj.has("headimgurl")) {
					mParam.setHeadimgurl(obj.getString("headimgurl"));
				}
				if (obj.has("authenticated")) {
					mParam.setAuthenticated(obj.getString("authenticated"));
				}
				if (obj.has("articleid")) {
					mParam.setArticleid(obj.getString("articleid"));
				}
				if (obj.has("topicid")) {
					mParam.setTopicid(obj.getString("topicid"));
				}
				if (obj.has("cid")) {
					mParam.setCid(obj.getString("cid"));
				}
				if (obj.has("subuserid")) {
					mParam.setSubserid(obj.getString("subuserid"));
				}
				if (obj.has("insertdate")) {
					String insertdate = obj.getString("insertdate");
					try {
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						Date insertDate = formatter.parse(insertdate);
						Date nowDate = new Date();
						long diff = nowDate.getTime() - insertDate.getTime();
						long days = diff / (1000 * 60 * 60 * 24);

						long hours = diff / (1000 * 60 * 60);

						long minus = (diff / (1000 * 60));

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

						mParam.setInsertdate(dateString);
					} catch (Exception e) {
						// Unlike the array branch, a parse failure here sets the empty label
						// without printing the stack trace.
						mParam.setInsertdate("");
					}

				}
				if (obj.has("article")) {
					JSONObject articleobj = obj.getJSONObject("article");
					ArticleDongTaiReault0 articleParam = new ArticleDongTaiReault0();
					articleParam.setArticleid(articleobj.getString("articleid"));
					articleParam.setTitle(articleobj.getString("title"));
					articleParam.setImgurl(articleobj.getString("imgurl"));
					if (articleobj.has("shortbody")) {
						articleParam.setShortbody(articleobj.getString("shortbody"));
					}
					mParam.setArticle(articleParam);
				}
				if (obj.has("topic")) {
					JSONObject topicobj = obj.getJSONObject("topic");
					TopicDongtaiReault0 topicParam = new TopicDongtaiReault0();
					topicParam.setTopicid(topicobj.getString("topicid"));
					topicParam.setTitle(topicobj.getString("title"));
					topicParam.setImgurl(topicobj.getString("imgurl"));
					topicParam.setDigest(topicobj.getString("digest"));
					mParam.setTopic(topicParam);
				}
				if (obj.has("subuser")) {
					JSONObject subuserobj = obj.getJSONObject("subuser");
					SubuserDonttaiResult0 subuserParam = new SubuserDonttaiResult0();
					subuserParam.setUserid(subuserobj.getString("userid"));
					subuserParam.setHeadimgurl(subuserobj.getString("headimgurl"));
					subuserParam.setAuthenticated(subuserobj.getString("authenticated"));
					subuserParam.setNickname(subuserobj.getString("nickname"));
					mParam.setSubuser(subuserParam);
				}
				if (obj.has("video")) {
					List<VideoDongTaiResult0> vresult0 = new ArrayList<VideoDongTaiResult0>();
					JSONObject videoobj = obj.getJSONObject("video");
					VideoDongTaiResult0 videoParam = new VideoDongTaiResult0();

					videoParam.setVid(videoobj.getString("vid"));
					videoParam.setTitle(videoobj.getString("title"));
					videoParam.setBigthumbnail(videoobj.getString("bigthumbnail"));
					videoParam.setDuration(videoobj.getString("duration"));
					mParam.setVideo(videoParam);
				}
				// Exactly one item is appended, so a one-entry response still makes mList
				// non-empty for the paging check.
				mList.add(mParam);

			}

		}

	}

}
