/*
 * Shows a feed screen inside a sliding side menu: a pull-to-refresh, load-more list with an
 * auto-advancing image banner above it. Network replies arrive through the HttpResponseCallBack
 * methods, which pass the raw text to mHandler by tag. The handler parses banner data into
 * bannerList and feed data, via responseData, into mList, then updates the adapters, the dot
 * indicators and the paging state. Paging state lives in pageNum: refreshData reads it to choose a
 * page, and the handler either advances it or sets it to -1 once no page remains. A background
 * thread started in onResume posts SCROLL messages after every six untouched seconds, and clearing
 * mScrollThread in onPause ends that thread.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garbelor.R;
import com.garbelor.adapter.DongTaiAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.Activity.TopicAnim1Activity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.PageParam;
import com.garbelor.json.response.ArticleDongTaiReault0;
import com.garbelor.json.response.BannerResult0;
import com.garbelor.json.response.MyDontTaiResult0;
import com.garbelor.json.response.SubuserDonttaiResult0;
import com.garbelor.json.response.TopicDongtaiReault0;
import com.garbelor.json.response.VideoDongTaiResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageLoader;
import com.garbelor.widget.GlobalProgressDialog;
import com.garbelor.widget.PostsSlidingGalleryAdepter;
import com.garbelor.widget.SlidingGallery;
import com.garbelor.widget.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garbelor.widget.pulltorefreshlistview.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//侧滑动态页面
public class DongTaiFragment extends Fragment implements View.OnClickListener,SlidingGallery.ImageFlingListener, HttpResponseCallBack{
	/**
	 * Menu toggled by the back button in onClick; only the one-argument constructor sets it.
	 */
	protected SlidingMenu side_drawer;  
	private View view;
	//中间listview
	private PullRefreshAndLoadMoreListView mListView;
	/**
	 * Feed rows shared with mAdapter; a first-page reply clears it, and later pages append to it.
	 */
	private List<MyDontTaiResult0> mList;
	/**
	 * Scratch row object that responseData replaces for each JSON element before adding it to
	 * mList.
	 */
	private MyDontTaiResult0 mParam;
	private DongTaiAdapter mAdapter;
	/**
	 * Button that opens or closes side_drawer.
	 */
	private LinearLayout sliding_back;  
	
	/**
	 * Written by the gallery touch listener on the UI thread and read by the scroll thread; while
	 * it is true the scroll countdown keeps restarting, so the banner does not advance under the
	 * user's finger.
	 */
	private boolean mOnTouch = false;
    /**
     * Stays true in this code, so the scroll loop ends only when mScrollThread stops pointing at
     * the running thread.
     */
    private boolean mAutoScroll = true;
    /**
     * Acts as a token: each scroll thread loops only while this field refers to itself, so
     * assigning null or a new thread ends the old one. Volatile makes that write visible to the
     * background thread.
     */
    private volatile Thread mScrollThread;
    
    //轮播控件
    private SlidingGallery mSlidingGallery;
    //轮播轮询list
    private List<BannerResult0> bannerList=new ArrayList<BannerResult0>();
    /**
     * Created anew every time a banner reply is handled.
     */
    private PostsSlidingGalleryAdepter galleryAdapter;
    /**
     * One dot per banner, indexed by banner position; it is built only on the first banner reply.
     */
    private ImageView[] mPostionViews;
    /*** 正在滚动到的位置 */
    private int mPosition = 0;
    /*** 上一次滚动到的位置  */
    private int mPrePosition = -1;
    
    //自动滚动
    private static final int SCROLL = 1;  
    
    /**
     * Created in initViews and passed along with the list request; stopProgressDialog dismisses it
     * and sets the field to null.
     */
    private GlobalProgressDialog progressDialog=null;
    
    //分页
    private int mPageCount=0;
    /**
     * Next page to request, starting at 1; -1 means the server has no further pages, and
     * refreshData then refuses to load more.
     */
    private int pageNum=1;
    /**
     * Rows per page, sent as the page size and used in the last-page test.
     */
    private int mPageSize=10;
	
	//轮播滚动及请求结果handler
	private Handler mHandler = new Handler() {  
        // Runs on the thread that created this Handler, so list, gallery and dialog updates happen
        // there, even though the replies arrive through callbacks.
        public void handleMessage(Message msg) {  
            switch (msg.what) {  
            case SCROLL:  
                // arg1 carries the scroll thread's ever-increasing position counter.
                mSlidingGallery.setSelection(msg.arg1, true);  
                //调用onKeyDown实现自动向左滚动  
                mSlidingGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);  
                break;
            // Error path: msg.obj holds a string resource id from onSuccess or onFailure. pageNum
            // tells whether a refresh or a load-more spinner has to be closed.
            case -1:
				if(pageNum==1)
				{
					mListView.onRefreshComplete();
				}
				else
				{
					mListView.onLoadMoreComplete();
				}
				stopProgressDialog();
				Utils.showErrorDialog(getActivity(),(Integer)msg.obj);
				break;
            // Feed page reply. The body is JSON whose "Error" field is the string "0" on success.
            case 400164:
				try{
					String rusult= (String)msg.obj;
					JSONObject json=new JSONObject(rusult);
					if ("0".equals(json.get("Error"))) {
						Gson g = new Gson();
						// A first-page reply replaces the list and a later page appends to it. The
						// test runs before pageNum is advanced below.
						if(pageNum==1)
						{
							mList.clear();
						}
						//设置数据
						responseData(json, g);
						//更新主页面UI
						if(pageNum==1)
						{
							//下拉刷新完成
							mListView.onRefreshComplete();
						}
						else
						{
							//加载更多完成
							mListView.onLoadMoreComplete();
						}
						//停止转动条
						stopProgressDialog();
						// Sets the list and refreshes the adapter only after parsing, so partial
						// results are not drawn.
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
						// PageCount comes back as a string and is parsed to an int; a non-numeric
						// value throws and is caught below.
						String pageCount=json.getString("PageCount");
						mPageCount=Integer.parseInt(pageCount);
						if(mList.size()>0)
						{
							// Worked example with mPageSize 10 and PageCount 25: page 2 gives 20 >
							// 25, false, so pageNum becomes 3 and more is allowed; page 3 gives 30
							// > 25, so loading stops and pageNum becomes -1.
							if(mPageSize*pageNum>mPageCount)
							{
								mListView.setHasMore(false);
								pageNum=-1;
							}
							else
							{
								pageNum++;
								mListView.setHasMore(true);
							}
						}
						else
						{
							mListView.setHasMore(false);
							pageNum=-1;
						}
		            } else {
	            		// A non-"0" code is mapped to a message resource and shown, then the
	            		// spinner that started the request is closed.
	            		int intRid = Utils.getErrorResId(getActivity(),json.getString("Error"));
	            		Utils.showErrorDialog(getActivity(),intRid);
	            		if(pageNum==1)
	            		{
	            			mListView.onRefreshComplete();
	            		}
	            		else
	            		{
	            			mListView.onLoadMoreComplete();
	            		}
	            		stopProgressDialog();
		            }
				} catch (Exception e) {
					e.printStackTrace();
				}
            	break;
            // Banner reply. "result0" may be either an array or a single object, and each form is
            // handled.
            case 400167:
				try{
					String result= (String)msg.obj;
					JSONObject json=new JSONObject(result);
					 if ("0".equals(json.get("Error"))) {
						 Gson g = new Gson();
						 if(json.has("result0"))
						 {
							 String result0= json.getString("result0");
							 if(result0.startsWith("["))
							 {
								 // The array form replaces bannerList outright.
								 bannerList=g.fromJson(result0,new TypeToken<List<BannerResult0>>(){}.getType());
							 }
							 else
							 {
								 BannerResult0 bParam=new BannerResult0();
								 bParam=g.fromJson(result0, BannerResult0.class);
								 // The single-object form appends to the current bannerList.
								 bannerList.add(bParam);
							 }
								//轮播图片
							 initSlidingPositionView();
							 galleryAdapter= new PostsSlidingGalleryAdepter(getActivity(),bannerList);
							 mSlidingGallery.setAdapter(galleryAdapter);
							 refreshImage();  
							 galleryAdapter.notifyDataSetChanged();
						 }
		            } else {
	            		int intRid = Utils.getErrorResId(getActivity(),json.getString("Error"));
	            		Utils.showErrorDialog(getActivity(),intRid);
		            }
				} catch (Exception e) {
					e.printStackTrace();
				}
            	break;
            }  
        }  
    };
	
	
	/** For the system, which recreates the fragment after a restore. */
	public DongTaiFragment(){
	}

	/**
	 * Constructor used when the hosting screen supplies the side menu that onClick toggles.
	 */
	public DongTaiFragment(SlidingMenu side_drawer){
		this.side_drawer = side_drawer;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Order matters: initViews must create the list, adapter and gallery before the two
		// requests, because their replies touch those views through mHandler.
		view = inflater.inflate(R.layout.dongtai_fragment, container, false);
		initViews();
		HttpMethod.getHotBanerList(getActivity(), this);
		// Loads page 1 with the progress dialog.
		refreshData(false);
		return view;
	}
	
	@Override
	public void onResume() {
		// Starts a new scroll thread on each resume; the thread from the last pause has already
		// stopped, since mScrollThread no longer points to it.
		startAutoScroll();
		super.onResume();
	}

	@Override
	public void onPause() {
		// Clearing the token makes the running scroll thread leave its loop, at the latest after
		// its current six-second wait.
		mScrollThread = null;
		super.onPause();
	}

	private void initViews() {
		
		progressDialog=GlobalProgressDialog.createDialog(getActivity());
		
		// The list must exist before the adapter is built on it.
		mList=new ArrayList<MyDontTaiResult0>();
		sliding_back=(LinearLayout)view.findViewById(R.id.sliding_back);
		mListView=(PullRefreshAndLoadMoreListView)view.findViewById(R.id.dongtai_list);
		sliding_back.setOnClickListener(this);
		
		//下拉刷新
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-down resets pageNum to 1 and fetches the first page again.
				refreshData(false);
			}
		});

		//加载更多
		mListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Load-more fetches pageNum, which the last successful reply already advanced.
				refreshData(true);
			}
		});
		
		mAdapter=new DongTaiAdapter(getActivity(), mList, "");
		mListView.setAdapter(mAdapter);
		
		//广告区域
		mSlidingGallery = (SlidingGallery)view.findViewById(R.id.sliding_gallery);  
		// Each banner transition animates for 800 ms.
		mSlidingGallery.setAnimationDuration(800);//动画的时间
		mSlidingGallery.setSoundEffectsEnabled(false);
		mSlidingGallery.setOnTouchListener(new View.OnTouchListener() {  
            @Override  
            public boolean onTouch(View v, MotionEvent event) {  
                int aciton = event.getAction();  
                if (aciton == MotionEvent.ACTION_DOWN) {  
                    mOnTouch = true;  
                } else if (aciton == MotionEvent.ACTION_UP) {//手指松开  
                    mOnTouch = false;  
                }  
                // Returning false lets the gallery handle the touch too, so swiping still works
                // while the flag is tracked.
                return false;  
            }  
        });  
		mSlidingGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {  
				
	            @Override  
	            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { 
	            	//设置当前点
	            	int curPostion=position%bannerList.size();
	            	setCurPoint(curPostion);
	            }  
	  
	            @Override  
	            public void onNothingSelected(AdapterView<?> arg0) {  
	            }  
	        });  
		 mSlidingGallery.setImageFlingListener(this);
		 
		 mSlidingGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same modulo mapping as the selection listener. The id fields hold the literal
				// string "null" when absent.
				int indextemp = position % bannerList.size();
				BannerResult0 bParam=bannerList.get(indextemp);
				// An article id takes precedence: the banner opens the article detail screen,
				// hosted in BaseActivity, with the article id as an extra.
				if(!"null".equals(bParam.getArticleid()))//判断是否是文章，是文章就调用文章Iintent，进入到文章详细
				{
					String articleid=bParam.getArticleid();
					 Intent iintent = FragmentHelper.getFragmentIntent(getActivity(), "ArticleDetailFragment",ArticleDetailFragment.class.getName(), 
							 null, 0, 0,BaseActivity.class);
					 iintent.putExtra("articleid", articleid);
					getActivity().startActivity(iintent);
				}
				else
				{
					// When vid is anything other than "null", no screen is opened. Otherwise a
					// topic id opens TopicAnim1Activity.
					if("null".equals(bParam.getVid()))//不是视频时再判断是否是话题
					{
						if(!("null".equals(bParam.getTopicid())))//判断是否是话题，如果是话题就调用话题Iintent
						{
							String topicid=bParam.getTopicid();
							Intent iintent = new Intent(getActivity(), TopicAnim1Activity.class);
							iintent.putExtra("topicid", topicid);
							getActivity().startActivity(iintent);
						}
						else
						{
							"null".equals(bParam.getLinkurl());
						}
					}
				}
			}});  
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sliding_back:
			// Toggles the side menu between shown and hidden.
			if (side_drawer.isMenuShowing()) {  
				side_drawer.showContent();  
            } else {  
                side_drawer.showMenu();  
            }  
			break;
		default:
			break;
		}
	}
	
	/**
	 * isLoadMore false resets to page 1; true requests the stored pageNum unless it is -1, in
	 * which case the load-more spinner is closed right away and nothing is sent.
	 */
	private void refreshData(boolean isLoadMore) {
		if(isLoadMore)
		{
			if (pageNum == -1) {
				mListView.onLoadMoreComplete();
				return;// 没有更多返回
			}
		}
		else
		{
			// 第一次默认查询
			pageNum = 1;
		}
		// This local PageParam shadows the mParam field. Both values are sent as strings.
		PageParam mParam = new PageParam();
		mParam.setPageId(pageNum + "");
		mParam.setPageNumber(mPageSize + "");
		HttpMethod.getDongTaiList(getActivity(), this, mParam,progressDialog);
	}
	/**
	 * 关闭转动条
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Set to null after dismissal, so later requests receive a null dialog and a second
			// call here does nothing.
			progressDialog = null;
		}
	}

	@Override
	public void onSuccess(String result, String httpTag) {
		System.out.println(result);
		try{
			if (httpTag.equals("400167")) {
				mHandler.sendMessage(mHandler.obtainMessage(400167, 0, 0, result));
			}
			else
			{
				if (httpTag.equals("400164")) {
					mHandler.sendMessage(mHandler.obtainMessage(400164, 0, 0, result));
				}
			}
		 }catch (Exception e) {
			 // The -1 message carries the server-error string resource for the handler to show.
			 mHandler.sendMessage(mHandler.obtainMessage(-1,R.string.response_server_error));
				e.printStackTrace();
				e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Exception error, String httpTag) {
		// Every transport failure becomes the same -1 error message, shown through mHandler.
		mHandler.sendMessage(mHandler.obtainMessage(-1,R.string.appServerErrorFail));
	}

	@Override
	public void onFinish(int progress, String httpTag) {

	}
	
	@Override
	public void onFlingEvent(int keyCode) {
	}  
	
	//设置当前点
	private void setCurPoint(int curPostion) {  
        // Highlights the new dot and dims the previous one, unless it is the same dot or none was
        // highlighted yet (-1).
        mPostionViews[curPostion].setImageResource(R.drawable.ic_indicator_focused);  
        if (curPostion != mPrePosition && mPrePosition != -1) {  
            mPostionViews[mPrePosition].setImageResource(R.drawable.ic_indicator_normal);  
        }  
        mPrePosition = curPostion;
    } 
	
	//开启自动滚动  
	private void startAutoScroll() {  
        mScrollThread = new Thread() {  
            public void run() {  
                // Sleeps in 100 ms steps, so 60 untouched steps make 6 seconds between advances;
                // any touch resets the count to 0 and the wait starts over.
                while (mAutoScroll && mScrollThread == this) {  
                    int count = 0;  
                    while (count < 60) {  
                        count += 1;  
                        try {  
                            Thread.sleep(100);  
                        } catch (InterruptedException e) {  
                            e.printStackTrace();  
                        }  
                        //如果触摸状态 重置count  传递滚动编号  
                        if (mOnTouch) {  
                            count = 0;  
                        }  
                    }  
                    // Checked again after the wait, so a thread stopped during its sleep does not
                    // post one last scroll.
                    if (mScrollThread != this) {
                        break;
                    }
                    // mPosition only grows; the handler selects it, and onItemSelected reduces it
                    // modulo the banner count for the dots.
                    mPosition ++;  
                    Message msg = mHandler.obtainMessage(SCROLL);  
                    msg.arg1 = mPosition;  
                    mHandler.sendMessage(msg);  
                }  
            };  
        };
        mScrollThread.start();
    }  
	
	//刷新图片
	private void refreshImage() {
		// Starts one asynchronous load per banner URL that is not null, trimming spaces first;
		// each finished load only refreshes the gallery adapter so it can redraw.
		for (int i = 0; i < bannerList.size(); i++) {
			String imgUrl=bannerList.get(i).getImgurl();
			if(imgUrl!=null)
			{
				imgUrl=imgUrl.trim();
				final String temUrl = imgUrl;
				ImageLoader asyncImageLoader = new ImageLoader(getActivity());
				// 使用异步加载类 根据唯一url加载对应的drawable对象
				asyncImageLoader.loadDrawable(temUrl,new ImageLoader.ImageCallback() {
					// 图片加载完毕后这里会自动引发回调，并将imageUrl和加载的drawable回调回来
					@Override
					public void imageLoaded(BitmapDrawable imageDrawable,	String imageUrl) {
						galleryAdapter.notifyDataSetChanged();
					}
				});
			}
		}
	}
	
	/**
	 * 初始化轮播图的位置指示点
	 */  
	private void initSlidingPositionView() {  
		// Dot container from the fragment layout; its views are added once and never removed here.
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.view_points);  
		//只初始化第一次  
		if (mPostionViews == null) {  
			// The dot array's size is fixed by the banner count of the first reply.
			mPostionViews = new ImageView[bannerList.size()];  
			for (int i = 0; i < bannerList.size(); i++) {  
				ImageView imageView = new ImageView(getActivity());
				// Each dot is 25 by 25 pixels.
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(25,25);  
				imageView.setLayoutParams(lp);  
				imageView.setImageResource(R.drawable.ic_indicator_normal);  
				layout.addView(imageView);  
				mPostionViews[i] = imageView;  
			}  
		}  
	}
	
	/**
	 * Turns "result0", an array or a single object, into MyDontTaiResult0 rows appended to mList.
	 * Top-level fields are copied only when present, but inside article, topic, subuser and video
	 * every listed key except shortbody (and iserial) is required; a missing one throws
	 * JSONException, which goes up to the handler's catch and leaves the page half-appended.
	 */
	public void responseData(JSONObject json,Gson g) throws Exception
	{
		if(json.has("result0"))
		 {
			 String result0=json.getString("result0");
			 if(result0.startsWith("["))
			 {
				JSONArray array=new JSONArray(result0);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					
					mParam=new MyDontTaiResult0();
					if(obj.has("type"))
					{
						mParam.setType(obj.getString("type"));
					}
					if(obj.has("userid"))
					{
						mParam.setUserid(obj.getString("userid"));
					}
					if(obj.has("nickname"))
					{
						mParam.setNickname(obj.getString("nickname"));
					}
					if(obj.has("headimgurl"))
					{
						mParam.setHeadimgurl(obj.getString("headimgurl"));
					}
					if(obj.has("authenticated"))
					{
						mParam.setAuthenticated(obj.getString("authenticated"));
					}
					if(obj.has("articleid"))
					{
						mParam.setArticleid(obj.getString("articleid"));
					}
					if(obj.has("topicid"))
					{
						mParam.setTopicid(obj.getString("topicid"));
					}
					if(obj.has("cid"))
					{
						mParam.setCid(obj.getString("cid"));
					}
					
					if(obj.has("subuserid"))
					{
						mParam.setSubserid(obj.getString("subuserid"));
					}
					
					// Turns the "yyyy-MM-dd HH:mm" time into an age label, e.g. 90 minutes ago
					// gives days 0 and hours 1, so "1小时前更新"; 30 minutes gives "30分钟前更新". An
					// unparsable time gives an empty label.
					if(obj.has("insertdate"))
					{
		            	  String insertdate=obj.getString("insertdate");  
		            	  try{
		            		  SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		            		  Date insertDate=formatter.parse(insertdate);
		            		  Date  nowDate=new Date();
		            		  long diff = nowDate.getTime() - insertDate.getTime();
		            		  // Integer division truncates, so 47 hours counts as 1 day.
		            		  long days = diff / (1000 * 60 * 60 * 24);
		            		  long hours = diff / (1000 * 60 * 60);
		            		  long minus = diff / (1000 * 60 );
		            		  String dateString="";
		            		  if(days>0)
		            		  {
		            			  dateString=days+"天前更新";
		            		  }
		            		  else
		            		  {
		            			  if(hours>0)
		            			  {
		            				  dateString=hours+"小时前更新";
		            			  }
		            			  else
		            			  {
		            				  dateString=minus+"分钟前更新";
		            			  }
		            		  }
		            		  mParam.setInsertdate(dateString);
		            	  }catch(Exception e)
		            	  {
		            		  mParam.setInsertdate("");
		            		  e.printStackTrace();
		            	  }
					}
					
					if(obj.has("article"))
					{
						JSONObject articleobj =obj.getJSONObject("article");
						ArticleDongTaiReault0 articleParam=new ArticleDongTaiReault0();
						articleParam.setArticleid(articleobj.getString("articleid"));
						articleParam.setTitle(articleobj.getString("title"));
						articleParam.setImgurl(articleobj.getString("imgurl"));
						if(articleobj.has("shortbody"))
						{
							articleParam.setShortbody(articleobj.getString("shortbody"));
						}
						mParam.setArticle(articleParam);
					}
					
					if(obj.has("topic"))
					{
						JSONObject topicobj =obj.getJSONObject("topic");
						TopicDongtaiReault0 topicParam=new TopicDongtaiReault0();
						topicParam.setTopicid(topicobj.getString("topicid"));
						topicParam.setTitle(topicobj.getString("title"));
						topicParam.setImgurl(topicobj.getString("imgurl"));
						topicParam.setDigest(topicobj.getString("digest"));
						mParam.setTopic(topicParam);
					}
					if(obj.has("subuser"))
					{
						JSONObject subuserobj =obj.getJSONObject("subuser");
						SubuserDonttaiResult0 subuserParam=new SubuserDonttaiResult0();
						subuserParam.setUserid(subuserobj.getString("userid"));
						subuserParam.setHeadimgurl(subuserobj.getString("headimgurl"));
						subuserParam.setAuthenticated(subuserobj.getString("authenticated"));
						subuserParam.setNickname(subuserobj.getString("nickname"));
						mParam.setSubuser(subuserParam);
					}
					if(obj.has("video"))
					{
						JSONObject videoobj =obj.getJSONObject("video");
						VideoDongTaiResult0 videoParam=new VideoDongTaiResult0();
						videoParam.setVid(videoobj.getString("vid"));
						videoParam.setTitle(videoobj.getString("title"));
						videoParam.setBigthumbnail(videoobj.getString("bigthumbnail"));
						videoParam.setDuration(videoobj.getString("duration"));
						mParam.setVideo(videoParam);
					}
					mList.add(mParam);
				}
			 }
			 else
			 {
				 // The single-object form builds one row by the same rules as the array branch,
				 // but it also reads "iserial" into the article and drops date errors without
				 // printing them.
				 JSONObject obj = json.getJSONObject("result0");
				 mParam=new MyDontTaiResult0();
				 if(obj.has("type"))
				{
					mParam.setType(obj.getString("type"));
				}
				if(obj.has("userid"))
				{
					mParam.setUserid(obj.getString("userid"));
				}
				if(obj.has("nickname"))
				{
					mParam.setNickname(obj.getString("nickname"));
				}
				if(obj.has("headimgurl"))
				{
					mParam.setHeadimgurl(obj.getString("headimgurl"));
				}
				if(obj.has("authenticated"))
				{
					mParam.setAuthenticated(obj.getString("authenticated"));
				}
				if(obj.has("articleid"))
				{
					mParam.setArticleid(obj.getString("articleid"));
				}
				if(obj.has("topicid"))
				{
					mParam.setTopicid(obj.getString("topicid"));
				}
				if(obj.has("cid"))
				{
					mParam.setCid(obj.getString("cid"));
				}
				
				if(obj.has("subuserid"))
				{
					mParam.setSubserid(obj.getString("subuserid"));
				}
				
				if(obj.has("insertdate"))
				{
	            	  String insertdate=obj.getString("insertdate");  
	            	  try{
	            		  SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	            		  Date insertDate=formatter.parse(insertdate);
	            		  Date  nowDate=new Date();
	            		  long diff = nowDate.getTime() - insertDate.getTime();
	            		  long days = diff / (1000 * 60 * 60 * 24);
	            		  long hours = diff / (1000 * 60 * 60);
	            		  long minus = diff / (1000 * 60 );
	            		  String dateString="";
	            		  if(days>0)
	            		  {
	            			  dateString=days+"天前更新";
	            		  }
	            		  else
	            		  {
	            			  if(hours>0)
	            			  {
	            				  dateString=hours+"小时前更新";
	            			  }
	            			  else
	            			  {
	            				  dateString=minus+"分钟前更新";
	            			  }
	            		  }
	            		  mParam.setInsertdate(dateString);
	            	  }catch(Exception e)
	            	  {
	            		  mParam.setInsertdate("");
	            	  }
				}
				
				if(obj.has("article"))
				{
					JSONObject articleobj =obj.getJSONObject("article");
					ArticleDongTaiReault0 articleParam=new ArticleDongTaiReault0();
					articleParam.setArticleid(articleobj.getString("articleid"));
					articleParam.setTitle(articleobj.getString("title"));
					articleParam.setImgurl(articleobj.getString("imgurl"));
					if(articleobj.has("shortbody"))
					{
						articleParam.setShortbody(articleobj.getString("shortbody"));
					}
					
					if(articleobj.has("iserial"))
					{
						articleParam.setIserial(articleobj.getString("iserial"));
					}
					mParam.setArticle(articleParam);
				}
				
				if(obj.has("topic"))
				{
					JSONObject topicobj =obj.getJSONObject("topic");
					TopicDongtaiReault0 topicParam=new TopicDongtaiReault0();
					topicParam.setTopicid(topicobj.getString("topicid"));
					topicParam.setTitle(topicobj.getString("title"));
					topicParam.setImgurl(topicobj.getString("imgurl"));
					topicParam.setDigest(topicobj.getString("digest"));
					mParam.setTopic(topicParam);
				}
				if(obj.has("subuser"))
				{
					JSONObject subuserobj =obj.getJSONObject("subuser");
					SubuserDonttaiResult0 subuserParam=new SubuserDonttaiResult0();
					subuserParam.setUserid(subuserobj.getString("userid"));
					subuserParam.setHeadimgurl(subuserobj.getString("headimgurl"));
					subuserParam.setAuthenticated(subuserobj.getString("authenticated"));
					subuserParam.setNickname(subuserobj.getString("nickname"));
					mParam.setSubuser(subuserParam);
				}
				if(obj.has("video"))
				{
					JSONObject videoobj =obj.getJSONObject("video");
					VideoDongTaiResult0 videoParam=new VideoDongTaiResult0();
					videoParam.setVid(videoobj.getString("vid"));
					videoParam.setTitle(videoobj.getString("title"));
					videoParam.setBigthumbnail(videoobj.getString("bigthumbnail"));
					videoParam.setDuration(videoobj.getString("duration"));
					mParam.setVideo(videoParam);
				}
				mList.add(mParam);
			 }
		}
	}
}
