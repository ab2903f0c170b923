/*
 * Shows one city as four pages in a ViewPager, with a one-row RecyclerView of tab labels above it.
 * The city name and code come from the launching intent; the name becomes the toolbar title and
 * the code goes to three of the four page fragments. The label list mTabBarModels and the fragment
 * list mFragments are matched by index. Both the tab click callback and the pager's page listener
 * clear every label and then mark the one at the current index.
 */
package com.sylerio.racerandroid.ui.city.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.ui.city.adapter.CityTabAdapter;
import com.sylerio.racerandroid.ui.city.been.TabBarModel;
import com.sylerio.racerandroid.ui.city.fragment.CCityGoodsFragment;
import com.sylerio.racerandroid.ui.city.fragment.CCityLogoFragment;
import com.sylerio.racerandroid.ui.city.fragment.CCityThemeFragment;
import com.sylerio.racerandroid.ui.city.fragment.CCityVerticalFragment;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市详情
 */
public class CityDetailActivity extends BaseActivity implements CityTabAdapter.OnClickTabItem {
    /**
     * The extra keys "mCtiy" and "mCityCode" must match the ones read in onCreate.
     */
    public static void intentActivity(Context mContext, String ctiy, String cityCode) {
        Intent mIntent = new Intent(mContext, CityDetailActivity.class);
        mIntent.putExtra("mCtiy", ctiy);
        mIntent.putExtra("mCityCode", cityCode);
        mContext.startActivity(mIntent);
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private String mCtiy, mCityCode;
    private CityTabAdapter mCityTabAdapter;
    /**
     * Entry i labels page i of mFragments; a mismatch in order or count breaks clickTab and
     * onPageSelected.
     */
    private List<TabBarModel> mTabBarModels = new ArrayList<>();
    //fragment
    private CCityVerticalFragment mCCityVerticalFragment;
    private CCityLogoFragment mCCityLogoFragment;
    private CCityThemeFragment mCCityThemeFragment;
    private CCityGoodsFragment mCCityGoodsFragment;

    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentViewModel mContentViewModel = new ContentViewModel(R.layout.activity_city_detail, true, 1);
        setContentView(mContentViewModel);
        ButterKnife.bind(this);

        mCtiy = getIntent().getStringExtra("mCtiy");
        mCityCode = getIntent().getStringExtra("mCityCode");

        // Order matters: the toolbar needs mCtiy, and the pager adapter reads mFragments.
        // setCurrentItem(1) in initViewPager fires onPageSelected, which uses mCityTabAdapter, so
        // the RecyclerView must be set up first.
        initToolBarLayout();
        initFragment();
        initRecycleView();
        initViewPager();
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent(mCtiy);
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityDetailActivity.this.finish();
            }
        });
    }

    private void initFragment() {
        mCCityVerticalFragment = CCityVerticalFragment.getInstance(mCityCode);
        mCCityLogoFragment = CCityLogoFragment.getInstance(mCityCode);
        mCCityThemeFragment = CCityThemeFragment.getInstance(mCityCode);
        // Unlike the other three pages, this one gets no city code.
        mCCityGoodsFragment = new CCityGoodsFragment();
        mFragments.add(mCCityVerticalFragment);
        mFragments.add(mCCityLogoFragment);
        mFragments.add(mCCityThemeFragment);
        mFragments.add(mCCityGoodsFragment);
    }

    private void initViewPager() {
        // A limit equal to the page count (four) keeps every page alive once created, so switching
        // pages does not rebuild them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), -2) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mViewPager.addOnPageChangeListener(new OnPageChangeListenerAdapter() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                for (int i = 0; i < mTabBarModels.size(); i++) {
                    mTabBarModels.get(i).setSel(false);
                }
                // Clears every label, then marks the one at the new page index; position must lie
                // inside mTabBarModels.
                mTabBarModels.get(position).setSel(true);
                mCityTabAdapter.notifyDataSetChanged();
            }
        });
        // Opens on the second page, matching the label marked selected in initRecycleView.
        mViewPager.setCurrentItem(1);
    }

    private void initRecycleView() {
        mTabBarModels.add(new TabBarModel("城市赛", false));
        mTabBarModels.add(new TabBarModel("城市物语", true));
        mTabBarModels.add(new TabBarModel("主题活动", false));
        mTabBarModels.add(new TabBarModel("特色商品", false));

        mCityTabAdapter = new CityTabAdapter(this, mTabBarModels);
        // The span count equals the number of labels, so all four share one row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, mTabBarModels.size()));
        mRecyclerView.setAdapter(mCityTabAdapter);
        mCityTabAdapter.setClickCityItem(this);
    }

    @Override
    public void clickTab(int position) {
        // Marks the label and moves the pager; when the page actually changes, onPageSelected
        // repeats the same marking, and when it does not, this update alone restyles the labels.
        for (int i = 0; i < mTabBarModels.size(); i++) {
            mTabBarModels.get(i).setSel(false);
        }
        mTabBarModels.get(position).setSel(true);
        mViewPager.setCurrentItem(position);
        mCityTabAdapter.notifyDataSetChanged();
    }
}
