package com.garbelor.json.request;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.garbelor.json.response.ReadMessageParam;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.HttpUtils;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;

/**
 * Static request methods that build a JSON request for message, topic, article and
 * article comment calls and send it.
 */
public class HttpMethod {
	// 获取用户跟帖消息列表
	public static void getMyMessageCommentList(Context mcontext, HttpResponseCallBack mcallback, PageParam param, GlobalProgressDialog pro) {
		// Every method in this class repeats this setup. Only the method code, the param type and
		// whether a progress dialog is shown differ. Missing credentials fall back to empty
		// strings, so the request is still built and sent rather than refused.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		// getDeviceId needs the READ_PHONE_STATE permission at runtime and can return null on
		// devices without telephony. Whatever it returns goes into the context unchanged.
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
		String imei = te.getDeviceId();
		NewDataSet newDataSet = new NewDataSet();
		JContext con = new JContext();
		con.setClientId(clientid);
		con.setClientKey(clientkey);
		con.setDeviceID(imei);
		// These four context values are identical in every request in this class. Changing one in
		// a single method would make that call differ from all the others.
		con.setiReadonly("0");
		con.setLoginMode("2");
		con.setVersion("v1");
		con.setSentservertype("2");
		// The method code selects the server operation. In this method the same code is passed to
		// doPost below, so both must change together.
		con.setMethod("400168");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		// The JSON is serialized before the network check, so it is built even when nothing will
		// be sent.
		String json = newDataSet.getJson();
		// With no network, doPost is not called and the callback goes nowhere, so the caller gets
		// no response at all, only the toast.
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "400168");
		} else {
			// The toast text reads "current network unavailable". This is the only feedback on the
			// offline path.
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 设置已读取指定类型用户跟帖列表
	public static void ireadMyMessageCommentList(Context mcontext, HttpResponseCallBack mcallback, MyCommentIreadParam param) {
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("400169");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "400168");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 获取用户消息列表
	public static void getMyMessageList(Context mcontext, HttpResponseCallBack mcallback, PageParam param, GlobalProgressDialog pro) {
		// Same request shape as the comment message list, but with method code 400170 and the same
		// PageParam paging.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("400170");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "400170");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 用户阅读消息
	public static void IreadMessage(Context mcontext, HttpResponseCallBack mcallback,ReadMessageParam param) {
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("400171");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "400170");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 获取话题列表
	public static void GetTopicList(Context mcontext, HttpResponseCallBack mcallback, PageParam param, GlobalProgressDialog pro) {
		// Topic list, paged by PageParam. Unlike the message list calls above, this one shows the
		// progress dialog while loading.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420161");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420161");
			// The dialog is shown only when the network is available, and only after the post has
			// been handed to doPost. Passing null for pro sends the request without a dialog.
			// Nothing in this class dismisses it.
			if (pro != null) {
				// An empty message shows the dialog with no text.
				pro.setMessage("");
				pro.show();
			}
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 获取文章列表
	public static void GetArticleList(Context mcontext, HttpResponseCallBack mcallback, PageParam param, GlobalProgressDialog pro) {
		// Article list, paged by PageParam, method code 420140. It follows the same dialog rule as
		// the topic list.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420140");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420140");
			if (pro != null) {
				pro.setMessage("");
				pro.show();
			}
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 根据话题ID获取话题详细信息
	public static void GetTopicBasicInfo(Context mcontext, HttpResponseCallBack mcallback, TopicIDParam param) {
		// Topic detail by topic ID. No progress dialog is shown, so the caller has no loading
		// indicator from this call.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420162");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420162");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 根据话题ID获取话题提供者
	public static void GetTopicProvider(Context mcontext, HttpResponseCallBack mcallback, TopicIDParam param) {
		// Topic provider lookup. It takes the same TopicIDParam as the detail call, and only the
		// method code 420163 tells the two apart.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420163");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420163");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 根据文章ID获取文章详细信息
	public static void GetArticleDetail(Context mcontext, HttpResponseCallBack mcallback, ArticleIdParam param, GlobalProgressDialog pro) {
		// Article detail by article ID. This is the only single-item lookup here that shows the
		// progress dialog.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420135");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420135");
			if (pro != null) {
				pro.setMessage("");
				pro.show();
			}
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 收藏文章
	public static void ShouCangArticle(Context mcontext, HttpResponseCallBack mcallback, ArticleIdParam param) {
		// Favoriting and unfavoriting (420137 and 420138) send the same ArticleIdParam. Only the
		// method code decides which one the server performs.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420137");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420137");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 取消收藏文章
	public static void cancelShouCangArticle(Context mcontext, HttpResponseCallBack mcallback, ArticleIdParam param) {
		// The inverse of ShouCangArticle. Apart from the method code, its body is identical.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420138");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420138");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 给文章点赞
	public static void DianZanArticle(Context mcontext, HttpResponseCallBack mcallback, ArticleIdParam param) {
		// Article like. It takes the same ArticleIdParam as the favorite calls, under method code
		// 420141, and shows no dialog.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420141");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420141");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 文章举报
	public static void JuBaoArticle(Context mcontext, HttpResponseCallBack mcallback, JuBaoArticleParam param) {
		// Article report. It is the only article action here with its own param type,
		// JuBaoArticleParam.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420144");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420144");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 文章获取热门跟帖 
	public static void GetArticleHotCommentList(Context mcontext, HttpResponseCallBack mcallback, ArticleIdParam param, GlobalProgressDialog pro) {
		// Hot comments are requested with just the article ID. Paging, if any, is not part of this
		// request.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420147");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420147");
			if (pro != null) {
				pro.setMessage("");
				pro.show();
			}
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 文章获取普通跟帖 
	public static void GetArticleCommentList(Context mcontext, HttpResponseCallBack mcallback, ArticleCommentListParam param, GlobalProgressDialog pro) {
		// Normal comments use ArticleCommentListParam rather than ArticleIdParam, unlike the hot
		// comment call above.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420148");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420148");
			if (pro != null) {
				pro.setMessage("");
				pro.show();
			}
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 文章获取跟帖回复列表
	public static void GetArticleCommentGenPingList(Context mcontext, HttpResponseCallBack mcallback, ComentGenPingListParam param, GlobalProgressDialog pro) {
		// The reply list for a single comment. ComentGenPingListParam is also reused by
		// ArticleCommentDianZanUserList.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420149");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420149");
			if (pro != null) {
				pro.setMessage("");
				pro.show();
			}
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 文章添加跟帖 
	public static void AddArticleComment(Context mcontext, HttpResponseCallBack mcallback, AddArticleCommentParam param, GlobalProgressDialog pro) {
		// Adding a comment shows the progress dialog, unlike the favorite and like actions, which
		// post without one.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420145");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420145");
			if (pro != null) {
				pro.setMessage("");
				pro.show();
			}
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 文章跟帖点赞
	public static void ArticleCommentDianZan(Context mcontext, HttpResponseCallBack mcallback, ArticleCommentCidParam param) {
		// Comment like, keyed by ArticleCommentCidParam rather than an article ID. No dialog is
		// shown.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420146");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420146");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
	// 文章跟帖点赞List
	public static void ArticleCommentDianZanUserList(Context mcontext, HttpResponseCallBack mcallback, ComentGenPingListParam param) {
		// Users who liked a comment. It sends the same ComentGenPingListParam as the reply list,
		// and the two are told apart only by method code 420150.
		String clientid = Shared.getInstance(mcontext).getString("client_id", "");
		String clientkey = Shared.getInstance(mcontext).getString("client_key", "");
		TelephonyManager te = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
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
		con.setMethod("420150");
		newDataSet.setContext(con);
		newDataSet.setParam(param);
		String json = newDataSet.getJson();
		if (Utils.isNetworkAvailable(mcontext)) {
			HttpUtils.doPost(json, mcallback, "420150");
		} else {
			Utils.showToast(mcontext, "当前网络不可用");
		}
	}
}
