/*
 * Shows the user's profile screen: avatar, blurred backdrop, VIP badge, three balance counters and
 * a set of menu rows, and lets the user send an invite. Every resume redraws from the cached
 * UserBasicInfo when a client id and key are stored, then asks the server for fresh info.
 * onSuccess posts each raw reply to mHandler, which parses the JSON, refreshes the cache and
 * fields, and redraws the views. Guarded rows check the stored client_id and show a login prompt
 * when it is empty; otherwise they open a fragment hosted in BaseActivity through FragmentHelper.
 * The invite row fetches a share link and invitation code once, then shows a popup whose items
 * send the invite by WeChat, Weibo or SMS.
 */
package com.garbelor.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garbelor.GlobalApplication;
import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.UserBasicInfo;
import com.garbelor.uitls.AccessTokenKeeper;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageLoader;
import com.garbelor.utils.imageutil.ImageTool;
import com.garbelor.widget.DampView;
import com.garbelor.widget.GlobalProgressDialog;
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
 * 个人中心
 */
public class PersonalCenterFragment extends Fragment implements View.OnClickListener ,HttpResponseCallBack{

	/**
	 * Created lazily by startProgressDialog and set back to null by stopProgressDialog, so null
	 * means no dialog is showing.
	 */
	private GlobalProgressDialog progressDialog = null;
	private View view;
	private ImageView settingImageView;
	private ImageView personImageView;
	private ImageView personal_background;
	private ImageView personTypeImageView;
	private TextView zuanshiTextView,nenglaingTextView;
	private TextView signatureTextView;
	private TextView nickNameTextView;
	private TextView guanzhu_btn,fans_btn;
	
	private LinearLayout  verification_geren;
	/**
	 * Set only by a successful 400111 reply in mHandler and stays null before that; the video-pool
	 * row reads it to choose between verification and the library.
	 */
	private UserBasicInfo basicInfo;
	private DampView scrollview;
	
	private RelativeLayout jinbi_layout,zhuanshi_rl,nengliang_rl;
	/**
	 * Shows the gold-coin count, written by initData and mHandler alongside the diamond and energy
	 * counters.
	 */
	public TextView jinbi_tv1;
	
	private RelativeLayout pianhaoLayout;
	private RelativeLayout shoucangLayout;
	private RelativeLayout viewrecordLayout;
	private RelativeLayout videopoolLayout;
	private RelativeLayout tuijianLayout;
	private RelativeLayout aboutLayout;
	/**
	 * Becomes true only after a user-info reply succeeds; while it is false, tapping the avatar or
	 * nickname opens login.
	 */
	private boolean iLogin = false;
	/**
	 * Default link shared in invites; the linkshort value of a 400148 reply replaces it before the
	 * popup first opens.
	 */
	private String appDownloadUrl = "http://t.example/invite";
	
	//微信
	private IWXAPI api;
	/**
	 * Local scene codes that doWeixinFriendsInvite maps to the SDK's session and timeline scenes.
	 */
	private static final int WX_SCENE_SESSION = 0;
	private static final int WX_SCENE_TIMELINE = 1;
	
	/**
	 * An empty value tells the invite row to fetch the link and code before showing the popup, so
	 * after one successful fetch later taps open the popup directly.
	 */
	private String invitationcode = "";
	
	/**
	 * Created and registered again on each Weibo share.
	 */
	private IWeiboShareAPI  mWeiboShareAPI;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Not attached here, because the fragment manager adds the returned view to the container
		// itself.
		view = inflater.inflate(R.layout.personal_center_fragment, container, false);
		InitViews(view);
		// doWeixinFriendsInvite sends through this handle, so sharing works only after
		// onCreateView has created and registered it.
		api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
		api.registerApp("YOUR_WX_APP_ID");
		return view;
	}
	@Override
	public void onResume() {
		
		// Runs on every resume, so values changed while another screen was in front are redrawn
		// and fetched again on return.
		initData();
		super.onResume();
	}

	@SuppressLint("NewApi") 
	private void InitViews(View view){
		settingImageView=(ImageView) view.findViewById(R.id.setting);
		personImageView = (ImageView) view.findViewById(R.id.personal_headurl);
		personTypeImageView = (ImageView) view.findViewById(R.id.personal_type);
		signatureTextView = (TextView) view.findViewById(R.id.personal_signature_txt);
		nickNameTextView = (TextView) view.findViewById(R.id.personal_nickname_txt);
		zuanshiTextView = (TextView) view.findViewById(R.id.zuanshi);
		 
		
		nenglaingTextView =  (TextView) view.findViewById(R.id.nengliang_tv);
		guanzhu_btn =  (TextView) view.findViewById(R.id.guanzhu_btn);
		fans_btn =  (TextView) view.findViewById(R.id.fans_btn);
		verification_geren = (LinearLayout) view.findViewById(R.id.verification_geren);
		
		jinbi_layout = (RelativeLayout) view.findViewById(R.id.jinbi_layout);
		jinbi_tv1 =  (TextView) view.findViewById(R.id.jinbi_tv1);
		
		zhuanshi_rl = (RelativeLayout)view. findViewById(R.id.zhuanshi_rl);
		nengliang_rl =  (RelativeLayout)view. findViewById(R.id.nengliang_rl);
		
		scrollview =   (DampView) view.findViewById(R.id.scrollview);
		
		// The scroll bar starts hidden; setDownloadBlurImage turns it on once a blurred backdrop
		// has been painted.
		if(personal_background==null){
			scrollview.setVerticalScrollBarEnabled(false);
		}
		
		
		pianhaoLayout = (RelativeLayout) view.findViewById(R.id.personal_pianhao_layout);
		shoucangLayout = (RelativeLayout) view.findViewById(R.id.personal_shoucang_layout);
		viewrecordLayout = (RelativeLayout) view.findViewById(R.id.personal_viewrecord_layout);
		videopoolLayout = (RelativeLayout) view.findViewById(R.id.personal_videopool_layout);
		tuijianLayout = (RelativeLayout) view.findViewById(R.id.personal_tuijian_layout);
		aboutLayout = (RelativeLayout) view.findViewById(R.id.personal_about_layout);
		// Target of the blurred avatar copy painted by setDownloadBlurImage.
		personal_background = (ImageView) view.findViewById(R.id.personal_background);
		
		jinbi_layout.setOnClickListener(this);
		verification_geren.setOnClickListener(this);
		zhuanshi_rl.setOnClickListener(this);
		nengliang_rl.setOnClickListener(this);
		fans_btn.setOnClickListener(this);
		guanzhu_btn.setOnClickListener(this);
		settingImageView.setOnClickListener(this);
		personImageView.setOnClickListener(this);
		
		nickNameTextView.setOnClickListener(this);
		
		pianhaoLayout.setOnClickListener(this);
		shoucangLayout.setOnClickListener(this);
		viewrecordLayout.setOnClickListener(this);
		videopoolLayout.setOnClickListener(this);
		tuijianLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		
		// Built once per view; itemsOnClick dismisses it and then sends the chosen invite.
		sharePoupWindow = new SharePoupWindow(getActivity(), itemsOnClick);
	}
											   
	
	
	private void initData(){
		// Both stored values must be non-empty for the signed-in path; if either is missing the
		// screen shows the signed-out placeholders and sends no request.
		String clientid = Shared.getInstance(getActivity()).getString("client_id", "");
		String clientkey = Shared.getInstance(getActivity()).getString("client_key", "");
		if(!TextUtils.isEmpty(clientid) && !TextUtils.isEmpty(clientkey)){
			
			// Read from the application-wide cache that mHandler fills, so the last known values
			// show at once while the fresh request is running.
			UserBasicInfo basicInfo = (UserBasicInfo) GlobalApplication.cache.get("userBasicInfo");
			if(basicInfo!=null){
				String headurl  = basicInfo.getHeadimgurl();
				if(headurl!=null){
					headurl = headurl.trim();
					ImageTool.setCircleDownloadImage(getActivity(), headurl, personImageView);
					setDownloadBlurImage(getActivity(),headurl,personal_background,scrollview);
				}
			   
				// "1" shows the first VIP icon and "2" the second, and both hide the verification
				// entry; any other value, such as "0", or null hides the badge and shows the
				// entry.
				String vipType = basicInfo.getAuthenticated();
			   if(vipType!=null){
				   if ("1".equals(vipType)) {//个人vip
					    personTypeImageView.setImageResource(R.drawable.vip_icon1);
						personTypeImageView.setVisibility(View.VISIBLE);
						verification_geren.setVisibility(View.GONE);
					} else if ("2".equals(vipType)) {//企业vip
						personTypeImageView.setImageResource(R.drawable.vip_icon2);
						personTypeImageView.setVisibility(View.VISIBLE);
						verification_geren.setVisibility(View.GONE);
					} else {
						personTypeImageView.setVisibility(View.GONE);
						verification_geren.setVisibility(View.VISIBLE);
					}
			   }else{
				   personTypeImageView.setVisibility(View.GONE);
				   verification_geren.setVisibility(View.VISIBLE);
			   }
				signatureTextView.setText(basicInfo.getSignature());
				nickNameTextView.setText(basicInfo.getNickname());
				zuanshiTextView.setText(basicInfo.getDiamond());
				nenglaingTextView.setText(basicInfo.getEnergy());
				jinbi_tv1.setText(basicInfo.getGoldcoin());
			}else{
				// No cached profile yet, so the screen stays signed out until the reply below
				// succeeds.
				iLogin = false;
			}
			
			// The reply comes back through onSuccess and is drawn by mHandler, which also sets
			// iLogin.
			HttpMethod.getMyBasicInfo(getActivity(), this);
		}else{
			// Signed out: counters show "--" and the nickname turns grey and invites a login.
			iLogin = false;
			signatureTextView.setText("");
			nickNameTextView.setTextColor(Color.GRAY);
			nickNameTextView.setText("登录");
			zuanshiTextView.setText("--");
			nenglaingTextView.setText("--");
			jinbi_tv1.setText("--");
		}
	}
	/**
	 * Loads the image through ImageLoader and, in its callback, blurs the bitmap into the view's
	 * background, passes the view to the DampView and turns its scroll bar on; a null drawable
	 * leaves the backdrop unchanged.
	 */
	public void setDownloadBlurImage(Context context,String imageUrl,final ImageView imageView,final  DampView scrollview){
		 ImageLoader asyncImageLoader = new ImageLoader(context);
	        asyncImageLoader.loadDrawable(imageUrl,  
	                 new ImageLoader.ImageCallback() {  
	                 @Override
	                 public void imageLoaded(BitmapDrawable imageDrawable, String imageUrl) { 
	                      if(imageDrawable!=null){
	                    	  Bitmap bitmap = (Bitmap)imageDrawable.getBitmap();
	                    	  if(imageView!=null){
	                    		  blur(bitmap,imageView);
	                    		  scrollview.setImageView(imageView);
	                    		  scrollview.setVerticalScrollBarEnabled(true);
	                    	  }
	                 	}
	                 }  
	             });  
	}

	@Override
	public void onClick(View v) {
		// Read on each click, so a login made elsewhere counts without rebuilding the view; an
		// empty string means signed out. Only client_id is checked here, while initData needs
		// client_key too.
		String clientid = Shared.getInstance(getActivity()).getString("client_id","");
		switch (v.getId()) {
		case R.id.jinbi_layout://金币栏
			if("".equals(clientid)){
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
			}else{
				Intent jinbi = FragmentHelper.getFragmentIntent(getActivity(), "JinBiAndTiXianFragment",
						JinBiAndTiXianFragment.class.getName(), null, 0, 0,BaseActivity.class);
				getActivity().startActivity(jinbi);
			}
			break;
		case R.id.setting://设置栏
			if("".equals(clientid)){
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
			}else{
				Intent setting_bt=new Intent(getActivity(), com.garbelor.android.Activity.SettingActivity.class);
				getActivity().startActivity(setting_bt);
			}
			break;
		case R.id.personal_headurl://头像栏
			// These two rows go by iLogin, not client_id, so they open login until a user-info
			// reply succeeds even when a client id is stored; once signed in, the tap does
			// nothing.
			if(!iLogin){
				Utils.goLogin(getActivity());
			}
			break;
		case R.id.personal_nickname_txt://头像旁边的昵称栏
			if(!iLogin){
				Utils.goLogin(getActivity());
			}
			break;
		case R.id.guanzhu_btn://关注
			if("".equals(clientid)){
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
			}else{
				Intent guanzhu = FragmentHelper.getFragmentIntent(getActivity(), "GuangZhuFragment",
						GuangZhuFragment.class.getName(), null, 0, 0,BaseActivity.class);
				getActivity().startActivity(guanzhu);
			}
			break;
		case R.id.fans_btn://粉丝栏
			if("".equals(clientid)){
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
			}else{
				Intent fensi = FragmentHelper.getFragmentIntent(getActivity(), "FenSiFragment",
						FanSFragment.class.getName(), null, 0, 0,BaseActivity.class);
				getActivity().startActivity(fensi);
			}
			break;
		case R.id.zhuanshi_rl://钻石栏
			if("".equals(clientid)){
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
			}else{
				Intent zuanshi = FragmentHelper.getFragmentIntent(getActivity(), "ZuanshiFragment",
						ZuanshiFragment.class.getName(), null, 0, 0,BaseActivity.class);
				getActivity().startActivity(zuanshi);
			}
			break;
		case R.id.nengliang_rl://能量栏
			if("".equals(clientid)){
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
			}else{
				Intent nengliang = FragmentHelper.getFragmentIntent(getActivity(), "NengLiangFragment",
						NengLiangFragment.class.getName(), null, 0, 0,BaseActivity.class);
				getActivity().startActivity(nengliang);
			}
			break;
		
		// This row opens its screen with no login check.
		case R.id.personal_pianhao_layout://我的片好
			Intent	i = FragmentHelper.getFragmentIntent(getActivity(), "MyPianHaoFragment",
					MyPianHaoFragment.class.getName(), null, 0, 0,BaseActivity.class);
					getActivity().startActivity(i);
			break;
		case R.id.personal_shoucang_layout://收藏
			if("".equals(clientid)){
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
			}else{
				Intent intentShouCang = FragmentHelper.getFragmentIntent(getActivity(), "ShouCangFragment",
						ShouCang2Fragment.class.getName(), null, 0, 0,BaseActivity.class);
					getActivity().startActivity(intentShouCang);
			}
			break;
		case R.id.personal_viewrecord_layout://浏览记录
			if("".equals(clientid)){
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
			}else{
				Intent	intentVideoView = FragmentHelper.getFragmentIntent(getActivity(), "VideoViewRecordFragment",
						VideoViewRecordFragment.class.getName(), null, 0, 0,BaseActivity.class);
					getActivity().startActivity(intentVideoView);
			}
			break;
		case R.id.personal_videopool_layout://视频库
			if("".equals(clientid)){
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
			}else{
			    // Only a profile whose authenticated value is exactly "0" goes to verification
			    // first; a null profile or any other value opens the video library.
			    if(basicInfo!=null && "0".equals(basicInfo.getAuthenticated())){
			    	Intent	iaudit = FragmentHelper.getFragmentIntent(getActivity(), "AuditIdFragment",
							AuditIdFragment.class.getName(), null, 0, 0,BaseActivity.class);
					getActivity().startActivity(iaudit);
			    }else{
			    	Intent	shipingku = FragmentHelper.getFragmentIntent(getActivity(), "VideoKuFragment",
							VideoKuFragment.class.getName(), null, 0, 0,BaseActivity.class);
					getActivity().startActivity(shipingku);
			    }
			}
			break;
		// Shown only while the badge is hidden; opens verification without a login check.
		case R.id.verification_geren:
			Intent	audit = FragmentHelper.getFragmentIntent(getActivity(), "AuditIdFragment",
					AuditIdFragment.class.getName(), null, 0, 0,BaseActivity.class);
			getActivity().startActivity(audit);
			break;
		case R.id.personal_tuijian_layout://推荐
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(getActivity(), "登录后才可以分享", "现在登录吗");
				return;
			}
			// With no code yet, the popup opens later from the 400148 branch of mHandler after the
			// fetch succeeds; otherwise it opens at once.
			if("".equals(invitationcode)){
				HttpMethod.getAPPDownloadUrl(getActivity(), this);
			}else{
				// Anchored to the share_main view and shown at the bottom centre.
				sharePoupWindow.showAtLocation((View) view.findViewById(R.id.share_main),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		case R.id.personal_about_layout://关于暖光
			Intent intent = FragmentHelper.getFragmentIntent(getActivity(), "AboutFragment",
					AboutFragment.class.getName(), null, 0, 0,BaseActivity.class);
			getActivity().startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the fragment, so the
	 * messages posted by onSuccess run there and may touch views.
	 */
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			
			super.handleMessage(msg);
			switch (msg.what) {
			case 400111:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// json.get returns the raw value, so success needs Error to be the string "0";
					// a numeric 0 would take the error branch.
					if("0".equals(json.get("Error"))){
						if (json.has("result0")) {
							String result0 = json.getString("result0");
							Gson g = new Gson();
							// Kept in the field as well, so the video-pool row can read the
							// authenticated value.
							basicInfo = g.fromJson(result0, UserBasicInfo.class);
							// A key of its own: "basicInfo" holds the drawer's GetPersonageInfoResult0.
							GlobalApplication.cache.put("userBasicInfo", basicInfo);
							iLogin = true;
							String headurl  = basicInfo.getHeadimgurl();
							if(headurl!=null){
							   headurl =headurl.trim();
							   // Saved under a key built from the mobile number, for example
							   // mobile "123" gives the key "headimgurl123".
							   Shared.getInstance(getActivity()).putString("headimgurl"+basicInfo.getMobile(), headurl);
							   ImageTool.setCircleDownloadImage(getActivity(), headurl, personImageView);
							   setDownloadBlurImage(getActivity(),headurl,personal_background,scrollview);
							}
							String vipType = basicInfo.getAuthenticated();
						   if(vipType!=null){
							   if ("1".equals(vipType)) {//个人vip
								  personTypeImageView.setImageResource(R.drawable.vip_icon1);
								  personTypeImageView.setVisibility(View.VISIBLE);
								  verification_geren.setVisibility(View.GONE);
								} else if ("2".equals(vipType)) {//企业vip
									personTypeImageView.setImageResource(R.drawable.vip_icon2);
									personTypeImageView.setVisibility(View.VISIBLE);
									verification_geren.setVisibility(View.GONE);
								} else {
									personTypeImageView.setVisibility(View.GONE);
									verification_geren.setVisibility(View.VISIBLE);
								}
						   }else{
							   personTypeImageView.setVisibility(View.GONE);
							   verification_geren.setVisibility(View.VISIBLE);
						   }
							
							signatureTextView.setText(basicInfo.getSignature());
							nickNameTextView.setText(basicInfo.getNickname());
							
							zuanshiTextView.setText(basicInfo.getDiamond());
							nenglaingTextView.setText(basicInfo.getEnergy());
							jinbi_tv1.setText(basicInfo.getGoldcoin());
						}
					}else{
						// A non-zero code is turned into a string resource by Utils and shown in a
						// dialog.
						int intRid= Utils.getErrorResId(getActivity(), json.getString("Error"));
						Utils.showErrorDialog(getActivity(),intRid);
					}	
				} catch (Exception e) {
				}
				break;
			case 400148:
        		try {
        			String result = (String) msg.obj;
        			JSONObject json = new JSONObject(result);
        			if("0".equals(json.get("Error"))){
        				if (json.has("result0")) {
        					String result0 = json.getString("result0");
        					JSONObject obj = new JSONObject(result0);
        					// If linkshort is present but invitationcode is missing, getString
        					// throws after the link is updated, the code stays empty and the next
        					// tap fetches again.
        					appDownloadUrl = obj.getString("linkshort");
        					invitationcode = obj.getString("invitationcode");
        					sharePoupWindow.showAtLocation((View) view.findViewById(R.id.share_main),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            			}
        			}else{
        				// Only this code brings up the login prompt; other error codes show
        				// nothing.
        				if("-30002".equals(json.get("Error"))){
    						Utils.showgoLoginDialog(getActivity(), "登录后才可以分享", "现在登录吗");
        				}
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
			// The reply goes to the Handler as obj, with what equal to the numeric form of the
			// tag, so the switch can match it; other tags are ignored.
			if (httpTag.equals("400111")) {
				mHandler.sendMessage(mHandler.obtainMessage(400111, 0, 0, result));
			}else if(httpTag.equals("400148")){
				mHandler.sendMessage(mHandler.obtainMessage(400148, 0, 0, result));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// A null tag throws here and lands in this branch.
			mHandler.sendMessage(mHandler.obtainMessage(-1,R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception e, String httpTag) {
		// Any network failure posts what -1 with a string resource id as obj.
		mHandler.sendMessage(mHandler.obtainMessage(-1,R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int result, String httpTag) {
		// Called whatever the outcome, so any progress dialog is closed after each request.
		stopProgressDialog();
	}
	
	/**
	 * Reuses the dialog while it exists and creates it only when stopProgressDialog has cleared
	 * it.
	 */
	@SuppressWarnings("unused")
	private void startProgressDialog() {
		if (progressDialog == null) {
			progressDialog = GlobalProgressDialog
					.createDialog(getActivity());
			progressDialog.setMessage("");
		}
		progressDialog.show();
	}
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	private SharePoupWindow sharePoupWindow;
	/**
	 * Dismisses the popup first, then sends the invite chosen by the item's id; unknown ids only
	 * dismiss it.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener(){
		@Override	
		public void onClick(View v)  {  
			sharePoupWindow.dismiss();
			switch (v.getId()) {
			case R.id.wei_xin_share:
				doWeixinFriendsInvite(WX_SCENE_SESSION);
				break;
			case R.id.qq_share:
				doWeixinFriendsInvite(WX_SCENE_TIMELINE);
				break;
			case R.id.wei_bo_share:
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
	 * Builds a web-page message pointing at appDownloadUrl; the timeline scene prefixes the
	 * formatted invite text to its title, the session scene uses a fixed title, and both use the
	 * formatted text with invitationcode as the description.
	 */
	private void doWeixinFriendsInvite(int scene) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = appDownloadUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = scene==WX_SCENE_TIMELINE?"邀你注册暖光,"+getResources().getString(R.string.weixin_invite_message, invitationcode):"邀你注册暖光，即获金币，错过别后悔";
		msg.description =getResources().getString(R.string.weixin_invite_message, invitationcode);

		// The launcher icon is decoded and turned into bytes by Utils to serve as the thumbnail.
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		msg.thumbData = Utils.bmpToByteArray(thumb, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Gives each request a distinct id made of "webpage" followed by the current millisecond
		// count.
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = scene==WX_SCENE_TIMELINE?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
	
	/**
	 * A null type yields only the millisecond count.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	/**
	 * 分享到新浪微博.
	 */
	private void doSinaWeiBoShard(){
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(getActivity(), "YOUR_SINA_APP_KEY");
		mWeiboShareAPI.registerApp();
		
		try {
			
			WeiboMessage weiboMessage = new WeiboMessage();
			
			TextObject textObject = new TextObject();
			// The formatted invite text is followed directly by the link, with no separator
			// between them.
			textObject.text = getResources().getString(R.string.weibo_invite_message, invitationcode)+appDownloadUrl;
			weiboMessage.mediaObject = textObject;

			SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.message = weiboMessage;
			
			// Used by the SDK with the stored token; the long string is the list of requested
			// permission scopes.
			AuthInfo authInfo = new AuthInfo(getActivity(), "YOUR_SINA_APP_KEY", "http://www.sina.com",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			// An empty token is passed when none has been stored.
			Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getActivity());
			String token = "";
			if (accessToken != null) {
				token = accessToken.getToken();
			}
			
			 mWeiboShareAPI.sendRequest(getActivity(),request,authInfo, token, new WeiboAuthListener(){
				@Override
				public void onWeiboException(WeiboException arg0) {
				}
				@Override
				public void onComplete(Bundle bundle) {
					// A token returned after authorization is stored, so later shares can reuse
					// it.
					Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
					AccessTokenKeeper.writeAccessToken(getActivity(), newToken);
				}
				@Override
				public void onCancel() {
				}});
		} catch (WeiboShareException e) {
			e.printStackTrace();
		}
	}
	
	
	private void doSmsInvite(){
		// The "smsto:" URI has no number, so the user picks the recipient; the text travels in the
		// sms_body extra.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:"));
		sendIntent.putExtra("sms_body", getResources().getString(R.string.sms_invite_message, invitationcode)+appDownloadUrl);
		startActivity(sendIntent);
	}
	
	/**
	 * Blurs a same-size version of the bitmap with RenderScript at radius 20, within the 25 limit
	 * of ScriptIntrinsicBlur, scales the result to 80% and sets it as the view's background; the
	 * RenderScript context is destroyed at the end.
	 */
	private void blur(Bitmap bkg,View view) {
		try {
			long startMs = System.currentTimeMillis();
			float radius = 20;
			Bitmap overlay = small(bkg);
			// A mutable copy is needed as the target that copyTo writes the blurred pixels into.
			Bitmap bitmap = overlay.copy(overlay.getConfig(), true);
			RenderScript rs = RenderScript.create(getActivity());
			Allocation overlayAlloc = Allocation.createFromBitmap(rs, overlay, Allocation.MipmapControl.MIPMAP_NONE, 1); 

			// The output allocation takes the input's type, so both have the same size and pixel
			// format.
			Allocation bmpAlloc = Allocation.createTyped(rs, overlayAlloc.getType());
			// U8_4 is four unsigned bytes per pixel, the layout of an ARGB_8888 bitmap.
			ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			blur.setRadius(radius); 
			blur.setInput(overlayAlloc);
			blur.forEach(bmpAlloc); 
			bmpAlloc.copyTo(bitmap);
			// For example, a 500×400 blurred bitmap becomes 400×320 here.
			bitmap = big(bitmap);
			view.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
			rs.destroy(); 
		} catch (Exception e) {

		}

	}
	/**
	 * Scales both sides by 0.8 through a matrix, with filtering turned on.
	 */
	private static Bitmap big(Bitmap bitmap) { 
		Matrix matrix = new Matrix(); 
		matrix.postScale(0.8f, 0.8f); 
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0,0,bitmap.getWidth(), bitmap.getHeight(),matrix,true);
		return resizeBmp; 
	}
	/**
	 * Scales by 1.0, so the result keeps the source's width and height.
	 */
	private static Bitmap small(Bitmap bitmap) { 
		Matrix matrix = new Matrix(); 
		matrix.postScale(1.0f, 1.0f); 
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0,0,bitmap.getWidth(), bitmap.getHeight(),matrix,true);
		return resizeBmp; 
	}
	
}
