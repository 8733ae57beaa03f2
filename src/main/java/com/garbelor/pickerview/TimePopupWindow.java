package com.garbelor.pickerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.garbelor.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择 (layout pw_time): a bottom popup with wheels for a date. 确定 calls the listener with
 * the chosen date (at 00:00), 取消 only closes it.
 */
public class TimePopupWindow extends PopupWindow {

	/** Which parts of a date the wheels offer. */
	public enum Type {
		/** A calendar date: year, month and the day in that month; no time of day. */
		YEAR_MONTH
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}

	private static final int START_YEAR = 1900;
	private static final int END_YEAR = 2100;

	private View mBtnSubmit;
	private View mBtnCancel;
	private NumberPicker mYear;
	private NumberPicker mMonth;
	private NumberPicker mDay;
	private OnTimeSelectListener mOnTimeSelectListener;

	public TimePopupWindow(Context context, Type type) {
		super(context);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOutsideTouchable(true);
		setFocusable(true);

		View rootView = LayoutInflater.from(context).inflate(R.layout.pw_time, null);
		mBtnSubmit = rootView.findViewById(R.id.btnSubmit);
		mBtnCancel = rootView.findViewById(R.id.btnCancel);
		View.OnClickListener onClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == mBtnSubmit && mOnTimeSelectListener != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.clear();
					int year = mYear.getValue();
					int month = mMonth.getValue() - 1;
					calendar.set(year, month, 1);
					int day = Math.min(mDay.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
					calendar.set(year, month, day);
					mOnTimeSelectListener.onTimeSelect(calendar.getTime());
				}
				dismiss();
			}
		};
		mBtnSubmit.setOnClickListener(onClick);
		mBtnCancel.setOnClickListener(onClick);

		// Year and month are the wheels before the day in include_timepicker.
		mDay = (NumberPicker) rootView.findViewById(R.id.day);
		ViewGroup picker = (ViewGroup) mDay.getParent();
		mYear = (NumberPicker) picker.getChildAt(0);
		mMonth = (NumberPicker) picker.getChildAt(1);
		mYear.setMinValue(START_YEAR);
		mYear.setMaxValue(END_YEAR);
		mMonth.setMinValue(1);
		mMonth.setMaxValue(12);
		mDay.setMinValue(1);
		mDay.setMaxValue(31);
		NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker wheel, int oldVal, int newVal) {
				updateDays();
			}
		};
		mYear.setOnValueChangedListener(monthChanged);
		mMonth.setOnValueChangedListener(monthChanged);
		mYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		mMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		mDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		setTime(new Date());
		setContentView(rootView);
	}

	/** Turns the wheels to the date's year, month and day. */
	public void setTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
		}
		mYear.setValue(Math.max(START_YEAR, Math.min(calendar.get(Calendar.YEAR), END_YEAR)));
		mMonth.setValue(calendar.get(Calendar.MONTH) + 1);
		updateDays();
		mDay.setValue(Math.min(calendar.get(Calendar.DAY_OF_MONTH), mDay.getMaxValue()));
	}

	public void setCyclic(boolean cyclic) {
		mYear.setWrapSelectorWheel(cyclic);
		mMonth.setWrapSelectorWheel(cyclic);
		mDay.setWrapSelectorWheel(cyclic);
	}

	/** Shows the popup with the wheels turned to date. */
	public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
		setTime(date);
		showAtLocation(parent, gravity, x, y);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		mOnTimeSelectListener = listener;
	}

	/** The day wheel goes up to the last day of the chosen month. */
	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		mDay.setMaxValue(days);
	}
}
