/*
 * Shows one topic per row from TopicListResult0 items, each with a title, view count, digest and
 * cover image. The type field picks the row style: type 0 gets the home_page_huati_3 background.
 * Any other type gets home_page_v_huati_3 plus up to three circular avatars taken from the topic's
 * provideruser list.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.json.response.ProvideruserResult;
import com.garbelor.json.response.TopicListResult0;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

public class TopicAdapter extends BaseAdapter {
	List<TopicListResult0> list;
	Context context;
	LayoutInflater inflater;

	public TopicAdapter(Context context, List<TopicListResult0> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only swaps the reference; notifyDataSetChanged is needed for the rows to update.
	 */
	public void setData(List<TopicListResult0> list) {
		this.list = list;
	}

	public static class ViewHolder {
		ImageView topic_image;// 话题图片
		ImageView topic_image2;// 话题背景
		ImageView topic_head1;// 话题头像
		ImageView topic_head2;// 话题头像
		ImageView topic_head3;// 话题头像
		TextView view_count;// 浏览次数
		TextView tipoc_title;// 话题标题
		TextView topic_digest;// 话题内容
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.topic_list_items, null);
			holder = new ViewHolder();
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
		TopicListResult0 mParam = (TopicListResult0) getItem(position);
		String type = mParam.getType();
		// All three avatar slots are hidden on every bind, so a recycled row never shows avatars
		// from an earlier topic; only the non-0 branch turns any back on.
		holder.topic_head1.setVisibility(View.GONE);
		holder.topic_head2.setVisibility(View.GONE);
		holder.topic_head3.setVisibility(View.GONE);
		// The type is compared as the string 0, so null or any other value takes the else branch.
		if ("0".equals(type)) {
			holder.tipoc_title.setText(mParam.getTitle());
			// The count is shown with a space and 次, so 42 becomes 42 次.
			holder.view_count.setText(mParam.getView_count() + " 次");
			holder.topic_digest.setText(mParam.getDigest());
			// The cover is loaded through ImageTool only when imgurl is non-null.
			if (mParam.getImgurl() != null) {
				ImageTool.setDownloadImage(context, mParam.getImgurl(),
						holder.topic_image);
			}

			holder.topic_image2.setBackgroundResource(R.drawable.home_page_huati_3);
		} else {
			holder.tipoc_title.setText(mParam.getTitle());
			holder.view_count.setText(mParam.getView_count() + " 次");
			holder.topic_digest.setText(mParam.getDigest());
			if (mParam.getImgurl() != null) {
				ImageTool.setDownloadImage(context, mParam.getImgurl(),
						holder.topic_image);
			}

			holder.topic_image2.setBackgroundResource(R.drawable.home_page_v_huati_3);
			// Each provider's head image is loaded through ImageTool.setCircleDownloadImage into
			// the avatar slot that matches its index.
			List<ProvideruserResult> provideruserList = mParam
					.getProvideruser();
			int length = provideruserList.size();
			// Prints the provider count to standard output on every bind of a row of this type.
			System.out.println("length =================>>  " + length);
			if (length > 0) {
				// The loop walks the whole list, but only indexes 0, 1 and 2 fill a slot. With 5
				// providers, three avatars show; with 1 provider, only topic_head1 shows and the
				// other two stay hidden.
				for (int i = 0; i < length; i++) {
					ProvideruserResult prParam = provideruserList.get(i);
					if (i == 0) {
						ImageTool.setCircleDownloadImage(context,
								prParam.getHeadimgurl(), holder.topic_head1);
						holder.topic_head1.setVisibility(View.VISIBLE);
					}
					if (i == 1) {
						ImageTool.setCircleDownloadImage(context,
								prParam.getHeadimgurl(), holder.topic_head2);
						holder.topic_head2.setVisibility(View.VISIBLE);
					}
					if (i == 2) {
						ImageTool.setCircleDownloadImage(context,
								prParam.getHeadimgurl(), holder.topic_head3);
						holder.topic_head3.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		return convertView;
	}

}
