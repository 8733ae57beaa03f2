/*
 * Binds a list of post results to list rows, choosing one of two layouts inside each row by the
 * post's media: a text layout, or a media layout used for both video and image posts. getView
 * reuses recycled row views through a ViewHolder kept in the view's tag, resets all twelve
 * hot-user avatar slots, fills the chosen layout, then attaches a Click listener for the row's
 * position. Clicking either layout opens a post-detail screen for that row's pid. The row list is
 * shared by getView and Click, so a list swapped in with setData is also what later clicks read.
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

public class ResponseAdapter extends BaseAdapter {
	/**
	 * Backing rows; it must not be null, since getCount and getItem call into it directly, and
	 * Click reads it again at click time rather than capturing the item.
	 */
	List<MyResponsePostResult0> list;
	LayoutInflater inflater;
	Context context;

	/**
	 * Kept as a field rather than a local, but every getView call assigns it before use, so it
	 * only ever refers to the row being bound at that moment.
	 */
	ViewHolder holder = null;

	public ResponseAdapter(Context context, List<MyResponsePostResult0> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only swaps the reference; the list view keeps showing the old rows until the caller also
	 * calls notifyDataSetChanged.
	 */
	public void setData(List<MyResponsePostResult0> list) {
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
		// The position doubles as the id, so ids are not stable when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated and its child views looked up once; recycled rows skip this and
		// take the cached holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.group_response_fragment_items, null);
			holder = new ViewHolder();
			holder.group_response_head = (ImageView) convertView
					.findViewById(R.id.group_response_head);
			holder.group_response_iv1 = (ImageView) convertView
					.findViewById(R.id.group_response_iv1);
			holder.group_response_iv2 = (ImageView) convertView
					.findViewById(R.id.group_response_iv2);
			holder.group_response_iv3 = (ImageView) convertView
					.findViewById(R.id.group_response_iv3);
			holder.group_response_iv4 = (ImageView) convertView
					.findViewById(R.id.group_response_iv4);
			holder.group_response_iv5 = (ImageView) convertView
					.findViewById(R.id.group_response_iv5);
			holder.group_response_iv6 = (ImageView) convertView
					.findViewById(R.id.group_response_iv6);
			holder.group_response_name1 = (TextView) convertView
					.findViewById(R.id.group_response_name1);
			holder.group_response_time1 = (TextView) convertView
					.findViewById(R.id.group_response_time1);
			holder.group_response_title1 = (TextView) convertView
					.findViewById(R.id.group_response_title1);
			holder.group_response_content1 = (TextView) convertView
					.findViewById(R.id.group_response_content1);
			holder.group_response_count1 = (TextView) convertView
					.findViewById(R.id.group_response_count1);
			holder.group_response_layou1 = (LinearLayout) convertView
					.findViewById(R.id.group_response_layou1);
			holder.group_response_layou2 = (LinearLayout) convertView
					.findViewById(R.id.group_response_layou2);
			holder.group_response_video_iv = (ImageView) convertView
					.findViewById(R.id.group_response_video_iv);
			holder.group_response_head2 = (ImageView) convertView
					.findViewById(R.id.group_response_head2);
			holder.group_response_name2 = (TextView) convertView
					.findViewById(R.id.group_response_name2);
			holder.group_response_time2 = (TextView) convertView
					.findViewById(R.id.group_response_time2);
			holder.group_resuponse_video_title = (TextView) convertView
					.findViewById(R.id.group_resuponse_video_title);
			holder.group_resuponse_video_content = (TextView) convertView
					.findViewById(R.id.group_resuponse_video_content);
			holder.group_response_count2 = (TextView) convertView
					.findViewById(R.id.group_response_count2);
			holder.group_response_iv21 = (ImageView) convertView
					.findViewById(R.id.group_response_iv21);
			holder.group_response_iv22 = (ImageView) convertView
					.findViewById(R.id.group_response_iv22);
			holder.group_response_iv23 = (ImageView) convertView
					.findViewById(R.id.group_response_iv23);
			holder.group_response_iv24 = (ImageView) convertView
					.findViewById(R.id.group_response_iv24);
			holder.group_response_iv25 = (ImageView) convertView
					.findViewById(R.id.group_response_iv25);
			holder.group_response_iv26 = (ImageView) convertView
					.findViewById(R.id.group_response_iv26);
			holder.group_image_tag = (ImageView) convertView
					.findViewById(R.id.group_image_tag);

			// Storing the holder in the tag is what lets the else branch below recover it without
			// another findViewById pass.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyResponsePostResult0 mParam = (MyResponsePostResult0) getItem(position);
		// A recycled row may still show avatars from the post it displayed before, so all slots
		// start hidden and only this post's users turn theirs back on.
		hideHotUserSlots(holder);
		
			UserBasicInfo user;
			// Up to six of these users get an avatar slot. Users after the sixth are ignored, and
			// a user with a null head image leaves its slot hidden.
			List<UserBasicInfo> hotUser = mParam.getHotuser();
			// Both are compared with equals below, so they must be non-null strings for every
			// item.
			String videoid = mParam.getVideoid();
			String imgurl = mParam.getImgurl();
			// Missing media comes as the text "null": neither video nor image means a text post
			if (videoid.equals("null") && imgurl.equals("null")) {
				// Both layouts get an explicit visibility in every branch because a recycled row
				// may last have shown the other layout.
				holder.group_response_layou2.setVisibility(View.GONE);
				holder.group_response_layou1.setVisibility(View.VISIBLE);

				// With a null head URL the view keeps whatever image it already had, which on a
				// recycled row is the previous post's avatar.
				if (mParam.getHeadimgurl() != null) {
					ImageTool.setCircleDownloadImage(context,
							mParam.getHeadimgurl(), holder.group_response_head);
				}
				holder.group_response_name1
						.setText(mParam.getNickname());
				holder.group_response_time1
						.setText(mParam.getInsertdate());
				holder.group_response_title1.setText(mParam.getTitle());
				holder.group_response_content1.setText(mParam
						.getDescription());
				holder.group_response_count1.setText(mParam.getComment_count());
				if (hotUser != null) {
					int length = hotUser.size();
					if (length > 0) {
						// Index i picks the slot: i 0 goes to iv1, i 5 to iv6. For example, with
						// users at indexes 0 and 2 having head images and index 1 having none, iv1
						// and iv3 show while iv2 stays hidden from the reset above.
						for (int i = 0; i < length; i++) {
							user = hotUser.get(i);
							if (i == 0) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv1);
									holder.group_response_iv1
											.setVisibility(View.VISIBLE);
								}
							}
							if (i == 1) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv2);
									holder.group_response_iv2
											.setVisibility(View.VISIBLE);
								}
							}
							if (i == 2) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv3);
									holder.group_response_iv3
											.setVisibility(View.VISIBLE);
								}
							}
							if (i == 3) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv4);
									holder.group_response_iv4
											.setVisibility(View.VISIBLE);
								}
							}
							if (i == 4) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv5);
									holder.group_response_iv5
											.setVisibility(View.VISIBLE);
								}
							}
							if (i == 5) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv6);
									holder.group_response_iv6
											.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				}
			}else if(imgurl.equals("null")){
				// Reached when imgurl is the text "null" but videoid is not: a video post, shown
				// in the media layout with its thumbnail.
				holder.group_response_layou1.setVisibility(View.GONE);
				holder.group_response_layou2.setVisibility(View.VISIBLE);

				// The thumbnail is loaded as a plain image, not cropped to a circle like the
				// avatars.
				if (mParam.getThumbnail() != null) {
					ImageTool.setDownloadImage(context,
							mParam.getThumbnail(),
							holder.group_response_video_iv);
				}
				if (mParam.getHeadimgurl() != null) {
					ImageTool.setCircleDownloadImage(context,
							mParam.getHeadimgurl(),
							holder.group_response_head2);
				}
				holder.group_response_name2
						.setText(mParam.getNickname());
				holder.group_response_time2
						.setText(mParam.getInsertdate());
				holder.group_resuponse_video_title.setText(mParam.getTitle());
				holder.group_resuponse_video_content.setText(mParam
						.getDescription());
				holder.group_response_count2.setText(mParam.getComment_count());
				// Same index-to-slot mapping as the text layout, but into the media layout's slots
				// iv21 to iv26.
				if (hotUser != null) {
					int length = hotUser.size();
					if (length > 0) {
						for (int i = 0; i < length; i++) {
							user = hotUser.get(i);
							if (i == 0) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv21);
									holder.group_response_iv21
											.setVisibility(View.VISIBLE);
								}
							}
							if (i == 1) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv22);
									holder.group_response_iv22
											.setVisibility(View.VISIBLE);
								}
							}
							if (i == 2) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv23);
									holder.group_response_iv23
											.setVisibility(View.VISIBLE);
								}
							}
							if (i == 3) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv24);
									holder.group_response_iv24
											.setVisibility(View.VISIBLE);
								}
							}
							if (i == 4) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv25);
									holder.group_response_iv25
											.setVisibility(View.VISIBLE);
								}
							}
							if (i == 5) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv26);
									holder.group_response_iv26
											.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				}
			}else {
				// Reached whenever imgurl holds a real value, whether or not videoid does, so an
				// item with both is shown as an image post.
				holder.group_response_layou1.setVisibility(View.GONE);
				holder.group_response_layou2.setVisibility(View.VISIBLE);
				// The tag view is hidden for image posts; this branch is the only place that
				// changes its visibility.
				holder.group_image_tag.setVisibility(View.GONE);
				if (mParam.getThumbnail() != null) {
					// The image URL goes into the same view the video branch uses for thumbnails;
					// the load happens only when the item also has a thumbnail.
					ImageTool.setDownloadImage(context, imgurl,
							holder.group_response_video_iv);
				}
				if (mParam.getHeadimgurl() != null) {
					ImageTool.setCircleDownloadImage(context,
							mParam.getHeadimgurl(),
							holder.group_response_head2);
				}
				holder.group_response_name2
						.setText(mParam.getNickname());
				holder.group_response_time2
						.setText(mParam.getInsertdate());
				holder.group_resuponse_video_title.setText(mParam.getTitle());
				holder.group_resuponse_video_content.setText(mParam
						.getDescription());
				holder.group_response_count2.setText(mParam.getComment_count());
				// Same six-slot mapping into iv21 to iv26 as the video branch.
				if (hotUser != null) {
					int length = hotUser.size();
					if (length > 0) {
						for (int i = 0; i < length; i++) {
							user = hotUser.get(i);
							if (i == 0) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv21);
									holder.group_response_iv21
											.setVisibility(View.VISIBLE);
								}
							}
							if (i == 1) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv22);
									holder.group_response_iv22
											.setVisibility(View.VISIBLE);
								}
							}
							if (i == 2) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv23);
									holder.group_response_iv23
											.setVisibility(View.VISIBLE);
								}
							}
							if (i == 3) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv24);
									holder.group_response_iv24
											.setVisibility(View.VISIBLE);
								}
							}
							if (i == 4) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv25);
									holder.group_response_iv25
											.setVisibility(View.VISIBLE);
								}
							}
							if (i == 5) {
								if (user.getHeadimgurl() != null) {
									ImageTool.setCircleDownloadImage(context,
											user.getHeadimgurl(),
											holder.group_response_iv26);
									holder.group_response_iv26
											.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				}
			}
		

		// New listeners are attached on every bind so a recycled row carries its current position,
		// not the one it had before; only the visible layout can actually be tapped.
		holder.group_response_layou1.setOnClickListener(new Click(position));
		holder.group_response_layou2.setOnClickListener(new Click(position));

		return convertView;
	}

	/**
	 * Sets all twelve avatar slots, from both layouts, to GONE so the binding code only has to
	 * turn on the slots it fills.
	 */
	private static void hideHotUserSlots(ViewHolder h) {
		ImageView[] slots = { h.group_response_iv1, h.group_response_iv2,
				h.group_response_iv3, h.group_response_iv4, h.group_response_iv5,
				h.group_response_iv6, h.group_response_iv21, h.group_response_iv22,
				h.group_response_iv23, h.group_response_iv24,
				h.group_response_iv25, h.group_response_iv26 };
		for (ImageView slot : slots) {
			slot.setVisibility(View.GONE);
		}
	}

	/**
	 * Holds the row position captured at bind time; the same class serves both layouts of a row.
	 */
	public class Click implements View.OnClickListener {
		private int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			// Dispatches on the clicked view's id; both handled ids do the same thing, and any
			// other id does nothing.
			switch (arg0.getId()) {
			case R.id.group_response_layou1: {
				// The item is fetched at click time, so if setData replaced the list after
				// binding, the position indexes into the new list.
				MyResponsePostResult0 myParam = list.get(position);
				// Builds an intent that hosts PostsDetailFragment inside BaseActivity, using the
				// helper's argument order with no extra bundle and zero for both numeric
				// arguments.
				Intent intent = FragmentHelper.getFragmentIntent(context,
						"PostsDetailFragment",
						PostsDetailFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				// The detail screen learns which post to show only from this pid extra.
				intent.putExtra("pid", myParam.getPid());
				context.startActivity(intent);
			}
				break;
			case R.id.group_response_layou2: {
				MyResponsePostResult0 myParam = list.get(position);
				Intent intent = FragmentHelper.getFragmentIntent(context,
						"PostsDetailFragment",
						PostsDetailFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				intent.putExtra("pid", myParam.getPid());
				context.startActivity(intent);
			}
				break;
			}
		}

	}

	/**
	 * Views with suffix 1 belong to the text layout; views with suffix 2 or in the 21 to 26 range,
	 * plus the video views, belong to the media layout.
	 */
	public static class ViewHolder {
		ImageView group_response_head,group_image_tag;
		ImageView group_response_iv1, group_response_iv2, group_response_iv3,
				group_response_iv4, group_response_iv5, group_response_iv6,
				group_response_iv21, group_response_iv22, group_response_iv23,
				group_response_iv24, group_response_iv25, group_response_iv26;
		TextView group_response_name1, group_response_time1,
				group_response_title1;
		TextView group_response_content1, group_response_count1;
		LinearLayout group_response_layou1, group_response_layou2;
		ImageView group_response_video_iv, group_response_head2;
		TextView group_response_name2, group_response_time2,
				group_resuponse_video_title;
		TextView group_resuponse_video_content, group_response_count2;
	}
}
