/*
 * Shows one article's detail screen. It loads the article by the id from the host activity's
 * intent, renders its HTML body in a rich text web view and lists its hot comments below. Every
 * HttpMethod request passes this fragment as the callback, and onSuccess turns the reply's tag
 * into a Handler message, so parsing and view updates run in handleMessage. The parsed article
 * object is shared state: its follow, favourite and like flags set the button images and decide
 * which request a click sends, and each successful reply updates the flag to keep the two in step.
 * A floating bar offers back, like, favourite and comment, and a drop-down menu offers report and
 * sharing through WeChat, Weibo or SMS.
 */
package com.garbelor.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.GlobalApplication;
import com.garbelor.R;
import com.garbelor.SlidingMenu.NoScrollListView;
import com.garbelor.SlidingMenu.ScrollViewContainer;
import com.garbelor.adapter.ArticleDetaileAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.Activity.ImagePagerActivity;
import com.garbelor.common.Config;
import com.garbelor.json.request.AddArticleCommentParam;
import com.garbelor.json.request.ArticleIdParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.UserIdParam;
import com.garbelor.json.response.ArticleCommentListResult0;
import com.garbelor.json.response.ArticleDetalResult0;
import com.garbelor.json.response.GetPersonageInfoResult0;
import com.garbelor.uitls.AccessTokenKeeper;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Md5;
import com.garbelor.uitls.ScrollCallBack;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.PostsMenuPopWindow;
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

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ArticleDetailFragment extends Fragment implements
		View.OnClickListener, HttpResponseCallBack {
	/**
	 * Not read anywhere in this class; the Handler has no case for it.
	 */
	private static final int HANDLER_GET_USER_BASIC_INFO = 2;
	/**
	 * Message code posted by the scroll callback when the content moves down; handleMessage makes
	 * the floating bar visible again.
	 */
	private static final int SCROLL_FX = 255;
	private NoScrollListView mListView;
	private List<ArticleCommentListResult0> mList;
	private LayoutInflater inflater;
	private View view;
	private TextView article_detail_title, article_detail_name;
	private ArticleDetaileAdapter mAdapter;
	private ImageView article_detaile_head, article_detail_more,send_imageview;
	private Button article_detaile_guanzhu_bt;
	private LinearLayout article_detaile_jubao;
	private RelativeLayout article_detaile_layout;
	private RelativeLayout xuanfu_layout, article_layout;
	private ImageView xuanfu_back_image, xuanfu_dianzan, xuanfu_shoucang,
			xuanfu_comment;

	/**
	 * Set from the host intent's "articleid" extra before initData and initViews run, because both
	 * the detail request and the adapter use it.
	 */
	private String articleid;
	/**
	 * Stays null until the detail reply is parsed. The click handlers check for null, but the
	 * share and SMS helpers read its fields directly.
	 */
	private ArticleDetalResult0 articleParam;
	private PostsMenuPopWindow menuPopWindow;
	/**
	 * Screen size in pixels, read once in initViews. Width places and sizes the report/share
	 * drop-down menu.
	 */
	private int height, width;
	/************** 弹出文章评论编译框 ***********/
	private PopupWindow window;
	private EditText send_content;
	private InputMethodManager imm;
	/**
	 * Share panel, built again on each share click. itemsOnClick dismisses it before acting on the
	 * chosen target.
	 */
	private MovieSheareWindow movie;

	private int lastScrollY;
	private ScrollViewContainer article_scroll;
	private ScrollView article_animtion_scroll;
    /**
     * Image URLs of the article body, filled by the page script through getAllimg. It starts
     * empty, so a tap before the list arrives opens the pager with an empty array at index 0.
     */
    private String [] allimgs=new String [] {};
	/******** 微信分享 *********/
	private static final int WX_SCENE_TIMELINE = 1;
	/**
	 * Local scene codes. doWeixinFriendsInvite maps WX_SCENE_TIMELINE to the SDK's timeline scene
	 * and any other value to the chat session scene.
	 */
	private static final int WX_SCENE_SESSION = 0;

	private IWXAPI api;
	/**
	 * Fallback share link. A successful share reply overwrites it with "linkshort", and the share
	 * menu asks the server for a link only while the value still equals this initial string.
	 */
	private String shareUrl = "http://t.cn/RLBpSb6";
	/************ 富文本编辑框 **************/
	private RichTextView article_detaile_tv;
	/**
	 * Passed to each request as its progress dialog. stopProgressDialog dismisses it and sets it
	 * back to null.
	 */
	private GlobalProgressDialog progressDialog = null;
	private IWeiboShareAPI mWeiboShareAPI;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept because showPopwindow and the share menu inflate layouts long after this call.
		this.inflater = inflater;
		view = inflater.inflate(R.layout.article_detaile_fragment, container,
				false);
		// Must run before initData and initViews, since both read articleid.
		articleid = getActivity().getIntent().getStringExtra("articleid");
		// The detail request is sent before the views are looked up. Replies reach the views only
		// through mHandler's message queue, so handling happens after this method has returned and
		// the fields are bound.
		initData();
		initViews();
		refreshData(false);
		return view;
	}

	/**
	 * Sends the article detail request. Its reply arrives at onSuccess tagged "420135" and is
	 * parsed in the HANDLER_GET_ARTICLE_DETAILE case.
	 */
	private void initData() {
		ArticleIdParam aParam = new ArticleIdParam();
		aParam.setArticleid(articleid);
		HttpMethod.GetArticleDetail(getActivity(), this, aParam,
				progressDialog);

	}

	@SuppressLint("ClickableViewAccessibility")
	private void initViews() {
		article_detaile_tv = (RichTextView) view
				.findViewById(R.id.article_detaile_tv);
		// Exposes JsInteration to the page's scripts under the global name "Android", so page
		// script can call Android.showImage and Android.getAllimg.
		article_detaile_tv.addJavascriptInterface(new JsInteration(), "Android");
		// The list must exist before the adapter is built below, because the adapter receives it
		// as its starting data.
		mList = new ArrayList<ArticleCommentListResult0>();
		mListView = (NoScrollListView) view.findViewById(R.id.article_detaile_list);
		article_detail_title = (TextView) view.findViewById(R.id.article_detail_title);
		article_detaile_head = (ImageView) view.findViewById(R.id.article_detaile_head);
		article_detaile_guanzhu_bt = (Button) view.findViewById(R.id.article_detaile_guanzhu_bt);
		xuanfu_layout = (RelativeLayout) view.findViewById(R.id.xuanfu_layout);
		xuanfu_back_image = (ImageView) view.findViewById(R.id.xuanfu_back_image);
		xuanfu_dianzan = (ImageView) view.findViewById(R.id.xuanfu_dianzan);
		xuanfu_shoucang = (ImageView) view.findViewById(R.id.xuanfu_shoucang);
		xuanfu_comment = (ImageView) view.findViewById(R.id.xuanfu_comment);
		article_layout = (RelativeLayout) view.findViewById(R.id.article_layout);
		article_detail_name = (TextView) view.findViewById(R.id.article_detail_name);
		article_detaile_jubao = (LinearLayout) view.findViewById(R.id.article_detaile_jubao);
		article_detaile_layout = (RelativeLayout) view.findViewById(R.id.article_detaile_layout);
		article_detail_more = (ImageView) view.findViewById(R.id.article_detail_more);
		article_scroll = (ScrollViewContainer) view.findViewById(R.id.article_scroll);

		// Scrolling up hides the floating bar at once. Scrolling down posts SCROLL_FX, and
		// handleMessage makes the bar visible again.
		article_scroll.setOnScrollsLisener(new ScrollCallBack() {
			
			@Override
			public void onScroll(boolean iMoveUp) {
				if (iMoveUp) {
					xuanfu_layout.setVisibility(View.GONE);

				} else {
					mHandler.sendMessage(mHandler.obtainMessage(SCROLL_FX));
				}
			}
		});
		mListView.setScrollBarStyle(R.color.transparent);
		mListView.setScrollbarFadingEnabled(true);
		menuPopWindow = new PostsMenuPopWindow(getActivity(), listener);
		WindowManager wm = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		// Screen size is read from the default display. Example: on a 1080-pixel-wide screen the
		// menu is 360 wide and the report drop-down below is offset 720 pixels, which puts it
		// against the right edge.
		height = wm.getDefaultDisplay().getHeight();
		width = wm.getDefaultDisplay().getWidth();
		menuPopWindow.setWidth(width / 3);

		xuanfu_back_image.setOnClickListener(this);
		xuanfu_dianzan.setOnClickListener(this);
		xuanfu_shoucang.setOnClickListener(this);
		xuanfu_comment.setOnClickListener(this);
		article_detaile_guanzhu_bt.setOnClickListener(this);
		article_detaile_jubao.setOnClickListener(this);
		article_detail_more.setOnClickListener(this);
		article_detaile_head.setOnClickListener(this);
		// The adapter receives the fragment's list and article id. Later comment replies hand it
		// new data through setData.
		mAdapter = new ArticleDetaileAdapter(getActivity(), mList, articleid);
		mListView.setAdapter(mAdapter);
		
	}

	/**
	 * client_id is read from shared storage on every click. An empty value counts as logged out,
	 * and each action that needs an account shows the login prompt instead.
	 */
	@Override
	public void onClick(View v) {
		String clientid = Shared.getInstance(getActivity()).getString(
				"client_id", "");
		// Built for every click, but only the like and favourite requests send it.
		ArticleIdParam aParam = new ArticleIdParam();
		aParam.setArticleid(articleid);
		switch (v.getId()) {
		// The author's page opens only when the user is logged in, the detail has loaded and it
		// carries a user id.
		case R.id.article_detaile_head:
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
			} else if (articleParam != null) {
				String userid = articleParam.getUserid();
				if (userid != null) {
					Intent intent = FragmentHelper.getFragmentIntent(
							getActivity(), "OtherUserFragment",
							OtherUserFragment.class.getName(), null, 0, 0,
							BaseActivity.class);
					intent.putExtra("userid", userid);
					getActivity().startActivity(intent);
				}
			}
			break;
		case R.id.article_detaile_jubao:
			// The menu is anchored under the header layout and shifted right by two thirds of the
			// screen width, matching its one-third width.
			menuPopWindow.showAsDropDown(article_detaile_layout, width * 2 / 3,
					0);
			break;
		case R.id.article_detaile_guanzhu_bt:
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
			} else if (articleParam != null) {
				// The follow flag is trimmed first. "0" sends a follow request and any other
				// non-null value sends an unfollow request. A null flag or null user id sends
				// nothing.
				String isub = articleParam.getIsub();
				String userid = articleParam.getUserid();
				if (isub != null) {
					isub = isub.trim();
					if ("0".equals(isub)) {

						if (userid != null) {
							UserIdParam uParam = new UserIdParam();
							uParam.setUserid(userid);
							HttpMethod
									.guanZhuUser(getActivity(), this, uParam);
						}
					} else {
						if (userid != null) {
							UserIdParam uParam = new UserIdParam();
							uParam.setUserid(userid);
							HttpMethod.abolishGuanZhu(getActivity(), this,
									uParam);
						}
					}
				}
			}
			break;
		case R.id.article_detail_more:
			// Opens the full comment list, passing both the id and the whole article object. The
			// object is null if the detail reply has not been parsed yet.
			Intent all = FragmentHelper.getFragmentIntent(getActivity(),
					"AllCommentListFragment", AllCommentListFragment.class
							.getName(), null, 0, 0, BaseActivity.class);
			all.putExtra("articleid", articleid);

			Bundle bundle = new Bundle();
			bundle.putSerializable("articleParam", articleParam);
			all.putExtras(bundle);
			getActivity().startActivity(all);
			break;
		case R.id.xuanfu_back_image:
			getActivity().finish();
			break;
		case R.id.xuanfu_dianzan:
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
			} else if (articleParam != null) {
				String iup = articleParam.getIup();
				if (iup != null) {
					iup = iup.trim();
					// "0" sends a like request. Any other value only shows an "already liked"
					// toast, because this screen has no unlike request.
					if ("0".equals(iup)) {
						HttpMethod.DianZanArticle(getActivity(), this, aParam);
					} else {
						Toast.makeText(getActivity(), "已点赞", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
			break;
		case R.id.xuanfu_shoucang:
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
			} else if (articleParam != null) {
				String ifav = articleParam.getIfav();
				if (ifav != null) {
					ifav = ifav.trim();
					// The favourite flag toggles: "0" adds the article to favourites, and any
					// other value removes it.
					if ("0".equals(ifav)) {
						HttpMethod.ShouCangArticle(getActivity(), this, aParam);
					} else {
						HttpMethod.cancelShouCangArticle(getActivity(), this,
								aParam);
					}
				}
			}

			break;
		case R.id.xuanfu_comment:
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
			} else {
				// The comment popup is shown first, then the floating bar is hidden behind it, and
				// last the keyboard is raised for the new input field.
				showPopwindow();
				xuanfu_layout.setVisibility(View.GONE);
				popupInputMethodWindow();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Methods called from the page's JavaScript. The WebView calls them on its own background
	 * thread rather than the main thread.
	 */
	public class JsInteration {
		// 点图片大图显示
		@JavascriptInterface
		public void showImage(String message) {

			// Stays 0 when the tapped URL is not in allimgs, so the pager then opens at its first
			// image.
			int position = 0;
			for (int i = 0; i < allimgs.length; i++) {
				if(message.equals(allimgs[i])){
					position=i;
					break;
				}
			}
			Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
		    intent.putExtra("image_urls",		allimgs);
		    intent.putExtra("image_index", position);
		    startActivity(intent);
			
		}
		@JavascriptInterface
		public void getAllimg(String imgs){
			String s=imgs;
		    // The last character is dropped whenever a comma appears past index 0. Example:
		    // "a.jpg,b.jpg," becomes "a.jpg,b.jpg" and splits into two URLs.
		    if(s.lastIndexOf(",") >0){
		    	s=s.substring(0,s.length()-1);
		    }
			allimgs=s.split(",");
		}

	}

	/**
	 * Requests the hot comment list, whose reply comes back tagged "420147". It runs at creation
	 * and again after a comment is added, and the isLoadMore argument does not change the request.
	 */
	private void refreshData(boolean isLoadMore) {
		ArticleIdParam mParam = new ArticleIdParam();
		mParam.setArticleid(articleid);
		HttpMethod.GetArticleHotCommentList(getActivity(), this, mParam,
				progressDialog);
	}

	/**
	 * Sent by onFailure and by onSuccess's catch, with a string resource id as the message object.
	 */
	private static final int HANDLER_DZ_RESULT_FAIL = -1;
	/**
	 * These codes equal the decimal tags that onSuccess matches, for example tag "420135" maps to
	 * HANDLER_GET_ARTICLE_DETAILE.
	 */
	private static final int HANDLER_GET_ARTICLE_DETAILE = 420135;
	private static final int HANDLER_SHOUCANG_ARTICLE = 420137;
	private static final int HANDLER_CANCEL_SHOUCANG_ARTICLE = 420138;
	private static final int HANDLER_DIANZAN_ARTICLE = 420141;

	private static final int HANDLER_GET_ARTICLE_HOTCOMMENTLIST = 420147;
	private static final int HANDLER_CANCEL_GUANZHU_USER = 400134;
	private static final int HANDLER_GUANZHU_USER = 400133;
	private static final int HANDLER_ADD_ARTICLE_COMMENTS = 420145;
	private static final int HANDLER_GET_ARTICLE_SHARE = 420143;

	/**
	 * Every reply case follows the same pattern: parse the JSON, treat an "Error" value equal to
	 * the string "0" as success, and otherwise turn the error code into a resource id and show an
	 * error dialog. Any exception is only printed.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case HANDLER_GET_ARTICLE_DETAILE:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					Gson g = new Gson();
					// json.get returns the raw value, so this test passes only when "Error" is a
					// JSON string "0". A number 0 would be an Integer and take the error branch.
					if ("0".equals(json.get("Error"))) {
						if (json.has("result0")) {
							String result0 = json.getString("result0");
							// articleParam becomes non-null here for the first time, which enables
							// the like, favourite, follow and author clicks.
							articleParam = g.fromJson(result0,
									ArticleDetalResult0.class);
							article_detail_title.setText(articleParam
									.getTitle());
							if (articleParam.getHeadimgurl() != null) {
								ImageTool.setCircleDownloadImage(
										getActivity(),
										articleParam.getHeadimgurl(),
										article_detaile_head);
							}

							// Each flag is trimmed and compared with "0" to pick the image for the
							// "not yet" state or the "done" state.
							String ifav = articleParam.getIfav();
							if (ifav != null) {
								ifav = ifav.trim();
								if ("0".equals(ifav)) {
									xuanfu_shoucang
											.setBackgroundResource(R.drawable.xuanfu_shoucang_3); // 未收藏
								} else {
									xuanfu_shoucang
											.setBackgroundResource(R.drawable.yi_shoucang_3); // 已收藏
								}
							}
							String iup = articleParam.getIup();
							if (iup != null) {
								iup = iup.trim();
								if ("0".equals(iup)) {
									xuanfu_dianzan
											.setBackgroundResource(R.drawable.dianzan_3);
								} else {
									xuanfu_dianzan
											.setBackgroundResource(R.drawable.dianzanxuanz_3);
								}
							}
							String isub = articleParam.getIsub();
							if (isub != null) {
								isub = isub.trim();
								if ("0".equals(isub)) {
									article_detaile_guanzhu_bt
											.setBackgroundResource(R.drawable.group_jiaru_bt); // + 关注
									article_detaile_guanzhu_bt.setText("+ 关注");
								} else {
									article_detaile_guanzhu_bt
											.setBackgroundResource(R.drawable.group_quxiao_bt); // 取消关注
									article_detaile_guanzhu_bt.setText("已关注");
								}
							}
							article_detail_name.setText(articleParam
									.getNickname());
							// The body arrives URL-encoded and is decoded as UTF-8 before
							// rendering. For example, "%3Cp%3E" becomes "<p>" and "+" becomes a
							// space.
							String b2 = URLDecoder.decode(
									articleParam.getBody(), "UTF-8");
							article_detaile_tv.setHtml(b2);
						}
						// The progress dialog is closed only on the success path.
						stopProgressDialog();
					} else {
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {

					e.printStackTrace();
				}
				break;

			case HANDLER_SHOUCANG_ARTICLE:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						xuanfu_shoucang
								.setBackgroundResource(R.drawable.yi_shoucang_3); // 已收藏
						Toast.makeText(getActivity(), "收藏成功",
								Toast.LENGTH_SHORT).show();
						// Updating the flag makes the next favourite click send the cancel
						// request.
						articleParam.setIfav("1");

					} else {
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);

					}
				} catch (Exception e) {

					e.printStackTrace();
				}
				break;
			case HANDLER_CANCEL_SHOUCANG_ARTICLE:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						xuanfu_shoucang
								.setBackgroundResource(R.drawable.xuanfu_shoucang_3); // 未收藏
						Toast.makeText(getActivity(), "取消收藏文章",
								Toast.LENGTH_SHORT).show();
						// Resetting to "0" makes the next favourite click add the article again.
						articleParam.setIfav("0");
					} else {
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}

				} catch (Exception e) {

					e.printStackTrace();
				}
				break;
			case HANDLER_DIANZAN_ARTICLE:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);

					if ("0".equals(json.get("Error"))) {
						xuanfu_dianzan
								.setBackgroundResource(R.drawable.dianzanxuanz_3);
						Toast.makeText(getActivity(), "点赞文章成功",
								Toast.LENGTH_SHORT).show();
						// After this, further like clicks only show the "already liked" toast.
						articleParam.setIup("1");
					} else {
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);

					}

				} catch (Exception e) {

					e.printStackTrace();
				}

				break;
			case HANDLER_CANCEL_GUANZHU_USER:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						article_detaile_guanzhu_bt
								.setBackgroundResource(R.drawable.group_jiaru_bt);
						article_detaile_guanzhu_bt.setText("+ 关注");
						// Resetting the follow flag makes the next click send a follow request
						// again.
						articleParam.setIsub("0");
						Toast.makeText(getActivity(), "取消成功",
								Toast.LENGTH_SHORT).show();

					} else {
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);

					}

				} catch (Exception e) {

					e.printStackTrace();
				}
				break;
			case HANDLER_GUANZHU_USER:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						article_detaile_guanzhu_bt
								.setBackgroundResource(R.drawable.group_quxiao_bt);
						article_detaile_guanzhu_bt.setText("已关注");
						// With the flag at "1", the next click on the button sends the unfollow
						// request.
						articleParam.setIsub("1");
						Toast.makeText(getActivity(), "关注成功",
								Toast.LENGTH_SHORT).show();

					} else {
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);

					}

				} catch (Exception e) {

					e.printStackTrace();
				}
				break;
			case HANDLER_GET_ARTICLE_HOTCOMMENTLIST:
				try {
					String rusult = (String) msg.obj;
					JSONObject json = new JSONObject(rusult);
					if ("0".equals(json.get("Error"))) {

						Gson g = new Gson();
						if (json.has("result0")) {
							String result0 = json.getString("result0");
							// result0 may be a JSON array or a single object. An array replaces
							// mList with a new list, and a single object is appended to the
							// current list.
							if (result0.startsWith("[")) {
								mList = g
										.fromJson(
												result0,
												new TypeToken<List<ArticleCommentListResult0>>() {
												}.getType());
							} else {
								ArticleCommentListResult0 commnet = new ArticleCommentListResult0();
								commnet = g.fromJson(result0,
										ArticleCommentListResult0.class);
								mList.add(commnet);
							}
						}
						stopProgressDialog();
						// The adapter gets the current list reference before it is told to redraw.
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
					} else {
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);

					}
				} catch (Exception e) {
					e.printStackTrace();

				}

				break;
			case HANDLER_ADD_ARTICLE_COMMENTS:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);

					if ("0".equals(json.get("Error"))) {
						Toast.makeText(getActivity(), "添加成功",
								Toast.LENGTH_SHORT).show();
						// On success the input is cleared, the popup is closed and the hot comment
						// list is requested again, so the new comment can appear.
						send_content.setText("");
						window.dismiss();
						refreshData(false);

					} else {
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);

					}
				} catch (Exception e) {
					e.printStackTrace();

				}

				break;
			case HANDLER_GET_ARTICLE_SHARE:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);

					if ("0".equals(json.get("Error"))) {
						if (json.has("result0")) {
							String result0 = json.getString("result0");
							JSONObject obj = new JSONObject(result0);

							// Once replaced, shareUrl no longer equals its initial value, so later
							// share clicks skip the link request.
							shareUrl = obj.getString("linkshort");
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
			case SCROLL_FX:
				// There is no break, so control falls into default, which only breaks.
				xuanfu_layout.setVisibility(View.VISIBLE);
			default:
				break;
			}

		};
	};

	/**
	 * Setting the field to null after dismissing keeps a second call from dismissing again.
	 * Requests sent later receive a null dialog.
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Handles the share panel's buttons. The panel is dismissed first, then WeChat chat, WeChat
	 * timeline, Weibo or SMS sharing runs.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			movie.dismiss();
			switch (v.getId()) {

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
	/**
	 * Shared by the report/share drop-down menu and by the send button of the comment popup.
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			String clientid = Shared.getInstance(getActivity()).getString(
					"client_id", "");
			switch (v.getId()) {
			case R.id.jubao_layout:
				if ("".equals(clientid)) {
					Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
				} else {
					Intent jubao = FragmentHelper.getFragmentIntent(
							getActivity(), "JuBaoArticleFragment",
							JuBaoArticleFragment.class.getName(), null, 0, 0,
							BaseActivity.class);
					jubao.putExtra("articleid", articleid);
					getActivity().startActivity(jubao);
				}
				menuPopWindow.dismiss();
				break;
			case R.id.share_layout:
				if ("".equals(clientid)) {
					Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
				} else {
					// The link request is asynchronous and the panel opens right away. A target
					// picked before the reply arrives shares the initial link.
					if (shareUrl.equals("http://t.cn/RLBpSb6")) {
						ArticleIdParam aParam = new ArticleIdParam();
						aParam.setArticleid(articleid);
						HttpMethod.ArticleShare(getActivity(), ArticleDetailFragment.this,
								aParam);
					}
					movie = new MovieSheareWindow(getActivity(), itemsOnClick);
					// A separate layout is inflated only to supply the view the panel is shown
					// against, at the bottom centre.
					View view = inflater.inflate(
							R.layout.video_comment_item, null);
					movie.showAtLocation((View) view.findViewById(R.id.video_fenx),
							Gravity.BOTTOM | Gravity.CENTER, 0, 0);

				}
				menuPopWindow.dismiss();
				break;
			case R.id.send_imageview:
				if ("".equals(clientid)) {
					Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
				} else {
					// Input is trimmed, so text made only of spaces is rejected as empty.
					String content = send_content.getText().toString().trim();
					if (!TextUtils.isEmpty(content)) {
						AddArticleCommentParam addParam = new AddArticleCommentParam();
						if (articleid != null) {
							addParam.setArticleid(articleid);
						    addParam.setComment(content);
							addParam.setSupercid("");
							// The add-comment reply is tagged "420145" and handled in
							// HANDLER_ADD_ARTICLE_COMMENTS.
							HttpMethod.AddArticleComment(getActivity(),ArticleDetailFragment.this,addParam,progressDialog);
						}
					} else {
						Toast.makeText(getActivity(), "内容不能为空",
								Toast.LENGTH_SHORT).show();
					}

				}

				break;
			}
		}
	};

	/**
	 * Maps each request tag to its handler code and passes the raw reply as the message object, so
	 * all parsing and view work happen in handleMessage. Unknown tags are ignored.
	 */
	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			if (httpTag.equals("420135")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						HANDLER_GET_ARTICLE_DETAILE, 0, 0, result));
			} else if (httpTag.equals("420137")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						HANDLER_SHOUCANG_ARTICLE, 0, 0, result));
			} else if (httpTag.equals("420138")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						HANDLER_CANCEL_SHOUCANG_ARTICLE, 0, 0, result));
			} else if (httpTag.equals("420141")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						HANDLER_DIANZAN_ARTICLE, 0, 0, result));
			} else if (httpTag.equals("420147")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						HANDLER_GET_ARTICLE_HOTCOMMENTLIST, 0, 0, result));
			} else if (httpTag.equals("400133")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						HANDLER_GUANZHU_USER, 0, 0, result));
			} else if (httpTag.equals("400134")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						HANDLER_CANCEL_GUANZHU_USER, 0, 0, result));
			} else if (httpTag.equals("420145")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						HANDLER_ADD_ARTICLE_COMMENTS, 0, 0, result));
			} else if (httpTag.equals("420143")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						HANDLER_GET_ARTICLE_SHARE, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_DZ_RESULT_FAIL, R.string.response_server_error));

		}

	}

	/**
	 * Every failed request posts the same failure code, whatever its tag.
	 */
	@Override
	public void onFailure(Exception e, String httpTag) {
		mHandler.sendMessage(mHandler.obtainMessage(HANDLER_DZ_RESULT_FAIL,
				R.string.appServerErrorFail));

	}

	@Override
	public void onFinish(int result, String httpTag) {

	}

	/**
	 * Posted with zero delay so the toggle runs after the current message, once the popup is on
	 * screen. toggleSoftInput shows the keyboard when it is hidden.
	 */
	private void popupInputMethodWindow() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				imm = (InputMethodManager) view.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);

	}

	/**
	 * Inflates a new input popup each time and replaces the send_content, send_imageview and
	 * window fields that the send click and the add-comment reply use.
	 */
	private void showPopwindow() {
		final View popview = inflater.inflate(R.layout.comment_huifu_window,
				null);
		send_content = (EditText) popview.findViewById(R.id.send_content);
		ImageView myheadimg = (ImageView) popview.findViewById(R.id.myheadimg);
		send_imageview = (ImageView) popview.findViewById(R.id.send_imageview);

		window = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// The user's own avatar comes from the app-wide cache. If no basic info is cached, the
		// image view keeps its layout default.
		GetPersonageInfoResult0 gParam = (GetPersonageInfoResult0) GlobalApplication.cache
				.get("basicInfo");
		if (gParam != null && gParam.getHeadimgurl() != null) {
			ImageTool.setCircleDownloadImage(getActivity(),
					gParam.getHeadimgurl(), myheadimg);

		}
		// Resize mode lets the popup move above the keyboard instead of being covered by it.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		window.setFocusable(true);
		// Translucent black: the alpha byte 0xb0 is 176 of 255, about 69 percent opacity.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		window.setBackgroundDrawable(dw);
		window.setAnimationStyle(R.style.AnimBottom);
		window.showAtLocation((View) view.findViewById(R.id.xuanfu_layout),
				Gravity.BOTTOM, 0, 0);

		send_imageview.setOnClickListener(listener);
		// A release above the top of comment_layout closes the popup and brings the floating bar
		// back. Returning true consumes every touch on the popup.
		popview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Top of the input area in the popup's own coordinates. The touch's y is compared
				// against it.
				int height = popview.findViewById(R.id.comment_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						window.dismiss();
						xuanfu_layout.setVisibility(View.VISIBLE);
					}
				}
				return true;
			}
		});

	}

	// 分享短信
	private void doSmsInvite() {
		// An "smsto:" URI with no number opens the messaging app with only the body filled in.
		// articleParam must already be loaded.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri
				.parse("smsto:"));
		sendIntent.putExtra("sms_body",
				"刚在暖光App看完《" + articleParam.getTitle() + "》 " + shareUrl);
		getActivity().startActivity(sendIntent);
	}

	/**
	 * Gives each request a unique transaction id. With "webpage" it returns that word followed by
	 * the current time in milliseconds, and with null it returns the milliseconds alone.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	private void doWeixinFriendsInvite(int type) {

		// A new API object is created and registered on each share.
		api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		WXWebpageObject webpage = new WXWebpageObject();

		webpage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.description = articleParam.getShortbody();

		// Timeline shares use the short body as the title. Chat shares use a "just finished
		// reading" title with the article title in it.
		if (type == WX_SCENE_TIMELINE) {
			msg.title = msg.description;
		} else {
			msg.title = "刚在暖光App看完《" + articleParam.getTitle() + "》";

		}
		try {
			// The thumbnail comes from the image cache, named by the lowercase MD5 of the trimmed
			// image URL. If the file is missing, decodeFile returns null and the scaling throws,
			// so the launcher icon is used instead. A null image URL takes the same path.
			Bitmap bmp = BitmapFactory.decodeFile(Config.BASE_FOLDER_SDCARD()
					+ "down/image/"
					+ Md5.md5LowerCase(articleParam.getImgurl().trim()));
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
			msg.thumbData = ImageTool.bmpToByteArray(thumbBmp, true); // 设置缩略图
			// The full-size bitmap is recycled once the 100x100 copy has been encoded.
			bmp.recycle();

		} catch (Exception e) {
			Bitmap thumb = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher);
			msg.thumbData = Utils.bmpToByteArray(thumb, true); // 设置缩略图
			e.printStackTrace();
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;

		// Any type other than WX_SCENE_TIMELINE goes to the chat session scene.
		req.scene = type == WX_SCENE_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);

	}

	// 分享新浪
	private void doSinaWeiBoShard() {
		// A new Weibo share API object is created and registered for each share.
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(getActivity(),
				"YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();
		try {

			WeiboMessage weiboMessage = new WeiboMessage();

			TextObject textObject = new TextObject();
			textObject.text = "刚在暖光App看完《" + articleParam.getTitle() + "》 "
					+ shareUrl;

			weiboMessage.mediaObject = textObject;

			SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis()); // 事务id
			request.message = weiboMessage;

			AuthInfo authInfo = new AuthInfo(getActivity(),
					"YOUR_WEIBO_APP_KEY", "http://www.sina.com",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			// Uses a stored OAuth token when one exists, and otherwise an empty string, leaving
			// authorisation to the SDK.
			Oauth2AccessToken accessToken = AccessTokenKeeper
					.readAccessToken(getActivity());
			String token = "";
			if (accessToken != null) {
				token = accessToken.getToken();
			}
			mWeiboShareAPI.sendRequest(getActivity(), request, authInfo, token,
					new WeiboAuthListener() {

						@Override
						public void onWeiboException(WeiboException arg0) {
						}

						@Override
						public void onComplete(Bundle bundle) {
							// Saves the token returned by authorisation, so later shares read it
							// through AccessTokenKeeper.
							Oauth2AccessToken newToken = Oauth2AccessToken
									.parseAccessToken(bundle);
							AccessTokenKeeper.writeAccessToken(
									getActivity(), newToken);
						}

						@Override
						public void onCancel() {
						}
					});
		} catch (WeiboShareException e) {
			e.printStackTrace();
		}
	}
}
