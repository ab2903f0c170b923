/*
 * Inflates a card with an image, headline, subhead, introduction, address and a follow button, and
 * fills them through setters. The constructors that receive XML attributes also read the MatchAttr
 * styleable to decide whether the follow button stays visible. The context-only constructor skips
 * that step and leaves the button as the layout defines it. Images are loaded through GlideUtils
 * instead of being set directly.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

/**
 * 赛事-关注-图标标题内容区域
 */

public class CustomMatchFollow extends RelativeLayout {
    private Context   mContext;
    private ImageView mGraphView;
    private TextView  mHeadLineView, mSubHeadView, mIntroduceView, mFollowView,mSubAddressView;

    public CustomMatchFollow(Context context) {
        super(context);
        mContext = context;
        setupView();
    }

    public CustomMatchFollow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView();
        setAttrbuteSet(attrs);
    }


    public CustomMatchFollow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
        setAttrbuteSet(attrs);
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.custom_match_follow, this);
        mGraphView = (ImageView) findViewById(R.id.mGraphView);
        mHeadLineView = (TextView) findViewById(R.id.mHeadLineView);
        mSubHeadView = (TextView) findViewById(R.id.mSubHeadView);
        mIntroduceView = (TextView) findViewById(R.id.mIntroduceView);
        mFollowView = (TextView) findViewById(R.id.mFollowView);
        mSubAddressView = (TextView) findViewById(R.id.mSubAddressView);
    }

    /**
     * Reads index 0 of the MatchAttr styleable with a default of true, so the follow view is
     * hidden unless the XML sets that attribute to false. Recycling before the check is fine
     * because the boolean has already been copied out.
     */
    private void setAttrbuteSet(AttributeSet attributeSet){
        TypedArray typedArray = mContext.obtainStyledAttributes(attributeSet
                , R.styleable.MatchAttr);
        boolean isV = typedArray.getBoolean(0 ,true);
        typedArray.recycle();
        if(isV){
            mFollowView.setVisibility(GONE);
        }
    }

    public ImageView getGraphView() {
        return mGraphView;
    }

    /**
     * Loading is delegated to GlideUtils.withCorner with the stored context and this image view as
     * the target; the numeric arguments are passed through as given.
     */
    public void setGraph(String url) {
        GlideUtils.withCorner(mContext, url, 3, mGraphView,3);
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

    public void setSubAddress(String text){
        mSubAddressView.setText(text);
    }

    public void setOnFollowListener(OnClickListener listener) {
        mFollowView.setOnClickListener(listener);
    }
}
