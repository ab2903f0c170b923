/*
 * Stand-in for the Android-PickerView library, which no registry serves here: only the members
 * this app calls.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A plain dialog with one NumberPicker for each field the type shows (year, month, day, hour,
 * minute, second). 确定 reports the chosen date, kept within the range, to the listener.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private final Calendar mStartDate;
    private final Calendar mEndDate;
    private Calendar mDate = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar startDate, Calendar endDate) {
        this.mContext = context;
        this.mListener = listener;
        this.mType = type;
        this.mStartDate = startDate;
        this.mEndDate = endDate;
    }

    /**
     * The date the pickers open on.
     */
    public void setDate(Calendar date) {
        this.mDate = (Calendar) date.clone();
    }

    /**
     * @param v handed back to the listener
     */
    public void show(final View v) {
        final Calendar date = clamp((Calendar) mDate.clone());
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < mType.length && mType[i]) {
                NumberPicker picker = new NumberPicker(mContext);
                picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                picker.setWrapSelectorWheel(false);
                layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                pickers[i] = picker;
            }
        }
        // Only the year picker is bounded by the range here, unlike the library, which also
        // narrows the months and days of the first and last year. So a chosen date past either end
        // is not blocked while picking; on 确定 it is moved to that end.
        setRange(pickers[0], mStartDate == null ? DEFAULT_START_YEAR : mStartDate.get(Calendar.YEAR),
                mEndDate == null ? DEFAULT_END_YEAR : mEndDate.get(Calendar.YEAR));
        setRange(pickers[1], 1, 12);
        setRange(pickers[3], 0, 23);
        setRange(pickers[4], 0, 59);
        setRange(pickers[5], 0, 59);
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null) {
                pickers[i].setValue(date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        updateDays(pickers, date);
        NumberPicker.OnValueChangeListener monthChange = (picker, oldVal, newVal) -> updateDays(pickers, date);
        if (pickers[0] != null) {
            pickers[0].setOnValueChangedListener(monthChange);
        }
        if (pickers[1] != null) {
            pickers[1].setOnValueChangedListener(monthChange);
        }
        new AlertDialog.Builder(mContext)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (mListener != null) {
                        mListener.onTimeSelect(clamp(chosen(pickers, date)).getTime(), v);
                    }
                })
                .show();
    }

    /**
     * The day picker runs to the last day of the chosen year and month.
     */
    private void updateDays(NumberPicker[] pickers, Calendar date) {
        if (pickers[2] == null) {
            return;
        }
        Calendar month = chosen(pickers, date);
        month.set(Calendar.DAY_OF_MONTH, 1);
        int day = pickers[2].getMaxValue() == 0 ? date.get(Calendar.DAY_OF_MONTH) : pickers[2].getValue();
        setRange(pickers[2], 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        pickers[2].setValue(day);
    }

    /**
     * The fields the pickers show, with the rest taken from date.
     */
    private Calendar chosen(NumberPicker[] pickers, Calendar date) {
        Calendar result = (Calendar) date.clone();
        result.set(Calendar.MILLISECOND, 0);
        result.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                result.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        int day = pickers[2] != null && pickers[2].getMaxValue() > 0
                ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        result.set(Calendar.DAY_OF_MONTH, Math.min(day, result.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return result;
    }

    private Calendar clamp(Calendar date) {
        if (mStartDate != null && date.before(mStartDate)) {
            return (Calendar) mStartDate.clone();
        }
        if (mEndDate != null && date.after(mEndDate)) {
            return (Calendar) mEndDate.clone();
        }
        return date;
    }

    private static void setRange(NumberPicker picker, int min, int max) {
        if (picker != null) {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
    }
}
