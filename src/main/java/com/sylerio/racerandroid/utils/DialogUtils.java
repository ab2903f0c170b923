/*
 * Static helpers that build a modal dialog and show it at once. The AlertDialog variants are all
 * made non-cancelable, so back presses and outside taps do nothing and only a button closes them.
 * They differ in how many buttons they add and whether they add a title or a text field. The
 * CommonNormalDialog variants configure a fragment dialog through chained setters, show it through
 * the given FragmentManager under a tag, and return the shown instance so the caller can close it
 * later. The logout prompt goes through the AppDialog singleton, which both of its buttons use to
 * close it.
 */
package com.sylerio.racerandroid.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CommonNormalDialog;
import com.sylerio.racerandroid.ui.other.activity.DialogActivity;
import com.sylerio.racerandroid.ui.other.activity.LoginActivity;
import com.king.app.dialog.AppDialog;
import com.king.app.dialog.AppDialogConfig;

public class DialogUtils {

    /**
     * Delegates entirely to DialogActivity; no AlertDialog is built here, so only a Context is
     * needed.
     */
    public static void showSysDialog(Context mContext, String message) {
        DialogActivity.intentActivity(mContext,message);
    }

    /**
     * Single-button dialog with a title. Because it cannot be cancelled, the positive listener is
     * the only callback the caller ever gets, and AlertDialog dismisses the dialog after that
     * listener returns.
     */
    public static void showDialog(Context mContext, String title, String message, String positiveText, OnClickListener positiveListener) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
        normalDialog.setTitle(title);
        normalDialog.setMessage(message);
        normalDialog.setPositiveButton(positiveText, positiveListener);
        normalDialog.setCancelable(false);
        normalDialog.create().show();
    }

    public static void showDialog(Context mContext, String message, String positiveText, OnClickListener positiveListener) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
        normalDialog.setMessage(message);
        normalDialog.setPositiveButton(positiveText, positiveListener);
        normalDialog.setCancelable(false);
        normalDialog.create().show();
    }

    /**
     * Two-button variant. Either button closes the dialog after its listener runs, and a null
     * listener simply closes it.
     */
    public static void showDialog(Context mContext, String message, String positiveText, OnClickListener positiveListener,
                                  String negativeText, OnClickListener negativeListener) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
        normalDialog.setMessage(message);
        normalDialog.setPositiveButton(positiveText, positiveListener);
        normalDialog.setNegativeButton(negativeText, negativeListener);
        normalDialog.setCancelable(false);
        normalDialog.create().show();
    }

    /**
     * msg is used only as the fragment tag passed to show, not as visible text; content is the
     * body shown to the user.
     */
    public static CommonNormalDialog showCenterDialog(FragmentManager manager, String title, String content, String leftBtn, String rightBtn,
                                                      android.view.View.OnClickListener left, android.view.View.OnClickListener right, String msg) {
        CommonNormalDialog commonNormalDialog = CommonNormalDialog.newInstance();
        commonNormalDialog.setContent(content)
                .setTitle(title)
                .setLeftBtn(leftBtn, left)
                .setRightBtn(rightBtn, right)
                .show(manager, msg);
        return commonNormalDialog;
    }

    /**
     * Single centered button; isGone is forwarded unchanged to setCenterBtn, and tag names the
     * fragment transaction.
     */
    public static CommonNormalDialog showCenterSingleDialog(FragmentManager manager, String title, String content, String btn, android.view.View.OnClickListener listen, boolean isGone, String tag) {
        CommonNormalDialog commonNormalDialog = CommonNormalDialog.newInstance();
        commonNormalDialog.setContent(content)
                .setTitle(title)
                .setCenterBtn(btn, listen,isGone)
                .show(manager, tag);
        return commonNormalDialog;
    }

    /**
     * The third text and listener pair goes to the neutral button slot, not a second negative
     * button, so the dialog has positive, negative and neutral buttons.
     */
    public static void showDialog(Context mContext, String message, String positiveText, OnClickListener positiveListener,
                                  String negativeText, OnClickListener negativeListener, String negativeTexts, OnClickListener negativeListeners) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
        normalDialog.setMessage(message);
        normalDialog.setPositiveButton(positiveText, positiveListener);
        normalDialog.setNegativeButton(negativeText, negativeListener);
        normalDialog.setNeutralButton(negativeTexts, negativeListeners);
        normalDialog.setCancelable(false);
        normalDialog.create().show();
    }

    /**
     * Callback for the text-input dialog; it receives the trimmed text only after that text passes
     * the length check.
     */
    public interface OnResule {
        void getResult(String password);
    }

    /**
     * Text-input dialog. The positive button validates the entry and only then hands it to
     * onResule and dismisses the dialog; the negative button closes as usual.
     */
    public static void showDialog(Context mContext, String title, String editHint, String positiveText, OnResule onResule,
                                  String negativeText, OnClickListener negativeListener) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
        normalDialog.setTitle(title);
        EditText editTextemp = new EditText(mContext);
        // The visible-password variation shows the typed characters unmasked.
        editTextemp.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editTextemp.setBackgroundResource(R.drawable.shape_stroke_cccccc);
        editTextemp.setHint(editHint);
        OnClickListener positiveListener = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String password = editTextemp.getText().toString().trim();
                // Length is measured after trimming. For example "  ab12c " trims to 5 characters
                // and is rejected with a toast while the dialog stays open, but "abc123" passes.
                if (password.length() < 6) {
                    ToastUtils.show(mContext, "口令需要6位数起!");
                } else {
                    onResule.getResult(password);
                    dialog.dismiss();
                }
            }
        };
        normalDialog.setPositiveButton(positiveText, positiveListener);
        normalDialog.setNegativeButton(negativeText, negativeListener);
        normalDialog.setCancelable(false);
        AlertDialog builder = normalDialog.create();
        // The view is set on the created AlertDialog, not on the builder, because only this
        // setView overload takes spacing: 15dp left, top and right, and 0 at the bottom.
        builder.setView(editTextemp, NavigationUtil.dp2px(15.0F), NavigationUtil.dp2px(15.0F),
                NavigationUtil.dp2px(15.0F), 0);
        // getButton returns null until the dialog is shown, so the listener override below has to
        // come after show().
        builder.show();
        // Replace the button's default click handling so a rejected input keeps the dialog open.
        builder.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the dialog itself as the DialogInterface means the dismiss call inside
                // positiveListener closes this dialog.
                positiveListener.onClick(builder, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }

    public static void showLogOut(Context mContext, String title, String content) {
        AppDialogConfig config = new AppDialogConfig(mContext);
        config.setTitle(title);
        //确定按钮文字
        config.setOk("重新登录");
        //取消按钮文字
        config.setCancel("取消");
        //取消按钮点击监听，点击关闭对话框
        config.setOnClickCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissDialog takes no argument, so it closes whatever dialog the AppDialog
                // singleton currently holds, which is the one shown at the end of this method.
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        config.setContent(content);
        config.setOnClickOk(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login screen is started before the prompt is closed; the argument 2 is
                // passed through unchanged.
                LoginActivity.intentActivity(mContext, 2);
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        AppDialog.INSTANCE.showDialog(mContext, config, true);
    }
}
