/*
 * A bottom popup where the user picks an amount to invest in a video and submits it. Minus and add
 * icons move the amount in steps of 20, never below 20, and copy it into a label and an editable
 * field. The submit button reads the field, sends it with the video's vndid through
 * HttpMethod.investmentVideo, and reports the reply to the callBack given by the caller. Touches
 * above the panel and the cancel button close the window.
 */
package com.garbelor.android.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.request.InvestmentVideoParam;
import com.garbelor.uitls.HttpResponseCallBack;

/**
 * 首页投资类视频支持投资金额
 *
 */
public class InvestSupportWindow  extends PopupWindow implements View.OnClickListener {

	private View shareView;
	private Handler mHandler;
	private FragmentActivity context;
	private String vndid;
	private HttpResponseCallBack callBack;
	private static final int HANDLER_COUNT_MINUS = 2;
	private static final int HANDLER_COUNT_MADD = 3;

	private ImageView invest_minus,invest_add;
	private TextView invest_tv1;
	private Button support_bt1,support_bt2;
	private EditText invest_value;
	/**
	 * Current amount, starting at 20 and changed by the icons only in steps of 20.
	 */
	private int btClickCount = 20;

	public InvestSupportWindow(FragmentActivity context,String vndid,Handler handler,HttpResponseCallBack callBack){
		super(context);
		this.context = context;
		this.vndid = vndid; 
		this.mHandler = handler;
		this.callBack = callBack;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		shareView = inflater.inflate(R.layout.invest_support_item_fragment, null);
		support_bt1 = (Button) shareView.findViewById(R.id.support_bt1);
		support_bt2 = (Button) shareView.findViewById(R.id.support_bt2);
		invest_minus = (ImageView)shareView.findViewById(R.id.invest_minus);
		invest_add = (ImageView)shareView.findViewById(R.id.invest_add);
		invest_tv1 = (TextView)shareView.findViewById(R.id.invest_tv1);
		invest_value = (EditText)shareView.findViewById(R.id.invest_value_edittext);

		invest_minus.setOnClickListener(this);
		invest_add.setOnClickListener(this);
		support_bt1.setOnClickListener(this);
		support_bt2.setOnClickListener(this);
		// 设置弹出窗体的View
		this.setContentView(shareView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// shareView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		shareView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// The top of the support panel is the boundary: a release above it closes the
				// popup.
				int height = shareView.findViewById(R.id.support).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch on the root view.
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.invest_minus://减少金额
			// 20 is the floor, so at 20 minus does nothing; from 60, one press gives 40.
			if (btClickCount != 20) {
				btClickCount -= 20;
				invest_tv1.setText(btClickCount + "");
				invest_value.setText(btClickCount + "");
			}
			break;
		case R.id.invest_add://增加金额
			btClickCount += 20;
			invest_tv1.setText(btClickCount + "");
			// Both the label and the edit field are rewritten, overwriting anything typed.
			invest_value.setText(btClickCount + "");
			break; 
		case R.id.support_bt1://取消支持
			dismiss();
			break;
		case R.id.support_bt2://支持视频投资提交的金额
			// The field is read as typed, so a hand-edited value is sent instead of btClickCount.
			String value = invest_value.getText().toString().trim();
			InvestmentVideoParam param = new InvestmentVideoParam();
			param.setVndid(vndid);
			param.setInvestmentvalue(value);
			HttpMethod.investmentVideo(context, callBack, param);
			// The window closes right after sending; the outcome arrives later at callBack.
			dismiss();
			break;

		default:
			break;
		}
	}

}
