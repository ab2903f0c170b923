/*
 * Heading row: each constructor inflates custom_textitem into this layout and caches
 * mHeadLineView, whose text callers set through setHeadLine.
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
public class CustomTextItem extends RelativeLayout {

    private Context mContext;
    private TextView mHeadLineView;

    public CustomTextItem(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    /**
     * Attributes go only to the superclass, so the heading keeps the layout's text until
     * setHeadLine is called.
     */
    public CustomTextItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    public CustomTextItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.custom_textitem, this);
        mHeadLineView = findViewById(R.id.mHeadLineView);
    }

    /**
     * Replaces the heading text on each call; nothing else in the row changes.
     */
    public void setHeadLine(String headLine) {
        mHeadLineView.setText(headLine);
    }
}
