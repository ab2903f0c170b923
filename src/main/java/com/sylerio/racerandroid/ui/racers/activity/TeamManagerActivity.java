/*
 * Menu screen for managing a running team, with two rows that open other screens. onCreate sets
 * the layout, binds it and sets up a toolbar whose back button finishes the activity. The click
 * handler, wired by TeamManagerActivity_ViewBinding, sends the info row to TeamInfoActivity and
 * the message row to MessageActivity with the type codes "3" and "4".
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.ui.other.activity.MessageActivity;

import java.util.ArrayList;

/**
 * 跑团管理详情(跑团信息和跑团消息)
 */
public class TeamManagerActivity extends BaseActivity {
    public static void intentActivity(Context context,String mJsonRunningTeam){
        Intent intent=new Intent(context,TeamManagerActivity.class);
        // The team JSON travels as an extra under the key "mJsonRunningTeam".
        intent.putExtra("mJsonRunningTeam",mJsonRunningTeam);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_team_manager,true,3));
        ButterKnife.bind(this);
        initToolBarLayout();
    }

    private void initToolBarLayout(){
        getToolBarLayout().setFinish("",getResources().getDrawable(R.drawable.icon_racer_back_white));
        getToolBarLayout().setContent("跑团管理");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Both rows share one handler and branch on the clicked view id; any other id falls through
     * and does nothing.
     */
    @OnClick({R.id.mTeamInfoLayout,R.id.mTeamMessageLayout})
    void click(View v){
        switch (v.getId()){
            case R.id.mTeamInfoLayout:
                TeamInfoActivity.intentActivity(this,true);
                break;
            case R.id.mTeamMessageLayout:
                // MessageActivity receives the list of message type codes to show, here the two
                // codes "3" and "4".
                ArrayList<String> mTypeLists=new ArrayList<String>();
                mTypeLists.add("3");
                mTypeLists.add("4");
                MessageActivity.intentActivity(this,mTypeLists);
                break;
        }
    }

}
