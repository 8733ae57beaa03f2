/*
 * Renders a feed of mixed entries. Each row holds three alternative layouts (video, posts and
 * comment), and getView shows one of them according to the entry's type. Every row also shows the
 * poster's avatar and nickname and a relative time such as 3小时前, computed from the entry's insert
 * date. The tagType given at construction picks one of six date background drawables, which
 * applies to all rows. Every row is inflated from the same friendwall_list_item layout, so any
 * recycled view can show any type.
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
import com.garbelor.json.response.BasicComment;
import com.garbelor.json.response.FriendWallResult;
import com.garbelor.json.response.PostsInfo;
import com.garbelor.json.response.Video;
import com.garbelor.utils.imageutil.ImageTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FriendWallItemListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<FriendWallResult> list;
	Context context;
	/**
	 * Kept as a string and parsed on every bind. Values "1" to "6" index the six-entry background
	 * arrays below; any other value fails either the parse or the index.
	 */
	private String tagType = "1";

	public FriendWallItemListAdapter(Context context,
			List<FriendWallResult> list, String tagType) {
		this.list = list;
		this.context = context;
		this.tagType = tagType;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<FriendWallResult> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		int count = list.size();
		return count;
	}

	@Override
	public Object getItem(int arg0) {

		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * The holder is an adapter field that each getView call reassigns, not a local, so it refers
	 * only to the row being bound during that call.
	 */
	ViewHolder holder = null;

	public static class ViewHolder {
		// 视频
		LinearLayout videoLayout;
		LinearLayout videoDatebgLayout;
		ImageView bigthumbnailImageView;
		ImageView userHeadImageView;
		TextView titleTextView;
		TextView tagTextView;
		TextView nicknameTextView;
		TextView videoInsertDate;

		// 评论
		LinearLayout commentLayout;
		TextView commentOwnnerTitle;
		TextView commentNicknameTextView;
		ImageView commentUserHeadImageView;
		TextView commentInsertDate;

		LinearLayout commentDatebgLayout;
		TextView commentContent;

		// 其他
		LinearLayout postsLayout;
		LinearLayout postsDatebgLayout;
		TextView postsTitle;
		TextView postsTagTextView;
		TextView postsNicknameTextView;
		ImageView postsUserHeadImageView;
		TextView  postsInsertDate;
	}

	/**
	 * The three arrays run in parallel: one tagType index picks the matching date background for
	 * video, posts and comment rows.
	 */
	int[] videoDatebgImgIds = new int[] { R.drawable.video_date_bg1,
			R.drawable.video_date_bg2, R.drawable.video_date_bg3,
			R.drawable.video_date_bg4, R.drawable.video_date_bg5,
			R.drawable.video_date_bg6, };
	int[] commentDatebgImgIds = new int[] { R.drawable.comment_date_bg1,
			R.drawable.comment_date_bg2, R.drawable.comment_date_bg3,
			R.drawable.comment_date_bg4, R.drawable.comment_date_bg5,
			R.drawable.comment_date_bg6, };

	int[] postsDatebgImgIds = new int[] { R.drawable.posts_date_bg1,
			R.drawable.posts_date_bg2, R.drawable.posts_date_bg3,
			R.drawable.posts_date_bg4, R.drawable.posts_date_bg5,
			R.drawable.posts_date_bg6, };

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Views for every sub-layout are looked up on inflation, because a recycled row may later
		// be bound to any of the four types.
		if (convertView == null) {

			convertView = inflater
					.inflate(R.layout.friendwall_list_item, null);
			holder = new ViewHolder();
			holder.videoLayout = (LinearLayout) convertView
					.findViewById(R.id.video_layout);
			holder.bigthumbnailImageView = (ImageView) convertView
					.findViewById(R.id.video_bigthumbnail);
			holder.userHeadImageView = (ImageView) convertView
					.findViewById(R.id.user_head_imageview);
			holder.titleTextView = (TextView) convertView
					.findViewById(R.id.video_title);
			holder.nicknameTextView = (TextView) convertView
					.findViewById(R.id.user_nickname_textview);
			holder.tagTextView = (TextView) convertView
					.findViewById(R.id.tags_textview);
			holder.videoDatebgLayout = (LinearLayout) convertView
					.findViewById(R.id.video_date_bg);

			holder.videoInsertDate = (TextView) convertView
					.findViewById(R.id.video_date_txt);

			holder.commentLayout = (LinearLayout) convertView
					.findViewById(R.id.comment_layout);
			holder.commentContent = (TextView) convertView
					.findViewById(R.id.comment_content);
			holder.commentDatebgLayout = (LinearLayout) convertView
					.findViewById(R.id.comment_date_bg);
			holder.commentInsertDate = (TextView) convertView
					.findViewById(R.id.comment_date_txt);
			holder.commentNicknameTextView = (TextView) convertView
					.findViewById(R.id.comment_user_nickname_textview);
			holder.commentOwnnerTitle = (TextView) convertView
					.findViewById(R.id.comment_own_title);
			holder.commentUserHeadImageView = (ImageView) convertView
					.findViewById(R.id.comment_user_head_imageview);

			// 其他
			holder.postsLayout = (LinearLayout) convertView
					.findViewById(R.id.posts_layout);
			holder.postsDatebgLayout = (LinearLayout) convertView
					.findViewById(R.id.posts_date_bg);
			holder.postsInsertDate = (TextView) convertView
					.findViewById(R.id.posts_date_txt);
			holder.postsNicknameTextView = (TextView) convertView
					.findViewById(R.id.posts_user_nickname_textview);
			holder.postsTagTextView = (TextView) convertView
					.findViewById(R.id.posts_tags_textview);
			holder.postsTitle = (TextView) convertView
					.findViewById(R.id.posts_title);
			holder.postsUserHeadImageView = (ImageView) convertView
					.findViewById(R.id.posts_user_head_imageview);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FriendWallResult result = (FriendWallResult) getItem(position);
		String type = result.getType().trim();

		String nickname = result.getNickname();

		String headimgurl = result.getHeadimgurl();
		String insertdate = result.getInsertdate();
		
		// Turns the insert date, expected as yyyy-MM-dd HH:mm, into elapsed whole days, hours or
		// minutes, using the largest non-zero unit. For example, 26 hours 5 minutes ago gives a
		// diff of 93,900,000 ms and days 1, so the text is 1天前. 45 minutes ago gives days 0, hours
		// 0 and minus 45, so 45分钟前. A date that fails to parse leaves the original string
		// unchanged.
		try {
			SimpleDateFormat   formatter=   new   SimpleDateFormat( "yyyy-MM-dd HH:mm");  
			Date insertDate =formatter.parse(insertdate);  
			Date nowDate =new Date();
			
			long diff = nowDate.getTime() - insertDate.getTime();
			long days = diff / (1000 * 60 * 60 * 24);
			// Integer division truncates. Hours are taken from what remains after removing whole
			// days, and minutes from what remains after removing days and hours.
			long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
			long minus = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
			if(days>0) {
				insertdate =days+"天前";
			} else if(hours>0){
				insertdate =hours+"小时前";
				
			} else {
				insertdate =minus+"分钟前";
				
			}
			
		} catch (Exception e) {
		}
		
		
		
		
		

		// Type "1" is a video entry and "2" a post. "3" is a comment headed by a video's title and
		// "4" a comment headed by a post's title. Each branch makes its own layout visible and
		// hides the other two.
		if ("1".equals(type)) {
			// 视频
			holder.videoLayout.setVisibility(View.VISIBLE);
			holder.commentLayout.setVisibility(View.GONE);
			// 其他
			holder.postsLayout.setVisibility(View.GONE);

			// tagType "1" maps to index 0, so "3" selects video_date_bg3.
			holder.videoDatebgLayout
					.setBackgroundResource(videoDatebgImgIds[Integer
							.parseInt(tagType) - 1]);

			holder.nicknameTextView.setText(nickname);
			// 头像
			if (headimgurl != null) {
				headimgurl = headimgurl.trim();
				ImageTool.setCircleDownloadImage(context, headimgurl,
						holder.userHeadImageView);
			} else {
				ImageTool.setCircleDownloadImage(context, null, holder.userHeadImageView);
			}
			
			holder.videoInsertDate.setText(insertdate);

			Video video = result.getVideo();
			if (video.getBigthumbnail() != null) {
				ImageTool.setDownloadImage(context, video.getBigthumbnail(),
						holder.bigthumbnailImageView);
			}
			// When the video has an avatar URL, it replaces the entry avatar set above. The
			// nickname is always replaced by the video's own.
			if (video.getHeadimgurl() != null) {
				ImageTool.setCircleDownloadImage(context,
						video.getHeadimgurl(), holder.userHeadImageView);
			}
			holder.titleTextView.setText(video.getTitle());
			holder.nicknameTextView.setText(video.getNickname());
			
			String tags = video.getTag();
			// Comma-separated tags are shown with a middle dot, so "a,b" becomes "a· b".
			if(tags!=null) 
				tags = tags.replaceAll(",", "· ");
			holder.tagTextView.setText(tags);

		} else if ("2".equals(type)) {
			// 视频
			holder.videoLayout.setVisibility(View.GONE);
			holder.commentLayout.setVisibility(View.GONE);
			// 其他
			holder.postsLayout.setVisibility(View.VISIBLE);

			holder.postsDatebgLayout
					.setBackgroundResource(postsDatebgImgIds[Integer
							.parseInt(tagType) - 1]);

			holder.postsNicknameTextView.setText(nickname);

			// 头像
			if (headimgurl != null) {
				headimgurl = headimgurl.trim();
				ImageTool.setCircleDownloadImage(context, headimgurl,
						holder.postsUserHeadImageView);
			}

			holder.postsInsertDate.setText(insertdate);
			
			// The post's title and tags come from the nested posts object, with the same
			// comma-to-dot tag rewrite as the video branch.
			PostsInfo posts = result.getPosts();

			holder.postsTitle.setText(posts.getTitle());

			String tags = posts.getTag();
			if(tags!=null )
			tags = tags.replaceAll(",", "· ");
			holder.postsTagTextView.setText(tags);

		} else if ("3".equals(type)) {
			// 视频
			holder.videoLayout.setVisibility(View.GONE);
			holder.commentLayout.setVisibility(View.VISIBLE);
			// 其他
			holder.postsLayout.setVisibility(View.GONE);

			holder.commentDatebgLayout
					.setBackgroundResource(commentDatebgImgIds[Integer
							.parseInt(tagType) - 1]);

			holder.commentNicknameTextView.setText(nickname);

			// 头像
			if (headimgurl != null) {
				headimgurl = headimgurl.trim();
				ImageTool.setCircleDownloadImage(context, headimgurl,
						holder.commentUserHeadImageView);
			}
			holder.commentInsertDate.setText(insertdate);

			// The comment's heading is the title of the video it belongs to, and its body comes
			// from the nested comment object.
			Video video = result.getVideo();

			holder.commentOwnnerTitle.setText(video.getTitle());

			BasicComment comment = result.getComments();
			holder.commentContent.setText(comment.getComment());

		} else if ("4".equals(type)) {
			// 视频
			holder.videoLayout.setVisibility(View.GONE);
			holder.commentLayout.setVisibility(View.VISIBLE);
			// 其他
			holder.postsLayout.setVisibility(View.GONE);

			holder.commentDatebgLayout
					.setBackgroundResource(commentDatebgImgIds[Integer
							.parseInt(tagType) - 1]);

			holder.commentNicknameTextView.setText(nickname);

			// 头像
			if (headimgurl != null) {
				headimgurl = headimgurl.trim();
				ImageTool.setCircleDownloadImage(context, headimgurl,
						holder.commentUserHeadImageView);
			}
			
			holder.commentInsertDate.setText(insertdate);

			// Same as type 3, except that the heading is the title of the nested post.
			PostsInfo posts = result.getPosts();
			holder.commentOwnnerTitle.setText(posts.getTitle());

			BasicComment comment = result.getComments();
			holder.commentContent.setText(comment.getComment());
		}

		return convertView;
	}
}
