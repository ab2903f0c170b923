/*
 * ProgressDialog subclass that adds no behaviour; both constructors and setMessage pass straight
 * through to the platform dialog.
 */
package com.sylerio.racerandroid.baseview;

import android.app.ProgressDialog;
import android.content.Context;

public class BaseProgressDialog extends ProgressDialog {

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
    }

    public BaseProgressDialog(Context context) {
        super(context);
    }

    /**
     * theme is a style resource id passed on unchanged.
     */
    public BaseProgressDialog(Context context, int theme) {
        super(context, theme);
    }

}
