/*
 * A card with one image and three text lines, inflated from custom_info_graph. The text setters
 * write straight through, setGraph loads a url with rounded corners through GlideUtils.withCorner,
 * and getGraphView exposes the image view itself.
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

public class CustomInfoGraph extends RelativeLayout {
    private Context mContext;

    private ImageView mGraphView;

    private TextView mHeadLineView;
    private TextView mSubHeadView;
    private TextView mIntroduceView;

    public CustomInfoGraph(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public CustomInfoGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    public CustomInfoGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext)
                .inflate(R.layout.custom_info_graph, this);
        mGraphView = findViewById(R.id.mGraphView);
        mHeadLineView = findViewById(R.id.mHeadLineView);
        mSubHeadView = findViewById(R.id.mSubHeadView);
        mIntroduceView = findViewById(R.id.mIntroduceView);
    }

    /**
     * Returns the live ImageView held by this card, so changes the caller makes to it show up
     * here.
     */
    public ImageView getGraphView() {
        return mGraphView;
    }

    /**
     * Unlike CustomImageDel, this applies no empty check and no RacerUtils.getImageUrl conversion;
     * the url reaches GlideUtils.withCorner exactly as given.
     */
    public void setGraph(String url) {
        GlideUtils.withCorner(mContext, url, 3, mGraphView, 1);
    }

    public void setHeadLine(String headLine) {
        mHeadLineView.setText(headLine);
    }
    public void setSubHead(String subHead) {
        mSubHeadView.setText(subHead);
    }
    public void setIntroduce(String introduce) {
        mIntroduceView.setText(introduce);
    }
}
