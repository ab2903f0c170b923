/*
 * Builds seven information rows in code, each inflated from the step layout, and keeps their text
 * views in a list indexed by row. Chainable setters write a labelled value into a fixed row, so
 * setMatchName(a).setMatchTime(b) fills rows 0 and 1. Every constructor calls setupView, which
 * fills the list, so the setters work straight after construction.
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
import com.sylerio.racerandroid.utils.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事赛事信息
 */
public class CustomMatchStep extends RelativeLayout {

    private Context        mContext;
    private LinearLayout   mContentLayout;
    /**
     * The position in this list is the row index the setters rely on: 0 name, 1 time, 2 place, 3
     * group, 4 main organiser, 5 co-organiser, 6 sponsor.
     */
    private List<TextView> mContentTexts = new ArrayList<>();

    public CustomMatchStep(Context context) {
        super(context);
        mContext = context;
        setupView();
    }

    public CustomMatchStep(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView();
    }

    public CustomMatchStep(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
    }

    private void setupView() {
        mContentLayout = new LinearLayout(mContext);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mContentLayout);
        mContentLayout.removeAllViews();
        for(int i = 0;i < 7;i++){
            // With a null parent, the root layout parameters of the row are not applied; the row
            // gets default parameters when it is added to the vertical layout.
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_step ,null);
            mContentLayout.addView(view);
            ImageView imageView = (ImageView) view.findViewById(R.id.mStepImageView);
            TextView textView = (TextView) view.findViewById(R.id.mStepTextView);
            // Replaces the layout's id with the row index, so the ids 0 to 6 identify the text
            // views.
            textView.setId(i);
            mContentTexts.add(textView);
            // Rows 0 and 4 have no padding. The other five rows get 5 dp, converted to pixels by
            // NavigationUtil.dip2px, on every side of the icon and on top of the text.
            if(i == 0 || i == 4){
                imageView.setPadding(0,0,0,0);
                textView.setPadding(0,0,0,0);
            } else {
                int padding = NavigationUtil.dip2px(mContext,5);
                imageView.setPadding(padding,padding,padding,padding);
                textView.setPadding(0,padding,0,0);
            }
        }
    }

    public CustomMatchStep setMatchName(String name){
        mContentTexts.get(0).setText("活动名称:"+name);
        return this;
    }
    public CustomMatchStep setMatchTime(String time){
        mContentTexts.get(1).setText("活动时间:"+time);
        return this;
    }
    public CustomMatchStep setMatchAddress(String address){
        mContentTexts.get(2).setText("活动地点:"+address);
        return this;
    }
    public CustomMatchStep setGroup(String group){
        mContentTexts.get(3).setText("活动组别:"+group);
        return this;
    }
    public CustomMatchStep setPartnerMain(String main){
        // The organiser rows put the value on a new line after the label, unlike rows 0 to 3.
        mContentTexts.get(4).setText("主办单位:\n"+main);
        return this;
    }
    public CustomMatchStep setPartnerAidance(String main){
        mContentTexts.get(5).setText("协办单位:\n"+main);
        return this;
    }
    public CustomMatchStep setPartnerSponsor(String main){
        mContentTexts.get(6).setText("赞助单位:\n"+main);
        return this;
    }

}
