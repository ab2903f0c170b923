/*
 * The same card as the follow variant without the address line. It inflates an image, three texts
 * and a follow button into this RelativeLayout and exposes a setter for each. The constructors
 * that take attributes run setAttrbuteSet after setupView, because it hides mFollowView and needs
 * that reference to be found already.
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
 * 赛事直播-图标标题内容区域
 */

public class CustomMatchGraph extends RelativeLayout {

    private Context   mContext;
    private ImageView mGraphView;
    private TextView  mHeadLineView, mSubHeadView, mIntroduceView, mFollowView;

    public CustomMatchGraph(Context context) {
        super(context);
        mContext = context;
        setupView();
    }

    public CustomMatchGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView();
        setAttrbuteSet(attrs);
    }


    public CustomMatchGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
        setAttrbuteSet(attrs);
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.custom_match_graph, this);
        mGraphView = (ImageView) findViewById(R.id.mGraphView);
        mHeadLineView = (TextView) findViewById(R.id.mHeadLineView);
        mSubHeadView = (TextView) findViewById(R.id.mSubHeadView);
        mIntroduceView = (TextView) findViewById(R.id.mIntroduceView);
        mFollowView = (TextView) findViewById(R.id.mFollowView);
    }

    /**
     * The boolean at index 0 of MatchAttr defaults to true, so the follow button disappears unless
     * the XML sets the attribute to false. A view built from code alone never reaches this method.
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
     * The last argument differs from the follow card, which passes 3 here; otherwise this is the
     * same GlideUtils.withCorner call.
     */
    public void setGraph(String url) {
        GlideUtils.withCorner(mContext, url, 3, mGraphView,2);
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

    public void setOnFollowListener(OnClickListener listener) {
        mFollowView.setOnClickListener(listener);
    }
}
