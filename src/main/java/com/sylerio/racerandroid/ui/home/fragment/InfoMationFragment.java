/*
 * Hosts the information screen: a toolbar with back and search, and a two-tab pager holding
 * InfoEventFragment and InfoRulesFragment. Each search keystroke posts a sticky EventBus message
 * with the text: status 7 when the first tab is current and 6 otherwise. Because the message is
 * sticky, a child that registers later still receives the latest query. onCreateView binds the
 * views, sets up the toolbar, then builds the fragments, titles, adapter and custom tab views. The
 * size, color and marker image of each tab view follow the selected tab.
 */
package com.sylerio.racerandroid.ui.home.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 资讯
 */
public class InfoMationFragment extends BaseFragment {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private static final String TAG = "SaleFragment";

    private String mTitle = "";

    /**
     * fragments and titles are index-aligned: page i shows fragments i under titles i, and the
     * adapter reads both, so they must grow together.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public class InfoMationAdapter extends FragmentStatePagerAdapter {

        /**
         * initTabLayout passes BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible child
         * reaches the resumed state.
         */
        public InfoMationAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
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

    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_infomation,true);
    }

    @Override
    public void onCreateView(View view) {
        ButterKnife.bind(this, view);
        // Toolbar first, then tabs; the search watcher reads mViewPager, which is bound above.
        initTitleView();
        initTabLayout();
    }


    /**
     * 初始化导航栏view
     */
    private void initTitleView() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        getToolBarLayout().setContent("资讯");
        getToolBarLayout().setSearch("搜索资讯");
        getToolBarLayout().setOnSearchTextWatch(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every character change, so each keystroke posts a new sticky message
                // that replaces the earlier one of the same class.
                mTitle = s.toString();
                int currentId = mViewPager.getCurrentItem();
                Log.i(TAG, "title = " + s.toString());
                Log.i(TAG, "currentId = " + currentId);
                // Routing depends only on the tab shown while typing; switching tabs later does
                // not post the text again.
                if (currentId == 0) {//赛事资讯
                    List<String> taList = new ArrayList<>();
                    taList.add(mTitle);
                    EventBusMessage eventBusMessage = new EventBusMessage(7, taList);
                    EventBus.getDefault().postSticky(eventBusMessage);
                } else {
                    List<String> taList = new ArrayList<>();
                    taList.add(mTitle);
                    EventBusMessage eventBusMessage = new EventBusMessage(6, taList);
                    EventBus.getDefault().postSticky(eventBusMessage);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化子Fragment
     */
    private void initTabLayout() {
        fragments.add(new InfoEventFragment());
        fragments.add(new InfoRulesFragment());
        titles.add("赛事资讯");
        titles.add("竞赛规程");

        InfoMationAdapter viewPageAdapter = new InfoMationAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mViewPager.setAdapter(viewPageAdapter);
        // setupWithViewPager creates one tab per adapter page, which is why getTabAt(i) below
        // finds a tab for each title.
        mTabLayout.setupWithViewPager(mViewPager);
        // Passing null removes the default indicator; the image in each custom view marks the
        // selected tab instead.
        mTabLayout.setSelectedTabIndicator(null);

        //添加自定义View
        for (int i = 0; i < titles.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_viewpage_tab, null);
            TextView mTextView = view.findViewById(R.id.mTextView);
            ImageView mImageView = view.findViewById(R.id.mImageView);
            mTextView.setText(titles.get(i));
            // Tab 0 starts styled as selected because the pager opens on page 0; the listener
            // below keeps the styles in step afterwards.
            if (i == 0) {
                mTextView.setTextSize(18);
                mTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                mImageView.setVisibility(View.VISIBLE);
            } else {
                mTextView.setTextSize(14);
                mTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
                mImageView.setVisibility(View.INVISIBLE);
            }
            mTabLayout.getTabAt(i).setCustomView(view);

        }

        // Selected tabs get size 18, the darker color and a visible image; unselected tabs get
        // size 14, the lighter color and an invisible image that still takes its space.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中
                View customView = tab.getCustomView();
                ((TextView) customView.findViewById(R.id.mTextView)).setTextSize(18);
                ((TextView) customView.findViewById(R.id.mTextView)).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                ((ImageView) customView.findViewById(R.id.mImageView)).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未被选中
                View customView = tab.getCustomView();
                ((TextView) customView.findViewById(R.id.mTextView)).setTextSize(14);
                ((TextView) customView.findViewById(R.id.mTextView)).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
                ((ImageView) customView.findViewById(R.id.mImageView)).setVisibility(View.INVISIBLE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
