/*
 * Shows one video's detail screen. On creation it reads the vid and optional player extras from
 * the host activity's intent, binds the views and requests the detail record. The JSON reply fills
 * in the title, tag, description, view count, thumbnail, blurred background and favourite icon.
 * Every network reply enters through onSuccess, which forwards it by tag to mHandler, so parsing
 * and view updates run on the handler's thread. A thumbnail tap either swaps a PlayerFragment into
 * the thumbnail frame or opens WebPlayerActivity; the favourite and share buttons need a stored
 * client_id, and sharing sends a fetched short link through SMS, Weibo or WeChat.
 */
package com.garbelor.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garbelor.R;
import com.garbelor.android.Activity.WebPlayerActivity;
import com.garbelor.common.Config;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.ShouCangVideoParam;
import com.garbelor.json.request.VidParam;
import com.garbelor.json.response.Video;
import com.garbelor.uitls.AccessTokenKeeper;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Md5;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageLoader;
import com.garbelor.utils.imageutil.ImageTool;
import com.garbelor.widget.GlobalProgressDialog;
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

import org.json.JSONObject;

public class VideoDetailFragment extends Fragment implements
		HttpResponseCallBack, View.OnClickListener {
	private LayoutInflater inflater;
	private ImageView bigthumbnailImageView;
	private View view;
	private TextView video_play_count,video_detail_tag,video_name,video_description;
	private FragmentManager mFragmentManager;
	private JSONObject data;
	/**
	 * Parsed by Gson from the detail reply and null until that reply arrives, which is why the
	 * favourite and play handlers check it before use.
	 */
	private Video video;
	/**
	 * Taken from the intent extra "vid" and sent with every request made here; it is also passed
	 * to PlayerFragment in its arguments.
	 */
	private String vid;
	private MovieSheareWindow movie;
	/**
	 * Scene values written into the WeChat request; doWeixinFriendsInvite also reads the flag
	 * value 1 as timeline when it picks the message title.
	 */
	private static final int WX_SCENE_SESSION = 0;
	private static final int WX_SCENE_TIMELINE = 1;
	private IWXAPI api;
	private IWeiboShareAPI mWeiboShareAPI;
	private ImageView xuanfu_shoucang,xuanfu_back_image,xuanfu_fenxiang;
	private static final int HANDLER_GET_USER_BASIC_INFO = 0x02;
	/**
	 * Keeps this initial value until a share-address reply replaces it with linkshort; onClick
	 * compares against it to decide whether the short link still has to be fetched.
	 */
	private String shareUrl = "http://short.example/video";
	private String videoid = "";
	 /**
	  * Intent extra; when it is non-empty, a thumbnail tap opens WebPlayerActivity with it instead
	  * of the in-page player.
	  */
	 private String player = "";
	/**
	 * Handed to the detail request and dismissed, then nulled, by stopProgressDialog after a
	 * successful detail reply.
	 */
	private GlobalProgressDialog progressDialog = null;
	private ImageView video_background;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		view = inflater.inflate(R.layout.video_detail_fragment, container,
				false);
		// Extras must be read before getVideoDetailInfo, which sends vid, and InitViews must run
		// first too, since it creates the dialog passed with the request and binds the views the
		// reply fills.
		getIntentData(getActivity().getIntent());
		InitViews();
		getVideoDetailInfo();
		return view;
	}

	private void InitViews() {
		progressDialog = GlobalProgressDialog.createDialog(getActivity());
		mFragmentManager = getFragmentManager();
		bigthumbnailImageView = (ImageView) view
				.findViewById(R.id.video_bigthumbnail);
		video_play_count = (TextView) view.findViewById(R.id.video_play_count);
		 video_detail_tag = (TextView) view
				.findViewById(R.id.video_detail_tag);
		video_name = (TextView) view.findViewById(R.id.video_name);
		video_description = (TextView) view
				.findViewById(R.id.video_description);
		/**悬浮**/
		xuanfu_back_image = (ImageView) view.findViewById(R.id.xuanfu_back_image);
		xuanfu_shoucang = (ImageView) view.findViewById(R.id.xuanfu_shoucang);
		xuanfu_fenxiang = (ImageView) view.findViewById(R.id.xuanfu_fenxiang);
		video_background = (ImageView) view.findViewById(R.id.video_background);
		// All four taps are handled by this fragment's onClick.
		bigthumbnailImageView.setOnClickListener(this);
		 xuanfu_back_image.setOnClickListener(this);
		xuanfu_shoucang.setOnClickListener(this);
		 xuanfu_fenxiang.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An empty client_id counts as not logged in; both the favourite and share buttons then
		// show a login prompt instead of acting.
		String clientid = Shared.getInstance(getActivity()).getString("client_id", "");;
		switch (v.getId()) {
		/**返回**/
			case R.id.xuanfu_back_image:
				getActivity().finish();
				break;
		/**收藏**/
		case R.id.xuanfu_shoucang:
			if ("".equals(clientid)) {
				Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
			}else{
				// Until the detail record with an ifav value has loaded, this tap does nothing.
				if (video != null && video.getIfav()!=null) {
					ShouCangVideoParam vidParam = new ShouCangVideoParam();
					vidParam.setVid(video.getVid());
					String  ifav = video.getIfav();
					ifav = ifav.trim();
					// A trimmed ifav of "0" means not yet a favourite, so the tap adds it; any
					// other value removes it. The reply handlers then flip ifav and the icon, so
					// the next tap does the opposite.
					if ("0".equals(ifav)) {
						HttpMethod.shouCangVideo(getActivity(), this, vidParam);
					}else{
						HttpMethod.cancelShouCangVideo(getActivity(), this, vidParam);
					}
				}
			}

			break;
			case R.id.video_bigthumbnail:
				// Each thumbnail tap records a view first, whichever player is then used.
				saveVideoRecord();
			if (player == null || "".equals(player)) {
				// The detail layout and the thumbnail frame are handed to the PlayerFragment
				// constructor.
				List<View> list = new ArrayList<View>();

				FrameLayout layout = (FrameLayout) view.findViewById(R.id.video_thumbnail_framelayout);
				RelativeLayout video_detail_layout2 = (RelativeLayout) view
						.findViewById(R.id.video_detail_layout2);
				list.add(video_detail_layout2);
				PlayerFragment fragment = new PlayerFragment(list, layout);
				Bundle bundle = new Bundle();
				// The player is swapped in only once the detail reply has supplied a videoid;
				// before that the tap only records the view.
				if(video != null && video.getVideoid() != null){
					bundle.putString("videoid",video.getVideoid());
					bundle.putString("vid", vid);
					fragment.setArguments(bundle);
					changFragment(fragment);
				}
			}else{
				Intent  i = new Intent(getActivity(),WebPlayerActivity.class);
				   i.putExtra("player", player);
				   i.putExtra("title", video.getTitle());
				   startActivity(i);
			}
				break;
			/**分享**/
			case R.id.xuanfu_fenxiang:
				if ("".equals(clientid)) {
					Utils.showgoLoginDialog(getActivity(), "您还未登录", "现在登录吗");
				}else{
					
					// While shareUrl still holds its initial value, a short link is requested. The
					// popup opens at once, so a channel chosen before the reply arrives shares the
					// initial address.
					if (shareUrl.equals("http://short.example/video")) {
						VidParam vParam = new VidParam();
						vParam.setVid(vid);
						HttpMethod.VideoShare(getActivity(), this, vParam);
					}
					 // The popup's buttons go to itemsOnClick, which dismisses the popup through
					 // this field.
					 movie = new MovieSheareWindow(getActivity(), itemsOnClick);
					  movie.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
				 
				break;
		default:
			break;
		}
	}

	private void getIntentData(Intent intent) {
		if (intent != null) {
			vid = intent.getStringExtra("vid");
			player = intent.getStringExtra("player");
		}
	}

	/**
	 * Replaces whatever occupies the thumbnail frame with f and commits; the manager is fetched
	 * here when the field is not yet set.
	 */
	private void changFragment(Fragment f) {
		if (mFragmentManager == null) {
			mFragmentManager = getFragmentManager();
		}
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.video_thumbnail_framelayout, f);
		ft.commit();
	}
	  /**浏览次数**/
	private void saveVideoRecord() {
		 // Its reply reaches onSuccess like the others, but only the four tags checked there are
		 // passed on to mHandler.
		 VidParam param = new VidParam();
		   param.setVid(vid);
		   HttpMethod.saveVideoRecord(getActivity(), this, param);
	}
	
	  /**获取视频详情**/
	private void getVideoDetailInfo(){
		  VidParam param = new VidParam();
		   param.setVid(vid);
		   // The dialog goes with the request, and mHandler dismisses it only when the detail
		   // reply's Error is "0".
		   HttpMethod.getVideoDetailInfo(getActivity(), this, param,progressDialog);
	}
	  /** 停止滚轮 **/
	private void stopProgressDialog() {
		// Nulling the field makes any later call do nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	/**短信分享**/
	private void doSmsInvite() {
		// Opens the SMS app with no recipient and a body made of the video title and shareUrl, so
		// video must already be loaded.
		Intent sendIntent = new Intent(
                Intent.ACTION_SENDTO, Uri.parse("smsto:"));
       sendIntent.putExtra("sms_body", "看完《"+video.getTitle()+"》我真的整个人都不好了，只想静静的再看好几遍。"+shareUrl);
      getActivity(). startActivity(sendIntent);
	}
	/**微博分享**/
	private void doSinaWeiBoShard() {
		// A new share API object is created and registered on every Weibo share.
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(getActivity(), "YOUR_WEIBO_APP_KEY");
		  mWeiboShareAPI.registerApp(); 
		  try {  
			         // 2、初始化微博对象  
			         WeiboMessage weiboMessage = new WeiboMessage();  
			  
			         //3、初始化 TextObject
			         TextObject textObject = new TextObject(); 
			         textObject.text = "看完《"+video.getTitle()+"》我真的整个人都不好了，只想静静的再看好几遍。"+shareUrl;
			         // 4. 设置 TextObject对象至 WeiboMessage 对象中  
			         weiboMessage.mediaObject = textObject;  
			  
			         // 5.创建 Request 对象
			         SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();  
			  
			         // 6. 使用transcation唯一标识对象 
			         request.transaction = String.valueOf(System.currentTimeMillis());  
			  
			         // 7. 设置Request 对象内的 WeiboMessage 对象
			         request.message = weiboMessage;   
			  
			         // AuthInfo and any stored token let the SDK authorise as part of sending; an
			         // empty token is sent when none is stored.
			         AuthInfo authInfo = new AuthInfo(getActivity(), "YOUR_WEIBO_APP_KEY", "http://www.sina.com", "email,direct_messages_read,direct_messages_write,"  
			                 + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"  
			                 + "follow_app_official_microblog," + "invitation_write");  
			         Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getActivity());  
			         String token = "";  
			         if (accessToken != null) {  
			             token = accessToken.getToken();  
			         }  
			  
			         mWeiboShareAPI.sendRequest(getActivity(), request, authInfo, token,  
			                 new WeiboAuthListener() {  
			  
			                     @Override  
			                     public void onWeiboException( WeiboException arg0 ) {  
			                     }  
			  
			                     @Override  
			                     public void onComplete( Bundle bundle ) {  
			                         // A completed authorisation stores the new token, so later
			                         // shares can reuse it through readAccessToken.
			                         Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);  
			                         AccessTokenKeeper.writeAccessToken(getActivity(), newToken);  
			                     }  
			  
			                     @Override  
			                     public void onCancel() {  
			                     }  
			                 });  
			     } catch (WeiboShareException e) {  
			         e.printStackTrace();  
			     }  
	}
	
	/**微信分享**/
	private void doWeixinFriendsInvite(int flag) {
		// The WeChat API object is also created and registered again on every share.
		api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
    	// 初始化一个WXWebpageObject对象
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;

		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.description = "看完《"+video.getTitle()+"》我真的整个人都不好了，只想静静的再看好几遍。";
		String t = null;
		// Flag 1 (timeline) reuses the description as the title; any other flag gets a shorter
		// title that names the app and the video.
		if (flag == 1) {
			t = msg.description;
		} else {
			t = "刚在暖光App看完《"+video.getTitle()+"》";
		}
		msg.title = t;

    	try {
    		    // The thumbnail is the locally cached copy of the big thumbnail, whose file name
    		    // is the lower-case MD5 of its trimmed URL under down/image, scaled to 100x100.
    		    Bitmap bmp = BitmapFactory.decodeFile(Config.BASE_FOLDER_SDCARD()+"down/image/"+Md5.md5LowerCase(video.getBigthumbnail().trim()));
    		    Bitmap bmp2 = Bitmap.createScaledBitmap(bmp, 100, 100, true);
    		    msg.thumbData = ImageTool.bmpToByteArray(bmp2, true);
				bmp.recycle();
    		 } catch (Exception e) { 
    			Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
    			msg.thumbData = Utils.bmpToByteArray(bmp, true);
    			e.printStackTrace();
    		 }
		// 构造一个Req

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// Flag 1 selects the timeline scene and every other value the chat session.
		req.scene = (flag == 1) ? WX_SCENE_TIMELINE : WX_SCENE_SESSION;
		// 调用api接口发送数据到微信
		api.sendReq(req);
	}
	
	/**微信分享**/
	private String buildTransaction(final String type) {   
		// Gives a per-call id such as webpage followed by the current milliseconds, or just the
		// milliseconds when type is null.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();   
	}
	  /** 接收网络消息 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 410102://获取视频详情
					try{
						String result = (String) msg.obj;
						JSONObject json=new JSONObject(result); 
						Gson g = new Gson();
						Object statusCode = json.get("Error");
						if("0".equals(statusCode)){
							if(json.has("result0")){
								String result0 = json.getString("result0");
								// The same result0 is read twice: Gson fills video for later taps
								// and sharing, while the JSONObject gives direct access to the
								// fields shown below.
								video = g.fromJson(result0, Video.class);
								JSONObject obj = json.getJSONObject("result0");
								// Thumbnail view and blurred background load from the same URL.
								if(obj.has("bigthumbnail") && obj.getString("bigthumbnail") != null){
									ImageTool.setDownloadImage(getActivity(), obj.getString("bigthumbnail"), bigthumbnailImageView);
									setDownloadBlurImage(getActivity(), obj.getString("bigthumbnail"), video_background);
								}
								if(obj.has("view_count")){
									video_play_count.setText(obj.getString("view_count"));
								}
								if(obj.has("tag")){
									String tag = obj.getString("tag");
									// getString turns a JSON null into the text "null", which is
									// shown as empty instead.
									if(tag.equals("null")){
										tag = "";
									}
									video_detail_tag.setText(tag);
								}
								if(obj.has("title")){
									video_name.setText(obj.getString("title"));
								}
								if(obj.has("description")){
									String description = obj.getString("description");
									if(description.equals("null")){
										description = "";
									}
									video_description.setText(description);
								}
								if(video.getIfav() != null){
									String ifav = video.getIfav();
									ifav = ifav.trim();
									if("0".equals(ifav)){
										xuanfu_shoucang.setBackgroundResource(R.drawable.xuanfu_shoucang_3);
									}else{
										xuanfu_shoucang.setBackgroundResource(R.drawable.yi_shoucang_3);
									}
								}
							}
							// Runs only on an Error of "0"; a failed status or a parse exception
							// leaves the dialog showing.
							stopProgressDialog();
						}
								
					}catch(Exception e){
						e.printStackTrace();
					}
					break;
				case 410106://收藏
					try{
						String result = (String) msg.obj;
						JSONObject json=new JSONObject(result); 
						Object statusCode = json.get("Error");
						if("0".equals(statusCode)){
							Toast.makeText(getActivity(),"收藏成功", Toast.LENGTH_SHORT).show();
							xuanfu_shoucang.setBackgroundResource(R.drawable.yi_shoucang_3);
							// Setting ifav to "1" makes the next favourite tap send a cancel
							// request.
							video.setIfav("1");
						}
								
					}catch(Exception e){
						e.printStackTrace();
					}
					break;
				case 410107://取消收藏
					try{
						String result = (String) msg.obj;
						JSONObject json=new JSONObject(result); 
						Object statusCode = json.get("Error");
						if("0".equals(statusCode)){
							Toast.makeText(getActivity(),"取消收藏", Toast.LENGTH_SHORT).show();
							xuanfu_shoucang.setBackgroundResource(R.drawable.xuanfu_shoucang_3);
							// Resetting ifav to "0" makes the next favourite tap add the video
							// again.
							video.setIfav("0");
						}
								
					}catch(Exception e){
						e.printStackTrace();
					}
					break;
				case 410114://分享地址
					try{
						String result = (String) msg.obj;
						JSONObject json=new JSONObject(result); 
						Object statusCode = json.get("Error");
						if("0".equals(statusCode)){
							if(json.has("result0")){
								String result0 = json.getString("result0");
								JSONObject obj = new JSONObject(result0);
								// Once replaced, shareUrl no longer matches its initial value, so
								// later share taps skip the request.
								shareUrl = obj.getString("linkshort");
							}
						}else{
							// Any other Error value is mapped to a string resource and shown in a
							// dialog.
							int intRid = Utils.getErrorResId(getActivity(),json.getString("Error"));
							Utils.showErrorDialog(getActivity(), intRid);
						}
								
					}catch(Exception e){
						e.printStackTrace();
					}
					break;
			}
		}
	};
	 /**
	  * Dismisses the popup first, then sends each button to one channel; the two WeChat buttons
	  * pass a scene constant as the flag.
	  */
	 private View.OnClickListener itemsOnClick = new View.OnClickListener() {
			public void onClick(View v) {
				movie.dismiss();
				int id = v.getId();
				switch (id) {
				case R.id.zhichi_weixin:
					doWeixinFriendsInvite(WX_SCENE_SESSION);
					break;
				case R.id.zhichi_friend:
					doWeixinFriendsInvite(WX_SCENE_TIMELINE);
					break;
				case R.id.zhichi_weibo:
					doSinaWeiBoShard();
					break;
				case R.id.chizhi_xinxi:
					doSmsInvite();
					break;
				default:
					break;
				}
			}
		};
		 /** 接口调用成功响应函数 */
	    @Override
	    public void onSuccess(String result, String httpTag) {
	          // Called by the HTTP layer; only the raw result is passed on, in a message whose
	          // what equals the tag as a number, and tags not listed here are dropped.
	          System.out.println(result);
	          try {
	        	  if(httpTag.equals("410102")){//获取视频详情
						mHandler.sendMessage(mHandler.obtainMessage(
								410102, 0, 0, result));
					}else  if(httpTag.equals("410106")){//收藏
						mHandler.sendMessage(mHandler.obtainMessage(
								410106, 0, 0, result));
					}else  if(httpTag.equals("410107")){//取消收藏
						mHandler.sendMessage(mHandler.obtainMessage(
								410107, 0, 0, result));
					}else if(httpTag.equals("410114")){//分享地址
						mHandler.sendMessage(mHandler.obtainMessage(
								410114, 0, 0, result));
					}
			} catch (Exception e) {
	            e.printStackTrace();
	            mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
	        }
	    }

	    /** 网络或服务器未响应失败响应函数 */
	    @Override
	    public void onFailure(Exception e, String httpTag) {
	    	
	    	// Posts what -1 with the string resource id as obj.
	    	mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
	    }

	    /** 接口调用完成时响应函数 */
	    @Override
	    public void onFinish(int result, String httpTag) {

	    }

		/**
		    * 从网络上获取图片，模糊处理后设为imageView的背景（异步）。
		    */
		 public  void setDownloadBlurImage(Context context,String imageUrl,
		            final ImageView imageView) {
		        // A new loader is made per call; the callback blurs only when both a drawable and
		        // a target view are present.
		        ImageLoader asyncImageLoader = new ImageLoader(context);
		        
		        asyncImageLoader.loadDrawable(imageUrl,
		                new ImageLoader.ImageCallback() {
		                    @Override
		                    public void imageLoaded(BitmapDrawable imageDrawable, String imageUrl) {
		                        //get bitmap from drawable  Drawable ---> Bitmap
		                        if(imageDrawable != null){
		                           Bitmap bgBitmap = imageDrawable.getBitmap();  
		                            if(imageView != null){     
		                                 blur(bgBitmap,imageView);
		                            }
		                        }
		                    }
		                });
		         
		    }

			/**
			 * Blurs a shrunken copy to cut the pixels processed: small scales to 20% (a 1000x500
			 * bitmap becomes 200x100), radius 20 is applied there, and big scales the result to
			 * 80% (160x80), which is then set as the background drawable. Any exception leaves the
			 * background unchanged.
			 */
			private   void blur(Bitmap bkg, View view) {  
				 try {  
				long startMs = System.currentTimeMillis();  
				 float radius = 20;     
				 Bitmap overlay = small(bkg);  //模糊前将原图调小，减少要渲染的像素
				 // Blur output is copied into a mutable bitmap with the same size and config as
				 // the input.
				 Bitmap mOverlay = overlay.copy(overlay.getConfig(), true);  
				 final RenderScript rs = RenderScript.create(getActivity());  
				 final Allocation input =Allocation.createFromBitmap(rs, overlay, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);  
				 final Allocation output = Allocation.createTyped(rs, input.getType());  
				 final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs,Element.U8_4(rs));  
				 script.setRadius(radius);  
				 script.setInput(input);  
				 script.forEach(output);  
				 output.copyTo(mOverlay);  
				 mOverlay = big(mOverlay);
				 view.setBackgroundDrawable(new BitmapDrawable(getResources(), mOverlay));  
				 // Destroying the context frees the allocations and script created from it for
				 // this one blur.
				 rs.destroy();
				}catch(Exception e){
				}
			 }  

			 private static Bitmap big(Bitmap bitmap) {   
				 Matrix matrix = new Matrix();   
				 matrix.postScale(0.8f, 0.8f); //长和宽放大缩小的比例   
				 // A filtered copy at 0.8 times width and height, e.g. 200x100 becomes 160x80.
				 Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);   
				 return resizeBmp;  
				 }  

			 private static Bitmap small(Bitmap bitmap) {   
				 Matrix matrix = new Matrix();   
				 matrix.postScale(0.2f, 0.2f); //长和宽放大缩小的比例   
				 // A filtered copy at 0.2 times width and height, e.g. 1000x500 becomes 200x100.
				 Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);   
				 return resizeBmp;  
				 }
}
