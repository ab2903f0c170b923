/*
 * Renders one match-type row with a sign-up button whose text, colors and enabled state come from
 * the registration state. buildP handles individual entries and buildT handles team entries. Both
 * return at once when the match type is null. Otherwise they decide first on stopApplyDate: only
 * "0" keeps sign-up open, and anything else greys the button out with text from
 * RacerUtils.setEndTypeView. The click listener is attached in every non-null case, so it fires
 * only while the button is enabled.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.MatchTypeModel;
import com.sylerio.racerandroid.model.TeamCreatModel;
import com.sylerio.racerandroid.ui.match.been.MatchSignPModel;
import com.sylerio.racerandroid.ui.match.been.MatchSignTModel;
import com.sylerio.racerandroid.utils.RacerUtils;

/**
 * 赛事直播-报名
 */

public class CustomMatchSign extends RelativeLayout {
    private Context  mContext;
    private TextView mHeadLineView, mSubHeadView, mIntroduceView, mClickView;

    public CustomMatchSign(Context context) {
        super(context);
        mContext = context;
        setupView();
    }

    public CustomMatchSign(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView();
    }

    public CustomMatchSign(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.custom_match_sign, this);
        mHeadLineView = (TextView) findViewById(R.id.mHeadLineView);
        mSubHeadView = (TextView) findViewById(R.id.mSubHeadView);
        mIntroduceView = (TextView) findViewById(R.id.mIntroduceView);
        mClickView = (TextView) findViewById(R.id.mClickView);
    }

    /**
     * stopApplyDate must be non-null, since equals is called on it. For an open match the button
     * starts green, with white text and enabled, and msm, the existing sign-up, then picks the
     * label.
     */
    public void buildP(String stopApplyDate, MatchTypeModel mtm, MatchSignPModel msm, OnClickListener listener) {
        if (mtm == null) return;
        mHeadLineView.setText(mtm.getMatchTypeName());
        mSubHeadView.setText("(" + mtm.getMatchTypeDistance() + "公里)");
        mIntroduceView.setText("￥" + mtm.getMatchCost());
        mClickView.setOnClickListener(listener);
        if (stopApplyDate.equals("0")) {
            mClickView.setBackgroundResource(R.drawable.shape_corner_solid_01b657);
            mClickView.setTextColor(getResources().getColor(R.color.color_white));
            mClickView.setEnabled(true);
            String matchTypeId = mtm.getId();
            if (msm != null) {
                String signMatchTypeId = msm.getMatchTypeId();
                String payStatus = msm.getState();
                // mtm.getId() must be non-null here. For a sign-up of the same type, state "0"
                // shows the pending-payment label and "1" the awaiting-participation label. Every
                // other state, including null, falls back to the sign-up-now text with the button
                // still enabled.
                if (matchTypeId.equals(signMatchTypeId)) {
                    if ("0".equals(payStatus)) {
                        mClickView.setText("待支付");
                    } else if ("1".equals(payStatus)) {
                        mClickView.setText("待参加");
                    } else if ("2".equals(payStatus)) {
                        mClickView.setText("立即报名");
                    } else if ("3".equals(payStatus)) {
                        mClickView.setText("立即报名");
                    } else {
                        mClickView.setText("立即报名");
                    }
                } else {
                    // For a sign-up of a different type, states "0" and "1" grey out and disable
                    // this button, so one pending or active entry blocks signing up for this row's
                    // type. Other states leave the button enabled.
                    if ("0".equals(payStatus)) {
                        mClickView.setBackgroundResource(R.drawable.shape_corner_solid_e6e6e6);
                        mClickView.setTextColor(getResources().getColor(R.color.color_999999));
                        mClickView.setEnabled(false);
                        mClickView.setText("立即报名");
                    } else if ("1".equals(payStatus)) {
                        mClickView.setBackgroundResource(R.drawable.shape_corner_solid_e6e6e6);
                        mClickView.setTextColor(getResources().getColor(R.color.color_999999));
                        mClickView.setEnabled(false);
                        mClickView.setText("立即报名");
                    } else {
                        mClickView.setText("立即报名");
                    }
                }
            } else {
                mClickView.setText("立即报名");
            }
        } else {
            // Any stopApplyDate other than "0" lands here. RacerUtils.setEndTypeView turns the raw
            // value into the button text, and disabling the button keeps the listener that is
            // already attached from firing.
            mClickView.setBackgroundResource(R.drawable.shape_corner_solid_e6e6e6);
            mClickView.setTextColor(getResources().getColor(R.color.color_999999));
            String text = RacerUtils.setEndTypeView(stopApplyDate);
            mClickView.setText(text);
            mClickView.setEnabled(false);
        }
    }

    /**
     * Team rows show only the type name. The subhead and introduction views stay hidden afterwards
     * because nothing here makes them visible again, which matters if the same view is later
     * filled by buildP.
     */
    public void buildT(String stopApplyDate, MatchTypeModel mtm, TeamCreatModel tm, MatchSignTModel msmT,
                       MatchSignTModel msmP, OnClickListener listener) {
        if (mtm == null) return;
        mSubHeadView.setVisibility(GONE);
        mIntroduceView.setVisibility(GONE);
        mHeadLineView.setText(mtm.getMatchTypeName());
        mClickView.setOnClickListener(listener);
        if (stopApplyDate.equals("0")) {
            // Match types whose team URL is "city" depend on tm and msmT. Every other type uses
            // msmP alone and, while sign-up is open, is always enabled and green.
            if ("city".equals(mtm.getMatchTypeTeamUrl())) {
                if (tm == null) {
                    mClickView.setEnabled(true);
                    mClickView.setBackgroundResource(R.drawable.shape_corner_solid_01b657);
                    mClickView.setTextColor(getResources().getColor(R.color.color_white));
                    mClickView.setText("立即报名");
                } else {
                    // tm's status must be non-null. Status "0" shows the under-review label on an
                    // enabled button, and "1" picks the label from msmT's state the same way the
                    // other branch uses msmP. Any other status changes nothing, so the button
                    // keeps whatever text, color and enabled state it had before.
                    String creatStatus = tm.getStatus();
                    if (creatStatus.equals("0")) {
                        mClickView.setEnabled(true);
                        mClickView.setBackgroundResource(R.drawable.shape_corner_solid_01b657);
                        mClickView.setTextColor(getResources().getColor(R.color.color_white));
                        mClickView.setText("审核中");
                    } else if (creatStatus.equals("1")) {
                        if (msmT != null) {
                            String payStatus = msmT.getState();
                            if ("0".equals(payStatus)) {
                                mClickView.setText("报名中");
                            } else if ("1".equals(payStatus)) {
                                mClickView.setText("待参加");
                            } else {
                                mClickView.setText("立即报名");
                            }
                        } else {
                            mClickView.setText("立即报名");
                        }
                        mClickView.setEnabled(true);
                        mClickView.setBackgroundResource(R.drawable.shape_corner_solid_01b657);
                        mClickView.setTextColor(getResources().getColor(R.color.color_white));
                    }
                }
            } else {
                mClickView.setEnabled(true);
                mClickView.setBackgroundResource(R.drawable.shape_corner_solid_01b657);
                mClickView.setTextColor(getResources().getColor(R.color.color_white));
                if (msmP != null) {
                    String payStatus = msmP.getState();
                    if ("0".equals(payStatus)) {
                        mClickView.setText("报名中");
                    } else if ("1".equals(payStatus)) {
                        mClickView.setText("待参加");
                    } else {
                        mClickView.setText("立即报名");
                    }
                } else {
                    mClickView.setText("立即报名");
                }
            }
        } else {
            mClickView.setBackgroundResource(R.drawable.shape_corner_solid_e6e6e6);
            mClickView.setTextColor(getResources().getColor(R.color.color_999999));
            String text = RacerUtils.setEndTypeView(stopApplyDate);
            mClickView.setText(text);
            mClickView.setEnabled(false);
        }
    }
}
