/*
 * Shows one video's detail page: a Youku player embedded in the page, a large thumbnail that
 * starts playback, and a paged, pull-to-refresh list of comments. onCreate wires the views, reads
 * the ids from the intent, then asks the server for the video details and the first page of
 * comments. Every server reply arrives through the HttpResponseCallBack methods, which forward the
 * raw result to mHandler by request tag. The handler parses the JSON, rebuilds the shared comment
 * list and the paging state, and hands both the list and the Video to the adapter. Playback begins
 * only after the player manager reports initialization, which is when youkuPlayer is stored.
 */
package com.garbelor.android.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baseproject.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garbelor.R;
import com.garbelor.adapter.VideoCommentListAdapter;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.VidPageParam;
import com.garbelor.json.request.VidParam;
import com.garbelor.json.response.Video;
import com.garbelor.json.response.VideoComment;
import com.garbelor.json.response.VideoSuperComment;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageLoader;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;
import com.youku.player.ApiManager;
import com.youku.player.VideoQuality;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;
import com.youku.service.download.DownloadManager;
import com.youku.service.download.OnCreateDownloadListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes itself as the callback to every HttpMethod request, so all responses, including the
 * play-record save, come back through onSuccess and onFailure below.
 */
public class PlayerActivity extends Activity implements HttpResponseCallBack {
	
	/**
	 * Server-side id sent with the detail, comment-list and play-record requests; the player
	 * itself is driven by videoid.
	 */
	private String vid;
	/**
	 * Id handed to youkuPlayer.playVideo. It starts as "" but becomes null if the intent lacks the
	 * extra, and goPlay treats both as empty.
	 */
	private String videoid = "";
	/**
	 * When non-empty after trimming and URL-decoding, a thumbnail tap opens WebPlayerActivity with
	 * it instead of the embedded player.
	 */
	private String player = "";
	/**
	 * Index 0 always holds an empty VideoComment placeholder that is added in iniView and again
	 * after each page-1 clear, so real comments start at index 1.
	 */
	private List<VideoComment> list = new ArrayList<VideoComment>();
	private VideoCommentListAdapter madapter;
	private Video video = null;

	private RelativeLayout bottomBar;
	
	private FrameLayout thumbnailFrameLayout;
	private ImageView bigthumbnailImageView;
	private ImageButton backImage;

	private int mPageSize = 10;// 每页大小
	/**
	 * Page number that the next comment request will send. It is reset to 1 on refresh, advanced
	 * after each successful page, and set to -1 once no more pages should be loaded.
	 */
	private int mPageNum = 1;// 当前页号
	/**
	 * Filled from the response's PageCount and compared with mPageSize*mPageNum to decide whether
	 * another page exists.
	 */
	private int mPageCount = 0; // 总页数
	
	private PullRefreshAndLoadMoreListView mListView;
	private GlobalProgressDialog progressDialog = null;
	
	private YoukuBasePlayerManager basePlayerManager;
	/**
	 * Stays null until onInitializationSuccess runs, and goPlay plays nothing while it is null.
	 */
	private YoukuPlayer youkuPlayer;
	private YoukuPlayerView mYoukuPlayerView;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_activity);
		
		iniView();
		
		// The anonymous manager routes player events back into this activity: it stores the player
		// once it is ready and toggles the bottom bar when the player changes screen mode.
		basePlayerManager = new YoukuBasePlayerManager(this) {

            @Override
            public void setPadHorizontalLayout() {
                // Pad横屏
            }

            @Override
            public void onInitializationSuccess(YoukuPlayer player) {
                // Plugins are added before the player reference is stored, so goPlay can only
                // reach a player that already has them.
                addPlugins();
                PlayerActivity.this.youkuPlayer = player;
            }
            
            @Override
            public void onSmallscreenListener() {
            	// The bottom bar is shown only in small-screen mode and hidden in full screen, so
            	// the player can fill the display.
            	bottomBar.setVisibility(View.VISIBLE);
            }
            
            @Override
            public void onFullscreenListener() {
            	bottomBar.setVisibility(View.GONE);
            }

        };

        // The intent must be read before getVideoDetailInfo, because both requests sent there take
        // vid from it.
        basePlayerManager.onCreate();
        getIntentData(getIntent());
        getVideoDetailInfo();
		
		mYoukuPlayerView = (YoukuPlayerView) findViewById(R.id.full_holder);
        mYoukuPlayerView.setSmallScreenLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT));
        mYoukuPlayerView.setFullScreenLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The small and full-screen layout params are set before initialize, so the manager has
        // both ready when it later switches modes.
        mYoukuPlayerView.initialize(basePlayerManager);
        
	}
    
    @Override
    public void onBackPressed() {
    	Logger.d("sgh","onBackPressed before super");
        super.onBackPressed();
        Logger.d("sgh","onBackPressed");
        basePlayerManager.onBackPressed();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        basePlayerManager.onConfigurationChanged(newConfig);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        basePlayerManager.onDestroy();
    }
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The manager handles each key first, and the activity's default handling runs only when
        // the manager asks for it; the return value is then whatever super returned.
        boolean ret = basePlayerManager.onKeyDown(keyCode, event);
        if (basePlayerManager.shouldCallSuperKeyDown()) {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
	
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        basePlayerManager.onLowMemory();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        basePlayerManager.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        basePlayerManager.onResume();
    }
    
    @Override
    public boolean onSearchRequested() {
        return basePlayerManager.onSearchRequested();
    }

    @Override
    protected void onStart() {
        super.onStart();
        basePlayerManager.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        basePlayerManager.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
        // Replaces vid, videoid and player from the new intent and plays at once. Details and
        // comments are not re-fetched, so the list still shows the earlier video's data.
        goPlay();
    }

    private void getIntentData(Intent intent) {
        if (intent != null) {
            vid = intent.getStringExtra("vid");
            videoid = intent.getStringExtra("videoid");
            player = intent.getStringExtra("player");
            if (player != null) {
    			player = player.trim();
    			try {
    				// The web player address may arrive URL-encoded. If decoding throws, the
    				// trimmed but undecoded value is kept.
    				player = URLDecoder.decode(player,"utf-8");
    			} catch (UnsupportedEncodingException e) {
    				e.printStackTrace();
    			}
    		}
        }
    }
	
	private void goPlay(){
		// TextUtils.isEmpty covers both the null and the "" state of videoid.
		if(TextUtils.isEmpty(videoid)){
			Toast.makeText(getApplicationContext(), "视频地址错误", 1*1000).show();
		}else if(youkuPlayer != null){
			// The play record is saved only when playback was actually requested, not when the
			// player is still uninitialized.
			youkuPlayer.playVideo(videoid);
			saveVideoRecord();
		}
	}
	
	private void saveVideoRecord(){
		VidParam param = new VidParam();
		param.setVid(vid);
		// The reply comes back with its own tag, which onSuccess does not dispatch. A failure,
		// though, reaches onFailure and shows the generic error toast like any other request.
		HttpMethod.saveVideoRecord(PlayerActivity.this, PlayerActivity.this, param);
	}
	
	private void iniView(){
		thumbnailFrameLayout = (FrameLayout)findViewById(R.id.video_thumbnail_framelayout);
		bottomBar = (RelativeLayout)findViewById(R.id.bottom_bar);
		bigthumbnailImageView = (ImageView)findViewById(R.id.video_bigthumbnail);
		
		backImage = (ImageButton)findViewById(R.id.close_imageview);
		backImage.setOnClickListener(listener);

		progressDialog = GlobalProgressDialog.createDialog(this);
		
		//PullToRefreshView
		mListView = (PullRefreshAndLoadMoreListView)findViewById(R.id.video_commentlist);
		//设置事件监听
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {		
			@Override
			public void onRefresh() {
				// A pull-down refresh always restarts from page 1, which makes the handler clear
				// and rebuild the list.
				refreshData(false);
			}
		});
		mListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {			
			@Override
			public void onLoadMore() {
				// Load-more continues from mPageNum, which refreshData refuses once it is -1.
				refreshData(true);
			}
		});

		// Placeholder row that occupies index 0 before any comments arrive; the adapter receives
		// it as an ordinary list element.
		list.add(new VideoComment());
		madapter = new VideoCommentListAdapter(this, list);
		mListView.setAdapter(madapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

			}
		});
		
		bigthumbnailImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A non-empty web player address takes priority. Otherwise the thumbnail frame is
				// hidden, the embedded player is shown, and goPlay starts it.
				if(player != null && !"".equals(player)){
					saveVideoRecord();
					
					Intent i = new Intent(getApplicationContext(),WebPlayerActivity.class);  
					i.putExtra("player",player);
					// The title is null if the detail response has not been parsed yet.
					i.putExtra("title", video != null ? video.getTitle() : null);
					PlayerActivity.this.startActivity(i);
				}else{
		            thumbnailFrameLayout.setVisibility(View.GONE);
		            mYoukuPlayerView.setVisibility(View.VISIBLE);
					goPlay();
				}
			}
		});
	}
	
	//获取视频详细内容
	private void getVideoDetailInfo(){
		VidParam param = new VidParam();
		param.setVid(vid);
		// Both requests are sent back to back without waiting, so their replies can reach the
		// handler in either order. The adapter is refreshed with list and video after each one.
		HttpMethod.getVideoDetailInfo(PlayerActivity.this, PlayerActivity.this, param, null);
		//获取当前页数据
		refreshData(false);
	}
	
	//刷新当前页数据
	private void refreshData(boolean isLoadMore) {
		if(isLoadMore){
			// -1 marks the last page as already loaded. The spinner is stopped here, because no
			// request means no reply would ever complete it.
			if(mPageNum == -1){
				mListView.onLoadMoreComplete();
				return;
			}
		}else{
			//默认从第一页开始
			mPageNum = 1;
		}
		
		// The page number and size are sent as strings, for example pageId "2" and pageNumber "10"
		// for the second page.
		VidPageParam param = new VidPageParam();
		param.setVid(vid);
		param.setPageId(mPageNum+"");
		param.setPageNumber(mPageSize+"");
		HttpMethod.getVideoCommentList(PlayerActivity.this, PlayerActivity.this, param);
	}

    /**
     * changeVideoQuality returning 0 is reported as an unsupported quality, and any exception's
     * message is shown as a toast.
     */
    private void change(VideoQuality quality) {
        try {
            int ret = ApiManager.getInstance().changeVideoQuality(quality, basePlayerManager);
            if (ret == 0) {
                Toast.makeText(PlayerActivity.this, "不支持此清晰度", 2000).show();
            }
        } catch (Exception e) {
            Toast.makeText(PlayerActivity.this, e.getMessage(), 2000).show();
        }
    }

    /**
     * Queues a download of a fixed id and title through the DownloadManager singleton; the finish
     * callback ignores its result.
     */
    private void doDownload(){
    	DownloadManager d = DownloadManager.getInstance();
		d.createDownload("XNzgyODExNDY4", "魔女范冰冰扑倒黄晓明", new OnCreateDownloadListener() {			
			@Override
			public void onfinish(boolean arg0) {
				
			}
		});
    }
    
	/**
	 * Shared click listener; only the close button is handled, and it finishes the activity with
	 * the reverse slide animation.
	 */
	public View.OnClickListener listener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.close_imageview:
				PlayerActivity.this.finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onSuccess(String result, String httpTag) {
		try {
			// Only the detail tag and the comment-list tag are forwarded, with the tag as msg.what
			// and the raw JSON string as msg.obj. Replies with any other tag are dropped.
			if (httpTag.equals("410102")) {// 获取视频详细内容
				mHandler.sendMessage(mHandler.obtainMessage(410102, 0, 0, result));
			} else if (httpTag.equals("410104")) {//获取评论列表
				mHandler.sendMessage(mHandler.obtainMessage(410104, 0, 0, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An error message carries a string resource id rather than a JSON string, which is
			// why the handler checks for -1 before casting obj.
			mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
		}
	}
	
	@Override
	public void onFailure(Exception e, String httpTag) {
		// Any failed request, whatever its tag, shows the same toast and stops both list spinners.
		mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
	}
	
	@Override
	public void onFinish(int mInternetStatus,String httpTag) {

	}
	
	//异步消息处理
	@SuppressWarnings("unchecked")
	private Handler mHandler = new Handler() {
		// The handler is created while the activity is being constructed on the main thread, so it
		// binds to that looper, and all parsing and view updates below run on the UI thread.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				if(msg.what == -1){
					// The Integer cast picks the Toast overload that takes a string resource id.
					Toast.makeText(getApplicationContext(), (Integer) msg.obj, Toast.LENGTH_SHORT).show();
					mListView.onRefreshComplete();
					// Both completions are called because the message does not say whether a
					// refresh or a load-more failed.
					mListView.onLoadMoreComplete();
					return;
				}
				String result = (String) msg.obj;
				// Every other message is parsed as a JSON string. Any parse or cast failure is printed
				// and otherwise ignored.
				JSONObject json = new JSONObject(result);
				switch (msg.what) {
				case 410102://视频详细内容
					// json.get returns an Object, so this matches only the string "0". A numeric 0
					// would parse to an Integer and take the error branch.
					if("0".equals(json.get("Error"))){
						if(json.has("result0")){
							String result0 = json.getString("result0");
							Gson g = new Gson();
							// Gson fills Video from result0's JSON text, and the adapter is handed
							// the current list together with it.
							video = g.fromJson(result0, Video.class);	

							madapter.setData(list,video);
							madapter.notifyDataSetChanged();
							
							// The big thumbnail is loaded only for a non-empty URL; otherwise the
							// layout's default image stays.
							if(video.getBigthumbnail()!=null && !"".equals(video.getBigthumbnail())){
								setDownloadImage(video.getBigthumbnail(), bigthumbnailImageView);
							}
						}
					}else{
						int intRid = Utils.getErrorResId(getApplicationContext(), json.getString("Error"));
						Utils.showErrorDialog(getApplicationContext(), intRid);
					}
					break;
				case 410104://评论列表
					if("0".equals(json.get("Error"))){
						// mPageNum still holds the page that was requested, so 1 means a refresh:
						// the list is cleared and the placeholder restored before parsing.
						if(mPageNum == 1){
							list.clear();
							list.add(new VideoComment());
							if(json.has("result0")){
								String result0 = json.getString("result0");
								Gson g = new Gson();
								// result0 may be an array of comments or a single comment object;
								// getString yields its JSON text, and the first character decides
								// how to parse it.
								if(result0.startsWith("[")){
									JSONArray array = new JSONArray(result0);
									for(int i = 0;i < array.length();i++){
										JSONObject obj = array.getJSONObject(i);
										VideoComment vc = new VideoComment();
										if(obj.has("cid")){
											vc.setCid(obj.getString("cid"));
										}
										if(obj.has("supercid")){
											vc.setSupercid(obj.getString("supercid"));
										}
										if(obj.has("comment")){
											vc.setComment(obj.getString("comment"));
										}
										if(obj.has("insertdate")){
											vc.setInsertdate(obj.getString("insertdate"));
										}
										if(obj.has("userid")){
											vc.setUserid(obj.getString("userid"));
										}
										if(obj.has("headimgurl")){
											vc.setHeadimgurl(obj.getString("headimgurl"));
										}
										if(obj.has("nickname")){
											vc.setNickname(obj.getString("nickname"));
										}
										if(obj.has("isup")){
											vc.setIsup(obj.getString("isup"));
										}
										if(obj.has("up_count")){
											vc.setUp_count(obj.getString("up_count"));
										}
										if(obj.has("supercomment")){
											// A nested supercomment may likewise be an array,
											// parsed straight into a list, or a single object,
											// wrapped in a one-element list. Either way the
											// comment gets a list.
											String supercomment = obj.getString("supercomment");
											List<VideoSuperComment> temp = new ArrayList<VideoSuperComment>();
											if(supercomment.startsWith("[")){
												temp = g.fromJson(supercomment,new TypeToken<List<VideoSuperComment>>(){}.getType());
											}else{
												VideoSuperComment vsc = new VideoSuperComment();
												vsc = g.fromJson(supercomment, VideoSuperComment.class);
												temp.add(vsc);
											}
											vc.setSupercomment(temp);
										}
										list.add(vc);
									}
								}else{
									// Single-object form: it is copied field by field like one
									// array element, and a field is set only when present.
									JSONObject obj = new JSONObject(result0);
									VideoComment vc = new VideoComment();
									if(obj.has("cid")){
										vc.setCid(obj.getString("cid"));
									}
									if(obj.has("supercid")){
										vc.setSupercid(obj.getString("supercid"));
									}
									if(obj.has("comment")){
										vc.setComment(obj.getString("comment"));
									}
									if(obj.has("insertdate")){
										vc.setInsertdate(obj.getString("insertdate"));
									}
									if(obj.has("userid")){
										vc.setUserid(obj.getString("userid"));
									}
									if(obj.has("headimgurl")){
										vc.setHeadimgurl(obj.getString("headimgurl"));
									}
									if(obj.has("nickname")){
										vc.setNickname(obj.getString("nickname"));
									}
									if(obj.has("isup")){
										vc.setIsup(obj.getString("isup"));
									}
									if(obj.has("up_count")){
										vc.setUp_count(obj.getString("up_count"));
									}
									if(obj.has("supercomment")){
										String supercomment = obj.getString("supercomment");
										List<VideoSuperComment> temp = new ArrayList<VideoSuperComment>();
										if(supercomment.startsWith("[")){
											temp = g.fromJson(supercomment,new TypeToken<List<VideoSuperComment>>(){}.getType());
										}else{
											VideoSuperComment vsc = new VideoSuperComment();
											vsc = g.fromJson(supercomment, VideoSuperComment.class);
											temp.add(vsc);
										}
										vc.setSupercomment(temp);
									}
									list.add(vc);
								}
							}
							//通知pullToRefreshView刷新成功
							mListView.onRefreshComplete();
						}else{
							//加载更多
							if(json.has("result0")){
								// Load-more branch: the same parsing as page 1, but comments are
								// appended after the existing ones without clearing.
								String result0 = json.getString("result0");
								Gson g = new Gson();
								if(result0.startsWith("[")){
									JSONArray array = new JSONArray(result0);
									for(int i = 0;i < array.length();i++){
										JSONObject obj = array.getJSONObject(i);
										VideoComment vc = new VideoComment();
										if(obj.has("cid")){
											vc.setCid(obj.getString("cid"));
										}
										if(obj.has("supercid")){
											vc.setSupercid(obj.getString("supercid"));
										}
										if(obj.has("comment")){
											vc.setComment(obj.getString("comment"));
										}
										if(obj.has("insertdate")){
											vc.setInsertdate(obj.getString("insertdate"));
										}
										if(obj.has("userid")){
											vc.setUserid(obj.getString("userid"));
										}
										if(obj.has("headimgurl")){
											vc.setHeadimgurl(obj.getString("headimgurl"));
										}
										if(obj.has("nickname")){
											vc.setNickname(obj.getString("nickname"));
										}
										if(obj.has("isup")){
											vc.setIsup(obj.getString("isup"));
										}
										if(obj.has("up_count")){
											vc.setUp_count(obj.getString("up_count"));
										}
										if(obj.has("supercomment")){
											String supercomment = obj.getString("supercomment");
											List<VideoSuperComment> temp = new ArrayList<VideoSuperComment>();
											if(supercomment.startsWith("[")){
												temp = g.fromJson(supercomment,new TypeToken<List<VideoSuperComment>>(){}.getType());
											}else{
												VideoSuperComment vsc = new VideoSuperComment();
												vsc = g.fromJson(supercomment, VideoSuperComment.class);
												temp.add(vsc);
											}
											vc.setSupercomment(temp);
										}
										list.add(vc);
									}
								}else{
									JSONObject obj = new JSONObject(result0);
									VideoComment vc = new VideoComment();
									if(obj.has("cid")){
										vc.setCid(obj.getString("cid"));
									}
									if(obj.has("supercid")){
										vc.setSupercid(obj.getString("supercid"));
									}
									if(obj.has("comment")){
										vc.setComment(obj.getString("comment"));
									}
									if(obj.has("insertdate")){
										vc.setInsertdate(obj.getString("insertdate"));
									}
									if(obj.has("userid")){
										vc.setUserid(obj.getString("userid"));
									}
									if(obj.has("headimgurl")){
										vc.setHeadimgurl(obj.getString("headimgurl"));
									}
									if(obj.has("nickname")){
										vc.setNickname(obj.getString("nickname"));
									}
									if(obj.has("isup")){
										vc.setIsup(obj.getString("isup"));
									}
									if(obj.has("up_count")){
										vc.setUp_count(obj.getString("up_count"));
									}
									if(obj.has("supercomment")){
										String supercomment = obj.getString("supercomment");
										List<VideoSuperComment> temp = new ArrayList<VideoSuperComment>();
										if(supercomment.startsWith("[")){
											temp = g.fromJson(supercomment,new TypeToken<List<VideoSuperComment>>(){}.getType());
										}else{
											VideoSuperComment vsc = new VideoSuperComment();
											vsc = g.fromJson(supercomment, VideoSuperComment.class);
											temp.add(vsc);
										}
										vc.setSupercomment(temp);
									}
									list.add(vc);
								}
							}
							//通知PullRefreshAndLoadMoreListView加载成功
							mListView.onLoadMoreComplete();
						}
						
						// A missing or non-numeric PageCount throws, so the exception is printed,
						// and the paging state and adapter are left untouched for this reply.
						String pageCount = json.getString("PageCount");
						mPageCount = Integer.parseInt(pageCount);
						//加载更多涉及判断增长页号
						if(list.size()-1 > 0){
							// With mPageSize 10 and PageCount 25, page 1 gives 10>25 false so the
							// next page is 2, page 2 gives 20>25 false so the next page is 3, and
							// page 3 gives 30>25 true, which stops loading.
							if(mPageSize*mPageNum > mPageCount){
								//当前为最后一页，不可再加载数据
								mListView.setHasMore(false);
								//无效页设置为-1
								mPageNum = -1;
							}else{
								//非最后一页可加载
								mPageNum++;
								mListView.setHasMore(true);
							}
						}else{
							// An empty list disables load-more entirely until the next refresh
							// resets mPageNum to 1.
							mListView.setHasMore(false);
							mPageNum = -1;
						}
						
					}else{
						int intRid = Utils.getErrorResId(getApplicationContext(), json.getString("Error"));
						Utils.showErrorDialog(getApplicationContext(), intRid);
					}
					// The adapter is refreshed even after a server error, so it shows whatever the
					// list already holds.
					madapter.setData(list,video);
					madapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	private void setDownloadImage(String imageUrl, final ImageView imageView) {
		// A new ImageLoader is created for each call, and the drawable is delivered through the
		// callback.
		ImageLoader imageLoader = new ImageLoader(this);
		imageLoader.loadDrawable(imageUrl, new ImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(BitmapDrawable imageDrawable,String imageUrl) {
				// A null drawable or bitmap leaves the current image in place.
				if(imageDrawable!=null && imageDrawable.getBitmap()!=null){
					imageView.setImageDrawable(imageDrawable);
				}
			}
		});
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Every activity launched from here, including WebPlayerActivity, slides in from the
		// right.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public void finish() {
		super.finish();
		// Closing slides the other way, mirroring the open animation.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
	
	
}
