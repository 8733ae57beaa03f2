/*
 * Shows a list of topic discussion comments, each with the commenter's avatar, nickname, like
 * count, text and a heart icon that is filled unless the item's isup flag is "0". getView reuses
 * rows through a ViewHolder kept in the row's tag and gives both the like area and the avatar a
 * Click bound to the row's position. Click either opens the commenter's profile or, for a
 * signed-in user, sends a like request, updates the list item in place and receives the server's
 * reply as the HTTP callback. Like-count updates and request errors reach the UI as messages to
 * mHandler, which refreshes the list or shows an error dialog.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.OtherUserFragment;
import com.garbelor.json.request.ArticleCommentCidParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.TopicForumResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

import org.json.JSONObject;

public class TopicAnim4Adapter extends BaseAdapter {

	/**
	 * Held by reference; Click looks items up by position in whatever list is current when the tap
	 * or reply arrives.
	 */
	List<TopicForumResult0> list;
	Context context;
	LayoutInflater inflater;
	/**
	 * Message code meaning "refresh the list"; errors use -1 instead.
	 */
	private static final int FREASH = 0xff;

	public TopicAnim4Adapter(Context context, List<TopicForumResult0> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the rows to change.
	 */
	public void setData(List<TopicForumResult0> list) {
		this.list = list;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Child views are looked up once per inflated row; recycled rows get them back from the
		// tag set below.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.topic_animation4_list_items, null);

			holder = new ViewHolder();

			holder.topic_anim4_layout = (RelativeLayout) convertView
					.findViewById(R.id.topic_anim4_layout);

			holder.dianzan_layout = (LinearLayout) convertView
					.findViewById(R.id.dianzan_layout);

			holder.dianzan_image = (ImageView) convertView
					.findViewById(R.id.dianzan_image);

			holder.topic_discuss_user_head = (ImageView) convertView
					.findViewById(R.id.topic_discuss_user_head);

			holder.topic_anim4_name = (TextView) convertView
					.findViewById(R.id.topic_anim4_name);

			holder.topic_anim4_upcount = (TextView) convertView
					.findViewById(R.id.topic_anim4_upcount);

			holder.topic_anim4_content = (TextView) convertView
					.findViewById(R.id.topic_anim4_content);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TopicForumResult0 mParam = (TopicForumResult0) getItem(position);

		// Without a URL the avatar keeps whatever image the recycled row showed before.
		if (mParam.getHeadimgurl() != null) {
			ImageTool
					.setCircleDownloadImage(context, mParam.getHeadimgurl(),
							holder.topic_discuss_user_head);
		}

		holder.topic_anim4_name.setText(mParam.getNickname());
		holder.topic_anim4_upcount.setText(mParam.getUp_count());
		holder.topic_anim4_content.setText(mParam.getComment());

		// Trimmed before comparing, so " 0 " counts as not liked; null also shows the empty heart.
		String isup = mParam.getIsup();
		if (isup != null) {
			isup = isup.trim();
			if ("0".equals(isup)) {

				holder.dianzan_image.setBackgroundResource(R.drawable.heart_no_3);

			} else {

				holder.dianzan_image.setBackgroundResource(R.drawable.heart_3);

			}

		} else {

			holder.dianzan_image.setBackgroundResource(R.drawable.heart_no_3);

		}
		// A new Click is made on each bind so its position matches the item now shown in the
		// recycled row.
		holder.dianzan_layout.setOnClickListener(new Click(position));
		holder.topic_discuss_user_head.setOnClickListener(new Click(position));

		return convertView;
	}

	public class Click implements View.OnClickListener, HttpResponseCallBack {

		int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			// An empty string, which is also the default when nothing is stored, is treated as
			// signed out.
			String clientid = Shared.getInstance(context).getString(
					"client_id", "");

			switch (v.getId()) {

			// 讨论 头像

			case R.id.topic_discuss_user_head:

				TopicForumResult0 t2param = list.get(position);
				String userid = t2param.getUserid();

				// Opens OtherUserFragment hosted in BaseActivity, with the commenter's userid as
				// an extra.
				Intent intent = FragmentHelper.getFragmentIntent(context,
						"OtherUserFragment",
						OtherUserFragment.class.getName(), null, 0, 0,
						BaseActivity.class);

				intent.putExtra("userid", userid);
				context.startActivity(intent);

				break;

			case R.id.dianzan_layout:

				if ("".equals(clientid)) {

					Utils.showgoLoginDialog(context, "您还未登录",
							"现在登录吗");

				} else {

					TopicForumResult0 tParam = list.get(position);

					String isup = tParam.getIsup();// 1 点赞 0没点
					// Compared untrimmed: only exactly "0" sends a request; null or any other
					// value shows the "already liked" toast.
					if ("0".equals(isup)) {

						String cid = tParam.getCid();

						ArticleCommentCidParam cidParam = new ArticleCommentCidParam();

						cidParam.setCid(cid);

						// The request is asynchronous; the item is marked liked and counted at
						// once, so a second tap shows the toast instead of sending again.
						HttpMethod.TopicForumDianZan(context,
								Click.this, cidParam);

						tParam.setIsup("1");

						String up_count = tParam.getUp_count();

						// A null or non-numeric up_count counts as 0.
						int count = 0;
						try {
							count = Integer.parseInt(up_count);
						} catch (NumberFormatException e) {
						}
						// For example "12" becomes "13", and "abc" becomes "1".
						count++;

						tParam.setUp_count(count + "");
						mHandler.sendEmptyMessage(FREASH);
					} else {

						Toast.makeText(context, "已点赞", Toast.LENGTH_SHORT).show();
					}

				}

				break;

			}

		}

		@Override
		public void onFinish(int result, String httpTag) {

		}

		@Override
		public void onSuccess(String result, String httpTag) {

			try {
				// Only the reply tagged 420146 is handled; when its Error field is the string "0",
				// one is added to the item's current up_count and isup is set to "1".
				if (httpTag.equals("420146")) {

					JSONObject respJson = new JSONObject(result);
					if ("0".equals(respJson.get("Error"))) {

						TopicForumResult0 arricleParam = list
								.get(position);

						String up_count = arricleParam.getUp_count();
						// Here a null or non-numeric count throws, as does a missing Error field,
						// and the catch shows the server error dialog.
						int count = Integer.parseInt(up_count);
						count++;
						arricleParam.setUp_count(count + "");
						arricleParam.setIsup("1");
						mHandler.sendEmptyMessage(FREASH);

					}

				}

			} catch (Exception e) {
				e.printStackTrace();
				// The string resource id travels in obj and handleMessage casts it back to
				// Integer.
				mHandler.sendMessage(mHandler.obtainMessage(-1, Integer.valueOf(R.string.response_server_error)));
			}

		}

		@Override
		public void onFailure(Exception e, String httpTag) {
			// The item stays marked liked and counted from onClick; only the error dialog is
			// shown.
			mHandler.sendMessage(mHandler.obtainMessage(-1, Integer.valueOf(R.string.appServerErrorFail)));
		}
	}

	/**
	 * Caches a row's child views so findViewById runs only when the row is inflated.
	 */
	public static class ViewHolder {

		RelativeLayout topic_anim4_layout;
		ImageView topic_discuss_user_head;

		LinearLayout dianzan_layout;
		ImageView dianzan_image;// 点赞

		TextView topic_anim4_name;
		TextView topic_anim4_upcount;
		TextView topic_anim4_content;
	}

	/**
	 * Created together with the adapter, so it runs on the constructing thread's looper. FREASH
	 * refreshes; -1 shows the error whose id is in obj.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {

				// Redraws every visible row from the updated items, then shows a success toast.
				if (msg.what == FREASH) {
					notifyDataSetChanged();
					Toast.makeText(context, "点赞评论成功", Toast.LENGTH_SHORT).show();
				}
				if (msg.what == -1) {
					// obj must be an Integer string id; anything else throws and is swallowed by
					// the catch.
					Utils.showErrorDialog(context, (Integer) msg.obj);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

}
