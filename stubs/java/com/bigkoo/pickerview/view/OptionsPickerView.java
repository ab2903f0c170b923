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

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * A plain dialog with one NumberPicker for each column given to setPicker. A later column shows
 * the items under the choice in the columns before it. 确定 reports the chosen indexes to the
 * listener.
 */
public class OptionsPickerView<T> {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private String mTitleText;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void setTitleText(String titleText) {
        this.mTitleText = titleText;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.mOptions1Items = options1Items;
        this.mOptions2Items = options2Items;
        this.mOptions3Items = options3Items;
    }

    public void show() {
        show(null, true);
    }

    public void show(View v) {
        show(v, true);
    }

    /**
     * @param v handed back to the listener
     * @param withAnim not used by the plain dialog
     */
    public void show(final View v, boolean withAnim) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker picker1 = addPicker(layout);
        final NumberPicker picker2 = mOptions2Items == null ? null : addPicker(layout);
        final NumberPicker picker3 = mOptions3Items == null ? null : addPicker(layout);
        setItems(picker1, mOptions1Items);
        updateColumn2(picker1, picker2, picker3);
        picker1.setOnValueChangedListener((picker, oldVal, newVal) -> updateColumn2(picker1, picker2, picker3));
        if (picker2 != null) {
            picker2.setOnValueChangedListener((picker, oldVal, newVal) -> updateColumn3(picker1, picker2, picker3));
        }
        new AlertDialog.Builder(mContext)
                .setTitle(mTitleText)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (mListener != null) {
                        int options1 = picker1.getValue();
                        int options2 = picker2 == null ? 0 : within(picker2.getValue(), itemAt(mOptions2Items, options1));
                        List<List<T>> options3Lists = itemAt(mOptions3Items, options1);
                        int options3 = picker3 == null ? 0 : within(picker3.getValue(), itemAt(options3Lists, options2));
                        mListener.onOptionsSelect(options1, options2, options3, v);
                    }
                })
                .show();
    }

    private NumberPicker addPicker(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void updateColumn2(NumberPicker picker1, NumberPicker picker2, NumberPicker picker3) {
        if (picker2 == null) {
            return;
        }
        setItems(picker2, itemAt(mOptions2Items, picker1.getValue()));
        updateColumn3(picker1, picker2, picker3);
    }

    private void updateColumn3(NumberPicker picker1, NumberPicker picker2, NumberPicker picker3) {
        if (picker3 == null) {
            return;
        }
        setItems(picker3, itemAt(itemAt(mOptions3Items, picker1.getValue()), picker2.getValue()));
    }

    /**
     * The index kept within the list, for a column not yet brought up to date with the one
     * before it.
     */
    private static int within(int index, List<?> list) {
        return list == null || list.isEmpty() ? 0 : Math.min(index, list.size() - 1);
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }

    /**
     * Shows the items' text and selects the first. An empty column shows one blank row.
     */
    private static void setItems(NumberPicker picker, List<?> items) {
        int size = items == null ? 0 : items.size();
        String[] values = new String[Math.max(size, 1)];
        values[0] = "";
        for (int i = 0; i < size; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }
}
