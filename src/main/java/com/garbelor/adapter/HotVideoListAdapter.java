/*
 * Binds a list of Video records to rows of a list view. Each row shows a big thumbnail, a round
 * avatar, the title, nickname and tags, a duration in minutes and seconds, and a view count scaled
 * to 万 or 亿 units. getView inflates a new row or reuses a recycled one, caching its child views in
 * a ViewHolder stored as the row's tag. It also attaches a Click to the avatar, which opens a user
 * info screen for that row's userid.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.UserInfoFragment;
import com.garbelor.json.response.Video;
import com.garbelor.utils.imageutil.ImageTool;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 视频列表适配器
 */
public class HotVideoListAdapter extends BaseAdapter {
	/**
	 * Every call reads this list directly, and setData only swaps the reference, so callers have
	 * to call notifyDataSetChanged afterwards for the list view to redraw.
	 */
	List<Video> list;
	Context context;
	LayoutInflater inflater;
	/**
	 * Holds the holder of the row bound most recently; getView overwrites it at the start of each
	 * call before using it.
	 */
	ViewHolder holder = null;

	public HotVideoListAdapter(Context context, List<Video> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<Video> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null; an empty list yields zero rows.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.hotvideolist_item, null);

			holder = new ViewHolder();

			holder.bigthumbnailImageView = (ImageView) convertView
					.findViewById(R.id.video_bigthumbnail);
			holder.userHeadImageView = (ImageView) convertView
					.findViewById(R.id.user_head_imageview);
			holder.titleTextView = (TextView) convertView
					.findViewById(R.id.video_title);
			holder.nicknameTextView = (TextView) convertView
					.findViewById(R.id.user_nickname_textview);
			holder.tagTextView = (TextView) convertView
					.findViewById(R.id.tags_textview);
			holder.durationTextView = (TextView) convertView
					.findViewById(R.id.video_duration);
			holder.viewCountTextView = (TextView) convertView
					.findViewById(R.id.view_count_textview);

			// Storing the holder as the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		Video video = (Video) getItem(position);

		if (video.getBigthumbnail() != null) {
			ImageTool.setDownloadImage(context, video.getBigthumbnail(),
					holder.bigthumbnailImageView);
		} else {
			ImageTool.setDownloadImage(context, null, holder.bigthumbnailImageView);
		}
		if (video.getHeadimgurl() != null) {
			ImageTool.setCircleDownloadImage(context, video.getHeadimgurl(),
					holder.userHeadImageView);
		}

		holder.titleTextView.setText(video.getTitle());
		holder.nicknameTextView.setText("· " + video.getNickname());

		// 观看次数按单位显示
		DecimalFormat df1 = new DecimalFormat("#.0");
		DecimalFormat df3 = new DecimalFormat("#.000");

		try {
			// Worked example: "123456" gives 12.3456, which "#.0" formats as "12.3万次"; "250000000"
			// gives 2.5, shown as "2.500亿次"; "9999" stays "9999次".
			long count = Long.parseLong(video.getView_count());
			if (count >= 10000 && count < 100000000) {
				double view = count / 10000.0;
				holder.viewCountTextView.setText(String.valueOf(df1.format(view)) + "万次");
			} else if (count >= 100000000) {
				double view = count / 100000000.0;
				holder.viewCountTextView.setText(String.valueOf(df3.format(view)) + "亿次");
			} else {
				holder.viewCountTextView.setText(String.valueOf(video.getView_count()) + "次");
			}
		} catch (Exception e) {
			// Any parse failure, such as non-numeric text, falls back to the raw value followed by
			// 次.
			holder.viewCountTextView.setText(String.valueOf(video.getView_count()) + "次");
		}

		// 标签
		String tags = video.getTag();
		if (tags != null) {
			// Comma-separated tags are joined with a dot, so "a,b" becomes "a· b".
			tags = tags.replaceAll(",", "· ");
		}
		holder.tagTextView.setText(tags);

		// 时长
		String duration = "";
		try {
			// The fraction is dropped before splitting, so "125.7" gives 125, that is 2 minutes 5
			// seconds, shown as "2'5''"; seconds are not zero-padded.
			int d = (int) Double.parseDouble(video.getDuration());
			int minute = d / 60;
			int seconds = d % 60;
			duration = String.valueOf(minute) + "'" + seconds + "''";

		} catch (Exception e) {
		}
		// If parsing failed, the duration stays the empty string, so a recycled row does not keep
		// an old value.
		holder.durationTextView.setText(duration);

		// A new listener is created on every bind so that it captures this row's current position.
		holder.userHeadImageView.setOnClickListener(new Click(position));

		return convertView;
	}

	public class Click implements View.OnClickListener {
		private int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			// 用户头像
			case R.id.user_head_imageview:

				// The list is read at click time, so the captured position must still be valid in
				// the current list.
				Video vParam = (Video) list.get(position);
				String userid = vParam.getUserid();
				// Builds an intent for BaseActivity hosting UserInfoFragment; the user to show
				// travels as the "userid" extra.
				Intent userIntent = FragmentHelper.getFragmentIntent(context,
						"UserInfoFragment",
						UserInfoFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				userIntent.putExtra("userid", userid);
				context.startActivity(userIntent);
				break;

			default:
				break;

			}
		}

	}

	/**
	 * Cached child views of one row, kept as the row view's tag.
	 */
	public static class ViewHolder {
		ImageView bigthumbnailImageView;
		ImageView userHeadImageView;
		TextView titleTextView;
		TextView nicknameTextView;
		TextView tagTextView;
		TextView durationTextView;
		TextView viewCountTextView;
	}
}
