/*
 * Feeds a ListView of posts, where each row is either an article post or a video post depending on
 * whether the post's vid is the literal text "null". Both kinds share one recycled row holding two
 * parallel layouts. getView shows one of them and fills it with a category header, the author's
 * circular avatar, up to five hot-user avatars and the post texts, plus a thumbnail for videos.
 * The header appears only where a post's type differs from the previous item's, so consecutive
 * posts of one type sit under a single label. The author avatar is loaded by a private helper that
 * tags the view with its URL so images arriving late for a reused row are dropped.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.json.response.PostsInfo;
import com.garbelor.json.response.UserBasicInfo;
import com.garbelor.utils.imageutil.ImageLoader;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

public class HotPostsListAdapter extends BaseAdapter {
	Context context;
	List<PostsInfo> list;
	LayoutInflater inflater;
	
	/**
	 * The holder is a field rather than a local, so it always points to the holder of the row
	 * bound most recently. It is only meaningful within a single getView call.
	 */
	ViewHolder holder = null;

	public HotPostsListAdapter(Context context, List<PostsInfo> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * Only replaces the list reference; from then on getCount and getItem read the new list.
	 */
	public void setData(List<PostsInfo> list){
		this.list=list;
	}

	@Override
	public int getCount() {
		int size=list.size();
		return size;
	}
	@Override
	public Object getItem(int position) {//position 是listview item位置
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			// Child views are inflated and cached only when there is no row to recycle. The holder
			// is stored as the row tag and read back from it otherwise.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.hotposts_list_item, null);
				holder = new ViewHolder();
				holder.userHeadImageView  = (ImageView) convertView.findViewById(R.id.user_head_imageview);
				//热门贴子5个头像区域
				holder.userHeadImageView1 = (ImageView) convertView.findViewById(R.id.user_head_imageview1);
				holder.userHeadImageView2 = (ImageView) convertView.findViewById(R.id.user_head_imageview2);
				holder.userHeadImageView3 = (ImageView) convertView.findViewById(R.id.user_head_imageview3);
				holder.userHeadImageView4 = (ImageView) convertView.findViewById(R.id.user_head_imageview4);
				holder.userHeadImageView5 = (ImageView) convertView.findViewById(R.id.user_head_imageview5);
				
				holder.userNickNameTextView = (TextView) convertView
						.findViewById(R.id.user_nickname);
				holder.commentDateTextView = (TextView) convertView
						.findViewById(R.id.last_comment_date);
				holder.groupNameTextView = (TextView) convertView
						.findViewById(R.id.group_name);
				holder.postsNameTextView = (TextView) convertView
						.findViewById(R.id.posts_name);
				holder.postsDescTextView = (TextView) convertView
						.findViewById(R.id.posts_desc);
				holder.commentCountTextView = (TextView) convertView
						.findViewById(R.id.comment_count);
				holder.typeTextView = (TextView) convertView.findViewById(R.id.type_txt);
				holder.typeLayout = (LinearLayout) convertView.findViewById(R.id.type_layout);
				holder.hot_video_layout=(LinearLayout)convertView.findViewById(R.id.hot_video_layout);
				holder.hot_post_layout=(LinearLayout)convertView.findViewById(R.id.hot_post_layout);
				//视频类
				holder.type_layout2=(LinearLayout)convertView.findViewById(R.id.type_layout2);
				holder.type_txt2=(TextView) convertView.findViewById(R.id.type_txt2);
				holder.user_head_head2=(ImageView) convertView.findViewById(R.id.user_head_head2);
				
				holder.user_head_imageview12 = (ImageView) convertView.findViewById(R.id.user_head_imageview12);
				holder.user_head_imageview22 = (ImageView) convertView.findViewById(R.id.user_head_imageview22);
				holder.user_head_imageview32 = (ImageView) convertView.findViewById(R.id.user_head_imageview32);
				holder.user_head_imageview42 = (ImageView) convertView.findViewById(R.id.user_head_imageview42);
				holder.user_head_imageview52 = (ImageView) convertView.findViewById(R.id.user_head_imageview52);
				holder.hot_post_video_iv=(ImageView) convertView.findViewById(R.id.hot_post_video_iv);
				
				holder.user_nickname2=(TextView) convertView.findViewById(R.id.user_nickname2);
				holder.last_comment_date2=(TextView) convertView.findViewById(R.id.last_comment_date2);
				holder.group_name2=(TextView) convertView.findViewById(R.id.group_name2);
				holder.posts_name2=(TextView) convertView.findViewById(R.id.posts_name2);
				holder.posts_desc2=(TextView) convertView.findViewById(R.id.posts_desc2);
				holder.comment_count2=(TextView) convertView.findViewById(R.id.comment_count2);
				
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			PostsInfo posts = (PostsInfo) getItem(position);
			//视频或文章
			if(posts.getVid().equals("null")){//文章
				holder.hot_video_layout.setVisibility(View.GONE);
				holder.hot_post_layout.setVisibility(View.VISIBLE);
				//设置分组icon
				String type=posts.getType();
				// Type is trimmed before comparing, so " 1 " also gets the hot-posts label. A null
				// type or any other value gets the recommended label.
				if(type!=null){
					type=type.trim();
					if("1".equals(type)){
						holder.typeTextView.setText("热门帖子");
					}else{
						holder.typeTextView.setText("今日推荐");
					}
				}else{
					holder.typeTextView.setText("今日推荐");
				}
				//列表第一条是否加入头标签，表示这一类post的分类
				if(position==0){
					// The first row always shows the header.
					holder.typeLayout.setVisibility(View.VISIBLE);
				}else{
					// Later rows compare their trimmed type with the previous item's, whether that
					// item is an article or a video. Equal types hide the header, different types
					// show it, and a null on either side hides it. For example, with types
					// "1","1","2" the headers appear at positions 0 and 2.
					PostsInfo posts2 = (PostsInfo) getItem(position-1);
					if(posts.getType()!=null && posts2.getType()!=null){
						if(posts.getType().trim().equals(posts2.getType().trim())){
							holder.typeLayout.setVisibility(View.GONE);
						}else{
							holder.typeLayout.setVisibility(View.VISIBLE);
						}
					}else{
						holder.typeLayout.setVisibility(View.GONE);
					}
				}
				//用户名字旁边的头像
				if (posts.getHeadimgurl() != null)
					setCircleDownloadImage(posts.getHeadimgurl(),
						holder.userHeadImageView);
				
				//黄色区域旁的头像：取出热门用户的信息，最多显示前5个用户的头像
				List<UserBasicInfo> hotUser = posts.getHotuser();
				// All five hot-user slots are hidden first so a recycled row drops the previous
				// post's avatars. The loop below then reveals only the slots it fills.
				holder.userHeadImageView1.setVisibility(View.GONE);
				

				holder.userHeadImageView2.setVisibility(View.GONE);
				
				holder.userHeadImageView3.setVisibility(View.GONE);
			
				holder.userHeadImageView4.setVisibility(View.GONE);
				
				holder.userHeadImageView5.setVisibility(View.GONE);
				if(hotUser!=null){
					int size=hotUser.size();
					if(size>0){
						// Index i maps to slot i+1 for the first five users; users from the sixth
						// on are iterated but not shown anywhere. A user with a null head URL
						// leaves its slot hidden. For example, with three users where the second
						// has no URL, slots 1 and 3 show and slot 2 stays hidden.
						for(int i=0;i<size;i++){
							UserBasicInfo hotUserInfo=hotUser.get(i);
							if(i==0){
								if(hotUserInfo.getHeadimgurl()!=null){
									ImageTool.setCircleDownloadImage(context, hotUserInfo.getHeadimgurl(), holder.userHeadImageView1);
									holder.userHeadImageView1.setVisibility(View.VISIBLE);
								}
							}
							if(i==1){
								if(hotUserInfo.getHeadimgurl()!=null){
									ImageTool.setCircleDownloadImage(context, hotUserInfo.getHeadimgurl(), holder.userHeadImageView2);
									holder.userHeadImageView2.setVisibility(View.VISIBLE);
								}
							}
							if(i==2){
								if(hotUserInfo.getHeadimgurl()!=null){
									ImageTool.setCircleDownloadImage(context, hotUserInfo.getHeadimgurl(), holder.userHeadImageView3);
									holder.userHeadImageView3.setVisibility(View.VISIBLE);
								}
							}
							if(i==3){
								if(hotUserInfo.getHeadimgurl()!=null){
									ImageTool.setCircleDownloadImage(context, hotUserInfo.getHeadimgurl(), holder.userHeadImageView4);
									holder.userHeadImageView4.setVisibility(View.VISIBLE);
								}
							}
							if(i==4){
								if(hotUserInfo.getHeadimgurl()!=null){
									ImageTool.setCircleDownloadImage(context, hotUserInfo.getHeadimgurl(), holder.userHeadImageView5);
									holder.userHeadImageView5.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				}
				//用户昵称
				holder.userNickNameTextView.setText(" · "+posts.getNickname());
				//发表的时间日期
				holder.commentDateTextView.setText(posts.getInsertdate());
				//这篇帖子的所在分组
				holder.groupNameTextView.setText(posts.getName());
				//帖子标题
				holder.postsNameTextView.setText(posts.getTitle());
				//帖子简述
				holder.postsDescTextView.setText(posts.getDescription());
				//评论总数
				holder.commentCountTextView.setText((posts.getComment_count()));
			}else{//视频
				// The video branch mirrors the article branch using the second set of views, and
				// adds a thumbnail in hot_post_video_iv.
				holder.hot_post_layout.setVisibility(View.GONE);
				holder.hot_video_layout.setVisibility(View.VISIBLE);
				//设置分组icon
				String type=posts.getType();
				// The label is chosen exactly as in the article branch and written to type_txt2.
				if(type!=null){
					type=type.trim();
					if("1".equals(type)){
						holder.type_txt2.setText("热门帖子");
					}else{
						holder.type_txt2.setText("今日推荐");
					}
				}else{
					holder.type_txt2.setText("今日推荐");
				}
				//列表第一条是否加入头标签，表示这一类post的分类
				if(position==0){
					holder.type_layout2.setVisibility(View.VISIBLE);
				}else{
					// The header rule is the same as for articles (previous item's trimmed type,
					// null hides), applied to type_layout2.
					PostsInfo posts2 = (PostsInfo) getItem(position-1);
					if(posts.getType()!=null && posts2.getType()!=null){
						if(posts.getType().trim().equals(posts2.getType().trim())){
							holder.type_layout2.setVisibility(View.GONE);
						}else{
							holder.type_layout2.setVisibility(View.VISIBLE);
						}
					}else{
						holder.type_layout2.setVisibility(View.GONE);
					}
				}
				//用户名字旁边的头像
				if (posts.getHeadimgurl() != null)
					setCircleDownloadImage(posts.getHeadimgurl(),
							holder.user_head_head2);
				
				//黄色区域旁的头像：取出热门用户的信息，最多显示前5个用户的头像
				List<UserBasicInfo> hotUser = posts.getHotuser();
				// Up to five hot-user avatars are reset and then revealed, just as in the article
				// branch, using the video row's slots.
				holder.user_head_imageview12.setVisibility(View.GONE);
				holder.user_head_imageview22.setVisibility(View.GONE);
				holder.user_head_imageview32.setVisibility(View.GONE);
				holder.user_head_imageview42.setVisibility(View.GONE);
				holder.user_head_imageview52.setVisibility(View.GONE);
				if(hotUser!=null){
					int size=hotUser.size();
					if(size>0){
						for(int i=0;i<size;i++){
							UserBasicInfo hotUserInfo=hotUser.get(i);
							if(i==0){
								if(hotUserInfo.getHeadimgurl()!=null){
									ImageTool.setCircleDownloadImage(context, hotUserInfo.getHeadimgurl(), holder.user_head_imageview12);
									holder.user_head_imageview12.setVisibility(View.VISIBLE);
								}
							}
							if(i==1){
								if(hotUserInfo.getHeadimgurl()!=null){
									ImageTool.setCircleDownloadImage(context, hotUserInfo.getHeadimgurl(), holder.user_head_imageview22);
									holder.user_head_imageview22.setVisibility(View.VISIBLE);
								}
							}
							if(i==2){
								if(hotUserInfo.getHeadimgurl()!=null){
									ImageTool.setCircleDownloadImage(context, hotUserInfo.getHeadimgurl(), holder.user_head_imageview32);
									holder.user_head_imageview32.setVisibility(View.VISIBLE);
								}
							}
							if(i==3){
								if(hotUserInfo.getHeadimgurl()!=null){
									ImageTool.setCircleDownloadImage(context, hotUserInfo.getHeadimgurl(), holder.user_head_imageview42);
									holder.user_head_imageview42.setVisibility(View.VISIBLE);
								}
							}
							if(i==4){
								if(hotUserInfo.getHeadimgurl()!=null){
									ImageTool.setCircleDownloadImage(context, hotUserInfo.getHeadimgurl(), holder.user_head_imageview52);
									holder.user_head_imageview52.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				}
				//视频图片
				if(posts.getThumbnail()!=null){
					// The thumbnail is loaded only when the post has one, through ImageTool's
					// plain rather than circular loader.
					ImageTool.setDownloadImage(context, posts.getThumbnail(), holder.hot_post_video_iv);
				}
				//用户昵称
				holder.user_nickname2.setText(" · "+posts.getNickname());
				//发表的时间日期
				holder.last_comment_date2.setText(posts.getInsertdate());
				//这篇帖子的所在分组
				holder.group_name2.setText(posts.getName());
				//帖子标题
				holder.posts_name2.setText(posts.getTitle());
				//帖子简述
				holder.posts_desc2.setText(posts.getDescription());
				//评论总数
				holder.comment_count2.setText((posts.getComment_count()));
			}
			return convertView;
	}

	/**
	 * Loads url into imageView as a circular image. The view is tagged with the url before loading
	 * so the callback can tell whether the view has since been rebound to another row. A new
	 * ImageLoader is created on every call.
	 */
	private void setCircleDownloadImage(final String url, final ImageView imageView) {
		imageView.setTag(url);
		ImageLoader asyncImageLoader = new ImageLoader(context);
		asyncImageLoader.loadDrawable(url,
				new ImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(BitmapDrawable imageDrawable,
							String imageUrl) {
						// If the tag no longer equals this url, the view now belongs to another
						// post, so the late image is discarded.
						if (!url.equals(imageView.getTag())) {
							return;
						}
						// A null drawable or a drawable without a bitmap leaves the view
						// unchanged.
						if (null!=imageDrawable && null!=imageDrawable.getBitmap()) {
							// The circle is built by passing the bitmap's own width as the size to
							// ImageTool.createCircleImage.
							BitmapDrawable bd = new BitmapDrawable(
									ImageTool.createCircleImage(
											imageDrawable.getBitmap(),
											imageDrawable.getBitmap().getWidth()));
							imageView.setImageDrawable(bd);
						}
					}
				});
	}

	/**
	 * Child views of one row. Apart from the hot_video_layout and hot_post_layout containers, the
	 * fields ending in 2 and hot_post_video_iv belong to the video layout, and the rest to the
	 * article layout.
	 */
	public static class ViewHolder {
		ImageView userHeadImageView;
		ImageView userHeadImageView1;
		ImageView userHeadImageView2;
		ImageView userHeadImageView3;
		ImageView userHeadImageView4;
		ImageView userHeadImageView5;
		TextView userNickNameTextView;
		TextView commentDateTextView;
		TextView groupNameTextView;
		TextView postsNameTextView;
		TextView postsDescTextView;
		TextView commentCountTextView;
		TextView typeTextView;
		LinearLayout typeLayout;
		LinearLayout hot_video_layout;
		LinearLayout hot_post_layout;
		LinearLayout type_layout2;
		TextView type_txt2;
		ImageView user_head_head2;
		ImageView hot_post_video_iv;
		
		ImageView user_head_imageview12;
		ImageView user_head_imageview22;
		ImageView user_head_imageview32;
		ImageView user_head_imageview42;
		ImageView user_head_imageview52;
		
		TextView user_nickname2;
		TextView last_comment_date2;
		TextView group_name2;
		TextView posts_name2;
		TextView posts_desc2;
		TextView comment_count2;
	}
}
