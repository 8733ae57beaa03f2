/*
 * Binds saved-topic rows into a list: cover image, title, view count and digest. Tapping a row
 * opens the topic screen. getView fills a new or recycled row through the ViewHolder stored in its
 * tag and gives the row layout a Click with its position. Click reads the topicid from the list
 * and starts TopicAnim1Activity with it.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.TopicAnim1Activity;
import com.garbelor.json.response.TopicShouCangListResult0;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

public class TopicChouCangAdapter extends BaseAdapter {

	List<TopicShouCangListResult0> list;
	Context context;
	LayoutInflater inflater;

	public TopicChouCangAdapter(Context context,
			List<TopicShouCangListResult0> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only swaps the list reference; the caller must call notifyDataSetChanged for the view to
	 * show the new rows.
	 */
	public void setData(List<TopicShouCangListResult0> list) {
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

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Inflation and the findViewById lookups run only for a new row; recycled rows take the
		// holder from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.topic_list_items, null);

			holder = new ViewHolder();
			
			holder.shoucang_topic_layout  = (RelativeLayout) convertView
					.findViewById(R.id.shoucang_topic_layout);
			holder.topic_image = (ImageView) convertView
					.findViewById(R.id.topic_image);

			holder.topic_head1 = (ImageView) convertView
					.findViewById(R.id.topic_head1);

			holder.topic_image2 = (ImageView) convertView
					.findViewById(R.id.topic_image2);

			holder.topic_head2 = (ImageView) convertView
					.findViewById(R.id.topic_head2);

			holder.topic_head3 = (ImageView) convertView
					.findViewById(R.id.topic_head3);

			holder.tipoc_title = (TextView) convertView
					.findViewById(R.id.tipoc_title);

			holder.view_count = (TextView) convertView
					.findViewById(R.id.view_count);

			holder.topic_digest = (TextView) convertView
					.findViewById(R.id.topic_digest);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TopicShouCangListResult0 mParam = (TopicShouCangListResult0) getItem(position);
		
		mParam.getType();

		// The three head images are hidden on every bind, so no row shows them whatever their
		// layout default is.
		holder.topic_head1.setVisibility(View.GONE);
		holder.topic_head2.setVisibility(View.GONE);
		holder.topic_head3.setVisibility(View.GONE);
		
		
		holder.tipoc_title.setText(mParam.getTitle());
		// The view count gets a fixed unit suffix, so 12 shows as "12 次".
		holder.view_count.setText(mParam.getView_count() + " 次");

		holder.topic_digest.setText(mParam.getDigest());

		// A null image URL skips the download.
		if (mParam.getImgurl() != null) {
			ImageTool.setDownloadImage(context, mParam.getImgurl(),
					holder.topic_image);
		}

		// The second image always gets the same drawable, whatever the item.
		holder.topic_image2.setBackgroundResource(R.drawable.home_page_huati_3);
		
		
		// The whole row layout is the click target, with the position fixed at bind time.
		holder.shoucang_topic_layout.setOnClickListener(new Click(position));

		return convertView;
	}

	public class Click implements View.OnClickListener {

		int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.shoucang_topic_layout:

				TopicShouCangListResult0 topicParam = list
						.get(position);

				String topicid = topicParam.getTopicid();

				// Items without a topicid ignore taps. Otherwise the id reaches the topic screen
				// as the topicid extra.
				if (topicid != null) {

					Intent intent = new Intent(context,
							TopicAnim1Activity.class);
					intent.putExtra("topicid", topicid);
					context.startActivity(intent);

				}

				break;

			}

		}
	}

	/**
	 * Cached child views of one row, stored as that row's tag.
	 */
	public static class ViewHolder {
		
		RelativeLayout shoucang_topic_layout;

		ImageView topic_image;
		
		ImageView topic_head1;

		ImageView topic_image2;
		ImageView topic_head2;
		ImageView topic_head3;
		
		TextView tipoc_title;
		TextView view_count;
		TextView topic_digest;

	}

}
