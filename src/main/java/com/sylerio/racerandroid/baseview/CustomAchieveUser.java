/*
 * One user slot with a headline, a subhead and a round picture inside a padded container, inflated
 * from its own layout. setGraph paints a background drawable behind the picture and then loads the
 * image address through GlideUtils.withUser.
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

public class CustomAchieveUser extends RelativeLayout {

    private Context mContext;

    private TextView mHeadLineView;
    private TextView mSubHeadView;
    private ImageView mHeadGraph;
    private RelativeLayout HeadGraphPadding;

    public CustomAchieveUser(Context context) {
        super(context);
        mContext = context;
        setupView();
    }

    public CustomAchieveUser(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView();
    }

    public CustomAchieveUser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.custom_mine_achieve_user, this);

        mHeadLineView = (TextView) findViewById(R.id.mHeadLineView);
        mSubHeadView = (TextView) findViewById(R.id.mSubHeadView);
        mHeadGraph = (ImageView) findViewById(R.id.mHeadGraph);
        HeadGraphPadding = (RelativeLayout) findViewById(R.id.HeadGraphPadding);
    }

    /**
     * Overloads View.setPadding with a single value. It pads the inner picture container on all
     * four sides in pixels and leaves this view's own padding unchanged.
     */
    public void setPadding(int padding) {
        HeadGraphPadding.setPadding(padding, padding, padding, padding);
    }

    /**
     * Gives callers the picture view for changes beyond what setGraph does.
     */
    public ImageView getGraphView() {
        return mHeadGraph;
    }

    /**
     * The background is set first, so it sits behind the image while loading. The address is
     * passed on as given, unlike CustomAchieveUserItem, which first runs it through
     * RacerUtils.getImageUrl.
     */
    public void setGraph(int bg, String url) {
        mHeadGraph.setBackgroundResource(bg);
        GlideUtils.withUser(mContext, url, mHeadGraph);
    }

    public void setHeadLine(String headline) {
        mHeadLineView.setText(headline);
    }

    public void setSubHead(String subHead) {
        mSubHeadView.setText(subHead);
    }
}
