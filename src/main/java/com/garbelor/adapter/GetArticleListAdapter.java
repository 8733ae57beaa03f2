/*
 * Binds group article results to list rows, and each row shows one of two sub-layouts of the same
 * inflated item view. getView inflates a row once and caches its children in a ViewHolder stored
 * as the view's tag. It then shows the text layout when the image URL is null or the literal
 * string "null", and the image layout otherwise. Each bind attaches a new Click listener that
 * carries the row position; on tap it reads the item from the current list and opens the article
 * detail screen with that item's article id.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.ArticleDetailFragment;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.json.response.GetGroupArticleListResult0;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

public class GetArticleListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Backing list read by getCount, getItem and Click. setData replaces it.
	 */
	List<GetGroupArticleListResult0> list;
	LayoutInflater inflater;

	public GetArticleListAdapter(Context context,
			List<GetGroupArticleListResult0> list) {
		super();
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Stores the caller's list reference as it is. The list view is not told about the change
	 * here, so callers need to call notifyDataSetChanged afterwards.
	 */
	public void setData(List<GetGroupArticleListResult0> mlList) {
		this.list = mlList;
	}

	@Override
	public int getCount() {
		// A null list throws a NullPointerException here, and also in getItem and Click.
		return list.size();
	}

	@Override
	public Object getItem(int location) {
		return list.get(location);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids change whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.group_post_fragment_items,
					null);
			mHolder = new ViewHolder();
			mHolder.group_layout = (LinearLayout) convertView
					.findViewById(R.id.group_layout);
			mHolder.group_response_layou1 = (RelativeLayout) convertView
					.findViewById(R.id.group_response_layou1);
			mHolder.group_response_layou2 = (RelativeLayout) convertView
					.findViewById(R.id.group_response_layou2);
			mHolder.grou_list_user_head1 = (ImageView) convertView
					.findViewById(R.id.grou_list_user_head1);
			mHolder.imageView1 = (ImageView) convertView
					.findViewById(R.id.imageView1);
			mHolder.group_list_title1 = (TextView) convertView
					.findViewById(R.id.group_list_title1);
			mHolder.group_list_shortbody1 = (TextView) convertView
					.findViewById(R.id.group_list_shortbody1);
			mHolder.group_list_user_name1 = (TextView) convertView
					.findViewById(R.id.group_list_user_name1);
			mHolder.group_list_comment_count1 = (TextView) convertView
					.findViewById(R.id.group_list_comment_count1);
			mHolder.group_list_up_count1 = (TextView) convertView
					.findViewById(R.id.group_list_up_count1);
			mHolder.grou_list_image = (ImageView) convertView
					.findViewById(R.id.grou_list_image);
			mHolder.imageView2 = (ImageView) convertView
					.findViewById(R.id.imageView2);
			mHolder.group_list_title2 = (TextView) convertView
					.findViewById(R.id.group_list_title2);
			mHolder.group_list_comment_count2 = (TextView) convertView
					.findViewById(R.id.group_list_comment_count2);
			mHolder.group_list_up_count2 = (TextView) convertView
					.findViewById(R.id.group_list_up_count2);
			mHolder.group_list_user_name2 = (TextView) convertView
					.findViewById(R.id.group_list_user_name2);
			// Storing the holder as the tag lets recycled rows skip every findViewById lookup on
			// later binds.
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		GetGroupArticleListResult0 gParam = (GetGroupArticleListResult0) getItem(position);
		String imgurl = gParam.getImgurl();
		// There are three cases: a null URL and the string "null" both give the text layout, and
		// any other value gives the image layout. For example, imgurl "null" hides
		// group_response_layou2 and fills the *1 views.
		if (imgurl != null) {
			// The server can send the word "null" as text, so it is treated like a missing image.
			if ("null".equals(imgurl)) {
				mHolder.group_response_layou2.setVisibility(View.GONE);
				mHolder.group_response_layou1.setVisibility(View.VISIBLE);
				mHolder.group_list_title1.setText(gParam.getTitle());
				String shortbody = gParam.getShortbody();
				// Blanks the literal "null" so that the word itself is never shown as the summary.
				if ("null".equals(shortbody)) {
					shortbody = "";
				}
				mHolder.group_list_shortbody1.setText(shortbody);
				// Both branches pass the same value on, so a missing head URL reaches ImageTool as
				// null.
				if (gParam.getHeadimgurl() != null) {
					ImageTool.setCircleDownloadImage(context,
							gParam.getHeadimgurl(), mHolder.grou_list_user_head1);
				} else {
					ImageTool.setCircleDownloadImage(context, null, mHolder.grou_list_user_head1);
				}
				mHolder.group_list_user_name1.setText(gParam.getNickname());
				mHolder.group_list_comment_count1.setText(gParam
						.getComment_count());
				mHolder.group_list_up_count1.setText(gParam.getUp_count());
				String type = gParam.getType();
				// Only the exact string "0" hides imageView1. Any other value, including null,
				// shows it again, which also resets a recycled row.
				if ("0".equals(type)) {
					mHolder.imageView1.setVisibility(View.GONE);
				} else {
					mHolder.imageView1.setVisibility(View.VISIBLE);
				}
			} else {
				mHolder.group_response_layou1.setVisibility(View.GONE);
				mHolder.group_response_layou2.setVisibility(View.VISIBLE);
				if (imgurl != null) {
					ImageTool.setDownloadImage(context, imgurl,
							mHolder.grou_list_image);
				}
				// Wraps the title in angle quotes, so the title "Spring" is shown as "<< Spring
				// >>".
				mHolder.group_list_title2.setText("<< " + gParam.getTitle()
						+ " >>");
				mHolder.group_list_comment_count2.setText(gParam
						.getComment_count());
				mHolder.group_list_up_count2.setText(gParam.getUp_count());
				// Adds the "by :" prefix in front of the nickname.
				mHolder.group_list_user_name2.setText("by :"
						+ gParam.getNickname());
				String type = gParam.getType();
				if ("0".equals(type)) {
					mHolder.imageView2.setVisibility(View.GONE);
				} else {
					mHolder.imageView2.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// A null image URL is handled exactly like the "null" string case above.
			mHolder.group_response_layou2.setVisibility(View.GONE);
			mHolder.group_response_layou1.setVisibility(View.VISIBLE);
			mHolder.group_list_title1.setText(gParam.getTitle());
			String shortbody = gParam.getShortbody();
			if ("null".equals(shortbody)) {
				shortbody = "";
			}
			mHolder.group_list_shortbody1.setText(shortbody);

			if (gParam.getHeadimgurl() != null) {
				ImageTool.setCircleDownloadImage(context,
						gParam.getHeadimgurl(), mHolder.grou_list_user_head1);
			} else {
				ImageTool.setCircleDownloadImage(context, null, mHolder.grou_list_user_head1);
			}
			mHolder.group_list_user_name1.setText(gParam.getNickname());
			mHolder.group_list_comment_count1.setText(gParam.getComment_count());
			mHolder.group_list_up_count1.setText(gParam.getUp_count());
			String type = gParam.getType();
			if ("0".equals(type)) {
				mHolder.imageView1.setVisibility(View.GONE);
			} else {
				mHolder.imageView1.setVisibility(View.VISIBLE);
			}
		}
		// The listener is replaced on every bind, so a recycled row always opens the item at its
		// current position.
		mHolder.group_layout.setOnClickListener(new Click(position));
		return convertView;
	}

	public class Click implements View.OnClickListener {
		int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Only group_layout gets this listener, so that is the only id handled.
			switch (v.getId()) {
			case R.id.group_layout:
				// The item is read at click time, so after setData the position indexes the new
				// list.
				GetGroupArticleListResult0 gParam = list.get(position);
				Intent intent = FragmentHelper.getFragmentIntent(context,
						"ArticleDetailFragment",
						ArticleDetailFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				// The detail screen is given the id under the extra key "articleid".
				String articleid = gParam.getArticleid();
				intent.putExtra("articleid", articleid);
				context.startActivity(intent);
				break;

			}
		}

	}

	/**
	 * The views ending in 1 are filled when group_response_layou1 is shown, and the views ending
	 * in 2 when group_response_layou2 is shown.
	 */
	public static class ViewHolder {
		ImageView grou_list_user_head1;
		TextView group_list_user_name1;
		TextView group_list_comment_count1;
		TextView group_list_up_count1;
		ImageView grou_list_image;
		TextView group_list_comment_count2;
		TextView group_list_up_count2;
		TextView group_list_user_name2;
		TextView group_list_title1;
		TextView group_list_title2;
		TextView group_list_shortbody1;
		ImageView imageView1;
		ImageView imageView2;
		LinearLayout group_layout;
		RelativeLayout group_response_layou1;
		RelativeLayout group_response_layou2;
	}
}
