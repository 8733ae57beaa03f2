/*
 * Feeds a ListView of home page entries. Each entry is either a topic (type "1") or an article
 * (type "0"). One recycled row layout holds a topic block and two article blocks, and only the
 * block that fits the entry is shown. getView inflates the row once and caches its child views in
 * a ViewHolder stored as the row tag. It then fills in the texts and starts image downloads
 * through ImageTool. Each block gets a Click listener bound to the row position: a tap opens the
 * topic or article screen, and a topic tap also sends a read record over HTTP, whose reply comes
 * back to the same Click.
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
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.TopicIDParam;
import com.garbelor.json.response.ArticleResult0;
import com.garbelor.json.response.HomePageListResult0;
import com.garbelor.json.response.TopicResult0;
import com.garbelor.json.response.UserResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

import org.json.JSONObject;

public class HomePageAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Context context;
	/**
	 * Backing list, read by getCount and getItem, and by Click at tap time. setData only replaces
	 * this reference, and nothing here redraws the list.
	 */
	List<HomePageListResult0> list;
	
	public HomePageAdapter(Context context,List<HomePageListResult0> list) {
		this.list=list;
		this.context=context;
		// The inflater is fetched once from the context and reused for every new row.
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	}
	
	public void setData(List<HomePageListResult0> list){
		this.list=list;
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
		// The id is simply the position, so it refers to whatever entry sits at that index in the
		// current list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// A null convertView means there is no row to recycle, so one is inflated. Its child
		// lookups are cached in a ViewHolder tag so later binds skip findViewById.
		if(null==convertView){
			convertView=inflater.inflate(R.layout.home_page_list_items, null);
			holder=new ViewHolder();
			holder.topic_layout=(LinearLayout) convertView.findViewById(R.id.topic_layout);
			holder.article_layout1=(LinearLayout) convertView.findViewById(R.id.article_layout1);
			holder.article_layout2=(LinearLayout) convertView.findViewById(R.id.article_layout2);
			holder.topic_title1=(TextView) convertView.findViewById(R.id.topic_title1);
			holder.article_title2=(TextView) convertView.findViewById(R.id.article_title2);
			holder.topic_check_count=(TextView) convertView.findViewById(R.id.topic_check_count);
			holder.topic_digest1=(TextView) convertView.findViewById(R.id.topic_digest1);
			holder.article_digest2=(TextView) convertView.findViewById(R.id.article_digest2);
			holder.article_user_head=(ImageView) convertView.findViewById(R.id.article_user_head);
			holder.article_user_name=(TextView) convertView.findViewById(R.id.article_user_name);
			holder.article_group=(TextView) convertView.findViewById(R.id.article_group);
			holder.article_image=(ImageView)convertView.findViewById(R.id.article_image);
			holder.article_title3=(TextView)convertView.findViewById(R.id.article_title3);
			holder.article_digest3=(TextView) convertView.findViewById(R.id.article_digest3);
			holder.article_group3=(TextView)convertView.findViewById(R.id.article_group3);
			holder.topic_image=(ImageView) convertView.findViewById(R.id.topic_image);
			holder.home_page_user_head2=(ImageView) convertView.findViewById(R.id.home_page_user_head2);
			holder.home_page_user_name2=(TextView) convertView.findViewById(R.id.home_page_user_name2);
			convertView.setTag(holder);
		}else{
			// A recycled row still carries the previous entry's visibility and texts, so each
			// branch below sets the visibility of all three blocks it depends on.
			holder=(ViewHolder) convertView.getTag();
		}
		//加载数据
		HomePageListResult0 mParam=(HomePageListResult0)getItem(position);
		UserResult0 userParam=mParam.getUser();
		String type=mParam.getType();
		// Type "1" shows only the topic block; type "0" hides it and picks one of the two article
		// blocks.
		if("1".equals(type)){
			holder.article_layout2.setVisibility(View.GONE);
			holder.article_layout1.setVisibility(View.GONE);
			holder.topic_layout.setVisibility(View.VISIBLE);
			TopicResult0 topicParam=mParam.getTopic();
			
			//话题图片
			if(topicParam.getImgurl() !=null){
				ImageTool.setDownloadImage(context, topicParam.getImgurl(), holder.topic_image);
			}
			//话题标题
			holder.topic_title1.setText(topicParam.getTitle());
			//话题浏览数
			holder.topic_check_count.setText(topicParam.getView_count());
			//话题摘要
			String digest=topicParam.getDigest();
			// A digest equal to the literal text "null" is shown as an empty string instead of
			// that word.
			if("null".equals(digest)){
				digest="";
			}
			holder.topic_digest1.setText(digest);
		}else if("0".equals(type)){
			holder.topic_layout.setVisibility(View.GONE);
			ArticleResult0 articleParam=mParam.getArticle();
			String imgurl=articleParam.getImgurl();
			// An article with a real image URL uses article_layout1, which has a picture. A null
			// URL and the literal text "null" both fall to the text-only article_layout2; for
			// example, imgurl "null" takes the else branch below.
			if(imgurl !=null){
				if(!"null".equals(imgurl)){
					holder.article_layout2.setVisibility(View.GONE);
					holder.article_layout1.setVisibility(View.VISIBLE);
					//加载文章图片
					ImageTool.setDownloadImage(context, imgurl, holder.article_image);
					//加载文章标题
					holder.article_title2.setText(articleParam.getTitle());
					//加载第一张图片文章的文章分组
					holder.article_group.setText(articleParam.getName());
					//加载第一张图片文章的文章短内容
					holder.article_digest2.setText(articleParam.getShortbody());
					//用户头像
					if(userParam.getHeadimgurl() !=null){
						// The author avatar goes through ImageTool's circular loader, and only
						// when a head URL is present.
						ImageTool.setCircleDownloadImage(context, userParam.getHeadimgurl(), holder.article_user_head);
					}
					//用户昵称
					holder.article_user_name.setText(userParam.getNickname());
					
				}else{
					holder.article_layout1.setVisibility(View.GONE);
					holder.article_layout2.setVisibility(View.VISIBLE);
					//文章标题
					holder.article_title3.setText(articleParam.getTitle());
					//文章分组
					holder.article_group3.setText(articleParam.getName());
					//加载文章摘要
					holder.article_digest3.setText(articleParam.getShortbody());
					//加载用户头像
					if(userParam.getHeadimgurl() != null){
						ImageTool.setCircleDownloadImage(context, userParam.getHeadimgurl(), holder.home_page_user_head2);
					}
					//加载用户昵称
					holder.home_page_user_name2.setText(userParam.getNickname());
				}
			}else{
				// A null image URL gets the same text-only layout as the "null" text case above.
				holder.article_layout1.setVisibility(View.GONE);
				holder.article_layout2.setVisibility(View.VISIBLE);
				//文章标题
				holder.article_title3.setText(articleParam.getTitle());
				//文章分组
				holder.article_group3.setText(articleParam.getName());
				//加载文章摘要
				holder.article_digest3.setText(articleParam.getShortbody());
				//加载用户头像
				if(userParam.getHeadimgurl() != null){
					ImageTool.setCircleDownloadImage(context, userParam.getHeadimgurl(), holder.home_page_user_head2);
				}
				//加载用户昵称
				holder.home_page_user_name2.setText(userParam.getNickname());
			}
		}
		// A fresh Click is attached to all three blocks on every bind, so the listener carries the
		// current position even when the row is recycled. Only the visible block can actually be
		// tapped.
		holder.topic_layout.setOnClickListener(new Click(position));
		holder.article_layout1.setOnClickListener(new Click(position));
		holder.article_layout2.setOnClickListener(new Click(position));
		return convertView;
	}
	
	public static class ViewHolder {
		LinearLayout topic_layout;
		LinearLayout article_layout1;
		LinearLayout article_layout2;
		TextView topic_title1;
		TextView article_title2;
		TextView topic_check_count;
		TextView topic_digest1;
		TextView article_digest2;
		ImageView article_user_head;
		TextView article_user_name;
		TextView article_group;
		ImageView article_image;
		TextView article_title3;
		TextView article_digest3;
		TextView article_group3;
		ImageView topic_image;
		ImageView home_page_user_head2;
		TextView home_page_user_name2;
	}
	
	/**
	 * Serves both as the tap listener for one row and as the HTTP callback for the topic read
	 * record it sends, so a single object holds the position and handles the reply.
	 */
	public class Click implements View.OnClickListener,HttpResponseCallBack{
		int position;
		public Click(int position) {
			this.position=position;
		}
		@Override
		public void onClick(View v) {
			// The entry is looked up at tap time from the current list rather than captured at
			// bind time, so after setData the position indexes the new list.
			HomePageListResult0 mParam=list.get(position);
			TopicResult0 topicParam=mParam.getTopic();
			ArticleResult0 articleParam=mParam.getArticle();
			// The tapped view's id picks the action, and both article blocks lead to the same
			// detail screen.
			switch (v.getId()) {
			case R.id.topic_layout:
				Intent intent = new Intent(context, TopicAnim1Activity.class);
				String topicid=topicParam.getTopicid();
				intent.putExtra("topicid", topicid);
				// The topic screen is started first; then a read record request carrying the same
				// topic id is sent, with this Click as its callback.
				context.startActivity(intent);
				TopicIDParam tParam=new TopicIDParam();
				tParam.setTopicid(topicid);
				HttpMethod.TopicReadRecord(context, this, tParam);
				break;
			case R.id.article_layout1:
				// FragmentHelper builds an Intent that hosts ArticleDetailFragment inside
				// BaseActivity. The article id is added as an extra on that Intent.
				Intent intent0= FragmentHelper.getFragmentIntent(context,
						"ArticleDetailFragment",ArticleDetailFragment.class.getName(),
						null,0,0,
						BaseActivity.class);
				String article1id=articleParam.getArticleid();
				intent0.putExtra("articleid", article1id);
				context.startActivity(intent0);
				break;
			case R.id.article_layout2:
				Intent intent1= FragmentHelper.getFragmentIntent(context,
						"ArticleDetailFragment",ArticleDetailFragment.class.getName(),
						null,0,0,
						BaseActivity.class);
				String article2id=articleParam.getArticleid();
				intent1.putExtra("articleid", article2id);
				context.startActivity(intent1);
				break;
			default:
				break;
			}
		}
	
		@Override
		public void onFinish(int result, String httpTag) {
		}
		@Override
		public void onSuccess(String result, String httpTag) {
			try {
				// Only replies carrying this tag are parsed; replies with any other tag are
				// ignored.
				if(httpTag.equals("420168")){
					JSONObject jo=new JSONObject(result);
					Object code = jo.get("Error");
					// This matches only when Error holds the string "0"; a JSON numeric 0 is read
					// as an Integer and does not match.
					if("0".equals(code)){
						System.out.println(result);
					}
				}
			} catch (Exception e) {
				// Malformed JSON or a missing Error key throws JSONException, which is caught here
				// and printed.
				e.printStackTrace();
			}
		}
		@Override
		public void onFailure(Exception error, String httpTag) {
		}
	}
	
	
}
