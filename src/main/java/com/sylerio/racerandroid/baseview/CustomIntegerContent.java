/*
 * Inflates a fixed layout into this RelativeLayout and exposes setters that put caller strings
 * into five of its text views. Each constructor stores the context and then calls setupView, so
 * the view references exist before any setter runs. The "more" view is also handed out directly
 * and can take a click listener.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylerio.racerandroid.R;

/**
 * 我的
 */

public class CustomIntegerContent extends RelativeLayout {

    private Context                  mContext;
    private TextView mHeadLineView;
    private TextView mSubHeadView;
    private TextView mIntroduceView;
    private TextView mOtherView;
    private TextView mMoreClickView;

    public CustomIntegerContent(Context context) {
        super(context);
        mContext = context;
        setupView();
    }

    public CustomIntegerContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView();
    }

    public CustomIntegerContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
    }

    /**
     * Inflating with this as the root attaches the layout's children here, which is why
     * findViewById on this view finds them straight afterwards.
     */
    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.custom_mine_integer_content, this);
        mHeadLineView = (TextView) findViewById(R.id.mHeadLineView);
        mSubHeadView = (TextView) findViewById(R.id.mSubHeadView);
        mIntroduceView = (TextView) findViewById(R.id.mIntroduceView);
        mOtherView = (TextView) findViewById(R.id.mOtherView);
        mMoreClickView = (TextView) findViewById(R.id.mMoreClickView);
    }

    public void setHeadLine(String text) {
        mHeadLineView.setText(text);
    }
    public void setSubHead(String text) {
        mSubHeadView.setText(text);
    }
    public void setIntroduce(String text) {
        mIntroduceView.setText(text);
    }
    public void setOther(String text){
        mOtherView.setText(text);
    }
    /**
     * Returns the live view, so anything the caller changes on it shows up in this layout.
     */
    public TextView getMore(){
        return mMoreClickView;
    }
    public void setMore(String text){
        mMoreClickView.setText(text);
    }
    /**
     * Despite the name, the color resource id is resolved through getResources and applied as the
     * text color of the other-text view, not as a background.
     */
    public void setBackGroundView(int color){
        mOtherView.setTextColor(getResources().getColor(color));
    }
    public void setOnMoreClick(OnClickListener listener){
        mMoreClickView.setOnClickListener(listener);
    }



}
