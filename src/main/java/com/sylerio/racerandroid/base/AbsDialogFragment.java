/*
 * An abstract base for dialog fragments, where subclasses supply the theme, layout, cancel rule
 * and window settings. onCreateDialog builds the Dialog from these hooks, and only then calls
 * initDo.
 */
package com.sylerio.racerandroid.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

public abstract class AbsDialogFragment extends DialogFragment {
    public Context mContext;
    public View mRoot;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        this.mContext = getActivity();
        Dialog dialog = new Dialog(this.mContext, getDialogStyle());
        // The null parent means the layout's root layout_width and layout_height values are
        // ignored, so window sizing is left to setWindowAttributes.
        this.mRoot = LayoutInflater.from(this.mContext).inflate(getResId(), null);
        dialog.setContentView(this.mRoot);
        dialog.setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        setWindowAttributes(dialog.getWindow());
        // Runs after mRoot and the window are set up, so subclasses can look up views in mRoot
        // here.
        initDo();
        return dialog;
    }

    protected abstract boolean canCancel();

    protected abstract int getDialogStyle();

    protected abstract int getResId();

    protected void initDo() {
    }

    protected abstract void setWindowAttributes(Window window);
}
