/*
 * A single record row inflated from its own layout, with a title, subtitle, introduction line,
 * divider and tappable more area. Callers fill it through the setters and control the divider's
 * visibility through getBottomLine.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylerio.racerandroid.R;

public class CustomAchieveContent extends RelativeLayout {

    private Context mContext;

    private TextView mHeadLineView;
    private TextView mSubHeadView;
    private TextView mIntroduceView;
    private TextView mBottomLine;
    private LinearLayout mMoreClickView;

    public CustomAchieveContent(Context context) {
        super(context);
        mContext = context;
        setupView();
    }

    public CustomAchieveContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView();
    }

    public CustomAchieveContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
    }

    private void setupView() {
        // The layout's children attach to this view; findViewById returns null for an id the
        // layout lacks, and the matching setter would then fail.
        LayoutInflater.from(mContext).inflate(R.layout.custom_mine_achieve_content, this);

        mHeadLineView = (TextView) findViewById(R.id.mHeadLineView);
        mSubHeadView = (TextView) findViewById(R.id.mSubHeadView);
        mIntroduceView = (TextView) findViewById(R.id.mIntroduceView);
        mBottomLine = (TextView) findViewById(R.id.mBottomLine);
        mMoreClickView = (LinearLayout) findViewById(R.id.mMoreClickView);
    }

    public void setHeadLine(String headline) {
        mHeadLineView.setText(headline);
    }

    public void setSubHead(String subHead) {
        mSubHeadView.setText(subHead);
    }

    public void setIntroduce(String Introduce) {
        mIntroduceView.setText(Introduce);
    }

    /**
     * Exposed so a parent list can hide the divider on its last row.
     */
    public TextView getBottomLine(){
        return mBottomLine;
    }

    /**
     * The listener goes on the inner more area, not on the whole row.
     */
    public void setOnMoreClick(View.OnClickListener onClickListener) {
        mMoreClickView.setOnClickListener(onClickListener);
    }
}
