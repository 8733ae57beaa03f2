/*
 * Shows a flat Video list two to a row in category_videolist_item, so row p shows videos 2p and
 * 2p+1. getCount rounds the row count up. getView always fills the left slot, fills the right slot
 * only when that index exists and clears it otherwise. Each slot's layout carries its Video as a
 * tag, and its click listener reads the Video from that tag and opens VideoDetailFragment.
 * Thumbnails load through ImageLoader in setDownloadImage.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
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
import com.garbelor.android.fragment.VideoDetailFragment;
import com.garbelor.json.response.Video;
import com.garbelor.utils.imageutil.ImageLoader;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter{
	List<Video> list ;

	LayoutInflater inflater;
	/**
	 * Kept as a field instead of a local, and reassigned on every getView call.
	 */
	ViewHolder holder = null;
	
	Context context;
	public CategoryListAdapter(Context context,List<Video> list){
		this.list=list;
		this.context = context;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setData(List<Video> list){
		this.list=list;
	}
	
	// two videos per row
	public int getCount() {
		// Rounds up: 5 videos give 5/2=2 plus 1, which is 3 rows; 4 videos give 2 rows; an empty
		// list gives 0.
		int len = list.size();
		return len%2==0? len/2:len/2+1;
	}

	public Object getItem(int arg0) {
		// Takes a video index, not a row index; getView passes position*2 and position*2+1.
		return list.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}
	
	public static class ViewHolder{
		ImageView thumbnailImageView1;
		TextView titleTextView1;
		ImageView thumbnailImageView2;
		TextView titleTextView2;
		LinearLayout linearLayout1;
		LinearLayout linearLayout2;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView==null){
			convertView=inflater.inflate(R.layout.category_videolist_item, null);
			holder=new ViewHolder();
			holder.thumbnailImageView1=(ImageView) convertView.findViewById(R.id.video_thumbnail1);
			holder.titleTextView1=(TextView) convertView.findViewById(R.id.video_title1);
			holder.thumbnailImageView2 = (ImageView) convertView.findViewById(R.id.video_thumbnail2);
			holder.titleTextView2 = (TextView) convertView.findViewById(R.id.video_title2);
			holder.linearLayout1 = (LinearLayout) convertView.findViewById(R.id.video_linearlayout1);
			holder.linearLayout2 = (LinearLayout) convertView.findViewById(R.id.video_linearlayout2);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		// The left index always exists because getCount never counts a row past the last video;
		// for example, row 2 of a 5-video list reads video 4.
		Video video1 = (Video) getItem(position*2);
		if(video1.getThumbnail()!=null){
			setDownloadImage(video1.getThumbnail(),holder.thumbnailImageView1);
		}
		holder.titleTextView1.setText(video1.getTitle());
		// The Video travels as the layout's tag, so the listener reads it from the clicked view
		// instead of capturing position.
		holder.linearLayout1.setTag(video1);
		holder.linearLayout1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Video video = (Video) arg0.getTag();
				// VideoDetailFragment opens inside BaseActivity with vid, videoid, player and
				// userid as extras.
				Intent i = FragmentHelper.getFragmentIntent(context, "VideoDetailFragment", VideoDetailFragment.class.getName(), null, 0, 0,BaseActivity.class);
				i.putExtra("vid", video.getVid());
				i.putExtra("videoid", video.getVideoid());
				i.putExtra("player", video.getPlayer());
				i.putExtra("userid", video.getUserid());
				context.startActivity(i);
			}
		});
			
		
		
		// For row 2 of 5 videos, index 5 is not below 5, so the else branch hides the right
		// thumbnail, blanks the title and removes the tag and listener, so a recycled row cannot
		// open a stale video.
		if(position*2+1<list.size()){
			Video video2 = (Video) getItem(position*2+1);
			if(video2.getThumbnail()!=null){
				setDownloadImage(video2.getThumbnail(),holder.thumbnailImageView2);
				holder.thumbnailImageView2.setVisibility(View.VISIBLE);
			}
			holder.titleTextView2.setText(video2.getTitle());
			holder.linearLayout2.setTag(video2);
			holder.linearLayout2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Video video = (Video) arg0.getTag();
					Intent i = FragmentHelper.getFragmentIntent(context, "VideoDetailFragment", VideoDetailFragment.class.getName(), null, 0, 0,BaseActivity.class);
					i.putExtra("vid", video.getVid());
					i.putExtra("videoid", video.getVideoid());
					i.putExtra("player", video.getPlayer());
					i.putExtra("userid", video.getUserid());
					context.startActivity(i);
				}
			});
		}else{
			holder.thumbnailImageView2.setVisibility(View.GONE);
			holder.titleTextView2.setText("");
			holder.linearLayout2.setTag(null);
			holder.linearLayout2.setOnClickListener(null);
		}
		
		
		return convertView;
	}
	
	/**
	 * Each call builds its own ImageLoader. The callback sets the drawable only when both it and
	 * its bitmap are non-null; otherwise the ImageView keeps its previous image.
	 */
	private void setDownloadImage(String imageUrl,final ImageView imageView){
		ImageLoader imageLoader=new ImageLoader(context);
		imageLoader.loadDrawable(imageUrl, new ImageLoader.ImageCallback() {
			
			@Override
			public void imageLoaded(BitmapDrawable imageDrawable, String imageUrl) {
				if(imageDrawable!=null){
					if(imageDrawable.getBitmap()==null){
						return;
					}
					imageView.setImageDrawable(imageDrawable);
				}

			}
		});
		
	}
	
	
}
