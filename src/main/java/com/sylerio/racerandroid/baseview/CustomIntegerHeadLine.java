/*
 * Inflates a fixed header layout into this RelativeLayout and lets callers set its headline and
 * subhead text and swap the drawable behind them. All three constructors call setupView first, so
 * the setters only act on views found there.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylerio.racerandroid.R;

/**
 * 我的积分头视图
 */

public class CustomIntegerHeadLine extends RelativeLayout {
    private Context                  mContext;
    private TextView mHeadLineView;
    private TextView mSubHeadView;
    private RelativeLayout mBackGroundView;

    public CustomIntegerHeadLine(Context context) {
        super(context);
        mContext = context;
        setupView();
    }

    public CustomIntegerHeadLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView();
    }

    public CustomIntegerHeadLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.custom_mine_integer_headline, this);
        mHeadLineView = (TextView) findViewById(R.id.mHeadLineView);
        mSubHeadView = (TextView) findViewById(R.id.mSubHeadView);
        mBackGroundView = (RelativeLayout) findViewById(R.id.mBackGroundView);
    }

    public void setHeadLine(String text) {
        mHeadLineView.setText(text);
    }
    public void setSubHead(String text) {
        mSubHeadView.setText(text);
    }
    /**
     * Takes a drawable resource id, not a color, and sets it as the background of the inner layout
     * found as mBackGroundView.
     */
    public void setBackGroundView(int resId){
        mBackGroundView.setBackgroundResource(resId);
    }

}
