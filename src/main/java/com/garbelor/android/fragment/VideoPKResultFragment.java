/*
 * Shows the outcome of a two-video PK. The result object travels in the fragment arguments and is
 * read back in onCreateView. initViews binds the widgets, then initData fills them. initData
 * parses both outputs as integers to pick a winner, and shows the diamond text only when the
 * user's support covers that winner. It also loads both thumbnails and progress values. Tapping a
 * thumbnail opens the detail screen for that video's id.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.json.response.VideoPKResult0;
import com.garbelor.utils.imageutil.ImageTool;

public class VideoPKResultFragment extends Fragment implements View.OnClickListener{

  private Button yingpian_pk_bt2,yingpian_pk_bt1;
  private View view;
  private ProgressBar yingpian_pk_seekBar1,yingpian_pk_seekBar2;
  private TextView progressbar_tv1,yingpian_pk_tv3,victory_text;
  private ImageView ayingpian_pk_iv1,byingpian_pk_iv2,pk_victory_a,pk_victory_b;
  private VideoPKResult0 videopk;
  
  /** For the system, which recreates the fragment after a restore; the PK comes from the arguments. */
  public VideoPKResultFragment() {
  }

  /**
   * Puts the PK into the arguments as well as the field, so that an instance built with the empty
   * constructor after a restore reads the same data.
   */
  public VideoPKResultFragment(VideoPKResult0 videopk) {
    super();
    this.videopk = videopk;
    Bundle args = new Bundle();
    args.putSerializable("videopk", videopk);
    setArguments(args);
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Reads from the arguments even on first creation, so a new instance and a restored one take
    // the same path.
    videopk = (VideoPKResult0) getArguments().getSerializable("videopk");
    view = inflater.inflate(R.layout.pk_result_fragment, null);
    
    // Must run before initData, which writes into the widgets that initViews looks up.
    initViews();
    
    initData();
    
    return view;
  }

  private void initViews() {
    yingpian_pk_bt1 = (Button) view.findViewById(R.id.yingpian_pk_bt1);
    yingpian_pk_bt2 = (Button) view.findViewById(R.id.yingpian_pk_bt2);
    progressbar_tv1 = (TextView) view.findViewById(R.id.progressbar_tv1);
    yingpian_pk_tv3 = (TextView) view.findViewById(R.id.yingpian_pk_tv3);
    victory_text = (TextView) view.findViewById(R.id.victory_text);
    ayingpian_pk_iv1 = (ImageView) view.findViewById(R.id.ayingpian_pk_iv1);
    byingpian_pk_iv2 = (ImageView) view.findViewById(R.id.byingpian_pk_iv2);
    pk_victory_a = (ImageView) view.findViewById(R.id.pk_victory_a);
    pk_victory_b = (ImageView) view.findViewById(R.id.pk_victory_b);
    yingpian_pk_seekBar1 = (ProgressBar) view.findViewById(R.id.yingpian_pk_seekBar1);
    yingpian_pk_seekBar2 = (ProgressBar) view.findViewById(R.id.progressbar_tv2);
    byingpian_pk_iv2.setOnClickListener(this);
    ayingpian_pk_iv1.setOnClickListener(this);
  }

  private void initData() {
    
    // The ids and outputs are trimmed with no null check, and the outputs must hold integer text
    // because Integer.parseInt throws NumberFormatException otherwise.
    String avid = videopk.getAvid().trim();
    String athumbnail = videopk.getAthumbnail();
    String bvid = videopk.getBvid().trim();
    String support = videopk.getSupport();
    String bthumbnail = videopk.getBthumbnail();
    String aoutput = videopk.getAoutput().trim();
    String boutput = videopk.getBoutput().trim();
    String profit = videopk.getProfit();
    if(profit != null){
      profit = profit.trim();
    }
    // The profit text is set only when it is non-blank, but its visibility is decided separately
    // below.
    if(profit != null && !"".equals(profit)){
      victory_text.setText("我获得了" + profit + "钻石");
    }
    
    boolean  flag = false;
    // A tie falls into the else branch and shows B as the winner. For example, outputs "5" and "5"
    // label bt1 failure and bt2 victory.
    if(Integer.parseInt(aoutput) > Integer.parseInt(boutput)){
      flag = true;
      yingpian_pk_bt1.setText("获胜");
      yingpian_pk_bt2.setText("失败");
      pk_victory_a.setVisibility(View.VISIBLE);
      pk_victory_b.setVisibility(View.GONE);
    }else{
      flag = false;
      yingpian_pk_bt1.setText("失败");
      yingpian_pk_bt2.setText("获胜");
      pk_victory_a.setVisibility(View.GONE);
      pk_victory_b.setVisibility(View.VISIBLE);
    }
    
    // A comma means several ids are supported, so the text is always shown. A single id must equal
    // the winner's id. For example, if A wins and support is "12" with avid "12", the text is
    // visible. An empty or null support hides it.
    if(support != null && !"".equals(support)){
      if(support.contains(",")){
        victory_text.setVisibility(View.VISIBLE);
      }else{
        support = support.trim();
        if(flag){
          if(support.equals(avid)){
            victory_text.setVisibility(View.VISIBLE);
          }else{
            victory_text.setVisibility(View.GONE);
          }
        }else{
          if(support.equals(bvid)){
            victory_text.setVisibility(View.VISIBLE);
          }else{
            victory_text.setVisibility(View.GONE);
          }
        }
      }
    }else{
      victory_text.setVisibility(View.GONE);
    }
    ImageTool.setDownloadImage(getActivity(), athumbnail, ayingpian_pk_iv1);
    // The raw output counts are used directly as progress, so they rely on the bar's maximum
    // covering them.
    yingpian_pk_seekBar1.setProgress(Integer.parseInt(aoutput));
    progressbar_tv1.setText(aoutput);
    ImageTool.setDownloadImage(getActivity(), bthumbnail, byingpian_pk_iv2);
    yingpian_pk_seekBar2.setProgress(Integer.parseInt(boutput));
    yingpian_pk_tv3.setText(boutput);
  }

  @Override
  public void onClick(View v) {
    // Both cases build the same detail intent and differ only in the untrimmed vid extra.
    switch(v.getId()){
      case R.id.ayingpian_pk_iv1 :
        Intent intent1 = FragmentHelper.getFragmentIntent(getActivity(), "VideoDetailFragment",
            VideoDetailFragment.class.getName(), null, 0, 0, BaseActivity.class);
        intent1.putExtra("vid", videopk.getAvid());
        getActivity().startActivity(intent1);
        break;
      case R.id.byingpian_pk_iv2 :
        Intent intent2 = FragmentHelper.getFragmentIntent(getActivity(), "VideoDetailFragment",
            VideoDetailFragment.class.getName(), null, 0, 0, BaseActivity.class);
        intent2.putExtra("vid", videopk.getBvid());
        getActivity().startActivity(intent2);
        break;
    }
    
  }
}
