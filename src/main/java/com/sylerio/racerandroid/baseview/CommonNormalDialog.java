/*
 * Centred confirm dialog built fluently: newInstance plus chained setters store title, content,
 * buttons, animation and cancel behaviour. onActivityCreated applies the stored values to the
 * inflated layout once, through init. Either one centre button or a left/right pair is shown, and
 * the centre one wins when both are set. Button taps go straight to the caller's listeners, while
 * the delete icon dismisses the dialog.
 */
package com.sylerio.racerandroid.baseview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.AbsDialogFragment;

public class CommonNormalDialog extends AbsDialogFragment implements View.OnClickListener {
    /**
     * Returned by canCancel(); true by default and changed through setOutCancel.
     */
    private boolean canCancel = true;

    private String title, content, leftbtncontent, rightbtncontent,
            centerbtncontent;
    private View.OnClickListener leftlistener, rightlistener,
            centerlistener;
    /**
     * Zero, the default, means no window animation is applied.
     */
    private int animationsres;
    /**
     * Picks the centre button's text colour: true gives color_3f66f5, false gives color_666666.
     */
    private boolean isColor = true;
    private ImageView iv_delete;

    public static CommonNormalDialog newInstance() {
        return new CommonNormalDialog();
    }

    @Override
    protected int getResId() {
        return R.layout.dialog_center_normal;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog_normal;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        if (animationsres > 0) {
            window.setWindowAnimations(animationsres);
        }
    }


    @Override
    protected boolean canCancel() {
        return canCancel;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setters must be called before this point, because init reads the fields only once, here.
        init();
        mRoot.findViewById(R.id.dialog_iv_delete).setOnClickListener(this);
        // Kept for showDelete, which therefore only works once this method has run.
        iv_delete = (ImageView) mRoot.findViewById(R.id.dialog_iv_delete);
    }

    public void Cancel() {
        dismiss();
    }

    public void showDelete(boolean show) {
        // Only hides the icon; passing true leaves it as it is rather than showing it.
        if (!show) {
            iv_delete.setVisibility(View.GONE);
        }
    }

    public CommonNormalDialog setOutCancel(boolean canCancel) {
        this.canCancel = canCancel;
        return this;
    }

    public CommonNormalDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public CommonNormalDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonNormalDialog setLeftBtn(String leftbtncontent,
                                         View.OnClickListener leftlistener) {
        this.leftbtncontent = leftbtncontent;
        this.leftlistener = leftlistener;
        return this;
    }

    public CommonNormalDialog setRightBtn(String rightbtncontent,
                                          View.OnClickListener rightlistener) {
        this.rightbtncontent = rightbtncontent;
        this.rightlistener = rightlistener;
        return this;
    }

    public CommonNormalDialog setCenterBtn(String centerbtncontent,
                                           View.OnClickListener centerlistener, boolean isColor) {
        this.centerbtncontent = centerbtncontent;
        this.centerlistener = centerlistener;
        this.isColor = isColor;
        return this;
    }

    public CommonNormalDialog setAnimations(int animationsres) {
        this.animationsres = animationsres;
        return this;
    }

    private void init() {
        // Without content nothing is applied, so title, buttons and separator keep their layout
        // defaults.
        if (null == content) {
            return;
        }

        // A null or empty title hides the whole title block.
        if (TextUtils.isEmpty(title)) {
            mRoot.findViewById(R.id.dialog_layout_title).setVisibility(View.GONE);
        } else {
            ((TextView) mRoot.findViewById(R.id.dialog_tv_title)).setText(title);
        }

        // A centre button takes priority: any left or right button set alongside it is ignored and
        // port_line is hidden.
        if (null != centerbtncontent) {
            TextView viewById = (TextView) mRoot
                    .findViewById(R.id.dialog_tv_centerbtn);
            viewById.setVisibility(View.VISIBLE);
            viewById.setText(centerbtncontent);
            viewById.setOnClickListener(centerlistener);
            if (isColor) {
                viewById.setTextColor(mContext.getResources().getColor(R.color.color_3f66f5));
            } else {
                viewById.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }

            mRoot.findViewById(R.id.port_line).setVisibility(View.GONE);
        } else {
            // The two-button row appears if either side is set; a null side still gets its null
            // text and listener.
            if (null != leftbtncontent || null != rightbtncontent) {
                TextView viewById = (TextView) mRoot
                        .findViewById(R.id.dialog_tv_left);
                viewById.setText(leftbtncontent);
                viewById.setOnClickListener(leftlistener);

                TextView viewById1 = (TextView) mRoot
                        .findViewById(R.id.dialog_tv_right);
                viewById1.setText(rightbtncontent);
                viewById1.setOnClickListener(rightlistener);

                mRoot.findViewById(R.id.dialog_layout_btn_two).setVisibility(View.VISIBLE);
            }
            // Shown in the non-centre branch even when no buttons were set.
            mRoot.findViewById(R.id.port_line).setVisibility(View.VISIBLE);

        }

        ((TextView) mRoot.findViewById(R.id.dialog_tv_content)).setText(content);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the delete icon is handled here; the button listeners run without dismissing unless
        // the caller dismisses.
        if (id == R.id.dialog_iv_delete) {
            dismiss();
        }

    }
}
