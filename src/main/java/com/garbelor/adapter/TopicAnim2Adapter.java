/*
 * Binds hot-comment rows into a list: avatar, nickname, like count, comment text and a relative
 * update time. Tapping a row's like area sends a like request, and tapping its avatar opens
 * another user's page. Each row gets fresh Click objects that carry its position. A Click is both
 * the view listener and the HTTP callback, so the server reply updates the same list item the tap
 * came from. The callback only edits that item and then posts a message to mHandler, which redraws
 * the list or shows an error dialog.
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
import android.widget.TextView;
import android.widget.Toast;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.OtherUserFragment;
import com.garbelor.json.request.ArticleCommentCidParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.HotCommentListResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Items are used in place: the like flow changes the HotCommentListResult0 objects of the list
 * that was passed in, so whoever holds that list sees the new counts.
 */
public class TopicAnim2Adapter extends BaseAdapter {

	List<HotCommentListResult0> list;
	Context context;
	LayoutInflater inflater;
	/**
	 * Message code for a successful like; errors use -1, so the two codes stay apart.
	 */
	private static final int FREASH = 0xff;

	public TopicAnim2Adapter(Context context, List<HotCommentListResult0> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only swaps the list reference; the caller must call notifyDataSetChanged afterwards for the
	 * view to show the new rows.
	 */
	public void setData(List<HotCommentListResult0> list) {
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

	/**
	 * Ids are plain positions, so an id does not follow its item when the list changes.
	 */
	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A row is inflated only when there is no recycled view. Its looked-up children are kept
		// in a ViewHolder set as the tag, so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.topic_anim_2_list_items,
					null);

			holder = new ViewHolder();

			holder.topic_anim2_dianzan = (LinearLayout) convertView
					.findViewById(R.id.topic_anim2_dianzan);

			holder.topic_anim2_dianz_image = (ImageView) convertView
					.findViewById(R.id.topic_anim2_dianz_image);

			holder.topic_anim_2_image = (ImageView) convertView
					.findViewById(R.id.topic_anim_2_image);
			holder.topic_anim2_name = (TextView) convertView
					.findViewById(R.id.topic_anim2_name);

			holder.topic_anim2_upcount = (TextView) convertView
					.findViewById(R.id.topic_anim2_upcount);

			holder.topic_anim2_time = (TextView) convertView
					.findViewById(R.id.topic_anim2_time);

			holder.topic_anim2_content = (TextView) convertView
					.findViewById(R.id.topic_anim2_content);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		int size = list.size();
		System.out.println("size=====>>  " + size);

		HotCommentListResult0 mParam = (HotCommentListResult0) getItem(position);
		// A null avatar URL skips the circular image load.
		if (mParam.getHeadimgurl() != null) {
			ImageTool
					.setCircleDownloadImage(context, mParam.getHeadimgurl(),
							holder.topic_anim_2_image);
		}

		holder.topic_anim2_name.setText(mParam.getNickname());
		holder.topic_anim2_upcount.setText(mParam.getUp_count());
		holder.topic_anim2_content.setText(mParam.getComment());
		// 更新时间
		String insertdate = mParam.getInsertdate();
		// The label uses the largest whole unit since insertdate, which must match yyyy-MM-dd
		// HH:mm. For example, 90 minutes ago gives days 0 and hours 1, so the hours form is shown,
		// while 59 minutes gives the minutes form. A null or unparsable date lands in the catch
		// and clears the label, which also wipes text left on a recycled row.
		try {
			String insertdate1;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date insertDate = formatter.parse(insertdate);
			Date nowDate = new Date();
			long diff = nowDate.getTime() - insertDate.getTime();
			long days = diff / (1000 * 60 * 60 * 24);
			long hours = diff / (1000 * 60 * 60);
			long minus = diff / (1000 * 60);
			if (days > 0) {
				insertdate1 = days + "天前更新";
			} else if (hours > 0) {
				insertdate1 = hours + "小时前更新";
			} else {
				insertdate1 = minus + "分钟前更新";
			}
			holder.topic_anim2_time.setText(insertdate1);
		} catch (Exception e) {
			holder.topic_anim2_time.setText("");
		}

		// Both listeners carry this row's position. The item is read back from list only at click
		// time, so it comes from whatever list is current then.
		holder.topic_anim2_dianzan.setOnClickListener(new Click(position));
		holder.topic_anim_2_image.setOnClickListener(new Click(position));

		return convertView;
	}

	/**
	 * Acts as the click handler for one row and as the callback for the like request it starts, so
	 * onSuccess knows through position which item to update.
	 */
	public class Click implements View.OnClickListener, HttpResponseCallBack {

		int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			// An empty client_id, which is also the default when none is stored, is treated as not
			// logged in.
			String clientid = Shared.getInstance(context).getString(
					"client_id", "");

			HotCommentListResult0 tParam = list.get(position);

			switch (v.getId()) {

			// 点赞

			case R.id.topic_anim2_dianzan:

				if ("".equals(clientid)) {

					Utils.showgoLoginDialog(context, "您还未登录",
							"现在登录吗");

				} else {

					String isup = tParam.getIsup();

					// Only an isup of "0" sends a request. Any other value, null included, shows
					// the already-liked toast with no network call.
					if ("0".equals(isup)) {

						String cid = tParam.getCid();

						ArticleCommentCidParam cidParam = new ArticleCommentCidParam();

						cidParam.setCid(cid);

						// The counter is not touched here; it is raised only in onSuccess once the
						// server reply arrives.
						HttpMethod.TopicForumDianZan(
								context,
								Click.this, cidParam);

					} else {

						Toast.makeText(context, "已点赞", Toast.LENGTH_SHORT).show();
					}

				}

				break;

			// 朋友头像

			case R.id.topic_anim_2_image:
				String userid = tParam.getUserid();

				// Rows without a userid ignore avatar taps.
				if (userid != null) {

					Intent intent = FragmentHelper.getFragmentIntent(context,"OtherUserFragment",OtherUserFragment.class.getName(),null,
							0,0,BaseActivity.class);
					intent.putExtra("userid", userid);
					context.startActivity(intent);

				}
				break;

			}

		}

		@Override
		public void onFinish(int result, String httpTag) {

		}

		/**
		 * Only replies tagged 420171 are handled, and only when the Error field equals the string
		 * "0". In that case the item's up_count rises by one (e.g. "7" becomes "8") and isup
		 * becomes "1". A malformed body or a non-numeric count throws into the catch, which posts
		 * the server-error message instead.
		 */
		@Override
		public void onSuccess(String result, String httpTag) {

			try {
				if (httpTag.equals("420171")) {

					JSONObject respJson = new JSONObject(result);
					if ("0".equals(respJson.get("Error"))) {

						HotCommentListResult0 arricleParam = list
								.get(position);

						String up_count = arricleParam.getUp_count();
						int count = Integer.parseInt(up_count);
						count++;
						arricleParam.setUp_count(count + "");
						arricleParam.setIsup("1");
						// The redraw is posted rather than done here, so notifyDataSetChanged runs
						// on mHandler's thread.
						mHandler.sendEmptyMessage(FREASH);

					}

				}

			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendMessage(mHandler.obtainMessage(-1, Integer.valueOf(R.string.response_server_error)));
			}

		}

		/**
		 * Network failures post an error message carrying the string resource id for the dialog.
		 */
		@Override
		public void onFailure(Exception e, String httpTag) {
			mHandler.sendMessage(mHandler.obtainMessage(-1, Integer.valueOf(R.string.appServerErrorFail)));
		}
	}

	/**
	 * Cached child views of one row, stored as that row's tag.
	 */
	public static class ViewHolder {

		LinearLayout topic_anim2_dianzan;
		ImageView topic_anim_2_image;
		ImageView topic_anim2_dianz_image;// 点赞
		TextView topic_anim2_name;
		TextView topic_anim2_upcount;
		TextView topic_anim2_time;
		TextView topic_anim2_content;
	}

	/**
	 * Created together with the adapter, so it runs on the constructing thread's looper. FREASH
	 * refreshes; -1 shows the error whose id is in obj.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {

				if (msg.what == FREASH) {
					// Redrawing rebinds every visible row, which picks up the changed up_count.
					notifyDataSetChanged();
					Toast.makeText(context, "点赞评论成功", Toast.LENGTH_SHORT).show();
				}
				if (msg.what == -1) {
					// msg.obj must be an Integer resource id, as both error posts supply.
					Utils.showErrorDialog(context, (Integer) msg.obj);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

}
