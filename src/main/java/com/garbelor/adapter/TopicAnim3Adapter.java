/*
 * Binds related-article rows into a list: image, group name, title and author nickname. Tapping a
 * row opens the article detail screen. getView fills a recycled or newly inflated row through its
 * ViewHolder and attaches a Click holding the row position. Click looks the item up again and
 * passes its articleid to the activity that hosts the detail fragment.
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
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.ArticleDetailFragment;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.json.response.TopicRelevanceArticleResult0;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

public class TopicAnim3Adapter extends BaseAdapter {

	List<TopicRelevanceArticleResult0> list;
	Context context;
	LayoutInflater inflater;

	public TopicAnim3Adapter(Context context,
			List<TopicRelevanceArticleResult0> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only swaps the list reference; the caller must call notifyDataSetChanged to redraw.
	 */
	public void setData(List<TopicRelevanceArticleResult0> list) {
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

		// Inflation and the findViewById lookups happen only for a new row; recycled rows reuse
		// the holder stored in their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.topic_anim_3_list_items,
					null);

			holder = new ViewHolder();
			
			holder.topic_anim3_layout = (RelativeLayout) convertView
					.findViewById(R.id.topic_anim3_layout);

			holder.topic_anim_3_image = (ImageView) convertView
					.findViewById(R.id.topic_anim_3_image);
			
			holder.topic_anim3_group = (TextView) convertView
					.findViewById(R.id.topic_anim3_group);

			holder.topic_anim3_group_Tetile = (TextView) convertView
					.findViewById(R.id.topic_anim3_group_Tetile);

			holder.topic_anim3_user_name = (TextView) convertView
					.findViewById(R.id.topic_anim3_user_name);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TopicRelevanceArticleResult0 mParam = (TopicRelevanceArticleResult0) getItem(position);
		// A null image URL skips the download.
		if (mParam.getImgurl() != null) {
			ImageTool.setDownloadImage(context, mParam.getImgurl(),
					holder.topic_anim_3_image);
		}

		holder.topic_anim3_group.setText(mParam.getName());
		// The title is wrapped in angle brackets with spaces, so a title Foo shows as << Foo >>.
		holder.topic_anim3_group_Tetile.setText("<<" + " "
				+ mParam.getTitle() + " " + ">>");
		holder.topic_anim3_user_name.setText(mParam.getNickname());

		// The whole row layout is the click target, with the position fixed at bind time.
		holder.topic_anim3_layout.setOnClickListener(new Click(position));


		return convertView;
	}

	public class Click implements View.OnClickListener {

		int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			// Only the row layout id is handled; clicks from any other view fall through the
			// switch.
			switch (v.getId()) {


			case R.id.topic_anim3_layout:

				
				
				TopicRelevanceArticleResult0 tParam = list.get(position);
				String articleid = tParam.getArticleid();

				
				// The detail fragment is hosted in BaseActivity and receives the article through
				// the articleid extra; a null articleid is passed on as is.
				Intent intent = FragmentHelper.getFragmentIntent(context,
						"ArticleDetailFragment",
						ArticleDetailFragment.class.getName(), null, 0, 0,
						BaseActivity.class);

				intent.putExtra("articleid", articleid);
				context.startActivity(intent);
				

				break;

			}

		}
	}

	public static class ViewHolder {
		RelativeLayout topic_anim3_layout;
		ImageView topic_anim_3_image;
		TextView topic_anim3_group;
		TextView topic_anim3_group_Tetile;
		TextView topic_anim3_user_name;
	}

}
