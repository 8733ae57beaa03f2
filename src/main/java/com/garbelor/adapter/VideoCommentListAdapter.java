/*
 * Binds a list of VideoComment items to rows inflated from video_comment_item, and reuses recycled
 * rows through a ViewHolder stored as the row's tag. Each row shows the commenter's avatar,
 * nickname, time, text, like count and like icon, plus a nested chain of quoted comments built
 * inside super_comment. A Click listener opens the user-info screen from the avatar, or sends a
 * like request from ding_layout and at once updates that item's count and isup in the shared list.
 * The adapter is its own HTTP callback: onSuccess forwards a "410120" result to mHandler, which
 * redraws the rows when the server reports Error "0".
 */
package com.garbelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.UserInfoFragment;
import com.garbelor.json.request.CommentDianZangParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.Video;
import com.garbelor.json.response.VideoComment;
import com.garbelor.json.response.VideoSuperComment;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.utils.imageutil.ImageTool;
import com.garbelor.widget.MoreTextView;

import java.util.List;

import org.json.JSONObject;

/**
 * 视频评论ListView适配器
 * 
 */
public class VideoCommentListAdapter extends BaseAdapter implements
		HttpResponseCallBack {

	LayoutInflater inflater;
	/**
	 * Shared by reference with the caller and read by getView and Click; it must be non-null,
	 * because getCount calls size() on it.
	 */
	List<VideoComment> list;

	Context context;

	public static class ViewHolder {
		LinearLayout firstLinearLayout;
		LinearLayout secondLinearLayout;
		ImageView productUserHeadImageView;
		TextView productUserNicknameTextView;
		TextView subscribeTextView;
		TextView titleTextView;
		ImageView videozanImageView;
		TextView videozanCountTextView;
		TextView viewCountTextView;

		MoreTextView descMoreTextView;
		TextView insertdateTextView;
		TextView tagTextView;

		ImageView commentUserHeadingImageView;// 用户头像
		ImageView zanImageView;
		TextView commentUserNicknameTextView;// 用户昵称
		TextView commentInsertdateTextView;// 评论时间
		TextView zancounTextView;
		TextView commentTextView;
		LinearLayout super_comment;

		ImageView shoucangImageView;// 收藏按钮

		ImageView shareImageView;// 转发按钮
		ImageView zan_imageview;// 点赞按钮

		LinearLayout ding_layout;
	}

	/**
	 * Overwritten on every getView call; Click does not read it, so it only carries the current
	 * row's views during binding.
	 */
	ViewHolder holder = null;
	// 给我们的viewholder设置一个初始值为null
	public VideoCommentListAdapter(Context context, List<VideoComment> list) {
		this.list = list;
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * @return the list
	 */
	public List<VideoComment> getList() {
		return list;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(List<VideoComment> list) {
		// Like any BaseAdapter, the ListView only picks up the new list after notifyDataSetChanged
		// is called.
		this.list = list;
	}

	public void setData(List<VideoComment> list, Video video) {
		this.list = list;
	}

	/*
	 * 返回item的总数
	 */
	@Override
	public int getCount() {

		return list.size();
	}

	/*
	 * 返回一个指定的数据项
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/*
	 * 返回指定数据项的Id
	 */
	@Override
	public long getItemId(int position) {

		// The id is just the position, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			// Inflated only when there is no recycled row; otherwise the views come from the tag
			// below.
			convertView = inflater.inflate(R.layout.video_comment_item, parent,
					false);
			holder = new ViewHolder();
			holder.secondLinearLayout = (LinearLayout) convertView
					.findViewById(R.id.second_linearlayout);

			holder.commentUserHeadingImageView = (ImageView) convertView
					.findViewById(R.id.comment_user_headimg);
			holder.zanImageView = (ImageView) convertView
					.findViewById(R.id.zan_imageview);
			holder.commentUserNicknameTextView = (TextView) convertView
					.findViewById(R.id.comment_user_nickname);
			holder.commentInsertdateTextView = (TextView) convertView
					.findViewById(R.id.comment_time);
			holder.zancounTextView = (TextView) convertView
					.findViewById(R.id.zan_cout);
			holder.commentTextView = (TextView) convertView
					.findViewById(R.id.comment_content);

			holder.super_comment = (LinearLayout) convertView
					.findViewById(R.id.super_comment);

			// Uses the same id as zanImageView, so both fields refer to one view.
			holder.zan_imageview = (ImageView) convertView.findViewById(R.id.zan_imageview);

			holder.ding_layout= (LinearLayout) convertView.findViewById(R.id.ding_layout);
		
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		VideoComment vParam = (VideoComment) getItem(position);

		if (vParam.getHeadimgurl() != null) {
			ImageTool
					.setCircleDownloadImage(this.context,
							vParam.getHeadimgurl(),
							holder.commentUserHeadingImageView);
		} else {
			ImageTool.setCircleDownloadImage(this.context, null, holder.commentUserHeadingImageView);
		}

		holder.commentUserNicknameTextView.setText(vParam.getNickname());
		holder.commentInsertdateTextView.setText(vParam.getInsertdate());
		holder.commentTextView.setText(vParam.getComment());

		// up_count is kept as a String and shown as is.
		holder.zancounTextView.setText(vParam.getUp_count());

		
		// Only "1" shows the liked icon; null or any other value shows the plain one. Each branch
		// sets an icon so a recycled row never keeps the previous item's state.
		if(vParam.getIsup()!= null)
		{
			if("1".equals(vParam.getIsup()))
			{
				holder.zanImageView.setBackgroundResource(R.drawable.comment_zan_s_icon);
			}else
			{
				holder.zanImageView.setBackgroundResource(R.drawable.comment_zan_icon);
			}
		}
		else
		{
			holder.zanImageView.setBackgroundResource(R.drawable.comment_zan_icon);
		}

		// getSupercomment must return a non-null list, since size() is called on it directly.
		List<VideoSuperComment> superComments = vParam.getSupercomment();
		int length = superComments.size();
		if (length > 0) {
			LinearLayout commentLayout = (LinearLayout) convertView
					.findViewById(R.id.super_comment);
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout lastitem = null;
			// 从最后一条引用评论开始，逐层嵌套到上一层的 super_comment 中
			for (int i = length - 1; i >= 0; i--) {
				VideoSuperComment vsc = (VideoSuperComment) superComments.get(i);
				LinearLayout item = (LinearLayout) inflater.inflate(
						R.layout.super_comment_item, null);

				TextView nickName = (TextView) item.findViewById(R.id.nickname);
				TextView comment = (TextView) item.findViewById(R.id.comment);
				TextView location = (TextView) item.findViewById(R.id.location);

				nickName.setText(vsc.getNickname());
				comment.setText(vsc.getComment());
				location.setText((length - i) + "");

				if (lastitem != null) {
					LinearLayout superc = (LinearLayout) item
							.findViewById(R.id.super_comment);
					superc.addView(lastitem);
				}
				lastitem = item;
			}

			if (commentLayout != null) {
				// Clears the chain a recycled row may still hold from an earlier item, so quotes
				// never pile up.
				commentLayout.removeAllViews();
				commentLayout.addView(lastitem);
			}
			// Visibility is set in both branches for the same recycling reason.
			holder.super_comment.setVisibility(View.VISIBLE);
		} else {
			holder.super_comment.setVisibility(View.GONE);
		}

		// A new listener is created on each bind so it carries this bind's position, not the
		// position the recycled row first showed.
		holder.commentUserHeadingImageView.setOnClickListener(new Click(position));
		holder.ding_layout.setOnClickListener(new Click(position));
		
		return convertView;
	}

	public class Click implements View.OnClickListener {
		int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// One Click class serves both the avatar and the like area, so it picks the action by
			// the clicked view's id.
			switch (v.getId()) {
			case R.id.comment_user_headimg://点击头像进入用户的个人主页
				VideoComment comment = list.get(position);
				String userid = comment.getUserid();
				Intent intent = FragmentHelper.getFragmentIntent(
						VideoCommentListAdapter.this.context,
						"UserInfoFragment", UserInfoFragment.class.getName(),
						null, 0, 0, BaseActivity.class);
				intent.putExtra("userid", userid);
				context.startActivity(intent);

				break;
			case R.id.ding_layout: //点击了点赞按钮
				VideoComment vParam = list.get(position);
				// A null isup does nothing, "0" sends a like, and any other value only shows the
				// "已顶" toast.
				String isup = vParam.getIsup();
				if (isup != null) {
					if ("0".equals(isup)) {// "0":表示没有赞过  "1":表示已经赞过
						String cid = vParam.getCid();
						if (cid != null) {
							// 提交点赞网络请求
							CommentDianZangParam cParam = new CommentDianZangParam();
							cParam.setCid(cid);//评论ID
							HttpMethod.commentDianZang(context, VideoCommentListAdapter.this, cParam);
							//点赞统计数目+1,点赞状态改变为"1"
							String count = vParam.getUp_count();
							// A null or non-numeric up_count counts as 0.
							int up_count = 0;
							try {
								up_count = Integer.parseInt(count);
							} catch (NumberFormatException e) {
							}
							// Example: "5" becomes "6", while a null or non-numeric count becomes
							// "1". The item is changed before the server answers, but the row is
							// only redrawn when mHandler sees a successful reply.
							up_count = up_count + 1;
							String countT = up_count + "";
							vParam.setUp_count(countT);
							vParam.setIsup("1");
						}
					} else {
						Toast.makeText(context, "已顶", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
		}
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		// The same tag string, parsed to 410120, is used as the message's what, so it matches the
		// case in handleMessage.
		if (httpTag.equals("410120")) { // 点赞回调
			// Passes the raw response string as msg.obj, so handleMessage runs on the Looper of
			// the thread that built the adapter.
			mHandler.sendMessage(mHandler.obtainMessage(Integer
					.parseInt("410120"), 0, 0, result));
		}
	}

	@Override
	public void onFailure(Exception error, String httpTag) {
	}

	@Override
	public void onFinish(int totalSize, String httpTag) {
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 410120:
				try {
					String result = (String) msg.obj;
					// get throws if "Error" is missing. "0".equals is only true when the value is
					// the String "0", so a numeric 0 does not count as success.
					Object jsonerror = new JSONObject(result).get("Error");
					if ("0".equals(jsonerror)) {
						Toast.makeText(context, "点赞评论成功", Toast.LENGTH_SHORT)
								.show();
						// Redraws the rows so the count and icon already set in Click become
						// visible.
						notifyDataSetChanged();
					}

				} catch (Exception e) {
					// Bad JSON or a missing key is only logged, and no toast is shown.
					e.printStackTrace();
				}
				break;
			}
		};
	};
}
