/*
 * Stand-in for the Android-PickerView library, which no registry serves here: only the members
 * this app calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the chosen index of each column when the user confirms. Unused columns report 0.
 */
public interface OnOptionsSelectListener {

    /**
     * @param v the view given to show(View), or null
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
