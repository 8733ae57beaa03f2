/*
 * Shows one running video PK between entry A and entry B, filling titles, descriptions, view
 * counts, thumbnails and vote bars from the VideoPKResult0 kept in the arguments, and counting
 * down to its end date. Each side's button label carries its state: "支持它" sends a vote, "分享它"
 * opens a share popup whose items post to WeChat, Weibo or SMS. Network replies come back through
 * callBack, which maps each tag to a message code and posts it to mHandler, so every view update
 * runs on the main thread. The countdown thread also posts to mHandler once a second, and when no
 * time is left the host activity is replaced by the result screen.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.common.Config;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.VideoPKParam;
import com.garbelor.json.request.VideoPkIDParam;
import com.garbelor.json.response.VideoPKResult0;
import com.garbelor.uitls.AccessTokenKeeper;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Md5;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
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

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class VideoPKActiveFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * Kept so onClick can find the anchor view for the share popup.
	 */
	private View view;
	private VideoPKResult0 videopk;
	// 微信分享参数
	private static final int WX_SCENE_SESSION = 0;
	private static final int WX_SCENE_TIMELINE = 1;
	private IWXAPI api;
	// 倒计时
	private long newTime;
	/**
	 * Message code for countdown text; kept apart from the network codes 4101290, 4101291 and
	 * 410128 handled in the same switch.
	 */
	private static final int REMAINING_TIME = 3;
	private TextView yingpian_pk_tv3;
	/**
	 * Max for both vote bars; a count above 1000 fills the bar while the text beside it still
	 * shows the real number.
	 */
	private static final int PROGRESSBAR_JINDU = 1000;
	private Button yingpian_pk_bt1;
	private Button yingpian_pk_bt2;
	private ImageView ayingpian_pk_iv1;
	private ImageView byingpian_pk_iv2;
	private TextView yingpian_pk_djs1;
	private TextView progressbar_tv1;
	private TextView ayingpian_pk_name;
	private TextView ayingpian_pk_yd;
	private TextView ayingpian_pk_tv2;
	private TextView byingpian_pk_name2;
	private TextView byingpian_pk_yd2;
	private TextView byingpian_pk_tv3;
	private ProgressBar yingpian_pk_seekBar1;
	private ProgressBar yingpian_pk_seekBar2;
	/**
	 * Share popup, built once per view in initViews with itemsOnClick as its item listener.
	 */
	private MovieSheareWindow movie;

	// 倒计时及网络请求结果
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			JSONObject json;
			switch (msg.what) {
			// The text arrives already formatted by the counting thread; on the last tick the time
			// is 0, formatTime returns an empty string, and only the prefix shows.
			case REMAINING_TIME:
				String mtime = (String) msg.obj;
				yingpian_pk_djs1.setText("本期倒计时:" + mtime);
				break;

			// A vote for A succeeded: the count is raised by one locally rather than re-read from
			// the server, and the label turns to share so a second tap shares instead of voting
			// again.
			case 4101290:
				try {
					String str = (String) msg.obj;
					json = new JSONObject(str);
					// Error must be the string "0"; any other value, including a numeric 0, goes
					// to the error dialog. A parse failure or a missing Error key is swallowed by
					// the empty catch and leaves the screen unchanged.
					if ("0".equals(json.get("Error"))) {
						int output = yingpian_pk_seekBar1.getProgress();
						output++;
						yingpian_pk_seekBar1.setProgress(output);
						progressbar_tv1.setText(output + "");
						yingpian_pk_bt1.setText("分享它");
					} else {
						 int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						 Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
				}
				break;
			// Same as the case above, for side B's bar, count text and button.
			case 4101291:
				try {
					String str = (String) msg.obj;
					json = new JSONObject(str);
					if ("0".equals(json.get("Error"))) {
						int output = yingpian_pk_seekBar2.getProgress();
						output++;
						yingpian_pk_seekBar2.setProgress(output);
						yingpian_pk_tv3.setText(output + "");
						yingpian_pk_bt2.setText("分享它");
					} else {
						 int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						 Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
				}
				break;
			// Share-link reply: result0 holds a JSON string whose linkshort replaces shareUrl.
			// After that, onClick stops requesting the link, and every share uses the short link.
			case 410128:
				try {
					String result0;
					String str = (String) msg.obj;
					json = new JSONObject(str);
					if ("0".equals(json.get("Error"))) {
						if (json.has("result0")) {
							result0 = json.getString("result0");
							JSONObject obj = new JSONObject(result0);
							shareUrl = obj.getString("linkshort");
						}
					} else {
						 int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						 Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
				}
				break;
			}

		}
	};
	/**
	 * Routes each successful reply by its tag to a handler code, so the JSON is parsed and the
	 * views are touched on the main thread; unknown tags are dropped. onFailure and onFinish do
	 * nothing, so a failed vote leaves the button and count as they were.
	 */
	HttpResponseCallBack callBack = new HttpResponseCallBack() {

		@Override
		public void onSuccess(String result, String httpTag) {
			if (httpTag.equals("410129A")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						4101290, 0, 0, result));

			} else if (httpTag.equals("410129B")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						4101291, 0, 0, result));

			} else if (httpTag.equals("410128")) {
				mHandler.sendMessage(mHandler.obtainMessage(
						410128, 0, 0, result));

			}
		}

		@Override
		public void onFailure(Exception e, String httpTag) {
		}

		@Override
		public void onFinish(int result, String httpTag) {
		}
	};
	// 新浪微博分享参数
	private IWeiboShareAPI mWeiboShareAPI;
	// 分享参数
	private String shareUrl = "http://t.cn/RLBpSb6";
	/**
	 * Set by onClick just before the popup opens, and read by the share methods when an item is
	 * picked.
	 */
	private String shareVtitle = "";
	private String shareVthumbail = "";

	/** For the system, which recreates the fragment after a restore; the PK comes from the arguments. */
	public VideoPKActiveFragment() {
	}

	/**
	 * The PK data comes through this constructor, kept in the arguments too, and is read in
	 * initData, so it must not be null.
	 */
	public VideoPKActiveFragment(VideoPKResult0 videopk) {
		this.videopk = videopk;
		Bundle args = new Bundle();
		args.putSerializable("videopk", videopk);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read from the arguments rather than the field, so a fragment recreated through the empty
		// constructor still gets its PK.
		videopk = (VideoPKResult0) getArguments().getSerializable("videopk");
		View view = inflater.inflate(R.layout.video_pk_active_fragment,
				container, false);
		this.view = view;
		initViews(view);
		initData();
		return view;
	}

	/**
	 * Dismisses the popup first, then dispatches by item id. WeChat chat and Moments differ only
	 * in the scene passed.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			movie.dismiss();
			int id = v.getId();
			switch (id) {
			case R.id.zhichi_weixin: // 微信
				doWeixinFriendsInvite(WX_SCENE_SESSION);
				break;

			case R.id.zhichi_friend:// 朋友圈
				doWeixinFriendsInvite(WX_SCENE_TIMELINE);
				break;
			case R.id.zhichi_weibo: // 新浪微博
				doSinaWeiBoShard();
				break;
			case R.id.chizhi_xinxi: // 信息
				doSmsInvite();
				break;
			}

		}
	};

	private void initViews(View view) {
		yingpian_pk_bt1 = (Button) view.findViewById(R.id.yingpian_pk_bt1);
		yingpian_pk_bt2 = (Button) view.findViewById(R.id.yingpian_pk_bt2);
		yingpian_pk_djs1 = (TextView) view.findViewById(R.id.yingpian_pk_djs1);
		progressbar_tv1 = (TextView) view.findViewById(R.id.progressbar_tv1);
		yingpian_pk_tv3 = (TextView) view.findViewById(R.id.yingpian_pk_tv3);
		ayingpian_pk_iv1 = (ImageView) view.findViewById(R.id.ayingpian_pk_iv1);
		byingpian_pk_iv2 = (ImageView) view.findViewById(R.id.byingpian_pk_iv2);
		ayingpian_pk_name = (TextView) view
				.findViewById(R.id.ayingpian_pk_name);
		ayingpian_pk_yd = (TextView) view.findViewById(R.id.ayingpian_pk_yd);
		ayingpian_pk_tv2 = (TextView) view.findViewById(R.id.ayingpian_pk_tv2);
		byingpian_pk_name2 = (TextView) view
				.findViewById(R.id.byingpian_pk_name2);
		byingpian_pk_yd2 = (TextView) view.findViewById(R.id.byingpian_pk_yd2);
		byingpian_pk_tv3 = (TextView) view.findViewById(R.id.byingpian_pk_tv3);
		yingpian_pk_seekBar1 = (ProgressBar) view
				.findViewById(R.id.yingpian_pk_seekBar1);
		yingpian_pk_seekBar2 = (ProgressBar) view
				.findViewById(R.id.progressbar_tv2);
		byingpian_pk_iv2.setOnClickListener(this);
		ayingpian_pk_iv1.setOnClickListener(this);
		yingpian_pk_bt1.setOnClickListener(this);
		yingpian_pk_bt2.setOnClickListener(this);
		// The max is set here because initViews runs before initData; with the default max of 100,
		// saved counts above 100 would be clamped.
		yingpian_pk_seekBar1.setMax(PROGRESSBAR_JINDU);
		yingpian_pk_seekBar2.setMax(PROGRESSBAR_JINDU);
		movie = new MovieSheareWindow(getActivity(), itemsOnClick);

	}

	private void initData() {
		// Trimmed because initData compares them with the trimmed support value.
		String avid = videopk.getAvid().trim();
		String atitle = videopk.getAtitle();
		String athumbnail = videopk.getAthumbnail();
		String adescription = videopk.getAdescription();
		String aview_count = videopk.getAview_count();

		String bvid = videopk.getBvid().trim();
		String support = videopk.getSupport();
		String btitle = videopk.getBtitle();
		String bthumbnail = videopk.getBthumbnail();
		String bdescription = videopk.getBdescription();
		String bview_count = videopk.getBview_count();

		String aoutput = videopk.getAoutput();
		String boutput = videopk.getBoutput();
		String startdate = videopk.getStartdate();
		String enddate = videopk.getEnddate();
		
		// support lists the vids the user has voted for. Null or empty gives two support buttons.
		// A comma means more than one id, and both sides show share. A single id turns only the
		// matching side to share; for example, support equal to avid gives A share and B support.
		if (support == null || "".equals(support)) {
			yingpian_pk_bt1.setText("支持它");
			yingpian_pk_bt2.setText("支持它");
		} else if (support.contains(",")) {
			yingpian_pk_bt1.setText("分享它");
			yingpian_pk_bt2.setText("分享它");
		} else {
			support = support.trim();
			if (support.equals(avid)) {
				yingpian_pk_bt1.setText("分享它");
			} else {
				yingpian_pk_bt1.setText("支持它");
			}
			if (support.equals(bvid)) {
				yingpian_pk_bt2.setText("分享它");
			} else {
				yingpian_pk_bt2.setText("支持它");
			}
		}
		ayingpian_pk_name.setText(atitle);
		// A null description is shown as empty text.
		if(adescription == null){
			ayingpian_pk_yd.setText("");
		}else
		{
			ayingpian_pk_yd.setText(adescription);
		}
		ayingpian_pk_tv2.setText(aview_count);
		ImageTool.setDownloadImage(getActivity(), athumbnail, ayingpian_pk_iv1);
		// parseInt throws on a null or non-numeric count, which aborts onCreateView.
		yingpian_pk_seekBar1.setProgress(Integer.parseInt(aoutput));
		progressbar_tv1.setText(aoutput);

		byingpian_pk_name2.setText(btitle);
		if(bdescription ==null){
			byingpian_pk_yd2.setText("");
		}
		else
		{
			byingpian_pk_yd2.setText(bdescription);
		}
		byingpian_pk_tv3.setText(bview_count);
		ImageTool.setDownloadImage(getActivity(), bthumbnail, byingpian_pk_iv2);
		yingpian_pk_seekBar2.setProgress(Integer.parseInt(boutput));
		yingpian_pk_tv3.setText(boutput);

		// dateRotime returns 0 on bad input, so an unparsable end date makes newTime negative and
		// opens the result screen at once.
		long start = dateRotime(startdate);
		long end = dateRotime(enddate);
		// The countdown runs from now to the end, in whole seconds; with less than a second left
		// the result screen opens at once.
		newTime = (end - new Date().getTime()) / 1000 * 1000;
		timeremaining(newTime);

	}

	/**
	 * 倒计时
	 * @param newTime
	 */
	private void timeremaining(final long newTime) {
		if (newTime > 0) {
			new Thread(new Runnable() {
				long time1 = newTime;

				@Override
				public void run() {
					// The loop ends only on exactly 0. That holds because initData rounds newTime
					// down to whole seconds; for example, 3723500 ms becomes 3723000 and then
					// ticks 3722000 and so on down to 0.
					while (time1 != 0) {
						try {
							// Sleeping before the decrement means the first post comes a second
							// after start. An interrupted sleep skips the decrement, so that tick
							// posts the same time again.
							Thread.sleep(1000);
							time1 -= 1000;
						} catch (Exception e) {
							e.printStackTrace();
						}
						String mtime = formatTime(time1);
						android.os.Message msg = Message.obtain();
						msg.what = REMAINING_TIME;
						msg.obj = mtime;
						mHandler.sendMessage(msg);
					}
				}
			}).start();
		} else if (newTime <= 0) {
			// Opens the PK result fragment in a new BaseActivity and finishes the host activity,
			// so the ended PK does not stay on the back stack.
			Intent pk_result=FragmentHelper.getFragmentIntent(getActivity(),
					"MoviePKResultFragment", VideoPKFragment.class
							.getName(), null,
							0, 0,
							BaseActivity.class);
			getActivity().startActivity(pk_result);
			getActivity().finish();
		}
	}
	/**
	 * Splits milliseconds into days, hours, minutes, seconds and milliseconds, and omits each zero
	 * part. For example, 90061001 gives "1天1小时1分1秒1毫秒", 3723000 gives "1小时2分3秒", and 0 gives an
	 * empty string. Milliseconds never show in the countdown because it only passes whole seconds.
	 */
	public static String formatTime(Long ms) {
		Integer ss = 1000;
		Integer mi = ss * 60;
		Integer hh = mi * 60;
		Integer dd = hh * 24;

		Long day = ms / dd;
		Long hour = (ms - day * dd) / hh;
		Long minute = (ms - day * dd - hour * hh) / mi;
		Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
		Long milliSecond = ms - day * dd - hour * hh - minute * mi - second
				* ss;

		StringBuffer sb = new StringBuffer();
		if (day > 0) {
			sb.append(day + "天");
		}
		if (hour > 0) {
			sb.append(hour + "小时");
		}
		if (minute > 0) {
			sb.append(minute + "分");
		}
		if (second > 0) {
			sb.append(second + "秒");
		}
		if (milliSecond > 0) {
			sb.append(milliSecond + "毫秒");
		}
		return sb.toString();
	}

	/**
	 * Image taps open the detail page without a login. Button taps need a non-empty client_id and
	 * otherwise show the login dialog and stop.
	 */
	@Override
	public void onClick(View v) {

		int id=v.getId();
		String clientid = Shared.getInstance(getActivity()).getString(
				"client_id", "");

		switch (id) {
		case R.id.ayingpian_pk_iv1:
			Intent i = FragmentHelper.getFragmentIntent(getActivity(),
					"VideoDetailFragment", VideoDetailFragment.class.getName(), null,
					0, 0, BaseActivity.class);
			i.putExtra("vid", videopk.getAvid());
			getActivity().startActivity(i);
			break;
		case R.id.yingpian_pk_bt1: // 支持A
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(getActivity(),"登录后才能支持",
						"现在登录吗");
				return;
			}
			// The label, not a field, decides between voting and sharing; mHandler changes it
			// after a successful vote.
			String tag = yingpian_pk_bt1.getText().toString();
			if ("支持它".equals(tag)) {
				VideoPKParam param = new VideoPKParam();
				param.setVpkid(videopk.getVpkid().trim());
				param.setVid(videopk.getAvid().trim());
				// The last argument tells the two sides apart in the request; the reply returns
				// through callBack.
				HttpMethod.supportVideoPK(getActivity(), callBack, param,0);

			} else {
				// The short link is requested but not awaited. The popup opens at once, so an item
				// picked before the reply arrives shares the default link.
				if (shareUrl.equals("http://t.cn/RLBpSb6")) {
					VideoPkIDParam param = new VideoPkIDParam();
					param.setVpkid(videopk.getVpkid());
					HttpMethod.getVideoPKShareUrl(getActivity(), callBack, param);
				}
				shareVtitle = videopk.getAtitle();
				shareVthumbail = videopk.getAthumbnail().trim(); // 获取缩略图地址
				movie.showAtLocation((View) view.findViewById(R.id.yingpian_view),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

			}
			break;
		case R.id.yingpian_pk_bt2: // 支持B
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(getActivity(), "登录后才能支持",
						"现在登录吗");
				return;
			}
			String tag2 = yingpian_pk_bt2.getText().toString();
			if ("支持它".equals(tag2)) {
				VideoPKParam param = new VideoPKParam();
				param.setVpkid(videopk.getVpkid().trim());
				param.setVid(videopk.getBvid().trim());
				// Same flow as side A, with B's vid and the second index.
				HttpMethod.supportVideoPK(getActivity(), callBack, param,1);
			} else {
				if (shareUrl.equals("http://t.cn/RLBpSb6")) {

					VideoPkIDParam param = new VideoPkIDParam();
					param.setVpkid(videopk.getVpkid());
					HttpMethod.getVideoPKShareUrl(getActivity(), callBack, param);
				}
				shareVtitle = videopk.getBtitle();
				shareVthumbail = videopk.getBthumbnail().trim(); // 获取缩略图地址
				movie.showAtLocation((View) view.findViewById(R.id.yingpian_view),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

			}
			break;
		// Opens B's detail page, passing its vid the same way as the A image does.
		case R.id.byingpian_pk_iv2:
			Intent i2 = FragmentHelper.getFragmentIntent(getActivity(),
					"VideoDetailFragment", VideoDetailFragment.class.getName(), null,
					0, 0, BaseActivity.class);
			i2.putExtra("vid", videopk.getBvid());
			getActivity().startActivity(i2);
			break;
		default:
		break;
		}

	}

	/**
	 * 短信邀请好友
	 */
	private void doSmsInvite() {
		// Opens an SMS composer with no recipient. The body is the invite text built from the
		// shared title, followed by the link.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse("smsto:"));
		sendIntent.putExtra("sms_body",
				getResources().getString(R.string.pk_invite_message, shareVtitle)
						+ shareUrl);
		startActivity(sendIntent);
	}

	/**
	 * 新浪微博分享
	 */
	private void doSinaWeiBoShard() {
		// 创建微博分享接口实例
		mWeiboShareAPI = WeiboShareSDK
				.createWeiboAPI(getActivity(), "YOUR_WEIBO_APP_KEY");
		// The API instance is created and registered again on each share, not kept between taps.
		mWeiboShareAPI.registerApp();
		try {
			WeiboMessage weiboMessage = new WeiboMessage();
			TextObject textObject = new TextObject();
			// Same text as the SMS body: the invite message for the chosen title, then shareUrl.
			textObject.text = getResources().getString(
					R.string.pk_invite_message, shareVtitle)
					+ shareUrl;
			// 设置 Weibo 消息的 mediaObject 属性
			weiboMessage.mediaObject = textObject;
			SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.message = weiboMessage;
			AuthInfo authInfo = new AuthInfo(getActivity(),
					"YOUR_WEIBO_APP_KEY", "http://www.sina.com",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			Oauth2AccessToken accessToken = AccessTokenKeeper
					.readAccessToken(getActivity());
			// An empty token is passed when none is stored. The token returned on completion is
			// saved for the next share, while errors and cancel are ignored.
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
							Oauth2AccessToken newToken = Oauth2AccessToken
									.parseAccessToken(bundle);
							AccessTokenKeeper.writeAccessToken(getActivity(),
									newToken);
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
	 * 微信分享
	 * 
	 * @param sceneType
	 *            参数0 ：微信，1：朋友圈
	 */
	private void doWeixinFriendsInvite(int sceneType) {
		api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		// Moments gets the invite text as its title; a chat gets a fixed caption as its title,
		// with the invite text as the description in both cases.
		msg.title = sceneType == WX_SCENE_TIMELINE ? getResources().getString(R.string.pk_invite_message, shareVtitle)
				: "暖光视频PK大赛";
		msg.description = getResources().getString(R.string.pk_invite_message, shareVtitle);
		try {
			// The thumbnail is looked up in the local image cache, under the MD5 of its URL, and
			// scaled to 100×100. Any failure here, such as a missing cache file, falls back to the
			// launcher icon.
			Bitmap bmp = BitmapFactory.decodeFile(Config
					.BASE_FOLDER_SDCARD()
					+ "down/image/" + Md5.md5LowerCase(shareVthumbail));
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
			msg.thumbData = ImageTool.bmpToByteArray(thumbBmp, true);
			bmp.recycle();
		} catch (Exception e) {
			Bitmap thumb = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher);
			msg.thumbData = Utils.bmpToByteArray(thumb, true);
			e.printStackTrace();
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// Any scene value other than WX_SCENE_TIMELINE goes to a chat.
		req.scene = sceneType == WX_SCENE_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	/**
	 * 生成微信分享的 transaction 标识
	 */
	private String buildTransaction(final String type) {
		// Prefixes the current time in milliseconds with the type, giving each request a distinct
		// transaction id; a null type gives the bare time.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" to epoch millis; null or unparsable input returns 0.
	 */
	private long dateRotime(String time) {
		SimpleDateFormat sdf;
		long time1 = 0;
		try {
			// Parsed in the device's default time zone, so the countdown depends on that zone
			// matching the server's dates.
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = sdf.parse(time);
			time1 = d1.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time1;
	}
}
