/*
 * Shows a list of activity-feed entries as rows of one recycled row layout that holds six
 * alternative sub-layouts. getView inflates that layout only for a new row and caches its child
 * views in a ViewHolder stored as the row's tag. It then branches on the entry's type string "1",
 * "2", "4" or "5", hides the sub-layouts that do not apply, and fills the visible one with text
 * and with images loaded through ImageTool. setData only swaps the backing list, so the ListView
 * redraws from it only after notifyDataSetChanged.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.json.response.ArticleDongTaiReault0;
import com.garbelor.json.response.MyDontTaiResult0;
import com.garbelor.json.response.SubuserDonttaiResult0;
import com.garbelor.json.response.VideoDongTaiResult0;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

public class UserDongTaiAdapter extends BaseAdapter {
	/**
	 * Holds one row's child views so findViewById runs once per inflated row instead of on every
	 * bind; the fields with suffix 1, 2, 5 and 6 are filled by the branches that show the
	 * sub-layout with the same number, and time3 and guanzhu_image1 by the type "4" branch.
	 */
	public static class ViewHolder {
		LinearLayout my_dongtai_layout1;
		LinearLayout my_dongtai_layout2;
		LinearLayout my_dongtai_layout3;
		LinearLayout my_dongtai_layout4;
		LinearLayout my_dongtai_layout5;
		LinearLayout my_dongtai_layout6;

		ImageView my_dongtai_list_image1;
		TextView my_dongtai_list_time1;
		TextView my_dongtai_list_title1;

		TextView dongtai_list_time2;
		TextView my_dongtai_title2;
		TextView my_dongtai_shortbody2;

		TextView dongtai_list_time5;
		TextView my_dongtai_title5;
		TextView my_dongtai_shortbody5;

		ImageView may_dongtai_list_head6;
		ImageView my_dongtai_list_image6;
		TextView my_dongtai_list_name6;
		TextView my_dongtai_list_time6;

		TextView dongtai_list_time3;
		ImageView my_dongtai_guanzhu_image1;
		ImageView my_dongtai_guanzhu_image2;
		ImageView my_dongtai_guanzhu_image3;
	}

	LayoutInflater inflater;
	/**
	 * Backs getCount and getItem, so it has to be non-null before the ListView first queries the
	 * adapter.
	 */
	List<MyDontTaiResult0> list;
	Context context;

	/**
	 * The inflater is fetched once here, while the context is kept and handed to ImageTool on
	 * every image load.
	 */
	public UserDongTaiAdapter(Context context, List<MyDontTaiResult0> list) {
		this.list = list;
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only the reference changes; a ListView attached to this adapter keeps showing the old rows
	 * until notifyDataSetChanged is called.
	 */
	public void setData(List<MyDontTaiResult0> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a slot rather than an entry and changes
		// when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.user_dongtai_list_items,
					null);

			holder = new ViewHolder();

			holder.my_dongtai_layout1 = (LinearLayout) convertView
					.findViewById(R.id.my_dongtai_layout1);
			holder.my_dongtai_layout2 = (LinearLayout) convertView
					.findViewById(R.id.my_dongtai_layout2);
			holder.my_dongtai_layout3 = (LinearLayout) convertView
					.findViewById(R.id.my_dongtai_layout3);
			holder.my_dongtai_layout4 = (LinearLayout) convertView
					.findViewById(R.id.my_dongtai_layout4);
			holder.my_dongtai_layout5 = (LinearLayout) convertView
					.findViewById(R.id.my_dongtai_layout5);
			holder.my_dongtai_layout6 = (LinearLayout) convertView
					.findViewById(R.id.my_dongtai_layout6);

			holder.my_dongtai_list_image1 = (ImageView) convertView
					.findViewById(R.id.my_dongtai_list_image1);
			holder.my_dongtai_list_time1 = (TextView) convertView
					.findViewById(R.id.my_dongtai_list_time1);
			holder.my_dongtai_list_title1 = (TextView) convertView
					.findViewById(R.id.my_dongtai_list_title1);

			holder.dongtai_list_time2 = (TextView) convertView
					.findViewById(R.id.dongtai_list_time2);
			holder.my_dongtai_title2 = (TextView) convertView
					.findViewById(R.id.my_dongtai_title2);
			holder.my_dongtai_shortbody2 = (TextView) convertView
					.findViewById(R.id.my_dongtai_shortbody2);

			holder.dongtai_list_time5 = (TextView) convertView
					.findViewById(R.id.dongtai_list_time5);
			holder.my_dongtai_title5 = (TextView) convertView
					.findViewById(R.id.my_dongtai_title5);
			holder.my_dongtai_shortbody5 = (TextView) convertView
					.findViewById(R.id.my_dongtai_shortbody5);

			holder.may_dongtai_list_head6 = (ImageView) convertView
					.findViewById(R.id.may_dongtai_list_head6);
			holder.my_dongtai_list_image6 = (ImageView) convertView
					.findViewById(R.id.my_dongtai_list_image6);
			holder.my_dongtai_list_name6 = (TextView) convertView
					.findViewById(R.id.my_dongtai_list_name6);
			holder.my_dongtai_list_time6 = (TextView) convertView
					.findViewById(R.id.my_dongtai_list_time6);

			holder.dongtai_list_time3 = (TextView) convertView
					.findViewById(R.id.dongtai_list_time3);
			holder.my_dongtai_guanzhu_image1 = (ImageView) convertView
					.findViewById(R.id.my_dongtai_guanzhu_image1);
			holder.my_dongtai_guanzhu_image2 = (ImageView) convertView
					.findViewById(R.id.my_dongtai_guanzhu_image2);
			holder.my_dongtai_guanzhu_image3 = (ImageView) convertView
					.findViewById(R.id.my_dongtai_guanzhu_image3);

			// Storing the holder in the tag lets the else branch reuse these lookups when the
			// ListView hands back a recycled row.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// For a type other than "1", "2", "4" or "5" no branch runs, so a recycled row keeps the
		// layouts and contents left by the entry it showed before.
		MyDontTaiResult0 mParam = (MyDontTaiResult0) getItem(position);
		String insertdate = mParam.getInsertdate();
		String type = mParam.getType();
		if ("1".equals(type)) {
			holder.my_dongtai_layout3.setVisibility(View.GONE);
			holder.my_dongtai_layout4.setVisibility(View.GONE);
			holder.my_dongtai_layout5.setVisibility(View.GONE);
			holder.my_dongtai_layout6.setVisibility(View.GONE);

			ArticleDongTaiReault0 articleParam = mParam.getArticle();
			String imgurl = articleParam.getImgurl();
			// This compares with the four-letter text "null", not a Java null: that text selects
			// the text-only layout2, while a real null or any other value takes the image branch.
			if ("null".equals(imgurl)) {
				holder.my_dongtai_layout2.setVisibility(View.VISIBLE);
				holder.my_dongtai_layout1.setVisibility(View.GONE);
				holder.my_dongtai_title2.setText(articleParam.getTitle());
				holder.my_dongtai_shortbody2.setText(articleParam.getShortbody());
				holder.dongtai_list_time2.setText(insertdate);

			} else {
				holder.my_dongtai_layout2.setVisibility(View.GONE);
				holder.my_dongtai_layout1.setVisibility(View.VISIBLE);

				// Besides loading, this re-binds the image view on every call, so a recycled row
				// does not keep the previous entry's picture.
				ImageTool.setDownloadImage(this.context, imgurl,
						holder.my_dongtai_list_image1);

				holder.my_dongtai_list_time1.setText(insertdate);
				holder.my_dongtai_list_title1.setText(articleParam.getTitle());
			}
		} else if ("2".equals(type)) {
			holder.my_dongtai_layout1.setVisibility(View.GONE);
			holder.my_dongtai_layout2.setVisibility(View.GONE);
			holder.my_dongtai_layout3.setVisibility(View.GONE);
			holder.my_dongtai_layout4.setVisibility(View.GONE);
			holder.my_dongtai_layout6.setVisibility(View.GONE);

			holder.my_dongtai_layout5.setVisibility(View.VISIBLE);
			ArticleDongTaiReault0 articleParam = mParam.getArticle();
			holder.my_dongtai_title5.setText("<< " + articleParam.getTitle()
					+ " >>");
			holder.my_dongtai_shortbody5.setText(articleParam.getShortbody());
			holder.dongtai_list_time5.setText(insertdate);
		} else if ("4".equals(type)) {
			holder.my_dongtai_layout1.setVisibility(View.GONE);
			holder.my_dongtai_layout2.setVisibility(View.GONE);
			holder.my_dongtai_layout4.setVisibility(View.GONE);
			holder.my_dongtai_layout5.setVisibility(View.GONE);
			holder.my_dongtai_layout6.setVisibility(View.GONE);

			holder.my_dongtai_layout3.setVisibility(View.VISIBLE);
			SubuserDonttaiResult0 subuserParam = mParam.getSubuser();
			// The head image is loaded only when a URL exists; without one the recycled image view
			// keeps whatever the previous entry put there.
			if (subuserParam.getHeadimgurl() != null) {
				ImageTool.setCircleDownloadImage(this.context,
						subuserParam.getHeadimgurl(),
						holder.my_dongtai_guanzhu_image1);
			}
			holder.dongtai_list_time3.setText(insertdate);
		} else if ("5".equals(type)) {// 视频动态
			// 正常显示动态视频。。。
			holder.my_dongtai_layout1.setVisibility(View.GONE);
			holder.my_dongtai_layout2.setVisibility(View.GONE);
			holder.my_dongtai_layout3.setVisibility(View.GONE);
			holder.my_dongtai_layout4.setVisibility(View.GONE);
			holder.my_dongtai_layout5.setVisibility(View.GONE);
			holder.my_dongtai_layout6.setVisibility(View.VISIBLE);

			// Type "5" takes the head image and nickname from the entry itself rather than from
			// the video, and loads the thumbnail only when it is non-null.
			VideoDongTaiResult0 videoParam = mParam.getVideo();

			ImageTool.setCircleDownloadImage(this.context,
					mParam.getHeadimgurl(), holder.may_dongtai_list_head6);
			holder.my_dongtai_list_name6.setText(mParam.getNickname());
			if (videoParam.getBigthumbnail() != null) {
				ImageTool.setDownloadImage(this.context,
						videoParam.getBigthumbnail(), holder.my_dongtai_list_image6);
			}
			holder.my_dongtai_list_time6.setText(insertdate);
		}
		return convertView;
	}

}
