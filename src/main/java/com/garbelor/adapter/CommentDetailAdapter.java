/*
 * Binds a list of comment records to rows showing a round avatar, nickname, comment text and a
 * relative age computed from the insert date. Row views are inflated once and reused through a
 * holder stored in the view's tag. Tapping the avatar opens the other user's profile screen with
 * that record's user id. The avatar listener reads the shared list at click time.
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
import com.garbelor.json.response.CommentGenPingResult0;
import com.garbelor.utils.imageutil.ImageTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentDetailAdapter extends BaseAdapter {

	/**
	 * Backs the count, item lookup and click handler; setData replaces the reference.
	 */
	List<CommentGenPingResult0> list;
	Context context;

	LayoutInflater inflater;

	public CommentDetailAdapter(Context context, List<CommentGenPingResult0> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<CommentGenPingResult0> list) {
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
		// Positions double as ids, so they are only stable while the list is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflates a row only when nothing is recycled, then stores the looked-up children in the
		// tag for reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.comment_genping_list_items, null);
			holder = new ViewHolder();
			holder.genping_head = (ImageView) convertView
					.findViewById(R.id.genping_head);
			holder.genping_title = (TextView) convertView
					.findViewById(R.id.genping_title);
			holder.genping_time = (TextView) convertView
					.findViewById(R.id.genping_time);
			holder.genping_content = (TextView) convertView
					.findViewById(R.id.genping_content);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CommentGenPingResult0 mParam = (CommentGenPingResult0) getItem(position);

		// Unlike the null check elsewhere, a null url still reaches the image helper, so a
		// recycled avatar is always rebound.
		if (mParam.getHeadimgurl() != null) {
			ImageTool.setCircleDownloadImage(context,
					mParam.getHeadimgurl(),holder.genping_head);
		} else {
			ImageTool.setCircleDownloadImage(context, null, holder.genping_head);
		}

		holder.genping_title.setText(mParam.getNickname());
		holder.genping_content.setText(mParam.getComment());

		String insertdate = mParam.getInsertdate();
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			Date insertDate = formatter.parse(insertdate);
			Date nowDate = new Date();
			long diff = nowDate.getTime() - insertDate.getTime();
			// With a diff of 3 days and 2 hours, days is 3 and the day label wins even though
			// hours is 74.
			long days = diff / (1000 * 60 * 60 * 24);
			long hours = (diff / (1000 * 60 * 60));
			long minus = (diff / (1000 * 60));

			String dateString;
			if (days > 0) {
				dateString = "" + days + "天前更新" ;
			} else if (hours > 0) {
				dateString = "" + hours + "小时前更新" ;
			} else {
				dateString = "" +minus + "分钟前更新";
			}
			holder.genping_time.setText(dateString);
		} catch (Exception e) {
			holder.genping_time.setText("");
		}

		// Only the avatar is clickable here; the listener captures this row's position.
		holder.genping_head.setOnClickListener(new Click(position));

		return convertView;
	}

	public static class ViewHolder {
		ImageView genping_head;
		TextView genping_title, genping_time, genping_content;
	}

	public class Click implements View.OnClickListener {

		int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.genping_head:

				// Reads the list when tapped, so data swapped in after binding is what gets used.
				CommentGenPingResult0 cParam = (CommentGenPingResult0) list
						.get(position);
				String userid = cParam.getUserid();
				
				// No profile screen opens when the record has no user id.
				if(userid!=null){
					Intent intent = FragmentHelper.getFragmentIntent(
							context, "OtherUserFragment",
							OtherUserFragment.class.getName(), null, 0, 0,
							BaseActivity.class);
					intent.putExtra("userid", userid);
					context.startActivity(intent);
				}
				break;
			}
		}

	};

}
