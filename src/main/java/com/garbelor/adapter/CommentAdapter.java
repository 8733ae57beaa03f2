/*
 * Binds a list of comment records to rows of a list view, recycling each row's views through a
 * holder kept in the row's tag. For each row it shows the avatar, nickname, title, short body and
 * a relative age derived from the insert date. Tapping a row sends a read request through
 * HttpMethod when the record's iread value is "0", then opens the article detail screen for that
 * record's article id. The click listener reads the shared list at click time, so a list swapped
 * in by setData is what it sees.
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
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.MyCommentIreadParam;
import com.garbelor.json.response.MyCommentParam;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.utils.imageutil.ImageTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

	/**
	 * Backs getCount, getItem and the click handler; a call to setData replaces it wholesale.
	 */
	List<MyCommentParam> list;
	Context context;

	LayoutInflater inflater;

	public CommentAdapter(Context context, List<MyCommentParam> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only swaps the reference; the caller must still trigger a redraw for the list view to show
	 * the new rows.
	 */
	public void setData(List<MyCommentParam> list) {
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
		// Ids are plain positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A null convertView means no recycled row: inflate one and cache its child views in a
		// holder so later binds skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.comment_list_items2, null);
			holder = new ViewHolder();
			holder.commnet_layout = (RelativeLayout) convertView
					.findViewById(R.id.commnet_layout);
			holder.comment_user_head = (ImageView) convertView
					.findViewById(R.id.comment_user_head);
			holder.comment_user_name = (TextView) convertView
					.findViewById(R.id.comment_user_name);
			holder.comment_title = (TextView) convertView
					.findViewById(R.id.comment_title);
			holder.comment_list_time = (TextView) convertView
					.findViewById(R.id.comment_list_time);
			holder.comment_shortbody = (TextView) convertView
					.findViewById(R.id.comment_shortbody);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final MyCommentParam mParam = (MyCommentParam) getItem(position);

		// A null avatar url skips the image call entirely, leaving whatever the view already
		// shows.
		if (mParam.getHeadimgurl() != null) {
			ImageTool.setCircleDownloadImage(context,
					mParam.getHeadimgurl(), holder.comment_user_head);
		}

		holder.comment_user_name.setText(mParam.getNickname());
		holder.comment_title.setText(mParam.getTitle());
		holder.comment_shortbody.setText(mParam.getShortbody());

		String insertdate = mParam.getInsertdate();
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			Date insertDate = formatter.parse(insertdate);
			Date nowDate = new Date();
			long diff = nowDate.getTime() - insertDate.getTime();
			// Integer division truncates each unit; a diff of 5,400,000 ms gives 0 days, 1 hour
			// and 90 minutes, so the hour branch is chosen.
			long days = diff / (1000 * 60 * 60 * 24);
			long hours = (diff / (1000 * 60 * 60));
			long minus = (diff / (1000 * 60));

			String dateString;
			// The largest nonzero unit wins: days first, then hours, otherwise minutes (which may
			// be 0 for a very recent comment).
			if (days > 0) {
				dateString = "" + days + "天前更新" ;
			} else if (hours > 0) {
				dateString = "" + hours + "小时前更新" ;
			} else {
				dateString = "" +minus + "分钟前更新";
			}
			holder.comment_list_time.setText(dateString);
		} catch (Exception e) {
			holder.comment_list_time.setText("");
		}

		// A fresh listener is bound on every call so a recycled row's click points at its current
		// position.
		holder.commnet_layout.setOnClickListener(new Click(position));

		return convertView;
	}

	public static class ViewHolder {
		ImageView comment_user_head;
		TextView comment_user_name, comment_list_time, comment_title,
				comment_shortbody;
		RelativeLayout commnet_layout;
	}

	/**
	 * Handles the row tap and also serves as the HTTP callback for the read request.
	 */
	public class Click implements View.OnClickListener, HttpResponseCallBack {

		int position;

		public Click(int positiopn) {
			this.position = positiopn;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.commnet_layout:
				MyCommentParam mParam = (MyCommentParam) list.get(position);
				String iread = mParam.getIread();
				// The read request goes out only when iread is exactly "0"; null or any other
				// value skips it.
				if ("0".equals(iread)) {
					String cmsgid = mParam.getCmsgid();
					MyCommentIreadParam cParam = new MyCommentIreadParam();
					cParam.setCmsgid(cmsgid);
					// Passing this as the callback means the response reaches the empty methods
					// below and is ignored.
					HttpMethod.ireadMyMessageCommentList(context, this, cParam);
				}

				String articleid = mParam.getArticleid();
				// Without an article id no screen is opened, though the read request may already
				// have been sent.
				if(articleid!=null){
					Intent intent = FragmentHelper.getFragmentIntent(context, "ArticleDetailFragment",
							ArticleDetailFragment.class.getName(), null,0, 0, BaseActivity.class);
					intent.putExtra("articleid", articleid);
					context.startActivity(intent);
				}
				break;
			}
		}

		/**
		 * Empty callbacks: success, failure and finish of the read request have no effect on the
		 * list.
		 */
		@Override
		public void onSuccess(String result, String httpTag) {
		}

		@Override
		public void onFailure(Exception e, String httpTag) {
		}

		@Override
		public void onFinish(int result, String httpTag) {
		}

	};
}
