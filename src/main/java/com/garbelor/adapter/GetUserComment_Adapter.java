/*
 * Lists a user's comments, each made on either a post or a video, in rows that switch between two
 * sub-layouts of one item view. A video row opens the video detail screen directly with its video
 * id. A post row first requests the post's info through HttpMethod.getPostInfo, passing this
 * adapter as the callback. onSuccess forwards a "420109" response to mHandler, which parses it.
 * When Error is "0", it opens the post detail screen with pid and the group id from the response,
 * then dismisses the progress dialog. pid and progressDialog are shared instance fields, so each
 * holds whatever the last bind or click wrote.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.PostsDetailFragment;
import com.garbelor.android.fragment.VideoDetailFragment;
import com.garbelor.json.request.GetPostInfo;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.GetUserCommentInofResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.utils.imageutil.ImageTool;
import com.garbelor.widget.GlobalProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetUserComment_Adapter extends BaseAdapter implements
		HttpResponseCallBack {
	/**
	 * Message code that makes mHandler refresh the list.
	 */
	private final static int FREASH = 0xFF;
	/**
	 * Filled from result0 in the post info response just before the detail screen is opened.
	 */
	private String gid;
	/**
	 * Overwritten by every post-row bind, then set again to the tapped row's post id on click, so
	 * mHandler sends the post that was clicked last.
	 */
	private String pid;
	Context context;
	List<GetUserCommentInofResult0> list;
	LayoutInflater inflater;
	/**
	 * Replaced by a new dialog on every bind. The click listener reads this field when tapped, so
	 * it passes the dialog from the latest bind, or null if stopProgressDialog has already run.
	 */
	private GlobalProgressDialog progressDialog = null;

	public GetUserComment_Adapter(Context context,
			List<GetUserCommentInofResult0> list) {
		super();
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		new ArrayList<>();
	}

	public void setData(List<GetUserCommentInofResult0> mlList) {
		this.list = mlList;

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int location) {
		return list.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.comment_video_and_post_items, null);
			holder = new ViewHolder();
			holder.comment_post_title = (TextView) convertView
					.findViewById(R.id.comment_post_title);
			holder.comment_post_content = (TextView) convertView
					.findViewById(R.id.comment_post_content);
			holder.comment_post_time = (TextView) convertView
					.findViewById(R.id.comment_post_time);
			holder.comment_video_title = (TextView) convertView
					.findViewById(R.id.comment_video_title);
			holder.comment_video_time = (TextView) convertView
					.findViewById(R.id.comment_video_time);
			holder.comment_video_content = (TextView) convertView
					.findViewById(R.id.comment_video_content);
			holder.comment_video_image = (ImageView) convertView
					.findViewById(R.id.comment_video_image);
			holder.comment_post_layout = (LinearLayout) convertView
					.findViewById(R.id.comment_post_layout);
			holder.comment_video_layout = (RelativeLayout) convertView
					.findViewById(R.id.comment_video_layout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GetUserCommentInofResult0 gParam = list.get(position);
		progressDialog = GlobalProgressDialog.createDialog(context);
		// Type "1" marks a comment on a post and any other value a video. A null type throws a
		// NullPointerException here.
		if (gParam.getType().equals("1")) {
			holder.comment_video_layout.setVisibility(View.GONE);
			// recycled rows may have hidden these views
			holder.comment_post_layout.setVisibility(View.VISIBLE);
			String title = gParam.getPtitle();
			// The literal "null" hides the title row. An actual null title would throw a
			// NullPointerException on equals.
			if (title.equals("null")) {
				holder.comment_post_title.setVisibility(View.GONE);
			} else {
				holder.comment_post_title.setVisibility(View.VISIBLE);
				holder.comment_post_title.setText(title);
			}
			String comment = gParam.getComment();
			holder.comment_post_content.setText(comment);
			String insertdata = gParam.getInsertdate();
			holder.comment_post_time.setText(insertdata);
			final GetPostInfo mParam = new GetPostInfo();
			pid = gParam.getPpid();
			// A final copy of the id, so the listener uses this row's post id even after later
			// binds overwrite pid.
			final String postId = gParam.getPpid();
			mParam.setPid(gParam.getPpid());
			holder.comment_post_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// remember the clicked post for the detail screen
					pid = postId;
					// The response comes back through this adapter's callbacks, and onSuccess acts
					// only on the tag "420109".
					HttpMethod.getPostInfo(context,
							GetUserComment_Adapter.this, mParam,
							progressDialog);
				}
			});
		} else {
			holder.comment_post_layout.setVisibility(View.GONE);
			holder.comment_video_layout.setVisibility(View.VISIBLE);
			holder.comment_video_title.setText(gParam.getVtitle());
			holder.comment_video_time.setText(gParam.getInsertdate());
			holder.comment_video_content.setText(gParam.getComment());
			// When there is no thumbnail, nothing is set, so a recycled row keeps the image it
			// showed before.
			if(gParam.getVthumbnail()!=null){
			ImageTool.setDownloadImage(context,gParam.getVthumbnail(), holder.comment_video_image);}
			holder.comment_video_layout
					.setOnClickListener(new Click(position));
		}
		return convertView;
	}

	public class Click implements View.OnClickListener {
		private int position;

		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.comment_video_layout:
			
				// The item is looked up at click time from whichever list is current.
				GetUserCommentInofResult0 gParam = list.get(position);
				Intent i = FragmentHelper.getFragmentIntent(context, "VideoDetailFragment",
						VideoDetailFragment.class.getName(), null, 0,
						0, BaseActivity.class);
				// The video id is passed to the detail screen under the extra key "vid".
				i.putExtra("vid", gParam.getVvid());
				GetUserComment_Adapter.this.context.startActivity(i);
				
				break;

			}
		}

	}
	
	public static class ViewHolder {
		TextView comment_post_title;
		TextView comment_post_content;
		TextView comment_post_time;
		TextView comment_video_title;
		TextView comment_video_time;
		TextView comment_video_content;
		ImageView comment_video_image;
		LinearLayout comment_post_layout;
		RelativeLayout comment_video_layout;
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		// Moves the response onto mHandler, so parsing and starting the activity run on the thread
		// whose looper the Handler was created with.
		if (httpTag.equals("420109")) {
			mHandler.sendMessage(mHandler.obtainMessage(
					420109, 0, 0, result));
		}

	}

	@Override
	public void onFailure(Exception ex, String httpTag) {
		
	}

	@Override
	public void onFinish(int flag, String httpTag) {
		
	}
	/**
	 * Every message, FREASH included, must carry a JSON string in obj, because it is parsed before
	 * the switch. A parse failure is caught and printed, and the rest of the case is skipped.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				String result = (String) msg.obj;
				JSONObject json = new JSONObject(result);
				switch (msg.what) {
				case FREASH:
					GetUserComment_Adapter.this.notifyDataSetChanged();
					break;
				case 420109:
					// Error must be the string "0", since a numeric 0 fails equals. A missing
					// Error key throws, so the dialog dismissal below is skipped as well.
					if (json.get("Error").equals("0")) {

						if (json.has("result0")) {
							JSONObject obj = json.getJSONObject("result0");
							gid = obj.getString("gid");
							Intent intent = FragmentHelper.getFragmentIntent(
									context, "PostsDetailFragment",
									PostsDetailFragment.class.getName(), null,
									0, 0, BaseActivity.class);
							intent.putExtra("pid", pid);
							intent.putExtra("gid", gid);

							context.startActivity(intent);
						}
					} 					
					// Runs for any Error value once Error has been read, not only on success.
					stopProgressDialog();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};

	/**
	 * Clearing the field makes a second call do nothing.
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
}
