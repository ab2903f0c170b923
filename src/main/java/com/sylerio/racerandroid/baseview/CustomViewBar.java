/*
 * Labelled progress bar: setupView inflates view_bar and caches the ProgressBar and its text view.
 * Each setter passes its value straight through to one of those two views.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sylerio.racerandroid.R;

/**
 * 自定义进度条
 */

public class CustomViewBar extends RelativeLayout {

    private Context mContext;
    private TextView mMemberView;
    private ProgressBar mProgressBar;


    public CustomViewBar(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public CustomViewBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    public CustomViewBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_bar, this);
        mProgressBar = findViewById(R.id.mProgressBar);
        mMemberView = findViewById(R.id.mMemberView);
    }

    /**
     * 设置文字颜色
     */
    public void setTextBg(int memberBg) {
        // Takes a color resource id, not a packed color value, and resolves it through
        // ContextCompat against this view's context.
        mMemberView.setTextColor(ContextCompat.getColor(mContext, memberBg));
    }


    /**
     * 设置文字内容
     */
    public void setContent(String content) {
        mMemberView.setText(content);
    }

    /**
     * The filled share is progress divided by max; with max 200 and progress 50, the bar is a
     * quarter full. ProgressBar clamps progress into the range 0 to max.
     */
    public void setMax(int num) {
        mProgressBar.setMax(num);
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    public void setProgressDrawable(int drawableId) {
        // drawableId is a drawable resource id, loaded from this view's resources, that replaces
        // the bar's progress drawable.
        mProgressBar.setProgressDrawable(getResources().getDrawable(drawableId));
    }
}
