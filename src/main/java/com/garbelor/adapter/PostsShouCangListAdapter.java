/*
 * Lists favourited posts, each row showing the author's avatar, up to five hot-user avatars,
 * nickname, date, group name, title, description and comment count. Tapping a row stores the
 * post's pid and sends a getPostInfo request through HttpMethod, with this adapter as the
 * callback. onSuccess forwards responses tagged "420109" to mHandler. mHandler parses the JSON,
 * and if the result is usable it takes gid from "result0" and opens PostsDetailFragment with the
 * stored pid and that gid. The pid and gid fields and progressDialog are shared between the click,
 * the HTTP callback and the handler, so they are read in that order.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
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
import com.garbelor.json.request.GetPostInfo;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.PostsInfo;
import com.garbelor.json.response.UserBasicInfo;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.utils.imageutil.ImageLoader;
import com.garbelor.utils.imageutil.ImageTool;
import com.garbelor.widget.GlobalProgressDialog;

import java.util.List;

import org.json.JSONObject;

public class PostsShouCangListAdapter extends BaseAdapter implements HttpResponseCallBack{
	/**
	 * Set when a row is clicked and read when the response is handled; a second click before the
	 * reply overwrites it.
	 */
	private String pid;
	/**
	 * Filled from the response's result0 just before the detail screen is opened.
	 */
	private String gid;
	List<PostsInfo> list;
	Context context;
	LayoutInflater inflater;
	/**
	 * Rebuilt on every getView call, passed to the request on click, and dismissed and nulled by
	 * stopProgressDialog after the response is handled.
	 */
	private GlobalProgressDialog progressDialog = null;
	public PostsShouCangListAdapter(Context context, List<PostsInfo> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<PostsInfo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		int size = list.size();
		return size;
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.posts_shoucang_list_item, null);
			holder = new ViewHolder();
			holder.userHeadImageView = (ImageView) convertView.findViewById(R.id.user_head_imageview);
			holder.userHeadImageView1 = (ImageView) convertView.findViewById(R.id.user_head_imageview1);
			holder.userHeadImageView2 = (ImageView) convertView.findViewById(R.id.user_head_imageview2);
			holder.userHeadImageView3 = (ImageView) convertView.findViewById(R.id.user_head_imageview3);
			holder.userHeadImageView4 = (ImageView) convertView.findViewById(R.id.user_head_imageview4);
			holder.userHeadImageView5 = (ImageView) convertView.findViewById(R.id.user_head_imageview5);
			holder.userNickNameTextView = (TextView) convertView.findViewById(R.id.user_nickname);
			holder.commentDateTextView = (TextView) convertView.findViewById(R.id.last_comment_date);
			holder.groupNameTextView = (TextView) convertView.findViewById(R.id.group_name);
			holder.postsNameTextView = (TextView) convertView.findViewById(R.id.posts_name);
			holder.postsDescTextView = (TextView) convertView.findViewById(R.id.posts_desc);
			holder.commentCountTextView = (TextView) convertView.findViewById(R.id.comment_count);
			holder.post_shoucang_layout=(LinearLayout) convertView.findViewById(R.id.post_shoucang_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getItem returns the entry at this position, cast back to PostsInfo.
		PostsInfo posts = (PostsInfo) getItem(position);
		if (posts.getHeadimgurl() != null) {
			setCircleDownloadImage(posts.getHeadimgurl(), holder.userHeadImageView);
		}
		List<UserBasicInfo> hotUser = posts.getHotuser();
		// Because this runs per bound row, the dialog held when a row is clicked is the one
		// created for the most recently bound row.
		progressDialog = GlobalProgressDialog.createDialog(context);
		// All five hot-user slots are hidden first, so a recycled row shows only the avatars set
		// for this post.
		holder.userHeadImageView1.setVisibility(View.GONE);
		holder.userHeadImageView2.setVisibility(View.GONE);
		holder.userHeadImageView3.setVisibility(View.GONE);
		holder.userHeadImageView4.setVisibility(View.GONE);
		holder.userHeadImageView5.setVisibility(View.GONE);
		if (hotUser != null) {
			int len = hotUser.size();
			if (len > 0) {
				// Index i fills slot i+1 for i from 0 to 4, and users beyond the fifth are
				// ignored. A user without a URL leaves its slot hidden; for example, with 7 users
				// where the third has no URL, slots 1, 2, 4 and 5 are shown.
				for (int i = 0; i < len; i++) {
					final UserBasicInfo user = hotUser.get(i);
					if (i == 0) {
						if (user.getHeadimgurl() != null) {
							setCircleDownloadImage(user.getHeadimgurl(), holder.userHeadImageView1);
							holder.userHeadImageView1.setVisibility(View.VISIBLE);
						}
					}
					if (i == 1) {
						if (user.getHeadimgurl() != null) {
							setCircleDownloadImage(user.getHeadimgurl(), holder.userHeadImageView2);
							holder.userHeadImageView2.setVisibility(View.VISIBLE);
						}
						
					}
					if (i == 2) {
						if (user.getHeadimgurl() != null) {
							setCircleDownloadImage(user.getHeadimgurl(), holder.userHeadImageView3);
							holder.userHeadImageView3.setVisibility(View.VISIBLE);
						}
					}
					if (i == 3) {
						if (user.getHeadimgurl() != null) {
							setCircleDownloadImage(user.getHeadimgurl(), holder.userHeadImageView4);
							holder.userHeadImageView4.setVisibility(View.VISIBLE);
						}
					}
					if (i == 4) {
						if (user.getHeadimgurl() != null) {
							setCircleDownloadImage(user.getHeadimgurl(), holder.userHeadImageView5);
							holder.userHeadImageView5.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
		// The nickname is shown with a leading " · " separator.
		holder.userNickNameTextView.setText(" · " + posts.getNickname());
		holder.commentDateTextView.setText(posts.getInsertdate());
		holder.groupNameTextView.setText(posts.getName());
		holder.postsNameTextView.setText(posts.getTitle());
		holder.postsDescTextView.setText(posts.getDescription());
		holder.commentCountTextView.setText(posts.getComment_count());
		// A new Click is attached on every bind, so a recycled row opens its current post.
		holder.post_shoucang_layout.setOnClickListener(new Click(position));
		return convertView;
	}
	public class Click implements View.OnClickListener{
		int position;
		public Click(int position){
			this.position=position;
		}
		@Override
		public void onClick(View v) {
			// Acts only when the clicked view is the row layout, which is the only view given this
			// listener.
			switch (v.getId()) {
			case R.id.post_shoucang_layout:
				PostsInfo info=list.get(position);
				GetPostInfo mParam=new GetPostInfo();
				pid=info.getPid();
				mParam.setPid(pid);
				// The reply comes back through onSuccess on this adapter, which hands it to
				// mHandler.
				HttpMethod.getPostInfo(context, PostsShouCangListAdapter.this, mParam,progressDialog);
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Runs on the looper of the thread that created the adapter and expects msg.obj to be the raw
	 * JSON response string.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				String result = (String) msg.obj;
				JSONObject json = new JSONObject(result);
				int what = msg.what;
				switch (what) {
				case 420109:
					// Only an "Error" value equal to the String "0" counts as success; a missing
					// key or unparsable body throws, and the exception is printed by the catch
					// below.
					Object error = json.get("Error");
					if (error.equals("0")) {
						if (json.has("result0")) {
							JSONObject json3 = json.getJSONObject("result0");
							// The gid from result0 is sent together with the pid stored at click
							// time, so both extras refer to the clicked post.
							gid = json3.getString("gid");
							Intent intent = FragmentHelper.getFragmentIntent(context, "PostsDetailFragment", PostsDetailFragment.class.getName(), null, 0, 0, BaseActivity.class);
							intent.putExtra("pid", pid);
							intent.putExtra("gid", gid);
							context.startActivity(intent);
						}
					}
					// The dialog is dismissed whether or not the detail screen was opened.
					stopProgressDialog();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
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
		LinearLayout post_shoucang_layout;
	}

	/**
	 * Creates a new ImageLoader for each call. When the asynchronous load returns a bitmap, the
	 * bitmap is cropped to a circle using its width as the diameter; a null drawable or bitmap
	 * leaves the view unchanged.
	 */
	private void setCircleDownloadImage(String imageUrl, final ImageView imageView) {
		ImageLoader asyncImageLoader = new ImageLoader(context);
		asyncImageLoader.loadDrawable(imageUrl, new ImageLoader.ImageCallback() {

			@Override
			public void imageLoaded(BitmapDrawable imageDrawable, String imageUrl) {
				if (imageDrawable != null && imageDrawable.getBitmap() != null) {
					imageView.setImageDrawable(new BitmapDrawable(ImageTool.createCircleImage(imageDrawable.getBitmap(), imageDrawable.getBitmap().getWidth())));
				}
			}
		});
	}

	/**
	 * HTTP通用回调接口
	 * 
	 * @param result
	 *            返回的数据
	 * @param httpTag
	 *            访问网路是什么操作返回数据
	 */
	@Override
	public void onSuccess(String result, String httpTag) {
		// Only tag "420109" is handled; it becomes the message what, matching the handler's case,
		// and the response text becomes obj, so the parsing and the screen change run on the
		// handler's thread.
		if (httpTag.equals("420109")) {
			mHandler.sendMessage(mHandler.obtainMessage(420109, 0, 0, result));
		}

	}

	/**
	 * HTTP通用回调接口
	 * 
	 * @param httpTag
	 *            访问网路是什么操作返回数据
	 */
	@Override
	public void onFailure(Exception ex, String httpTag) {

	}

	/**
	 * HTTP通用回调接口
	 * 
	 * @param httpTag
	 *            访问网路是什么操作返回数据
	 */
	@Override
	public void onFinish(int result, String httpTag) {
	}

	/**
	 * Nulling the field after dismissing makes a second call do nothing until getView creates a
	 * new dialog.
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
}
