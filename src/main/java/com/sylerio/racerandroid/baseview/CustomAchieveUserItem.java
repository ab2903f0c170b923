/*
 * A user list row with a headline, subhead, introduction text and picture, inflated from its own
 * layout. setGraph puts a background drawable behind the picture, then converts the given address
 * with RacerUtils.getImageUrl and loads the result through GlideUtils.withUser.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

public class CustomAchieveUserItem extends RelativeLayout {

    private Context mContext;

    private TextView mHeadLineView;
    private TextView mSubHeadView;
    private TextView mIntroduceView;
    private ImageView mHeadGraph;

    public CustomAchieveUserItem(Context context) {
        super(context);
        mContext = context;
        setupView();
    }

    public CustomAchieveUserItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView();
    }

    public CustomAchieveUserItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.custom_mine_achieve_item, this);

        mHeadLineView = (TextView) findViewById(R.id.mHeadLineView);
        mSubHeadView = (TextView) findViewById(R.id.mSubHeadView);
        mIntroduceView = (TextView) findViewById(R.id.mIntroduceView);
        mHeadGraph = (ImageView) findViewById(R.id.mHeadGraph);
    }

    /**
     * Returns the picture view so callers can adjust it directly.
     */
    public ImageView getGraphView() {
        return mHeadGraph;
    }

    public void setGraph(int bg, String url) {
        mHeadGraph.setBackgroundResource(bg);
        // The argument is converted by RacerUtils.getImageUrl, and only the converted result is
        // handed to the loader.
        GlideUtils.withUser(mContext, RacerUtils.getImageUrl(url), mHeadGraph);
    }

    public void setHeadLine(String headline) {
        mHeadLineView.setText(headline);
    }

    public void setSubHead(String subHead) {
        mSubHeadView.setText(subHead);
    }

    public void setIntroduce(String Introduce) {
        mIntroduceView.setText(Introduce);
    }


}
