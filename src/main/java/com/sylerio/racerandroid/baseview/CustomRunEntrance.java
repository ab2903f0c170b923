/*
 * A composite view that inflates custom_rungroup_entrance into itself, lets callers set its title
 * text, and attaches separate click handlers to its create and manage areas. All three
 * constructors store the context and inflate at once, so the setters can be called right after
 * construction.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylerio.racerandroid.R;

public class CustomRunEntrance extends RelativeLayout {
    private TextView mEntranceName;
    private Context mContext;
    private RelativeLayout mCreateView;
    private RelativeLayout mMangerView;

    public CustomRunEntrance(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public CustomRunEntrance(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    public CustomRunEntrance(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
    }

    /**
     * Inflation attaches the layout to this view, and the lookups need the layout to contain these
     * three ids. A missing id leaves the field null, and the matching setter would throw.
     */
    private void setupView(){
        LayoutInflater.from(mContext).inflate(R.layout.custom_rungroup_entrance,this);
        mCreateView = findViewById(R.id.mCreateView);
        mMangerView = findViewById(R.id.mMangerView);
        mEntranceName = findViewById(R.id.mEntranceName);
    }

    public void setEntranceName(String text){
        mEntranceName.setText(text);
    }

    /**
     * Replaces any earlier listener on the create area; passing null removes it.
     */
    public void setOnCreatListener(View.OnClickListener onClickListener){
        mCreateView.setOnClickListener(onClickListener);
    }

    public void setOnManagerListener(View.OnClickListener onClickListener){
        mMangerView.setOnClickListener(onClickListener);
    }
}
