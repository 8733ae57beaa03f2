package com.garbelor.json.request;

import android.content.Context;
import android.telephony.TelephonyManager;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.HttpUtils;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;

/**
 * Static request methods for article, topic, forum, favourite, user and feedback calls. Each
 * method builds the shared context and the parameter object, serialises them to JSON and posts
 * the request when the network is available.
 */
public class HttpMethod {

    /**
     * 文章评论举报
     *
     * @param context
     * @param callback
     * @param mCid
     */
    public static void ArticleCommentJuBao(Context context,
                                           HttpResponseCallBack callback, ArticleCommentJuBaoParam mCid) {
        // Client ID and key are read fresh from the Shared store on every call, under client_id
        // and client_key. If they were never saved, the given default is sent as is, and nothing
        // here stops the request.
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取 ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                ""); // 获取 ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the READ_PHONE_STATE permission. Without it Android throws
        // SecurityException here, so nothing is built or posted and no toast is shown. On a device
        // without a phone radio it can return null, and that null is stored as the device ID.
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        // These flags and the version are fixed and identical in every method of this class. Only
        // the method code and the parameter object differ between requests.
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420151");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(mCid);

        // The JSON is serialised before the network check, so this work is done even when the
        // request is then dropped for lack of network.
        String js = newDataSet.getJson();
        // When offline, the request is not queued or retried. The callback is never invoked, only
        // a toast is shown, so a caller waiting on the callback gets no failure signal.
        if (Utils.isNetworkAvailable(context)) {
            // The code passed to doPost must stay equal to the one given to setMethod above
            // (420151). doPost receives it separately from the JSON body, so changing only one of
            // the two makes the post call and the body disagree. The same pairing holds in every
            // method of this class.
            HttpUtils.doPost(js, callback, "420151");
        } else {
            // This toast is the only feedback on the offline path, since the callback is not
            // reached.
            Utils.showToast(context, "当前网络不可用");
        }

    }
    /**
     * 获取单一话题热门评论列表
     *
     * @param context
     * @param callback
     */
    public static void getTopicHotCommentList(Context context,
                                              HttpResponseCallBack callback, TopicIDParam tid) {
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取 ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                ""); // 获取 ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // Must match the 420173 passed to doPost below.
        con.setMethod("420173");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(tid);

        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // Same code as setMethod above; both must change together.
            HttpUtils.doPost(js, callback, "420173");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }

    }

    /**
     * 获取单一话题相关连的模块
     *
     * @param context
     * @param callback
     * @param tid
     * @param progressDialog
     */
    public static void getTopicRelevanceArticle(Context context,
                                                HttpResponseCallBack callback, TopicListParam tid,
                                                GlobalProgressDialog progressDialog) {
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取 ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                ""); // 获取 ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // 420164 and 420174 in getTopicForumList take the same TopicListParam, so the code alone
        // selects which list comes back.
        con.setMethod("420164");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(tid);

        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // Must stay equal to the 420164 set above.
            HttpUtils.doPost(js, callback, "420164");
            // The dialog is optional, and null skips it. It is shown only after doPost has been
            // called and only when online, so an offline call never opens it. Nothing in this
            // method dismisses it.
            if (progressDialog!=null) {
                // An empty message is set each time, replacing any text left on a reused dialog.
                progressDialog.setMessage("");
                progressDialog.show();
            }
        } else {
            Utils.showToast(context, "当前网络不可用");
        }

    }

    /**
     * 获取单一话题讨论模块
     *
     * @param context
     * @param callback
     * @param tid
     * @param progressDialog
     */
    public static void getTopicForumList(Context context,
                                         HttpResponseCallBack callback, TopicListParam tid,
                                         GlobalProgressDialog progressDialog) {
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取
        // ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        // 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // Only this code separates this call from getTopicRelevanceArticle. The parameter type and
        // the dialog handling are the same.
        con.setMethod("420174");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(tid);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // Must stay equal to the 420174 set above.
            HttpUtils.doPost(js, callback, "420174");
            // Same optional dialog rule as getTopicRelevanceArticle: shown only online and only
            // when non-null.
            if (progressDialog!=null) {
                progressDialog.setMessage("");
                progressDialog.show();
            }
        } else {
            Utils.showToast(context, "当前网络不可用");
        }

    }

    /**
     * 话题讨论 点赞
     */
    public static void TopicForumDianZan(Context context,
                                         HttpResponseCallBack Callback, ArticleCommentCidParam cid) {
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取
        // ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        // 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // Must match the 420171 passed to doPost below.
        con.setMethod("420171");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(cid);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // This call has no dialog and returns nothing, so a repeated tap sends a second
            // request.
            HttpUtils.doPost(js, Callback, "420171");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 添加话题讨论模块
     */
    public static void addTopicDiscuss(Context context,
                                       HttpResponseCallBack Callback, AddTipicDiscussParam atd) {
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取
        // ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        // 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // Must match the 420170 passed to doPost below.
        con.setMethod("420170");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(atd);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // Same code as setMethod above; both must change together.
            HttpUtils.doPost(js, Callback, "420170");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 收藏话题模块
     */
    public static void ShouCangTopic(Context context,
                                     HttpResponseCallBack Callback, TopicIDParam atd) {
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取
        // ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        // 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // 420166 adds the favourite and 420167 in cancelShouCangTopic removes it. Both take a
        // TopicIDParam, so a swapped code reverses the action without any type error.
        con.setMethod("420166");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(atd);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // Must stay equal to the 420166 set above.
            HttpUtils.doPost(js, Callback, "420166");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 取消收藏话题模块
     */
    public static void cancelShouCangTopic(Context context,
                                           HttpResponseCallBack Callback, TopicIDParam atd) {
        String clientid = Shared.getInstance(context).getString("client_id", "");
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();

        // This method builds the same envelope as ShouCangTopic with the same TopicIDParam. Only
        // the method code differs, so the two are easy to swap by mistake.
        NewDataSet newDataSet = new NewDataSet();
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420167");
        newDataSet.setContext(con);
        newDataSet.setParam(atd);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // Must stay equal to the 420167 set above.
            HttpUtils.doPost(js, Callback, "420167");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 获取收藏话题列表
     */
    public static void getShouCangTopicList(Context context,
                                            HttpResponseCallBack Callback, PageParam atd,
                                            GlobalProgressDialog progressDialog) {
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取
        // ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        // 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // This call and getShouCangArticleList both take a PageParam and differ only by this code
        // (420165 here, 420139 there).
        con.setMethod("420165");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(atd);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // Must stay equal to the 420165 set above.
            HttpUtils.doPost(js, Callback, "420165");
            // Dialog is optional and shown only when online; it is not dismissed here.
            if (progressDialog!=null) {
                progressDialog.setMessage("");
                progressDialog.show();
            }
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 获取收藏文章列表
     */
    public static void getShouCangArticleList(Context context,
                                              HttpResponseCallBack Callback, PageParam atd,
                                              GlobalProgressDialog progressDialog) {
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取
        // ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        // 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // See getShouCangTopicList: only this code tells the two favourite lists apart.
        con.setMethod("420139");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(atd);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // Must stay equal to the 420139 set above.
            HttpUtils.doPost(js, Callback, "420139");
            // Dialog is optional and shown only when online; it is not dismissed here.
            if (progressDialog!=null) {
                progressDialog.setMessage("");
                progressDialog.show();
            }
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 获取达人推荐列表
     */
    public static void getTuiJianUser(Context context,
                                      HttpResponseCallBack Callback) {
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取
        // ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        // 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // Codes in this class come from more than one range (4201xx, 4001xx, 410114), so a new
        // method cannot infer its code from its neighbours.
        con.setMethod("400162");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam("");
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // Must stay equal to the 400162 set above.
            HttpUtils.doPost(js, Callback, "400162");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }
    /**
     * 获取达人文章列表
     */
    public static void getUserBanDangList(Context context,
                                          HttpResponseCallBack Callback, PageParam atd, GlobalProgressDialog progressDialog) {
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取
        // ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");
        // 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // Must match the 400163 passed to doPost below.
        con.setMethod("400163");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(atd);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // Same code as setMethod above; both must change together.
            HttpUtils.doPost(js, Callback, "400163");
            // Dialog is optional and shown only when online; it is not dismissed here.
            if (progressDialog!=null) {
                progressDialog.setMessage("");
                progressDialog.show();
            }
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 意见反馈
     */
    public static void feedback(Context context,
                                HttpResponseCallBack Callback, FeedbackParam feedbackParam) {
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取ClientId
        String clientkey = Shared.getInstance(context).getString("client_key", "");// 获取ClientKey
        TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号
        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // Must match the 400137 passed to doPost below.
        con.setMethod("400137");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(feedbackParam);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // The feedback is not kept anywhere when offline. Once the toast is shown, the text in
            // feedbackParam is not resent by this method.
            HttpUtils.doPost(js, Callback, "400137");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }
    /**
     * 编辑用户信息
     */
    public static void EditInfo(Context context,
                                HttpResponseCallBack Callback, EditUserInfo info) {
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取ClientId
        String clientkey = Shared.getInstance(context).getString("client_key","");// 获取ClientKey
        TelephonyManager te = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // Must match the 400161 passed to doPost below.
        con.setMethod("400161");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(info);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // Same code as setMethod above; both must change together.
            HttpUtils.doPost(js, Callback, "400161");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 发现页文章
     */
    public static void FoundArticle(Context context,
                                    HttpResponseCallBack Callback, FoundArticleParam param) {
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");// 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // Must match the 420130 passed to doPost below.
        con.setMethod("420130");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(param);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // Same code as setMethod above; both must change together.
            HttpUtils.doPost(js, Callback, "420130");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 话题阅读记录
     */
    public static void TopicReadRecord(Context context,
                                       HttpResponseCallBack Callback, TopicIDParam tid) {
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");// 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // Must match the 420168 passed to doPost below.
        con.setMethod("420168");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(tid);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // The read record is posted only when online. An offline read is not recorded later by
            // this method.
            HttpUtils.doPost(js, Callback, "420168");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }
    }

    /**
     * 分享统计-文章 ArticleShare
     */
    public static void ArticleShare(Context context,
                                    HttpResponseCallBack Callback, ArticleIdParam id) {
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");// 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // The three share-count methods differ in code and parameter type: 420143 with
        // ArticleIdParam here, 420169 with TopicIDParam, 410114 with VidParam.
        con.setMethod("420143");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(id);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // Must stay equal to the 420143 set above.
            HttpUtils.doPost(js, Callback, "420143");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }

    }

    /**
     * 分享统计–动态 TopicShare
     */
    public static void TopicShare(Context context,
                                  HttpResponseCallBack Callback, TopicIDParam tid) {
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");// 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // Must match the 420169 passed to doPost below.
        con.setMethod("420169");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(tid);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // Same code as setMethod above; both must change together.
            HttpUtils.doPost(js, Callback, "420169");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }

    }

    /**
     * 分享统计–视频 VideoShare
     */
    public static void VideoShare(Context context,
                                  HttpResponseCallBack Callback, VidParam tid) {
        String clientid = Shared.getInstance(context).getString("client_id", "");// 获取ClientId
        String clientkey = Shared.getInstance(context).getString("client_key",
                "");// 获取ClientKey
        TelephonyManager te = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = te.getDeviceId();// 获取手机串号

        // 父级
        NewDataSet newDataSet = new NewDataSet();
        // Context
        JContext con = new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // This code sits outside the 4201xx range used by the other share-count calls, so it
        // cannot be derived from them.
        con.setMethod("410114");
        newDataSet.setContext(con);
        // Param
        newDataSet.setParam(tid);
        String js = newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            // Must stay equal to the 410114 set above.
            HttpUtils.doPost(js, Callback, "410114");
        } else {
            Utils.showToast(context, "当前网络不可用");
        }

    }

}
