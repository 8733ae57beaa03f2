/*
 * Feeds a list view that shows video watch records two per row. getCount halves the record count,
 * rounding up, and getView maps row n to records 2n and 2n+1. Both records fill the left and right
 * cells of one recycled item layout. A record's isiShow flag decides whether the row shows its
 * date header. Thumbnails are fetched through ImageLoader, with a URL tag guarding late results,
 * and tapping a cell opens the video detail screen with that record's ids. The holder field is
 * shared state that each getView call reassigns.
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
import com.garbelor.json.response.VideoViewRecord;
import com.garbelor.utils.imageutil.ImageLoader;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

/**
 * 视频观看历史的adapter.
 */
public class VideoViewRecordListAdapter extends BaseAdapter{
    /**
     * 上下文对象.
     */
    Context context;

    /**
     * 数据源list.
     */
    List<VideoViewRecord> list;

    /**
     * 视图载入器.
     */
    LayoutInflater inflater;

    /**
     * holder对象.
     */
    ViewHolder holder = null;

    /**
     * 视图容器.
     */
    public static class ViewHolder {
        /** 缩略图1. */
        ImageView thumbnailImageView1;
        /** 缩略图2. */
        ImageView thumbnailImageView2;
        /** 日期TextView. */
        TextView dateTextView;
        /** 日期线条view. */
        View dateLineView;
        /** 第一列. */
        LinearLayout linearLayout1;
        /** 第二列. */
        LinearLayout linearLayout2;
    }

    /**
     * 构造方法.
     * 
     * @param context 上下文对象
     * @param list 数据源
     */
    public VideoViewRecordListAdapter(Context context, List<VideoViewRecord> list) {
        this.list = list;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Swaps in a new record list, which getCount and getView read on their next call; nothing here
     * calls notifyDataSetChanged.
     */
    public void setData(List<VideoViewRecord> list){
        this.list = list;
    }
    
    @Override
    public int getCount() {
        // 每行显示两个视频
        int count = list.size();
        // Each row holds two records, so the count is halved and rounded up: 4 records give 2
        // rows, 5 give 5/2 + 1 = 3 rows, and an empty list gives 0.
        if (count % 2 == 0) {
            count = count / 2;
        } else {
            count = count / 2 + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Indexes records, not rows; getView asks for position * 2 and position * 2 + 1, so row 1
        // reads records 2 and 3.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh layout has its six child views looked up once and stored in its tag; a recycled
        // one gets them back from the tag, so no findViewById runs on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.video_viewrecord_list_item, null);
            holder = new ViewHolder();

            holder.thumbnailImageView1 = (ImageView) convertView
                    .findViewById(R.id.video_thumbnail1);
            holder.thumbnailImageView2 = (ImageView) convertView
                    .findViewById(R.id.video_thumbnail2);
            holder.dateTextView = (TextView) convertView.findViewById(R.id.date_txt);
            holder.dateLineView = (View) convertView.findViewById(R.id.date_line);
            holder.linearLayout1 = (LinearLayout) convertView.findViewById(R.id.video_linearlayout1);
            holder.linearLayout2 = (LinearLayout) convertView.findViewById(R.id.video_linearlayout2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Because the row count rounds up, index position * 2 is in range on every row; with 5
        // records the last row, position 2, reads index 4.
        VideoViewRecord video1 = (VideoViewRecord) getItem(position * 2);
        // Both branches set visibility, since a recycled row may still carry the header state of
        // the record it showed before.
        if (video1.isiShow()) {
            holder.dateLineView.setVisibility(View.VISIBLE);
            holder.dateTextView.setText(video1.getInsertdate());
            holder.dateTextView.setVisibility(View.VISIBLE);
        } else {
            holder.dateLineView.setVisibility(View.GONE);
            holder.dateTextView.setVisibility(View.GONE);
        }
        if (video1.getThumbnail()!=null) {
            this.setDownloadImage(video1.getThumbnail(), holder.thumbnailImageView1);
        }
        // The click handler reads the record back from the clicked layout's tag, so a recycled
        // layout opens the record it now shows.
        holder.linearLayout1.setTag(video1);
        holder.linearLayout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VideoViewRecord video = (VideoViewRecord) v.getTag();

                // Builds an intent that hosts VideoDetailFragment in BaseActivity, then passes
                // vid, videoid and player as extras for the detail screen.
                Intent i = FragmentHelper.getFragmentIntent(context, "VideoDetailFragment",
                        VideoDetailFragment.class.getName(), null, 0, 0, BaseActivity.class);
                i.putExtra("vid", video.getVid());
                i.putExtra("videoid", video.getVideoid());
                i.putExtra("player", video.getPlayer());
                context.startActivity(i);
            }
        });
        // The right cell exists only when index position * 2 + 1 is in range: with 5 records, row
        // 2 would need index 5, so the second thumbnail is hidden instead.
        if (position * 2 + 1 < list.size()) {
            VideoViewRecord video2;
            video2 = (VideoViewRecord) getItem(position * 2 + 1);
            if (video2 != null) {
                if (video2.getThumbnail() != null) {
                    this.setDownloadImage(video2.getThumbnail(), holder.thumbnailImageView2);
                    // Made visible again because this view may have been hidden while it served an
                    // earlier last row that had no partner.
                    holder.thumbnailImageView2.setVisibility(View.VISIBLE);
                }
                holder.linearLayout2.setTag(video2);
                holder.linearLayout2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        VideoViewRecord video = (VideoViewRecord) v.getTag();

                        Intent i = FragmentHelper.getFragmentIntent(context, "VideoDetailFragment",
                                VideoDetailFragment.class.getName(), null, 0, 0,
                                BaseActivity.class);
                        i.putExtra("vid", video.getVid());
                        i.putExtra("videoid", video.getVideoid());
                        i.putExtra("player", video.getPlayer());
                        context.startActivity(i);
                    }
                });
            }else{
                holder.thumbnailImageView2.setVisibility(View.GONE);    
            }
        }else{
        	holder.thumbnailImageView2.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 异步加载图片
     * 
     * @param imageUrl url
     * @param imageView imageview
     */
    private void setDownloadImage(String imageUrl, final ImageView imageView) {

        ImageLoader imageLoader = new ImageLoader(context);
        // A new loader is created per call; the URL stored as the view's tag marks which image
        // this view currently wants.
        imageView.setTag(imageUrl);

        imageLoader.loadDrawable(imageUrl, new ImageLoader.ImageCallback() {

            @Override
            public void imageLoaded(BitmapDrawable imageDrawable, String imageUrl) {
                // A result is applied only if the drawable and its bitmap are non-null and the
                // view's tag still equals the loaded URL; if the view was retagged with another
                // URL in the meantime, the stale image is dropped.
                if (imageDrawable != null && imageView.getTag() != null
                        && imageView.getTag().equals(imageUrl)) {
                    if (imageDrawable.getBitmap() != null) {
                        imageView.setImageDrawable(imageDrawable);
                    }
                }
            }
        });
    }

    /**
     * 异步加载圆形图片
     * 
     * @param imageUrl url
     * @param imageView imageview
     */
    private void setCircleDownloadImage(String imageUrl, final ImageView imageView) {
        // Uses the same loading path as setDownloadImage, but crops the bitmap to a circle with
        // ImageTool.createCircleImage, using the bitmap's width as the size. The result is set
        // whenever the drawable and its bitmap are non-null, with no URL tag involved.
        ImageLoader imageLoader = new ImageLoader(context);

        imageLoader.loadDrawable(imageUrl, new ImageLoader.ImageCallback() {

            @Override
            public void imageLoaded(BitmapDrawable imageDrawable, String imageUrl) {
                if (imageDrawable != null) {
                    if (imageDrawable.getBitmap() != null) {
                        imageView.setImageDrawable(new BitmapDrawable(
                                ImageTool.createCircleImage(imageDrawable.getBitmap(), imageDrawable
                                        .getBitmap().getWidth())));
                    }
                }
            }
        });
    }
}
