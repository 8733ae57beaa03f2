/*
 * Binds a list of Video items to rows showing the uploader's round avatar, a thumbnail, the play
 * count, the tag, the title and a duration shown as minutes and seconds. getView reuses rows
 * through a ViewHolder and attaches a Click to the avatar that opens the uploader's profile page.
 * setData replaces the list without redrawing it.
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
import com.garbelor.android.fragment.OtherUserFragment;
import com.garbelor.json.response.Video;
import com.garbelor.utils.imageutil.CircleImageView;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.ArrayList;
import java.util.List;

public class FoundVideoAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<Video> list;
	Context context;

	public FoundVideoAdapter(Context context, List<Video> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		List<Integer> tags = new ArrayList<Integer>();

	}

	public void setData(List<Video> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		int count = list.size();
		return count;
	}

	@Override
	public Object getItem(int arg0) {

		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Views are looked up once per inflated row and cached in its tag; a recycled row reads
		// the holder back.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.found_list_items, null);
			holder = new ViewHolder();
			holder.found_user_head = (CircleImageView) convertView
					.findViewById(R.id.found_user_head);
			holder.video_thumbnail = (ImageView) convertView
					.findViewById(R.id.video_thumbnail);
			holder.play_count = (TextView) convertView
					.findViewById(R.id.play_count);
			holder.video_tag = (TextView) convertView
					.findViewById(R.id.video_tag);
			holder.video_name = (TextView) convertView
					.findViewById(R.id.video_name);
			holder.video_time = (TextView) convertView
					.findViewById(R.id.video_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		Video video = (Video) getItem(position);
		holder.play_count.setText(video.getView_count());
		holder.video_tag.setText(video.getTag());
		// Each image load is skipped when its URL is null.
		if(video.getHeadimgurl()!= null) {
			ImageTool.setCircleDownloadImage(context,
			video.getHeadimgurl(), holder.found_user_head);
		}
		if(video.getBigthumbnail()!= null) {
			ImageTool.setDownloadImage(context, video.getBigthumbnail(),
					holder.video_thumbnail);
		}

		holder.video_name.setText(video.getTitle());

		// The duration is split on the decimal point and only the whole-second part is parsed, so
		// "125.4" gives 125. A null duration or a non-numeric whole part throws out of getView.
		String str = video.getDuration();
		String[] times = str.split("\\.");

		for (int i = 0; i < times.length; i++) {
		}
		int time = Integer.parseInt(times[0]);

		// Over 60 seconds shows minutes plus the remaining seconds, so 125 gives 2 ’ 5 ”. Exactly
		// 60 or less shows seconds only, so 60 stays 60 ”.
		if (time > 60) {
			int minus = time / 60;
			int second = time % 60;
			holder.video_time.setText(minus + " ’  "+second+" ” ");
		} else {
			holder.video_time.setText(time + " ” ");
		}

		// A fresh Click on every bind keeps the listener tied to the position this row now shows.
		holder.found_user_head.setOnClickListener(new Click(position));
		return convertView;
	}

	public class Click implements View.OnClickListener {
		int position;

		public Click(int position) {
			this.position = position;
		}

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.found_user_head:
				Video video = list.get(position);
				// Opens BaseActivity hosting OtherUserFragment and passes the video's uploader id
				// as the extra "userid".
				Intent intent = FragmentHelper.getFragmentIntent(context,
						"OtherUserFragment",
						OtherUserFragment.class.getName(), null,
						0, 0, BaseActivity.class);
				String userid = video.getUserid();
				intent.putExtra("userid", userid);
				context.startActivity(intent);
				break;

			default:
				break;
			}

		}
	}

	public static class ViewHolder {
		CircleImageView found_user_head;
		ImageView video_thumbnail;
		TextView video_tag;
		TextView video_name;
		TextView video_time;
		TextView play_count;
	}

}
