/*
 * A collapsible search bar. A tap on the search icon hides the icon, shows the delete button and
 * the text field, and slides the field in from the right. A tap on delete reverses that and clears
 * the text. Both transitions run 500 ms YoYo animations on the same field, and callers read or
 * watch the input through getSearchEdit.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.sylerio.racerandroid.R;

public class CustomSearch extends RelativeLayout {
    private RelativeLayout mSearchView;
    private RelativeLayout mDelView;
    private EditText mSearchEdit;
    private Context mContext;

    public CustomSearch(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public CustomSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    public CustomSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
    }

    private void setupView(){
        LayoutInflater.from(mContext).inflate(R.layout.custom_search,this);
        mSearchEdit = findViewById(R.id.mSearchEdit);
        mSearchView = findViewById(R.id.mSearchView);
        mDelView = findViewById(R.id.mDelView);
        initClickListener();
    }

    private void initClickListener(){
        mSearchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is set before the slide-in starts, so the field is visible while the
                // animation plays.
                mDelView.setVisibility(View.VISIBLE);
                mSearchView.setVisibility(View.GONE);
                mSearchEdit.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInRight)
                        .duration(500)
                        .playOn(mSearchEdit);
            }
        });

        mDelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is not set to GONE here: it stays VISIBLE and only the slide-out
                // animation moves it away. Its text is cleared at once, without waiting for the
                // animation to end.
                mSearchView.setVisibility(View.VISIBLE);
                mDelView.setVisibility(View.GONE);
                YoYo.with(Techniques.SlideOutRight)
                        .duration(500)
                        .playOn(mSearchEdit);
                mSearchEdit.setText("");
            }
        });
    }

    /**
     * Returns the field found at inflation; the result is null only when the layout lacks
     * mSearchEdit.
     */
    public EditText getSearchEdit(){
        if (mSearchEdit != null){
            return mSearchEdit;
        }else {
            return null;
        }
    }
}
