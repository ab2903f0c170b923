/*
 * A card view that inflates custom_run_graph and fills it in. It holds a remote image loaded
 * through GlideUtils.withCorner, a headline, a subheading, and a certification badge that can be
 * shown or hidden. Callers set each part on its own, and getGraphView exposes the image view for
 * anything the setters do not cover.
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

public class CustomRunGraph extends RelativeLayout {
    private Context mContext;

    private ImageView mGraphView;
    private ImageView mCertificationBg;
    private TextView mHeadLineView;
    private TextView mSubHeadView;

    public CustomRunGraph(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public CustomRunGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    public CustomRunGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
    }

    private void setupView(){
        LayoutInflater.from(mContext).inflate(R.layout.custom_run_graph,this);
        mGraphView = findViewById(R.id.mGraphView);
        mCertificationBg = findViewById(R.id.mCertificationBg);
        mHeadLineView = findViewById(R.id.mHeadLineView);
        mSubHeadView = findViewById(R.id.mSubHeadView);
    }

    public ImageView getGraphView(){
        return mGraphView;
    }

    /**
     * Hands loading to GlideUtils with the URL as given, not passed through RacerUtils.getImageUrl
     * as the member and image rows do.
     */
    public void setGraph(String imageUrl){
        GlideUtils.withCorner(mContext,imageUrl,3,mGraphView,1);
    }

    /**
     * Shows the badge with a fixed drawable. setGraphBgCancle reverses it with GONE, so the hidden
     * badge takes no layout space.
     */
    public void setGraphBg(){
        mCertificationBg.setVisibility(VISIBLE);
        mCertificationBg.setBackgroundResource(R.drawable.icon_racer_group_auth);
    }

    public void setGraphBgCancle(){
        mCertificationBg.setVisibility(GONE);
    }

    public void setHeadLine(String name){
        mHeadLineView.setText(name);
    }

    public void setSubHead(String address){
        mSubHeadView.setText(address);
    }
}
