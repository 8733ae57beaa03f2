/*
 * Backs a list of saved videos, one per row, each showing a cover, title, tag and play count taken
 * from a GetVideoShouCangResult0. getView binds a recycled or freshly inflated row through its
 * ViewHolder and attaches a Click listener that carries the row position. On a tap, the listener
 * looks the item up again in the current list. When both vid and videoid are present, it starts an
 * intent from FragmentHelper that names VideoDetailFragment and BaseActivity.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.VideoDetailFragment;
import com.garbelor.json.response.GetVideoShouCangResult0;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

public class ShouCangVideoAdapter extends BaseAdapter {
	List<GetVideoShouCangResult0> list;
	Context context;
	LayoutInflater inflater;

	public ShouCangVideoAdapter(Context context,
			List<GetVideoShouCangResult0> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only replaces the reference; notifyDataSetChanged is needed for the list view to refresh.
	 */
	public void setData(List<GetVideoShouCangResult0> list) {
		this.list = list;
	}

	public static class ViewHolder {
		RelativeLayout viode_layout;
		ImageView video_list_image;// 封面
		TextView video_list_title;// 视频标题
		TextView video_list_tag;// 视频标签
		TextView video_list_upcount;// 视频播放次数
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.video_list_items, null);
			holder = new ViewHolder();
			holder.viode_layout = (RelativeLayout) convertView
					.findViewById(R.id.viode_layout);
			holder.video_list_image = (ImageView) convertView
					.findViewById(R.id.video_list_image);
			holder.video_list_title = (TextView) convertView
					.findViewById(R.id.video_list_title);
			holder.video_list_tag = (TextView) convertView
					.findViewById(R.id.video_list_tag);
			holder.video_list_upcount = (TextView) convertView
					.findViewById(R.id.video_list_upcount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GetVideoShouCangResult0 videoList = (GetVideoShouCangResult0) getItem(position);
		// 加载封面图片

		if (videoList.getThumbnail() != null) {
			// When the thumbnail is null, no load is started and the ImageView is left as it was.
			ImageTool.setDownloadImage(context, videoList.getThumbnail(),
					holder.video_list_image);
		}
		holder.video_list_title.setText(videoList.getTitle());// 标题
		String str = videoList.getTag();
		// The literal text null from the response is shown as an empty tag, while a real null is
		// passed straight to setText.
		if ("null".equals(str)) {
			str = "";
		}
		holder.video_list_tag.setText(str);// 标签
		holder.video_list_upcount.setText(videoList.getView_count());// 播放次数
		// A new Click is made on every bind, so its position matches the item the row currently
		// shows.
		holder.viode_layout.setOnClickListener(new Click(position));
		return convertView;
	}

	/**
	 * Keeps the row position rather than the item and reads list at click time, so it looks the
	 * item up in whichever list setData last stored.
	 */
	public class Click implements OnClickListener {
		int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Only taps on the row's viode_layout are handled; any other id does nothing.
			switch (v.getId()) {
			case R.id.viode_layout:
				GetVideoShouCangResult0 mParam = list.get(position);
				String vid = mParam.getVid();
				String videoid = mParam.getVideoid();
				// Both identifiers are put into the intent, and if either is null the tap starts
				// nothing.
				if (vid != null && videoid != null) {
					Intent intent = FragmentHelper.getFragmentIntent(context,
							"VideoDetailFragment",
							VideoDetailFragment.class.getName(), null, 0, 0,
							BaseActivity.class);
					intent.putExtra("vid", vid);
					intent.putExtra("videoid", videoid);
					context.startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
	}
}
