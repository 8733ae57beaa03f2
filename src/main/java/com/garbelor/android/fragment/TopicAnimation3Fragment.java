/*
 * Shows one topic: up to two provider avatars, a favourite toggle, a paged article list and a
 * share menu. onCreateView finds the topic id, sets up the views, then sends the provider and
 * basic-info requests and asks for page 1 of articles. onSuccess and onFailure pass the raw reply
 * text to mHandler, keyed by request tag. The handler parses the JSON and updates the views and
 * the shared state: mList, pageNum, providerList and basicInfo. The favourite and avatar taps rely
 * on basicInfo and providerList, which only earlier replies fill. The share popup sends the user
 * to WeChat, Weibo or SMS.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.TopicAnim3Adapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.TopicIDParam;
import com.garbelor.json.request.TopicListParam;
import com.garbelor.json.response.TopicBasicInfoRsult0;
import com.garbelor.json.response.TopicProviderResult0;
import com.garbelor.json.response.TopicRelevanceArticleResult0;
import com.garbelor.uitls.AccessTokenKeeper;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.exception.WeiboShareException;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicAnimation3Fragment extends Fragment implements View.OnClickListener,
		HttpResponseCallBack {
	private IWXAPI api;
	/**
	 * doWeixinFriendsInvite maps WX_SCENE_TIMELINE to the WeChat timeline; any other value, this
	 * one included, goes to a single chat.
	 */
	private static final int WX_SCENE_SESSION  = 0;//微信好友
	private static final int WX_SCENE_TIMELINE = 1;//微信朋友圈

	private View view;
	private GlobalProgressDialog progressDialog = null;
	private PullRefreshAndLoadMoreListView mListView;
	private TopicAnim3Adapter mAdapter;
	private List<TopicRelevanceArticleResult0> mList;
	private ImageView topic_anim3_head1, topic_anima3_iamge2;
	private TextView topic_ainim3_name1, topic_ainim3_name2, tipic_anim3_type1,
			tipic_anim3_type2;
	private ImageView xuanfu_back_image, xuanfu_shoucang, xuanfu_fenxiang;

	private RelativeLayout xuanfu_layout;

	/**
	 * Set from the "PageCount" field of each article reply and compared with mPageSize * pageNum
	 * to decide whether another page exists.
	 */
	private int mPageCount = 0;
	/**
	 * Next article page to request. A refresh sets it to 1, each full page advances it, and -1
	 * means nothing is left, so refreshData(true) stops at once.
	 */
	private int pageNum = 1;
	private int mPageSize = 20;// 每页显示条数

	/**
	 * Kept in a field so itemsOnClick can dismiss the popup before acting on the chosen item.
	 */
	private MovieSheareWindow movie;
	
    /**
     * Sent as the webpage URL of every WeChat share.
     */
    private String shareUrl = "http://t.cn/RLBpSb6";

	private static final int HANDLER_GET_USER_BASIC_INFO = 2;

	/**
	 * Created again and registered on each Weibo share.
	 */
	private IWeiboShareAPI mWeiboShareAPI;
	
	/**
	 * Comes from the constructor or from the hosting intent, and is sent with every request this
	 * fragment makes.
	 */
	private String topicid;
	/**
	 * Filled by the provider reply; entries 0 and 1 back the taps on the first and second avatar.
	 */
	private List<TopicProviderResult0> providerList;
	/**
	 * Filled by the basic-info reply. Its ifav value picks the favourite icon and which request a
	 * tap sends; the favourite replies update it so the next tap does the opposite.
	 */
	private TopicBasicInfoRsult0 basicInfo;

	/**
	 * Runs on the thread that created the fragment. Each case number matches the httpTag that
	 * onSuccess forwards, so the view work here happens off the HTTP callback. Messages sent with
	 * what -1 report a failed request.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 收藏
			case 420166:
				// The Error value must be the string "0"; equals against a number is false, so a
				// numeric 0 would not count as success here.
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						Toast.makeText(getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
						xuanfu_shoucang
								.setBackgroundResource(R.drawable.yi_shoucang_3);
						// Setting ifav to "1" makes the next tap on the favourite button send the
						// cancel request.
						basicInfo.setIfav("1");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// 取消收藏
			case 420167:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						Toast.makeText(getActivity(), "取消收藏成功", Toast.LENGTH_SHORT).show();
						xuanfu_shoucang
								.setBackgroundResource(R.drawable.xuanfu_shoucang_3);
						// Setting ifav back to "0" makes the next tap favourite the topic again.
						basicInfo.setIfav("0");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// 话题提供者头像
			case 420163:
				// result0 may be an array or a single object. For an array, Gson fills
				// providerList and the same text is parsed again as a JSONArray to fill the two
				// display slots; entries past index 1 are stored but never shown. A single object
				// is appended to providerList and fills only the first slot.
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						if (json.has("result0")) {
							Gson g = new Gson();
							String result0 = json.getString("result0");
							if (result0.startsWith("[")) {// 是jsonArray数组
								providerList = g
										.fromJson(
												result0,
												new TypeToken<List<TopicProviderResult0>>() {
												}.getType());
								JSONArray array = new JSONArray(result0);
								for (int i = 0; i < array.length(); i++) {
									JSONObject obj = array.getJSONObject(i);
									if (i == 0) {
										// Each view becomes visible only when its key is present,
										// so a missing key leaves it GONE as initViews set it.
										if (obj.has("headimgurl")
												&& obj.getString("headimgurl") != null) {
											ImageTool
													.setCircleDownloadImage(
															getActivity(),
															obj.getString("headimgurl"),
															topic_anim3_head1);
											topic_anim3_head1
													.setVisibility(View.VISIBLE);
										}
										if (obj.has("type")) {
											tipic_anim3_type1.setText(obj
													.getString("type"));
											tipic_anim3_type1
													.setVisibility(View.VISIBLE);
										}
										if (obj.has("nickname")) {
											topic_ainim3_name1.setText(obj
													.getString("nickname"));
											topic_ainim3_name1
													.setVisibility(View.VISIBLE);
										}
									}
									// The second avatar is shown only on this array path, where
									// providerList holds at least two entries, so its tap can
									// safely read index 1.
									if (i == 1) {
										if (obj.has("headimgurl")
												&& obj.getString("headimgurl") != null) {
											ImageTool
													.setCircleDownloadImage(
															getActivity(),
															obj.getString("headimgurl"),
															topic_anima3_iamge2);
											topic_anima3_iamge2
													.setVisibility(View.VISIBLE);

										}
										if (obj.has("type")) {
											tipic_anim3_type2.setText(obj
													.getString("type"));
											tipic_anim3_type2
													.setVisibility(View.VISIBLE);
										}
										if (obj.has("nickname")) {
											topic_ainim3_name2.setText(obj
													.getString("nickname"));
											topic_ainim3_name2
													.setVisibility(View.VISIBLE);
										}
									}
								}

							} else {
								TopicProviderResult0 providerParam = new TopicProviderResult0();
								providerParam = g
										.fromJson(result0,
												TopicProviderResult0.class);
								// Here the list is appended to rather than replaced, so repeated
								// single-object replies add up.
								if (providerList == null) {
									providerList = new ArrayList<TopicProviderResult0>();
								}
								providerList.add(providerParam);
								JSONObject obj = json.getJSONObject("result0");
								if (obj.has("headimgurl")
										&& obj.getString("headimgurl") != null) {
									ImageTool.setCircleDownloadImage(
											getActivity(),
											obj.getString("headimgurl"),
											topic_anim3_head1);
									topic_anim3_head1
											.setVisibility(View.VISIBLE);
								}
								if (obj.has("type")) {
									tipic_anim3_type1.setText(obj
											.getString("type"));
									tipic_anim3_type1
											.setVisibility(View.VISIBLE);
								}
								if (obj.has("nickname")) {
									topic_ainim3_name1.setText(obj
											.getString("nickname"));
									topic_ainim3_name1
											.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// 话题用户基本资料
			case 420162:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						if (json.has("result0")) {
							Gson g = new Gson();
							String result0 = json.getString("result0");
							basicInfo = g.fromJson(result0,
									TopicBasicInfoRsult0.class);
							String ifav = basicInfo.getIfav();
							// ifav is trimmed, then "0" shows the unfavourited icon and any other
							// value the favourited one; a null ifav leaves the icon unchanged.
							if (ifav != null) {
								ifav = ifav.trim();
								if ("0".equals(ifav)) {
									xuanfu_shoucang
											.setBackgroundResource(R.drawable.xuanfu_shoucang_3);
								} else {
									xuanfu_shoucang
											.setBackgroundResource(R.drawable.yi_shoucang_3);
								}
							}

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// 根据话题显示文章结果
			case 420164:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						// pageNum still holds the page just received, so 1 means a refresh that
						// replaces the list and any other value means a load-more that appends.
						// The increment below must stay after this test.
						if (pageNum == 1) {
							mList.clear();
							if (json.has("result0")) {
								Gson g = new Gson();
								String result0 = json.getString("result0");
								if (result0.startsWith("[")) {
									// For an array this replaces mList with a new object, which is
									// why the adapter is handed the list again through setData
									// below.
									mList = g
											.fromJson(
													result0,
													new TypeToken<List<TopicRelevanceArticleResult0>>() {
													}.getType());
								} else {
									TopicRelevanceArticleResult0 tParam = new TopicRelevanceArticleResult0();
									tParam = g
											.fromJson(
													result0,
													TopicRelevanceArticleResult0.class);
									mList.add(tParam);
								}
							}
							mListView.onRefreshComplete();
						} else {
							if (json.has("result0")) {
								Gson g = new Gson();
								String result0 = json.getString("result0");
								if (result0.startsWith("[")) {
									mList.addAll((List<TopicRelevanceArticleResult0>) g
											.fromJson(
													result0,
													new TypeToken<List<TopicRelevanceArticleResult0>>() {
													}.getType()));
								} else {
									TopicRelevanceArticleResult0 tParam = new TopicRelevanceArticleResult0();
									tParam = g
											.fromJson(
													result0,
													TopicRelevanceArticleResult0.class);
									mList.add(tParam);
								}
							}
							mListView.onLoadMoreComplete();
						}
						stopProgressDialog();
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
						// A missing or non-numeric PageCount throws into the catch after the
						// adapter has already been updated, leaving pageNum unchanged and hasMore
						// at its old value.
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						if (mList.size() > 0) {
							// Example with mPageSize 20 and PageCount 45: page 1 gives 20 <= 45,
							// so pageNum becomes 2; page 2 gives 40 <= 45, so 3; page 3 gives 60 >
							// 45, so loading stops and pageNum is -1. With PageCount 40, page 2
							// still passes (40 <= 40) and a third page is requested.
							if (mPageSize * pageNum <= mPageCount) {
								pageNum++;
								mListView.setHasMore(true);
							} else {
								mListView.setHasMore(false);
								pageNum = -1;
							}
						} else {
							// An empty page also ends paging, whatever PageCount says.
							mListView.setHasMore(false);
							pageNum = -1;
						}
					} else {
						// On a server error code, the code is mapped to a message resource for a
						// dialog, and the pull or load animation still ends so the list does not
						// stay busy.
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
						if (pageNum == 1) {
							mListView.onRefreshComplete();
						} else {
							mListView.onLoadMoreComplete();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// msg.obj is a string resource id. arg1 is 420164 only for failed article requests
			// (set in onFailure), so only those end the list animation; the message from
			// onSuccess's catch has arg1 0.
			case -1:
				// The screen may have been left before the failure came.
				if (!isAdded()) {
					break;
				}
				if (msg.arg1 == 420164) {
					if (pageNum == 1) {
						mListView.onRefreshComplete();
					} else {
						mListView.onLoadMoreComplete();
					}
				}
				Toast.makeText(getActivity(), (Integer) msg.obj, Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * With the id given here, onCreateView skips the intent lookup.
	 */
	public TopicAnimation3Fragment(String id) {
		topicid = id;
	}

	/** For FragmentHelper: the topic id then comes in the hosting intent's "topicid" extra. */
	public TopicAnimation3Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the view is kept in a field because onClick looks up
		// xuanfu_layout through it.
		view = inflater.inflate(R.layout.topic_animation_fragment3, null);
		if (topicid == null) {
			topicid = getActivity().getIntent().getStringExtra("topicid");
		}
		// initViews must run first, because the handler cases write to the views and to mList,
		// which it creates. refreshData(false) resets pageNum to 1 before the first request.
		initViews();
		initData();
		refreshData(false);
		return view;
	}

	/**
	 * One TopicIDParam carries the topic id for both the provider request and the basic-info
	 * request; their replies come back through onSuccess.
	 */
	private void initData() {
		TopicIDParam tParam = new TopicIDParam();
		tParam.setTopicid(topicid);
		HttpMethod.GetTopicProvider(getActivity(), this, tParam);
		tParam.setTopicid(topicid);
		HttpMethod.GetTopicBasicInfo(getActivity(), this, tParam);
	}

	/**
	 * Binds the views, hides the provider views until a provider reply reveals them, and wires
	 * clicks, scrolling and paging.
	 */
	private void initViews() {
		mList = new ArrayList<TopicRelevanceArticleResult0>();
		mListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.topic_anim3_list);
		topic_anim3_head1 = (ImageView) view
				.findViewById(R.id.topic_anim3_head1);
		topic_anima3_iamge2 = (ImageView) view
				.findViewById(R.id.topic_anima3_iamge2);

		topic_ainim3_name1 = (TextView) view
				.findViewById(R.id.topic_ainim3_name1);
		topic_ainim3_name2 = (TextView) view
				.findViewById(R.id.topic_ainim3_name2);
		tipic_anim3_type1 = (TextView) view.findViewById(R.id.tipic_anim3_type1);
		tipic_anim3_type2 = (TextView) view.findViewById(R.id.tipic_anim3_type2);
		topic_anim3_head1.setVisibility(View.GONE);
		topic_anima3_iamge2.setVisibility(View.GONE);
		topic_ainim3_name1.setVisibility(View.GONE);
		topic_ainim3_name2.setVisibility(View.GONE);
		tipic_anim3_type1.setVisibility(View.GONE);
		tipic_anim3_type2.setVisibility(View.GONE);
		xuanfu_back_image = (ImageView) view
				.findViewById(R.id.xuanfu_back_image);
		xuanfu_shoucang = (ImageView) view.findViewById(R.id.xuanfu_shoucang);
		xuanfu_fenxiang = (ImageView) view.findViewById(R.id.xuanfu_fenxiang);
		xuanfu_layout = (RelativeLayout) view.findViewById(R.id.xuanfu_layout);

		xuanfu_back_image.setOnClickListener(this);
		xuanfu_shoucang.setOnClickListener(this);
		xuanfu_fenxiang.setOnClickListener(this);
		topic_anim3_head1.setOnClickListener(this);
		topic_anima3_iamge2.setOnClickListener(this);
		// The floating button bar hides while the list is touched or flinging and comes back once
		// scrolling is idle.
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
		// Pull-to-refresh starts again from page 1; load-more asks for the current pageNum, or
		// ends at once when it is -1.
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

		// The adapter starts with the empty mList; later pages arrive through setData in the
		// handler.
		mAdapter = new TopicAnim3Adapter(getActivity(), mList);
		mListView.setAdapter(mAdapter);

	}

	@Override
	public void onClick(View v) {
		// Built for every click, though only the favourite branch sends it.
		TopicIDParam idParam = new TopicIDParam();
		idParam.setTopicid(topicid);
		switch (v.getId()) {
		case R.id.xuanfu_back_image:
			getActivity().finish();
			break;

		case R.id.xuanfu_shoucang:
			// basicInfo is set only by the basic-info response. Before that arrives, this tap
			// sends nothing.
			String ifav = basicInfo != null ? basicInfo.getIfav() : null;
			if (ifav != null) {
				ifav = ifav.trim();
				if ("0".equals(ifav)) {
					// 收藏话题
					HttpMethod.ShouCangTopic(getActivity(), this, idParam);
				} else {
					// 取消收藏话题
					HttpMethod.cancelShouCangTopic(getActivity(), this,
							idParam);
				}
			}
			break;
		case R.id.topic_anim3_head1:
			// The first avatar becomes visible only after a provider reply has put at least one
			// entry in providerList, and a GONE view takes no taps.
			TopicProviderResult0 tParam = providerList.get(0);
			String userid = tParam.getUserid();
			Intent intent = FragmentHelper.getFragmentIntent(getActivity(),
					"OtherUserFragment", OtherUserFragment.class.getName(), null, 0, 0,
					BaseActivity.class);
			intent.putExtra("userid", userid);
			getActivity().startActivity(intent);
			break;
		case R.id.topic_anima3_iamge2:
			TopicProviderResult0 tParam2 = providerList.get(1);
			String userid2 = tParam2.getUserid();
			Intent intent2 = FragmentHelper.getFragmentIntent(getActivity(),
					"OtherUserFragment", OtherUserFragment.class.getName(), null, 0, 0,
					BaseActivity.class);
			intent2.putExtra("userid", userid2);
			getActivity().startActivity(intent2);
			break;
		case R.id.xuanfu_fenxiang:
			// Builds a new share popup on every tap and anchors it at the bottom centre of the
			// floating bar.
			movie = new MovieSheareWindow(getActivity(), itemsOnClick);
			movie.showAtLocation((View) view.findViewById(R.id.xuanfu_layout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}

	}

	/**
	 * Sends the article request. pageId is the current pageNum and pageNumber is the page size,
	 * 20.
	 */
	private void refreshData(boolean isLoadMore) {
		if (isLoadMore) {
			// Once paging has ended, load-more only stops the footer animation and sends nothing.
			if (pageNum == -1) {
				mListView.onLoadMoreComplete();
				return;
			}
		} else {
			pageNum = 1;
		}
		TopicListParam mParam = new TopicListParam();
		mParam.setTopicid(topicid);
		mParam.setPageId(String.valueOf(pageNum));
		mParam.setPageNumber(String.valueOf(mPageSize));
		HttpMethod.getTopicRelevanceArticle(getActivity(), this, mParam,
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
		try {
			// 话题提供者头像接口返回值
			if (httpTag.equals("420163")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						420163, 0, 0, result));
			} else if (httpTag.equals("420164")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						420164, 0, 0,
						result));
			} else if (httpTag.equals("420162")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						420162, 0, 0, result));
			} else if (httpTag.equals("420166")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						420166, 0, 0, result));
			} else if (httpTag.equals("420167")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						420167, 0, 0, result));
			}
		} catch (Exception e) {
			// A failure here, such as a null httpTag, reaches the -1 case with arg1 0, so the list
			// animation is left as it is.
			e.printStackTrace();
			// The handler's -1 case shows this message, as it does the one from onFailure.
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Tagging article failures with 420164 in arg1 lets the handler tell which list animation,
		// if any, to end.
		mHandler.sendMessage(mHandler.obtainMessage(-1,
				"420164".equals(httpTag) ? 420164 : 0, 0,
				R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {

	}
	
    private void doSmsInvite() {
        // Opens an SMS composer with no recipient and no body.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        getActivity().startActivity(sendIntent);
    }
	
	private void doSinaWeiBoShard() {
		// The share API is created and registered each time this runs, before the request is
		// built.
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(getActivity(), "YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();
		try {
			WeiboMessage weiboMessage = new WeiboMessage();
			TextObject textObject = new TextObject();
			weiboMessage.mediaObject = textObject;
			
			SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.message = weiboMessage;
			
			AuthInfo authInfo = new AuthInfo(getActivity(), "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
	        // The token comes from AccessTokenKeeper when one is saved; otherwise an empty token
	        // is passed.
	        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getActivity());
	        String token = "";
	        if (accessToken != null) {
	            token = accessToken.getToken();
	        }
			mWeiboShareAPI.sendRequest(getActivity(), request, authInfo, token, new WeiboAuthListener() {
				
				@Override
				public void onWeiboException(WeiboException arg0) {
				}
				
				@Override
				public void onComplete(Bundle bundle) {
					// A token returned by a successful authorisation is saved, so the next share
					// can read it back.
					Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
					AccessTokenKeeper.writeAccessToken(getActivity(), newToken);
				}
				
				@Override
				public void onCancel() {
				}
			});
		} catch (WeiboShareException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shares shareUrl as a webpage, either to a single chat or to the timeline, depending on
	 * sceneType.
	 */
	private void doWeixinFriendsInvite(final int sceneType) {
		api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		//初始化一个WXWebpageObject对象
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;
		//用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		//构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage"); //transaction字段用于唯一标识一个请求
		req.message     = msg;
		req.scene       = sceneType == WX_SCENE_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		//调用api接口发送数据到微信
		api.sendReq(req);
	}

	/**
	 * Returns the type followed by the current time in milliseconds, or just the milliseconds when
	 * type is null, giving a per-request transaction id.
	 */
	private String buildTransaction(final String type) {
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	/**
	 * Handles the share popup's items: the popup is dismissed first, then zhichi_weixin goes to a
	 * WeChat chat, zhichi_friend to the timeline, zhichi_weibo to Weibo and chizhi_xinxi to SMS.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			movie.dismiss();
			int id = v.getId();
			switch (id) {
			case R.id.zhichi_weixin:
				doWeixinFriendsInvite(WX_SCENE_SESSION);
				break;
			case R.id.zhichi_friend:
				doWeixinFriendsInvite(WX_SCENE_TIMELINE);
				break;
			case R.id.zhichi_weibo:
				doSinaWeiBoShard();
				break;
			case R.id.chizhi_xinxi:
				doSmsInvite();
				break;
			default:
				break;
			}
		}
	};
}
