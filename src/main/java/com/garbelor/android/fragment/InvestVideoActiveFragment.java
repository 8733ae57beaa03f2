/*
 * Shows a carousel of investable videos with one indicator dot per video, details for the selected
 * video, and a button that either opens a support (invest) popup or a share popup. The list comes
 * from the constructor or, after the fragment is recreated, from JSON saved in
 * onSaveInstanceState, and building the view needs at least one entry. A background thread moves
 * the gallery on after six untouched seconds by posting to mHandler. mHandler also receives
 * network responses, which callBack forwards using the HTTP tag as the message code. Selection
 * changes go through setCurPoint, whose button label later decides whether a click invests or
 * shares to WeChat, Weibo or SMS.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.Activity.MainActivity;
import com.garbelor.common.Config;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.InvestIDParam;
import com.garbelor.json.response.GetInvestmentResult0;
import com.garbelor.uitls.AccessTokenKeeper;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Md5;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageLoader;
import com.garbelor.utils.imageutil.ImageLoader.ImageCallback;
import com.garbelor.utils.imageutil.ImageTool;
import com.garbelor.widget.InvestSlidingGalleryAdepter;
import com.garbelor.widget.SlidingGallery;
import com.garbelor.widget.SlidingGallery.ImageFlingListener;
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

import org.json.JSONObject;

public class InvestVideoActiveFragment extends Fragment implements
		OnClickListener, ImageFlingListener {
	/**
	 * Message code the scroll thread posts to mHandler; arg1 carries the new mPosition.
	 */
	private static final int SCROLL = 1;
	private TextView invset_period;
	private TextView invset_name;
	private TextView invest_description;
	private TextView invest_time;
	private View view;
	private ImageButton invest_ib;
	private Button video_invest_bt;
	private InvestSupportWindow isWindow;
	/**
	 * Videos shown in the gallery; the list response clears and refills this same instance rather
	 * than assigning a new one.
	 */
	private List<GetInvestmentResult0> mInvests = new ArrayList<GetInvestmentResult0>();
	private SlidingGallery mSlidingGallery;
	private InvestSlidingGalleryAdepter adepter;
	private TextView video_title;
	private TextView video_duration;
	private RelativeLayout invest_rl;
	private InvestHelpWindow helpWindow;
	private ImageButton voide_invest_help;

	/**
	 * One indicator dot per video, indexed like mInvests; rebuilt when the list size changes.
	 */
	private ImageView[] mPostionViews;
	/**
	 * Written by the gallery touch listener and read by the scroll thread to restart its
	 * six-second wait.
	 */
	private boolean mOnTouch = false;
	private boolean mAutoScroll = true;
	/**
	 * Index of the highlighted dot, or -1 when none is highlighted yet, so setCurPoint has no
	 * previous dot to reset.
	 */
	private int mPrePosition = -1;
	/**
	 * Counter moved by auto-scroll and flings; it can go negative or beyond the list size, so list
	 * lookups reduce it into range first.
	 */
	private int mPosition = 0;

	private Thread mScrollThread;

	/**
	 * Leaves the list empty; initViews reads element 0, so the view can only be built once a list
	 * has been restored from saved state.
	 */
	public InvestVideoActiveFragment() {
	}

	public InvestVideoActiveFragment(List<GetInvestmentResult0> mInvests) {
		this.mInvests = mInvests;
	}

	/**
	 * Saving the list as Gson JSON lets onCreateView rebuild it after the system recreates the
	 * fragment through the no-argument constructor.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("invests", new Gson().toJson(mInvests));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.invest_video_active_fragment,
				container, false);
		this.view = view;
		if (savedInstanceState != null && savedInstanceState.containsKey("invests")) {
			mInvests = new Gson().fromJson(savedInstanceState.getString("invests"),
					new TypeToken<List<GetInvestmentResult0>>() {
					}.getType());
		}
		initViews(view);
		return view;
	}

	/**
	 * A new scroll thread starts on each resume; onPause interrupts it and removes queued scroll
	 * messages, so no advance is handled after pausing.
	 */
	@Override
	public void onResume() {
		startAutoScroll();
		super.onResume();
	}

	@Override
	public void onPause() {
		if (mScrollThread != null) {
			mScrollThread.interrupt();
		}
		mHandler.removeMessages(SCROLL);
		super.onPause();
	}

	/**
	 * Binds the views and fills the header from the first video, then wires the gallery, dots,
	 * adapter and buttons, and finally starts loading thumbnails. The dots are created before the
	 * adapter is set because selection callbacks index them.
	 */
	private void initViews(View view) {
		invest_ib = (ImageButton) view.findViewById(R.id.invest_ib);
		voide_invest_help = (ImageButton) view
				.findViewById(R.id.voide_invest_help);
		video_invest_bt = (Button) view.findViewById(R.id.video_invest_bt);
		invset_period = (TextView) view.findViewById(R.id.invset_period);
		invset_name = (TextView) view.findViewById(R.id.invset_name);
		invest_description = (TextView) view
				.findViewById(R.id.invest_description);
		invest_time = (TextView) view.findViewById(R.id.invest_time);
		video_title = (TextView) view.findViewById(R.id.video_title);
		video_duration = (TextView) view.findViewById(R.id.video_duration);
		invest_rl = (RelativeLayout) view.findViewById(R.id.invest_rl);
		helpWindow = new InvestHelpWindow(getActivity());
		GetInvestmentResult0 vo = mInvests.get(0);
		invset_period.setText(vo.getOrdername());
		if (vo.getName() != null && !"".equals(vo.getName())) {
			invset_name.setText(vo.getName());
		}
		// Only the text before the first space of each date is shown, which drops a time part; a
		// null start or end date throws here.
		invest_time.setText("活动时间：" + vo.getStartdate().split(" ")[0] + " - "
				+ vo.getEnddate().split(" ")[0]);

		mSlidingGallery = (SlidingGallery) view
				.findViewById(R.id.invest_sg);
		mSlidingGallery.setAnimationDuration(1000);
		// Returning false leaves the event to the gallery, so flings still work; only the pressed
		// state is recorded for the scroll thread.
		mSlidingGallery.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					mOnTouch = true;
				} else if (action == MotionEvent.ACTION_UP) {
					mOnTouch = false;
				}
				return false;
			}
		});
		mSlidingGallery.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View view,
					int position, long arg3) {
				// Gallery positions are reduced modulo the list size; e.g. position 7 with 3
				// videos selects dot 1.
				int curPostion = position % InvestVideoActiveFragment.this.mInvests.size();
				InvestVideoActiveFragment.this.setCurPoint(curPostion);
				adepter.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		initSlidingPositionView();
		mSlidingGallery.setImageFlingListener(this);
		mSlidingGallery.setAdapter(adepter = new InvestSlidingGalleryAdepter(getActivity(), mInvests));
		mSlidingGallery.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Uses the same modulo mapping, so a click on any repeat of a video opens that
				// video's detail screen by its vid.
				int position = arg2
						% InvestVideoActiveFragment.this.mInvests.size();
				Intent i = FragmentHelper.getFragmentIntent(getActivity(),
						"VideoDetailFragment", VideoDetailFragment.class
								.getName(), null, 0, 0, BaseActivity.class);
				i.putExtra("vid", mInvests.get(position).getVid());
				getActivity().startActivity(i);
			}
		});
		// Share popup whose item clicks go to itemsOnClick.
		shareWindow = new SharePoupWindow(getActivity(), itemsOnClick);
		video_invest_bt.setOnClickListener(this);
		invest_ib.setOnClickListener(this);
		voide_invest_help.setOnClickListener(this);
		refreshImage();
	}

	/**
	 * Starts a load for each non-null thumbnail URL and has the adapter redraw when each one
	 * finishes; nothing is stored in this fragment.
	 */
	private void refreshImage() {
		for (int i = 0; i < mInvests.size(); i++) {
			String imgUrl = mInvests.get(i).getThumbnail();
			if (imgUrl != null) {
				imgUrl = imgUrl.trim();
				final String temUrl = imgUrl;
				ImageLoader imageLoader = new ImageLoader(getActivity());
				imageLoader.loadDrawable(temUrl,
						new ImageCallback() {
							public void imageLoaded(
									BitmapDrawable imageDrawable, String Url) {
								adepter.notifyDataSetChanged();
							}
						});
			}

		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Goes to the main screen and closes the current activity.
		case R.id.invest_ib:
			Intent invest = new Intent(getActivity(), MainActivity.class);
			getActivity().startActivity(invest);
			getActivity().finish();
			break;
		case R.id.voide_invest_help:
			helpWindow.showAtLocation((View) view.findViewById(R.id.titlebar),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.video_invest_bt:
			// The label written by setCurPoint picks the mode: the support label opens the
			// investment popup for the current video, and any other label opens sharing.
			if ("支持它".equals(video_invest_bt.getText().toString())) {
				// Brings mPosition into range and writes it back; e.g. -1 with 3 videos gives (-1
				// + 3) % 3 = 2.
				mPosition = (mPosition % mInvests.size() + mInvests.size()) % mInvests.size();
				//投资操作
				isWindow = new InvestSupportWindow(getActivity(), mInvests
						.get(mPosition).getVndid().trim(), mHandler, callBack);
				isWindow.showAtLocation((View) view.findViewById(R.id.video_view),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			} else {
				// Still the default short link: request the real share link
				if(shareUrl.equals("http://t.cn/RLBpSb6")){
					// While shareUrl still has its initial value, a link is requested for the
					// first video's vnlid. The popup opens without waiting, so the reply only
					// applies to later shares once the handler stores it.
					InvestIDParam param = new InvestIDParam();
					param.setVnlid(mInvests.get(0).getVnlid().trim());
					HttpMethod.getVideoInvestShareUrl(getActivity(), callBack, param);
				}
				// Same normalization as above, but mPosition is left unchanged.
				int pos = (mPosition % mInvests.size() + mInvests.size()) % mInvests.size();
				shareVtitle = mInvests.get(pos).getTitle().trim();
				String thumb = mInvests.get(pos).getThumbnail();
				// A null thumbnail becomes an empty string so that the later hashing gets a
				// string.
				shareVthumbail = thumb == null ? "" : thumb.trim();
				// 分享操作
				shareWindow.showAtLocation((View) view.findViewById(R.id.titlebar),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}

			break;
		}

	}

	/**
	 * Highlights the dot at curPostion, clears the previous one, and shows that video's title,
	 * description, duration and action label; curPostion must already lie in 0..size-1.
	 */
	private void setCurPoint(int curPostion) {
		mPostionViews[curPostion]
				.setImageResource(R.drawable.ic_indicator_focused);
		if (curPostion != mPrePosition && mPrePosition != -1) {
			mPostionViews[mPrePosition]
					.setImageResource(R.drawable.ic_indicator_normal);
		}
		GetInvestmentResult0 vo = mInvests.get(curPostion);
		video_title.setText(vo.getTitle());
		invest_description.setText(vo.getDescription());
		String durationString = "";
		try {
			// Duration is read as seconds and truncated; e.g. "125.7" gives 125, shown as 2'5''. A
			// null or non-numeric value leaves the text empty.
			int duration = (int)Double.parseDouble(vo.getDuration());
			int minus = duration / 60;
			int seconds = duration % 60;
			durationString = minus + "'" + seconds + "''";
		} catch (Exception e) {
		}

		video_duration.setText(durationString);
		String invest = vo.getInvest();
		// Only the value "1" shows the share label; null or any other value shows the support
		// label.
		if (invest != null) {
			if ("1".equals(invest)) {
				video_invest_bt.setText("分享它");
			} else {
				video_invest_bt.setText("支持它");
			}
		}else{
			video_invest_bt.setText("支持它");
		}
		mPrePosition = curPostion;
	}

	/**
	 * Loops while mAutoScroll is true. Each round sleeps in 100 ms steps and needs 60 untouched
	 * steps (six seconds), and a touch resets the count to zero. It then increments mPosition and
	 * posts SCROLL, so the gallery itself only moves on the handler's thread.
	 */
	private void startAutoScroll() {
		mScrollThread = new Thread() {
			@Override
			public void run() {
				while (mAutoScroll) {
					// Wait 6 seconds without touch before advancing
					int count = 0;
					while (count < 60) {
						count++;
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
							// An interrupt from onPause ends the thread here.
							return;
						}
						if (mOnTouch) {
							count = 0;
						}
					}
					mPosition++;
					Message msg = mHandler.obtainMessage(SCROLL, mPosition, 0);
					mHandler.sendMessage(msg);
				}
			}
		};
		mScrollThread.start();
	}

	/**
	 * Adds one 25x25 dot per video to invest_points and does nothing if dots already exist. To
	 * resize, the caller must first clear the layout and null the array, as the list response
	 * does.
	 */
	private void initSlidingPositionView() {
		LinearLayout layout = (LinearLayout) view
				.findViewById(R.id.invest_points);
		// The dots are built when none exist, sized to the list at that time.
		if (mPostionViews == null) {
			mPostionViews = new ImageView[mInvests.size()];
			for (int i = 0; i < mInvests.size(); i++) {
				ImageView imageView = new ImageView(getActivity());
				imageView.setLayoutParams(new LayoutParams(25, 25));
				imageView.setImageResource(R.drawable.ic_indicator_normal);
				layout.addView(imageView);
				mPostionViews[i] = imageView;
			}
		}
	}

	/**
	 * Keeps mPosition in step with flings: left moves back one, right moves forward one, and other
	 * key codes are ignored.
	 */
	@Override
	public void onFlingEvent(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			mPosition--;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			mPosition++;
			break;
		}
	}

	/**
	 * Runs on the thread that created the fragment, so view updates from the scroll thread and
	 * from network callbacks all happen here. Message codes without a case, such as -1, are
	 * ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			String result;
			switch (msg.what) {
			case SCROLL:
				// Selects arg1 with animation, then simulates a right key press on the gallery.
				mSlidingGallery.setSelection(msg.arg1, true);
				mSlidingGallery.onKeyDown(
						android.view.KeyEvent.KEYCODE_DPAD_RIGHT, null);
				break;
			// 投资列表
			case 410130:
				try {
					result = (String) msg.obj;
					JSONObject jsonObject = new JSONObject(result);
					// Success requires Error to equal the string "0"; any other value is mapped to
					// an error resource and shown in a dialog.
					if ("0".equals(jsonObject.get("Error"))) {
						if (jsonObject.has("result0")) {
							String result0 = jsonObject.getString("result0");
							//解析json
							Gson g = new Gson();
							// result0 may be an array or a single object. An array replaces the
							// whole list; a single object replaces it as a list of one.
							if (result0.startsWith("[")) {
								List<GetInvestmentResult0> list = g.fromJson(result0,
										new TypeToken<List<GetInvestmentResult0>>() {
										}.getType());
								mInvests.clear();
								mInvests.addAll(list);
							} else {
								GetInvestmentResult0 vo = new GetInvestmentResult0();
								 vo = g.fromJson(result0, GetInvestmentResult0.class);
								 mInvests.clear();
								 mInvests.add(vo);
							}
							// A changed count rebuilds the dots, and mPrePosition resets to -1
							// because the old index may no longer exist.
							if (mPostionViews.length != mInvests.size()) {
								((LinearLayout) view.findViewById(R.id.invest_points)).removeAllViews();
								mPostionViews = null;
								mPrePosition = -1;
								initSlidingPositionView();
							}
							// Re-runs setCurPoint for the current selection so the texts and
							// button label show the fresh data; a negative position, meaning
							// nothing is selected, skips it.
							int sel = mSlidingGallery.getSelectedItemPosition();
							if (sel >= 0 && !mInvests.isEmpty()) {
								setCurPoint(sel % mInvests.size());
							}
						}
						adepter.notifyDataSetChanged();
					} else {
						 int intRid = Utils.getErrorResId(getActivity(), jsonObject.getString("Error"));
						 Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// After a successful investment, the list is requested again through callBack, and a
			// toast confirms the result.
			case 410133://投资
				try {
					result = (String) msg.obj;
					JSONObject jsonObject = new JSONObject(result);
					if ("0".equals(jsonObject.get("Error"))) {
						HttpMethod.getInvestment(getActivity(), callBack);
						Toast.makeText(getActivity(), "投资成功", Toast.LENGTH_SHORT)
								.show();
					}else{
						 int intRid = Utils.getErrorResId(getActivity(), jsonObject.getString("Error"));
						 Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Stores the short link from result0 as shareUrl; any parse failure is swallowed and
			// leaves shareUrl unchanged.
			case 410136:
				try {
					result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					if ("0".equals(json.get("Error"))) {
						if (json.has("result0")) {
							String result0 = json.getString("result0");
							JSONObject obj = new JSONObject(result0);
							shareUrl = obj.getString("linkshort");
						}
					}else{
						 int intRid = Utils.getErrorResId(getActivity(), json.getString("Error"));
						 Utils.showErrorDialog(getActivity(), intRid);
					}
				} catch (Exception e) {
				}
				break;
			}
		};
	};
	/**
	 * Forwards each response body to mHandler with the HTTP tag as the message code, so parsing
	 * and view work happen on the handler's thread; unknown tags are dropped.
	 */
	HttpResponseCallBack callBack = new HttpResponseCallBack() {
		@Override
		public void onSuccess(String result, String httpTag) {
			try {
				if (httpTag.equals("410130")) {
					mHandler.sendMessage(mHandler.obtainMessage(
							410130, 0, 0, result));
				} else if (httpTag.equals("410133")) {
					mHandler.sendMessage(mHandler.obtainMessage(
							410133, 0, 0, result));
				} else if (httpTag.equals("410136")) {
					mHandler.sendMessage(mHandler.obtainMessage(
							410136, 0, 0,
							result));
				}
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendMessage(mHandler.obtainMessage(-1,
						R.string.response_server_error));
			}
		}

		@Override
		public void onFinish(int result, String httpTag) {

		}

		@Override
		public void onFailure(Exception e, String httpTag) {
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.appServerErrorFail));
		}
	};
	
	private SharePoupWindow shareWindow;
	/**
	 * Scene selectors for doWeixinFriendsInvite, mapped there to the SDK's session and timeline
	 * scenes.
	 */
	private static final int WX_SCENE_SESSION = 0;
	private static final int WX_SCENE_TIMELINE = 1;
	private IWeiboShareAPI mWeiboShareAPI;
	private IWXAPI api;
	/**
	 * Share link; a server link is requested while it still equals this initial value.
	 */
	private String shareUrl="http://t.cn/RLBpSb6";
	private String shareVtitle = "暖光新锐微电影";
	/**
	 * Thumbnail URL of the video being shared, used to find its cached image file.
	 */
	private String shareVthumbail = "";

	/**
	 * Every choice first dismisses the popup; note that the qq_share button shares to the WeChat
	 * timeline scene.
	 */
	private OnClickListener itemsOnClick = new OnClickListener() {

		public void onClick(View v) {
			shareWindow.dismiss();
			int id = v.getId();
			switch (id) {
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
	 * Opens an SMS composer with no recipient, prefilled with the invite text for shareVtitle
	 * followed by shareUrl.
	 */
	private void doSmsInvite() {
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));  
		sendIntent.putExtra("sms_body", getResources().getString(R.string.invest_invite_message, shareVtitle)+shareUrl);
		startActivity(sendIntent);
	}

	/**
	 * Sends a text-only Weibo message with the invite text and link, using the stored access token
	 * or an empty one if none is stored. A completed authorisation saves the new token.
	 */
	private void doSinaWeiBoShard() {
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(
				getActivity(), "YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();
		try {
			WeiboMessage weiboMessage = new WeiboMessage();
			TextObject textObject = new TextObject();
			textObject.text = getResources().getString(R.string.invest_invite_message, shareVtitle)+shareUrl;
			weiboMessage.mediaObject = textObject;

			SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
			// The current time in milliseconds identifies this request.
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.message = weiboMessage;
			AuthInfo authInfo = new AuthInfo(
					getActivity(), "YOUR_WEIBO_APP_KEY",
					"http://www.sina.com",
					"email,direct_messages_read,direct_messages_write,"
							+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
							+ "follow_app_official_microblog,"
							+ "invitation_write");
			Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getActivity());
			String token = "";
			if (accessToken != null) {
				token = accessToken.getToken();
			}
			mWeiboShareAPI.sendRequest(
					getActivity(), request, authInfo, token,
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
	 * Shares shareUrl as a web page. The timeline scene uses the invite text as its title, while
	 * the session scene uses a fixed title; both use the invite text as the description.
	 */
	private void doWeixinFriendsInvite(int sceneType) {
		api = WXAPIFactory.createWXAPI(getActivity(),
				"YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = sceneType == WX_SCENE_TIMELINE ? getResources().getString(R.string.invest_invite_message, shareVtitle)
				: "暖光新锐微电影";
		msg.description = getResources().getString(R.string.invest_invite_message, shareVtitle);
		try {
			// The cached thumbnail file is named by the MD5 of its URL. If the file is missing,
			// decodeFile returns null, scaling throws, and the catch uses the launcher icon
			// instead.
			Bitmap bmp = BitmapFactory.decodeFile(Config.BASE_FOLDER_SDCARD()
					+ "down/image/"
					+ Md5.md5LowerCase(shareVthumbail));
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
		req.scene = sceneType != WX_SCENE_TIMELINE ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}
	
	/**
	 * Appends the current milliseconds to type, e.g. "webpage" followed by the time; a null type
	 * gives the time alone.
	 */
	private String buildTransaction(String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

}
