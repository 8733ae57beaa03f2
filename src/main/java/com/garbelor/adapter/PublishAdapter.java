/*
 * Shows a list of group posts, drawing each row in one of two panels of a single row layout: a
 * text panel, or a media panel used for both video and image posts. getView picks the panel from
 * the post's videoid and imgurl, then fills in the poster's avatar, nickname, date, title,
 * description, comment count and up to five hot-user avatars. ViewHolder caches the row's view
 * lookups on the row's tag, so recycled rows skip findViewById. Click opens the post detail screen
 * for the clicked row's pid, reading the adapter's current list at click time. setData only
 * replaces the list reference and does not call notifyDataSetChanged itself.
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
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.PostsDetailFragment;
import com.garbelor.json.response.MyResponsePostResult0;
import com.garbelor.json.response.UserBasicInfo;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

/**
 * 群组的发帖adapter
 */
public class PublishAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows, to load images through ImageTool and, in Click, to start the detail
	 * activity.
	 */
	Context context;
	LayoutInflater inflater;
	/**
	 * Read by getCount, getItem and Click; it must be non-null before the adapter is first
	 * queried, because getCount calls size on it directly.
	 */
	List<MyResponsePostResult0> list;

	public PublishAdapter(Context context, List<MyResponsePostResult0> list) {
		this.list = list;
		this.context = context;
		
		// The inflater is fetched once here and reused for every row that getView inflates.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}
	
	/**
	 * Swaps in the new list without notifying observers, so the list view keeps showing old rows
	 * until something triggers a refresh.
	 */
	public void setData(List<MyResponsePostResult0> list){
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
		// The row id is just the position, so ids are not tied to a post and shift when the list
		// changes.
		return position;
	}

	/**
	 * Reuses convertView when one is given and inflates a new row otherwise. It then resets the
	 * avatar slots of the panel it fills, chooses the panel for the post type, binds the text and
	 * images, and finally reattaches the click listeners for this position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			// The row is inflated with a null parent, so the root's layout params from the XML are
			// not applied against the list.
			convertView = inflater.inflate(R.layout.group_publish_fragment_items, null);
			
			holder = new ViewHolder();
			holder.group_publish_iv = (ImageView) convertView.findViewById(R.id.group_publish_iv);
			holder.publish_iv1 = (ImageView) convertView.findViewById(R.id.publish_iv1);
			holder.publish_iv2 = (ImageView) convertView.findViewById(R.id.publish_iv2);
			holder.publish_iv3 = (ImageView) convertView.findViewById(R.id.publish_iv3);
			holder.publish_iv4 = (ImageView) convertView.findViewById(R.id.publish_iv4);
			holder.publish_iv5 = (ImageView) convertView.findViewById(R.id.publish_iv5);
			holder.publish_tv1 = (TextView) convertView.findViewById(R.id.publish_tv1);
			holder.publish_tv2 = (TextView) convertView.findViewById(R.id.publish_tv2);
			holder.publish_tv3 = (TextView) convertView.findViewById(R.id.publish_tv3);
			holder.publish_tv4 = (TextView) convertView.findViewById(R.id.publish_tv4);
			holder.publish_title = (TextView) convertView.findViewById(R.id.publish_title);
			holder.my_publish_post_layout1 = (LinearLayout) convertView.findViewById(R.id.my_publish_post_layout1);
			holder.my_publish_post_layout2 = (LinearLayout) convertView.findViewById(R.id.my_publish_post_layout2);
			holder.group_publish_iv_2 = (ImageView) convertView.findViewById(R.id.group_publish_iv_2);
			holder.publish_iv1_2 = (ImageView) convertView.findViewById(R.id.publish_iv1_2);
			holder.publish_iv2_2 = (ImageView) convertView.findViewById(R.id.publish_iv2_2);
			holder.publish_iv3_2 = (ImageView) convertView.findViewById(R.id.publish_iv3_2);
			holder.publish_iv4_2 = (ImageView) convertView.findViewById(R.id.publish_iv4_2);
			holder.publish_iv5_2 = (ImageView) convertView.findViewById(R.id.publish_iv5_2);
			holder.publish_tv1_2 = (TextView) convertView.findViewById(R.id.publish_tv1_2);
			holder.publish_tv2_2 = (TextView) convertView.findViewById(R.id.publish_tv2_2);
			holder.publish_tv3_2 = (TextView) convertView.findViewById(R.id.publish_tv3_2);
			holder.publish_tv4_2 = (TextView) convertView.findViewById(R.id.publish_tv4_2);
			holder.publish_title_2 = (TextView) convertView.findViewById(R.id.publish_title_2);
			holder.publish_video_image = (ImageView) convertView.findViewById(R.id.publish_video_image);
			holder.publish_video_image2 = (ImageView) convertView.findViewById(R.id.publish_video_image2);
		
			// Storing the holder on the view lets the else branch below recover all views of a
			// recycled row with one getTag call.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 获取数据
		MyResponsePostResult0 mParam = (MyResponsePostResult0) getItem(position);
		// An empty or null hot-user list leaves every avatar slot of the chosen panel hidden.
		List<UserBasicInfo> hotUser = mParam.getHotuser();
		// Both videoid and imgurl must be non-null, because equals is called on them below; the
		// code treats the literal text "null" as "no value".
		String videoid = mParam.getVideoid();
		String imgurl = mParam.getImgurl();
		
		// For example, videoid "null" and imgurl "null" gives the text panel; videoid "v1" and
		// imgurl "null" gives the media panel with the video overlay; any imgurl other than "null"
		// gives the media panel showing that image.
		if (videoid.equals("null") && imgurl.equals("null")) { // 文本帖
			holder.my_publish_post_layout1.setVisibility(View.VISIBLE); // 文本帖界面显示
			holder.my_publish_post_layout2.setVisibility(View.GONE);   
			if (mParam.getHeadimgurl()!=null) {
				ImageTool.setCircleDownloadImage(context,mParam.getHeadimgurl(),holder.group_publish_iv);
			}
			holder.publish_tv1.setText(mParam.getNickname());
			holder.publish_tv2.setText(mParam.getInsertdate());
			holder.publish_title.setText(mParam.getTitle());
			holder.publish_tv3.setText(mParam.getDescription());
			holder.publish_tv4.setText(mParam.getComment_count());
			
			// Only the first five hot users map to avatar slots, at indexes 0 to 4. Later entries
			// are looped over but ignored. A user with a null head image URL leaves that slot
			// hidden.
			holder.publish_iv1.setVisibility(View.GONE);
			holder.publish_iv2.setVisibility(View.GONE);
			holder.publish_iv3.setVisibility(View.GONE);
			holder.publish_iv4.setVisibility(View.GONE);
			holder.publish_iv5.setVisibility(View.GONE);
			// The slots were all hidden just above, so each slot becomes visible only when its
			// index has a user with a non-null head image URL.
			if (hotUser!=null) {
				int size = hotUser.size();
				if (size > 0) {
					for (int i = 0; i < size; i++) {
						UserBasicInfo user = hotUser.get(i);
						if (i == 0&&user.getHeadimgurl()!=null) {
							ImageTool.setCircleDownloadImage(context,user.getHeadimgurl(),holder.publish_iv1);
							holder.publish_iv1.setVisibility(View.VISIBLE);
						}
						if (i == 1&&user.getHeadimgurl()!=null) {
							ImageTool.setCircleDownloadImage(context,user.getHeadimgurl(),holder.publish_iv2);
							holder.publish_iv2.setVisibility(View.VISIBLE);
						}
						if (i == 2&&user.getHeadimgurl()!=null) {
							ImageTool.setCircleDownloadImage(context,user.getHeadimgurl(),holder.publish_iv3);
							holder.publish_iv3.setVisibility(View.VISIBLE);
						}
						if (i == 3&&user.getHeadimgurl()!=null) {
							ImageTool.setCircleDownloadImage(context,user.getHeadimgurl(),holder.publish_iv4);
							holder.publish_iv4.setVisibility(View.VISIBLE);
						}
						if (i == 4&&user.getHeadimgurl()!=null) {
							ImageTool.setCircleDownloadImage(context,user.getHeadimgurl(),holder.publish_iv5);
							holder.publish_iv5.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		} else {
			// These resets run before both the video and the image branch, so a recycled row never
			// shows avatars left from the post it showed before.
			holder.publish_iv1_2.setVisibility(View.GONE);
			holder.publish_iv2_2.setVisibility(View.GONE);
			holder.publish_iv3_2.setVisibility(View.GONE);
			holder.publish_iv4_2.setVisibility(View.GONE);
			holder.publish_iv5_2.setVisibility(View.GONE);
			// In this branch videoid is not "null", since the text-post case was ruled out above,
			// so the post is treated as a video.
			if (imgurl.equals("null")) {//视频帖
				holder.my_publish_post_layout1.setVisibility(View.GONE); // 文本帖界面隐藏
				holder.my_publish_post_layout2.setVisibility(View.VISIBLE);// 视频帖界面显示
				// This overlay view is shown only for video posts; the image branch hides it
				// again, because recycled rows can switch between the two kinds.
				holder.publish_video_image2.setVisibility(View.VISIBLE);
				if (mParam.getThumbnail()!=null) {
					// The thumbnail goes into the same image view that the image branch fills from
					// imgurl, so both media kinds share one picture slot.
					ImageTool.setDownloadImage(context,mParam.getThumbnail(),holder.publish_video_image);
				}
				if (mParam.getHeadimgurl()!=null) {
					ImageTool.setCircleDownloadImage(context, mParam.getHeadimgurl(), holder.group_publish_iv_2);
				}
				holder.publish_tv1_2.setText(mParam.getNickname());
				holder.publish_tv2_2.setText(mParam.getInsertdate());
				holder.publish_title_2.setText(mParam.getTitle());
				holder.publish_tv3_2.setText(mParam.getDescription());
				holder.publish_tv4_2.setText(mParam.getComment_count());
				// Uses the same five-slot mapping as the text panel, but targets the media panel's
				// avatar views.
				if (hotUser!=null) {
					int size = hotUser.size();
					if (size > 0) {
						for (int i = 0; i < size; i++) {
							UserBasicInfo user = hotUser.get(i);
							if (i == 0&&user.getHeadimgurl()!=null) {
								ImageTool.setCircleDownloadImage(context,user.getHeadimgurl(),holder.publish_iv1_2);
								holder.publish_iv1_2.setVisibility(View.VISIBLE);
							}
							if (i == 1&&user.getHeadimgurl()!=null) {
								ImageTool.setCircleDownloadImage(context,user.getHeadimgurl(),holder.publish_iv2_2);
								holder.publish_iv2_2.setVisibility(View.VISIBLE);
							}
							if (i == 2&&user.getHeadimgurl()!=null) {
								ImageTool.setCircleDownloadImage(context,user.getHeadimgurl(),holder.publish_iv3_2);
								holder.publish_iv3_2.setVisibility(View.VISIBLE);
							}
							if (i == 3&&user.getHeadimgurl()!=null) {
								ImageTool.setCircleDownloadImage(context,user.getHeadimgurl(),holder.publish_iv4_2);
								holder.publish_iv4_2.setVisibility(View.VISIBLE);
							}
							if (i == 4&&user.getHeadimgurl()!=null) {
								ImageTool.setCircleDownloadImage(context,user.getHeadimgurl(),holder.publish_iv5_2);
								holder.publish_iv5_2.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			} else {
				// This is an image post: imgurl is not "null", whatever videoid holds.
				holder.publish_video_image2.setVisibility(View.GONE);
				holder.my_publish_post_layout1.setVisibility(View.GONE); // 文本帖界面隐藏
				holder.my_publish_post_layout2.setVisibility(View.VISIBLE);
				if (imgurl!=null) {
					ImageTool.setDownloadImage(context, imgurl,holder.publish_video_image);
				}
				if (mParam.getHeadimgurl()!=null) {
					ImageTool.setCircleDownloadImage(context, mParam.getHeadimgurl(), holder.group_publish_iv_2);
				}
				holder.publish_tv1_2.setText(mParam.getNickname());
				holder.publish_tv2_2.setText(mParam.getInsertdate());
				holder.publish_title_2.setText(mParam.getTitle());
				holder.publish_tv3_2.setText(mParam.getDescription());
				holder.publish_tv4_2.setText(mParam.getComment_count());
				// Hot users map onto the five media-panel slots here in the same way as in the
				// video branch.
				if (hotUser!=null) {
					int size = hotUser.size();
					if (size > 0) {
						for (int i = 0; i < size; i++) {
							UserBasicInfo user = hotUser.get(i);
							if (i == 0&&user.getHeadimgurl()!=null) {
								ImageTool.setCircleDownloadImage(context,user.getHeadimgurl(),holder.publish_iv1_2);
								holder.publish_iv1_2.setVisibility(View.VISIBLE);
							}
							if (i == 1&&user.getHeadimgurl()!=null) {
								ImageTool.setCircleDownloadImage(context,user.getHeadimgurl(),holder.publish_iv2_2);
								holder.publish_iv2_2.setVisibility(View.VISIBLE);
							}
							if (i == 2&&user.getHeadimgurl()!=null) {
								ImageTool.setCircleDownloadImage(context,user.getHeadimgurl(),holder.publish_iv3_2);
								holder.publish_iv3_2.setVisibility(View.VISIBLE);
							}
							if (i == 3&&user.getHeadimgurl()!=null) {
								ImageTool.setCircleDownloadImage(context,user.getHeadimgurl(),holder.publish_iv4_2);
								holder.publish_iv4_2.setVisibility(View.VISIBLE);
							}
							if (i == 4&&user.getHeadimgurl()!=null) {
								ImageTool.setCircleDownloadImage(context,user.getHeadimgurl(),holder.publish_iv5_2);
								holder.publish_iv5_2.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		}
        
        // New listeners are set on every bind because a recycled row may now stand for a different
        // position. Both panels get one, but only the visible panel can receive clicks.
        holder.my_publish_post_layout1.setOnClickListener(new Click(position));
        holder.my_publish_post_layout2.setOnClickListener(new Click(position));
		return convertView;
	}
	
    /**
     * Holds the position it was created for and looks the post up in the adapter's list only when
     * clicked. If setData has replaced the list meanwhile, that position is read from the new
     * list.
     */
    public class Click implements View.OnClickListener{
        private int position;
        public Click(int position){
        	this.position = position;
        }
		@Override
		public void onClick(View v) {
			// The two cases act the same way; the switch only limits the action to views with one
			// of the two panel ids.
			switch(v.getId()){
        	case R.id.my_publish_post_layout1:
        		MyResponsePostResult0 myParam = (MyResponsePostResult0) list.get(position);
        		// Builds an intent through FragmentHelper that hosts PostsDetailFragment inside
        		// BaseActivity, with null and zero for the remaining arguments.
        		Intent intent = FragmentHelper.getFragmentIntent(context, "PostsDetailFragment",
        					PostsDetailFragment.class.getName(), null,0,0,BaseActivity.class);
        		 // The detail screen receives the post id under the "pid" key.
        		 intent.putExtra("pid", myParam.getPid());
	             // The activity is started from the adapter's context, the same one that was
	             // passed to the constructor.
	             context.startActivity(intent);
        		break;
        	case R.id.my_publish_post_layout2:
        		MyResponsePostResult0 myParam1 = (MyResponsePostResult0) list.get(position);
        		Intent intent1 = FragmentHelper.getFragmentIntent(context, "PostsDetailFragment",
    					PostsDetailFragment.class.getName(), null,0,0,BaseActivity.class);
        		 intent1.putExtra("pid", myParam1.getPid());
    	         context.startActivity(intent1);
    	         break;
			}
		}
    	
    }

	/**
	 * Holds direct references to one row's views; getView fills it once per inflated row and reads
	 * it back from the tag on reuse.
	 */
	public static class ViewHolder {
		ImageView group_publish_iv;
		/**
		 * Slots 1 to 5 hold the text panel's hot-user avatars, at hot-user indexes 0 to 4 in that
		 * order.
		 */
		ImageView publish_iv1;
		ImageView publish_iv2;
		ImageView publish_iv3;
		ImageView publish_iv4;
		ImageView publish_iv5;
		TextView publish_tv1;
		TextView publish_tv2;
		TextView publish_tv3;
		TextView publish_tv4;
		TextView publish_title;
		/**
		 * Exactly one of these two panels is made visible on each bind, depending on the post
		 * type.
		 */
		LinearLayout my_publish_post_layout1;
		LinearLayout my_publish_post_layout2;
		TextView publish_tv1_2;
		TextView publish_tv2_2;
		TextView publish_tv3_2;
		TextView publish_tv4_2;
		TextView publish_title_2;
		ImageView group_publish_iv_2;
		/**
		 * These five media-panel avatar slots mirror publish_iv1 to publish_iv5 of the text panel.
		 */
		ImageView publish_iv1_2;
		ImageView publish_iv2_2;
		ImageView publish_iv3_2;
		ImageView publish_iv4_2;
		ImageView  publish_iv5_2;
		ImageView publish_iv6_2;
		/**
		 * This view shows the video thumbnail or the post image, and publish_video_image2 is the
		 * overlay that is visible only for video posts.
		 */
		ImageView publish_video_image;
		ImageView publish_video_image2;
	}

}
