/*
 * Adapts a list of Video objects for a list view with two videos per row, where row n shows list
 * entries 2n and 2n+1, each with a thumbnail and a circular uploader avatar. getView reuses
 * recycled rows through a ViewHolder kept in the view's tag, binds the left video, then binds or
 * blanks the right one depending on whether it exists. setDownloadImage and setCircleDownloadImage
 * both tag the target ImageView with the URL and drop callbacks whose URL no longer matches, so
 * that recycled rows keep the right pictures. Tapping a cell opens VideoDetailFragment inside
 * BaseActivity with the video's identifiers.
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
import com.garbelor.utils.imageutil.ImageTool;

import java.text.DecimalFormat;
import java.util.List;

public class VideoShouCangListAdapter extends BaseAdapter{
	Context context;
	List<Video> list;
	LayoutInflater inflater;
	
	/**
	 * Overwritten on each getView call, so it always refers to the holder of the row currently
	 * being bound.
	 */
	ViewHolder holder = null;
	public VideoShouCangListAdapter(Context context,List<Video> list){
		this.list = list;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Only swaps the reference; the list view redraws after the caller invokes
	 * notifyDataSetChanged.
	 */
	public void setData(List<Video> list){
		this.list = list;
	}
	
	/**
	 * Rows are half the video count, rounded up: 7 videos give 3 + 1 = 4 rows and an empty list
	 * gives 0. A null list is not accepted.
	 */
	@Override
	public int getCount() {
		// two videos per row
		int i = list.size()%2;
		if(i==0){
			i=list.size()/2;
		}else{
			i=list.size()/2+1;
		}
		return i;
	}

	/**
	 * Takes a raw list index, not a row position; getView passes 2n and 2n+1.
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are looked up only once per inflated row; recycled rows return their holder from
		// the view's tag.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.video_shoucang_list_item, null);
			
			holder = new ViewHolder();
			holder.thumbnailImageView1 = (ImageView) convertView.findViewById(R.id.video_thumbnail1);
			holder.titleTextView1 = (TextView) convertView.findViewById(R.id.video_title1);
			holder.userheadImageView1 = (ImageView) convertView.findViewById(R.id.user_head_imageview1);
			holder.durationTextView1 = (TextView) convertView.findViewById(R.id.video_duration1);
			holder.tagTextView1 = (TextView) convertView.findViewById(R.id.tags_textview1);
			holder.viewcountTextView1 = (TextView) convertView.findViewById(R.id.view_count_textview1);
			
			
			holder.thumbnailImageView2 = (ImageView) convertView.findViewById(R.id.video_thumbnail2);
			holder.titleTextView2 = (TextView) convertView.findViewById(R.id.video_title2);
			holder.userheadImageView2 = (ImageView) convertView.findViewById(R.id.user_head_imageview2);
			holder.durationTextView2 = (TextView) convertView.findViewById(R.id.video_duration2);
			holder.tagTextView2 = (TextView) convertView.findViewById(R.id.tags_textview2);
			holder.viewcountTextView2 = (TextView) convertView.findViewById(R.id.view_count_textview2);
			holder.tagiconI2 = (ImageView) convertView.findViewById(R.id.tag_icon2);
			holder.viewcounticon2 = (ImageView) convertView.findViewById(R.id.view_count_icon2);
			
			holder.linearLayout1 = (LinearLayout) convertView.findViewById(R.id.video_linearlayout1);
			holder.linearLayout2 = (LinearLayout) convertView.findViewById(R.id.video_linearlayout2);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// Index 2n is always valid because the row count is ceil(size/2).
		Video video = (Video) getItem(position*2);
		
		if(video.getThumbnail()!=null){
			setDownloadImage(video.getThumbnail(), holder.thumbnailImageView1);
		}
		
		// The avatar is loaded only when a URL is present, and it is drawn as a circle.
		if(video.getHeadimgurl()!=null){
			setCircleDownloadImage(video.getHeadimgurl(), holder.userheadImageView1);
		}
		
		holder.titleTextView1.setText(video.getTitle());
		// The one-decimal format serves counts from 10,000 to below 100,000,000, so 56789 becomes
		// "5.7万次". The three-decimal format serves counts from 100,000,000 upward, so 234567890
		// becomes "2.346亿次".
		DecimalFormat df = new DecimalFormat("#.0");
		DecimalFormat df2 = new DecimalFormat("#.000");
		long number = 0;
		try{
			number = Long.parseLong(video.getView_count());
			if(number>=10000&&number<100000000){
				double n = (double)number/10000;
				holder.viewcountTextView1.setText(String.valueOf(df.format(n)) + "万次");
			}else if(number>=100000000){
				double n = (double)number/100000000;
				holder.viewcountTextView1.setText(String.valueOf(df2.format(n)) + "亿次");
			}else{
				holder.viewcountTextView1.setText(String.valueOf(video.getView_count()) + "次");
			}
		}catch(Exception e){
			holder.viewcountTextView1.setText(String.valueOf(video.getView_count()) + "次");
		}
		
		String tag = video.getTag();
		if(tag!=null){
			// "x,y,z" becomes "x· y· z".
			tag = tag.replaceAll(",", "· ");
		}
		holder.tagTextView1.setText(tag);
		
		int duration1 = 0;
		String duration2 = "";
		try{
			// Fractional seconds are dropped before splitting into minutes and seconds, so "61.9"
			// becomes 61 and then 1'1''. An unparsable duration leaves the field blank.
			duration1 = (int)Double.parseDouble(video.getDuration());
			int min = duration1/60;
			int sec = duration1%60;
			duration2 = String.valueOf(min)+"'"+sec+"''";	
		}catch(Exception e){
			
		}
		holder.durationTextView1.setText(duration2);
		// The listener gets its video from this tag instead of the local variable.
		holder.linearLayout1.setTag(video);
		holder.linearLayout1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Video video = (Video) v.getTag();
				// The detail screen receives vid, videoid, player and userid as intent extras.
				Intent intent = FragmentHelper.getFragmentIntent(context, "VideoDetailFragment", VideoDetailFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				intent.putExtra("vid", video.getVid());
				intent.putExtra("videoid", video.getVideoid());
				intent.putExtra("player", video.getPlayer());
				intent.putExtra("userid", video.getUserid());
				context.startActivity(intent);
			}
			
		});
		
		
		// Only rows whose second index is inside the list get a right video; an odd-sized list
		// leaves the last row half empty.
		if((position*2+1)<list.size()){
			Video video2 = (Video) getItem(position*2+1);
			
			if(video2.getThumbnail()!=null){
				setDownloadImage(video2.getThumbnail(), holder.thumbnailImageView2);
				// Undoes the GONE set for the short last row, because its view may be recycled for
				// a full row.
				holder.thumbnailImageView2.setVisibility(View.VISIBLE);
			}
			holder.tagiconI2.setVisibility(View.VISIBLE);
			holder.viewcounticon2.setVisibility(View.VISIBLE);
			
			// The right-cell avatar is loaded only when its URL is non-null.
			if(video2.getHeadimgurl()!=null){
				setCircleDownloadImage(video2.getHeadimgurl(), holder.userheadImageView2);
			}
			
			holder.titleTextView2.setText(video2.getTitle());
			long number2 = 0;
			try{
				number2 = Long.parseLong(video2.getView_count());
				if(number2>=10000&&number2<100000000){
					double n = (double)number2/10000;
					holder.viewcountTextView2.setText(String.valueOf(df.format(n)) + "万次");
				}else if(number2>=100000000){
					double n = (double)number2/100000000;
					holder.viewcountTextView2.setText(String.valueOf(df2.format(n)) + "亿次");
				}else{
					holder.viewcountTextView2.setText(String.valueOf(video2.getView_count()) + "次");
				}
			}catch(Exception e){
				holder.viewcountTextView2.setText(String.valueOf(video2.getView_count()) + "次");
			}
			
			String tag2 = video2.getTag();
			if(tag2!=null){
				tag2 = tag2.replaceAll(",", "· ");
			}
			holder.tagTextView2.setText(tag2);
			
			int duration2_1 = 0;
			String duration2_2 = "";
			try{
				duration2_1 = (int)Double.parseDouble(video2.getDuration());
				int min = duration2_1/60;
				int sec = duration2_1%60;
				duration2_2 = String.valueOf(min)+"'"+sec+"''";	
			}catch(Exception e){
				
			}
			holder.durationTextView2.setText(duration2_2);
			
			holder.linearLayout2.setTag(video2);
			holder.linearLayout2.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Video video = (Video) v.getTag();
					Intent intent = FragmentHelper.getFragmentIntent(context, "VideoDetailFragment", VideoDetailFragment.class.getName(), null, 0, 0,
							BaseActivity.class);
					intent.putExtra("vid", video.getVid());
					intent.putExtra("videoid", video.getVideoid());
					intent.putExtra("player", video.getPlayer());
					intent.putExtra("userid", video.getUserid());
					context.startActivity(intent);
				}
			
		});

			
			
		}else{
			// Hides and blanks the right cell of the short last row. Nulling the avatar's tag
			// makes a pending avatar callback fail its URL check, and removing the drawable clears
			// any avatar left from another row.
			holder.thumbnailImageView2.setVisibility(View.GONE);
			holder.tagiconI2.setVisibility(View.GONE);
			holder.viewcounticon2.setVisibility(View.GONE);
			holder.userheadImageView2.setTag(null);
			holder.userheadImageView2.setImageDrawable(null);
			holder.titleTextView2.setText("");
			holder.tagTextView2.setText("");
			holder.durationTextView2.setText("");
			holder.viewcountTextView2.setText("");
			holder.linearLayout2.setOnClickListener(null);
		}

		return convertView;
	}

	/**
	 * The tag written before loading must still equal the path when the callback runs; otherwise
	 * the view was rebound and the image is discarded. Null or bitmap-less results are ignored.
	 */
	private void setDownloadImage(final String path,final ImageView imageView){
		
		//图片下载
		imageView.setTag(path);
		ImageLoader imageLoader = new ImageLoader(context);
		imageLoader.loadDrawable(path, new ImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(BitmapDrawable bd, String imageUrl) {
				if(bd==null||bd.getBitmap()==null||!path.equals(imageView.getTag())){
					return;
				}
				imageView.setImageDrawable(bd);
			}
		});
	}
	
	/**
	 * Uses the same tag check as setDownloadImage, then wraps the bitmap made circular by
	 * ImageTool.createCircleImage, sized to the bitmap's width, in a new BitmapDrawable.
	 */
	private void setCircleDownloadImage(final String path,final ImageView imageView){
		
		//图片下载
		imageView.setTag(path);
		ImageLoader imageLoader = new ImageLoader(context);
		imageLoader.loadDrawable(path, new ImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(BitmapDrawable bd, String imageUrl) {
				if(bd==null||bd.getBitmap()==null||!path.equals(imageView.getTag())){
					return;
				}
				bd = new BitmapDrawable(ImageTool.createCircleImage(bd.getBitmap(), bd.getBitmap().getWidth()));
				imageView.setImageDrawable(bd);
			}
		});
	}
	
	
	/**
	 * Holds the views of one row: fields ending in 1 belong to the left cell and fields ending in
	 * 2 to the right. The right cell's icons are kept here so they can be hidden for a missing
	 * second video.
	 */
	public static class ViewHolder{
		ImageView thumbnailImageView1;
		ImageView thumbnailImageView2;
		TextView titleTextView1;
		TextView tagTextView1;
		TextView durationTextView1;
		TextView viewcountTextView1;
		ImageView userheadImageView1;
		
		TextView titleTextView2;
		TextView tagTextView2;
		TextView durationTextView2;
		TextView viewcountTextView2;
		ImageView userheadImageView2;
		ImageView tagiconI2;
		ImageView viewcounticon2;
		
		
		LinearLayout linearLayout1;
		LinearLayout linearLayout2;
	}
}
