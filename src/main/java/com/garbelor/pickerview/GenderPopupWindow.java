package com.garbelor.pickerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.garbelor.R;

import java.util.ArrayList;

/**
 * 性别选择 (layout pw_gender): a bottom popup with one wheel of the items given to setPicker.
 * 确定 calls the listener with the index of the chosen item (options1; the other two are 0),
 * 取消 only closes it. The wheel reads the item list each time the popup is shown, so items
 * added to the list after setPicker are listed too.
 */
public class GenderPopupWindow extends PopupWindow {

	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1, int option2, int options3);
	}

	private View mBtnSubmit;
	private View mBtnCancel;
	private NumberPicker mGender;
	private ArrayList<String> mItems;
	private int mSelected = 0;
	private OnOptionsSelectListener mOnOptionsSelectListener;

	public GenderPopupWindow(Context context) {
		super(context);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOutsideTouchable(true);
		setFocusable(true);

		View rootView = LayoutInflater.from(context).inflate(R.layout.pw_gender, null);
		mBtnSubmit = rootView.findViewById(R.id.btnSubmit);
		mBtnCancel = rootView.findViewById(R.id.btnCancel);
		View.OnClickListener onClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == mBtnSubmit && mOnOptionsSelectListener != null && mItems != null
						&& !mItems.isEmpty()) {
					mOnOptionsSelectListener.onOptionsSelect(mGender.getValue(), 0, 0);
				}
				dismiss();
			}
		};
		mBtnSubmit.setOnClickListener(onClick);
		mBtnCancel.setOnClickListener(onClick);
		mGender = (NumberPicker) rootView.findViewById(R.id.gender);
		mGender.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		setContentView(rootView);
	}

	public void setPicker(ArrayList<String> items) {
		mItems = items;
		fill(mGender, mItems, mSelected);
	}

	public void setSelectOptions(int option1, int option2) {
		mSelected = option1;
		fill(mGender, mItems, mSelected);
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
		mOnOptionsSelectListener = listener;
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		fill(mGender, mItems, mGender.getValue());
		super.showAtLocation(parent, gravity, x, y);
	}

	/** Shows items on the wheel (none when null or empty) with the item at index selected. */
	private static void fill(NumberPicker wheel, ArrayList<String> items, int index) {
		int size = items == null ? 0 : items.size();
		// The old texts go first: a wheel refuses a range longer than its texts.
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		wheel.setMaxValue(Math.max(0, size - 1));
		if (size > 0) {
			wheel.setDisplayedValues(items.toArray(new String[size]));
		}
		wheel.setValue(Math.max(0, Math.min(index, size - 1)));
	}
}
