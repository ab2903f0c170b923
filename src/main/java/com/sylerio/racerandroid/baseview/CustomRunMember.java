/*
 * A member row that inflates custom_run_member. Through setContent it fills avatar, nickname,
 * join-state text and sex icon from a MemberSignModel. setContent never touches the check box;
 * callers reach it through getCheckView to read or change selection.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.MemberSignModel;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

public class CustomRunMember extends RelativeLayout {
    private Context mContext;
    private ImageView mHeadGraph;
    private ImageView mSexView;
    private TextView mUserNameView;
    private TextView mIntroduceView;
    private CheckBox mCheckView;

    public CustomRunMember(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public CustomRunMember(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    public CustomRunMember(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
    }

    private void setupView(){
        LayoutInflater.from(mContext).inflate(R.layout.custom_run_member,this);
        mHeadGraph = findViewById(R.id.mHeadGraph);
        mSexView = findViewById(R.id.mSexView);
        mUserNameView = findViewById(R.id.mUserNameView);
        mIntroduceView = findViewById(R.id.mIntroduceView);
        mCheckView = findViewById(R.id.mCheckView);
    }

    public void setContent(MemberSignModel signUpBean){
        // A null model returns early and leaves whatever the views last showed.
        if(signUpBean == null){
            return;
        }
        // Every branch below writes its view, so a reused row never keeps a previous member's
        // avatar, state or icon. A non-empty image path is resolved with RacerUtils.getImageUrl
        // before loading; an empty one falls back to the default avatar.
        if (!StringUtils.isEmpty(signUpBean.getImageUrl())){
            String headGraph = RacerUtils.getImageUrl(signUpBean.getImageUrl());
            GlideUtils.withUser(mContext, headGraph, mHeadGraph);
        }else {
            mHeadGraph.setImageResource(R.drawable.bg_racer_user_default);
        }
        mUserNameView.setText(signUpBean.getNickName());
        //0 邀请中；其他 已接受
        if (!StringUtils.isEmpty(signUpBean.getTeamJoinState())){
            // The state is compared as a string: "0" gives the pending text and any other
            // non-empty value gives the accepted text. An empty or null state clears the field.
            if (signUpBean.getTeamJoinState().equals("0")){
                mIntroduceView.setText("邀请中");
            }else {
                mIntroduceView.setText("已接受");
            }
        }else {
            mIntroduceView.setText("");
        }
        //1男；其他女
        if ("1".equals(signUpBean.getSex())){
            mSexView.setImageResource(R.drawable.icon_racer_sex_man);
        }else {
            // Reached for any sex value other than "1", including null, because "1".equals(...)
            // does not throw on null.
            mSexView.setImageResource(R.drawable.icon_racer_sex_woman);
        }
    }

    public CheckBox getCheckView(){
        return mCheckView;
    }
}
