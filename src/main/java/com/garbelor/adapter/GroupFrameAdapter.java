/*
 * Binds a list of post comments to list rows and handles taps on a row's avatar and like area.
 * getView reuses rows through a ViewHolder kept in the view tag. It fills in the avatar, name,
 * time, text, like count and like icon, and builds a nested chain of super comments. A tap on the
 * like area sends a request with a Click as its callback and changes the item's count and like
 * flag at once. onSuccess passes the response to mHandler, which refreshes the list only when the
 * JSON field Error is "0", so the new count and icon appear after that refresh.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.UserInfoFragment;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PostCommentDianZanParam;
import com.garbelor.json.response.GetPostCommentListResult0;
import com.garbelor.json.response.VideoSuperComment;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupFrameAdapter extends BaseAdapter {
	List<GetPostCommentListResult0> list;
	Context context;
	LayoutInflater inflater;
	OnClickListener listener;

	/**
	 * Shared by all getView calls and reassigned on each one, so it refers only to the row
	 * currently being bound.
	 */
	ViewHolder holder = null;
	/**
	 * Created without a Looper argument, so it runs on the thread that builds the adapter;
	 * onSuccess posts here so notifyDataSetChanged and the Toast run on that thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 420112: // 评论点赞
				try {
					String result = (String) msg.obj;
					JSONObject jsonObject = new JSONObject(result);
					// Refreshes only on Error "0"; Click has already changed the item's up_count
					// and isup, so the redraw shows the new count and the filled icon. Parse
					// errors are printed and otherwise ignored.
					if ("0".equals(jsonObject.get("Error"))) {
						notifyDataSetChanged();
						Toast.makeText(context, "评论点赞成功", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			default:
				break;
			}
		}
	};

	public GroupFrameAdapter(Context c, List<GetPostCommentListResult0> list,
			OnClickListener listener) {
		this.list = list;
		this.context = c;
		this.listener = listener;
		inflater = (LayoutInflater) c
				.getSystemService(c.LAYOUT_INFLATER_SERVICE);
		new ArrayList<GetPostCommentListResult0>();
	}

	public List<GetPostCommentListResult0> getList() {
		return list;
	}

	public void setList(List<GetPostCommentListResult0> list) {
		this.list = list;
	}

	public void setData(List<GetPostCommentListResult0> list) {
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public static class ViewHolder {
		ImageView group_frame_items_iv1;
		ImageView zan_image;
		TextView group_frame_name;
		TextView group_frame_time;
		TextView group_fram_content;
		Button group_fram_bt1;
		Button group_fram_bt2;
		Button group_fram_bt3;
		TextView group_frame_listitems;
		LinearLayout super_post_comment;
		LinearLayout ding_layout;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its views looked up once; a recycled row takes its holder back
		// from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.group_frame_listitems_fragment, null);
			holder = new ViewHolder();
			holder.group_frame_items_iv1 = (ImageView) convertView
					.findViewById(R.id.group_frame_items_iv1);
			holder.group_frame_name = (TextView) convertView
					.findViewById(R.id.group_frame_name);
			holder.group_frame_time = (TextView) convertView
					.findViewById(R.id.group_frame_time);
			holder.group_fram_content = (TextView) convertView
					.findViewById(R.id.group_fram_content);
			holder.group_fram_bt1 = (Button) convertView
					.findViewById(R.id.group_fram_bt1);
			holder.group_fram_bt2 = (Button) convertView
					.findViewById(R.id.group_fram_bt2);
			holder.group_fram_bt3 = (Button) convertView
					.findViewById(R.id.group_fram_bt3);
			holder.group_frame_listitems = (TextView) convertView
					.findViewById(R.id.group_frame_listitems);
			holder.zan_image = (ImageView) convertView
					.findViewById(R.id.zan_image);
			holder.super_post_comment = (LinearLayout) convertView
					.findViewById(R.id.super_post_comment);
			holder.ding_layout = (LinearLayout) convertView
					.findViewById(R.id.post_ding_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GetPostCommentListResult0 mParam = (GetPostCommentListResult0) this
				.getItem(position);
		
		ImageTool.setCircleDownloadImage(context, mParam.getHeadimgurl(),
				holder.group_frame_items_iv1);
		// Every branch sets the icon because a recycled row may still show the previous item's
		// state; only "1" counts as liked, while null or any other value shows the plain icon.
		if (mParam.getIsup() != null) {
			if ("1".equals(mParam.getIsup())) {
				holder.zan_image
						.setBackgroundResource(R.drawable.comment_zan_s_icon);
			} else {
				holder.zan_image
						.setBackgroundResource(R.drawable.comment_zan_icon);
			}
		}else {
			holder.zan_image
			.setBackgroundResource(R.drawable.comment_zan_icon);
		}
		
		holder.group_frame_name.setText("· " + mParam.getNickname());
		holder.group_frame_time.setText(mParam.getInsertdate());
		holder.group_fram_content.setText(mParam.getComment());
		// The three buttons are hidden for every row.
		holder.group_fram_bt1.setVisibility(View.GONE);
		holder.group_fram_bt2.setVisibility(View.GONE);
		holder.group_fram_bt3.setVisibility(View.GONE);
		holder.group_frame_listitems.setText(mParam.getUp_count());
		List<VideoSuperComment> superComments = mParam.getSupercomment();
		int length = superComments.size();
		if (length > 0) {
			// 添加超级评论
			LinearLayout commentLayout = (LinearLayout) convertView
					.findViewById(R.id.super_post_comment);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			LinearLayout lastitem = null;
			// Runs from the last super comment to the first, and each new item wraps the one built
			// before it inside its super_comment view, so index 0 ends up outermost and the last
			// index innermost.
			for (int i = length - 1; i >= 0; i--) {
				VideoSuperComment vsc = superComments.get(i);
				LinearLayout item = (LinearLayout) inflater.inflate(
						R.layout.super_comment_item, null);
				TextView nickName = (TextView) item
						.findViewById(R.id.nickname);
				TextView comment = (TextView) item.findViewById(R.id.comment);
				TextView location = (TextView) item.findViewById(R.id.location);
				nickName.setText(vsc.getNickname());
				comment.setText(vsc.getComment());
				// Label is length - i; with three comments, index 2 shows "1", index 1 shows "2"
				// and index 0, the outermost, shows "3".
				location.setText(length - i + "");
				if (lastitem != null)
					((LinearLayout) item.findViewById(R.id.super_comment))
							.addView(lastitem);
				lastitem = item;
			}
			if (commentLayout != null) {
				// Clears views left from the row's earlier use before adding the new outermost
				// item.
				commentLayout.removeAllViews();
				commentLayout.addView(lastitem);
			}
			holder.super_post_comment.setVisibility(View.VISIBLE);
		} else {
			holder.super_post_comment.setVisibility(View.GONE);
		}

		// Listeners are set on every bind so a recycled row acts on its current position.
		holder.group_frame_items_iv1.setOnClickListener(new Click(position));

		holder.ding_layout.setOnClickListener(new Click(position));
		return convertView;
	}

	/**
	 * Holds one row position and serves both as the click listener for that row's avatar and like
	 * area and as the HTTP callback for the like request it sends.
	 */
	public class Click implements OnClickListener, HttpResponseCallBack {
		private int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.group_frame_items_iv1:
				GetPostCommentListResult0 gParam = list.get(position);
				String userid = gParam.getUserid();
				Intent intent = FragmentHelper.getFragmentIntent(context,
						"UserInfoFragment",
						UserInfoFragment.class.getName(), null,
						0, 0, BaseActivity.class);
				// Without a userid the intent is built but never started.
				if(userid!=null){
				intent.putExtra("userid", userid);
				context.startActivity(intent);
				}
				break;
			case R.id.post_ding_layout:
				GetPostCommentListResult0 vParam = list.get(position);
				String isup = vParam.getIsup();
				// Only isup "0" sends a request; any other non-null value shows a toast saying the
				// comment is already liked, and null does nothing.
				if (isup != null) {
					if ("0".equals(isup)) {
						String cid = vParam.getPcid();// 评论ID
						if (cid != null) {
							PostCommentDianZanParam cParam = new PostCommentDianZanParam();
							cParam.setPcid(cid);
							// This Click is the callback; the item's count and flag are then
							// changed at once, before any response arrives.
							HttpMethod.PostCommentDianZang(context, this,
									cParam);
							String count = vParam.getUp_count();
							// For example, "7" becomes "8". A null or non-numeric up_count
							// counts as 0.
							int up_count = 0;
							try {
								up_count = Integer.parseInt(count);
							} catch (NumberFormatException e) {
							}
							up_count++;
							String countT = up_count +"";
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

		@Override
		public void onSuccess(String result, String httpTag) {
			// Only this tag is forwarded, with the result string carried as msg.obj to the handler
			// case of the same number.
			if (httpTag.equals("420112")) {

				mHandler.sendMessage(mHandler.obtainMessage(
						420112, 0, 0, result));
			}
		}

		@Override
		public void onFailure(Exception e, String httpTag) {

		}

		@Override
		public void onFinish(int result, String httpTag) {
		}
	}
}
