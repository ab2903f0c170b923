/*
 * Shows the user's match sign-ups as two swipeable tabs, offline and online. onCreate binds the
 * views and sets up the toolbar, then initTabLayout fills two parallel lists, one of fragments and
 * one of titles. It hands them to a pager adapter that reads both lists by index. Linking the
 * TabLayout to the ViewPager makes each tab's label come from getPageTitle.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.ui.match.fragment.MineXMatchFragment;
import com.sylerio.racerandroid.ui.mine.fragment.OfflineMineMatchFragment;

import java.util.ArrayList;
import java.util.List;

public class MineSignUpActivity extends BaseActivity {
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * fragments and titles are index-aligned: position 0 is the offline fragment with "线下赛", and
     * position 1 is the online one with "线上赛". getCount uses fragments.size(), so titles must hold
     * at least as many entries or getPageTitle goes out of range.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private List<String> titles=new ArrayList<>();
    public static void intentActivity(Context context) {
        context.startActivity(new Intent(context,MineSignUpActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_mine_signup, true,2));
        ButterKnife.bind(this);
        initToolBarLayout();
        initTabLayout();
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back_white));
        getToolBarLayout().setContent("我的报名");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initTabLayout(){
        fragments.add(OfflineMineMatchFragment.Companion.getInstance());
        fragments.add(MineXMatchFragment.getInstance());

        titles.add("线下赛");
        titles.add("线上赛");

        MineSignAdapter mineSignAdapter=new MineSignAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mineSignAdapter);
        // setupWithViewPager comes after setAdapter so the tabs are built from the adapter's two
        // pages and their titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }



    /**
     * As an inner, non-static class, it reads the Activity's two lists directly.
     */
    public class MineSignAdapter extends FragmentPagerAdapter {

        public MineSignAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }
}
