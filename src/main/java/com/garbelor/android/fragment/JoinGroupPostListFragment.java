/*
 * Shows one group's posts in a paged list, with a button to join or leave that group. On creation
 * it reads the group id from the host activity's intent, then requests the group info and the
 * first page of posts. Later pages are requested when the list comes to rest with its last row
 * visible. Every server reply arrives through the HttpResponseCallBack methods, which forward the
 * raw text to mHandler tagged by request code. handleMessage parses it, appends posts to the list
 * and updates the button, and the kept group info decides whether a click joins or quits.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.ResponseAdapter;
import com.garbelor.json.request.GetGoupInfoParam;
import com.garbelor.json.request.GetGroupPostParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.JoinGroup;
import com.garbelor.json.response.MyResponsePostResult0;
import com.garbelor.json.response.UserBasicInfo;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.CircleImageView;
import com.garbelor.utils.imageutil.ImageTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加入的帖子列表 Fragment
 */
public class JoinGroupPostListFragment  extends Fragment implements OnClickListener,
                                                   HttpResponseCallBack{
	/**
	 * Group info taken from result0 of the 420158 reply; its ijoin value ("0" not joined, "1"
	 * joined) picks the button action and is overwritten after a join or quit succeeds.
	 */
	private JSONObject obj;
	private ListView mListView ;
	/**
	 * List passed to ResponseAdapter; replies only append to it and never clear it, so pages pile
	 * up in the order their replies arrive.
	 */
	private List<MyResponsePostResult0> list;
	private ImageView join_group_info_back,//返回
	join_group_info_add;//发布
	private ResponseAdapter mAdapter;//本片数据适配器
	private CircleImageView join_group_info_headurl;//头像
	private Button josn_grou_info_bt;//加入 退出
	// 记录总条数
	private int mPageCount = 0;
	// 加载第N页
	private int pageNum = 1;
	// 每页条数
	private  int mPageSize = 10;
	/**
	 * Raw PageCount string from the latest post-list reply; it stays null until the first reply,
	 * which blocks paging, and the scroll listener treats its parsed value as a total number of
	 * posts.
	 */
	private String pageCount;
	private String gid;  //圈子ID
	private GetGroupPostParam gParam;
	/**
	 * Post being built in handleMessage; a new instance is made for each entry, so the list never
	 * holds the same object twice.
	 */
	private  MyResponsePostResult0 mParam;
	
	/**
	 * 接收传递过来的值
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.join_group_post_list_fragment, container,false);
		// gid must be set before initViews, which sends it with both the group-info and the
		// post-list requests.
		Intent go = getActivity().getIntent();
        gid = go.getStringExtra("gid");
		initViews(view);
		return view;
	}
	/**
	 * 控件绑定资源
	 */
	private void initViews(View view) {
		// Created before the adapter and the scroll listener, both of which read it.
		list = new ArrayList<MyResponsePostResult0>();
		//本圈子的信息
		GetGoupInfoParam ggParam = new GetGoupInfoParam();
		//参数
		ggParam.setGid(gid);
		// Asynchronous; its reply comes back through onSuccess with tag 420158 and sets up the
		// join button.
		HttpMethod.getGroupInfo(getActivity(), JoinGroupPostListFragment.this, ggParam, null);
		mListView = (ListView) view.findViewById(R.id.join_group_info_list);
		// Acts only when scrolling stops with the last row visible; onScroll is left empty.
		mListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滚动到最后一行
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == (view.getCount() - 1)) {
					// No reply has reported a total yet, so there is nothing to compare against.
					if (pageCount == null) {
						return;
					}
					mPageCount = Integer.parseInt(pageCount);
					if(list.size() > 0){
						// Paging stops once the pages already requested cover the total.
						// With mPageSize 10, pageNum 3 and a total of 25,
						// 10 * 3 = 30 > 25, so nothing more is requested.
						if (pageNum < 0 || mPageSize * pageNum >= mPageCount) {
							// -1 marks the end; the pageNum < 0 test then stops every later scroll
							// from loading again.
							pageNum = -1;
						} else {
							// Incremented before loadData so the request carries the next page,
							// e.g. 1 becomes 2.
							pageNum++;
							loadData();
						} 
					}else{
						// Reaching the bottom of an empty list also ends paging for good.
						pageNum = -1;
					} 
				}
			}
			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}
		});
		join_group_info_back = (ImageView) view.findViewById(R.id.join_group_info_back);
		join_group_info_add = (ImageView) view.findViewById(R.id.join_group_info_add);
		join_group_info_headurl = (CircleImageView) view.findViewById(R.id.join_group_info_headurl);
		josn_grou_info_bt = (Button) view.findViewById(R.id.josn_grou_info_bt);
		// The layout, shared with GroupPostListFragment, starts this bar hidden.
		((View) josn_grou_info_bt.getParent()).setVisibility(View.VISIBLE);
		join_group_info_back.setOnClickListener(this);
		join_group_info_add.setOnClickListener(this);
		josn_grou_info_bt.setOnClickListener(this);
		mAdapter = new ResponseAdapter(getActivity(), list);
		mAdapter.setData(list);
        mListView.setAdapter(mAdapter);
        // The first page; the scroll listener asks for the next ones.
        loadData();
	}
    /**
     * 获取帖子列表
     */
    private void loadData() {
    	// A fresh parameter object for each request; pageNum and mPageSize go out as strings, e.g.
    	// page "2" of size "10", and the reply returns through onSuccess with tag 420105.
    	gParam = new GetGroupPostParam();
    	//参数
    	gParam.setPageId(pageNum+"");
    	gParam.setPageNumber(mPageSize+"");
    	gParam.setGid(gid);
    	HttpMethod.getGroupPostList(getActivity(), JoinGroupPostListFragment.this, gParam, null);
    }
    
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.join_group_info_back: //返回
			// Closes the whole host activity, not only this fragment.
			getActivity().finish();
			break;
		case R.id.josn_grou_info_bt: //加入 退出
			try {
				// obj is the group info from the 420158 response; until it arrives, obj is null
				// and the click does nothing.
				if( obj != null && obj.getString("ijoin").equals("0") ){  //未加入
					JoinGroup GZParam = new JoinGroup();
					//参数
					GZParam.setGid(gid);
					// Reply returns through onSuccess with tag 420153.
					HttpMethod.joinGroup(getActivity(), JoinGroupPostListFragment.this, GZParam);
				}else if(obj != null && obj.getString("ijoin").equals("1")){ //已加入
					JoinGroup gParam = new JoinGroup();
					gParam.setGid(gid);
					// Reply returns with tag 420154; an ijoin value other than "0" or "1" leaves
					// the click with no effect.
					HttpMethod.quitGroup(getActivity(), JoinGroupPostListFragment.this, gParam);
				}
			} catch (Exception e) {
				// A missing ijoin key makes getString throw JSONException, which lands here, and
				// the click is ignored.
				e.printStackTrace();
			}
			break;
		}
    }
	@Override
	public void onSuccess(String result, String httpTag) {
        try {
        	// Each known tag is forwarded unchanged to mHandler with the same number as its
        	// message code, so parsing and view updates happen in handleMessage rather than here;
        	// unknown tags are dropped.
        	if (httpTag.equals("420105")) {//获取帖子列表
				mHandler.sendMessage(mHandler.obtainMessage(420105, 0, 0, result));
        	} else if (httpTag.equals("420158")) { //本圈子的信息
				mHandler.sendMessage(mHandler.obtainMessage(420158, 0, 0, result));
        	} else if (httpTag.equals("420154")) { //退出圈子
				mHandler.sendMessage(mHandler.obtainMessage(420154, 0, 0, result));
        	} else if (httpTag.equals("420153")) { //加入圈子
				mHandler.sendMessage(mHandler.obtainMessage(420153, 0, 0, result));
        	}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(-1,
					R.string.response_server_error));
		}
	}
	/**
	 * Nothing to do when a request ends; results are handled in onSuccess and onFailure.
	 */
	@Override
	public void onFinish(int result, String httpTag) {
        
	}
	@Override
	public void onFailure(Exception e, String httpTag) {
        mHandler.sendMessage(mHandler.obtainMessage(-1,
				R.string.appServerErrorFail));;
	}
	/**
	 * 根据返回的数据修改 UI
	 */
	private Handler mHandler = new Handler() {
		// Dispatches on msg.what. The whole body shares one try block, so a parse error stops the
		// rest of that reply, including the PageCount update at the end of the 420105 case.
		@Override
		public void handleMessage(Message msg) {
			try {
				String result = (String) msg.obj;
				JSONObject json = new JSONObject(result);
				switch (msg.what) {	
				case 420105://获取帖子列表
					// Error "0" means success; any other code is mapped to a string resource and
					// shown in a dialog.
					if("0".equals(json.get("Error"))){
						if(json.has("result0")){ 
							String resut0 = json.getString("result0");
							Gson g = new Gson();
							// result0 is either an array of posts or a single post object; both
							// branches map the same fields.
							if(resut0.startsWith("[")){ //JsonArray
								JSONArray array = new JSONArray(resut0);
								for(int i=0; i<array.length();i++){
									JSONObject obj = array.getJSONObject(i);
									mParam = new MyResponsePostResult0();
									//帖子的pid
									mParam.setPid(obj.getString("pid"));
									//标题
									mParam.setTitle(obj.getString("title"));
									//圈子的gid
									mParam.setGid(gid);
									//用户userId
									mParam.setUserid(obj.getString("userid"));
									mParam.setHeadimgurl(obj.getString("headimgurl"));
									if(obj.getString("headimgurl") != null){
										ImageTool.setCircleDownloadImage(JoinGroupPostListFragment.this.getActivity(), 
												obj.getString("headimgurl"), join_group_info_headurl);
									}
									//用户名
									mParam.setNickname(obj.getString("nickname"));
									//评论数
									mParam.setComment_count(obj.getString("comment_count"));
									//最新评论id
									mParam.setPcid(obj.getString("pcid"));
									//最新评论内容
									mParam.setComment(obj.getString("comment"));
									//帖子图片
									mParam.setImgurl(obj.getString("imgurl"));
									//视频id
									mParam.setVid(obj.getString("vid"));
									//视频内容
									String descr = obj.getString("description");
									mParam.setDescription(descr);
									mParam.setPinsertdate(obj.getString("pinsertdate"));
									//视频id videoId
									mParam.setVideoid(obj.getString("videoid"));
									//视频标题 vtitle
									mParam.setVtitle(obj.getString("vtitle"));
									//视频截屏shot
									mParam.setThumbnail(obj.getString("thumbnail"));
									//insertdate
									if(obj.has("insertdate")){
										try {
										// The text uses the largest nonzero unit. An insertdate 3
										// hours 20 minutes old gives diff 12,000,000 ms, days 0
										// and hours 3, so the text is 3小时前更新; a date that fails to
										// parse leaves the text empty.
										SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm");
										Date insertDate = formatter.parse(obj.getString("insertdate")); 
										long diff = new Date().getTime() - insertDate.getTime();
										long days = diff / (1000 * 60 * 60 * 24);
										long hours = diff / (1000 * 60 * 60);
										long minus = diff / (1000 * 60);
										obj.getString("insertdate");
										String dateString = null;
										if(days>0){
											dateString = days+"天前更新";
										} else if(hours>0){
											dateString = hours+"小时前更新";
										} else {
											dateString = minus+"分钟前更新";
										}
										mParam.setInsertdate(dateString);
										} catch (Exception e) {
											mParam.setInsertdate("");
										}
									}
									//热门用户列表
									if(obj.has("hotuser")){ //有值
										// hotuser is either a JSON array of users or one user
										// object. Gson reads an array through a TypeToken, while a
										// single object is wrapped in a one-element list, so
										// setHotuser always gets a list.
										String hotuser = obj.getString("hotuser");
										List<UserBasicInfo> temp = new ArrayList<UserBasicInfo>();
										if(hotuser.startsWith("[")){//多个用户
											temp = g.fromJson(hotuser, new TypeToken<List<UserBasicInfo>>() {}.getType());
										}else{ //一个用户
											UserBasicInfo user = new UserBasicInfo();
											user = g.fromJson(hotuser, UserBasicInfo.class);
											temp.add(user);
										}
										mParam.setHotuser(temp);
									}
									list.add(mParam);
								}
							} else { //单个对象
								// Single-object branch; unlike the array branch, it does not load
								// the header avatar.
								JSONObject obj = json.getJSONObject("result0");
								mParam = new MyResponsePostResult0();
								//帖子的pid
								mParam.setPid(obj.getString("pid"));
								//标题
								mParam.setTitle(obj.getString("title"));
								//圈子的gid
								mParam.setGid(gid);
								//用户userId
								mParam.setUserid(obj.getString("userid"));
								//用户头像
								mParam.setHeadimgurl(obj.getString("headimgurl"));
								//用户名
								mParam.setNickname(obj.getString("nickname"));
								//评论数
								mParam.setComment_count(obj.getString("comment_count"));
								//最新评论id
								mParam.setPcid(obj.getString("pcid"));
								//最新评论内容
								mParam.setComment(obj.getString("comment"));
								//帖子图片
								mParam.setImgurl(obj.getString("imgurl"));
								//视频id
								mParam.setVid(obj.getString("vid"));
								//视频内容
								String descr = obj.getString("description");
								mParam.setDescription(descr);
								mParam.setPinsertdate(obj.getString("pinsertdate"));
								//视频id videoId
								mParam.setVideoid(obj.getString("videoid"));
								//视频标题 vtitle
								mParam.setVtitle(obj.getString("vtitle"));
								//视频截屏shot
								mParam.setThumbnail(obj.getString("thumbnail"));
								//insertdate
								if(obj.has("insertdate")){
									try {
									// Same relative-age text as in the array branch.
									SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm");
									Date insertDate = formatter.parse(obj.getString("insertdate")); 
									long diff = new Date().getTime() - insertDate.getTime();
									long days = diff / (1000 * 60 * 60 * 24);
									long hours = diff / (1000 * 60 * 60);
									long minus = diff / (1000 * 60);
									obj.getString("insertdate");
									String dateString = null;
									if(days>0){
										dateString = days+"天前更新";
									} else if(hours>0){
										dateString = hours+"小时前更新";
									} else {
										dateString = minus+"分钟前更新";
									}
									mParam.setInsertdate(dateString);
									} catch (Exception e) {
										mParam.setInsertdate("");
									}
								}
								//热门用户列表
								if(obj.has("hotuser")){ //有值
									String hotuser = obj.getString("hotuser");
									List<UserBasicInfo> temp = new ArrayList<UserBasicInfo>();
									if(hotuser.startsWith("[")){//多个用户
										temp = g.fromJson(hotuser, new TypeToken<List<UserBasicInfo>>() {}.getType());
									}else{ //一个用户
										UserBasicInfo user = new UserBasicInfo();
										user = g.fromJson(hotuser, UserBasicInfo.class);
										temp.add(user);
									}
									mParam.setHotuser(temp);
								}
								list.add(mParam);
							}
						}
						// Runs after both shapes, and also when result0 is absent, in which case
						// nothing was added.
						mAdapter.notifyDataSetChanged();
					} else {
						String rea = json.getString("Error");
			    		int intRid = Utils.getErrorResId(getActivity(), rea);
						Utils.showErrorDialog(getActivity(), intRid);
					}
					// Read after both success and error replies; a reply without PageCount throws
					// here and keeps the previous value.
					pageCount = json.getString("PageCount");
					break;
				case 420158://你本圈子的信息
					 if ("0".equals(json.get("Error"))) {
						 if(json.has("result0")){ //有值
							 obj = json.getJSONObject("result0"); 
							 String ijoin = obj.getString("ijoin"); //是否加入
							 if(ijoin != null){//0 代表未加入 1代表已加入	
								 // Trimmed before comparing; any value other than "0" shows the
								 // joined state.
								 ijoin = ijoin.trim();
								 if (ijoin.equals("0")) {  //未加入
									josn_grou_info_bt.setBackgroundResource(R.drawable.group__jiaru_bt); 
									josn_grou_info_bt.setText("加入");
								 }else{ //已加入
									josn_grou_info_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
									josn_grou_info_bt.setText("已加入");
								 }
							 }
						 }
					 }
					break;
				case 420154: //退出圈子
					 if ("0".equals(json.get("Error"))) {
						 // The button switches to the not-joined state only after the server
						 // confirms; a failed reply leaves it as it was.
						 josn_grou_info_bt.setBackgroundResource(R.drawable.group__jiaru_bt); 
						 josn_grou_info_bt.setText("加入");
						 Toast.makeText(getActivity(), "已退出", Toast.LENGTH_SHORT).show();
						 // Local update of ijoin, so the next click sends a join without fetching
						 // the group info again.
						 obj.put("ijoin", "0");
					 }
					break;
				case 420153: //加入圈子
					 if ("0".equals(json.get("Error"))) {
						 josn_grou_info_bt.setBackgroundResource(R.drawable.group_quxiao_bt);
						 josn_grou_info_bt.setText("已加入");
						 Toast.makeText(getActivity(), "加入成功", Toast.LENGTH_SHORT).show();
						 // Local update, so the next click sends a quit.
						 obj.put("ijoin", "1");
					 }
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	};
	
}
