/*
 * A two-line text block, a headline over a subhead, inflated from its own layout. Both setters
 * replace any value StringUtils.isEmpty flags with an empty string before display.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.utils.StringUtils;

public class CustomAchieveForward extends RelativeLayout {

    private Context mContext;

    private TextView mHeadLineView;
    private TextView mSubHeadView;

    public CustomAchieveForward(Context context) {
        super(context);
        mContext = context;
        setupView();
    }

    public CustomAchieveForward(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView();
    }

    public CustomAchieveForward(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.custom_mine_achieve_forward, this);

        mHeadLineView = (TextView) findViewById(R.id.mHeadLineView);
        mSubHeadView = (TextView) findViewById(R.id.mSubHeadView);
    }

    public void setHeadLine(String headline) {
        // A flagged value is swapped for "" so setText always receives a real empty string rather
        // than the value as passed.
        if (StringUtils.isEmpty(headline)){
            headline = "";
        }
        mHeadLineView.setText(headline);
    }

    public void setSubHead(String subHead) {
        // Same normalisation as the headline: flagged input shows as blank text.
        if (StringUtils.isEmpty(subHead)){
            subHead = "";
        }
        mSubHeadView.setText(subHead);
    }
}
