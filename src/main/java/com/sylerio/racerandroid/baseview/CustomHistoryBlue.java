/*
 * A blue history card: it inflates custom_mine_history_blue into itself and gives each of its six
 * labels a text setter. It keeps no data of its own; callers push strings in after construction.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylerio.racerandroid.R;

public class CustomHistoryBlue extends RelativeLayout {
    private Context mContext;

    private TextView mMatchNameView;

    private TextView mYearView;

    private TextView mOrderView;

    private TextView mTimeView;

    private TextView mAddressView;

    private TextView mUseTimeView;

    public CustomHistoryBlue(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public CustomHistoryBlue(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    public CustomHistoryBlue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
    }

    /**
     * Inflating with this as the root attaches the layout's children directly, so the lookups
     * below find them; every constructor runs this, so the views exist before any setter is
     * called.
     */
    private void setupView() {
        LayoutInflater.from(mContext)
                .inflate(R.layout.custom_mine_history_blue, this);
        mMatchNameView = findViewById(R.id.mMatchNameView);
        mYearView = findViewById(R.id.mYearView);
        mOrderView = findViewById(R.id.mOrderView);
        mTimeView = findViewById(R.id.mTimeView);
        mAddressView = findViewById(R.id.mAddressView);
        mUseTimeView = findViewById(R.id.mUseTimeView);
    }

    /**
     * Setters do no formatting or null handling of their own; the string goes straight to
     * TextView.setText.
     */
    public void setMatchName(String s) {
        mMatchNameView.setText(s);
    }

    public void setYear(String s){
        mYearView.setText(s);
    }

    public void setOrder(String s){
        mOrderView.setText(s);
    }

    public void setTime(String s){
        mTimeView.setText(s);
    }
    public void setAddress(String s){
        mAddressView.setText(s);
    }
    public void setUseTime(String s){
        mUseTimeView.setText(s);
    }
}
