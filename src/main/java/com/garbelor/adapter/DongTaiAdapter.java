/*
 * Turns a list of feed entries into rows for an AdapterView, drawing each row from one shared
 * layout that holds eight alternative sections and showing only the section that fits the entry's
 * type string. getView inflates the row once, caches its child views in a ViewHolder tag, then
 * hides every section and fills in the one that type "1" to "5" selects. Each tappable view gets a
 * Click bound to the row position, and Click opens article detail, video detail, topic or user
 * profile screens. The list, context and current user id are shared between rendering and click
 * handling.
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
import com.garbelor.android.Activity.TopicAnim1Activity;
import com.garbelor.android.fragment.ArticleDetailFragment;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.OtherUserFragment;
import com.garbelor.android.fragment.VideoDetailFragment;
import com.garbelor.json.response.ArticleDongTaiReault0;
import com.garbelor.json.response.MyDontTaiResult0;
import com.garbelor.json.response.SubuserDonttaiResult0;
import com.garbelor.json.response.TopicDongtaiReault0;
import com.garbelor.json.response.VideoDongTaiResult0;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

public class DongTaiAdapter extends BaseAdapter {

	/**
	 * Backing entries, indexed by row position both when rendering and when a Click fires; it must
	 * not be null because getCount calls size() on it.
	 */
	List<MyDontTaiResult0> list;
	/**
	 * Inflates the row layout; the first constructor gets it from the context, the second takes it
	 * from the caller.
	 */
	LayoutInflater inflater;
	/**
	 * Used to load images through ImageTool and to start every activity a click opens.
	 */
	Context context;

	/**
	 * Id of the user viewing the feed; type "4" rows compare it with the entry's and the followed
	 * user's ids to pick a section, so it must not be null.
	 */
	String userid;

	/**
	 * Gets the LayoutInflater from the context's system service rather than taking one from the
	 * caller.
	 */
	public DongTaiAdapter(Context context, List<MyDontTaiResult0> list,
			String userid) {
		this.list = list;
		this.context = context;
		this.userid = userid;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the AdapterView to
	 * redraw, and Click objects already bound will index into the new list.
	 */
	public void setData(List<MyDontTaiResult0> list) {
		this.list = list;
	}

	/**
	 * Same as the other constructor but uses the supplied inflater instead of looking one up.
	 */
	public DongTaiAdapter(List<MyDontTaiResult0> list,
			LayoutInflater inflater, Context context, String userid) {
		this.list = list;
		this.inflater = inflater;
		this.context = context;
		this.userid = userid;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Row position doubles as the id, so ids are not stable when the list is replaced or
	 * reordered.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Uses the view holder pattern: child lookups happen only on first inflation, and every call
	 * then resets visibility, binds one section and rebinds click listeners, because a recycled
	 * row still carries the state of whatever entry it last showed.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			// Inflated with a null parent, so the parent's layout params are not applied to the
			// root at this point.
			convertView = inflater.inflate(R.layout.dongtai_fragment_items,
					null);
			holder = new ViewHolder();

			holder.dongtai_layout1 = (LinearLayout) convertView
					.findViewById(R.id.dongtai_layout);
			holder.dongtai_layout2 = (LinearLayout) convertView
					.findViewById(R.id.dongtai_layout2);
			holder.dongtai_layout3 = (LinearLayout) convertView
					.findViewById(R.id.dongtai_layout3);
			holder.dongtai_layout4 = (LinearLayout) convertView
					.findViewById(R.id.dongtai_layout4);
			holder.dongtai_layout5 = (LinearLayout) convertView
					.findViewById(R.id.dongtai_layout5);
			holder.dongtai_layout6 = (LinearLayout) convertView
					.findViewById(R.id.dongtai_layout6);
			holder.dongtai_layout7 = (LinearLayout) convertView
					.findViewById(R.id.dongtai_layout7);
			// 布局8
			holder.dongtai_layout8 = (LinearLayout) convertView
					.findViewById(R.id.dongtai_layout8);

			holder.dongtai_article_image1 = (ImageView) convertView
					.findViewById(R.id.dongtai_article_image1);
			holder.dongtai_article_head1 = (ImageView) convertView
					.findViewById(R.id.dongtai_article_head1);
			holder.dongtai_article_time1 = (TextView) convertView
					.findViewById(R.id.dongtai_article_time1);
			holder.dongtai_article_title1 = (TextView) convertView
					.findViewById(R.id.dongtai_article_title1);
			holder.dongtai_article_name1 = (TextView) convertView
					.findViewById(R.id.dongtai_article_name1);

			holder.dongtai_article_head2 = (ImageView) convertView
					.findViewById(R.id.dongtai_article_head2);
			holder.dongtai_article_name2 = (TextView) convertView
					.findViewById(R.id.dongtai_article_name2);
			holder.dongtai_article_time2 = (TextView) convertView
					.findViewById(R.id.dongtai_article_time2);
			holder.dongtai_article_title2 = (TextView) convertView
					.findViewById(R.id.dongtai_article_title2);
			holder.dongtai_article_content2 = (TextView) convertView
					.findViewById(R.id.dongtai_article_content2);

			holder.dongtai_comment_head5 = (ImageView) convertView
					.findViewById(R.id.dongtai_comment_head5);
			holder.dongtai_comment_name5 = (TextView) convertView
					.findViewById(R.id.dongtai_comment_name5);
			holder.dongtai_comment_time5 = (TextView) convertView
					.findViewById(R.id.dongtai_comment_time5);
			holder.dongtai_comment_title5 = (TextView) convertView
					.findViewById(R.id.dongtai_comment_title5);
			holder.dongtai_comment_content5 = (TextView) convertView
					.findViewById(R.id.dongtai_comment_content5);

			holder.dongtai_my_head4 = (ImageView) convertView
					.findViewById(R.id.dongtai_my_head4);
			holder.dongtai_my_name4 = (TextView) convertView
					.findViewById(R.id.dongtai_my_name4);

			holder.guanzhu_user_head1 = (ImageView) convertView
					.findViewById(R.id.guanzhu_user_head1);
			holder.guanzhu_user_head2 = (ImageView) convertView
					.findViewById(R.id.guanzhu_user_head2);
			holder.guanzhu_user_head3 = (ImageView) convertView
					.findViewById(R.id.guanzhu_user_head3);

			holder.dongtai_list_time4 = (TextView) convertView
					.findViewById(R.id.dongtai_list_time4);

			holder.dongtai_video_head3 = (ImageView) convertView
					.findViewById(R.id.dongtai_video_head3);
			holder.dongtai_video_name3 = (TextView) convertView
					.findViewById(R.id.dongtai_video_name3);
			holder.dongtai_video_time3 = (TextView) convertView
					.findViewById(R.id.dongtai_video_time3);
			holder.dongtai_video_image3 = (ImageView) convertView
					.findViewById(R.id.dongtai_video_image3);

			holder.dongtai_list_time6 = (TextView) convertView
					.findViewById(R.id.dongtai_list_time6);
			holder.guanzhu_user_head6_1 = (ImageView) convertView
					.findViewById(R.id.guanzhu_user_head6_1);

			holder.dongtai_list_time7 = (TextView) convertView
					.findViewById(R.id.dongtai_list_time7);
			holder.guanzhu_user_head7_1 = (ImageView) convertView
					.findViewById(R.id.guanzhu_user_head7_1);
			// 添加布局8
			holder.dongtai_article_head8 = (ImageView) convertView
					.findViewById(R.id.dongtai_article_head8);
			holder.dongtai_article_name8 = (TextView) convertView
					.findViewById(R.id.dongtai_article_name8);
			holder.dongtai_article_time8 = (TextView) convertView
					.findViewById(R.id.dongtai_article_time8);
			holder.dongtai_article_image8 = (ImageView) convertView
					.findViewById(R.id.dongtai_article_image8);
			holder.dongtai_article_title8 = (TextView) convertView
					.findViewById(R.id.dongtai_article_title8);

			// Caching the holder on the view lets recycled rows skip all the findViewById calls
			// above.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The nested article, subuser, video and topic objects are read below; each type branch
		// uses only the one it needs, so for a given type the others may be absent without harm.
		MyDontTaiResult0 mParam = (MyDontTaiResult0) getItem(position);
		String type = mParam.getType();
		String headimgurl = mParam.getHeadimgurl();
		String nickname = mParam.getNickname();
		String insertdate = mParam.getInsertdate();

		ArticleDongTaiReault0 artilceParam = mParam.getArticle();
		SubuserDonttaiResult0 subuserParam = mParam.getSubuser();
		VideoDongTaiResult0 videoParam = mParam.getVideo();
		TopicDongtaiReault0 topicParam = mParam.getTopic();

		// All eight sections are hidden first so that a recycled row never shows the previous
		// entry's section next to the new one.
		holder.dongtai_layout1.setVisibility(View.GONE);
		holder.dongtai_layout2.setVisibility(View.GONE);
		holder.dongtai_layout3.setVisibility(View.GONE);
		holder.dongtai_layout4.setVisibility(View.GONE);
		holder.dongtai_layout5.setVisibility(View.GONE);
		holder.dongtai_layout6.setVisibility(View.GONE);
		holder.dongtai_layout7.setVisibility(View.GONE);
		holder.dongtai_layout8.setVisibility(View.GONE);

		// Type "1" is an article entry, shown with a picture in section 1 or as text with a short
		// body in section 2.
		if ("1".equals(type)) {
			String imgurl = artilceParam.getImgurl();

			// A missing image url and the literal string "null" both lead to the text-only section
			// 2; for example imgurl "null" shows section 2, while any other non-null value shows
			// section 1 with the downloaded picture.
			if (imgurl != null) {
				if ("null".equals(imgurl)) {// 判断用户上传图片没有
					holder.dongtai_layout2.setVisibility(View.VISIBLE);
					if (headimgurl != null) {
						ImageTool.setCircleDownloadImage(context, headimgurl,
								holder.dongtai_article_head2);
					}
					holder.dongtai_article_name2.setText(nickname);
					holder.dongtai_article_time2.setText(insertdate);
					holder.dongtai_article_title2.setText(artilceParam
							.getTitle());
					holder.dongtai_article_content2.setText(artilceParam
							.getShortbody());
				} else {
					holder.dongtai_layout1.setVisibility(View.VISIBLE);
					ImageTool.setDownloadImage(context, imgurl,
							holder.dongtai_article_image1);

					if (headimgurl != null) {
						ImageTool.setCircleDownloadImage(context, headimgurl,
								holder.dongtai_article_head1);
					}
					holder.dongtai_article_time1.setText(insertdate);
					holder.dongtai_article_title1.setText(artilceParam
							.getTitle());
					holder.dongtai_article_name1.setText(nickname);
				}
			} else {
				// Same filling as the literal "null" case above, for an image url that is absent.
				holder.dongtai_layout2.setVisibility(View.VISIBLE);
				if (headimgurl != null) {
					ImageTool.setCircleDownloadImage(context, headimgurl,
							holder.dongtai_article_head2);
				}
				holder.dongtai_article_name2.setText(nickname);
				holder.dongtai_article_time2.setText(insertdate);
				holder.dongtai_article_title2.setText(artilceParam.getTitle());
				holder.dongtai_article_content2.setText(artilceParam
						.getShortbody());
			}
		} else if ("2".equals(type)) {
			// Type "2" uses section 5 and takes its title and short body from the entry's article
			// object.
			holder.dongtai_layout5.setVisibility(View.VISIBLE);
			if (headimgurl != null) {
				ImageTool.setCircleDownloadImage(context, headimgurl,
						holder.dongtai_comment_head5);
			}
			holder.dongtai_comment_name5.setText(nickname);
			holder.dongtai_comment_time5.setText(insertdate);
			holder.dongtai_comment_title5.setText(artilceParam.getTitle());
			holder.dongtai_comment_content5.setText(artilceParam.getShortbody());

		} else if ("3".equals(type)) {
			// Type "3" uses section 8 with the poster's head and name plus the topic's title and
			// picture.
			holder.dongtai_layout8.setVisibility(View.VISIBLE);
			if (mParam.getHeadimgurl() != null) {
				ImageTool.setCircleDownloadImage(context,
						mParam.getHeadimgurl(), holder.dongtai_article_head8);
			}
			if (topicParam.getImgurl() != null) {
				ImageTool.setDownloadImage(context, topicParam.getImgurl(),
						holder.dongtai_article_image8);
			}
			holder.dongtai_article_name8.setText(mParam.getNickname());
			holder.dongtai_article_time8.setText(mParam.getInsertdate());
			holder.dongtai_article_title8.setText(topicParam.getTitle());
		} else if ("4".equals(type)) {
			// Type "4" is a follow relation between the entry's user and its subuser; which
			// section shows depends on which of the two is the viewing user.
			if (!userid.equals(mParam.getUserid())) {// 我关注用户或好友

				// 好友关系标识
				if (userid.equals(subuserParam.getUserid())) {
					// Section 6 is for another user who followed the viewing user; it shows the
					// entry author's head, not the subuser's.
					holder.dongtai_layout6.setVisibility(View.VISIBLE);
					holder.dongtai_list_time6.setText(insertdate);

					ImageTool.setCircleDownloadImage(context, headimgurl,
							holder.guanzhu_user_head6_1);
					holder.guanzhu_user_head6_1.setVisibility(View.VISIBLE);

				} else {
					// Section 4 is for another user who followed a third user; it shows the author
					// plus the followed user's head in one of the slots below.
					holder.dongtai_layout4.setVisibility(View.VISIBLE);
					if (headimgurl != null) {
						ImageTool.setCircleDownloadImage(context, headimgurl,
								holder.dongtai_my_head4);
					}
					holder.dongtai_my_name4.setText(nickname);
					holder.dongtai_list_time4.setText(insertdate);

					// The three slots are hidden first so that only the one chosen below stays
					// visible on a recycled row.
					holder.guanzhu_user_head1.setVisibility(View.GONE);
					holder.guanzhu_user_head2.setVisibility(View.GONE);
					holder.guanzhu_user_head3.setVisibility(View.GONE);
					// The slot comes from the row position: row 0 fills the first slot, and any
					// later row, for example row 5, fills the second.
					if (position == 0) {
						ImageTool
								.setCircleDownloadImage(context,
										subuserParam.getHeadimgurl(),
										holder.guanzhu_user_head1);
						holder.guanzhu_user_head1.setVisibility(View.VISIBLE);
					} else if (position > 0) {
						ImageTool
								.setCircleDownloadImage(context,
										subuserParam.getHeadimgurl(),
										holder.guanzhu_user_head2);
						holder.guanzhu_user_head2.setVisibility(View.VISIBLE);
					} else if (position > 1) {
						ImageTool
								.setCircleDownloadImage(context,
										subuserParam.getHeadimgurl(),
										holder.guanzhu_user_head3);
						holder.guanzhu_user_head3.setVisibility(View.VISIBLE);
					}
				}
			} else if (userid.equals(mParam.getUserid())) {// 判断关注是自己关注否
				// Section 7 is for the viewing user following someone else and shows that user's
				// head; when both ids equal the viewing user no section becomes visible and the
				// row is empty.
				if (!userid.equals(subuserParam.getUserid())) {
					holder.dongtai_layout7.setVisibility(View.VISIBLE);
					holder.dongtai_list_time7.setText(insertdate);
					if (subuserParam.getHeadimgurl() != null) {
						ImageTool.setCircleDownloadImage(context,
								subuserParam.getHeadimgurl(),
								holder.guanzhu_user_head7_1);
					}
				}
			}
		} else if ("5".equals(type)) {
			// Type "5" is a video entry in section 3, with the large thumbnail loaded only when
			// present; any type other than "1" to "5" leaves every section hidden.
			holder.dongtai_layout3.setVisibility(View.VISIBLE);
			if (headimgurl != null) {
				ImageTool.setCircleDownloadImage(context, headimgurl,
						holder.dongtai_video_head3);
			}
			holder.dongtai_video_name3.setText(nickname);
			holder.dongtai_video_time3.setText(insertdate);
			if (videoParam.getBigthumbnail() != null) {
				ImageTool.setDownloadImage(context,
						videoParam.getBigthumbnail(),
						holder.dongtai_video_image3);
			}

		}
		// Listeners are set again on each bind, because a recycled view would otherwise keep a
		// Click holding the position of its previous entry.
		holder.dongtai_article_head1.setOnClickListener(new Click(position));
		holder.dongtai_article_head2.setOnClickListener(new Click(position));
		holder.dongtai_video_head3.setOnClickListener(new Click(position));
		holder.dongtai_my_head4.setOnClickListener(new Click(position));
		holder.dongtai_comment_head5.setOnClickListener(new Click(position));
		holder.guanzhu_user_head1.setOnClickListener(new Click(position));
		holder.guanzhu_user_head2.setOnClickListener(new Click(position));
		holder.guanzhu_user_head3.setOnClickListener(new Click(position));
		holder.guanzhu_user_head7_1.setOnClickListener(new Click(position));
		holder.dongtai_article_head8.setOnClickListener(new Click(position));
		holder.guanzhu_user_head6_1.setOnClickListener(new Click(position));

		// Sections 4, 6 and 7 get no row listener here, so in those rows only the head images
		// react to taps.
		holder.dongtai_layout1.setOnClickListener(new Click(position));
		holder.dongtai_layout2.setOnClickListener(new Click(position));
		holder.dongtai_layout3.setOnClickListener(new Click(position));
		holder.dongtai_layout5.setOnClickListener(new Click(position));
		holder.dongtai_layout8.setOnClickListener(new Click(position));
		
		return convertView;
	}

	/**
	 * Click handler for one row that keeps only the position and looks up the entry again when
	 * tapped, then branches on the id of the view that was clicked.
	 */
	public class Click implements View.OnClickListener {
		int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The entry author's id is used for most head taps; the followed-user heads read the
			// subuser's id instead.
			MyDontTaiResult0 mParam = (MyDontTaiResult0) list.get(position);
			String uiserid = mParam.getUserid();
			SubuserDonttaiResult0 sParam = null;
			switch (v.getId()) {
			// Sections 1 and 2 both open article detail hosted in BaseActivity, passing the nested
			// article's id as "articleid".
			case R.id.dongtai_layout:
				Intent intent = FragmentHelper.getFragmentIntent(context,
						"ArticleDetailFragment",
						ArticleDetailFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				ArticleDongTaiReault0 articleParam = mParam.getArticle();
				String articleid = articleParam.getArticleid();
				intent.putExtra("articleid", articleid);
				context.startActivity(intent);
				break;
			case R.id.dongtai_article_head1:
				ClickHead(uiserid);
				break;
			case R.id.dongtai_layout2:
				Intent intent2 = FragmentHelper.getFragmentIntent(context,
						"ArticleDetailFragment",
						ArticleDetailFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				ArticleDongTaiReault0 articleParam2 = mParam.getArticle();
				String articleid2 = articleParam2.getArticleid();
				intent2.putExtra("articleid", articleid2);
				context.startActivity(intent2);
				break;
			case R.id.dongtai_article_head2:
				ClickHead(uiserid);
				break;
			// Section 3 opens video detail with the nested video's "vid".
			case R.id.dongtai_layout3:
				Intent intent3 = FragmentHelper.getFragmentIntent(context,
						"VideoDetailFragment",
						VideoDetailFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				VideoDongTaiResult0 videoParam = mParam.getVideo();
				String vid = videoParam.getVid();
				intent3.putExtra("vid", vid);
				context.startActivity(intent3);
				break;
			case R.id.dongtai_video_head3:
				ClickHead(uiserid);
				break;
			case R.id.dongtai_my_head4:
				ClickHead(uiserid);
				break;
			case R.id.dongtai_layout5:
				// Section 5 reads ids from the entry itself, not from its nested article, and
				// tries the article id first.
				MyDontTaiResult0 mParam5 = (MyDontTaiResult0) list
						.get(position);
				// Ids are compared with the literal string "null": an entry whose articleid is
				// "null" and whose topicid is set opens the topic screen, and when both are "null"
				// the tap does nothing.
				if (!"null".equals(mParam5.getArticleid())) {
					String articleid1 = mParam5.getArticleid();
					Intent articlei = FragmentHelper.getFragmentIntent(
							context, "", ArticleDetailFragment.class.getName(),
							null, 0, 0, BaseActivity.class);
					articlei.putExtra("articleid", articleid1);
					context.startActivity(articlei);
				} else if (!"null".equals(mParam5.getTopicid())) {
					String topicid1 = mParam5.getTopicid();
					Intent topici = new Intent(context,
							TopicAnim1Activity.class);
					topici.putExtra("topicid", topicid1);
					context.startActivity(topici);
				}
				break;
			case R.id.dongtai_comment_head5:
				ClickHead(uiserid);
				break;
			case R.id.dongtai_layout8:
				// Section 8 opens the topic screen only when the nested topic carries a non-null
				// id.
				MyDontTaiResult0 mParam8 = (MyDontTaiResult0) list
						.get(position);
				TopicDongtaiReault0 topicParam = mParam8.getTopic();
				String topicid = topicParam.getTopicid();
				if (topicid != null) {
					Intent i = new Intent(context, TopicAnim1Activity.class);
					i.putExtra("topicid", topicid);
					context.startActivity(i);
				}
				break;
			case R.id.dongtai_article_head8:
				ClickHead(uiserid);
				break;
			case R.id.guanzhu_user_head1:
				// The three followed-user slots and the section 7 head open the subuser's profile,
				// not the entry author's.
				sParam = mParam.getSubuser();
				ClickHead(sParam.getUserid());
				break;
			case R.id.guanzhu_user_head2:
				sParam = mParam.getSubuser();
				ClickHead(sParam.getUserid());
				break;
			case R.id.guanzhu_user_head3:
				sParam = mParam.getSubuser();
				ClickHead(sParam.getUserid());
				break;
			// Section 6 shows the entry author's head, so its tap opens the author's profile to
			// match.
			case R.id.guanzhu_user_head6_1:
				ClickHead(uiserid);
				break;
			case R.id.guanzhu_user_head7_1:
				sParam = mParam.getSubuser();
				ClickHead(sParam.getUserid());
				break;
			}
		}

		/**
		 * Opens the profile screen for the given user id through a BaseActivity-hosted
		 * OtherUserFragment, passing the id as the "userid" extra.
		 */
		private void ClickHead(String uiserid) {
			Intent oIntent = FragmentHelper.getFragmentIntent(context,
					"OtherUserFragment", OtherUserFragment.class.getName(),
					null, 0, 0, BaseActivity.class);
			oIntent.putExtra("userid", uiserid);
			context.startActivity(oIntent);
		}

	}

	/**
	 * Holds the child views of one inflated row; the number at the end of each field name matches
	 * the section layout it belongs to, and each field is filled once when the row is created.
	 */
	public static class ViewHolder {

		LinearLayout dongtai_layout1;
		LinearLayout dongtai_layout2;
		LinearLayout dongtai_layout3;
		LinearLayout dongtai_layout4;
		LinearLayout dongtai_layout5;
		LinearLayout dongtai_layout6;
		LinearLayout dongtai_layout7;
		LinearLayout dongtai_layout8;

		ImageView dongtai_article_image1;
		ImageView dongtai_article_head1;
		TextView dongtai_article_time1;
		TextView dongtai_article_title1;
		TextView dongtai_article_name1;

		ImageView dongtai_article_head2;
		TextView dongtai_article_name2;
		TextView dongtai_article_time2;
		TextView dongtai_article_content2;
		TextView dongtai_article_title2;

		ImageView dongtai_comment_head5;
		TextView dongtai_comment_name5;
		TextView dongtai_comment_time5;
		TextView dongtai_comment_title5;
		TextView dongtai_comment_content5;

		ImageView dongtai_my_head4;
		TextView dongtai_my_name4;

		ImageView guanzhu_user_head1;
		ImageView guanzhu_user_head2;
		ImageView guanzhu_user_head3;

		TextView dongtai_list_time4;

		ImageView dongtai_video_head3;
		TextView dongtai_video_name3;
		TextView dongtai_video_time3;
		ImageView dongtai_video_image3;

		TextView dongtai_list_time6;
		ImageView guanzhu_user_head6_1;

		// 布局7
		TextView dongtai_list_time7;
		ImageView guanzhu_user_head7_1;

		// 布局8
		ImageView dongtai_article_head8;
		TextView dongtai_article_name8;
		TextView dongtai_article_time8;
		ImageView dongtai_article_image8;
		TextView dongtai_article_title8;
	}

}
