/*
 * A two-panel card from custom_info_special, each panel a clickable LinearLayout holding an image
 * and a caption. The plain and Other variants of each method address the first and second panel
 * and never touch each other, so a caller fills and wires each side on its own. Images load
 * through GlideUtils.with using the url as given.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

public class CustomInfoSpecial extends RelativeLayout {
    private Context mContext;

    private LinearLayout mInfoSpecial;
    private LinearLayout mInfoSpecialOther;

    private ImageView mInfoSpecialGraph;
    private TextView mInfoSpecialContent;

    private ImageView mInfoSpecialGraphOther;
    private TextView mInfoSpecialContentOther;

    public CustomInfoSpecial(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public CustomInfoSpecial(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    public CustomInfoSpecial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
    }

    /**
     * The panel containers are looked up apart from their inner image and text views; click
     * listeners attach to the containers, so a tap anywhere in a panel fires them.
     */
    private void setupView() {
        LayoutInflater.from(mContext)
                .inflate(R.layout.custom_info_special, this);
        mInfoSpecial = findViewById(R.id.mInfoSpecial);
        mInfoSpecialOther = findViewById(R.id.mInfoSpecialOther);

        mInfoSpecialGraph = findViewById(R.id.mInfoSpecialGraph);
        mInfoSpecialContent = findViewById(R.id.mInfoSpecialContent);
        mInfoSpecialGraphOther = findViewById(R.id.mInfoSpecialGraphOther);
        mInfoSpecialContentOther = findViewById(R.id.mInfoSpecialContentOther);
    }

    /**
     * Replaces any earlier listener on the first panel; as with any View.setOnClickListener,
     * passing null removes it.
     */
    public void setOnSpecialListener(View.OnClickListener listener) {
        mInfoSpecial.setOnClickListener(listener);
    }

    public void setOnSpecialOtherListener(View.OnClickListener listener) {
        mInfoSpecialOther.setOnClickListener(listener);
    }

    public ImageView getGraphView() {
        return mInfoSpecialGraph;
    }

    /**
     * Both graph setters pass the same extra argument, 2, to GlideUtils, so the two images load
     * the same way.
     */
    public void setGraph(String url) {
        GlideUtils.with(mContext, url, mInfoSpecialGraph, 2);
    }

    public ImageView getGraphOtherView() {
        return mInfoSpecialGraphOther;
    }

    public void setGraphOther(String url) {
        GlideUtils.with(mContext, url, mInfoSpecialGraphOther, 2);
    }

    /**
     * Caption setters write the text unchanged; there is no truncation or null handling here.
     */
    public void setContent(String content) {
        mInfoSpecialContent.setText(content);
    }

    public void setContentOther(String content) {
        mInfoSpecialContentOther.setText(content);
    }
}
