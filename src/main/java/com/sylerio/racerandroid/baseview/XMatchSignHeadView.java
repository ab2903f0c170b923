/*
 * A three-step progress header with numbered circles joined by line segments: one to the right of
 * step one, on both sides of step two, and to the left of step three. setStep first resets every
 * circle and segment to the grey default, then colours the steps reached so far. Earlier steps
 * become a check icon with their number cleared, the current step becomes a filled circle with
 * white text, and the segments leading up to it turn blue. The views are looked up once in
 * setupView, which every constructor calls.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylerio.racerandroid.R;

/**
 * 功能：报名信息 头部View
 */
public class XMatchSignHeadView extends RelativeLayout {

    private Context mContext;
    private TextView mOneView;
    private TextView mOneRightView;
    private TextView mTwoView;
    private TextView mTwoLeftView;
    private TextView mTwoRightView;
    private TextView mThreeView;
    private TextView mThreeLeftView;

    public XMatchSignHeadView(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public XMatchSignHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    public XMatchSignHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_match_x_head, this);
        mOneView = findViewById(R.id.mOneView);
        mOneRightView = findViewById(R.id.mOneRightView);
        mTwoView = findViewById(R.id.mTwoView);
        mTwoLeftView = findViewById(R.id.mTwoLeftView);
        mTwoRightView = findViewById(R.id.mTwoRightView);
        mThreeView = findViewById(R.id.mThreeView);
        mThreeLeftView = findViewById(R.id.mThreeLeftView);
    }

    /**
     * Resetting first is what lets the step move backwards. Going from 3 to 1 would otherwise
     * leave the check icons and blue lines from step 3 in place. Any value other than 1, 2 or 3
     * leaves the header in its all-grey default.
     */
    public void setStep(int step) {
        initTitleBarDefault();
        switch (step) {
            case 1:
                mOneView.setBackgroundResource(R.drawable.shape_circle_solid_3f66f5);
                mOneView.setTextColor(getResources().getColor(R.color.color_white));
                break;
            // Step one is finished, so its number gives way to the check icon, and the line
            // between circles one and two turns blue.
            case 2:
                //line
                mOneView.setText("");
                mOneView.setBackgroundResource(R.drawable.icon_racer_sel_right);
                mOneRightView.setBackgroundColor(getResources().getColor(R.color.color_3f66f5));
                mTwoLeftView.setBackgroundColor(getResources().getColor(R.color.color_3f66f5));
                //circle
                mTwoView.setBackgroundResource(R.drawable.shape_circle_solid_3f66f5);
                mTwoView.setTextColor(getResources().getColor(R.color.color_white));
                break;
            // Steps one and two both show check icons, and all four segments turn blue because the
            // line now runs up to circle three.
            case 3:
                //line
                mOneView.setText("");
                mOneView.setBackgroundResource(R.drawable.icon_racer_sel_right);
                mTwoView.setText("");
                mTwoView.setBackgroundResource(R.drawable.icon_racer_sel_right);
                mOneRightView.setBackgroundColor(getResources().getColor(R.color.color_3f66f5));
                mTwoLeftView.setBackgroundColor(getResources().getColor(R.color.color_3f66f5));
                mTwoRightView.setBackgroundColor(getResources().getColor(R.color.color_3f66f5));
                mThreeLeftView.setBackgroundColor(getResources().getColor(R.color.color_3f66f5));
                //circle
                mThreeView.setBackgroundResource(R.drawable.shape_circle_solid_3f66f5);
                mThreeView.setTextColor(getResources().getColor(R.color.color_white));
                break;
            default:
                break;
        }
    }

    /**
     * Puts the numbers back, since steps 2 and 3 clear them for the check icon, and restores the
     * grey outlined circles, grey text and grey lines.
     */
    private void initTitleBarDefault() {
        mOneView.setText("1");
        mTwoView.setText("2");
        mThreeView.setText("3");
        //circle
        mOneView.setBackgroundResource(R.drawable.shape_circle_stroke_999999);
        mTwoView.setBackgroundResource(R.drawable.shape_circle_stroke_999999);
        mThreeView.setBackgroundResource(R.drawable.shape_circle_stroke_999999);
        mOneView.setTextColor(getResources().getColor(R.color.color_999999));
        mTwoView.setTextColor(getResources().getColor(R.color.color_999999));
        mThreeView.setTextColor(getResources().getColor(R.color.color_999999));
        //line
        mOneRightView.setBackgroundColor(getResources().getColor(R.color.color_999999));
        mTwoLeftView.setBackgroundColor(getResources().getColor(R.color.color_999999));
        mTwoRightView.setBackgroundColor(getResources().getColor(R.color.color_999999));
        mThreeLeftView.setBackgroundColor(getResources().getColor(R.color.color_999999));
    }

}
