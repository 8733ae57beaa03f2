/*
 * Shows another user's profile, taken from the "userid" extra of the host activity's intent, and
 * lets the viewer follow or unfollow that user and switch between a posts tab and a comments tab.
 * onCreateView fetches the basic info. Replies come back through onSuccess, which passes three
 * known tags as messages to mHandler, where the profile views are filled and the follow button is
 * repainted. Pressing the follow button sets isGuanZhu and fetches the profile again, so the
 * follow or unfollow request is chosen from the freshly returned "isub" value; the follow and
 * unfollow replies then clear the flag.
 */
package com.garbelor.android.fragment;

import android.annotation.SuppressLint;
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
 * 普通人个人信息界面
 *
 */
public class PuTongUserInfoFragment extends Fragment implements HttpResponseCallBack, View.OnClickListener {

	private CircleImageView putong_info_headurl;

	private ImageView putong_info_background, putong_info_back;

	private TextView putong_info_signature_txt, putong_info_data, putong_info_nengliang, putong_info_fans, putong_info_guanzhu, daren_info_nickname_txt;

	private Button putong_info_guanzhu_bt, putong_info_bt1, putong_info_bt3;

	/**
	 * 用户id
	 */
	private String userid;

	private FragmentManager mFragmentManager;

	/**
	 * Built once in onCreateView with the viewed user's id and reused for every profile fetch,
	 * including the refetch started by the follow button.
	 */
	private UserIdParam mParam;

	/**
	 * 请求数据的结果
	 */
	private JSONObject data;

	/**
	 * 从服务器返回数据
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// msg.obj carries the raw response text placed there by onSuccess; any parse error
				// or missing key below ends in the catch and leaves the views as they were.
				String result = (String) msg.obj;
				JSONObject jsonObject = new JSONObject(result);
				switch (msg.what) {
				case 400132:
					// A reply is applied only when its "Error" value equals the string "0"; other
					// replies are ignored without any message to the user.
					if ("0".equals(jsonObject.get("Error"))) {
						if (jsonObject.has("result0")) {
							data = jsonObject.getJSONObject("result0");
							// The same "headimgurl" image is used both for the round avatar and
							// for the page background.
							ImageTool.setCircleDownloadImage(getActivity(), data.getString("headimgurl"), putong_info_headurl);
							ImageTool.setDownloadImage(getActivity(), data.getString("headimgurl"), putong_info_background);
							putong_info_signature_txt.setText(data.getString("signature"));
							putong_info_nengliang.setText(data.getString("energy") + " 能量值");
							putong_info_fans.setText(data.getString("fanscount"));
							putong_info_guanzhu.setText(data.getString("subscribecout"));
							daren_info_nickname_txt.setText(data.getString("nickname"));
							// 计算用户是否关注
							String isub = data.getString("isub");
							if (isub != null) {
								if (isub.trim().equals("0")) { // 0时为关注，1时为以关注，
									// isGuanZhu is true only when this fetch was started by the
									// follow button, so a state of "0" then sends a follow
									// request, while a plain load just paints the button to offer
									// "关注".
									if (isGuanZhu) {
										UserIdParam GZParam = new UserIdParam();
										GZParam.setUserid(data.getString("userid"));
										HttpMethod.guanZhuUser(getActivity(), PuTongUserInfoFragment.this, GZParam);
									} else {
										putong_info_guanzhu_bt.setText("关注");
										putong_info_guanzhu_bt.setBackgroundResource(R.drawable.group_guanzhu_bt);
									}
								} else {
									// Any "isub" other than "0" counts as already followed: a
									// button-started fetch sends an unfollow request, and a plain
									// load paints the button as "已关注".
									if (isGuanZhu) {
										UserIdParam userParam = new UserIdParam();
										userParam.setUserid(data.getString("userid"));
										HttpMethod.abolishGuanZhu(getActivity(), PuTongUserInfoFragment.this, userParam);
									} else {
										putong_info_guanzhu_bt.setText("已关注");
										putong_info_guanzhu_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
									}
								}
							}
						}
					}
					break;
				case 400133: // 关注
					// The flag is cleared before the Error check, so it is reset even when the
					// follow request did not succeed.
					isGuanZhu = false;
					if ("0".equals(jsonObject.get("Error"))) {
						putong_info_guanzhu_bt.setText("已关注");
						putong_info_guanzhu_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
					}
					break;
				case 400134:
					if ("0".equals(jsonObject.get("Error"))) {
						// Unlike the follow reply, this clears the flag only when Error is "0".
						isGuanZhu = false;
						putong_info_guanzhu_bt.setText("关注");
						putong_info_guanzhu_bt.setBackgroundResource(R.drawable.group_guanzhu_bt);
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private GetUserCommentPostAndVideo commentFragment;

	private GetUserFoundPostFragment postsFragment;

	/**
	 * Set by the follow button and cleared by the follow or unfollow reply; it tells the profile
	 * case whether to act on "isub" or only display it.
	 */
	private boolean isGuanZhu;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.putong_user_info_fragment, container, false);
		// With no intent the field keeps its earlier value, which is null on first creation.
		userid = getIntentData(getActivity().getIntent());
		mParam = new UserIdParam();
		mParam.setUserid(userid);
		initViews(view);
		// The views must be bound before this call, because the reply handler writes into them.
		HttpMethod.getUserBasicInfo(getActivity(), this, mParam);
		return view;
	}

	private void initViews(View view) {
		putong_info_back = (ImageView) view.findViewById(R.id.putong_info_back);
		putong_info_headurl = (CircleImageView) view.findViewById(R.id.putong_info_headurl);
		putong_info_signature_txt = (TextView) view.findViewById(R.id.putong_info_signature_txt);
		putong_info_data = (TextView) view.findViewById(R.id.putong_info_data);
		putong_info_nengliang = (TextView) view.findViewById(R.id.putong_info_nengliang);
		putong_info_fans = (TextView) view.findViewById(R.id.putong_info_fans);
		putong_info_guanzhu = (TextView) view.findViewById(R.id.putong_info_guanzhu);
		putong_info_guanzhu_bt = (Button) view.findViewById(R.id.putong_info_guanzhu_bt);
		putong_info_background = (ImageView) view.findViewById(R.id.putong_info_background);
		daren_info_nickname_txt = (TextView) view.findViewById(R.id.daren_info_nickname_txt);
		putong_info_bt1 = (Button) view.findViewById(R.id.putong_info_bt1);
		putong_info_bt3 = (Button) view.findViewById(R.id.putong_info_bt3);
		commentFragment = new GetUserCommentPostAndVideo();
		postsFragment = new GetUserFoundPostFragment();
		// Both tab fragments are created once and swapped in and out of putong_user_frame; the
		// posts tab is shown first.
		changFragment(postsFragment);
		putong_info_bt1.setOnClickListener(this);
		putong_info_bt3.setOnClickListener(this);
		putong_info_guanzhu_bt.setOnClickListener(this);
		putong_info_back.setOnClickListener(this);

	}

	// fragment转换
	private void changFragment(Fragment f) {

		// Looked up on the first tab change and kept in the field afterwards.
		if (mFragmentManager == null)
			mFragmentManager = getFragmentManager();
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.putong_user_frame, f);
		ft.commit();

	}

	private String getIntentData(Intent intent) {
		if (intent != null) {
			userid = intent.getStringExtra("userid");
		}
		return userid;
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		// Only these three tags are forwarded; other tags and every failure are dropped. Each
		// reply goes through mHandler so the views are updated on the thread that created this
		// fragment.
		if (httpTag.equals("400132")) {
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
	public void onFinish(int resultCode, String httpTag) {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.putong_info_back:
			// 返回上一界面
			getActivity().finish();
			break;
		case R.id.putong_info_guanzhu_bt:
			// The button does not send a follow request itself; it marks the intent and reloads
			// the profile so the choice between follow and unfollow uses the server's current
			// "isub".
			isGuanZhu = true;
			HttpMethod.getUserBasicInfo(getActivity(), this, mParam);
			break;
		case R.id.putong_info_bt1:
			// 贴子
			putong_info_bt1.setBackgroundResource(R.drawable.geren_zhanshi_tiezi2_9);
			putong_info_bt3.setBackgroundResource(R.drawable.geren_zhanshi_pinglun1);
			changFragment(postsFragment);
			break;
		case R.id.putong_info_bt3:
			putong_info_bt1.setBackgroundResource(R.drawable.geren_zhanshi_tiezi1_9);
			putong_info_bt3.setBackgroundResource(R.drawable.geren_zhanshi_pinglun2);
			changFragment(commentFragment);
			break;
		}
	}

}
