/*
 * Row pairing a color swatch with a text label: setupView inflates view_bar_h and caches both
 * views, and the two setters write to them directly.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sylerio.racerandroid.R;

public class CustomViewBarH extends RelativeLayout {

    private Context mContext;
    private TextView mColorView;
    private TextView mTextView;


    public CustomViewBarH(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    /**
     * Attributes go only to the superclass; the color and text come from the setters.
     */
    public CustomViewBarH(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    public CustomViewBarH(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_bar_h, this);
        mColorView = findViewById(R.id.mColorView);
        mTextView = findViewById(R.id.mTextView);
    }

    /**
     * 设置背景颜色
     */
    public void setColor(int color) {
        // Expects a packed color int such as Color.RED, not a resource id, unlike
        // CustomViewBar.setTextBg, which resolves a resource.
        mColorView.setBackgroundColor(color);
    }


    /**
     * 设置文字内容
     */
    public void setContent(String content) {
        mTextView.setText(content);
    }

}
