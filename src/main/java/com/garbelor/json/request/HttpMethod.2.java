package com.garbelor.json.request;

import android.content.Context;
import android.telephony.TelephonyManager;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.HttpUtils;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;

/**
 * Static request helpers that build a JSON payload from device and client settings and post it
 * for video, group and post data.
 */
public class HttpMethod {	
	/***********************************视频接口*********************************/
	//视频详情
	public static void getVideoDetailInfoT(Context context, HttpResponseCallBack callBack, VidParam vidParam) {
		// Both values come from shared storage with an empty default, so if client_id or
		// client_key was never stored the request still goes out with empty strings in those
		// fields.
		String clientid = Shared.getInstance(context).getString("client_id","");
		String clientkey = Shared.getInstance(context).getString("client_key", "");
		// TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission and can return null
		// on devices without telephony, so the device ID sent here may be null.
		TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		// These fixed context values are the same in every helper in this class. Only the method
		// code set below differs from one helper to the next.
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		// The method code is the only thing in the context that separates this request from the
		// others. A helper copied from this one must change it, or it sends the same request as
		// this one.
		con.setMethod("410102");
		
		// 设置值
		newDataSet.setContext(con);
		// Context and param must both be set before getJson, because the returned string is built
		// from the state at that moment. Changes made after the call never reach the request.
		newDataSet.setParam(vidParam);
		String js = newDataSet.getJson();
		// 进行网络请求
		boolean isNetworkOpen = Utils.isNetworkAvailable(context);
		// When there is no network, nothing is posted and the callback is never called. Callers
		// must not wait on the callback in that case; the user only sees the toast.
		if (isNetworkOpen) {
			// The tag passed to doPost is not the method code set above. A callback that tells
			// responses apart by tag has to match this exact string.
			HttpUtils.doPost(js, callBack, "4101012_2");
		} else {
			Utils.showToast(context, "当前网络不可用");
		}
	}
	
	//评论视频
		public static void addVideoCommentList(Context context, HttpResponseCallBack callBack, AddVideoCommentParam addVideoCommentParam) {
			String clientid = Shared.getInstance(context).getString("client_id","");
			String clientkey = Shared.getInstance(context).getString("client_key", "");
			TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = te.getDeviceId();
			NewDataSet newDataSet = new NewDataSet();
			JContext con = new JContext();
			con.setClientId(clientid);
			con.setClientKey(clientkey);
			con.setDeviceID(imei);
			con.setiReadonly("0");
			con.setLoginMode("2");
			con.setVersion("v1");
			con.setSentservertype("2");
			con.setMethod("410103");
			
			// 设置值
			newDataSet.setContext(con);
			newDataSet.setParam(addVideoCommentParam);
			String js = newDataSet.getJson();
			// 进行网络请求
			boolean isNetworkOpen = Utils.isNetworkAvailable(context);
			if (isNetworkOpen) {
				// Here the tag equals the method code.
				HttpUtils.doPost(js, callBack, "410103");
			} else {
				Utils.showToast(context, "当前网络不可用");
			}
		}
		//获取视频评论列表
		public static void getVideoCommentList(Context context, HttpResponseCallBack callBack, VidPageParam vidPageParam) {
			String clientid = Shared.getInstance(context).getString("client_id","");
			String clientkey = Shared.getInstance(context).getString("client_key", "");
			TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = te.getDeviceId();
			NewDataSet newDataSet = new NewDataSet();
			JContext con = new JContext();
			con.setClientId(clientid);
			con.setClientKey(clientkey);
			con.setDeviceID(imei);
			con.setiReadonly("0");
			con.setLoginMode("2");
			con.setVersion("v1");
			con.setSentservertype("2");
			con.setMethod("410104");
			
			// 设置值
			newDataSet.setContext(con);
			newDataSet.setParam(vidPageParam);
			String js = newDataSet.getJson();
			// 进行网络请求
			boolean isNetworkOpen = Utils.isNetworkAvailable(context);
			if (isNetworkOpen) {
				HttpUtils.doPost(js, callBack, "410104");
			} else {
				Utils.showToast(context, "当前网络不可用");
			}
		}
		//获取某个顶级分类下的视频列表
		public static void getCategoryVideoList(Context context, HttpResponseCallBack callBack, CategoryParam categoryParam,GlobalProgressDialog dialog) {
			String clientid = Shared.getInstance(context).getString("client_id","");
			String clientkey = Shared.getInstance(context).getString("client_key", "");
			TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = te.getDeviceId();
			NewDataSet newDataSet = new NewDataSet();
			JContext con = new JContext();
			con.setClientId(clientid);
			con.setClientKey(clientkey);
			con.setDeviceID(imei);
			con.setiReadonly("0");
			con.setLoginMode("2");
			con.setVersion("v1");
			con.setSentservertype("2");
			con.setMethod("410108");
			
			// 设置值
			newDataSet.setContext(con);
			// The category param is sent as given, with no check in this method.
			newDataSet.setParam(categoryParam);
			String js = newDataSet.getJson();
			// 进行网络请求
			boolean isNetworkOpen = Utils.isNetworkAvailable(context);
			if (isNetworkOpen) {
				HttpUtils.doPost(js, callBack, "410108");
				// The dialog is optional, and it is only shown once a request has actually been
				// posted, so the offline path never opens it. Nothing in this method hides it
				// again.
				if(dialog!=null){
					// The dialog gets an empty message, so only the progress indicator shows.
					dialog.setMessage("");
					dialog.show();
				}
			} else {
				Utils.showToast(context, "当前网络不可用");
			}
		}
		
		//获取当前用户收藏的视频
		public static void getShouCangVideoList(Context context, HttpResponseCallBack callBack, PageParam pageParam,GlobalProgressDialog dialog) {
			String clientid = Shared.getInstance(context).getString("client_id","");
			String clientkey = Shared.getInstance(context).getString("client_key", "");
			TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = te.getDeviceId();
			NewDataSet newDataSet = new NewDataSet();
			JContext con = new JContext();
			con.setClientId(clientid);
			con.setClientKey(clientkey);
			con.setDeviceID(imei);
			con.setiReadonly("0");
			con.setLoginMode("2");
			con.setVersion("v1");
			con.setSentservertype("2");
			con.setMethod("410109");
			
			// 设置值
			newDataSet.setContext(con);
			newDataSet.setParam(pageParam);
			String js = newDataSet.getJson();
			// 进行网络请求
			boolean isNetworkOpen = Utils.isNetworkAvailable(context);
			if (isNetworkOpen) {
				// Same request shape as the play-record list below; only the method code and tag
				// differ.
				HttpUtils.doPost(js, callBack, "410109");
				if(dialog!=null){
					dialog.setMessage("");
					dialog.show();
				}
			} else {
				Utils.showToast(context, "当前网络不可用");
			}
		}
		
		//获取当前用户播放的视频
		public static void getVideoViewRecordList(Context context, HttpResponseCallBack callBack, PageParam pageParam,GlobalProgressDialog dialog) {
			String clientid = Shared.getInstance(context).getString("client_id","");
			String clientkey = Shared.getInstance(context).getString("client_key", "");
			TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = te.getDeviceId();
			NewDataSet newDataSet = new NewDataSet();
			JContext con = new JContext();
			con.setClientId(clientid);
			con.setClientKey(clientkey);
			con.setDeviceID(imei);
			con.setiReadonly("0");
			con.setLoginMode("2");
			con.setVersion("v1");
			con.setSentservertype("2");
			con.setMethod("410110");
			
			// 设置值
			newDataSet.setContext(con);
			newDataSet.setParam(pageParam);
			String js = newDataSet.getJson();
			// 进行网络请求
			boolean isNetworkOpen = Utils.isNetworkAvailable(context);
			if (isNetworkOpen) {
				// Same request shape as the favorites list above; only the method code and tag
				// differ.
				HttpUtils.doPost(js, callBack, "410110");
				if(dialog!=null){
					dialog.setMessage("");
					dialog.show();
				}
				
			} else {
				Utils.showToast(context, "当前网络不可用");
			}
		}
		
		//记录视频播放记录
		public static void saveVideoRecord(Context context, HttpResponseCallBack callBack, VidParam vidParam) {
			String clientid = Shared.getInstance(context).getString("client_id","");
			String clientkey = Shared.getInstance(context).getString("client_key", "");
			TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = te.getDeviceId();
			NewDataSet newDataSet = new NewDataSet();
			JContext con = new JContext();
			con.setClientId(clientid);
			con.setClientKey(clientkey);
			con.setDeviceID(imei);
			con.setiReadonly("0");
			con.setLoginMode("2");
			con.setVersion("v1");
			con.setSentservertype("2");
			con.setMethod("410112");
			
			// 设置值
			newDataSet.setContext(con);
			newDataSet.setParam(vidParam);
			String js = newDataSet.getJson();
			// 进行网络请求
			boolean isNetworkOpen = Utils.isNetworkAvailable(context);
			// With no else branch, an offline call sends nothing and shows no message, so this
			// record is simply not sent.
			if (isNetworkOpen) {
				HttpUtils.doPost(js, callBack, "410112");
			} 
		}
		
		//获取视频分享链接
		public static void getVideoShareUrl(Context context, HttpResponseCallBack callBack, VidParam vidParam) {
			String clientid = Shared.getInstance(context).getString("client_id","");
			String clientkey = Shared.getInstance(context).getString("client_key", "");
			TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = te.getDeviceId();
			NewDataSet newDataSet = new NewDataSet();
			JContext con = new JContext();
			con.setClientId(clientid);
			con.setClientKey(clientkey);
			con.setDeviceID(imei);
			con.setiReadonly("0");
			con.setLoginMode("2");
			con.setVersion("v1");
			con.setSentservertype("2");
			con.setMethod("410114");
			
			// 设置值
			newDataSet.setContext(con);
			newDataSet.setParam(vidParam);
			String js = newDataSet.getJson();
			// 进行网络请求
			boolean isNetworkOpen = Utils.isNetworkAvailable(context);
			// Offline, no share link is requested and the user gets no message. The callback is
			// the only signal, and it never fires.
			if (isNetworkOpen) {
				HttpUtils.doPost(js, callBack, "410114");
			} 
		}
		//获取某个用户上传:收藏:点赞的视频列表
		public static void getUserUploVideo(Context context, HttpResponseCallBack callBack, OtherUserSCVideoParam otherUserSCVideoParam) {
			String clientid = Shared.getInstance(context).getString("client_id","");
			String clientkey = Shared.getInstance(context).getString("client_key", "");
			TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = te.getDeviceId();
			NewDataSet newDataSet = new NewDataSet();
			JContext con = new JContext();
			con.setClientId(clientid);
			con.setClientKey(clientkey);
			con.setDeviceID(imei);
			con.setiReadonly("0");
			con.setLoginMode("2");
			con.setVersion("v1");
			con.setSentservertype("2");
			// This request uses the same param type as getUserFoundPostList. The method code
			// 400150 and its tag are what set it apart from that request's 400149.
			con.setMethod("400150");
			// 设置值
			newDataSet.setContext(con);
			newDataSet.setParam(otherUserSCVideoParam);
			String js = newDataSet.getJson();
			// 进行网络请求
			boolean isNetworkOpen = Utils.isNetworkAvailable(context);
			if (isNetworkOpen) {
				HttpUtils.doPost(js, callBack, "400150");
			} else {
				Utils.showToast(context, "当前网络不可用");
			}
		}
		
		/***********************************圈子模块接口*********************************/
		
		//获取热门内容列表
				public static void getHotPostsList(Context context, HttpResponseCallBack callBack,GlobalProgressDialog dialog) {
					String clientid = Shared.getInstance(context).getString("client_id","");
					String clientkey = Shared.getInstance(context).getString("client_key", "");
					TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					String imei = te.getDeviceId();
					NewDataSet newDataSet = new NewDataSet();
					JContext con = new JContext();
					con.setClientId(clientid);
					con.setClientKey(clientkey);
					con.setDeviceID(imei);
					con.setiReadonly("0");
					con.setLoginMode("2");
					con.setVersion("v1");
					con.setSentservertype("2");
					con.setMethod("420101");
					
					// 设置值
					newDataSet.setContext(con);
					// This request takes no param object, so an empty string is set as the param.
					newDataSet.setParam("");
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						HttpUtils.doPost(js, callBack, "420101");
						if(dialog!=null){
							dialog.setMessage("");
							dialog.show();
						}
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
		
		
				//我加入的圈子列表
				public static void getMyJoinedGroupList(Context context, HttpResponseCallBack callBack,GlobalProgressDialog dialog) {
					String clientid = Shared.getInstance(context).getString("client_id","");
					String clientkey = Shared.getInstance(context).getString("client_key", "");
					TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					String imei = te.getDeviceId();
					NewDataSet newDataSet = new NewDataSet();
					JContext con = new JContext();
					con.setClientId(clientid);
					con.setClientKey(clientkey);
					con.setDeviceID(imei);
					con.setiReadonly("0");
					con.setLoginMode("2");
					con.setVersion("v1");
					con.setSentservertype("2");
					con.setMethod("420102");
					
					// 设置值
					newDataSet.setContext(con);
					// No param object is passed here either; an empty string is set as the param.
					newDataSet.setParam("");
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						HttpUtils.doPost(js, callBack, "420102");
						if(dialog!=null){
							dialog.setMessage("");
							dialog.show();
						}
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
				
				// 获取我关注的圈子列表
				public static void getMyGuanZhuGroupList(Context context, HttpResponseCallBack callBack,PageParam param,GlobalProgressDialog dialog) {
					String clientid = Shared.getInstance(context).getString("client_id","");
					String clientkey = Shared.getInstance(context).getString("client_key", "");
					TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					String imei = te.getDeviceId();
					NewDataSet newDataSet = new NewDataSet();
					JContext con = new JContext();
					con.setClientId(clientid);
					con.setClientKey(clientkey);
					con.setDeviceID(imei);
					con.setiReadonly("0");
					con.setLoginMode("2");
					con.setVersion("v1");
					con.setSentservertype("2");
					con.setMethod("420156");
					
					// 设置值
					newDataSet.setContext(con);
					newDataSet.setParam("");
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						HttpUtils.doPost(js, callBack, "420156");
						if(dialog!=null){
							dialog.setMessage("");
							dialog.show();
						}
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
				
				// 获取全部的所有圈子列表
				public static void getAllGroup(Context context, HttpResponseCallBack callBack,PageParam param,GlobalProgressDialog dialog) {
					String clientid = Shared.getInstance(context).getString("client_id","");
					String clientkey = Shared.getInstance(context).getString("client_key", "");
					TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					String imei = te.getDeviceId();
					NewDataSet newDataSet = new NewDataSet();
					JContext con = new JContext();
					con.setClientId(clientid);
					con.setClientKey(clientkey);
					con.setDeviceID(imei);
					con.setiReadonly("0");
					con.setLoginMode("2");
					con.setVersion("v1");
					con.setSentservertype("2");
					con.setMethod("420155");
					
					// 设置值
					newDataSet.setContext(con);
					// The paging param is sent as given.
					newDataSet.setParam(param);
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						HttpUtils.doPost(js, callBack, "420155");
						if(dialog!=null){
							dialog.setMessage("");
							dialog.show();
						}
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
				
				// 获取全部的所有圈子列表
				public static void getAllGroupT(Context context, HttpResponseCallBack callBack,PageParam param,GlobalProgressDialog dialog) {
					String clientid = Shared.getInstance(context).getString("client_id","");
					String clientkey = Shared.getInstance(context).getString("client_key", "");
					TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					String imei = te.getDeviceId();
					NewDataSet newDataSet = new NewDataSet();
					JContext con = new JContext();
					con.setClientId(clientid);
					con.setClientKey(clientkey);
					con.setDeviceID(imei);
					con.setiReadonly("0");
					con.setLoginMode("2");
					con.setVersion("v1");
					con.setSentservertype("2");
					// Same method code pattern as getAllGroup but a different code. The tag below
					// carries a suffix, so its responses can be told apart from those of the plain
					// 420103 tag.
					con.setMethod("420103");
					
					// 设置值
					newDataSet.setContext(con);
					newDataSet.setParam(param);
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						// The tag is "420103_2", not the method code. Callbacks that check the tag
						// must use this string.
						HttpUtils.doPost(js, callBack, "420103_2");
						if(dialog!=null){
							dialog.setMessage("");
							dialog.show();
						}
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
				
				
				//获取圈子信息
				public static void getGroupInfo(Context context, HttpResponseCallBack callBack,GetGoupInfoParam param,GlobalProgressDialog dialog) {
					String clientid = Shared.getInstance(context).getString("client_id","");
					String clientkey = Shared.getInstance(context).getString("client_key", "");
					TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					String imei = te.getDeviceId();
					NewDataSet newDataSet = new NewDataSet();
					JContext con = new JContext();
					con.setClientId(clientid);
					con.setClientKey(clientkey);
					con.setDeviceID(imei);
					con.setiReadonly("0");
					con.setLoginMode("2");
					con.setVersion("v1");
					con.setSentservertype("2");
					con.setMethod("420158");
					
					// 设置值
					newDataSet.setContext(con);
					// The group info param is sent as given, with no check in this method.
					newDataSet.setParam(param);
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						HttpUtils.doPost(js, callBack, "420158");
						if(dialog!=null){
							dialog.setMessage("");
							dialog.show();
						}
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
				
			//获取圈子文章列表
				public static void getGroupPostList(Context context, HttpResponseCallBack callBack,GetGroupPostParam param,GlobalProgressDialog dialog) {
					String clientid = Shared.getInstance(context).getString("client_id","");
					String clientkey = Shared.getInstance(context).getString("client_key", "");
					TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					String imei = te.getDeviceId();
					NewDataSet newDataSet = new NewDataSet();
					JContext con = new JContext();
					con.setClientId(clientid);
					con.setClientKey(clientkey);
					con.setDeviceID(imei);
					con.setiReadonly("0");
					con.setLoginMode("2");
					con.setVersion("v1");
					con.setSentservertype("2");
					con.setMethod("420105");
					
					// 设置值
					newDataSet.setContext(con);
					// The post list param is sent as given.
					newDataSet.setParam(param);
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						HttpUtils.doPost(js, callBack, "420105");
						if(dialog!=null){
							dialog.setMessage("");
							dialog.show();
						}
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
				
				//获取某篇文章的详情
				public static void getPostInfo(Context context, HttpResponseCallBack callBack,GetPostInfo param,GlobalProgressDialog dialog) {
					String clientid = Shared.getInstance(context).getString("client_id","");
					String clientkey = Shared.getInstance(context).getString("client_key", "");
					TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					String imei = te.getDeviceId();
					NewDataSet newDataSet = new NewDataSet();
					JContext con = new JContext();
					con.setClientId(clientid);
					con.setClientKey(clientkey);
					con.setDeviceID(imei);
					con.setiReadonly("0");
					con.setLoginMode("2");
					con.setVersion("v1");
					con.setSentservertype("2");
					con.setMethod("420109");
					
					// 设置值
					newDataSet.setContext(con);
					// The post detail param is sent as given.
					newDataSet.setParam(param);
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						HttpUtils.doPost(js, callBack, "420109");
						if(dialog!=null){
							dialog.setMessage("");
							dialog.show();
						}
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
					

				//获取文章评论列表
				public static void getPostCommentList(Context context, HttpResponseCallBack callBack,GetPostCommentList param) {
					// This helper takes no dialog, so the only offline feedback is the toast.
					String clientid = Shared.getInstance(context).getString("client_id","");
					String clientkey = Shared.getInstance(context).getString("client_key", "");
					TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					String imei = te.getDeviceId();
					NewDataSet newDataSet = new NewDataSet();
					JContext con = new JContext();
					con.setClientId(clientid);
					con.setClientKey(clientkey);
					con.setDeviceID(imei);
					con.setiReadonly("0");
					con.setLoginMode("2");
					con.setVersion("v1");
					con.setSentservertype("2");
					con.setMethod("420111");
					// 设置值
					newDataSet.setContext(con);
					newDataSet.setParam(param);
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						HttpUtils.doPost(js, callBack, "420111");
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
				
				//获取某个用户发表的文章列表
				public static void getUserFoundPostList(Context context, HttpResponseCallBack callBack, OtherUserSCVideoParam otherUserSCVideoParam) {
					// This helper uses the same param type as getUserUploVideo. Only the method
					// code and tag, 400149 here, route it to the post list instead of the video
					// list.
					String clientid = Shared.getInstance(context).getString("client_id","");
					String clientkey = Shared.getInstance(context).getString("client_key", "");
					TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					String imei = te.getDeviceId();
					NewDataSet newDataSet = new NewDataSet();
					JContext con = new JContext();
					con.setClientId(clientid);
					con.setClientKey(clientkey);
					con.setDeviceID(imei);
					con.setiReadonly("0");
					con.setLoginMode("2");
					con.setVersion("v1");
					con.setSentservertype("2");
					con.setMethod("400149");
					// 设置值
					newDataSet.setContext(con);
					// The param object is serialized as given, so the fields set by the caller
					// decide whose posts are listed.
					newDataSet.setParam(otherUserSCVideoParam);
					String js = newDataSet.getJson();
					// 进行网络请求
					boolean isNetworkOpen = Utils.isNetworkAvailable(context);
					if (isNetworkOpen) {
						HttpUtils.doPost(js, callBack, "400149");
					} else {
						Utils.showToast(context, "当前网络不可用");
					}
				}
	
	
	
}
