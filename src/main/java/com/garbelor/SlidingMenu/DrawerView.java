/*
 * Builds the left-side SlidingMenu for a MainActivity and keeps its rows, header and seedling icon
 * in step with server data. initSlidingMenu must be called first: it attaches the menu, inflates
 * its layout, binds every view in initView and then starts the requests in initData. Replies come
 * back through the HttpResponseCallBack methods, which forward each body to mHandler keyed by its
 * numeric tag. The handler fills the header, the seedling image and the share link. Row clicks
 * call MainActivity navigation methods and repaint the highlight. The share row fetches a link
 * once and opens a popup whose items send it by WeChat, Weibo or SMS.
 */
package com.garbelor.SlidingMenu;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenedListener;
import com.garbelor.GlobalApplication;
import com.garbelor.R;
import com.garbelor.android.Activity.MainActivity;
import com.garbelor.android.fragment.SharePoupWindow;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.GetPersonageInfoResult0;
import com.garbelor.json.response.MyBasicInfo;
import com.garbelor.uitls.AccessTokenKeeper;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.CircleImageView;
import com.garbelor.utils.imageutil.ImageTool;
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

import org.json.JSONObject;

/**
 * 创建 侧边滑动View
 */
public class DrawerView implements OnClickListener, HttpResponseCallBack {
	//我的基本信息
	private GetPersonageInfoResult0 gParam;
	//用户信息
	private MyBasicInfo myBasicInfo;
	private boolean iLogin = false;
	/**
	 * Held as MainActivity because every navigation call goes through it, so the constructor
	 * throws ClassCastException for any other Activity.
	 */
	private final MainActivity activity;
	// 侧滑菜单
	SlidingMenu localSlidingMenu;
	// 动态模块
	private RelativeLayout sliding_dongtai;
	// 会话模块
	private RelativeLayout sliding_home;
	// 发现模块
	private RelativeLayout sliding_found;
	// 社区模块
	private RelativeLayout sliding_shequ;
	// 设置模块
	private RelativeLayout sliding_setting;
	// 消息模块
	private RelativeLayout sliding_message;
	// 推荐模块
	private RelativeLayout sliding_tuijian;
	// 头像
	public CircleImageView sliding_head;
	// 昵称
	public TextView sliding_name;
	// 登录模块
	private LinearLayout sliding_login;
	//会话tv
	private TextView sliding_home_tv;
	//动态tv
	private TextView sliding_dongtai_tv;
	//消息tv
	private TextView sliding_message_tv;
	//发现tv
	private TextView sliding_found_tv;
	//社区tv
	private TextView sliding_shequ_tv;
	//设置tv
	private TextView sliding_setting_tv;
	//推荐tv
	private TextView sliding_tuijian_tv;
	//动态image
	private ImageView sliding_dongtai_image;
	//发现image
	private ImageView sliding_found_image;
	//社区image
	private ImageView sliding_shequ_image;
	//消息image
	private ImageView sliding_message_image;
	//设置image
	private ImageView sliding_setting_image;
	//会话image
	private ImageView sliding_home_image;
	//推荐image
	private ImageView sliding_tuijian_image;
	//树苗模块
	private LinearLayout sliding_shumiao;
	//树苗image
	public ImageView shumiao_image;
	/**
	 * Used in every share text until a successful 400148 reply overwrites it with that reply's
	 * "linkshort" field.
	 */
	private String appDownloadUrl = "http://download.example/app";
	/**
	 * Empty means no 400148 reply has been fully parsed yet; the share row reads it to choose
	 * between requesting the link and opening the popup at once.
	 */
	private String invitationcode = "";

	/**
	 * Only stores the activity; the menu, every view and the popup stay null until initSlidingMenu
	 * runs.
	 */
	public DrawerView(Activity activity) {
		this.activity = (MainActivity)activity;
	}

	/**
	 *   设置左边View
	 */
	public SlidingMenu initSlidingMenu() {
		localSlidingMenu = new SlidingMenu(this.activity);
		localSlidingMenu.setMode(SlidingMenu.LEFT);
		// With margin touch mode, only a drag starting at the screen edge opens the menu, so
		// swipes inside the content view are left to the content.
		localSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		localSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		localSlidingMenu.setShadowDrawable(R.drawable.shadow);

		// The behind offset is how much of the content stays visible beside the open menu, taken
		// from a dimension resource so it can vary by screen.
		localSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		localSlidingMenu.setFadeDegree(0.35f);

		// setMenu inflates left_drawer_fragment into the menu, and initView looks up its ids
		// there, so these calls must come before initView.
		localSlidingMenu.attachToActivity(this.activity, SlidingMenu.SLIDING_CONTENT);
		localSlidingMenu.setMenu(R.layout.left_drawer_fragment);
		localSlidingMenu.setOnOpenedListener(new OnOpenedListener() {
			//打开的时候调用。
			@Override
			public void onOpened() {
			}
		});
		// initView must run before initData, because initData writes to sliding_name and
		// sliding_head, which are null until initView binds them.
		initView();
		initData();
		return localSlidingMenu;
	}

	/**
	 * 初始化ui
	 */
	private void initView() {
		// Every lookup is made on the menu, not on the activity; an id missing from
		// left_drawer_fragment yields null and the setOnClickListener calls below throw.
		sliding_dongtai = (RelativeLayout) localSlidingMenu.findViewById(R.id.sliding_dongtai);
		sliding_found = (RelativeLayout) localSlidingMenu.findViewById(R.id.sliding_found);
		sliding_shequ = (RelativeLayout) localSlidingMenu.findViewById(R.id.sliding_shequ);
		sliding_message = (RelativeLayout) localSlidingMenu.findViewById(R.id.sliding_message);
		sliding_setting = (RelativeLayout) localSlidingMenu.findViewById(R.id.sliding_setting);
		sliding_login = (LinearLayout)localSlidingMenu.findViewById(R.id.sliding_login);
		sliding_head = (CircleImageView)localSlidingMenu.findViewById(R.id.sliding_head);
		sliding_name = (TextView)localSlidingMenu.findViewById(R.id.sliding_name);
		sliding_home = (RelativeLayout) localSlidingMenu.findViewById(R.id.sliding_home);
		sliding_tuijian = (RelativeLayout) localSlidingMenu.findViewById(R.id.sliding_tuijian);
		sliding_shumiao = (LinearLayout) localSlidingMenu.findViewById(R.id.sliding_shumiao);
		sliding_home_tv = (TextView)localSlidingMenu.findViewById(R.id.sliding_home_tv);
		sliding_dongtai_tv = (TextView)localSlidingMenu.findViewById(R.id.sliding_dongtai_tv);
		sliding_message_tv = (TextView)localSlidingMenu.findViewById(R.id.sliding_message_tv);
		sliding_found_tv = (TextView)localSlidingMenu.findViewById(R.id.sliding_found_tv);
		sliding_shequ_tv = (TextView)localSlidingMenu.findViewById(R.id.sliding_shequ_tv);
		sliding_setting_tv = (TextView)localSlidingMenu.findViewById(R.id.sliding_setting_tv);
		sliding_tuijian_tv = (TextView)localSlidingMenu.findViewById(R.id.sliding_tuijian_tv);
		sliding_dongtai_image = (ImageView)localSlidingMenu.findViewById(R.id.sliding_dongtai_image);
		sliding_found_image = (ImageView)localSlidingMenu.findViewById(R.id.sliding_found_image);
		sliding_shequ_image = (ImageView)localSlidingMenu.findViewById(R.id.sliding_shequ_image);
		sliding_message_image = (ImageView)localSlidingMenu.findViewById(R.id.sliding_message_image);
		sliding_setting_image = (ImageView)localSlidingMenu.findViewById(R.id.sliding_setting_image);
		sliding_home_image = (ImageView)localSlidingMenu.findViewById(R.id.sliding_home_image);
		sliding_tuijian_image = (ImageView)localSlidingMenu.findViewById(R.id.sliding_tuijian_image);
		shumiao_image = (ImageView)localSlidingMenu.findViewById(R.id.shumiao_image);
		// Every icon starts on its _hui_3 drawable, the same set onClick gives unselected rows, so
		// no row is highlighted until the first tap.
		sliding_dongtai_image.setBackgroundResource(R.drawable.sliding_dongtai_hui_3);
		sliding_found_image.setBackgroundResource(R.drawable.sliding_faxian_hui_3);
		sliding_shequ_image.setBackgroundResource(R.drawable.sliding_shequ_hui_3);
		sliding_message_image.setBackgroundResource(R.drawable.sliding_xiaoxi_hui_3);
		sliding_setting_image.setBackgroundResource(R.drawable.sliding_shezhi_hui_3);
		sliding_home_image.setBackgroundResource(R.drawable.sliding_huati_hui_3);
		sliding_tuijian_image.setBackgroundResource(R.drawable.sliding_tuijian_hui_3);
		// The popup is created once and reused by every share tap; itemsOnClick is already set
		// here because field initializers run before the constructor body.
		sharePoupWindow = new SharePoupWindow(activity, itemsOnClick);


		// The nine clickable rows share this one listener, and onClick tells them apart by view
		// id.
		sliding_dongtai.setOnClickListener(this);
		sliding_found.setOnClickListener(this);
		sliding_shequ.setOnClickListener(this);
		sliding_message.setOnClickListener(this);
		sliding_setting.setOnClickListener(this);
		sliding_login.setOnClickListener(this);
		sliding_home.setOnClickListener(this);
		sliding_tuijian.setOnClickListener(this);
		sliding_shumiao.setOnClickListener(this);
	}
	/**
	 * 初始化数据
	 */
	public void initData(){
		// Counts as logged in only when both stored credentials are non-empty; otherwise the
		// header shows "--" and no personal-info request is sent.
		String clientid = Shared.getInstance(activity).getString("client_id", "");
		String clientkey = Shared.getInstance(activity).getString("client_key", "");
		if(TextUtils.isEmpty(clientid) || TextUtils.isEmpty(clientkey)){
			sliding_name.setText("--");
		}else{
			// Shows the copy the 400112 handler last cached, so the header fills at once and is
			// then refreshed when the request below answers.
			GetPersonageInfoResult0 basicInfo = (GetPersonageInfoResult0) GlobalApplication.cache.get("basicInfo");
			if(basicInfo!=null){
				String headurl = basicInfo.getHeadimgurl();
				if(null != headurl){
					// The URL is trimmed before download, matching how the 400112 handler stores
					// and loads it.
					headurl = headurl.trim();
					ImageTool.setCircleDownloadImage(activity, headurl, sliding_head);
				}
				sliding_name.setText(basicInfo.getNickname());
			}else{
				iLogin = false; 
				sliding_name.setText("--");
			}

			// The reply comes back through onSuccess with tag "400112" and is applied by mHandler.
			HttpMethod.getPersonageInfo(activity, this);
		}
		// Sent whether or not the user is logged in; its reply is tag "400111" and only changes
		// shumiao_image.
		HttpMethod.getMyBasicInfo(activity , this);
	}

	/**
	 * Re-sends both requests without the credential check initData makes; if the 400112 reply
	 * carries an Error other than "0", the handler shows the login dialog.
	 */
	public void resumeData(){
		HttpMethod.getPersonageInfo(activity, this);
		HttpMethod.getMyBasicInfo(activity , this);
	}
	@Override
	public void onClick(View v) {
		// Only client_id is checked here, so the login-gated rows below open whenever client_id is
		// non-empty, even if client_key is not.
		String clientid = Shared.getInstance(activity).getString("client_id", "");
		Resources resource = activity.getResources();
		// Text uses normal or selected, while the row background uses backgrand for the chosen row
		// and white for the rest.
		int normal = resource.getColor(R.color.radio_button_normal);
		int selected = resource.getColor(R.color.radio_button_selected);
		int backgrand = resource.getColor(R.color.radio_button_backgrand);
		int white = resource.getColor(R.color.radio_button_white);
		// Each navigation case calls a MainActivity method, closes the menu and repaints all seven
		// rows, so exactly one row shows the backgrand colour, selected text and _hei_3 icon;
		// adding a row means editing every case.
		switch (v.getId()) {
		case R.id.sliding_login:
			if("".equals(clientid)){
				Utils.showgoLoginDialog(activity, "您还未登录", "现在登录吗");
			}else{
				// gParam is assigned only by the 400112 handler, so until that response has
				// arrived the tap does nothing.
				if(gParam == null){
					break;
				}
				activity.UserInfo(gParam.getUserid());
				localSlidingMenu.showContent();
			}
			break;
		// The seedling row navigates without touching the highlight, so the previously chosen row
		// stays marked.
		case R.id.sliding_shumiao:
			activity.ShuMiao();
			localSlidingMenu.showContent();
			break;
		case R.id.sliding_home:
			activity.HomePage();
			localSlidingMenu.showContent();
			sliding_dongtai.setBackgroundColor(white);
			sliding_found.setBackgroundColor(white);
			sliding_shequ.setBackgroundColor(white);
			sliding_message.setBackgroundColor(white);
			sliding_setting.setBackgroundColor(white);
			sliding_home.setBackgroundColor(backgrand);
			sliding_tuijian.setBackgroundColor(white);
			sliding_home_tv.setTextColor(selected);
			sliding_dongtai_tv.setTextColor(normal);
			sliding_message_tv.setTextColor(normal);
			sliding_found_tv.setTextColor(normal);
			sliding_shequ_tv.setTextColor(normal);
			sliding_setting_tv.setTextColor(normal);
			sliding_tuijian_tv.setTextColor(normal);
			sliding_dongtai_image.setBackgroundResource(R.drawable.sliding_dongtai_hui_3);
			sliding_found_image.setBackgroundResource(R.drawable.sliding_faxian_hui_3);
			sliding_shequ_image.setBackgroundResource(R.drawable.sliding_shequ_hui_3);
			sliding_message_image.setBackgroundResource(R.drawable.sliding_xiaoxi_hui_3);
			sliding_setting_image.setBackgroundResource(R.drawable.sliding_shezhi_hui_3);
			sliding_home_image.setBackgroundResource(R.drawable.sliding_huati_hei_3);
			sliding_tuijian_image.setBackgroundResource(R.drawable.sliding_tuijian_hui_3);
			break;
		case R.id.sliding_dongtai:
			activity.DongTai();
			localSlidingMenu.showContent();
			sliding_dongtai.setBackgroundColor(backgrand);
			sliding_found.setBackgroundColor(white);
			sliding_shequ.setBackgroundColor(white);
			sliding_message.setBackgroundColor(white);
			sliding_setting.setBackgroundColor(white);
			sliding_home.setBackgroundColor(white);
			sliding_tuijian.setBackgroundColor(white);
			sliding_home_tv.setTextColor(normal);
			sliding_dongtai_tv.setTextColor(selected);
			sliding_message_tv.setTextColor(normal);
			sliding_found_tv.setTextColor(normal);
			sliding_shequ_tv.setTextColor(normal);
			sliding_setting_tv.setTextColor(normal);
			sliding_tuijian_tv.setTextColor(normal);
			sliding_dongtai_image.setBackgroundResource(R.drawable.sliding_dongtai_hei_3);
			sliding_found_image.setBackgroundResource(R.drawable.sliding_faxian_hui_3);
			sliding_shequ_image.setBackgroundResource(R.drawable.sliding_shequ_hui_3);
			sliding_message_image.setBackgroundResource(R.drawable.sliding_xiaoxi_hui_3);
			sliding_setting_image.setBackgroundResource(R.drawable.sliding_shezhi_hui_3);
			sliding_home_image.setBackgroundResource(R.drawable.sliding_huati_hui_3);
			sliding_tuijian_image.setBackgroundResource(R.drawable.sliding_tuijian_hui_3);
			break;
		case R.id.sliding_message:
			activity.Message();
			localSlidingMenu.showContent();
			sliding_dongtai.setBackgroundColor(white);
			sliding_found.setBackgroundColor(white);
			sliding_shequ.setBackgroundColor(white);
			sliding_message.setBackgroundColor(backgrand);
			sliding_setting.setBackgroundColor(white);
			sliding_home.setBackgroundColor(white);
			sliding_tuijian.setBackgroundColor(white);
			sliding_home_tv.setTextColor(normal);
			sliding_dongtai_tv.setTextColor(normal);
			sliding_message_tv.setTextColor(selected);
			sliding_found_tv.setTextColor(normal);
			sliding_shequ_tv.setTextColor(normal);
			sliding_setting_tv.setTextColor(normal);
			sliding_tuijian_tv.setTextColor(normal);
			sliding_dongtai_image.setBackgroundResource(R.drawable.sliding_dongtai_hui_3);
			sliding_found_image.setBackgroundResource(R.drawable.sliding_faxian_hui_3);
			sliding_shequ_image.setBackgroundResource(R.drawable.sliding_shequ_hui_3);
			sliding_message_image.setBackgroundResource(R.drawable.sliding_xiaoxi_hei_3);
			sliding_setting_image.setBackgroundResource(R.drawable.sliding_shezhi_hui_3);
			sliding_home_image.setBackgroundResource(R.drawable.sliding_huati_hui_3);
			sliding_tuijian_image.setBackgroundResource(R.drawable.sliding_tuijian_hui_3);
			break;
		case R.id.sliding_found:
			activity.Found();
			localSlidingMenu.showContent();
			sliding_dongtai.setBackgroundColor(white);
			sliding_found.setBackgroundColor(backgrand);
			sliding_shequ.setBackgroundColor(white);
			sliding_message.setBackgroundColor(white);
			sliding_setting.setBackgroundColor(white);
			sliding_home.setBackgroundColor(white);
			sliding_tuijian.setBackgroundColor(white);
			sliding_home_tv.setTextColor(normal);
			sliding_dongtai_tv.setTextColor(normal);
			sliding_message_tv.setTextColor(normal);
			sliding_found_tv.setTextColor(selected);
			sliding_shequ_tv.setTextColor(normal);
			sliding_setting_tv.setTextColor(normal);
			sliding_tuijian_tv.setTextColor(normal);
			sliding_dongtai_image.setBackgroundResource(R.drawable.sliding_dongtai_hui_3);
			sliding_found_image.setBackgroundResource(R.drawable.sliding_faxian_hei_3);
			sliding_shequ_image.setBackgroundResource(R.drawable.sliding_shequ_hui_3);
			sliding_message_image.setBackgroundResource(R.drawable.sliding_xiaoxi_hui_3);
			sliding_setting_image.setBackgroundResource(R.drawable.sliding_shezhi_hui_3);
			sliding_home_image.setBackgroundResource(R.drawable.sliding_huati_hui_3);
			sliding_tuijian_image.setBackgroundResource(R.drawable.sliding_tuijian_hui_3);
			break;
		case R.id.sliding_shequ:
			activity.SheQu();
			localSlidingMenu.showContent();
			sliding_dongtai.setBackgroundColor(white);
			sliding_found.setBackgroundColor(white);
			sliding_shequ.setBackgroundColor(backgrand);
			sliding_message.setBackgroundColor(white);
			sliding_setting.setBackgroundColor(white);
			sliding_home.setBackgroundColor(white);
			sliding_tuijian.setBackgroundColor(white);
			sliding_home_tv.setTextColor(normal);
			sliding_dongtai_tv.setTextColor(normal);
			sliding_message_tv.setTextColor(normal);
			sliding_found_tv.setTextColor(normal);
			sliding_shequ_tv.setTextColor(selected);
			sliding_setting_tv.setTextColor(normal);
			sliding_tuijian_tv.setTextColor(normal);
			sliding_dongtai_image.setBackgroundResource(R.drawable.sliding_dongtai_hui_3);
			sliding_found_image.setBackgroundResource(R.drawable.sliding_faxian_hui_3);
			sliding_shequ_image.setBackgroundResource(R.drawable.sliding_shequ_hei_3);
			sliding_message_image.setBackgroundResource(R.drawable.sliding_xiaoxi_hui_3);
			sliding_setting_image.setBackgroundResource(R.drawable.sliding_shezhi_hui_3);
			sliding_home_image.setBackgroundResource(R.drawable.sliding_huati_hui_3);
			sliding_tuijian_image.setBackgroundResource(R.drawable.sliding_tuijian_hui_3);
			break;
		case R.id.sliding_setting:
			// When logged out only the dialog appears, and the highlight and open menu are left as
			// they were.
			if("".equals(clientid)){
				Utils.showgoLoginDialog(activity, "您还未登录", "现在登录吗");
			}else{
				// Unlike the login row, the settings open before a 400112 response has filled
				// gParam too, without a user id.
				activity.Setting(gParam == null ? null : gParam.getUserid());
				localSlidingMenu.showContent();
				sliding_dongtai.setBackgroundColor(white);
				sliding_found.setBackgroundColor(white);
				sliding_shequ.setBackgroundColor(white);
				sliding_message.setBackgroundColor(white);
				sliding_setting.setBackgroundColor(backgrand);
				sliding_home.setBackgroundColor(white);
				sliding_tuijian.setBackgroundColor(white);
				sliding_home_tv.setTextColor(normal);
				sliding_dongtai_tv.setTextColor(normal);
				sliding_message_tv.setTextColor(normal);
				sliding_found_tv.setTextColor(normal);
				sliding_shequ_tv.setTextColor(normal);
				sliding_setting_tv.setTextColor(selected);
				sliding_tuijian_tv.setTextColor(normal);
				sliding_dongtai_image.setBackgroundResource(R.drawable.sliding_dongtai_hui_3);
				sliding_found_image.setBackgroundResource(R.drawable.sliding_faxian_hui_3);
				sliding_shequ_image.setBackgroundResource(R.drawable.sliding_shequ_hui_3);
				sliding_message_image.setBackgroundResource(R.drawable.sliding_xiaoxi_hui_3);
				sliding_setting_image.setBackgroundResource(R.drawable.sliding_shezhi_hei_3);
				sliding_home_image.setBackgroundResource(R.drawable.sliding_huati_hui_3);
				sliding_tuijian_image.setBackgroundResource(R.drawable.sliding_tuijian_hui_3);
			}
			break;
		// The share row is highlighted like a page but navigates nowhere and never calls
		// showContent, so the menu stays open under the popup.
		case R.id.sliding_tuijian:
			if("".equals(clientid)){
				Utils.showgoLoginDialog(activity, "登录后才可以分享", "现在登录吗");
			}else{
				// First tap, with invitationcode empty: a 400148 request is sent and its handler
				// opens the popup. Later taps find the code set and open it here directly.
				if("".equals(invitationcode)){
					HttpMethod.getAPPDownloadUrl(activity, this);
				}else{
					sharePoupWindow.showAtLocation((View) localSlidingMenu.findViewById(R.id.sliding_tuijian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
				}

				sliding_dongtai.setBackgroundColor(white);
				sliding_found.setBackgroundColor(white);
				sliding_shequ.setBackgroundColor(white);
				sliding_message.setBackgroundColor(white);
				sliding_setting.setBackgroundColor(white);
				sliding_home.setBackgroundColor(white);
				sliding_tuijian.setBackgroundColor(backgrand);
				sliding_home_tv.setTextColor(normal);
				sliding_dongtai_tv.setTextColor(normal);
				sliding_message_tv.setTextColor(normal);
				sliding_found_tv.setTextColor(normal);
				sliding_shequ_tv.setTextColor(normal);
				sliding_setting_tv.setTextColor(normal);
				sliding_tuijian_tv.setTextColor(selected);
				sliding_dongtai_image.setBackgroundResource(R.drawable.sliding_dongtai_hui_3);
				sliding_found_image.setBackgroundResource(R.drawable.sliding_faxian_hui_3);
				sliding_shequ_image.setBackgroundResource(R.drawable.sliding_shequ_hui_3);
				sliding_message_image.setBackgroundResource(R.drawable.sliding_xiaoxi_hui_3);
				sliding_setting_image.setBackgroundResource(R.drawable.sliding_shezhi_hui_3);
				sliding_home_image.setBackgroundResource(R.drawable.sliding_huati_hui_3);
				sliding_tuijian_image.setBackgroundResource(R.drawable.sliding_tuijian_hei_3);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Only WX_SCENE_TIMELINE is tested in doWeixinFriendsInvite, so any other value sends to a
	 * chat session.
	 */
	private final static int WX_SCENE_SESSION = 0; // 聊天界面
	private final static int WX_SCENE_TIMELINE = 1; // 朋友圈
	/**
	 * Both share APIs are created anew on every share, so these fields only hold the most recent
	 * instance.
	 */
	private IWeiboShareAPI mWeiboShareAPI;   //微博第三方分享对象
	private IWXAPI api;                      //微信
	private SharePoupWindow sharePoupWindow;  //分享PoupWindow

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this DrawerView, so
	 * the view updates below run on that thread, whichever thread delivers the HTTP callback.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 400112:	//获取个人的基本信息
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// json.get returns the raw value, so the check passes only when Error is the
					// JSON string "0"; a numeric 0 would not equal "0".
					if ("0".equals(json.get("Error"))) {
						if(json.has("result0")){
							String result0 = json.getString("result0");
							Gson g = new Gson();
							gParam = g.fromJson(result0, GetPersonageInfoResult0.class);
							// Cached so that the next initData can fill the header without
							// waiting; the head URL is also saved under "headimgurl" followed by
							// the user's mobile.
							GlobalApplication.cache.put("basicInfo", gParam);
							iLogin = true;
							String headurl = gParam.getHeadimgurl();
							if(null != headurl){
								headurl = headurl.trim();
								//存储头像
								Shared.getInstance(activity).putString("headimgurl"+gParam.getMobile(), headurl);
								ImageTool.setCircleDownloadImage(activity, headurl, sliding_head);
							}
							sliding_name.setText(gParam.getNickname());
						}
					}else{
						Utils.showgoLoginDialog(activity, "您还未登录","现在登录吗");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 400111:	//获取树苗信息
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						if(json.has("result0")){
							String result0 = json.getString("result0");
							Gson g = new Gson();
							myBasicInfo = g.fromJson(result0, MyBasicInfo.class);
							GlobalApplication.cache.put("myBasicInfo", myBasicInfo);
							// energy arrives as a string; a non-numeric value makes parseInt
							// throw, and the catch below leaves the current seedling image
							// unchanged.
							String energy = myBasicInfo.getEnergy();
							int energyInt = Integer.parseInt(energy);
							// The ranges are half-open, so a boundary value goes to the higher
							// band: energy "20" gives shumiao_2_3, "60" gives shumiao_5_3 (45 ≤ 60
							// < 80), and "140" gives shumiao_4_3.
							if(energyInt < 20){
								shumiao_image.setBackgroundResource(R.drawable.shumiao_1_3);
							}else if(energyInt >= 20 && energyInt < 45){
								shumiao_image.setBackgroundResource(R.drawable.shumiao_2_3);
							}else if(energyInt >= 45 && energyInt < 80){
								shumiao_image.setBackgroundResource(R.drawable.shumiao_5_3);
							}else if(energyInt >= 80 && energyInt < 140){
								shumiao_image.setBackgroundResource(R.drawable.shumiao_3_3);
							}else if(energyInt >= 140){
								shumiao_image.setBackgroundResource(R.drawable.shumiao_4_3);
							}
							iLogin = true;
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 400148:	//获取APP下载地址，用来分享
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						if(json.has("result0")){
							String result0 = json.getString("result0");
							JSONObject obj = new JSONObject(result0);
							// appDownloadUrl is assigned before invitationcode. If
							// "invitationcode" is missing, getString throws after the URL is
							// updated, the popup is not shown, and the next share tap requests the
							// link again.
							appDownloadUrl =  obj.getString("linkshort");
							invitationcode =  obj.getString("invitationcode");
							sharePoupWindow.showAtLocation((View) localSlidingMenu.findViewById(R.id.sliding_tuijian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
						}
					}else if("-30002".equals(json.get("Error"))){
						Utils.showgoLoginDialog(activity, "登录后才可以分享","现在登录吗");
					}
				} catch (Exception e) {
				}
				break;
			}
		}
	};

	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			if(httpTag.equals("400112")){
				mHandler.sendMessage(mHandler.obtainMessage(400112, 0, 0, result));
			}else if(httpTag.equals("400148")){
				mHandler.sendMessage(mHandler.obtainMessage(400148, 0, 0, result));
			}else if(httpTag.equals("400111")){
				mHandler.sendMessage(mHandler.obtainMessage(400111, 0, 0, result));
			}else if(httpTag.equals("400148")){
				mHandler.sendMessage(mHandler.obtainMessage(400148, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// This two-argument obtainMessage puts the string resource id, boxed as an Integer, in
			// obj with what set to -1.
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception excepiton, String httpTag) {
		// Any request failure posts the same -1 message, whatever its tag, with a string resource
		// id as obj.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int httpCode, String httpTag) {
	}
	
	
	/*
	 * 分享POPWindow点击事件
	 */
	private OnClickListener itemsOnClick = new OnClickListener() {
		public void onClick(View v) {
			sharePoupWindow.dismiss();
			int id = v.getId();
			switch (id) {
			case R.id.wei_xin_share:
				doWeixinFriendsInvite(WX_SCENE_SESSION);
				break;
			case R.id.qq_share:
				// This item id sends to the WeChat timeline scene, the same path as the chat item
				// but with the other scene constant.
				doWeixinFriendsInvite(WX_SCENE_TIMELINE);
				break;
			case R.id.wei_bo_share://微博
				doSinaWeiBoShard();
				break;
			case R.id.xin_xi_share:
				doSmsInvite();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 微信好友邀请
	 * @param sceneType
	 */
	private void doWeixinFriendsInvite(int sceneType) {
		// The API object is created and registered with the app id on every call, before the
		// request is built.
		api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WX_APP_ID");
		api.registerApp("YOUR_WX_APP_ID");
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = appDownloadUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.description = "这里有最有意思的职场话题、脑洞大开的职场段子、激发好奇的职场真实故事、能感悟道理的连载漫画和火星撞地球的职场擂台！";   
		// For the timeline the description text doubles as the title, while a chat share gets its
		// own fixed invite sentence as title.
		msg.title = (sceneType ==  WX_SCENE_TIMELINE)?msg.description : "你好友和你说，要了解职场那些事，看暖光一个就够了";
		// The thumbnail is the launcher icon, converted to bytes by Utils.bmpToByteArray before
		// being attached.
		Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
		//设置图片
		msg.thumbData = Utils.bmpToByteArray(thumb, true);

		//发送网页分享请求
		SendMessageToWX.Req req = new SendMessageToWX.Req();

		// The transaction id is "webpage" followed by the current millisecond count, so two shares
		// in the same millisecond get equal ids.
		req.transaction = buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
		req.message = msg;
		req.scene = (sceneType ==  WX_SCENE_TIMELINE )? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);//发送
	}

	/**
	 * Appends System.currentTimeMillis() to type, or returns the bare millisecond count when type
	 * is null.
	 */
	private String buildTransaction(final String type) {   
		return (type == null) ? String.valueOf(System.currentTimeMillis()) :new StringBuilder(type).append(System.currentTimeMillis()).toString(); 
	}

	/**
	 * 微博分享
	 */
	private void doSinaWeiBoShard() {
		// The Weibo API object is built and registered anew for each share.
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
		//注册到新浪
		mWeiboShareAPI.registerApp();
		try {
			WeiboMessage weiboMessage = new WeiboMessage();
			TextObject textObject = new TextObject();
			// The link is appended straight after the sentence with no separator, the same text
			// the SMS share uses.
			textObject.text = "你好友和你说，要了解职场那些事，看暖光一个就够了"+appDownloadUrl;
			weiboMessage.mediaObject = textObject;

			SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
			// 用transaction唯一标识一个请求
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.message = weiboMessage;

			AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			// An empty token is passed when AccessTokenKeeper has none saved; a token delivered to
			// onComplete is written back so later shares can reuse it.
			Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
			String token = "";
			if (accessToken != null) {
				token = accessToken.getToken();
			}
			mWeiboShareAPI.sendRequest(activity, request, authInfo, token, new WeiboAuthListener() {
				@Override
				public void onWeiboException(WeiboException arg0) {
				}

				@Override
				public void onComplete(Bundle bundle) {
					Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
					AccessTokenKeeper.writeAccessToken(activity, newToken);
				}

				@Override
				public void onCancel() {
				}
			});
		} catch (WeiboShareException e) {
			// Only WeiboShareException is caught here; the error and cancel callbacks above do
			// nothing.
			e.printStackTrace();
		}

	}

	/**
	 * 短信分享
	 */
	private void doSmsInvite() {
		// The smsto: URI has no recipient, so the user picks one, and the text travels in the
		// "sms_body" extra; with no app to handle SENDTO, startActivity throws
		// ActivityNotFoundException.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		sendIntent.putExtra("sms_body", "你好友和你说，要了解职场那些事，看暖光一个就够了"+appDownloadUrl);
		activity.startActivity(sendIntent);
	}
}
