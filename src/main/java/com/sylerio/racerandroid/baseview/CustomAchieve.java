/*
 * Shows one year's block of match records as a headline over a vertical list with one
 * CustomAchieveContent row per record. setContent clears the list and fills each row's title, date
 * range and place. It forwards the row's more-area click, with that row's record, to the caller's
 * listener, and hides the divider on the final row.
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
import com.sylerio.racerandroid.model.AchieveModel;
import com.sylerio.racerandroid.model.MatchRecordModel;
import com.sylerio.racerandroid.ui.mine.adapter.MineAchieveAdapter;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.StringUtils;

import java.util.List;

public class CustomAchieve extends RelativeLayout {

    private Context mContext;

    private TextView mHeadLineView;
    private LinearLayout mContentLayout;

    public CustomAchieve(Context context) {
        super(context);
        mContext = context;
        setupView();
    }

    public CustomAchieve(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView();
    }

    public CustomAchieve(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
    }

    private void setupView() {
        // Inflating with this as root attaches the layout's children, so the findViewById lookups
        // below resolve them.
        LayoutInflater.from(mContext).inflate(R.layout.custom_mine_achieve, this);

        mHeadLineView = (TextView) findViewById(R.id.mHeadLineView);
        mContentLayout = (LinearLayout) findViewById(R.id.mContentLayout);
    }

    public void setHeadLine(String headline) {
        mHeadLineView.setText(headline);
    }

    public void setContent(AchieveModel model, MineAchieveAdapter.OnClickItemListener onClickItemListener) {
        // Cleared first so repeated calls replace the rows instead of appending to them.
        mContentLayout.removeAllViews();
        mHeadLineView.setText(model.getyYear());
        List<MatchRecordModel> mDetail = model.getmDetail();

        if (mDetail != null && mDetail.size() > 0) {
            for (int i = 0; i < mDetail.size(); i++) {
                MatchRecordModel matchRecordModel = mDetail.get(i);
                CustomAchieveContent customAchieveContent = new CustomAchieveContent(mContext);
                // String concatenation turns a null name into the text null.
                customAchieveContent.setHeadLine("" + matchRecordModel.getMatchName());

                String startTime = matchRecordModel.getStartTime();
                String endtime = matchRecordModel.getEndtime();
                // The date line is set only when both times are present. Both must be numeric
                // strings or parseLong throws NumberFormatException, and the year shown comes from
                // the start time alone.
                if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endtime)) {
                    Long startTimeLong = Long.parseLong(startTime);
                    Long endtimeLong = Long.parseLong(endtime);
                    customAchieveContent.setSubHead("时间:" + DateUtils.longToStringY(startTimeLong) + " " + DateUtils.longToStringMD(startTimeLong) + "-" + DateUtils.longToStringMD(endtimeLong));
                }
                customAchieveContent.setIntroduce("地点:" + matchRecordModel.getAddress());
                customAchieveContent.setOnMoreClick(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own loop-local record, so a tap reports that
                        // row's model; the listener argument must be non-null by the time of the
                        // tap.
                        onClickItemListener.onClickItem(matchRecordModel);
                    }
                });

                // Only the last row loses its divider, so no line appears under the final entry.
                if (i == mDetail.size() - 1){
                    customAchieveContent.getBottomLine().setVisibility(View.GONE);
                }

                mContentLayout.addView(customAchieveContent);
            }
        }
    }
}
