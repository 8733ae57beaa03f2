package com.garbelor.json.request;

import android.content.Context;
import android.telephony.TelephonyManager;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.HttpUtils;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;

/**
 * Static request methods that each build a JSON payload from the stored client credentials,
 * the device id and a parameter object, then post it when the network is available.
 */
public class HttpMethod {

	public static void quitGroup(Context context,HttpResponseCallBack callback,JoinGroup party){
		// If no credentials are stored, the empty defaults are sent as they are. Nothing here
		// stops a request from going out without them.
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		// getDeviceId needs the READ_PHONE_STATE permission and throws SecurityException without
		// it. Newer Android releases restrict it further. It runs before the network check, so a
		// missing permission makes this method fail even when offline.
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The device id can be null on hardware without telephony. It is stored in the context
		// without a check.
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		// These four fixed context values are the same in every method of this class. Changing one
		// here makes this request differ from all the others.
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		// This code is set in the context and passed again to doPost below. Change both together.
		con.setMethod("420154");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		// The JSON is built before the network check, so the preferences and device id are read
		// even when nothing will be posted.
		String js=newDataSet.getJson();
		// When offline, only a toast is shown. doPost is not called and the callback is never
		// invoked, so a caller must not rely on the callback to end a loading state.
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420154");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	public static void getUserCommentList(Context context,HttpResponseCallBack callback,GetUserCommentListParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		// Same pattern as quitGroup. The code 400151 appears in both the context and the doPost
		// call.
		con.setMethod("400151");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400151");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	public static void getBanerHotList(Context context,HttpResponseCallBack callback){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420127");
		newDataSet.setContext(con);
		// There is no parameter object for this request, so an empty string is set as the param.
		newDataSet.setParam("");
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400167");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	public static void getHotBanerList(Context context,HttpResponseCallBack callback){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400167");
		newDataSet.setContext(con);
		// There is no parameter object for this request, so an empty string is set as the param.
		newDataSet.setParam("");
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400167");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}


	public static void FoundPost(Context context,HttpResponseCallBack callback, FoundPostParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		// FoundPostParam is serialized as the param under code 420108, which is also passed to
		// doPost.
		con.setMethod("420108");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();

		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420108");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * Same pattern as FoundPost, with a GetPostInfo param and code 420115.
	 */
	public static void getPostsShareUrl(Context context,HttpResponseCallBack callback, GetPostInfo party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420115");		
		newDataSet.setContext(con);
		newDataSet.setParam(party);

		String js=newDataSet.getJson();

		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420115");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * Same pattern as FoundPost, with a JuBaoParam param and code 420116.
	 */
	public static void JuBaoPost(Context context,HttpResponseCallBack callback, JuBaoParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420116");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();

		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420116");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * Same pattern with code 410120. PostCommentDianZang uses a different param class and code
	 * 420112, so the two are not interchangeable.
	 */
	public static void commentDianZang(Context context,HttpResponseCallBack callback,CommentDianZangParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("410120");
		newDataSet.setContext(con);
		newDataSet.setParam(party);

		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"410120");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	public static void PostCommentDianZang(Context context,HttpResponseCallBack callback,PostCommentDianZanParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420112");
		newDataSet.setContext(con);
		newDataSet.setParam(party);

		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420112");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * Sends the SubmitChangeCustomImageParam under code 400114.
	 */
	public static void editHead(Context context,HttpResponseCallBack callback,SubmitChangeCustomImageParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400114");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400114");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * Sends the SeekGroupListParam under code 420121.
	 */
	public static void seekGroupList(Context context,HttpResponseCallBack callback,SeekGroupListParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420121");
		newDataSet.setContext(con);
		newDataSet.setParam(party);

		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420121");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}
	/**
	 * Sends an InterestParam under code 400140. getPersonalInterest below uses a PageParam and a
	 * different code.
	 */
	public static void PersonalInterest(Context context,HttpResponseCallBack callback,InterestParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400140");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400140");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * Takes a PageParam under code 400159, unlike PersonalInterest above.
	 */
	public static void getPersonalInterest(Context context,HttpResponseCallBack callback,PageParam party){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400159");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400159");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * Same as the other requests, plus an optional progress dialog that is shown once the post is
	 * made.
	 */
	public static void getHomePageList(Context context,HttpResponseCallBack callback,PageParam party,GlobalProgressDialog dialog){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420160");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420160");
			// A null dialog is skipped. The dialog is shown only after doPost is called on an
			// available network. Offline it is never shown, so the caller has nothing to dismiss
			// in that case. Its message is cleared before showing.
			if(dialog!=null){
				dialog.setMessage("");
				dialog.show();
			}
		}else{	
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 获取该组的所有文章
	 * @param context
	 * @param callback
	 * @param party
	 */
	public static void getGroupArticleList(Context context,HttpResponseCallBack callback,GetGroupPostParam party){
		// Sends the GetGroupPostParam under code 420132. getGroupMemberList takes the same
		// parameter type with a different code.
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420132");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420132");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 获取该组的所有成员
	 * @param context
	 * @param callback
	 * @param party
	 */
	public static void getGroupMemberList(Context context,HttpResponseCallBack callback,GetGroupPostParam party){
		// Same parameter type as getGroupArticleList. Only the code, 420159, differs.
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("420159");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();

		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"420159");
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 动态-好友最新动态列表
	 * @param context
	 * @param callback
	 * @param party
	 * @param dialog
	 */
	public static void getDongTaiList(Context context,HttpResponseCallBack callback,PageParam party,GlobalProgressDialog dialog){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");

		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400164");
		newDataSet.setContext(con);
		newDataSet.setParam("");
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400164");
			// Same dialog handling as getHomePageList: it is shown only when the post is made, and
			// null skips it.
			if(dialog!=null){
				dialog.setMessage("");
				dialog.show();
			}
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}

	/**
	 * 动态-我的动态列表
	 * @param context
	 * @param callback
	 * @param party
	 * @param dialog
	 */
	public static void getMyDongTaiList(Context context,HttpResponseCallBack callback,PageParam party,GlobalProgressDialog dialog){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400165");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400165");
			// Same dialog handling as getHomePageList: it is shown only when the post is made, and
			// null skips it.
			if(dialog!=null){
				dialog.setMessage("");
				dialog.show();
			}
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}
	
	/**
	 * Takes an OtherUserGuanZhuParam rather than the PageParam that getDongTaiList and
	 * getMyDongTaiList take.
	 */
	public static void getOtherDongTaiList(Context context,HttpResponseCallBack callback,OtherUserGuanZhuParam party,GlobalProgressDialog dialog){
		String clientid=Shared.getInstance(context).getString("client_id", "");
		String clientkey=Shared.getInstance(context).getString("client_key", "");
		
		TelephonyManager te = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet=new NewDataSet();
		JContext con=new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		con.setMethod("400166");
		newDataSet.setContext(con);
		newDataSet.setParam(party);
		String js=newDataSet.getJson();
		if(Utils.isNetworkAvailable(context)){
			HttpUtils.doPost(js, callback,"400166");
			// Same dialog handling as getHomePageList: it is shown only when the post is made, and
			// null skips it.
			if(dialog!=null){
				dialog.setMessage("");
				dialog.show();
			}
		}else{
			Utils.showToast(context, "当前网络不可用");
		}
	}
	
	
}
