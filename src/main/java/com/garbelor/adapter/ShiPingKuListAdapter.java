/*
 * Backs a list view in which each row shows two videos side by side, built from a flat list of
 * Video objects. getCount reports the number of rows, while getItem indexes the flat video list,
 * so getView maps row p to videos 2p and 2p+1 and hides the right slot when there is no second
 * video. Each slot gets an asynchronously loaded thumbnail, a shortened play count, its tags, a
 * minutes-and-seconds duration and a click handler that opens PlayerActivity with the video's
 * identifiers. The holder field is shared by all rows and is reassigned on every getView call.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.PlayerActivity;
import com.garbelor.json.response.Video;
import com.garbelor.utils.imageutil.ImageLoader;
import com.garbelor.utils.imageutil.ImageLoader.ImageCallback;
import com.garbelor.utils.imageutil.ImageTool;

import java.text.DecimalFormat;
import java.util.List;

public class ShiPingKuListAdapter extends BaseAdapter {
	List<Video> list;
	Context context;
	LayoutInflater inflater;
	/**
	 * Reassigned on each getView call to the holder of the row being bound, so its value only
	 * means something during that call.
	 */
	ViewHolder holder = null;

	public ShiPingKuListAdapter(Context context, List<Video> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only swaps the reference; the adapter's notifyDataSetChanged must still be called for the
	 * list view to rebuild its rows.
	 */
	public void setData(List<Video> list) {
		this.list = list;
	}

	public static class ViewHolder {
		ImageView shipingku_thumbnail1;// 第1个的封面
		TextView shipingku_title1;// 第1个的标题
		TextView shipingku_duration1;// 第1个的时长
		TextView shipingku_textview1;// 第1个的标签
		TextView shipingku_count_textview1;// 第1个的播放次数
		ImageView shipingku_thumbnail2;// 第2个的封面
		TextView shipingku_title2;// 第2个的标题
		TextView shipingku_duration2;// 第2个的时长
		TextView shipingku_textview2;// 第2个的标签
		TextView shipingku_count_textview2;// 第2个的播放次数
		LinearLayout linearLayout1;// 第1个的整体布局
		LinearLayout linearLayout2;// 第2个的整体布局
	}

	// 每行显示两个视频
	@Override
	public int getCount() {
		// Rounds half the list size up. For 5 videos, 5 % 2 = 1, so 5 / 2 + 1 = 3 rows, and the
		// last row holds one video. For 4 videos there are 2 rows, and an empty list gives 0.
		int i = list.size();
		int j = i % 2;
		if (j == 0) {
			i = i / 2;
		} else {
			i = i / 2 + 1;
		}
		return i;
	}

	@Override
	public Object getItem(int position) {
		// Position here is a video index in the flat list, not a row index; getView passes 2 * row
		// and 2 * row + 1.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row inflates the layout and looks up its child views; a recycled row reuses
		// the ViewHolder stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shipinku_items_fragment,
					null);
			holder = new ViewHolder();
			holder.shipingku_thumbnail1 = (ImageView) convertView
					.findViewById(R.id.shipingku_thumbnail1);
			holder.shipingku_title1 = (TextView) convertView
					.findViewById(R.id.shipingku_title1);
			holder.shipingku_duration1 = (TextView) convertView
					.findViewById(R.id.shipingku_duration1);
			holder.shipingku_textview1 = (TextView) convertView
					.findViewById(R.id.shipingku_textview1);
			holder.shipingku_count_textview1 = (TextView) convertView
					.findViewById(R.id.shipingku_count_textview1);
			holder.shipingku_thumbnail2 = (ImageView) convertView
					.findViewById(R.id.shipingku_thumbnail2);
			holder.shipingku_title2 = (TextView) convertView
					.findViewById(R.id.shipingku_title2);
			holder.shipingku_duration2 = (TextView) convertView
					.findViewById(R.id.shipingku_duration2);
			holder.shipingku_textview2 = (TextView) convertView
					.findViewById(R.id.shipingku_textview2);
			holder.shipingku_count_textview2 = (TextView) convertView
					.findViewById(R.id.shipingku_count_textview2);
			holder.shipingku_count_textview2 = (TextView) convertView
					.findViewById(R.id.shipingku_count_textview2);
			holder.linearLayout1 = (LinearLayout) convertView
					.findViewById(R.id.shipingku_linearlayout1);
			holder.linearLayout2 = (LinearLayout) convertView
					.findViewById(R.id.shipingku_linearlayout2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The left slot always has a video: the highest row below getCount maps to 2 * row, which
		// is at most the last list index.
		Video video1 = (Video) getItem(position * 2);
		if (video1.getThumbnail() != null) {// 图片的实现方式
			setDownloadImage(video1.getThumbnail(), holder.shipingku_thumbnail1);
		}
		holder.shipingku_title1.setText(video1.getTitle());
		// #.0 keeps one decimal for counts in units of ten thousand, and #.000 keeps three for
		// units of a hundred million.
		DecimalFormat df1 = new DecimalFormat("#.0");// 格式化小数
		DecimalFormat df3 = new DecimalFormat("#.000");// 格式化小数
		try {
			long a = Long.parseLong(video1.getView_count());
			// A count from 10000 up to below 100000000 is shown in units of ten thousand: 123456 /
			// 10000 = 12.3456, formatted as 12.3 with 万次. From 100000000 up it is shown in units
			// of a hundred million: 250000000 gives 2.500 with 亿次. Smaller counts keep their raw
			// text with 次.
			if (a >= 10000 && a < 100000000) {
				double b = a / (double) 10000;
				holder.shipingku_count_textview1.setText(df1.format(b) + "万次");
			} else if (a >= 100000000) {
				double b = a / (double) 100000000;
				holder.shipingku_count_textview1.setText(df3.format(b) + "亿次");
			} else {
				holder.shipingku_count_textview1.setText(video1.getView_count()
						+ "次");
			}
		} catch (Exception e) {
			// If the count cannot be parsed as a whole number, its raw text plus 次 is shown
			// instead.
			holder.shipingku_count_textview1
					.setText(video1.getView_count() + "次");
		}
		String str = "";
		str = video1.getTag();
		// Comma-separated tags are rejoined with a middle dot, so a,b becomes a· b. A null tag is
		// passed to setText as it is.
		if (str != null) {
			str = str.replaceAll(",", "· ");
		}
		holder.shipingku_textview1.setText(str);// 标签
		String time = "";
		try {
			// The duration is in seconds, possibly fractional, and is truncated before being
			// split. For example, 125.7 becomes 125, shown as 2'5''. Seconds are not zero-padded,
			// and a parse failure leaves the text empty.
			int a = (int) Double.parseDouble(video1.getDuration());
			int b = a / 60;
			int c = a % 60;
			time = b + "'" + c + "''";
		} catch (Exception e) {
		}
		holder.shipingku_duration1.setText(time);// 时长
		// The video is stored in the slot's tag, so the click handler reads whichever video the
		// recycled row holds now, not the one bound first.
		holder.linearLayout1.setTag(video1);
		holder.linearLayout1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Video video = (Video) v.getTag();
				Intent intent = new Intent(context, PlayerActivity.class);
				intent.putExtra("vid", video.getVid());
				intent.putExtra("videoid", video.getVideoid());
				intent.putExtra("player", video.getPlayer());
				context.startActivity(intent);
			}
		});
		// The right slot is filled only when a video exists at 2 * row + 1; with 5 videos, row 2
		// has none.
		if (position * 2 + 1 < list.size()) {
			Video video2 = (Video) getItem(position * 2 + 1);
			if (video2.getThumbnail() != null) {
				setDownloadImage(video2.getThumbnail(),
						holder.shipingku_thumbnail2);
				// Visibility is set back here because a recycled row may have had this slot hidden
				// by the else branch below.
				holder.shipingku_thumbnail2.setVisibility(View.VISIBLE);
			}
			holder.shipingku_title2.setText(video2.getTitle());
			holder.linearLayout2.setVisibility(View.VISIBLE);
			try {
				long a = Long.parseLong(video2.getView_count());
				if (a >= 10000 && a < 100000000) {
					double b = a / (double) 10000;
					holder.shipingku_count_textview2.setText(df1.format(b)
							+ "万次");
				} else if (a >= 100000000) {
					double b = a / (double) 100000000;
					holder.shipingku_count_textview2.setText(df3.format(b)
							+ "亿次");
				} else {
					holder.shipingku_count_textview2
							.setText(video2.getView_count() + "次");
				}
			} catch (Exception e) {
				holder.shipingku_count_textview2.setText(video2.getView_count()
						+ "次");
			}

			String str2 = "";
			str2 = video2.getTag();
			if (str2 != null) {
				str2 = str2.replaceAll(",", "· ");
			}
			holder.shipingku_textview2.setText(str2);// 标签

			String time2 = "";
			try {
				int a = (int) Double.parseDouble(video2.getDuration());
				int b = a / 60;
				int c = a % 60;
				time2 = b + "'" + c + "''";
			} catch (Exception e) {
			}
			holder.shipingku_duration2.setText(time2);// 时长
			holder.linearLayout2.setTag(video2);
			holder.linearLayout2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Video video = (Video) v.getTag();
					Intent intent = new Intent(context, PlayerActivity.class);
					intent.putExtra("vid", video.getVid());
					intent.putExtra("videoid", video.getVideoid());
					intent.putExtra("player", video.getPlayer());
					context.startActivity(intent);
				}
			});
		} else {
			// The slot layout is made INVISIBLE rather than GONE so it still takes up its space in
			// the row; only the thumbnail is removed from layout.
			holder.shipingku_thumbnail2.setVisibility(View.GONE);
			holder.linearLayout2.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Tags the ImageView with the URL before loading. If the view is recycled and tagged with
	 * another URL before the image arrives, the equals check in the callback drops the outdated
	 * image.
	 */
	private void setDownloadImage(final String url, final ImageView imageView) {
		imageView.setTag(url);
		ImageLoader asyn = new ImageLoader(context);
		asyn.loadDrawable(url, new ImageCallback() {

			@SuppressWarnings("deprecation")
			@Override
			public void imageLoaded(BitmapDrawable imageDrawable, String imageUrl) {

				if (imageDrawable != null && imageDrawable.getBitmap() != null
						&& url.equals(imageView.getTag())) {
					imageView.setImageDrawable(imageDrawable);
				}
			}
		});
	}

	/**
	 * Loads an image the same way but crops it with ImageTool.createCircleImage, using the bitmap
	 * width as the size. No tag is set, so a late result is applied whatever the view now shows.
	 */
	private void setCircleDownloadImage(String url, final ImageView imageView) {
		ImageLoader asyn = new ImageLoader(context);
		asyn.loadDrawable(url, new ImageCallback() {

			@SuppressWarnings("deprecation")
			@Override
			public void imageLoaded(BitmapDrawable imageDrawable, String imageUrl) {

				if (imageDrawable != null && imageDrawable.getBitmap() != null) {
					Bitmap bitmap0 = imageDrawable.getBitmap();
					int width = bitmap0.getWidth();
					BitmapDrawable bd = new BitmapDrawable(
							ImageTool.createCircleImage(imageDrawable.getBitmap(),
									width));
					imageView.setImageDrawable(bd);
				}
			}
		});
	}

}
