/*
 * Shows one topic's title, digest and large image, fetched by the topic id from the launching
 * intent, and opens the next topic screen when the user swipes up. onCreate reads the "topicid"
 * extra, starts the image animation and sends the basic-info request. The HTTP callback runs off
 * the UI path and only forwards the raw response to mHandler under code 420162. The handler parses
 * it on the main thread, stores topicBasicInfo and fills the views. topicBasicInfo is also what
 * the swipe passes on, so it stays null until a successful response has been handled.
 */
package com.garbelor.android.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garbelor.R;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.TopicIDParam;
import com.garbelor.json.response.TopicBasicInfoRsult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;

import org.json.JSONObject;

public class TopicAnim1Activity extends Activity implements HttpResponseCallBack {

	private TextView topic_anim1_title;
	private TextView topic_anim1_content;
	private ImageView topic_anima1_image;
	private ImageView topic_anima_qiqiu;

	// 用与判断滑动方向
	float x1 = 0;
	float x2 = 0;
	float y1 = 0;
	float y2 = 0;

	/**
	 * Set once the balloon animation has been triggered during a drag, so it fires at most once
	 * per gesture. It is cleared on ACTION_DOWN and on an ACTION_UP that is not a swipe.
	 */
	boolean iStart;

	/**
	 * Null until mHandler parses a successful response; it is the Serializable payload handed to
	 * TopicAnimationActivity.
	 */
	private TopicBasicInfoRsult0 topicBasicInfo;
	private String topicid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_animation_fragment1);
		// The id is sent to the server as is, even when the extra is absent.
		topicid = getIntent().getStringExtra("topicid");
		initViews();
		initData();
	}

	private void initViews() {

		topic_anima_qiqiu = (ImageView) this.findViewById(R.id.topic_anima_qiqiu);
		topic_anim1_title = (TextView) this.findViewById(R.id.topic_anim1_title);
		topic_anim1_content = (TextView) this.findViewById(R.id.topic_anim1_content);
		topic_anima1_image = (ImageView) this.findViewById(R.id.topic_anima1_image);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.t2_content_anim);
		// 设置动画
		topic_anima1_image.setAnimation(animation);
		// 开始动画
		topic_anima1_image.startAnimation(animation);
	}

	private void initData() {
		TopicIDParam tParam = new TopicIDParam();
		tParam.setTopicid(topicid);
		// 获取专题图及详细信息
		HttpMethod.GetTopicBasicInfo(TopicAnim1Activity.this, this, tParam);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x1 = event.getX();
			y1 = event.getY();
			iStart = false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			x2 = event.getX();
			y2 = event.getY();
			// 向上滑动跳转到下一界面
			if (y1 - y2 > 100) {
				// With the press at y1 = 800 and release at y2 = 650, the difference is 150 > 100,
				// so the next screen opens; a release at 750 gives 50 and only resets iStart.
				Intent intent = new Intent(TopicAnim1Activity.this, TopicAnimationActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("topicBasicInfo", topicBasicInfo);
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				iStart = false;
			}
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			y2 = event.getY();
			// Upward movement of more than 10 pixels since the press starts the balloon animation.
			// For example, y1 = 500 and y2 = 485 gives 15.
			if (y1 - y2 > 10 && iStart == false) {
				AnimationSet animationSet = new AnimationSet(true);
				TranslateAnimation translateAnimation = new TranslateAnimation(20, 20, 0, -2000);
				translateAnimation.setDuration(3000);
				topic_anima_qiqiu.startAnimation(animationSet);
				topic_anima_qiqiu.setAnimation(translateAnimation);

				iStart = true;
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Because startActivity is overridden, every launch from this activity uses the vertical
		// enter/exit transition.
		overridePendingTransition(R.anim.in_from_down, R.anim.in_from_up);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 420162:
				String result;
				try {
					result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// json.get returns an Object, so this matches only the String "0" and not a
					// numeric 0.
					if ("0".equals(json.get("Error"))) {
						Gson g = new Gson();
						if (json.has("result0")) {
							String result0 = json.getString("result0");
							topicBasicInfo = g.fromJson(result0, TopicBasicInfoRsult0.class);
							// The image is loaded only when a URL is present, but title and digest
							// are set either way.
							if (topicBasicInfo.getBigimgurl() != null) {
								ImageTool.setDownloadImage(TopicAnim1Activity.this, topicBasicInfo.getBigimgurl(),
										topic_anima1_image);
							}
							topic_anim1_title.setText(topicBasicInfo.getTitle());
							topic_anim1_content.setText(topicBasicInfo.getDigest());
						}
					}
				} catch (Exception e) {
					// A parse failure is only printed; the views keep their layout defaults.
					e.printStackTrace();

				}
				break;
			case -1:
				// msg.obj carries a string resource id chosen by onSuccess or onFailure.
				Utils.showErrorDialog(TopicAnim1Activity.this, (Integer) msg.obj);
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onSuccess(String result, String httpTag) {
		System.out.println(result);
		try {
			// Only the 420162 tag is forwarded; responses with other tags are ignored.
			if (httpTag.equals("420162")) {
				mHandler.sendMessage(mHandler.obtainMessage(420162, 0, 0, result));
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Code -1 shows the error in the handler.
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}
	}

	@Override
	public void onFailure(Exception error, String httpTag) {
		// Any transport failure is reported through the same -1 path as a server error.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));

	}

	@Override
	public void onFinish(int result, String httpTag) {

	}

}
