/*
 * Shows one post with its comments: onCreateView reads the post id from the host activity's
 * intent, and InitViews builds the header and list and requests the user's profile, the post and
 * the first comment page. Every network reply reaches callBack, which forwards the raw JSON to
 * mHandler with its tag as the message code. The handler parses the JSON, updates views and
 * maintains the shared paging state in pageNum and mlist. Click listeners drive commenting,
 * replying, liking comments, following the author, reporting and sharing by SMS, WeChat or Weibo.
 * The share paths read postsDetail and shareUrl, so they depend on the post reply having already
 * arrived.
 */
package com.garbelor.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garbelor.R;
import com.garbelor.adapter.GroupFrameAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.common.Config;
import com.garbelor.json.request.AddPostCommentParam;
import com.garbelor.json.request.GetPostCommentList;
import com.garbelor.json.request.GetPostInfo;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PostCommentDianZanParam;
import com.garbelor.json.request.UserIdParam;
import com.garbelor.json.response.GetPostCommentListResult0;
import com.garbelor.json.response.PostsDetail;
import com.garbelor.json.response.VideoSuperComment;
import com.garbelor.uitls.AccessTokenKeeper;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Md5;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;
import com.garbelor.widget.CommentMenuPopWindow;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.PostsMenuPopWindow;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.exception.WeiboShareException;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:帖子详情
 */
public class PostsDetailFragment extends Fragment implements View.OnClickListener {

	public static String gid;
	private View view;
	private String pid;// 帖子的id
	private String vid;// 帖子的视频id
	private RelativeLayout titleLayout;// 头布局
	private ImageButton backImage;// 返回按钮
	private ImageView rightMenuImageView;// 右边菜单按钮
	private GlobalProgressDialog progressDialog = null;// 加载框
	private PullRefreshAndLoadMoreListView mListView;// 评论列表
	private View postView;
	private ImageView group_frame_iv1;// 头像

	private ImageView group_fram_iv2;// 帖子的图片(照片，视频首图)
	private ImageView group_fram_thumbnail;// 大图按钮
	private RelativeLayout group_fram_thumbnail_layout;// 大图按钮布局
	private TextView group_fram_name;// 昵称
	private TextView group_fram_time;// 时间
	private TextView group_fram_title;// 标题
	private TextView group_fram_post_content;// 帖子内容
	private TextView group_fram_tag;// 标签
	private TextView send_imageview;// 发送按钮
	private ImageView myheadimg;// 我的头像
	private EditText send_content;// 我的评论
	private Button group_fram_gz_bt;// 关注按钮
	// 评论菜单
	private CommentMenuPopWindow menuPopWindow2;// 顶，评论
	private ImageView group_img;// 圈子图片
	private TextView group_name;// 圈子名称
	private GroupFrameAdapter madapter;// 评论列表适配器
	private LayoutInflater inflater;
	private int width;
	private int height;
	/**
	 * Reply-mode flag. It becomes 2 after the reply item of the comment menu is chosen, so the
	 * next send attaches to the selected comment's pcid. It is reset to 0 once such a reply is
	 * sent, and any value other than 2 sends a top-level comment.
	 */
	private int ispinglunF;// 判断是否回复评论

	/**
	 * Scratch holder that parseComment reuses for each parsed comment before appending it to
	 * mlist.
	 */
	private GetPostCommentListResult0 mParam;
	/**
	 * Backing list shared with madapter and read by index from the comment menu actions. It is
	 * cleared only when a page 1 reply arrives.
	 */
	private List<GetPostCommentListResult0> mlist;// 服务器响应的数据
	/**
	 * Parsed from the PageCount field of each comment reply and compared with mPageSize * pageNum
	 * to decide whether another page exists.
	 */
	private int mPageCount = 0;// 总条数
	/**
	 * Page to request next. It is set to -1 once the last page has loaded, and refreshData treats
	 * -1 as no more data.
	 */
	private int pageNum = 1;// 当前页
	private int mPageSize = 20;// 条数

	private VideoSuperComment vscParam;// 评论数据
	private PostsMenuPopWindow menuPopWindow; // 右上角菜单弹出框

	// 微信
	private static final int WX_SCENE_SESSION = 0;
	private static final int WX_SCENE_TIMELINE = 1;
	private IWXAPI api; // 微信分享

	private SharePoupWindow movie; // 分享弹出框

	private PostsDetail postsDetail;
	private IWeiboShareAPI mWeiboShareAPI = null;// 微博
	/**
	 * Replaced by the short link from the share-link reply. The share click compares shareUrl
	 * against this default string to decide whether the short link still has to be fetched.
	 */
	private String shareUrl = "http://short.example/default";// 默认分享链接

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept because InitViews inflates the list header layout with it.
		this.inflater = inflater;
		view = inflater
				.inflate(R.layout.posts_detail_fragment, container, false);
		Intent intent = getActivity().getIntent();
		// The activity must be started with a pid extra, because getExtras() returns null when an
		// intent carries no extras and this call would then throw.
		pid = intent.getExtras().getString("pid");
		intent.putExtra("pid", pid);
		InitViews();
		return view;
	}

	private void InitViews() {
		// Created before the post request so that request can show it. stopProgressDialog
		// dismisses and clears it once the post detail has been applied.
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		mlist = new ArrayList<GetPostCommentListResult0>();
		mListView = (PullRefreshAndLoadMoreListView) view
				.findViewById(R.id.posts_list);
		titleLayout = (RelativeLayout) view.findViewById(R.id.titlebar);
		backImage = (ImageButton) view.findViewById(R.id.close_imageview);
		rightMenuImageView = (ImageView) view.findViewById(R.id.right_menu);
		group_img = (ImageView) view.findViewById(R.id.group_img);
		group_name = (TextView) view.findViewById(R.id.group_name);
		myheadimg = (ImageView) view.findViewById(R.id.myheadimg);
		send_imageview = (TextView) view.findViewById(R.id.send_imageview);
		send_content = (EditText) view.findViewById(R.id.send_content);

		inflater.inflate(R.layout.posts_right_menu, null);
		// 获取我的基本信息
		HttpMethod.getMyBasicInfo(getActivity(), callBack);
		GetPostInfo postParam = new GetPostInfo();
		postParam.setPid(pid);
		// 获取帖子的信息
		HttpMethod.getPostInfo(getActivity(), callBack, postParam, progressDialog);

		// Loads page 1 of the comments; refreshData resets pageNum to 1 itself.
		refreshData(false);
		postView = inflater.inflate(R.layout.post_list_head_items, null);
		// 帖子头布局
		group_frame_iv1 = (ImageView) postView.findViewById(R.id.group_frame_iv1);
		group_fram_name = (TextView) postView.findViewById(R.id.group_fram_name);
		group_fram_time = (TextView) postView.findViewById(R.id.group_fram_time);
		group_fram_iv2 = (ImageView) postView.findViewById(R.id.group_fram_iv2);
		group_fram_title = (TextView) postView.findViewById(R.id.group_fram_title);
		group_fram_post_content = (TextView) postView.findViewById(R.id.group_fram_post_content);
		group_fram_tag = (TextView) postView.findViewById(R.id.group_fram_tag);
		group_fram_gz_bt = (Button) postView.findViewById(R.id.group_fram_gz_bt);
		group_fram_thumbnail = (ImageView) postView.findViewById(R.id.group_fram_thumbnail);
		group_fram_thumbnail_layout = (RelativeLayout) postView.findViewById(R.id.group_fram_thumbnail_layout);
		// Adding postView as a list header shifts the positions of the comment rows, and the item
		// click handler compensates for that shift.
		mListView.addHeaderView(postView);

		menuPopWindow2 = new CommentMenuPopWindow(getActivity(), listener);
		WindowManager wm2 = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		height = wm2.getDefaultDisplay().getHeight();
		width = wm2.getDefaultDisplay().getWidth();
		// The comment popup is one third of the screen wide, and the same fraction is used as its
		// x offset when it is shown.
		menuPopWindow2.setWidth(width / 3);

		// 设置下拉刷新监听器
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {

				refreshData(false);
			}

		});

		// 设置上滑加载更多监听器
		mListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {

				refreshData(true);
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// 减去列表的两个头部，得到评论的下标
				position= position-2;
				// Positions that fall outside mlist, such as the header rows, are ignored.
				if (position < 0 || position >= mlist.size()) {
					return;
				}
				GetPostCommentListResult0 gComment = mlist.get(position);
				if (gComment != null) {
					// isup "1" marks a comment the user has already liked, so the popup's like
					// item is labelled accordingly.
					if ("1".equals(gComment.getIsup().trim())) {
						menuPopWindow2.setDingName("已顶");
					} else {
						menuPopWindow2.setDingName("顶");
					}

				} else {
					menuPopWindow2.setDingName("顶");
				}
				// The popup stores the comment index so the like and reply actions, and the send
				// button in reply mode, can look the comment up in mlist.
				menuPopWindow2.setPosition(position);
				menuPopWindow2.showAsDropDown(arg1, width / 3,
						-200);

			}

		});
		group_fram_gz_bt.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		send_imageview.setOnClickListener(this);
		group_fram_iv2.setOnClickListener(this);
		group_frame_iv1.setOnClickListener(this);
		// The back and menu buttons go to the shared listener, while this fragment's own onClick
		// handles the header, image and send views.
		backImage.setOnClickListener(listener);
		rightMenuImageView.setOnClickListener(listener);
		menuPopWindow = new PostsMenuPopWindow(getActivity(), listener);
		WindowManager wm = (WindowManager) getActivity()
				.getSystemService(Context.WINDOW_SERVICE);
		height = wm.getDefaultDisplay().getHeight();
		width = wm.getDefaultDisplay().getWidth();
		menuPopWindow.setWidth(width / 3);
		// The adapter wraps mlist directly, so parseComment adds rows by appending to mlist and
		// then calling notifyDataSetChanged.
		madapter = new GroupFrameAdapter(getActivity(), mlist, listener);
		mListView.setAdapter(madapter);
	}

	/**
	 * @Description: 刷新评论数据
	 * @param isLoadMore 是否加载更多
	 */
	private void refreshData(boolean isLoadMore) {
		// 判断当前正在获取第几页的数据
		if (isLoadMore) {
			// 如果没有更多页则直接结束加载
			if (pageNum == -1) {
				// A load-more gesture after the last page still ends the list's loading state,
				// even though no request is sent.
				mListView.onLoadMoreComplete();
				return;
			}
		} else {
			// 如果是刷新则页码为1
			pageNum = 1;
		}
		// Page number and page size are sent as strings; for example, page 2 of size 20 sends "2"
		// and "20".
		GetPostCommentList mparam = new GetPostCommentList();
		mparam.setPid(pid);
		mparam.setPageId(pageNum + "");
		mparam.setPageNumber(mPageSize + "");
		// The reply returns through callBack with tag 420111 and is handled in mHandler.
		HttpMethod.getPostCommentList(getActivity(), callBack, mparam);

	}

	/**
	 * @Description: 取消加载进度
	 */
	private void stopProgressDialog() {
		// After the first call the dialog field is null, so later calls do nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 响应主线程
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			try {
				// Every case expects msg.obj to be the raw JSON string passed by callBack. Any
				// parse or cast failure falls into the catch below, and the message is then
				// dropped.
				String result = (String) msg.obj;
				JSONObject json = new JSONObject(result);
				switch (msg.what) {

				// 帖子详情
				case 420109:
					// Only a reply whose Error field equals the string "0" is applied. For any
					// other value nothing is updated and the dialog stays open.
					if ("0".equals(json.get("Error"))) {
						initData(json);
						stopProgressDialog();
					}
					break;
				// 评论列表
				case 420111:
					if ("0".equals(json.get("Error"))) {
						if (pageNum == 1) {// 如果页码为1，清空之前的数据
							// 清空数据
							mlist.clear();
							parseComment(json);
							mListView.onRefreshComplete();
						} else {
							parseComment(json);
							mListView.onLoadMoreComplete();

						}

						String pageCount = json.getString("PageCount");
						// PageCount arrives as a string. A non-numeric value throws and is caught
						// below, which leaves pageNum unchanged.
						mPageCount = Integer.parseInt(pageCount);
						// With mPageSize 20 and PageCount 45: page 1 gives 20 <= 45, so pageNum
						// becomes 2; page 2 gives 40 <= 45, so pageNum becomes 3; page 3 gives 60
						// > 45, so hasMore is cleared and pageNum becomes -1.
						if (mlist.size() > 0) {
							// 如果总条数不少于已请求的条数
							if (mPageSize * pageNum <= mPageCount) {
								// 当前页码加1,下次获取下一页的数据
								pageNum++;
								mListView.setHasMore(true);
							} else {
								mListView.setHasMore(false);
								pageNum = -1;
							}

						} else {
							// An empty list, such as a post with no comments, also stops further
							// loading.
							mListView.setHasMore(false);
							pageNum = -1;
						}
					} else {
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
					break;
				// 添加评论
				case 420110:
					if ("0".equals(json.get("Error"))) {
						Toast.makeText(getActivity(),
								 "评论成功",
								Toast.LENGTH_SHORT).show();
						// Reloading from page 1 clears mlist first, so the new comment appears
						// without duplicating rows already shown.
						refreshData(false);
						send_content.setText("");
					}
					break;
				// 评论点赞
				case 420112:
					if ("0".equals(json.get("Error"))) {
						// The first page is reloaded so the liked comment's isup and up_count come
						// fresh from the server.
						refreshData(false);
						Toast.makeText(getActivity(),
								 "评论点赞成功",
								Toast.LENGTH_SHORT).show();
					}
					break;
				// 关注
				case 400133:
					if ("0".equals(json.get("Error"))) {
						group_fram_gz_bt.setText("已关注");
						group_fram_gz_bt.setBackgroundResource(
								R.drawable.group_quxiao_bt);
						Toast.makeText(getActivity(), "关注成功",
								Toast.LENGTH_SHORT).show();
						// Keeping postsDetail in step with the button makes the next tap send the
						// unfollow request instead of the follow request.
						postsDetail.setIsub("1");
					}
					break;
				// 取消关注
				case 400134:

					if ("0".equals(json.get("Error"))) {
						group_fram_gz_bt.setText("关注");
						group_fram_gz_bt.setBackgroundResource(
								R.drawable.group_guanzhu_bt);
						Toast.makeText(getActivity(), "取消关注",
								Toast.LENGTH_SHORT).show();
						// Setting isub back to "0" makes the next tap on the button send a follow
						// request again.
						postsDetail.setIsub("0");
					}
					break;
				// 获取帖子分享的短链接
				case 420115:

					if ("0".equals(json.get("Error"))) {
						if (json.has("result0")) {
							String result0 = json.getString("result0");
							JSONObject obj = new JSONObject(result0);
							// Later shares use this link. A share chosen before this reply arrives
							// still uses the default link.
							shareUrl = obj.getString("linkshort");
						}
					} else {
						int intRid = Utils.getErrorResId(getActivity(),
								json.getString("Error"));
						Utils.showErrorDialog(getActivity(), intRid);
					}
					break;
					// 我的基本信息
					case 400111:
						if ("0".equals(json.get("Error"))) {
							if (json.has("result0")) {
								JSONObject obj = json.getJSONObject("result0");
								// Fills the avatar shown next to the comment input box.
								if (obj.getString("headimgurl") != null) {
									ImageTool.setCircleDownloadImage(getActivity(), obj.getString("headimgurl"),
											myheadimg);
								}
							}
						}
						break;
				}
			} catch (Exception e) {
				// Exceptions, including JSON errors and a missing Error key, are only logged, so a
				// bad reply leaves the views as they were.
				e.printStackTrace();
			}

		}
	};

	/**
	 * @Description: 监听菜单
	 */
	public View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 判断登录
			String clientid = Shared.getInstance(getActivity()).getString("client_id", "");
			switch (v.getId()) {
			// 点击关闭
			case R.id.close_imageview:
				getActivity().finish();
				break;
			// 点击右边菜单
			case R.id.right_menu:
				// The menu drops below the title bar, shifted right by two thirds of the screen
				// width, so its one-third width ends near the right edge.
				menuPopWindow.showAsDropDown(titleLayout, width * 2 / 3, 0);
				break;
			// 顶
			case R.id.ding_tv:
				if ("".equals(clientid)) {
					Utils.showgoLoginDialog(getActivity(),
							"您还未登录", "现在登录吗");
				} else {
					// The comment is found by the index stored when the popup was opened, so the
					// index refers to mlist as it was at that moment.
					GetPostCommentListResult0 vParam = mlist.get(menuPopWindow2.getPosition());
					String isup = vParam.getIsup();
					if (isup != null) {
						// A like request is sent only when isup is "0". Any other non-null value
						// shows the already-liked toast, and a null isup does nothing.
						if ("0".equals(isup)) {
							String cid = vParam.getPcid();
							if (cid != null) {
								PostCommentDianZanParam cParam = new PostCommentDianZanParam();
								cParam.setPcid(cid);
								HttpMethod.PostCommentDianZang(getActivity(), callBack, cParam);
							}
						} else {
							Toast.makeText(getActivity(), "已顶", Toast.LENGTH_SHORT).show();
						}
					}

				}
				break;
			// 回复
			case R.id.huifu_vt:

				if ("".equals(clientid)) {
					Utils.showgoLoginDialog(getActivity(),
							"您还未登录", "现在登录吗");
				} else {
					// Reply mode makes the next tap on send_imageview attach the comment to the
					// comment selected in the popup.
					ispinglunF = 2;
					menuPopWindow2.dismiss();
					send_content.setFocusable(true);
					send_content.setFocusableInTouchMode(true);
					send_content.requestFocus();
					InputMethodManager imm = (InputMethodManager) v.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// Focus moves to the comment box before the soft keyboard is toggled, so the
					// keyboard opens for that box.
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
				break;
			// 投诉
			case R.id.jubao_layout:
				if ("".equals(clientid)) {
					Utils.showgoLoginDialog(getActivity(),
							"您还未登录","现在登录吗");
				} else {
					// The report screen is a JuBaoFragment hosted in BaseActivity, and it receives
					// this post's id.
					Intent intent = FragmentHelper.getFragmentIntent(
							getActivity(), "JuBaoFragment",
							JuBaoFragment.class.getName(), null, 0, 0,
							BaseActivity.class);
					intent.putExtra("pid", pid);
					getActivity().startActivity(intent);

					menuPopWindow.dismiss();
				}
				break;
			// 分享
			case R.id.share_layout:
				if ("".equals(clientid)) {
					Utils.showgoLoginDialog(getActivity(),
							"您还未登录","现在登录吗");
				} else {
					// 还是默认链接时先获取帖子的短链接
					if (shareUrl.equals("http://short.example/default")) {
						GetPostInfo param = new GetPostInfo();
						param.setPid(pid);
						HttpMethod.getPostsShareUrl(getActivity(), callBack, param);
					}
					// The share popup opens at once, without waiting for any short-link request to
					// complete.
					movie = new SharePoupWindow(getActivity(), itemsOnClick);
					View view = PostsDetailFragment.this.view;
					// Anchored to the fragment's bottom bar and placed at the bottom centre of the
					// window.
					movie.showAtLocation((View) view.findViewById(R.id.bottom_bar),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					menuPopWindow.dismiss();

				}
				break;

			default:
				break;
			}
		}

	};

	// 网络请求回调
	HttpResponseCallBack callBack = new HttpResponseCallBack() {

		@Override
		public void onSuccess(String result, String httpTag) {
			// Runs for every request started here. It only forwards the reply to mHandler with the
			// tag as the message code, so parsing and view updates run on the handler's thread.
			try {
				// 获取帖子的详细信息
				if (httpTag.equals("420109")) {
					mHandler.sendMessage(mHandler.obtainMessage(420109, 0, 0,
							result));
				} else if (httpTag.equals("400132")) {
					mHandler.sendMessage(mHandler.obtainMessage(400132, 0, 0, result));
					// 取消关注
				} else if (httpTag.endsWith("400134")) {
					mHandler.sendMessage(mHandler.obtainMessage(400134, 0, 0,
							result));
					// 关注帖子的用户
				} else if (httpTag.endsWith("400133")) {
					mHandler.sendMessage(mHandler.obtainMessage(400133, 0, 0,
							result));
					// 获取评论列表
				} else if (httpTag.equals("420111")) {
					mHandler.sendMessage(mHandler.obtainMessage(420111, 0, 0,
							result));
				} else if (httpTag.equals("400111")) {
					// 我的基本信息
					mHandler.sendMessage(mHandler.obtainMessage(400111, 0, 0, result));
				} else if (httpTag.equals("420110")) {// 添加帖子的评论
					mHandler.sendMessage(mHandler.obtainMessage(420110, 0, 0,
							result));
				} else if (httpTag.equals("420112")) {// 评论点赞
					mHandler.sendMessage(mHandler.obtainMessage(420112, 0, 0,
							result));

				} else if (httpTag.equals("420115")) {// 获取短链接
					mHandler.sendMessage(mHandler.obtainMessage(420115, 0, 0,
							result));

				}

			} catch (Exception e) {
				mHandler.sendMessage(mHandler.obtainMessage(-1,
						R.string.response_server_error));
				e.printStackTrace();
			}
		}

		@Override
		public void onFinish(int result, String httpTag) {

		}

		// No action is taken on failure, so the views and any progress or loading state keep
		// whatever they had.
		@Override
		public void onFailure(Exception ex, String httpTag) {

		}
	};

	// 将布局的数据读取
	private void initData(JSONObject json) throws JSONException {
		// Without result0 nothing is shown and postsDetail stays null, which the avatar and follow
		// clicks check for.
		if (json.has("result0")) {
			JSONObject obj = json.getJSONObject("result0");
			String result0 = json.getString("result0");
			Gson g = new Gson();
			// The same result0 is also mapped by Gson into postsDetail, which the click and share
			// code read later. The views below are filled from the raw JSONObject.
			postsDetail = g.fromJson(result0, PostsDetail.class);
			if (obj.getString("headimgurl") != null) {
				ImageTool.setCircleDownloadImage(getActivity(), obj.getString("headimgurl"),
                        group_frame_iv1);
			}
			group_fram_name.setText(obj.getString("nickname"));
			group_fram_time.setText(obj.getString("insertdate"));
			if (obj.getString("gimgurl") != null) {
				ImageTool.setCircleDownloadImage(getActivity(), obj.getString("gimgurl"),
						group_img);
			}
			group_name.setText(obj.getString("name"));
			// vid may be the text "null", which the image click treats as a post without a video.
			vid = obj.getString("vid");
			// 如果帖子不是视频贴
			if (obj.getString("bigthumbnail").equals("null")) {
				// 如果帖子也没有图片
				if (obj.getString("pimgurl").equals("null")) {
					group_fram_iv2.setVisibility(View.GONE);
					group_fram_thumbnail.setVisibility(View.GONE);
					group_fram_thumbnail_layout.setVisibility(View.GONE);
				} else {// 如果帖子有图片，将图片显示出来
					group_fram_iv2.setVisibility(View.VISIBLE);
					group_fram_thumbnail_layout.setVisibility(View.VISIBLE);
					ImageTool.setDownloadImage(getActivity(), obj.getString("pimgurl"),
							group_fram_iv2);
				}
			} else {// 如果帖子是视频贴，就将视频的首图显示出来
				group_fram_iv2.setVisibility(View.VISIBLE);
				group_fram_thumbnail.setVisibility(View.VISIBLE);
				group_fram_thumbnail_layout.setVisibility(View.VISIBLE);
				ImageTool.setDownloadImage(getActivity(), obj.getString("bigthumbnail"),
						group_fram_iv2);
			}
			group_fram_title.setText(obj.getString("title"));
			group_fram_post_content.setText(obj.getString("description"));

			String tagString = obj.getString("tag");
			// org.json returns the text "null" for a JSON null, so the tag is blanked rather than
			// shown as the word "null".
			if ("null".equals(tagString)) {
				tagString = "";
			}
			// Any isub other than "0" after trimming, such as "1", shows the followed state. A
			// null isub leaves the button as it was inflated.
			if (postsDetail.getIsub() != null) {
				if (postsDetail.getIsub().trim().equals("0")) {
					group_fram_gz_bt.setText("关注");
					group_fram_gz_bt.setBackgroundResource(
							R.drawable.group_guanzhu_bt);
				} else {
					group_fram_gz_bt.setText("已关注");
					group_fram_gz_bt.setBackgroundResource(
							R.drawable.group_quxiao_bt);
				}
			}
			group_fram_tag.setText(tagString);
		}

	}

	// 解析评论
	private void parseComment(JSONObject json) throws Exception {
		// Appends to mlist without clearing it; the handler clears the list beforehand when page 1
		// arrives.
		if (json.has("result0")) {
			String result0 = json.getString("result0");
			// result0 may be an array of comments or a single comment object. Both branches read
			// the same fields into the same kind of row.
			if (result0.startsWith("[")) {
				JSONArray array = new JSONArray(result0);

				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					mParam = new GetPostCommentListResult0();
					mParam.setPcid(obj.getString("pcid"));
					mParam.setComment(obj.getString("comment"));
					mParam.setInsertdate(obj.getString("insertdate"));
					mParam.setUserid(obj.getString("userid"));
					mParam.setHeadimgurl(obj.getString("headimgurl"));
					mParam.setNickname(obj.getString("nickname"));
					mParam.setTag(obj.getString("tag"));
					mParam.setUp_count(obj.getString("up_count"));
					mParam.setIsup(obj.getString("isup"));

					// supercomment may also be an array or a single object. Each entry contributes
					// its comment and nickname to a list that is set on the row.
					if (obj.has("supercomment")) {
						List<VideoSuperComment> list2 = new ArrayList<VideoSuperComment>();
						String supercomment = obj.getString("supercomment");
						if (supercomment.startsWith("[")) {
							JSONArray array2 = new JSONArray(supercomment);
							for (int j = 0; j < array2.length(); j++) {

								JSONObject obj2 = array2.getJSONObject(j);
								vscParam = new VideoSuperComment();
								vscParam.setComment(obj2.getString("comment"));
								vscParam.setNickname(obj2.getString("nickname"));

								list2.add(vscParam);
							}
						} else  {
							JSONObject obj2= obj.getJSONObject("supercomment");
							vscParam = new VideoSuperComment();
							vscParam.setComment(obj2.getString("comment"));
							vscParam.setNickname(obj2.getString("nickname"));

							list2.add(vscParam);
						}
						mParam.setSupercomment(list2);
					}
					mlist.add(mParam);

				}
				// The adapter is notified once, after the whole array has been added.
				madapter.notifyDataSetChanged();

			}else{
				// A single comment object becomes exactly one new row.
				JSONObject obj = json.getJSONObject("result0");
				mParam = new GetPostCommentListResult0();
				mParam.setPcid(obj.getString("pcid"));
				mParam.setComment(obj.getString("comment"));
				mParam.setInsertdate(obj.getString("insertdate"));
				mParam.setUserid(obj.getString("userid"));
				mParam.setHeadimgurl(obj.getString("headimgurl"));
				mParam.setNickname(obj.getString("nickname"));
				mParam.setTag(obj.getString("tag"));
				mParam.setUp_count(obj.getString("up_count"));
				mParam.setIsup(obj.getString("isup"));

				if (obj.has("supercomment")) {
					List<VideoSuperComment> list2 = new ArrayList<VideoSuperComment>();
					String supercomment = obj.getString("supercomment");
					if (supercomment.startsWith("[")) {
						JSONArray array2 = new JSONArray(supercomment);
						for (int j = 0; j < array2.length(); j++) {

							JSONObject obj2 = array2.getJSONObject(j);
							vscParam = new VideoSuperComment();
							vscParam.setComment(obj2.getString("comment"));
							vscParam.setNickname(obj2.getString("nickname"));

							list2.add(vscParam);
						}
					} else {
						JSONObject obj2= obj.getJSONObject("supercomment");
						vscParam = new VideoSuperComment();
						vscParam.setComment(obj2.getString("comment"));
						vscParam.setNickname(obj2.getString("nickname"));

						list2.add(vscParam);
					}
					mParam.setSupercomment(list2);
				}
				mlist.add(mParam);
				madapter.notifyDataSetChanged();
			}

		}
	}

	// 进入短信分享
	private void doSmsInvite() {
		// The empty smsto: address opens the messaging app without a recipient.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		// The body is the description cut to 50 width units followed by the share link. It needs
		// postsDetail, so it only works after the post reply has arrived.
		sendIntent.putExtra("sms_body", getSubString(postsDetail.getDescription(),50) + shareUrl);
		getActivity().startActivity(sendIntent);
	}

	@Override
	public void onClick(View v) {

		// 判断登录
		String clientid = Shared.getInstance(getActivity()).getString("client_id", "");

		switch (v.getId()) {
		case R.id.send_imageview:// 评论区域
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(getActivity(),
						"您还未登录", "现在登录吗");
			} else {
				// Any value except 2 sends a top-level comment with an empty supercid; the value 2
				// sends a reply.
				if (ispinglunF != 2) {
					AddPostCommentParam mParam = new AddPostCommentParam();
					String content = send_content.getText().toString().trim();
					// Input that is only whitespace trims to empty and is rejected before any
					// request is made.
					if (TextUtils.isEmpty(content)) {
						Toast.makeText(getActivity(), "请输入内容",
								Toast.LENGTH_SHORT).show();
						return;
					}
					mParam.setPid(pid);
					mParam.setComment(content);
					mParam.setSupercid("");
					HttpMethod.addPostComment(getActivity(), callBack, mParam);
					InputMethodManager imm = (InputMethodManager) view.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden right after sending. The input box is cleared only
					// when the add-comment reply succeeds.
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				} else if (ispinglunF == 2) {
					AddPostCommentParam mParam = new AddPostCommentParam();
					String content = send_content.getText().toString().trim();
					if (TextUtils.isEmpty(content)) {
						Toast.makeText(getActivity(), "请输入内容",
								Toast.LENGTH_SHORT).show();
						return;
					}
					// The reply target is the comment whose popup was opened most recently.
					GetPostCommentListResult0 gParam = mlist.get(menuPopWindow2.getPosition());
					String pcid = gParam.getPcid();
					if (pcid != null) {
						mParam.setPid(pid);
						mParam.setComment(content);
						mParam.setSupercid(pcid);
						HttpMethod.addPostComment(getActivity(), callBack, mParam);
						// Reply mode is cleared only when a pcid exists. With a null pcid nothing
						// is sent and the flag stays at 2.
						ispinglunF = 0;
						InputMethodManager imm = (InputMethodManager) view.getContext()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}

				}

			}

			break;

		case R.id.group_fram_iv2://点击图片
			// 帖子不是视频贴，不进入视频详情
			if (vid == null || vid.equals("null")) {

			} else {// 帖子是视频贴，直接进入视频详情
				Intent i = FragmentHelper.getFragmentIntent(getActivity(),
						"VideoDetailFragment",
						VideoDetailFragment.class.getName(), null, 0, 0,
						BaseActivity.class);
				i.putExtra("vid", vid);
				getActivity().startActivity(i);
			}
			break;
		case R.id.group_frame_iv1://点击头像
			// Before the post detail arrives there is no user id to open, so the tap is ignored.
			if (postsDetail == null) {
				break;
			}

			Intent intent = FragmentHelper.getFragmentIntent(getActivity(),
					"UserInfoFragment", UserInfoFragment.class.getName(),
					null, 0, 0, BaseActivity.class);
			intent.putExtra("userid", postsDetail.getUserid());
			getActivity().startActivity(intent);
			break;

		case R.id.group_fram_gz_bt://关注

			if (postsDetail == null) {
				break;
			}
			String isub = postsDetail.getIsub();
			if (isub != null) {
				isub = isub.trim();
				// isub "0" after trimming sends a follow request, and any other non-null value
				// sends an unfollow request. The button itself changes only when the reply
				// arrives.
				if ("0".equals(isub)) {
					UserIdParam uParam = new UserIdParam();
					uParam.setUserid(postsDetail.getUserid());
					HttpMethod.guanZhuUser(getActivity(), callBack, uParam);

				} else {
					UserIdParam uParam = new UserIdParam();
					uParam.setUserid(postsDetail.getUserid());
					HttpMethod.abolishGuanZhu(getActivity(), callBack, uParam);
				}

			}
			break;
		default:
			break;
		}
	}

	// 分享选项点击
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The popup is closed before any share starts, for every item including unknown ids.
			movie.dismiss();
			switch (v.getId()) {

			case R.id.wei_bo_share:// 微博分享
				doSinaWeiBoShard();
				break;

			case R.id.wei_xin_share:// 微信好友分享
				 doWeixinFriendsInvite(WX_SCENE_SESSION);
				break;
			case R.id.qq_share:// 微信朋友圈分享
				doWeixinFriendsInvite(WX_SCENE_TIMELINE);
				break;
			case R.id.xin_xi_share:// 短信分享
				doSmsInvite();
				break;

			default:
				break;
			}
		}

	};

	/**
	 * 微信分享
	 * 
	 * @param sceneType
	 */
	private void doWeixinFriendsInvite(int sceneType) {
		// The API object is created and registered anew on each share.
		api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.description = getSubString(postsDetail.getDescription(), 100);
		// Timeline shares use the description as the title, while chat shares use the post's name.
		msg.title = (sceneType == WX_SCENE_TIMELINE ? msg.description : postsDetail
				.getName());

		try {
			// The thumbnail is read from the local image cache, where each file is named by the
			// lowercase MD5 of its image URL, and then scaled to 100 by 100.
			Bitmap bmp = BitmapFactory.decodeFile(Config.BASE_FOLDER_SDCARD()
					+ "down/image/" + Md5.md5LowerCase(postsDetail.getPimgurl()));
			Bitmap thumb = Bitmap.createScaledBitmap(bmp, 100, 100, true);
			msg.thumbData = ImageTool.bmpToByteArray(thumb, true);
			bmp.recycle();
		} catch (Exception e) {
			// If reading or scaling the cached image throws for any reason, the app launcher icon
			// is used as the thumbnail instead.
			Bitmap thumb = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher);
			msg.thumbData = Utils.bmpToByteArray(thumb, true);
			e.printStackTrace();
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// Only WX_SCENE_TIMELINE selects the timeline; every other sceneType value is sent to a
		// chat.
		req.scene = (sceneType == WX_SCENE_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession);
		api.sendReq(req);
	}

	private String buildTransaction(final String type) {
		// The transaction id is the type followed by the current time in milliseconds, or just the
		// time when type is null.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	// ///////////////////////新浪微博 ////////////////////////////
	// 进入微博分享
	private void doSinaWeiBoShard() {
		// 创建微博分享对象
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(getActivity(), /* APP_KEY */
				"YOUR_WEIBO_APP_KEY");
		// The app is registered before the request is built and sent.
		mWeiboShareAPI.registerApp();

		try {
			WeiboMessage weiboMessage = new WeiboMessage();

			// TextObject：文本消息对象
			TextObject textObject = new TextObject();
			String dText = getSubString(postsDetail.getDescription(), 100);
			// The shared text is the description cut to 100 width units followed by the share
			// link.
			textObject.text = dText + shareUrl;
			weiboMessage.mediaObject = textObject;

			SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.message = weiboMessage;

			AuthInfo authInfo = new AuthInfo(getActivity(),
					/* APP_KEY */"YOUR_WEIBO_APP_KEY",
					"http://www.sina.com",
					"email,direct_messages_read,direct_messages_write,"
							+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
							+ "follow_app_official_microblog," + "invitation_write");

			Oauth2AccessToken accessToken = AccessTokenKeeper
					.readAccessToken(getActivity());
			// With no stored token an empty string is passed to sendRequest.
			String token = "";
			if (accessToken != null) {
				token = accessToken.getToken();
			}
			mWeiboShareAPI.sendRequest(getActivity(), request, authInfo, token,
					new WeiboAuthListener() {

						@Override
						public void onWeiboException(WeiboException arg0) {
						}

						@Override
						public void onComplete(Bundle bundle) {
							// A token returned on completion is stored, so later shares can pass
							// it.
							Oauth2AccessToken newToken = Oauth2AccessToken
									.parseAccessToken(bundle);
							AccessTokenKeeper
									.writeAccessToken(getActivity(), newToken);
						}

						@Override
						public void onCancel() {
						}
					});
		} catch (WeiboShareException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按字节截取字符串
	 * 
	 * @param str
	 * @param length
	 * @return
	 */
	public String getSubString(String str, int length) {
		// count measures width: characters above 0x100 count as 2 units and all others as 1.
		int count = 0;
		String s = str;
		char[] c = str.toCharArray();
		for (int i = 0; i < c.length; i++) {
			int offset = 1;
			if (c[i] > 0x100) {
				count += 2;
				offset = 2;
			} else {
				count++;
				offset = 1;
			}
			// With length 50 and ASCII-only text, count reaches 50 at i = 49, so the first 50
			// characters are kept.
			if (count == length) {
				s = str.substring(0, i + 1);
				break;
			} else if (count == length + 1 && offset == 2) {
				s = str.substring(0, i);
				break;
			}

		}
		// Text narrower than length is returned whole. A null str throws at toCharArray.
		return s;
	}

}
