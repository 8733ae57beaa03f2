/*
 * Requests the current video PK record when the view is built, then swaps a child screen into
 * content_container based on it. initViews starts the request with this fragment as callback,
 * onSuccess forwards the reply tagged "410126" to mHandler, and the handler parses result0 into
 * videopk with Gson. A passed end date, or either side's output equal to "1000", selects
 * VideoPKResultFragment; otherwise VideoPKActiveFragment is shown, and both get the same videopk.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.garbelor.R;
import com.garbelor.android.Activity.MainActivity;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.VideoPKResult0;
import com.garbelor.uitls.HttpResponseCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 视频PK fragment：加载布局并初始化控件，根据PK状态切换到进行中或结果页面
 *
 */
public class VideoPKFragment extends Fragment implements View.OnClickListener, HttpResponseCallBack {

  private View view;
  private ImageButton voide_pk_ib, voide_pk_help;
  private FragmentManager mFM = null;
  private VideoPKResult0 videopk;
  private PKHelpWindow helpWindow;
  /**
   * Handles messages on the looper of the thread that created it, so the fragment swap runs there
   * whatever thread calls onSuccess.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch(msg.what) {
        // 更换fragment
        case 410126:
          try {
            String result = (String) msg.obj;
            JSONObject jo = new JSONObject(result);
            // Only the string "0" counts as success; with any other value, or without result0, the
            // screen stays as it is.
            Object error = jo.get("Error");
            if("0".equals(error)){
              if(jo.has("result0")){
                String result0 = jo.getString("result0");
                Gson g = new Gson();
                videopk = g.fromJson(result0, VideoPKResult0.class);
                String aoutput = videopk.getAoutput();
                String boutput = videopk.getBoutput();
                //判断是否为活动结束时间
                boolean iend = false;
                Date d = new Date();
                long now = d.getTime();
                // An unparseable enddate yields 0, so now - end is positive and the result screen
                // is chosen without checking the outputs.
                long end = dateRotime(videopk.getEnddate());
                if((now - end) > 0){
                  iend = true;
                }else{
                  // Trimmed so padded values still match; a null output simply fails the
                  // comparison.
                  if(aoutput != null){
                    aoutput = aoutput.trim();
                  }
                  if(boutput != null){
                    boutput = boutput.trim();
                  }
                  
                  if("1000".equals(aoutput) || "1000".equals(boutput)){
                    iend = true;
                  }else{
                    iend = false;
                  }
                }
                if(iend){
                  changeToPKResultFragment();
                }else{
                  changeToPKActiveFragment();
                }
                
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;

        default:
          break;
      }
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.video_pk_fragment, container, false);
    initViews(view);
    return view;
  }

  private void initViews(View view) {
    voide_pk_ib = (ImageButton) view.findViewById(R.id.voide_pk_ib);
    voide_pk_help = (ImageButton) view.findViewById(R.id.voide_pk_help);
    voide_pk_ib.setOnClickListener(this);
    voide_pk_help.setOnClickListener(this);
    // 加载数据
    HttpMethod.getVideoPK(getActivity(), this);
    helpWindow = new PKHelpWindow(getActivity());
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    // 返回主页
      case R.id.voide_pk_ib: {
        // Starting MainActivity and then finishing the host activity removes this screen from the
        // back stack.
        Intent invest = new Intent(getActivity(), MainActivity.class);
        getActivity().startActivity(invest);
        getActivity().finish();

        break;
      }
      // 点击小问号，弹出说明popup
      case R.id.voide_pk_help:
        // The popup is centred over the titlebar; helpWindow exists once initViews has run.
        helpWindow.showAtLocation((View) view.findViewById(R.id.titlebar), Gravity.CENTER, 0, 0);
        break;
    }
  }

  @Override
  public void onSuccess(String result, String httpTag) {
      // Other tags are ignored; the what value matches mHandler's case and obj carries the raw
      // reply.
      if (httpTag.equals("410126")) {
          // 视频pk信息
        mHandler.sendMessage(mHandler.obtainMessage(410126,0,0, result));
      }
  }

  @Override
  public void onFailure(Exception e, String httpTag) {
  }

  @Override
  public void onFinish(int result, String httpTag) {

  }
  
  /*
   * 将时间转换为时间戳
   */      
  private long dateRotime(String time) {     
      // Parsed in the default time zone; any parse error, including a null string, prints the
      // trace and returns 0.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");      
      Date date;
    try {
      date = sdf.parse(time);
      long l = date.getTime();
      return l;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;    
  }
      
/*  毫秒转化时分秒毫秒 */
        public static String formatTime(Long ms) {
    Integer ss = 1000;
    Integer mi = ss * 60;
    Integer hh = mi * 60;
    Integer dd = hh * 24;

    Long day = ms / dd;
    Long hour = (ms - day * dd) / hh;
    Long minute = (ms - day * dd - hour * hh) / mi;
    Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
    Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

    StringBuffer sb = new StringBuffer();
    if(day > 0) {
        sb.append(day+"天");
    }
    if(hour > 0) {
        sb.append(hour+"小时");
    }
    if(minute > 0) {
        sb.append(minute+"分");
    }
    if(second > 0) {
        sb.append(second+"秒");
    }
    if(milliSecond > 0) {
        sb.append(milliSecond+"毫秒");
    }
    return sb.toString();
  }

  private void changeToPKActiveFragment() {
    Fragment f = new VideoPKActiveFragment(videopk);
    // Cached after first use; it is the host activity's manager, so content_container is resolved
    // among the activity's views.
    if (mFM == null) {
      mFM = VideoPKFragment.this.getActivity().getSupportFragmentManager();
    }
  FragmentTransaction ft = mFM.beginTransaction();
  ft.replace(R.id.content_container, f);
  ft.commit();
  }
  
  private void changeToPKResultFragment() {
    Fragment f = new VideoPKResultFragment(videopk);
    if (mFM == null) {
      mFM = VideoPKFragment.this.getActivity().getSupportFragmentManager();
    }
  FragmentTransaction ft = mFM.beginTransaction();
  ft.replace(R.id.content_container, f);
  ft.commit();
  }

}
