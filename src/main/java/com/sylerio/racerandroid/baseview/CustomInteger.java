/*
 * A yearly points card: setContent puts the year and its total score in the headline block, then
 * lists the year's per-match entries as CustomIntegerContent rows inside mContentLayout.
 * disPlayPart rebuilds that list from scratch on each call. In collapsed mode it shows at most two
 * rows, with an expand link on the second; in expanded mode it shows every row, with a collapse
 * link on the last. Each link calls disPlayPart with the other mode, so toggling redraws from the
 * same list the first call received.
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
import com.sylerio.racerandroid.model.IntegeralModel;
import com.sylerio.racerandroid.model.YearDetailScoreModel;
import com.sylerio.racerandroid.utils.DateUtils;

import java.util.List;

public class CustomInteger extends RelativeLayout {
    private Context mContext;

    private CustomIntegerHeadLine mCustomIntegerHeadLine;
    private LinearLayout mContentLayout;

    private TextView mBackGroundText;

    public CustomInteger(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public CustomInteger(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    public CustomInteger(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext)
                .inflate(R.layout.custom_mine_integer, this);
        mContentLayout = findViewById(R.id.mContentLayout);

        mCustomIntegerHeadLine = findViewById(R.id.mCustomIntegerHeadLine);

        mBackGroundText = findViewById(R.id.mBackGroundText);
    }

    /**
     * bq is a drawable resource for the headline block and the background text, and cq is passed
     * to each row's setBackGroundView. A null model still applies the backgrounds but leaves text
     * and rows untouched; a null or empty detail list also leaves old rows in place, since
     * disPlayPart never runs.
     */
    public void setContent(IntegeralModel iModel, int bq, int cq) {
        mCustomIntegerHeadLine.setBackGroundView(bq);

        mBackGroundText.setBackgroundResource(bq);
        if (iModel != null) {
            mCustomIntegerHeadLine.setHeadLine(iModel.getyYear() + "");
            mCustomIntegerHeadLine.setSubHead(iModel.getyScore() + "");

            List<YearDetailScoreModel> mDetails = iModel.getyDetail();
            if (mDetails == null || mDetails.size() == 0) return;
            // Two or fewer entries set isOne, which hides the expand link; three or more show it.
            // The list always starts collapsed.
            if (mDetails.size() <= 2) {
                disPlayPart(mDetails, false, true, bq, cq);
            } else {
                disPlayPart(mDetails, false, false, bq, cq);
            }
        }
    }

    /**
     * isPartShow true draws every row and false draws the collapsed view; isOne only hides the
     * link button. Each call first removes the existing rows, so repeated toggles don't stack
     * duplicates.
     */
    private void disPlayPart(List<YearDetailScoreModel> mDetails, boolean isPartShow, boolean isOne, int bq, int cq) {
        mContentLayout.removeAllViews();
        if (isPartShow) {
            for (int i = 0; i < mDetails.size(); i++) {
                YearDetailScoreModel yearDetailScoreModel = mDetails.get(i);
                CustomIntegerContent cont = new CustomIntegerContent(mContext);
                cont.setBackGroundView(cq);
                cont.setHeadLine(yearDetailScoreModel.getMatchName() + "");
                // startTime must be a decimal epoch-millisecond string; Long.parseLong throws
                // NumberFormatException for anything else, null included.
                cont.setSubHead("时间:" + DateUtils.longToStringYMD(Long.parseLong(yearDetailScoreModel.getStartTime())));
                cont.setIntroduce("地点:" + yearDetailScoreModel.getAddress());
                cont.setOther("本场积分:" + yearDetailScoreModel.getScore());

                // Only the last expanded row carries the collapse link. The expand link always
                // passes isOne as false, so on that path the collapse link is visible.
                if (i == mDetails.size() - 1) {
                    cont.setMore("收回");
                    cont.setOnMoreClick(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            disPlayPart(mDetails, false, false, bq, cq);
                        }
                    });
                    if (isOne) {
                        cont.getMore().setVisibility(GONE);
                    } else {
                        cont.getMore().setVisibility(VISIBLE);
                    }
                }
                mContentLayout.addView(cont);
            }
        } else {
            // Caps the collapsed view at two rows: a list of 5 draws rows 0 and 1, and a list of 1
            // draws only row 0 and so no link.
            int len = mDetails.size();
            if (len >= 2) {
                len = 2;
            }
            for (int i = 0; i < len; i++) {
                YearDetailScoreModel yearDetailScoreModel = mDetails.get(i);
                CustomIntegerContent cont = new CustomIntegerContent(mContext);
                cont.setBackGroundView(cq);
                cont.setHeadLine(yearDetailScoreModel.getMatchName() + "");
                cont.setSubHead("时间:" + DateUtils.longToStringYMD(Long.parseLong(yearDetailScoreModel.getStartTime())));
                cont.setIntroduce("地点:" + yearDetailScoreModel.getAddress());
                cont.setOther("本场积分:" + yearDetailScoreModel.getScore());
                // Index 1 is the second and last collapsed row; with exactly two entries isOne is
                // true and its link is hidden, because expanding would show nothing new.
                if (i == 1) {
                    cont.setMore("查看更多");
                    cont.setOnMoreClick(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            disPlayPart(mDetails, true, false, bq, cq);
                        }
                    });
                    if (isOne) {
                        cont.getMore().setVisibility(GONE);
                    } else {
                        cont.getMore().setVisibility(VISIBLE);
                    }
                }
                mContentLayout.addView(cont);
            }
        }
    }
}
