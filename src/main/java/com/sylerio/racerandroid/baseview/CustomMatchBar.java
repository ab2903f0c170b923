/*
 * Builds a bar chart of match types, adding for each model a bar with the entrant count and a
 * label row with its name and distance. setContent clears both containers first, so calling it
 * again replaces the content instead of appending to it. Colors and drawables repeat every three
 * entries.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.MatchTypeModel;

import java.util.List;

/**
 * 赛事直播-赛事介绍标签柱
 */

public class CustomMatchBar extends RelativeLayout {

    private Context           mContext;
    private LinearLayout      mBarLayout, mContentLayout;
    /**
     * Index-aligned with mProgressRes: entry i of the list uses element i % 3 of each array, so a
     * bar and its label get matching resources.
     */
    private Integer[] mProgressRes = {R.drawable.progress_bar_background_ffe273, R.drawable.progress_bar_background_ffd740, R.drawable.progress_bar_background_ffca00};
    private Integer[] mColorRes    = {R.color.color_ffe273, R.color.color_ffd740, R.color.color_ffca00};
    private Integer[] mColorText   = {R.color.color_ffbe28, R.color.color_b5445e, R.color.color_64e5c2, R.color.color_ffe028, R.color.color_4c80e9, R.color.color_88e25b, R.color.color_7a4ee1};

    public CustomMatchBar(Context context) {
        super(context);
        mContext = context;
        setupView();
    }

    public CustomMatchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView();
    }

    public CustomMatchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_match_bar, this);
        mBarLayout = (LinearLayout) findViewById(R.id.mBarLayout);
        mContentLayout = (LinearLayout) findViewById(R.id.mContentLayout);
    }

    /**
     * 内容
     * */
    public void setContent(List<MatchTypeModel> mtms) {
        mBarLayout.removeAllViews();
        mContentLayout.removeAllViews();
        // The scale is the largest count in the list. With counts "3", "10" and "5" the max is 10,
        // and the bars fill 3/10, 10/10 and 5/10. A non-numeric count makes parseInt throw
        // NumberFormatException, and an empty list leaves both containers empty.
        int max = 0;
        for (int i = 0; i < mtms.size(); i++) {
            String num = mtms.get(i).getMatchTypeNum();
            if (Integer.parseInt(num) > max) {
                max = Integer.parseInt(num);
            }
        }
        for (int i = 0; i < mtms.size(); i++) {
            MatchTypeModel mtm = mtms.get(i);
            CustomViewBar bar = new CustomViewBar(mContext);
            mBarLayout.addView(bar);
            bar.setContent(mtm.getMatchTypeNum() + "人");
            bar.setTextBg(mColorText[i % 3]);
            bar.setMax(max);
            bar.setProgress(Integer.parseInt(mtms.get(i).getMatchTypeNum()));
            bar.setProgressDrawable(mProgressRes[i % 3]);
            // Each model adds exactly one bar and one label, so the two containers stay the same
            // length and in the same order.
            CustomViewBarH barH = new CustomViewBarH(mContext);
            mContentLayout.addView(barH);
            barH.setColor(getResources().getColor(mColorRes[i % 3]));
            barH.setContent(mtms.get(i).getMatchTypeName() + "(" + mtms.get(i).getMatchTypeDistance() + "公里)");
        }
    }
}
