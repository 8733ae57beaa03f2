/*
 * Shows posts found for a user as list rows. Each row has the poster's avatar, title, description,
 * comment count, group name and up to five round avatars of hot users. getView reuses rows through
 * a ViewHolder tag, hides all five hot-user slots, then reveals slot i for hot user i if that user
 * has a head image URL. Tapping a row opens the post detail screen with the post id. The round
 * avatars load through ImageLoader, whose callback crops each loaded bitmap into a circle.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.PostsDetailFragment;
import com.garbelor.json.request.GetUserFoundPostListParam;
import com.garbelor.json.response.UserBasicInfo;
import com.garbelor.utils.imageutil.ImageLoader;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Get_User_Found_Post_Adapter extends BaseAdapter {
	/**
	 * Shared across calls but reassigned on every bind, and only used inside getView.
	 */
	ViewHolder holder = null;
	Context context;
	List<GetUserFoundPostListParam> list;
	LayoutInflater inflater;
	private final static int FREASH = 0xFF;
	/**
	 * For message code 420109 it parses the JSON in obj and reads name from result0 when Error is
	 * "0". Any other code is ignored, and parse errors are printed and dropped.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg){
			switch (msg.what) {
			   case 420109:
				try {
					
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					// Error must be the string "0". A missing key throws and ends up in the catch
					// block.
					if ("0".equals(json.get("Error")) && json.has("result0")) {
						JSONObject obj = json.getJSONObject("result0");
						obj.getString("name");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	public Get_User_Found_Post_Adapter(Context context,
			List<GetUserFoundPostListParam> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Creates a list that is never assigned, so it has no effect on the adapter's state.
		new ArrayList<>();
	}

	public void setData(List<GetUserFoundPostListParam> mlList) {
		this.list = mlList;

	}

	public int getCount() {
		// A null list throws here, and also in getItem and Click.
		return list.size();
	}

	public Object getItem(int index) {
		return list.get(index);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.other_user_found_post_items, null);
			holder = new ViewHolder();
			holder.other_user_iv1 = (ImageView) convertView
					.findViewById(R.id.other_user_iv1);
			holder.other_user_name = (TextView) convertView
					.findViewById(R.id.other_user_name);
			holder.other_user_time = (TextView) convertView
					.findViewById(R.id.other_user_time);
			holder.other_user_title = (TextView) convertView
					.findViewById(R.id.other_user_title);
			holder.other_user_content = (TextView) convertView
					.findViewById(R.id.other_user_content);
			holder.other_user_count = (TextView) convertView
					.findViewById(R.id.other_user_count);
			holder.other_user_group = (TextView) convertView
					.findViewById(R.id.other_user_group);
			holder.user_head_imageview1 = (ImageView) convertView
					.findViewById(R.id.user_head_imageview1);
			holder.user_head_imageview2 = (ImageView) convertView
					.findViewById(R.id.user_head_imageview2);
			holder.user_head_imageview3 = (ImageView) convertView
					.findViewById(R.id.user_head_imageview3);
			holder.user_head_imageview4 = (ImageView) convertView
					.findViewById(R.id.user_head_imageview4);
			holder.user_head_imageview5 = (ImageView) convertView
					.findViewById(R.id.user_head_imageview5);
			holder.other_user_layou = (LinearLayout) convertView
					.findViewById(R.id.other_user_layou);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GetUserFoundPostListParam gParam = list.get(position);
		// When the head URL is null, nothing is set, so a recycled row keeps the previous poster's
		// avatar.
		if (gParam.getHeadimgurl() != null) {
			ImageTool.setCircleDownloadImage(context,
					gParam.getHeadimgurl(), holder.other_user_iv1);
		}
		holder.other_user_name.setText(gParam.getNickname());
		holder.other_user_time.setText(gParam.getInsertdate());
		holder.other_user_title.setText(gParam.getTitle());
		holder.other_user_content.setText(gParam.getDescription());
		holder.other_user_count.setText(gParam.getComment_count());
		holder.other_user_group.setText(gParam.getName());
		List<UserBasicInfo> hotUser = gParam.getHotuser();
		
		// Resets all five slots first, so a recycled row that showed five avatars does not keep
		// them for a post with fewer hot users.
		holder.user_head_imageview1.setVisibility(View.GONE);
		holder.user_head_imageview2.setVisibility(View.GONE);
		holder.user_head_imageview3.setVisibility(View.GONE);
		holder.user_head_imageview4.setVisibility(View.GONE);
		holder.user_head_imageview5.setVisibility(View.GONE);
				if (hotUser != null) {
					int length = hotUser.size();
					if (length > 0){
						// Slots are not compacted. For example, with three hot users where the
						// second has no URL, slots 1 and 3 are shown and slot 2 stays hidden.
						// Users at index 5 or beyond match no branch and are skipped.
						for (int i = 0; i < length; i++) {
							UserBasicInfo user = hotUser.get(i);
							if (i == 0 && user.getHeadimgurl() != null) {
								setCircleDownloadImage(user.getHeadimgurl(),
										holder.user_head_imageview1);
								holder.user_head_imageview1
										.setVisibility(View.VISIBLE);
							}
							if (i == 1 && user.getHeadimgurl() != null) {
								setCircleDownloadImage(user.getHeadimgurl(),
										holder.user_head_imageview2);
								holder.user_head_imageview2
										.setVisibility(View.VISIBLE);
							}
							if (i == 2 && user.getHeadimgurl() != null) {
								setCircleDownloadImage(user.getHeadimgurl(),
										holder.user_head_imageview3);
								holder.user_head_imageview3
										.setVisibility(View.VISIBLE);
							}
							if (i == 3 && user.getHeadimgurl() != null) {
								setCircleDownloadImage(user.getHeadimgurl(),
										holder.user_head_imageview4);
								holder.user_head_imageview4
										.setVisibility(View.VISIBLE);
							}
							if (i == 4 && user.getHeadimgurl() != null) {
								setCircleDownloadImage(user.getHeadimgurl(),
										holder.user_head_imageview5);
								holder.user_head_imageview5
										.setVisibility(View.VISIBLE);
							}
						}
					}
				}
		holder.other_user_layou.setOnClickListener(new Click(position));
		return convertView;
	}

	/**
	 * Builds a new ImageLoader for each call. The bitmap's own width is passed as the size when
	 * the circle image is made.
	 */
	private void setCircleDownloadImage(String imageUrl,
			final ImageView imageView) {
		ImageLoader loader = new ImageLoader(context);
		loader.loadDrawable(imageUrl, new ImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(BitmapDrawable imageDrawable,
					String imageUrl) {
				// A null drawable or bitmap leaves the image view as it was.
				if (imageDrawable != null
						&& imageDrawable.getBitmap() != null) {
					imageView.setImageDrawable(new BitmapDrawable(ImageTool
							.createCircleImage(imageDrawable.getBitmap(),
									imageDrawable.getBitmap().getWidth())));
				}
			}
		});
	}

	/**
	 * Carries the position the row had when it was bound, and reads the list again on tap.
	 */
	public class Click implements View.OnClickListener {
		int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.other_user_layou:
				GetUserFoundPostListParam gParam = list.get(position);
				// The post id is passed to the detail screen under the extra key "pid", and no
				// group id is sent.
				String pid = gParam.getPid();			
				Intent intent = FragmentHelper.getFragmentIntent(context,
						"PostsDetailFragment", PostsDetailFragment.class
								.getName(), null, 0, 0, BaseActivity.class);
				intent.putExtra("pid", pid);
				context.startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Caches the row's child views so a recycled row skips its findViewById lookups, and the five
	 * user_head_imageview slots map in order to the first five hot users.
	 */
	public static class ViewHolder {
		ImageView other_user_iv1;
		TextView other_user_name;
		TextView other_user_time;
		TextView other_user_title;
		TextView other_user_content;
		TextView other_user_count;
		TextView other_user_group;
		ImageView user_head_imageview1;
		ImageView user_head_imageview2;
		ImageView user_head_imageview3;
		ImageView user_head_imageview4;
		ImageView user_head_imageview5;
		LinearLayout other_user_layou;
	}

}
