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
 * 选项选择 (layout pw_options): a bottom popup with two wheels, e.g. province and city. With
 * linkage the second wheel lists options2Items.get(i) for the item i of the first. 确定 calls the
 * listener with both indexes (options3 is 0), 取消 only closes it.
 */
public class OptionsPopupWindow extends PopupWindow {

	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1, int option2, int options3);
	}

	private View mBtnSubmit;
	private View mBtnCancel;
	private NumberPicker mOptions1;
	private NumberPicker mOptions2;
	private ArrayList<String> mOptions1Items;
	private ArrayList<ArrayList<String>> mOptions2Items;
	private boolean mLinkage;
	/** The index into options2Items whose list the second wheel shows. */
	private int mOptions2List = 0;
	private OnOptionsSelectListener mOnOptionsSelectListener;

	public OptionsPopupWindow(Context context) {
		super(context);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOutsideTouchable(true);
		setFocusable(true);

		View rootView = LayoutInflater.from(context).inflate(R.layout.pw_options, null);
		mBtnSubmit = rootView.findViewById(R.id.btnSubmit);
		mBtnCancel = rootView.findViewById(R.id.btnCancel);
		View.OnClickListener onClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == mBtnSubmit && mOnOptionsSelectListener != null && mOptions1Items != null
						&& !mOptions1Items.isEmpty()) {
					int options1 = mOptions1.getValue();
					int option2 = mOptions2.getValue();
					ArrayList<String> list = secondList(mLinkage ? options1 : mOptions2List);
					if (list != null) {
						option2 = Math.max(0, Math.min(option2, list.size() - 1));
					}
					mOnOptionsSelectListener.onOptionsSelect(options1, option2, 0);
				}
				dismiss();
			}
		};
		mBtnSubmit.setOnClickListener(onClick);
		mBtnCancel.setOnClickListener(onClick);

		// The wheels are the two children of include_optionspicker, below the button bar.
		ViewGroup picker = (ViewGroup) ((ViewGroup) rootView).getChildAt(1);
		mOptions1 = (NumberPicker) picker.getChildAt(0);
		mOptions2 = (NumberPicker) picker.getChildAt(1);
		mOptions1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		mOptions2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		mOptions1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker wheel, int oldVal, int newVal) {
				if (mLinkage) {
					mOptions2List = newVal;
					fill(mOptions2, secondList(newVal), 0);
				}
			}
		});
		setContentView(rootView);
	}

	public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items,
			boolean linkage) {
		mOptions1Items = options1Items;
		mOptions2Items = options2Items;
		mLinkage = linkage;
		setSelectOptions(0, 0);
	}

	public void setSelectOptions(int option1, int option2) {
		fill(mOptions1, mOptions1Items, option1);
		mOptions2List = mLinkage ? mOptions1.getValue() : 0;
		fill(mOptions2, secondList(mOptions2List), option2);
	}

	public void setCyclic(boolean cyclic) {
		mOptions1.setWrapSelectorWheel(cyclic);
		mOptions2.setWrapSelectorWheel(cyclic);
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
		mOnOptionsSelectListener = listener;
	}

	private ArrayList<String> secondList(int index) {
		if (mOptions2Items == null || index < 0 || index >= mOptions2Items.size()) {
			return null;
		}
		return mOptions2Items.get(index);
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
