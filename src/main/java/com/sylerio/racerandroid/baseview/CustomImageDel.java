/*
 * A square image tile with a delete button over it. setGraph loads a picture into the square view
 * through the Glide helpers, and setOnDel hands the delete button's click to the caller, which
 * decides what removing the tile means.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

public class CustomImageDel extends RelativeLayout {
    private Context mContext;

    private SquareImageView mSquareImageView;

    private ImageView mDelView;

    public CustomImageDel(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public CustomImageDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    public CustomImageDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext)
                .inflate(R.layout.custom_image_del, this);
        mSquareImageView = findViewById(R.id.mSquareImageView);
        mDelView = findViewById(R.id.mDelView);
    }

    /**
     * An empty url, as StringUtils.isEmpty judges it, is skipped and leaves the previous image in
     * place; any other value goes through RacerUtils.getImageUrl before loading.
     */
    public void setGraph(String url) {
        if (!StringUtils.isEmpty(url))
            GlideUtils.withNormal(mContext, RacerUtils.getImageUrl(url), mSquareImageView);
    }

    /**
     * Only the delete icon gets this listener; the tile itself stays unclickable here.
     */
    public void setOnDel(View.OnClickListener listener) {
        mDelView.setOnClickListener(listener);
    }
}
