/*
 * Shows three user slots side by side, each a CustomAchieveUser found in the inflated layout.
 * Headline, subhead and picture are set for all three in parallel. setGraph also decides which
 * slots appear, hiding any slot whose picture address StringUtils.isEmpty reports as empty.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.utils.StringUtils;

public class CustomAchieveDetail extends RelativeLayout {

    private Context mContext;

    private CustomAchieveUser mFirstView;
    private CustomAchieveUser mSecondView;
    private CustomAchieveUser mThirdView;

    public CustomAchieveDetail(Context context) {
        super(context);
        mContext = context;
        setupView();
    }

    public CustomAchieveDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView();
    }

    public CustomAchieveDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.custom_mine_achieve_detail, this);

        mFirstView = (CustomAchieveUser) findViewById(R.id.mFirstView);
        mSecondView = (CustomAchieveUser) findViewById(R.id.mSecondView);
        mThirdView = (CustomAchieveUser) findViewById(R.id.mThirdView);

        // Only the second and third slots get extra padding around the picture, 3 and 6 pixels on
        // each side; the first keeps the layout's own spacing.
        mSecondView.setPadding(3);
        mThirdView.setPadding(6);
    }

    /**
     * Arguments map in order to the first, second and third slots; this method changes no
     * visibility.
     */
    public void setHeadLine(String first, String second, String Third) {
        mFirstView.setHeadLine(first);
        mSecondView.setHeadLine(second);
        mThirdView.setHeadLine(Third);
    }

    public void setSubHead(String first, String second, String Third) {
        mFirstView.setSubHead(first);
        mSecondView.setSubHead(second);
        mThirdView.setSubHead(Third);
    }

    public void setGraph(String first, String second, String Third) {

        // GONE removes an empty slot from layout entirely, and a non-empty value makes it VISIBLE
        // again, which matters when new data is applied to the same view.
        if (!StringUtils.isEmpty(first)) {
            mFirstView.setVisibility(VISIBLE);
            // The first slot gets its own circle background, while the second and third share a
            // different one.
            mFirstView.setGraph(R.drawable.shape_circle_solid_3f66f5, first);
        } else {
            mFirstView.setVisibility(GONE);
        }

        if (!StringUtils.isEmpty(second)) {
            mSecondView.setVisibility(VISIBLE);
            mSecondView.setGraph(R.drawable.shape_circle_solid_ffffff, second);
        } else {
            mSecondView.setVisibility(GONE);
        }

        if (!StringUtils.isEmpty(Third)) {
            mThirdView.setVisibility(VISIBLE);
            mThirdView.setGraph(R.drawable.shape_circle_solid_ffffff, Third);
        } else {
            mThirdView.setVisibility(GONE);
        }
    }

}
