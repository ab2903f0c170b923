/*
 * Stand-in for the Android-PickerView library, which no registry serves here: only the members
 * this app calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the chosen date and time when the user confirms.
 */
public interface OnTimeSelectListener {

    /**
     * @param v the view given to show(View), or null
     */
    void onTimeSelect(Date date, View v);
}
