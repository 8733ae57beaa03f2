/*
 * Shows a user's profile for the id passed in the host activity's intent, plus a tab area for that
 * user's posts, videos and comments. Network replies arrive through onSuccess, which forwards them
 * as messages to mHandler; the handler parses the JSON and fills the views. The follow button sets
 * isGuanZhu and re-fetches basic info, then the handler sends a follow or unfollow request
 * depending on the current isub value. Success replies to those requests update the button and
 * clear the flag. The three tab buttons swap child fragments inside daren_user_frame.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.UserIdParam;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.utils.imageutil.CircleImageView;
import com.garbelor.utils.imageutil.ImageTool;

import org.json.JSONObject;

/**
 * 达人用户信息
 */
public class DaRenUserDataFragment extends Fragment implements HttpResponseCallBack, View.OnClickListener {
	private ImageView daren_info_back;
	private CircleImageView daren_info_headurl;
	private TextView daren_info_nickname_txt;
	private TextView daren_info_signature_txt;
	private TextView daren_info_data;
	private TextView daren_info_nengliang;
	private TextView daren_info_fans;
	private TextView daren_info_guanzhu;
	private ImageView daren_info_background;
	private Button daewn_info_guanzhu_bt;
	/**
	 * Built once in onCreateView and reused for every basic-info request, including the re-fetch
	 * after a follow click.
	 */
	private UserIdParam mParam;
	/**
	 * Holds the most recent "result0" object and is replaced on each successful basic-info reply.
	 */
	private JSONObject data;
	private Button daren_info_bt1, daren_info_bt2, daren_info_bt3;

	private FrameLayout daren_user_frame;
	// 个人用户视频
	private OtherUserFoundVideoFragment videoFragment;
	// 个人用户帖子
	private GetUserFoundPostFragment postsFragment;
	// 个人用户评论
	private GetUserCommentPostAndVideo commentFragment;
	private FragmentManager mFragmentManager;
	// 点击关注按钮后，待切换关注状态
	private boolean isGuanZhu;
	/**
	 * Read from the intent's "userid" extra, so it is null when the extra is absent.
	 */
	private String userid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.daren_user_info_fragment, container, false);
		// Must run before initViews, because videoFragment is constructed with userid there.
		userid = getIntentData(getActivity().getIntent());
		mParam = new UserIdParam();
		mParam.setUserid(userid);
		initViews(view);
		// Issued after the views are bound, since the reply writes into them.
		HttpMethod.getUserBasicInfo(getActivity(), this, mParam);
		return view;
	}

	private void initViews(View view) {
		daren_info_back = (ImageView) view.findViewById(R.id.daren_info_back);
		daren_info_headurl = (CircleImageView) view.findViewById(R.id.daren_info_headurl);
		daren_info_nickname_txt = (TextView) view.findViewById(R.id.daren_info_nickname_txt);
		daren_info_signature_txt = (TextView) view.findViewById(R.id.daren_info_signature_txt);
		daren_info_data = (TextView) view.findViewById(R.id.daren_info_data);
		daren_info_nengliang = (TextView) view.findViewById(R.id.daren_info_nengliang);
		daren_info_fans = (TextView) view.findViewById(R.id.daren_info_fans);
		daren_info_guanzhu = (TextView) view.findViewById(R.id.daren_info_guanzhu);
		daren_info_guanzhu = (TextView) view.findViewById(R.id.daren_info_guanzhu);
		daren_info_background = (ImageView) view.findViewById(R.id.daren_info_background);
		daewn_info_guanzhu_bt = (Button) view.findViewById(R.id.daewn_info_guanzhu_bt);

		daren_info_bt1 = (Button) view.findViewById(R.id.daren_info_bt1);
		daren_info_bt2 = (Button) view.findViewById(R.id.daren_info_bt2);
		daren_info_bt3 = (Button) view.findViewById(R.id.daren_info_bt3);
		daren_user_frame = (FrameLayout) view.findViewById(R.id.daren_user_frame);
		videoFragment = new OtherUserFoundVideoFragment(userid);
		postsFragment = new GetUserFoundPostFragment();
		commentFragment = new GetUserCommentPostAndVideo();
		// Posts is the tab shown first.
		changFragment(postsFragment);

		daren_info_back.setOnClickListener(this);
		daewn_info_guanzhu_bt.setOnClickListener(this);

		daren_info_bt1.setOnClickListener(this);
		daren_info_bt2.setOnClickListener(this);
		daren_info_bt3.setOnClickListener(this);
	}

	/**
	 * A no-argument Handler runs handleMessage on the looper of the thread that created it, so
	 * view updates from network replies happen on that thread. msg.what carries the request tag
	 * and msg.obj the raw response string.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				String result = (String) msg.obj;
				JSONObject jsonObject = new JSONObject(result);
				switch (msg.what) {
				case 400132:// 获取用户基本信息
					// jsonObject.get returns the stored value unchanged, so only the string "0"
					// passes this check; a numeric 0 would not.
					if ("0".equals(jsonObject.get("Error"))) {
						if (jsonObject.has("result0")) {
							data = jsonObject.getJSONObject("result0");
							ImageTool.setCircleDownloadImage(getActivity(), data.getString("headimgurl"), daren_info_headurl);
							ImageTool.setDownloadImage(getActivity(), data.getString("headimgurl"), daren_info_background);
							daren_info_signature_txt.setText(data.getString("signature"));// 签名
							daren_info_nengliang.setText(data.getString("energy") + "  能量值");
							daren_info_guanzhu.setText(data.getString("subscribecout"));
							daren_info_nickname_txt.setText(data.getString("nickname"));
							// After trimming, "0" means not yet followed: " 0 " takes the first
							// branch and "1" the second. With isGuanZhu set, the first branch
							// sends a follow request and the second an unfollow request, and the
							// button changes only when that reply arrives.
							String isub = data.getString("isub");
							if (isub != null) {
								if (isub.trim().equals("0")) {
									// Fan count comes only from this reply, so it stays unchanged
									// after a follow or unfollow until basic info is fetched
									// again.
									daren_info_fans.setText(data.getString("fanscount"));
									if (isGuanZhu) {
										UserIdParam GZParam = new UserIdParam();
										GZParam.setUserid(data.getString("userid"));
										HttpMethod.guanZhuUser(getActivity(), DaRenUserDataFragment.this, GZParam);
									} else {
										daewn_info_guanzhu_bt.setText("关注");
										daewn_info_guanzhu_bt.setBackgroundResource(R.drawable.group__jiaru_bt);
									}
								} else {
									daren_info_fans.setText(data.getString("fanscount"));
									if (isGuanZhu) {
										UserIdParam Param = new UserIdParam();
										Param.setUserid(data.getString("userid"));
										HttpMethod.abolishGuanZhu(getActivity(), DaRenUserDataFragment.this, Param);
									} else {
										daewn_info_guanzhu_bt.setText("已关注");
										daewn_info_guanzhu_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
									}
								}
							}
						}
					}
					break;
				case 400133:// 加入关注
					if ("0".equals(jsonObject.get("Error"))) {
						daewn_info_guanzhu_bt.setText("已关注");
						daewn_info_guanzhu_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
						// Clearing the flag lets the next basic-info reply only refresh the
						// display; until a success reply arrives, each basic-info reply triggers
						// another follow or unfollow request.
						isGuanZhu = false;
					}
					break;
				case 400134:// 取消关注
					if ("0".equals(jsonObject.get("Error"))) {
						daewn_info_guanzhu_bt.setText("关注");
						daewn_info_guanzhu_bt.setBackgroundResource(R.drawable.group__jiaru_bt);
						isGuanZhu = false;
					}
					break;
				default:
					break;
				}

			} catch (Exception e) {
				// Any parse error or missing key from getString ends handling here, and views
				// already set keep their new values.
				e.printStackTrace();
			}
		};
	};

	/**
	 * replace removes whatever fragment is in the frame before adding f; the manager is looked up
	 * once and cached.
	 */
	private void changFragment(Fragment f) {
		if (mFragmentManager == null) {
			mFragmentManager = getFragmentManager();
		}
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.daren_user_frame, f);
		ft.commit();
	}

	/**
	 * Returns the field, so with a null intent it returns whatever userid already holds.
	 */
	private String getIntentData(Intent intent) {
		if (intent != null) {
			userid = intent.getStringExtra("userid");
		}
		return userid;
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		// Converts each known tag string to the matching int message code; other tags are ignored.
		if (httpTag.equals("400132")) {
			// Goes through mHandler so JSON handling and view changes run on the handler's thread,
			// not the callback's.
			mHandler.sendMessage(mHandler.obtainMessage(400132, 0, 0, result));
		} else if (httpTag.equals("400134")) {
			mHandler.sendMessage(mHandler.obtainMessage(400134, 0, 0, result));
		} else if (httpTag.equals("400133")) {
			mHandler.sendMessage(mHandler.obtainMessage(400133, 0, 0, result));
		}
	}

	@Override
	public void onFailure(Exception error, String httpTag) {
	}

	@Override
	public void onFinish(int threadId, String httpTag) {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.daren_info_back:
			getActivity().finish();
			break;
		case R.id.daewn_info_guanzhu_bt:
			// Set before the request so the handler toggles the follow state instead of only
			// displaying it.
			isGuanZhu = true;
			// 获取用户基本信息，再据关注状态切换
			HttpMethod.getUserBasicInfo(getActivity(), this, mParam);
			break;

		// The selected tab gets its "2" drawable and the other two their "1" drawables before the
		// fragment swap.
		case R.id.daren_info_bt1:
			daren_info_bt1.setBackgroundResource(R.drawable.geren_zhanshi_tiezi2_9);
			daren_info_bt2.setBackgroundResource(R.drawable.geren_zhanshi_shipin1_9);
			daren_info_bt3.setBackgroundResource(R.drawable.geren_zhanshi_pinglun1);
			changFragment(postsFragment);
			break;

		case R.id.daren_info_bt2:
			daren_info_bt2.setBackgroundResource(R.drawable.geren_zhanshi_shipin2_9);
			daren_info_bt1.setBackgroundResource(R.drawable.geren_zhanshi_tiezi1_9);
			daren_info_bt3.setBackgroundResource(R.drawable.geren_zhanshi_pinglun1);
			changFragment(videoFragment);
			break;

		case R.id.daren_info_bt3:
			Intent intent = new Intent();
			intent.putExtra("userid", userid);
			daren_info_bt3.setBackgroundResource(R.drawable.geren_zhanshi_pinglun2);
			daren_info_bt2.setBackgroundResource(R.drawable.geren_zhanshi_shipin1_9);
			daren_info_bt1.setBackgroundResource(R.drawable.geren_zhanshi_tiezi1_9);
			changFragment(commentFragment);
			break;
		}
	}

}
