/*
 * Shows another user's profile. On each resume it requests that user's basic info, and the
 * HttpResponseCallBack methods pass every reply to a Handler as a Message whose what is the
 * reply's tag. The Handler fills the header views, picks a tree level from the energy value and
 * sets up the follow button. The header background is the avatar image, blurred with RenderScript.
 * Below the header a ViewPager holds three child fragments built with the same userid; tab clicks
 * move the pager, and the page listener restyles the tab titles and underlines.
 */
package com.garbelor.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garbelor.GlobalApplication;
import com.garbelor.R;
import com.garbelor.adapter.FoundFragmentPagerAdapter;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.UserIdParam;
import com.garbelor.json.response.GetPersonageInfoResult0;
import com.garbelor.json.response.GetUserInfoResult;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.CircleImageView;
import com.garbelor.utils.imageutil.ImageLoader;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  用戶個人頁面
 *
 */
public class OtherUserFragment extends Fragment implements View.OnClickListener, HttpResponseCallBack {

    private View view;
    /**
     * Read from the host activity's intent extra "userid" in onCreateView. It is sent in every
     * request and passed to the three child fragment constructors.
     */
    private String userid;                                                                  //用户id

    private CircleImageView other_info_head;                                                  //头像
    private ImageView other_info_background;                                                  //背景图片
    private TextView other_info_nickname_tv;                                                  //昵称

    private TextView other_info_signature_tv, user_nengliang2, other_info_fans,other_info_guanzhu;//签名,能量，粉丝和关注

    private LinearLayout other_user_dongtai_bt, other_user_guanzhu_bt, other_user_fans_bt;   //切换按钮
    private TextView other_user_dongtai_tv, other_user_guanzhu_tv, other_user_fans_tv;        //切换标题
    private TextView other_user_dongtai_line, other_user_guanzhu_line, other_user_fans_line;  //切换直线
    private Button other_user_guanzhu;                                                      //关注
    private RelativeLayout other_user_edit;                                                   //编辑

    private ImageView other_shumiao_image;                                                      //树图片
    private TextView other_user_shumiao;                                                      //树等级

    private FragmentManager mFragmentManager;                                               //Fragment管理
    private ViewPager mViewPager;                                                           //viewpager

    private List<Fragment> fragmentList;                                                    //fragment
    private OtherUserDongTaiFragment dongTaiFragment;                                           //动态
    private GuangZhuFragment guanZhuFragment;                                                   //关注
    private OtherUserFanSFragment fanSFragment;                                                 //粉丝

    /**
     * Created again on each click on other_user_edit; the popup's button clicks go to
     * itemsOnClick.
     */
    private JuBaoPopwindow menuWindow;                                                      //举报窗口

    /**
     * The last result0 parsed by Gson in responseData, null until the first info reply arrives.
     * onClick reads its isub to choose follow or unfollow, and the 400133 and 400134 handler cases
     * write isub back so the next click does the opposite.
     */
    private GetUserInfoResult gParam;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container; every findViewById in this class searches this
        // view.
        view = inflater.inflate(R.layout.other_user_info_fragment, container, false);
        userid = getActivity().getIntent().getStringExtra("userid");

        // Must run after userid is read, because initViews hands userid to the child fragment
        // constructors.
        initViews();

        return view;
    }

    @Override
    public void onResume(){

        // Asks for the profile on every resume, not only the first, so counts and follow state are
        // loaded again when the page comes back into view. The reply arrives through onSuccess or
        // onFailure.
        initData();
        super.onResume();
    }

    private void initData() {
        UserIdParam mParam = new UserIdParam();
        mParam.setUserid(userid);
        // This fragment is passed as the callback, so the reply comes back to onSuccess or
        // onFailure below.
        HttpMethod.getUserBasicInfo(getActivity(), this, mParam);
    }

    /**
     * Tab title colors: normal goes on the current tab's title and selected on the other two, as
     * onPageSelected shows.
     */
    int normal;
    int selected;

    private void initViews() {

        normal = getResources().getColor(R.color.radio_button_blue);
        selected = getResources().getColor(R.color.radio_button_selected);

        other_info_head = (CircleImageView) view.findViewById(R.id.other_info_head);
        other_info_nickname_tv = (TextView) view.findViewById(R.id.other_info_nickname_tv);
        other_info_signature_tv = (TextView) view.findViewById(R.id.other_info_signature_tv);
        user_nengliang2 = (TextView) view.findViewById(R.id.user_nengliang2);
        other_info_fans = (TextView) view.findViewById(R.id.other_info_fans);
        other_info_guanzhu = (TextView) view.findViewById(R.id.other_info_guanzhu);

        other_user_guanzhu = (Button) view.findViewById(R.id.other_user_guanzhu);
        other_user_dongtai_bt = (LinearLayout) view.findViewById(R.id.other_user_dongtai_bt);
        other_user_guanzhu_bt = (LinearLayout) view.findViewById(R.id.other_user_guanzhu_bt);
        other_user_fans_bt = (LinearLayout) view.findViewById(R.id.other_user_fans_bt);

        other_user_dongtai_tv = (TextView) view.findViewById(R.id.other_user_dongtai_tv);
        other_user_guanzhu_tv = (TextView) view.findViewById(R.id.other_user_guanzhu_tv);
        other_user_fans_tv = (TextView) view.findViewById(R.id.other_user_fans_tv);

        other_user_dongtai_line = (TextView) view.findViewById(R.id.other_user_dongtai_line);
        other_user_guanzhu_line = (TextView) view.findViewById(R.id.other_user_guanzhu_line);
        other_user_fans_line = (TextView) view.findViewById(R.id.other_user_fans_line);

        other_user_edit = (RelativeLayout) view.findViewById(R.id.other_user_edit);
        other_info_background = (ImageView) view.findViewById(R.id.other_info_background);
        other_shumiao_image = (ImageView) view.findViewById(R.id.other_shumiao_image);
        other_user_shumiao = (TextView) view.findViewById(R.id.other_user_shumiao);

        // Page indexes follow the order of fragmentList: 0, 1 and 2 are the three fragments added
        // below, in that order.
        mViewPager = (ViewPager) view.findViewById(R.id.other_user_frame);

        fragmentList = new ArrayList<Fragment>();

        dongTaiFragment = new OtherUserDongTaiFragment(userid);
        guanZhuFragment = new GuangZhuFragment(userid);
        fanSFragment = new OtherUserFanSFragment(userid);

        fragmentList.add(dongTaiFragment);
        fragmentList.add(guanZhuFragment);
        fragmentList.add(fanSFragment);

        mViewPager.setAdapter(new FoundFragmentPagerAdapter(getFragmentManager(), fragmentList));
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // Sets the same state as onPageSelected(0), because the pager opens on page 0 without
        // calling the listener for it.
        other_user_dongtai_tv.setTextColor(normal);
        other_user_guanzhu_tv.setTextColor(selected);
        other_user_fans_tv.setTextColor(selected);

        other_user_dongtai_line.setVisibility(View.VISIBLE);
        other_user_guanzhu_line.setVisibility(View.GONE);
        other_user_fans_line.setVisibility(View.GONE);

        other_user_dongtai_bt.setOnClickListener(this);
        other_user_guanzhu_bt.setOnClickListener(this);
        other_user_fans_bt.setOnClickListener(this);
        other_user_edit.setOnClickListener(this);
        other_user_guanzhu.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        // Tab clicks only move the pager; MyOnPageChangeListener then updates titles and
        // underlines, so swipes and clicks share one styling path.
        switch (v.getId()) {
            case R.id.other_user_edit:
                menuWindow = new JuBaoPopwindow(getActivity(), itemsOnClick);
                // Anchored to xuanfu_layout at bottom centre with zero offsets.
                menuWindow.showAtLocation((View) view.findViewById(R.id.xuanfu_layout), Gravity.CENTER_HORIZONTAL
                        | Gravity.BOTTOM, 0, 0);

                break;

            case R.id.other_user_guanzhu:

                UserIdParam uParam = new UserIdParam();
                uParam.setUserid(userid);
                //用户信息尚未加载时不处理
                if(null != gParam && null != gParam.getIsub()){
                    String isub = gParam.getIsub();
                    // An isub of "0" sends a follow request; any other value sends an unfollow
                    // request. The handler's 400133 case sets isub to "1" and 400134 sets it to
                    // "0", keeping this choice in step with the button text.
                    if("0".equals(isub)){
                        HttpMethod.guanZhuUser(getActivity(), this, uParam);
                    }else{
                        HttpMethod.abolishGuanZhu(getActivity(), this, uParam);
                    }
                }

                break;

            case R.id.other_user_dongtai_bt:

                mViewPager.setCurrentItem(0);

                break;

            case R.id.other_user_guanzhu_bt:

                mViewPager.setCurrentItem(1);

                break;

            case R.id.other_user_fans_bt:

                mViewPager.setCurrentItem(2);

                break;
        }

    }

    /**
     * Keeps tab titles and underlines in step with the pager, whether it moved by a swipe or by
     * setCurrentItem in onClick.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // For page i, tab i gets the normal color and a visible underline, and the other two
            // get selected and GONE. For example, moving to page 2 leaves only
            // other_user_fans_line shown.
            switch (arg0) {
                case 0:

                    other_user_dongtai_tv.setTextColor(normal);
                    other_user_guanzhu_tv.setTextColor(selected);
                    other_user_fans_tv.setTextColor(selected);

                    other_user_dongtai_line.setVisibility(View.VISIBLE);
                    other_user_guanzhu_line.setVisibility(View.GONE);
                    other_user_fans_line.setVisibility(View.GONE);

                    break;
                case 1:
                    other_user_dongtai_tv.setTextColor(selected);
                    other_user_guanzhu_tv.setTextColor(normal);
                    other_user_fans_tv.setTextColor(selected);

                    other_user_dongtai_line.setVisibility(View.GONE);
                    other_user_guanzhu_line.setVisibility(View.VISIBLE);
                    other_user_fans_line.setVisibility(View.GONE);
                    break;
                case 2:
                    other_user_dongtai_tv.setTextColor(selected);
                    other_user_guanzhu_tv.setTextColor(selected);
                    other_user_fans_tv.setTextColor(normal);

                    other_user_dongtai_line.setVisibility(View.GONE);
                    other_user_guanzhu_line.setVisibility(View.GONE);
                    other_user_fans_line.setVisibility(View.VISIBLE);

                    break;
            }
        }
    }


    //为弹出窗口实现监听类
    View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Handles the popup's two buttons. One opens JuBaoFragment in a BaseActivity through an
        // intent built by FragmentHelper. The other only shows a toast and sends no request.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.jubao_bt:
                    Intent jubao = FragmentHelper
                            .getFragmentIntent(getActivity(), "JuBaoFragment", JuBaoFragment.class.getName(), null, 0, 0, BaseActivity.class);
                    getActivity().startActivity(jubao);
                    break;
                case R.id.lahei_bt:
                    Toast.makeText(getActivity(), "拉黑成功", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;

            }
        }

    };

    /**
     * Bound to the Looper of the thread that builds the fragment; the network callbacks post here
     * instead of touching views themselves.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            // what is the reply tag from onSuccess as an int, or -1 for errors, where obj holds a
            // string resource id.
            switch (msg.what) {
                case 400132:
                    try {
                        String result = (String) msg.obj;

                        JSONObject json = new JSONObject(result);

                        // json.get returns the raw value, so only a JSON string "0" passes:
                        // {"Error":"0","result0":{...}} reaches responseData, while {"Error":0}
                        // yields an Integer and is dropped. Replies without result0 are also
                        // dropped with no message. Parse errors, and any exception thrown in
                        // responseData, are caught and printed.
                        if ("0".equals(json.get("Error"))) {

                            if(json.has("result0")){
                                responseData(json);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 400133:
                    other_user_guanzhu.setText("已关注");
                    other_user_guanzhu.setBackgroundResource(R.drawable.group_quxiao_bt);
                    Toast.makeText(getActivity(), "关注成功", Toast.LENGTH_SHORT).show();
                    // Updating isub here lets the next button click send an unfollow request
                    // without fetching the profile again.
                    gParam.setIsub("1");
                    break;

                case 400134:

                    other_user_guanzhu.setText("+ 关注");
                    other_user_guanzhu.setBackgroundResource(R.drawable.group_jiaru_bt);
                    Toast.makeText(getActivity(), "取消关注", Toast.LENGTH_SHORT).show();
                    gParam.setIsub("0");

                    break;
                case -1:
                    // obj is the resource id that onSuccess or onFailure passed to obtainMessage,
                    // boxed as an Integer.
                    Utils.showErrorDialog(getActivity(), (Integer) msg.obj);
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    public void onFinish(int result, String httpTag) {

    }

    @Override
    public void onSuccess(String result, String httpTag) {
        try {
            if (httpTag.equals("400132")) {
                mHandler.sendMessage(mHandler.obtainMessage(400132, 0, 0, result));
            } else if (httpTag.equals("400134")) {
                mHandler.sendMessage(mHandler.obtainMessage(400134, 0, 0, result));
            } else if (httpTag.equals("400133")) {
                mHandler.sendMessage(mHandler.obtainMessage(400133, 0, 0, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the dispatch above throws, for example on a null httpTag, the server-error dialog
            // is shown instead.
            mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
        }
    }

    @Override
    public void onFailure(Exception e, String httpTag) {
        // Each failure shows the same error dialog, whatever the tag.
        mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));
    }

    /**
     * Reads result0 two ways: Gson maps it to a GetUserInfoResult stored in gParam for the follow
     * logic, and a JSONObject is read field by field to fill the views.
     */
    private void responseData(JSONObject json) throws JSONException {


        Gson g = new Gson();
        JSONObject obj = json.getJSONObject("result0");
        String result0 = json.getString("result0");
        gParam = g.fromJson(result0,
                GetUserInfoResult.class);
        obj.has("headimgurl");
        // getString throws if headimgurl is missing, which ends responseData before any text field
        // is set; the handler catches it. A JSON null comes through as the text "null" and skips
        // both the avatar and the blurred background.
        if (!obj.getString("headimgurl").equals("null")) {
            String headimgurl = obj.getString("headimgurl");
            ImageTool.setCircleDownloadImage(getActivity(),headimgurl,other_info_head);
            //背景虚化
            setDownloadBlurImage(getActivity(),headimgurl,other_info_background);
        }

        if (obj.has("nickname")) {
            other_info_nickname_tv.setText(obj.getString("nickname"));
        }
        if (obj.has("signature")) {
            String signature = obj.getString("signature");
            // The same "null" text is replaced by an empty signature so the word itself is not
            // shown.
            if("null".equals(signature)){
                signature = "";
            }
            other_info_signature_tv.setText(signature);
        }
        if (obj.has("energy")) {
            user_nengliang2.setText(obj.getString("energy"));
        }
        if (obj.has("fanscount")) {
            other_info_fans.setText(obj.getString("fanscount"));
        }
        if (obj.has("subscribecout")) {
            other_info_guanzhu.setText(obj.getString("subscribecout"));
        }

        // Energy maps to five levels over half-open ranges: below 30, 30 to 59, 60 to 99, 100 to
        // 199, and 200 or more. For example, "75" gives "LV_3 树苗" with shumiao_5_3. A non-integer
        // value throws NumberFormatException, which the handler catches, and the follow button is
        // then not set up.
        if (obj.has("energy")) {
            String energy = obj.getString("energy");
            int energyInt = Integer.parseInt(energy);
            if (energyInt < 30) {
                other_shumiao_image.setBackgroundResource(R.drawable.shumiao_1_3);
                other_user_shumiao.setText("LV_1 种子");
            } else if (energyInt >= 30 && energyInt < 60) {
                other_shumiao_image.setBackgroundResource(R.drawable.shumiao_2_3);
                other_user_shumiao.setText("LV_2 树芽");
            } else if (energyInt >= 60 && energyInt < 100) {
                other_shumiao_image.setBackgroundResource(R.drawable.shumiao_5_3);
                other_user_shumiao.setText("LV_3 树苗");
            } else if (energyInt >= 100 && energyInt < 200) {
                other_shumiao_image.setBackgroundResource(R.drawable.shumiao_3_3);
                other_user_shumiao.setText("LV_4 小树");
            } else if (energyInt >= 200) {
                other_shumiao_image.setBackgroundResource(R.drawable.shumiao_4_3);
                other_user_shumiao.setText("LV_5 树");
            }
        }
        if(obj.has("userid")){
            // Compares the shown userid with the userid in the cached "basicInfo" entry; if they
            // match, the follow button is hidden and isub is not read.
            GetPersonageInfoResult0 userInfo = (GetPersonageInfoResult0) GlobalApplication.cache.get("basicInfo");

            if(obj.getString("userid").equals(userInfo.getUserid())){
                other_user_guanzhu.setVisibility(View.GONE);
            }else{
                if(obj.has("isub")){
                    // Sets the same text and background pairs as the 400133 and 400134 handler
                    // cases.
                    if(obj.getString("isub").equals("0")){
                        other_user_guanzhu.setText("+ 关注");
                        other_user_guanzhu.setBackgroundResource(R.drawable.group_jiaru_bt);
                    }else{
                        other_user_guanzhu.setText("已关注");
                        other_user_guanzhu.setBackgroundResource(R.drawable.group_quxiao_bt);
                    }
                }
            }
        }
    }


    /**
     * 利用图片URL进行模糊效果加载
     *
     * @param context
     * @param imageUrl
     * @param imageView
     */
    public void setDownloadBlurImage(Context context, String imageUrl, final ImageView imageView) {

        // A new ImageLoader is made for each call. Its callback gets the downloaded drawable; a
        // null drawable or a null view leaves the background unchanged.
        ImageLoader imageLoader = new ImageLoader(context);
        //通过loadDrawable方法下载图片,在ImageCallback接口的imageLoaded方法中得到下载完成的Drawable
        imageLoader.loadDrawable(imageUrl,
                new ImageLoader.ImageCallback() {
                    @Override
                    public void imageLoaded(BitmapDrawable imageDrawable, String imageUrl) {
                        if (imageDrawable != null){
                            Bitmap bitmap = imageDrawable.getBitmap();
                            if (imageView != null ){
                                //设置模糊效果
                                blur(bitmap,imageView);
                            }
                        }
                    }
                });
    }


        /**
         * Steps: a same-size bitmap for input, a mutable copy for output, a blur on a RenderScript
         * context, then a 0.8 scale before the result becomes the view's background. Any
         * exception, such as RenderScript failing to start, is swallowed, and the background stays
         * as it was.
         */
        private void blur(Bitmap bkg, View view) {
            try{
                System.currentTimeMillis();
                //模糊度
                float radius = 20;
                //复制原始图片（缩放比例为1）
                Bitmap overlay = small(bkg);
                //可修改的副本，用来接收虚化结果
                Bitmap bitmap = overlay.copy(overlay.getConfig(), true);
                //开启一个Renderscript，这个是虚化的核心对象
                RenderScript rs = RenderScript.create(getActivity());
                //用原图创建输入，按同样类型创建输出，再创建虚化算法对象
                Allocation overlayAlloc = Allocation.createFromBitmap(rs, overlay,
                        Allocation.MipmapControl.MIPMAP_NONE, 1);
                // The output allocation has the input's exact type, so copyTo fits the mutable
                // copy, which has the same size and config.
                Allocation blurOutput = Allocation.createTyped(rs, overlayAlloc.getType());
                // U8_4 means 4 bytes per pixel, which matches ARGB_8888 bitmaps.
                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                blurScript.setRadius(radius);
                blurScript.setInput(overlayAlloc);
                //执行虚化，结果写入blurOutput
                blurScript.forEach(blurOutput);
                //把虚化的输出结果交给副本，准备显示到view上
                blurOutput.copyTo(bitmap);
                // Scales the blurred result to 0.8 of its size before it is set as the background.
                bitmap = big(bitmap);
                view.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));

                //释放Renderscript
                rs.destroy();
            }catch (Exception e){

            }
        }


    private static Bitmap big(Bitmap bitmap){
        Matrix matrix = new Matrix();
        // Scales both sides by 0.8 with filtering. For example, a 500x400 bitmap becomes 400x320.
        matrix.postScale(0.8f,0.8f); //长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
        return resizeBmp;
    }

    private static Bitmap small(Bitmap bitmap){
        Matrix matrix = new Matrix();
        // A scale of 1.0 keeps width and height unchanged, so the blur input has the downloaded
        // size.
        matrix.postScale(1.0f,1.0f); //长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
        return resizeBmp;
    }


}
