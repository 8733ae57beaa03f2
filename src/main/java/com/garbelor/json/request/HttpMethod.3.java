package com.garbelor.json.request;

import android.content.Context;
import android.telephony.TelephonyManager;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.HttpUtils;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.widget.GlobalProgressDialog;

/**
 * Static helpers that build a request payload for each endpoint, send it over HTTP or show a
 * network warning.
 */
public class HttpMethod {

    /*
     * 个人中心，获取收藏列表
     * @param callBack
     *
     */
    public static void getPostsShouCangList(Context context, HttpResponseCallBack callBack,PageParam param,GlobalProgressDialog mProgressDialog) {
        // Both credentials fall back to an empty string when nothing is stored, so the request is
        // still built and sent without them, and the caller gets no error from this method.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        // The device ID is read before the connectivity check, so this runs on every call,
        // including calls made while offline.
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务  
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        // These four context fields are set to the same constants in every JSON request this class
        // builds. Change them in all methods together, or endpoints will start sending different
        // contexts.
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        // The method code appears twice: here in the payload and as the third argument to doPost.
        // Both must carry the same code whenever an endpoint is added or changed.
        con.setMethod("420119");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        // The whole payload is built before this check. Offline calls still read preferences and
        // the device ID; only the request and the progress dialog are skipped.
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"420119");
            // The dialog is optional, and null means no visible progress. It is shown only after
            // doPost has been called, so an offline call never opens it.
            if (mProgressDialog!=null) {
                // An empty message shows the dialog with no text.
                mProgressDialog.setMessage("");
                mProgressDialog.show();
            }
        }
        else{
            // When offline, the callback is never invoked. The caller gets only this toast and
            // must not wait for a response.
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 用户微信登录，获取微信access token
     *
     * @param callBack
     *
     */
    public static void getWXAccessToken(Context context, HttpResponseCallBack callBack,String url,GlobalProgressDialog mProgressDialog) {
        // Unlike the JSON endpoints, this sends a GET to the URL the caller supplies, with no
        // credentials, no device ID and no connectivity check. The URL must already carry every
        // query parameter, and "ACCESS_TOKEN" is the tag passed to doGet with the callback.
        HttpUtils.doGet(url,callBack,"ACCESS_TOKEN");
        // With no availability check before the request, the dialog is shown whenever it is
        // non-null, network or not.
        if (mProgressDialog!=null) {
            mProgressDialog.setMessage("");
            mProgressDialog.show();
        }
    }
    /**
     * Fetches WeChat user info with a GET on the given URL, tagged "WX_USER_INFO". It follows the
     * same rules as getWXAccessToken: no context payload and no network check.
     */
    public static void getWXUserInfo(Context context, HttpResponseCallBack callBack,String url,GlobalProgressDialog mProgressDialog) {
        HttpUtils.doGet(url,callBack,"WX_USER_INFO");
        if (mProgressDialog!=null) {
            mProgressDialog.setMessage("");
            mProgressDialog.show();
        }
    }
    /*
     * 用户新浪微博登录，获取微博用户信息
     *
     * @param callBack
     *
     */
    public static void getWBUserInfo(Context context, HttpResponseCallBack callBack,String url,GlobalProgressDialog mProgressDialog) {
        // This is the only request in this class sent through doGetSLL rather than doGet. Keep
        // that call when editing this method, and keep the "WB_USER_INFO" tag distinct from the
        // WeChat tags.
        HttpUtils.doGetSLL(url,callBack,"WB_USER_INFO");
        if (mProgressDialog!=null) {
            mProgressDialog.setMessage("");
            mProgressDialog.show();
        }
    }
    /*
     * 实名认证(用户认证状态查询)
     *
     * @param callBack
     *
     */
    public static void checkAuthentication(Context context, HttpResponseCallBack callBack) {
        // There is no progress dialog parameter here, so callers of this and the following methods
        // must manage any loading indicator themselves.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400146");
        newDataSet.setContext(con);
        // This endpoint takes no parameters, so setParam receives an empty string instead of a
        // param object.
        newDataSet.setParam("");
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400146");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 实名认证-提交验证(用户认证提交）
     * @param callBack
     *
     */
    public static void submitAuthentication(Context context, HttpResponseCallBack callBack,UploadVoideParam param) {
        // This uses the same param type as UploadVideo. Only the method code, 400147 here and
        // 410123 there, decides which endpoint receives it.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400147");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400147");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 上传视频
     * @param callBack
     *
     */
    public static void UploadVideo(Context context, HttpResponseCallBack callBack,UploadVoideParam param) {
        // This shares UploadVoideParam with submitAuthentication; the method code 410123 is what
        // routes it to this endpoint.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("410123");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"410123");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 获取好友动态首页轮播
     * @param callBack
     *
     */
    public static void getHomePageBanners(Context context, HttpResponseCallBack callBack) {
        // This endpoint takes no parameters, so setParam receives an empty string.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400152");
        newDataSet.setContext(con);
        newDataSet.setParam("");
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400152");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 好友动态首页
     * @param callBack
     *
     */
    public static void getHomePageInfo(Context context, HttpResponseCallBack callBack,FriendWallPageParam param) {
        // This takes a FriendWallPageParam, not the PageParam used by the other list requests.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400153");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400153");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 提现接口(申请提现）
     * @param callBack
     *
     */
    public static void Withdrawcash(Context context, HttpResponseCallBack callBack,WithdrawcashParam param) {
        // Every call that finds a network posts again. Callers that must not submit twice need to
        // guard against repeated calls themselves.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400157");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400157");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 用户金币记录
     * @param callBack
     *
     */
    public static void getJinBiRecord(Context context, HttpResponseCallBack callBack,PageParam param) {
        // This is a paged record list using PageParam. Code 400158 must stay paired in setMethod
        // and doPost.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400158");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400158");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 获取钻石记录
     * @param callBack
     *
     */
    public static void getZuanShi(Context context, HttpResponseCallBack callBack,PageParam param) {
        // This is a paged record list using PageParam. Code 400143 must stay paired in setMethod
        // and doPost.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400143");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400143");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 获取能量记录
     * @param callBack
     *
     */
    public static void getNengLiang(Context context, HttpResponseCallBack callBack,PageParam param) {
        // This is a paged record list using PageParam. Code 400142 must stay paired in setMethod
        // and doPost.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400142");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400142");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 获取财富榜榜单(用户榜)
     * @param callBack
     *
     */
    public static void getBangDanPTuser(Context context, HttpResponseCallBack callBack) {
        // This differs from getBangDanDRuser only in its method code, 400145 against 400144.
        // Neither method takes a param.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400145");
        newDataSet.setContext(con);
        // No param object is sent, so setParam receives an empty string.
        newDataSet.setParam("");
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400145");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 获取财富榜榜单
     * @param callBack
     *
     */
    public static void getBangDanDRuser(Context context, HttpResponseCallBack callBack) {
        // This is identical to getBangDanPTuser apart from code 400144. Swapping the codes would
        // swap the lists the two callers receive.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400144");
        newDataSet.setContext(con);
        // No param object is sent, so setParam receives an empty string.
        newDataSet.setParam("");
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400144");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 修改用户昵称
     * @param callBack
     *
     */
    public static void editNickname(Context context, HttpResponseCallBack callBack,ChangeNicknameparam param) {
        // Each profile edit (nickname, head image, signature) has its own param type and code:
        // 400113, 400114 and 400115. Passing the wrong param object would send the wrong fields
        // under a matching code.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400113");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400113");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 修改用户头像信息
     * @param callBack
     *
     */
    public static void editHeadImage(Context context, HttpResponseCallBack callBack,ChangeHeadImageparam param) {
        // The head image edit uses ChangeHeadImageparam under code 400114.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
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
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400114");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 修改用户个人签名
     * @param callBack
     *
     */
    public static void editSignature(Context context, HttpResponseCallBack callBack,ChangeSignatureParam param) {
        // The signature edit uses ChangeSignatureParam under code 400115.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("400115");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"400115");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 圈圈-好友宣言列表
     * @param callBack
     *
     */
    public static void getPublishInvitation(Context context, HttpResponseCallBack callBack,PageParam param) {
        // This is a paged list using PageParam under code 420106.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420106");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"420106");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 我的联系 -回应列表
     * @param callBack
     *
     */
    public static void getMyResponsePosts(Context context, HttpResponseCallBack callBack,PageParam param) {
        // This is a paged list using PageParam under code 420107, one code after
        // getPublishInvitation. Keep the two codes distinct.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420107");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"420107");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 圈圈-回应帖子
     * @param callBack
     *
     */
    public static void addPostComment(Context context, HttpResponseCallBack callBack,AddPostCommentParam param) {
        // The comment content and its target post travel in AddPostCommentParam, under code
        // 420110.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420110");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"420110");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }
    /*
     * 圈圈-收藏帖子
     * @param callBack
     *
     */
    public static void shouCangPost(Context context, HttpResponseCallBack callBack,GetPostInfo param) {
        // This takes a GetPostInfo as its param object and sends it under code 420113.
        String clientid=Shared.getInstance(context).getString("client_id", "");
        String clientkey=Shared.getInstance(context).getString("client_key", "");
        TelephonyManager te=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String imei = te.getDeviceId();//取出IMEI
        NewDataSet newDataSet = new NewDataSet();
        JContext con=new JContext();
        con.setClientId(clientid);
        con.setClientKey(clientkey);
        con.setDeviceID(imei);
        con.setiReadonly("0");
        con.setLoginMode("2");
        con.setVersion("v1");
        con.setSentservertype("2");
        con.setMethod("420113");
        newDataSet.setContext(con);
        newDataSet.setParam(param);
        String JSON=newDataSet.getJson();
        if (Utils.isNetworkAvailable(context)) {
            HttpUtils.doPost(JSON,callBack,"420113");
        }
        else{
            Utils.showToast(context, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        }
    }


}
