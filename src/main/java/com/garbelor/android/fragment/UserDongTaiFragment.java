/*
 * Shows a user's activity feed as a paged pull-to-refresh list inside a screen with a sliding
 * menu. Pull-to-refresh and load-more both go through refreshData, which sends a page request
 * through HttpMethod with this fragment as the callback. onSuccess forwards the raw JSON to
 * mHandler, which checks the error code, lets responseData parse result0 into MyDontTaiResult0
 * items appended to the shared mList, gives the list to DongTaiAdapter and decides the next page.
 * pageNum is the state these steps share: 1 marks a refresh, larger values a load-more, and -1
 * means no further pages. The back button toggles the sliding menu.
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
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garbelor.R;
import com.garbelor.adapter.DongTaiAdapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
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

/**
 * 用户个人中心动态
 */
public class UserDongTaiFragment extends Fragment implements View.OnClickListener, HttpResponseCallBack {

	/**
	 * Passed to every page request; the first handled response dismisses it and sets it to null.
	 */
	private GlobalProgressDialog progressDialog = null;
	/**
	 * Backing list for the adapter: cleared when a page-1 response arrives and appended to for
	 * later pages.
	 */
	private List<MyDontTaiResult0> mList;
	private ImageView topic_back;
	private PullRefreshAndLoadMoreListView mListView;
	private DongTaiAdapter mAdapter;
	protected SlidingMenu side_drawer;
	/**
	 * Last PageCount value from the server, compared against mPageSize * pageNum to decide whether
	 * more pages exist.
	 */
	private int mPageCount = 0;
	/**
	 * Next page to request. A value of 1 tells the handler a response is a refresh, and -1 means
	 * the last page has been reached.
	 */
	private int pageNum = 1;
	private int mPageSize = 20;
	private String userid;
	//悬浮View
	private RelativeLayout xuanfu_layout;
	/**
	 * Reused holder for the item being parsed; responseData assigns a fresh object per item, so
	 * list entries are never shared.
	 */
	private MyDontTaiResult0 mParam;

	/** For the system, which recreates the fragment after a restore; userid comes from the arguments. */
	public UserDongTaiFragment() {
	}

	/**
	 * Putting userid in the arguments lets a restored instance read it again in onCreateView;
	 * side_drawer is not saved there, so a restored instance has a null drawer, which onClick
	 * tolerates.
	 */
	public UserDongTaiFragment(SlidingMenu side_drawer, String userid){
		this.side_drawer = side_drawer;
		this.userid = userid;
		Bundle args = new Bundle();
		args.putString("userid", userid);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Requires arguments to be set; an instance built with the no-arg constructor and no
		// setArguments call fails here with a NullPointerException.
		userid = getArguments().getString("userid");
		View view = inflater.inflate(R.layout.user_dongtai_fragment, container, false);
		initViews(view);
		// The first load is a refresh, so it starts at page 1 and clears the list when the
		// response arrives.
		refreshData(false);
		return view;
	}

	private void initViews(View view) {
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		mList = new ArrayList<MyDontTaiResult0>();
		topic_back = (ImageView) view.findViewById(R.id.topic_back);
		mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.user_dongtai_list);
		//悬浮
		xuanfu_layout = (RelativeLayout) view.findViewById(R.id.xuanfu_layout);

		topic_back.setOnClickListener(this);
		// Hides the floating layout while the list is dragged or flung and shows it again once
		// scrolling stops.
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
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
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

		// The adapter receives the same mList instance that responseData later fills.
		mAdapter = new DongTaiAdapter(getActivity(), mList, userid);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topic_back:
			// side_drawer is null after the fragment is restored, so the click is ignored then.
			if (side_drawer == null) {
				break;
			}
			if (side_drawer.isMenuShowing()) {
				side_drawer.showContent();
			} else {
				side_drawer.showMenu();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the page request; the matching response comes back through onSuccess with tag
	 * "400165".
	 */
	private void refreshData(boolean isLoadMore) {
		if (isLoadMore) {
			// -1 means the previous response had no further pages, so the load-more footer is
			// closed without sending a request.
			if (pageNum == -1) {
				mListView.onLoadMoreComplete();
				return;
			}
		} else {
			// A refresh always restarts at page 1, which also re-enables load-more after pageNum
			// had reached -1.
			pageNum = 1;
		}
		PageParam mParam = new PageParam();
		mParam.setPageId(pageNum + "");
		// pageNumber carries the page size of 20, not the page index; pageId carries the index.
		mParam.setPageNumber(mPageSize + "");
		HttpMethod.getMyDongTaiList(getActivity(), this, mParam, progressDialog);
	}

	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Created without an explicit Looper, so it runs handleMessage on the thread that constructed
	 * the fragment, where mList and the views are updated.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String rusult;
			JSONObject json;
			switch (msg.what) {
			// 我的动态列表
			case 400165:

				try {
					rusult = (String) msg.obj;
					json = new JSONObject(rusult);

					// org.json returns a quoted "0" as a String, so only that form counts as
					// success; a numeric 0 would come back as an Integer and fail this check.
					if ("0".equals(json.get("Error"))) {
						Gson gson = new Gson();
						// pageNum is still 1 only for a refresh response, so this decides whether
						// to clear the list and which completion call closes the header or the
						// footer.
						if (pageNum == 1) {
							mList.clear();
							responseData(json, gson);
							mListView.onRefreshComplete();
						} else {
							responseData(json, gson);
							mListView.onLoadMoreComplete();
						}
						stopProgressDialog();
						// 更新ListView
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();

						// 获取翻页的参数。
						String PageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(PageCount);
						if (mList.size() > 0) {
							// Example with PageCount 45: page 1 gives 20 <= 45, so the next page
							// is 2; page 2 gives 40 <= 45, so the next is 3; page 3 gives 60 > 45,
							// so pageNum becomes -1 and load-more is switched off.
							if (mPageSize * pageNum <= mPageCount) {
								pageNum++;
								mListView.setHasMore(true);
							} else {
								// 没有更多
								mListView.setHasMore(false);
								pageNum = -1;
							}
						} else {
							// An empty result also ends paging, even if PageCount is larger.
							mListView.setHasMore(false);
							pageNum = -1;
						}
					} else {
						// On an error code the same refresh-or-load-more completion is made, then
						// the code is mapped to a string resource and shown in a dialog.
						if (pageNum == 1) {
							mListView.onRefreshComplete();
						} else {
							mListView.onLoadMoreComplete();
						}
						stopProgressDialog();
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
			if (httpTag.equals("400165")) {// 我的动态列表
				// Passes the raw body to mHandler, so parsing and UI updates happen on the
				// handler's thread rather than in the callback.
				mHandler.sendMessage(mHandler.obtainMessage(400165, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {
	}

	/**
	 * Appends parsed items to mList and never clears it; the handler clears it first for page 1. A
	 * missing required key inside a nested object throws a JSONException to the caller, and items
	 * added before that point stay in the list.
	 */
	public void responseData(JSONObject json, Gson gson) throws Exception {
		if (json.has("result0")) {
			String result0 = json.getString("result0");
			// result0 can hold either an array of items or a single object; the string's first
			// character selects the parse path.
			if (result0.startsWith("[")) {
				JSONArray array = new JSONArray(result0);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					mParam = new MyDontTaiResult0();
					// The flat fields are optional: a missing key leaves that property unset on
					// the item.
					if (obj.has("type")) {
						mParam.setType(obj.getString("type"));
					}
					if (obj.has("userid")) {
						mParam.setUserid(obj.getString("userid"));
					}
					if(obj.has("nickname")){
						mParam.setNickname(obj.getString("nickname"));
					}
					if(obj.has("headimgurl")){
						mParam.setHeadimgurl(obj.getString("headimgurl"));
					}
					if(obj.has("authenticated")){
					mParam.setAuthenticated(obj.getString("authenticated"));
					}
					if(obj.has("articleid")){
						mParam.setArticleid(obj.getString("articleid"));
					}
					if(obj.has("topicid")){
						mParam.setTopicid(obj.getString("topicid"));
					}
					if(obj.has("cid")){
						mParam.setCid(obj.getString("cid"));
					}
					if(obj.has("subuserid")){
						mParam.setSubserid(obj.getString("subuserid"));
					}
					if(obj.has("insertdate")){
						String insertdate = obj.getString("insertdate");
						try {
							// Turns the timestamp into a relative label. Example: inserted 3 hours
							// 25 minutes ago gives days 0 and hours 3, so the label is "3小时前更新".
							// The parse uses the device's default time zone.
							SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							Date insertDate = formatter.parse(insertdate);
							Date nowDate = new Date();
							long diff = nowDate.getTime() - insertDate.getTime();
							long days = diff / (1000 * 60 * 60 * 24);
							long hours = diff / (1000 * 60 * 60);
							long minus = diff / (1000 * 60);
							String dateString;
							// Only the largest nonzero unit is shown, and each value is truncated:
							// 47 hours becomes 1 day.
							if(days>0){
								dateString = days+"天前更新";
							}else if(hours>0){
								dateString = hours+"小时前更新";
							}else{
								dateString = minus+"分钟前更新";
							}
							mParam.setInsertdate(dateString);
						} catch (Exception e) {
							mParam.setInsertdate("");
							e.printStackTrace();
						}
					}
					if (obj.has("article")) {
						JSONObject articleobj =obj.getJSONObject("article");
						ArticleDongTaiReault0 articleParam = new ArticleDongTaiReault0();
						// Inside nested objects every key except shortbody is read with getString,
						// which throws when the key is absent.
						articleParam.setArticleid(articleobj.getString("articleid"));
						articleParam.setTitle(articleobj.getString("title"));
						articleParam.setImgurl(articleobj.getString("imgurl"));
						// shortbody is optional for array items, while the single-object path at
						// 410 requires it and also reads iserial.
						if(articleobj.has("shortbody")){
							articleParam.setShortbody(articleobj.getString("shortbody"));
						}
						mParam.setArticle(articleParam);
					}
					if (obj.has("topic")) {
						JSONObject topicobj =obj.getJSONObject("topic");
						TopicDongtaiReault0 topicParam = new TopicDongtaiReault0();
						topicParam.setTopicid(topicobj.getString("topicid"));
						topicParam.setTitle(topicobj.getString("title"));
						topicParam.setImgurl(topicobj.getString("imgurl"));
						topicParam.setDigest(topicobj.getString("digest"));
						mParam.setTopic(topicParam);
					}
					if (obj.has("subuser")) {
						JSONObject subuserobj =obj.getJSONObject("subuser");
						SubuserDonttaiResult0 subuserParam = new SubuserDonttaiResult0();
						subuserParam.setUserid(subuserobj.getString("userid"));
						subuserParam.setHeadimgurl(subuserobj.getString("headimgurl"));
						subuserParam.setAuthenticated(subuserobj.getString("authenticated"));
						subuserParam.setNickname(subuserobj.getString("nickname"));
						mParam.setSubuser(subuserParam);
					}
					if (obj.has("video")) {
						JSONObject videoobj =obj.getJSONObject("video");
						VideoDongTaiResult0 videoParam = new VideoDongTaiResult0();
						videoParam.setVid(videoobj.getString("vid"));
						videoParam.setTitle(videoobj.getString("title"));
						videoParam.setBigthumbnail(videoobj.getString("bigthumbnail"));
						videoParam.setDuration(videoobj.getString("duration"));
						mParam.setVideo(videoParam);
					}
					// Added only after all nested objects have parsed; an exception above skips
					// this item and the rest of the array.
					mList.add(mParam);
				}
			} else {
				// A non-array result0 is read as one object and yields a single list entry, parsed
				// with the same rules.
				JSONObject obj = json.getJSONObject("result0");
				mParam = new MyDontTaiResult0();
				if (obj.has("type")) {
					mParam.setType(obj.getString("type"));
				}
				if (obj.has("userid")) {
					mParam.setUserid(obj.getString("userid"));
				}
				if(obj.has("nickname")){
					mParam.setNickname(obj.getString("nickname"));
				}
				if(obj.has("headimgurl")){
					mParam.setHeadimgurl(obj.getString("headimgurl"));
				}
				if(obj.has("authenticated")){
					mParam.setAuthenticated(obj.getString("authenticated"));
				}
				if(obj.has("articleid")){
					mParam.setArticleid(obj.getString("articleid"));
				}
				if(obj.has("topicid")){
					mParam.setTopicid(obj.getString("topicid"));
				}
				if(obj.has("cid")){
					mParam.setCid(obj.getString("cid"));
				}
				if(obj.has("subuserid")){
					mParam.setSubserid(obj.getString("subuserid"));
				}
				if(obj.has("insertdate")){
					String insertdate = obj.getString("insertdate");
					try {
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						Date insertDate = formatter.parse(insertdate);
						Date nowDate = new Date();
						long diff = nowDate.getTime() - insertDate.getTime();
						long days = diff / (1000 * 60 * 60 * 24);
						long hours = diff / (1000 * 60 * 60);
						long minus = diff / (1000 * 60);
						String dateString;
						if(days>0){
							dateString = days+"天前更新";
						}else if(hours>0){
							dateString = hours+"小时前更新";
						}else{
							dateString = minus+"分钟前更新";
						}
						mParam.setInsertdate(dateString);
					} catch (Exception e) {
						mParam.setInsertdate("");
					}
				}
				if (obj.has("article")) {
					JSONObject articleobj =obj.getJSONObject("article");
					ArticleDongTaiReault0 articleParam = new ArticleDongTaiReault0();
					articleParam.setArticleid(articleobj.getString("articleid"));
					articleParam.setTitle(articleobj.getString("title"));
					articleParam.setImgurl(articleobj.getString("imgurl"));
					// Unlike the array path, shortbody and iserial are both required here.
					articleParam.setShortbody(articleobj.getString("shortbody"));
					articleParam.setIserial(articleobj.getString("iserial"));
					obj.getString("article");
					mParam.setArticle(articleParam);
				}
				if (obj.has("topic")) {
					JSONObject topicobj =obj.getJSONObject("topic");
					TopicDongtaiReault0 topicParam = new TopicDongtaiReault0();
					topicParam.setTopicid(topicobj.getString("topicid"));
					topicParam.setTitle(topicobj.getString("title"));
					topicParam.setImgurl(topicobj.getString("imgurl"));
					topicParam.setDigest(topicobj.getString("digest"));
					mParam.setTopic(topicParam);
				}
				if (obj.has("subuser")) {
					JSONObject subuserobj =obj.getJSONObject("subuser");
					SubuserDonttaiResult0 subuserParam = new SubuserDonttaiResult0();
					subuserParam.setUserid(subuserobj.getString("userid"));
					subuserParam.setHeadimgurl(subuserobj.getString("headimgurl"));
					subuserParam.setAuthenticated(subuserobj.getString("authenticated"));
					subuserParam.setNickname(subuserobj.getString("nickname"));
					mParam.setSubuser(subuserParam);
				}
				if (obj.has("video")) {
					new ArrayList<VideoDongTaiResult0>();
					JSONObject videoobj =obj.getJSONObject("video");
					VideoDongTaiResult0 videoParam = new VideoDongTaiResult0();
					videoParam.setVid(videoobj.getString("vid"));
					videoParam.setTitle(videoobj.getString("title"));
					videoParam.setBigthumbnail(videoobj.getString("bigthumbnail"));
					videoParam.setDuration(videoobj.getString("duration"));
					mParam.setVideo(videoParam);
				}
				mList.add(mParam);
			}
		}
	}
}
