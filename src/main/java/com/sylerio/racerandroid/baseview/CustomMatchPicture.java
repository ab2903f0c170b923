/*
 * Inflates a picture with headline, subhead and introduction text into this RelativeLayout.
 * setupView runs in every constructor, so the setters can reach those views. There is no attribute
 * handling and no click hook here, unlike the match card views.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

/**
 * 赛事图片
 */

public class CustomMatchPicture extends RelativeLayout {

    private Context   mContext;
    private ImageView mPictureView;
    private TextView  mHeadLineView, mSubHeadView, mIntroduceView;

    public CustomMatchPicture(Context context) {
        super(context);
        mContext = context;
        setupView();
    }

    public CustomMatchPicture(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView();
    }


    public CustomMatchPicture(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.custom_match_picture, this);
        mPictureView = (ImageView) findViewById(R.id.mPictureView);
        mHeadLineView = (TextView) findViewById(R.id.mHeadLineView);
        mSubHeadView = (TextView) findViewById(R.id.mSubHeadView);
        mIntroduceView = (TextView) findViewById(R.id.mIntroduceView);
    }

    /**
     * Returns the same image view that setPicture loads into.
     */
    public ImageView getPictureView() {
        return mPictureView;
    }

    /**
     * Whatever the caller passes, including null, goes unchanged to GlideUtils.withCorner together
     * with the stored context.
     */
    public void setPicture(String url) {
        GlideUtils.withCorner(mContext, url, 3, mPictureView,2);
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

}
