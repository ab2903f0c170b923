/*
 * Heading line: each constructor inflates custom_text_line into this layout and keeps its
 * mHeadLineView, which setHeadLine fills.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sylerio.racerandroid.R;

/**
 * 标题
 */
public class CustomTextLine extends RelativeLayout {

    private Context mContext;
    private TextView mHeadLineView;

    public CustomTextLine(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    /**
     * No attributes are read here beyond what the superclass takes, so the heading text comes only
     * from the layout or setHeadLine.
     */
    public CustomTextLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    public CustomTextLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.custom_text_line, this);
        mHeadLineView = findViewById(R.id.mHeadLineView);
    }

    /**
     * Overwrites the heading text; the row holds no other state.
     */
    public void setHeadLine(String headLine) {
        mHeadLineView.setText(headLine);
    }
}
