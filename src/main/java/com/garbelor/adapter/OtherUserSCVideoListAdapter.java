/*
 * Shows another user's videos as a grid two cells wide. Each list row holds two consecutive items:
 * row p shows item 2p on the left and item 2p+1 on the right, and getCount returns the number of
 * such pairs. When the item count is odd, the right cell of the last row is hidden and its click
 * listener removed. Tapping either cell opens VideoDetailFragment in BaseActivity with that item's
 * "vid".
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
import com.garbelor.android.fragment.VideoDetailFragment;
import com.garbelor.json.response.OtherUserInfo;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

public class OtherUserSCVideoListAdapter extends BaseAdapter{
List<OtherUserInfo>list;
Context context;
LayoutInflater inflater;
	public OtherUserSCVideoListAdapter(Context context,List<OtherUserInfo> list){
		this.list=list;
		this.context=context;
		inflater=(LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );  
	}
	public void setData(List<OtherUserInfo> list){
		this.list=list;
	}	
	@Override
	public int getCount() {
		// Counts rows as the item count divided by two, rounded up. For example, 5 items give
		// 5%2=1, so 5/2+1=3 rows; 4 items give 2 rows; an empty list gives 0 rows.
		int size=list.size();
		int i=size%2;
		if(i==0){
			size=size/2;
		}else{
			size=(size/2)+1;
		}
		return size;
	}
	/**
	 * Indexes the flat list with the row position directly, not with the pair index 2p that
	 * getView uses.
	 */
	public Object getItem(int position) {
		return list.get(position);
	}
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Row views are reused through the ViewHolder tag, so the right cell's visibility and listener
	 * are set in both the present and absent cases.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.other_user_found_video_fragment_items, null);
			holder=new ViewHolder();
			holder.other_thumbnail1=(ImageView) convertView.findViewById(R.id.other_thumbnail1);
			holder.other_play_iv1=(ImageView) convertView.findViewById(R.id.other_play_iv1);
			holder.other_title1=(TextView) convertView.findViewById(R.id.other_title1);
			holder.other_duration1=(TextView) convertView.findViewById(R.id.other_duration1);
			holder.other_tags_textview1=(TextView) convertView.findViewById(R.id.other_tags_textview1);
			holder.other_count_textview1=(TextView) convertView.findViewById(R.id.other_count_textview1);
			
			holder.other_thumbnail2=(ImageView) convertView.findViewById(R.id.other_thumbnail2);
			holder.other_play_iv2=(ImageView) convertView.findViewById(R.id.other_play_iv2);
			holder.other_title2=(TextView) convertView.findViewById(R.id.other_title2);
			holder.other_duration2=(TextView) convertView.findViewById(R.id.other_duration2);
			holder.other_tags_textview2=(TextView) convertView.findViewById(R.id.other_tags_textview2);
			holder.other_count_textview2=(TextView) convertView.findViewById(R.id.other_count_textview2);
			
			holder.other_tag_icon2=(ImageView) convertView.findViewById(R.id.other_tag_icon2);
			holder.other_count_icon2=(ImageView) convertView.findViewById(R.id.other_count_icon2);
			holder.other_linearlayout1=(LinearLayout) convertView.findViewById(R.id.other_linearlayout1);
			holder.other_linearlayout2=(LinearLayout) convertView.findViewById(R.id.other_linearlayout2);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// The left cell always exists for a counted row; for example, row 2 uses items 4 and 5.
		final OtherUserInfo info=list.get(position*2);
		String url=null;
		url=info.getThumbnail();
		// The thumbnail is loaded and the play icon shown only when the item has a thumbnail URL.
		if(url!=null){
			ImageTool.setDownloadImage(context,url,holder.other_thumbnail1);
			holder.other_play_iv1.setVisibility(View.VISIBLE);
		}
		String tags=info.getTag();
		if(tags!=null){
			// Comma-separated tags are joined with a middle dot, so "a,b" becomes "a· b"; a null
			// tag leaves the text empty.
			tags=tags.replaceAll(",", "· ");
		}
		holder.other_tags_textview1.setText(tags);
		holder.other_title1.setText(info.getTitle());
		holder.other_linearlayout1.setTag(info);
		// The listener captures the final info of this bind, so a recycled row gets a new listener
		// for its new item.
		holder.other_linearlayout1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 Intent i = FragmentHelper.getFragmentIntent(context, "VideoDetailFragment", VideoDetailFragment.class.getName(), null, 0, 0,BaseActivity.class);  
				 i.putExtra("vid", info.getVid());
			     context.startActivity(i); 
				
			}
		});
		// The right cell exists only when index 2p+1 is in range. With 5 items, row 2 checks 5<5,
		// which is false, so the right cell is hidden.
		if(position*2+1<list.size()){
			final OtherUserInfo info2=list.get(position*2+1);
			String url2=null;
			url2=info2.getThumbnail();
			if(url2!=null){
				ImageTool.setDownloadImage(context,url2,holder.other_thumbnail2);
				// Visibility is restored here because a row bound earlier as the odd last row may
				// have hidden this thumbnail.
				holder.other_thumbnail2.setVisibility(View.VISIBLE);
				holder.other_play_iv2.setVisibility(View.VISIBLE);
			}
			holder.other_tag_icon2.setVisibility(View.VISIBLE);
			holder.other_count_icon2.setVisibility(View.VISIBLE);
			holder.other_title2.setText(info2.getTitle());
			String tags2=info2.getTag();
			if(tags2!=null){
				tags2=tags2.replaceAll(",", "· ");
			}
			holder.other_tags_textview2.setText(tags2);
			holder.other_linearlayout2.setTag(info2);
			holder.other_linearlayout2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 Intent i = FragmentHelper.getFragmentIntent(context, "VideoDetailFragment", VideoDetailFragment.class.getName(), null, 0, 0,BaseActivity.class);  
					 i.putExtra("vid", info2.getVid());
				     context.startActivity(i); 
				}
			});
		}else{
			// Hides and clears the right cell and drops its tag and listener, so a recycled row
			// shows nothing there and does not respond to taps.
			holder.other_thumbnail2.setVisibility(View.GONE);
			holder.other_play_iv2.setVisibility(View.GONE);
			holder.other_tag_icon2.setVisibility(View.GONE);
			holder.other_count_icon2.setVisibility(View.GONE);
			holder.other_title2.setText(null);
			holder.other_tags_textview2.setText(null);
			holder.other_linearlayout2.setTag(null);
			holder.other_linearlayout2.setOnClickListener(null);
		}
		
		return convertView;
	}
	/**
	 * Holds the views of both cells, the suffix 1 for the left cell and 2 for the right, so
	 * findViewById runs only when a row is first inflated.
	 */
	public static class ViewHolder{
		 ImageView other_thumbnail1;
		 ImageView other_play_iv1;
		 TextView other_title1;
		 TextView other_duration1;
		 TextView other_tags_textview1;
		 TextView other_count_textview1;
		 LinearLayout other_linearlayout1;
		 
		 ImageView other_thumbnail2;
		 ImageView other_play_iv2;
		 TextView other_title2;
		 TextView other_duration2;
		 TextView other_tags_textview2;
		 TextView other_count_textview2;
		 LinearLayout other_linearlayout2;
		 ImageView other_tag_icon2;
		 ImageView other_count_icon2;
		 ImageView userheadImageView2;
	}
}
