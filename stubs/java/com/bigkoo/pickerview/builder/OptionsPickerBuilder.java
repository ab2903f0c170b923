/*
 * Stand-in for the Android-PickerView library, which no registry serves here: only the members
 * this app calls.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Collects the options picker settings. The colours and text size are taken but the plain dialog
 * keeps the platform look.
 */
public class OptionsPickerBuilder {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private String mTitleText;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        this.mTitleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSize) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        OptionsPickerView<T> pickerView = new OptionsPickerView<>(mContext, mListener);
        pickerView.setTitleText(mTitleText);
        return pickerView;
    }
}
