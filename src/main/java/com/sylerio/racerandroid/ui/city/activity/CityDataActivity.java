/*
 * Shows a region's data under two tabs, each backed by a CityDataSubFragment built with a type
 * code (1 or 2) and the region id from the launching intent. onCreate reads the id, recovers any
 * fragments the FragmentManager kept by tag, shows the first one, then builds the tabs. Selecting
 * a tab restyles its label and calls setCurrentFragment, which hides both fragments and adds or
 * shows the chosen one in one transaction. The two fragment fields are shared state: null means
 * that page has not been added yet.
 */
package com.sylerio.racerandroid.ui.city.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.ui.city.fragment.CityDataSubFragment;

/**
 * 城市数据
 */
public class CityDataActivity extends BaseActivity {

    /**
     * Starts the screen; the "regionPid" key must match the one read in onCreate, or regionPid is
     * null there.
     */
    public static void intentActivity(Context mContext, String regionPid) {
        Intent mIntent = new Intent(mContext, CityDataActivity.class);
        mIntent.putExtra("regionPid", regionPid);
        mContext.startActivity(mIntent);
    }

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;

    private String regionPid;
    private FragmentManager mManager;
    /**
     * Each stays null until its tab is first shown, unless it was recovered by tag in onCreate.
     */
    private CityDataSubFragment mCityDataSubMebFragment, mCityDataSubDisFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentViewModel mContentViewModel = new ContentViewModel(R.layout.activity_city_data, true, 1);
        setContentView(mContentViewModel);
        ButterKnife.bind(this);

        regionPid = getIntent().getStringExtra("regionPid");
        mManager =getSupportFragmentManager();
        // The tag lookups reuse fragments the FragmentManager restores after the activity is
        // recreated, so setCurrentFragment shows them instead of adding second copies under the
        // same tag.
        mCityDataSubMebFragment = (CityDataSubFragment) mManager.findFragmentByTag("cityDataSubMeb");
        mCityDataSubDisFragment = (CityDataSubFragment) mManager.findFragmentByTag("cityDataSubDis");

        initToolBarLayout();
        // Called directly because the tab listener is attached only after the tabs exist, so
        // adding the first tab as selected never reaches setCurrentFragment; mManager must already
        // be set here.
        setCurrentFragment(0);
        initTabLayout();
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("城市数据");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityDataActivity.this.finish();
            }
        });
    }

    private void initTabLayout() {
        mTabLayout.addTab(mTabLayout.newTab().setText("参赛人数"), true);
        mTabLayout.addTab(mTabLayout.newTab().setText("参赛里程"), false);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab mTabAt = mTabLayout.getTabAt(i);
            TextView mTextView = new TextView(this);
            mTextView.setText(mTabAt.getText());
            // Gives each label a minimum width of six ems.
            mTextView.setMinEms(6);
            mTextView.setSingleLine(true);
            mTextView.setGravity(Gravity.CENTER);
            // The first tab was added as selected before any listener existed, so its selected
            // style is applied here by hand; the other label keeps the TextView defaults until it
            // is first unselected.
            if (i == 0) {
                mTextView.setTextSize(16);
                mTextView.setTextColor(ContextCompat.getColor(this, R.color.color_3f66f5));
            }
            mTabAt.setCustomView(mTextView);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tempView = tab.getCustomView();
                if (tempView != null && tempView instanceof TextView) {
                    TextView mTextView = (TextView) tempView;
                    mTextView.setTextSize(16);
                    mTextView.setTextColor(ContextCompat.getColor(CityDataActivity.this, R.color.color_3f66f5));
                }

                // Position 0 maps to case 0 and position 1 to case 1 in setCurrentFragment, so the
                // tab order must match the switch cases.
                setCurrentFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tempView = tab.getCustomView();
                if (tempView != null && tempView instanceof TextView) {
                    TextView mTextView = (TextView) tempView;
                    mTextView.setTextSize(12);
                    mTextView.setTextColor(ContextCompat.getColor(CityDataActivity.this, R.color.color_666666));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 设置当前Fragment状态
     */
    public void setCurrentFragment(int type) {
        // Hiding and adding or showing go into one transaction, so the switch happens in a single
        // commit. Example: with both fragments created and type 1, both are hidden and then
        // mCityDataSubDisFragment is shown again. Any type other than 0 or 1 leaves both hidden.
        FragmentTransaction mTransaction = mManager.beginTransaction();
        hideFragment(mTransaction);
        switch (type) {
            case 0:    //参赛人数
                if (mCityDataSubMebFragment == null) {
                    mCityDataSubMebFragment = CityDataSubFragment.getInstance(1, regionPid);
                    mTransaction.add(R.id.mContentFragment, mCityDataSubMebFragment, "cityDataSubMeb");
                } else {
                    mTransaction.show(mCityDataSubMebFragment);
                }
                break;
            case 1:    //参赛里程
                if (mCityDataSubDisFragment == null) {
                    mCityDataSubDisFragment = CityDataSubFragment.getInstance(2, regionPid);
                    mTransaction.add(R.id.mContentFragment, mCityDataSubDisFragment, "cityDataSubDis");
                } else {
                    mTransaction.show(mCityDataSubDisFragment);
                }
                break;
        }
        mTransaction.commit();
    }

    /**
     * The null checks are needed because each fragment is created only on its first selection.
     */
    private void hideFragment(FragmentTransaction mTransaction){
        if(mCityDataSubMebFragment!=null){
            mTransaction.hide(mCityDataSubMebFragment);
        }
        if(mCityDataSubDisFragment!=null){
            mTransaction.hide(mCityDataSubDisFragment);
        }
    }
}
