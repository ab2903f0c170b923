/*
 * Hosts two child fragments, online and offline matches, under a toolbar, and switches between
 * them with a two-tab TabLayout. onCreateView first recovers any children already added under the
 * tags "cityOnLine" and "cityOffLine", then shows the first one and builds the tabs. Selecting a
 * tab restyles its custom title and calls setCurrentFragment, which hides both children and shows
 * or adds the chosen one in one transaction. A click on the mine-city view opens CityDataActivity
 * with a fixed region code.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.ui.city.activity.CityDataActivity;

/**
 * 赛事
 * */
public class CityFragment extends BaseFragment {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;

    private FragmentManager mManager;
    private CityOnLineFragment mCityOnLineFragment;
    private CityOffLineFragment mCityOffLineFragment;

    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_city, true);
    }

    @Override
    public void onCreateView(View view) {
        ButterKnife.bind(this, view);
        mManager = getChildFragmentManager();
        // Looking children up by tag reuses fragments the manager restored after re-creation, so
        // setCurrentFragment does not add a second copy.
        mCityOnLineFragment = (CityOnLineFragment) mManager.findFragmentByTag("cityOnLine");
        mCityOffLineFragment = (CityOffLineFragment) mManager.findFragmentByTag("cityOffLine");
        initToolBarLayout();
        // Shows the first page before the tabs exist; the listener is added later, so it does not
        // fire for this first choice.
        setCurrentFragment(0);
        initTabLayout();
    }
    private void initToolBarLayout() {
        getToolBarLayout().setFinish("赛事城市", null);

    }

    private void initTabLayout() {
        // The first tab is added as selected, which matches the page shown by
        // setCurrentFragment(0).
        mTabLayout.addTab(mTabLayout.newTab().setText("线上赛"), true);
        mTabLayout.addTab(mTabLayout.newTab().setText("线下赛"), false);

        // Each tab gets a custom TextView title. Only the first starts with the larger selected
        // style; the other keeps TextView defaults until it is first unselected.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            TextView textView = new TextView(getActivity());
            textView.setText(tab.getText());
            textView.setGravity(Gravity.CENTER);
            if(i == 0){
                textView.setTextSize(18);
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_3f66f5));
            }
            tab.setCustomView(textView);
        }


        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                // The instanceof check also rejects null, so a tab without a TextView custom view
                // is only switched, not restyled.
                if(tabView != null && tabView instanceof TextView){
                    ((TextView) tabView).setTextSize(18);
                    ((TextView) tabView).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_3f66f5));
                }
                // The tab position is used as the page index: 0 is online and 1 is offline.
                setCurrentFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselected titles go back to size 14 and the gray color.
                View tabView = tab.getCustomView();
                if(tabView != null && tabView instanceof TextView){
                    ((TextView) tabView).setTextSize(14);
                    ((TextView) tabView).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Hides every child already created, then shows the chosen one, creating it and adding it
     * under its tag on first use. Any position other than 0 or 1 leaves both children hidden.
     */
    public void setCurrentFragment(int position){
        FragmentTransaction ft = mManager.beginTransaction(); //开启一个事件
        hideFragment(ft);
        switch (position){
            case 0: //线上赛事
                if (mCityOnLineFragment == null) {
                    mCityOnLineFragment = new CityOnLineFragment();
                    ft.add(R.id.mContentFragment, mCityOnLineFragment, "cityOnLine"); //将Fragment添加到相应的Layout
                } else {
                    ft.show(mCityOnLineFragment);
                }
                break;
            case 1: //线下赛事
                if (mCityOffLineFragment == null) {
                    mCityOffLineFragment = new CityOffLineFragment();
                    ft.add(R.id.mContentFragment, mCityOffLineFragment, "cityOffLine"); //将Fragment添加到相应的Layout
                } else {
                    ft.show(mCityOffLineFragment);
                }
                break;
        }
        // commit is asynchronous, so the hide and show are applied on the manager's next pass, not
        // at once.
        ft.commit(); //事务提交
    }

    /**
     * Only children that already exist are hidden; a null one has not been added to the manager
     * yet.
     */
    private void hideFragment(FragmentTransaction ft){
        if (mCityOnLineFragment != null) {
            ft.hide(mCityOnLineFragment);
        }
        if (mCityOffLineFragment != null) {
            ft.hide(mCityOffLineFragment);
        }

    }

    @OnClick(R.id.mMineCityView)
    void clickView(View view){
        CityDataActivity.intentActivity(getActivity(), "510000"); //四川
    }
}
