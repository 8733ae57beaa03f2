/*
 * Displays one topic passed in through the intent: its title, HTML body, cover image, source
 * avatars, hot comments, related articles, and a floating bar for back, favorite and share.
 * onCreate reads topicBasicInfo and, when it has a topic id, fires several HTTP requests with this
 * activity as the callback. onSuccess forwards each raw response to mHandler, using the string tag
 * as the message code, and the handler parses it and updates views, adapters and the shared fields
 * video, player, providerList and shareUrl. Later clicks read that shared state: the cover plays
 * the video in a fragment or a web player depending on player, and the share targets send whatever
 * shareUrl holds at that moment. JsInteration lets the HTML body report its image list and open an
 * image pager.
 */
package com.garbelor.android.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.SlidingMenu.NoScrollListView;
import com.garbelor.SlidingMenu.ScrollViewContainer;
import com.garbelor.adapter.TopicAnim2Adapter;
import com.garbelor.adapter.TopicAnim3Adapter;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.MovieSheareWindow;
import com.garbelor.android.fragment.OtherUserFragment;
import com.garbelor.android.fragment.PlayerTopicFragment;
import com.garbelor.android.fragment.TopicAnimationFragment4;
import com.garbelor.common.Config;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.TopicIDParam;
import com.garbelor.json.request.TopicListParam;
import com.garbelor.json.request.VidParam;
import com.garbelor.json.response.HotCommentListResult0;
import com.garbelor.json.response.TopicBasicInfoRsult0;
import com.garbelor.json.response.TopicProviderResult0;
import com.garbelor.json.response.TopicRelevanceArticleResult0;
import com.garbelor.json.response.Video;
import com.garbelor.uitls.AccessTokenKeeper;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Md5;
import com.garbelor.uitls.ScrollCallBack;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.RichTextView;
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

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicAnimationActivity extends FragmentActivity implements OnClickListener, HttpResponseCallBack {
	private static final int HANDLER_GET_USER_BASIC_INFO = 2;
	/**
	 * Message code posted by the scroll callback to show the floating bar again; it must not
	 * collide with any response tag that mHandler also uses as a message code.
	 */
	private static final int SCROLL_FX = 0xFF;// 滚动显示悬浮栏
	private GlobalProgressDialog progressDialog = null;
	private TopicAnim3Adapter topicAnim3Adapter;
	private TopicAnim2Adapter topicAnim2Adapter;
	private int mPageCount = 0;
	/**
	 * The related-article request always asks for page 1 with 20 items per page; both values are
	 * sent as strings.
	 */
	private int pageNum = 1;
	private int mPageSize = 20;
	private IWXAPI api;
	/**
	 * Local scene codes passed to doWeixinFriendsInvite; they are mapped to the SDK's own scene
	 * constants only when the request is built.
	 */
	private static final int WX_SCENE_SESSION = 0;
	private static final int WX_SCENE_TIMELINE = 1;
	private ImageView topic_anim2_image, topic_anim2_bicycle, topic_anim2_image2, topic_anim3_head1, topic_anima3_iamge2;
	private List<HotCommentListResult0> topicAnim2List;
	private List<TopicRelevanceArticleResult0> topicAnim3List;
	private List<TopicProviderResult0> providerList;
	private RichTextView topic_content2;
	private TextView topic_title2, topic_ainim3_name1, topic_ainim3_name2, tipic_anim3_type1, tipic_anim3_type2;
	private NoScrollListView topic_anim2_list, topic_anim3_list;
	private ScrollViewContainer topic_scroll;
	private RelativeLayout xuanfu_layout;
	private FragmentManager mFragmentManager;
	/**
	 * player stays empty until the video detail response sets it, and its emptiness decides
	 * whether the cover plays in an embedded fragment or in WebPlayerActivity.
	 */
	private String videoid = "", player = "";
	/**
	 * The initial value doubles as a marker: while shareUrl still equals it, a share click
	 * requests a short link, and the handler replaces it once that link arrives.
	 */
	private String shareUrl = "http://share.example/topic";
	private ImageView xuanfu_back_image, xuanfu_shoucang, xuanfu_fenxiang;
	private TopicBasicInfoRsult0 topicBasicInfo;
	private Video video;
	/**
	 * Holds the popup opened by the share button so that itemsOnClick can dismiss it before
	 * running the chosen share action.
	 */
	private MovieSheareWindow movie;
	private IWeiboShareAPI mWeiboShareAPI;// 微博
	/**
	 * Filled by JsInteration.getAllimg from the page script; it stays an empty array until then,
	 * so showImage would open the pager with no URLs.
	 */
	private String[] allimgs = new String[0];
	private float scaleWidth;
	private float scaleHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.topic_animation_fragment);
		// Later code dereferences topicBasicInfo without a null check, so this activity requires a
		// serializable "topicBasicInfo" extra.
		topicBasicInfo = (TopicBasicInfoRsult0) getIntent().getSerializableExtra("topicBasicInfo");
		// initViews must run first because initData writes into the views, adapters and lists that
		// initViews creates.
		initViews();
		initData();

		super.onCreate(savedInstanceState);
	}

	private void initData() {

		TopicIDParam tParam = new TopicIDParam();
		// All four requests below are sent only when a topic id exists, and each reports back
		// through onSuccess/onFailure on this activity.
		if (topicBasicInfo.getTopicid() != null) {
			tParam.setTopicid(topicBasicInfo.getTopicid());
			// 请求话题下评论
			HttpMethod.getTopicHotCommentList(TopicAnimationActivity.this, TopicAnimationActivity.this, tParam);
			
			// 获取话题下话题来源
			HttpMethod.GetTopicProvider(TopicAnimationActivity.this, TopicAnimationActivity.this, tParam);
			
			// 获取话题关联文章列表
			TopicListParam mParam = new TopicListParam();
			mParam.setTopicid(topicBasicInfo.getTopicid());
			mParam.setPageId(pageNum + "");
			mParam.setPageNumber(mPageSize + "");
			// Related articles are requested with the page values from the fields; the handler
			// either replaces the article list or appends a single result to it.
			HttpMethod.getTopicRelevanceArticle(TopicAnimationActivity.this, TopicAnimationActivity.this, mParam, progressDialog);

			// 获取视频详情
			VidParam vParam = new VidParam();
			vParam.setVid(topicBasicInfo.getVid());
			// The video detail response fills video and player, which the cover click needs before
			// it can start playback.
			HttpMethod.getVideoDetailInfo(TopicAnimationActivity.this, this, vParam, null);
		}
		// A big thumbnail takes priority. Otherwise a cartoon link is shown with its own click
		// handler, and when both are null the image views keep their layout visibility.
		if (topicBasicInfo.getBigthumbnail() != null) {
			ImageTool.setDownloadImage(TopicAnimationActivity.this, topicBasicInfo.getBigthumbnail(), topic_anim2_image);
			topic_anim2_image.setVisibility(View.VISIBLE);
			topic_anim2_image2.setVisibility(View.VISIBLE);
		} else if (topicBasicInfo.getCartoonid() != null) {
			if (topicBasicInfo.getCartoonlink() != null) {
				ImageTool.setDownloadImage(TopicAnimationActivity.this, topicBasicInfo.getCartoonlink(), topic_anim2_image);
				topic_anim2_image.setVisibility(View.VISIBLE);
				// Because initData runs after initViews, this listener replaces the one set there,
				// so a cartoon cover opens the image pager with that single picture instead of
				// playing a video.
				topic_anim2_image.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						Intent i = new Intent(getApplicationContext(), ImagePagerActivity.class);
						String[] imgs = new String[] { topicBasicInfo.getCartoonlink() };
						i.putExtra("image_urls", imgs);
						i.putExtra("image_index", 0);
						startActivity(i);
					}
				});
			} else {
				// A cartoon id without a link hides both cover views.
				topic_anim2_image.setVisibility(View.GONE);
				topic_anim2_image2.setVisibility(View.GONE);
			}
		}
		topic_title2.setText(topicBasicInfo.getTitle());

		// The trimmed value "0" marks the topic as not favorited, and any other value marks it as
		// favorited. A null value leaves the icon at its layout default, and onClick then ignores
		// the favorite button.
		String ifav = topicBasicInfo.getIfav();
		if (ifav != null) {
			ifav = ifav.trim();
			if ("0".equals(ifav))
				xuanfu_shoucang.setBackgroundResource(R.drawable.xuanfu_shoucang_3);
			else
				xuanfu_shoucang.setBackgroundResource(R.drawable.yi_shoucang_3);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initViews() {
		topicAnim2List = new ArrayList<HotCommentListResult0>();
		topicAnim3List = new ArrayList<TopicRelevanceArticleResult0>();
		providerList = new ArrayList<TopicProviderResult0>();
		topic_content2 = (RichTextView) findViewById(R.id.topic_content2);
		// Exposes JsInteration to page scripts under the name "Android", so the body's script can
		// call Android.getAllimg and Android.showImage.
		topic_content2.addJavascriptInterface(new JsInteration(), "Android");
		// The body is set only after the view's initial load. It is URL-decoded as UTF-8, so
		// "a%20b+c" becomes "a b c"; if decoding fails the exception is printed and the content
		// stays empty.
		topic_content2.setOnInitialLoadListener(new RichTextView.AfterInitialLoadListener() {

			@Override
			public void onAfterInitialLoad(boolean isReady) {
				String body = topicBasicInfo.getBody();
				try {
					String b2 = URLDecoder.decode(body, "UTF-8");
					topic_content2.setHtml(b2);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		});
		topic_anim2_image = (ImageView) findViewById(R.id.topic_anim2_image);
		topic_title2 = (TextView) findViewById(R.id.topic_title2);
		topic_anim2_bicycle = (ImageView) findViewById(R.id.topic_anim2_bicycle);
		topic_anim2_bicycle.setOnClickListener(this);
		topic_anim3_head1 = (ImageView) findViewById(R.id.topic_anim3_head1);
		topic_anima3_iamge2 = (ImageView) findViewById(R.id.topic_anima3_iamge2);
		topic_ainim3_name1 = (TextView) findViewById(R.id.topic_ainim3_name1);
		topic_ainim3_name2 = (TextView) findViewById(R.id.topic_ainim3_name2);
		tipic_anim3_type1 = (TextView) findViewById(R.id.tipic_anim3_type1);
		tipic_anim3_type2 = (TextView) findViewById(R.id.tipic_anim3_type2);

		topic_anim2_list = (NoScrollListView) findViewById(R.id.topic_anim2_list);
		topic_anim3_list = (NoScrollListView) findViewById(R.id.topic_anim3_list);

		topic_anim2_image2 = (ImageView) findViewById(R.id.topic_anim2_image2);

		topic_scroll = (ScrollViewContainer) findViewById(R.id.topic_scroll);
		// The source avatars, names and types start hidden, and the provider response makes
		// visible only the slots it fills.
		topic_anim3_head1.setVisibility(View.GONE);
		topic_anima3_iamge2.setVisibility(View.GONE);
		topic_ainim3_name1.setVisibility(View.GONE);
		topic_ainim3_name2.setVisibility(View.GONE);
		tipic_anim3_type1.setVisibility(View.GONE);
		tipic_anim3_type2.setVisibility(View.GONE);

		xuanfu_back_image = (ImageView) findViewById(R.id.xuanfu_back_image);
		xuanfu_shoucang = (ImageView) findViewById(R.id.xuanfu_shoucang);
		xuanfu_fenxiang = (ImageView) findViewById(R.id.xuanfu_fenxiang);
		xuanfu_layout = (RelativeLayout) findViewById(R.id.xuanfu_layout);

		xuanfu_back_image.setOnClickListener(this);
		xuanfu_shoucang.setOnClickListener(this);
		xuanfu_fenxiang.setOnClickListener(this);
		topic_anim2_bicycle.setOnClickListener(this);
		topic_anim2_image.setOnClickListener(this);

		// 反馈上下滚动状态
		topic_scroll.setOnScrollsLisener(new ScrollCallBack() {

			@Override
			public void onScroll(boolean iMoveUp) {
				if (iMoveUp) {
					xuanfu_layout.setVisibility(View.GONE);
				} else {
					mHandler.sendMessage(mHandler.obtainMessage(SCROLL_FX));
				}
			}
		});
		// Both adapters start on empty lists; the handler later passes replacement or appended
		// lists through setData.
		topicAnim2Adapter = new TopicAnim2Adapter(this, topicAnim2List);
		topic_anim2_list.setAdapter(topicAnim2Adapter);
		topicAnim3Adapter = new TopicAnim3Adapter(this, topicAnim3List);
		topic_anim3_list.setAdapter(topicAnim3Adapter);
	}

	/**
	 * 监听返回按钮 (当用户按下反馈键时 )
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back is handled, not key repeats. It opens MainActivity and
		// consumes the event without finishing this activity; every other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 退回到首页
			Intent intent = new Intent(TopicAnimationActivity.this, MainActivity.class);
			startActivity(intent);
			return true;
		}

		return false;
	}

	@Override
	public void onClick(View v) {

		// An empty client id counts as not logged in, which makes the favorite and share buttons
		// show the login dialog instead.
		String clientid = Shared.getInstance(TopicAnimationActivity.this).getString("client_id", "");
		TopicIDParam idParam = new TopicIDParam();
		// Built on every click because both the favorite request and the share-link request need
		// the topic id.
		idParam.setTopicid(topicBasicInfo.getTopicid());

		switch (v.getId()) {
		case R.id.xuanfu_back_image:
			finish();
			break;
		case R.id.xuanfu_shoucang:
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(TopicAnimationActivity.this, "您还未登录", "现在登录吗");
				return;
			}
			String ifav = topicBasicInfo.getIfav();
			if (ifav != null) {
				ifav = ifav.trim();
				// Sends a favorite request when ifav is "0" and a cancel request otherwise. The
				// icon and ifav change only when the matching success response reaches the
				// handler.
				if ("0".equals(ifav))
					HttpMethod.ShouCangTopic(TopicAnimationActivity.this, TopicAnimationActivity.this, idParam);
				else
					HttpMethod.cancelShouCangTopic(TopicAnimationActivity.this, TopicAnimationActivity.this, idParam);
			}
			break;
		case R.id.topic_anim2_image:
			// The view record is sent before either playback path is chosen.
			saveVideoRecord();
			// With no player string, an embedded PlayerTopicFragment is placed into
			// topic_manition_layout, and it receives the floating bar and the container frame.
			// This happens only once the video detail has arrived with a video id; otherwise the
			// click just sends the record.
			if (player == null || "".equals(player)) {
				List<View> otherViews = new ArrayList<View>();
				otherViews.add(xuanfu_layout);
				FrameLayout frameLayout = (FrameLayout) findViewById(R.id.topic_manition_layout);
				PlayerTopicFragment fragment = new PlayerTopicFragment(otherViews, frameLayout);
				Bundle bundle = new Bundle();
				if (video != null && video.getVideoid() != null) {
					bundle.putString("videoid", video.getVideoid());
					bundle.putString("vid", topicBasicInfo.getVid());
					fragment.setArguments(bundle);
					changFragment(fragment);
				}
			} else {
				// A non-empty player string is handed, with the topic title, to WebPlayerActivity
				// instead.
				Intent i = new Intent(TopicAnimationActivity.this, WebPlayerActivity.class);
				i.putExtra("player", player);
				i.putExtra("title", topicBasicInfo.getTitle());
				startActivity(i);
			}
			break;
		case R.id.topic_anim2_bicycle:

			// Passes the whole topic as the serializable "mParam" extra to
			// TopicAnimationFragment4, which is hosted in BaseActivity.
			if (topicBasicInfo != null) {
				Intent intent = FragmentHelper.getFragmentIntent(TopicAnimationActivity.this, "TopicAnimationFragment4", TopicAnimationFragment4.class.getName(), null,
						0, 0, BaseActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("mParam", topicBasicInfo);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.topic_anim3_head1:
			TopicProviderResult0 tParam = providerList.get(0);
			String userid = tParam.getUserid();
			if (userid != null) {
				Intent intent = FragmentHelper.getFragmentIntent(TopicAnimationActivity.this, "OtherUserFragment", OtherUserFragment.class.getName(), null,
						0, 0, BaseActivity.class);
				intent.putExtra("userid", userid);
				startActivity(intent);
			}
			break;
		case R.id.topic_anima3_iamge2:
			if (providerList.size() == 3) {

			} else if (providerList.size() == 2) {
				TopicProviderResult0 tParam2 = providerList.get(1);
				String userid2 = tParam2.getUserid();
				if (userid2 != null) {
					Intent intent = FragmentHelper.getFragmentIntent(TopicAnimationActivity.this, "OtherUserFragment", OtherUserFragment.class.getName(), null,
							0, 0, BaseActivity.class);
					intent.putExtra("userid", userid2);
					startActivity(intent);
				}
			}
			break;
		case R.id.xuanfu_fenxiang:
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(TopicAnimationActivity.this, "您还未登录", "现在登录吗");
				return;
			}
			// Only while shareUrl still holds its initial value is a short link requested. The
			// popup opens at once, so a target picked before the response arrives sends the
			// initial URL.
			if (shareUrl.equals("http://share.example/topic"))
				HttpMethod.TopicShare(TopicAnimationActivity.this, TopicAnimationActivity.this, idParam);

			// A new popup is created on each click and kept in movie so that itemsOnClick can
			// dismiss it.
			movie = new MovieSheareWindow(TopicAnimationActivity.this, itemsOnClick);
			movie.showAtLocation((View) findViewById(R.id.xuanfu_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		// The raw response is printed before dispatch.
		System.out.println(result);
		try {
			// Each listed tag is forwarded with the same number as the message code and the raw
			// string as obj, so parsing and view updates happen in mHandler; tags not listed are
			// dropped.
			if (httpTag.equals("420173")) {
				mHandler.sendMessage(mHandler.obtainMessage(420173, 0, 0, result));
			} else if (httpTag.equals("420163")) {

				mHandler.sendMessage(mHandler.obtainMessage(420163, 0, 0, result));
			} else if (httpTag.equals("420164")) {
				mHandler.sendMessage(mHandler.obtainMessage(420164, 0, 0, result));
			} else if (httpTag.equals("420166")) {
				mHandler.sendMessage(mHandler.obtainMessage(420166, 0, 0, result));
			} else if (httpTag.equals("420167")) {
				mHandler.sendMessage(mHandler.obtainMessage(420167, 0, 0, result));
			} else if (httpTag.equals("410102")) {
				mHandler.sendMessage(mHandler.obtainMessage(410102, 0, 0, result));
			}else if (httpTag.equals("420169")) {
				mHandler.sendMessage(mHandler.obtainMessage(420169, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The error path posts code -1 with a string resource id, which the handler shows in
			// an error dialog.
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Every failure, whatever its tag, is reported with the same server-failure message.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {

	}

	/**
	 * The handler is created during field initialization on the activity's main thread, so
	 * handleMessage runs on the UI thread and may touch views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Response cases check Error with "0".equals(...), so only a string "0" counts as
			// success; a numeric 0 in the JSON would be an Integer and take the error branch.
			switch (msg.what) {
			case 420173:// 话题下评论

				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						if (json.has("result0")) {
							Gson g = new Gson();
							String result0 = json.getString("result0");
							// A JSON array replaces topicAnim2List with a new list from Gson,
							// while a single object is appended to the existing list.
							if (result0.startsWith("[")) {
								TypeToken<List<HotCommentListResult0>> tt = new TypeToken<List<HotCommentListResult0>>() {
								};
								topicAnim2List = g.fromJson(result0, tt.getType());

							} else {
								HotCommentListResult0 hParam = new HotCommentListResult0();
								hParam = g.fromJson(result0, HotCommentListResult0.class);
								topicAnim2List.add(hParam);
							}
							topicAnim2Adapter.setData(topicAnim2List);
							topicAnim2Adapter.notifyDataSetChanged();

						}
					} else {
						int intRid = Utils.getErrorResId(TopicAnimationActivity.this, json.getString("Error"));

						Utils.showErrorDialog(TopicAnimationActivity.this, intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 420163:// 话题来源
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						if (json.has("result0")) {
							Gson g = new Gson();
							String result0 = json.getString("result0");
							if (result0.startsWith("[")) {
								TypeToken<List<TopicProviderResult0>> tt = new TypeToken<List<TopicProviderResult0>>() {
								};
								// providerList is replaced so that later code reading it sees the
								// new sources, and the same text is parsed again with JSONArray to
								// fill the views.
								providerList = g.fromJson(result0, tt.getType());

								JSONArray array = new JSONArray(result0);
								for (int i = 0; i < array.length(); i++) {
									JSONObject obj = array.getJSONObject(i);
									// Index 0 fills the first slot. Indexes 1, 2 and 3 all write
									// the second slot, so the last of them wins: with three
									// sources the second slot shows index 2. Entries past index 3
									// are not displayed.
									if (i == 0) {
										if (obj.has("headimgurl") && obj.getString("headimgurl") != null) {
											ImageTool.setCircleDownloadImage(TopicAnimationActivity.this, obj.getString("headimgurl"), topic_anim3_head1);
											topic_anim3_head1.setVisibility(View.VISIBLE);
										}
										if (obj.has("type")) {
											tipic_anim3_type1.setText(obj.getString("type"));
											tipic_anim3_type1.setVisibility(View.VISIBLE);
										}
										if (obj.has("nickname")) {
											topic_ainim3_name1.setText(obj.getString("nickname"));
											topic_ainim3_name1.setVisibility(View.VISIBLE);
										}
										if (obj.has("userid")) {
											// The user id is captured in a final local so that the
											// click listener opens that user's OtherUserFragment
											// page.
											final String userid = obj.getString("userid");
											topic_anim3_head1.setOnClickListener(new OnClickListener() {

												@Override
												public void onClick(View arg0) {
													if (userid != null) {
														Intent intent = FragmentHelper.getFragmentIntent(TopicAnimationActivity.this, "OtherUserFragment",
																OtherUserFragment.class.getName(), null, 0, 0, BaseActivity.class);
														intent.putExtra("userid", userid);
														startActivity(intent);
													}
												}
											});
										}
									}
									if (i == 1) {
										if (obj.has("headimgurl") && obj.getString("headimgurl") != null) {
											ImageTool.setCircleDownloadImage(TopicAnimationActivity.this, obj.getString("headimgurl"), topic_anima3_iamge2);
											topic_anima3_iamge2.setVisibility(View.VISIBLE);
										}
										if (obj.has("type")) {
											tipic_anim3_type2.setText(obj.getString("type"));
											tipic_anim3_type2.setVisibility(View.VISIBLE);
										}
										if (obj.has("nickname")) {
											topic_ainim3_name2.setText(obj.getString("nickname"));
											topic_ainim3_name2.setVisibility(View.VISIBLE);
										}
										if (obj.has("userid")) {
											final String userid1 = obj.getString("userid");
											topic_anima3_iamge2.setOnClickListener(new OnClickListener() {

												@Override
												public void onClick(View arg0) {
													if (userid1 != null) {
														Intent intent = FragmentHelper.getFragmentIntent(TopicAnimationActivity.this, "OtherUserFragment",
																OtherUserFragment.class.getName(), null, 0, 0, BaseActivity.class);
														intent.putExtra("userid", userid1);
														startActivity(intent);
													}
												}
											});
										}
									}
									if (i == 2) {
										if (obj.has("headimgurl") && obj.getString("headimgurl") != null) {
											ImageTool.setCircleDownloadImage(TopicAnimationActivity.this, obj.getString("headimgurl"), topic_anima3_iamge2);
											topic_anima3_iamge2.setVisibility(View.VISIBLE);
										}
										if (obj.has("type")) {
											tipic_anim3_type2.setText(obj.getString("type"));
											tipic_anim3_type2.setVisibility(View.VISIBLE);
										}
										if (obj.has("nickname")) {
											topic_ainim3_name2.setText(obj.getString("nickname"));
											topic_ainim3_name2.setVisibility(View.VISIBLE);
										}
										if (obj.has("userid")) {
											final String userid1 = obj.getString("userid");
											topic_anima3_iamge2.setOnClickListener(new OnClickListener() {

												@Override
												public void onClick(View v) {
													if (userid1 != null) {
														Intent intent = FragmentHelper.getFragmentIntent(TopicAnimationActivity.this, "OtherUserFragment",
																OtherUserFragment.class.getName(), null, 0, 0, BaseActivity.class);
														intent.putExtra("userid", userid1);
														startActivity(intent);
													}

												}
											});
										}
									}
									if (i == 3) {
										if (obj.has("headimgurl") && obj.getString("headimgurl") != null) {
											ImageTool.setCircleDownloadImage(TopicAnimationActivity.this, obj.getString("headimgurl"), topic_anima3_iamge2);
											topic_anima3_iamge2.setVisibility(View.VISIBLE);
										}
										if (obj.has("type")) {
											tipic_anim3_type2.setText(obj.getString("type"));
											tipic_anim3_type2.setVisibility(View.VISIBLE);
										}
										if (obj.has("nickname")) {
											topic_ainim3_name2.setText(obj.getString("nickname"));
											topic_ainim3_name2.setVisibility(View.VISIBLE);
										}
										if (obj.has("userid")) {
											final String userid1 = obj.getString("userid");
											topic_anima3_iamge2.setOnClickListener(new OnClickListener() {

												@Override
												public void onClick(View v) {
													if (userid1 != null) {
														Intent intent = FragmentHelper.getFragmentIntent(TopicAnimationActivity.this, "OtherUserFragment",
																OtherUserFragment.class.getName(), null, 0, 0, BaseActivity.class);
														intent.putExtra("userid", userid1);
														startActivity(intent);
													}
												}
											});
										}
									}
								}

							} else {
								// A single source object is appended to providerList and fills
								// only the first slot, and no avatar click listener is set on this
								// path.
								TopicProviderResult0 providerParam = new TopicProviderResult0();
								providerParam = g.fromJson(result0, TopicProviderResult0.class);
								providerList.add(providerParam);

								JSONObject obj = json.getJSONObject("result0");
								if (obj.has("headimgurl") && obj.getString("headimgurl") != null) {
									ImageTool.setCircleDownloadImage(TopicAnimationActivity.this, obj.getString("headimgurl"), topic_anim3_head1);
									topic_anim3_head1.setVisibility(View.VISIBLE);
								}
								if (obj.has("type")) {
									tipic_anim3_type1.setText(obj.getString("type"));
									tipic_anim3_type1.setVisibility(View.VISIBLE);
								}
								if (obj.has("nickname")) {
									topic_ainim3_name1.setText(obj.getString("nickname"));
									topic_ainim3_name1.setVisibility(View.VISIBLE);
								}
							}
						}
					} else {
						int intRid = Utils.getErrorResId(TopicAnimationActivity.this, json.getString("Error"));

						Utils.showErrorDialog(TopicAnimationActivity.this, intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 420164:// 话题关联文章
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						if (json.has("result0")) {
							Gson g = new Gson();
							String result0 = json.getString("result0");
							// An array replaces topicAnim3List, while a single object is appended
							// to it.
							if (result0.startsWith("[")) {
								TypeToken<List<TopicRelevanceArticleResult0>> tt = new TypeToken<List<TopicRelevanceArticleResult0>>() {
								};
								topicAnim3List = g.fromJson(result0, tt.getType());

							} else {
								TopicRelevanceArticleResult0 tParam = new TopicRelevanceArticleResult0();
								tParam = g.fromJson(result0, TopicRelevanceArticleResult0.class);
								topicAnim3List.add(tParam);
							}
						}
						// This runs whenever Error is "0", even if result0 is missing, so the
						// adapter is refreshed with the current list.
						topicAnim3Adapter.setData(topicAnim3List);
						topicAnim3Adapter.notifyDataSetChanged();
					} else {
						int intRid = Utils.getErrorResId(TopicAnimationActivity.this, json.getString("Error"));

						Utils.showErrorDialog(TopicAnimationActivity.this, intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 420166:// 收藏话题
				try {
					String result2 = (String) msg.obj;
					JSONObject json2 = new JSONObject(result2);
					if ("0".equals(json2.get("Error"))) {
						Toast.makeText(TopicAnimationActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
						// On success the icon and ifav both switch to the favorited state, so the
						// next click on the button sends a cancel request.
						xuanfu_shoucang.setBackgroundResource(R.drawable.yi_shoucang_3);
						topicBasicInfo.setIfav("1");
					} else {
						int intRid = Utils.getErrorResId(TopicAnimationActivity.this, json2.getString("Error"));

						Utils.showErrorDialog(TopicAnimationActivity.this, intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 420167:// 取消收藏话题
				try {
					String result2 = (String) msg.obj;
					JSONObject json2 = new JSONObject(result2);
					if ("0".equals(json2.get("Error"))) {
						Toast.makeText(TopicAnimationActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
						// Reverses the favorite state so that the next click sends a favorite
						// request again.
						xuanfu_shoucang.setBackgroundResource(R.drawable.xuanfu_shoucang_3);
						topicBasicInfo.setIfav("0");
					} else {
						int intRid = Utils.getErrorResId(TopicAnimationActivity.this, json2.getString("Error"));

						Utils.showErrorDialog(TopicAnimationActivity.this, intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 410102:// 视频详情
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {

						Gson g = new Gson();
						if (json.has("result0")) {
							String result0 = json.getString("result0");
							// Sets video and player, which the cover click reads. Unlike the other
							// cases, a non-zero Error shows no dialog here.
							video = g.fromJson(result0, Video.class);
							player = video.getPlayer();
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 420169:// 分享短链接
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {

						if (json.has("result0")) {
							String result0 = json.getString("result0");
							JSONObject obj = new JSONObject(result0);
							// result0 holds a JSON object as a string, and its linkshort replaces
							// shareUrl; from then on, share clicks skip the short-link request.
							shareUrl = obj.getString("linkshort");
							
						}

					} else {
						int intRid = Utils.getErrorResId(TopicAnimationActivity.this, json.getString("Error"));

						Utils.showErrorDialog(TopicAnimationActivity.this, intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case -1:
				// For code -1, obj carries a string resource id, not response text.
				Utils.showErrorDialog(TopicAnimationActivity.this, (Integer) msg.obj);
				break;
			case SCROLL_FX:
				// Posted from the scroll callback whenever the user scrolls down.
				xuanfu_layout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Reports the topic's vid before playback. Its response arrives through onSuccess and is
	 * handled only if its tag is one of those listed there.
	 */
	private void saveVideoRecord() {
		VidParam param = new VidParam();
		param.setVid(topicBasicInfo.getVid());
		HttpMethod.saveVideoRecord(TopicAnimationActivity.this, TopicAnimationActivity.this, param);

	}

	@Override
	public void finish() {
		super.finish();

		// Applying the transition after super.finish gives the custom exit animation. This runs
		// for the back image, but not for the hardware back key, which onKeyDown handles without
		// finishing.
		overridePendingTransition(R.anim.in_from_up2, R.anim.in_from_down2);
	}

	// 为弹出窗口实现监听类
	private OnClickListener itemsOnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The popup is dismissed before the chosen share target runs.
			movie.dismiss();
			int id = v.getId();
			switch (id) {
			case R.id.zhichi_weixin:// 微信
				doWeixinFriendsInvite(WX_SCENE_SESSION);
				break;
			case R.id.zhichi_friend:// 朋友圈
				doWeixinFriendsInvite(WX_SCENE_TIMELINE);
				break;
			case R.id.zhichi_weibo:// 新浪微博
				doSinaWeiBoShard();
				break;
			case R.id.chizhi_xinxi:// 手机短信
				doSmsInvite();
				break;
			}
		}

	};

	/**
	 * 发送短信
	 */
	private void doSmsInvite() {

		// The "smsto:" URI has no recipient, so the user picks one. The body is a fixed prefix,
		// the title, a space and the current shareUrl.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		sendIntent.putExtra("sms_body", "刚在暖光App看完《" + topicBasicInfo.getTitle() + "》 " + shareUrl);
		startActivity(sendIntent);
	}

	/**
	 * 新浪微博分享
	 */
	private void doSinaWeiBoShard() {
		// 创建微博分享接口实例
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(TopicAnimationActivity.this, "YOUR_WEIBO_APP_KEY");

		// 注册第三方应用到微博客户端中
		mWeiboShareAPI.registerApp();

		// A new share API is created and registered on each call; the message below is plain text
		// only.
		try {
			WeiboMessage weiboMessage = new WeiboMessage();

			// TextObject，可以分享文字消息
			TextObject textObject = new TextObject();
			textObject.text = "刚在暖光App看完《" + topicBasicInfo.getTitle() + "》 " + shareUrl;

			weiboMessage.mediaObject = textObject;

			SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
			// The current time in milliseconds gives each request its own transaction id.
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.message = weiboMessage;

			AuthInfo authInfo = new AuthInfo(TopicAnimationActivity.this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			// Uses the stored access token if there is one, otherwise an empty string, and
			// onComplete saves any newly issued token for the next share. Exceptions and
			// cancellation are ignored.
			Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(TopicAnimationActivity.this);
			String token = "";
			if (accessToken != null)
				token = accessToken.getToken();
			mWeiboShareAPI.sendRequest(TopicAnimationActivity.this, request, authInfo, token, new WeiboAuthListener() {

				@Override
				public void onWeiboException(WeiboException arg0) {
				}

				@Override
				public void onComplete(Bundle bundle) {
					Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
					AccessTokenKeeper.writeAccessToken(TopicAnimationActivity.this, newToken);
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
	 * 邀请微信好友或朋友圈
	 */
	private void doWeixinFriendsInvite(int sceneType) {

		// A new WeChat API instance is created and registered for every share.
		api = WXAPIFactory.createWXAPI(TopicAnimationActivity.this, "YOUR_WX_APP_ID");

		api.registerApp("YOUR_WX_APP_ID");

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.description = topicBasicInfo.getShortbody();

		// Timeline posts use the short body as the title, while chat shares use a fixed prefix
		// with the topic title; both use the short body as the description.
		if (sceneType == WX_SCENE_TIMELINE) {
			msg.title = msg.description;
		} else {
			msg.title = "刚在暖光App看完《" + topicBasicInfo.getTitle() + "》";
		}

		Bitmap bmp = null;
		try {

			// The thumbnail is read from the image cache file named by the lowercase MD5 of the
			// trimmed image URL and scaled to 100x100. Any exception, such as a missing file
			// leaving bmp null, falls back to the launcher icon.
			bmp = BitmapFactory.decodeFile(Config.BASE_FOLDER_SDCARD() + "down/image/" + Md5.md5LowerCase(topicBasicInfo.getImgurl().trim()));

			Bitmap dstbmp2 = Bitmap.createScaledBitmap(bmp, 100, 100, true);

			msg.thumbData = ImageTool.bmpToByteArray(dstbmp2, true);
			// The full-size bitmap is recycled once the scaled copy has been turned into bytes.
			bmp.recycle();
		} catch (Exception e) {

			Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
			msg.thumbData = Utils.bmpToByteArray(thumb, true);
			e.printStackTrace();
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// Maps the local scene code to the SDK constant, and any value other than
		// WX_SCENE_TIMELINE goes to a chat session.
		req.scene = sceneType == WX_SCENE_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	private String buildTransaction(final String type) {
		// Appends the current milliseconds to the type, so "webpage" at time 1000 gives
		// "webpage1000"; a null type yields only the digits.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	private void changFragment(Fragment f) {
		// The fragment manager is fetched lazily and cached.
		if (mFragmentManager == null) {
			mFragmentManager = getSupportFragmentManager();
		}
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// replace swaps out whatever fragment the container held before, so repeated cover clicks
		// leave only the newest player fragment.
		ft.replace(R.id.topic_manition_layout, f);
		ft.commit();
	}

	/**
	 * Page scripts call these methods through the "Android" bridge. Such calls run on a WebView
	 * thread rather than the UI thread, and both methods share allimgs.
	 */
	public class JsInteration {
		@JavascriptInterface
		public void showImage(String message) {
			// A URL not found in allimgs falls back to index 0.
			int position = 0;
			for (int i = 0; i < allimgs.length; i++) {
				if (message.equals(allimgs[i])) {
					position = i;
					break;
				}
			}
			Intent intent = new Intent(getApplicationContext(), ImagePagerActivity.class);
			intent.putExtra("image_urls", allimgs);
			intent.putExtra("image_index", position);
			startActivity(intent);
		}

		@JavascriptInterface
		public void getAllimg(String imgs) {
			String s;
			// Drops the last character whenever a comma appears after index 0, so "a,b," yields
			// {"a","b"}, while "a" with no comma yields {"a"}.
			if (imgs.lastIndexOf(",") > 0)
				s = imgs.substring(0, imgs.length() - 1);
			else
				s = imgs;
			allimgs = s.split(",");
		}
	}

}
