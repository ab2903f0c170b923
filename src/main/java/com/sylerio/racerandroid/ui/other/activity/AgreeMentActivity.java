/*
 * Shows the user agreement and the privacy agreement as two swipeable tabs, each page an
 * AgreeMentFragment built for one type constant. Callers start it through intentActivity with a
 * type. onCreate builds the pages and adapter first, then selects the page whose index equals that
 * type, so the type constants also act as page positions. The toolbar's back icon just finishes
 * the activity.
 */
package com.sylerio.racerandroid.ui.other.activity;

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
import com.sylerio.racerandroid.ui.other.fragment.AgreeMentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:
 * 用户协议与隐私协议
 */
public class AgreeMentActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * These values go to the fragments and are also used directly as ViewPager positions:
     * TYPE_USER (0) is the first page and TYPE_HINT (1) the second, matching the order pages are
     * added in initTabLayout.
     */
    public final static int TYPE_USER = 0x00;
    public final static int TYPE_HINT = 0x01;

    private int agreeType = TYPE_USER;
    /**
     * fragments and titles are parallel lists, where titles.get(i) labels fragments.get(i), so
     * both must be filled in the same order and with the same count.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public static void intentActivity(Context context, int agreeType) {
        Intent intent = new Intent(context, AgreeMentActivity.class);
        intent.putExtra("agreeType", agreeType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_agreement, true, 1));
        ButterKnife.bind(this);
        initToolBarLayout();
        initTabLayout();

        // This runs after initTabLayout because setCurrentItem needs the adapter already set; for
        // example agreeType 1 opens the pager on the privacy tab, and with no extra the first tab
        // stays selected.
        if (getIntent().hasExtra("agreeType")) {
            agreeType = getIntent().getIntExtra("agreeType", TYPE_USER);
            mViewPager.setCurrentItem(agreeType);
        }
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContentImage(R.drawable.bg_logo_racer);
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initTabLayout() {
        fragments.add(AgreeMentFragment.getInstance(TYPE_USER));
        fragments.add(AgreeMentFragment.getInstance(TYPE_HINT));

        titles.add("用户协议");
        titles.add("隐私协议");

        AgreeAdapter adapter = new AgreeAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The tabs are created from the adapter's page count and getPageTitle, so they follow the
        // two lists.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Reads the outer activity's lists directly; getCount comes from fragments, and getPageTitle
     * expects titles to have an entry for every fragment position.
     */
    public class AgreeAdapter extends FragmentPagerAdapter {

        public AgreeAdapter(FragmentManager fm) {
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
