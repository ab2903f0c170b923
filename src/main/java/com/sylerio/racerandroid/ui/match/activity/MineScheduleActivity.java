/*
 * Screen with two tabs showing the user's schedule, one MineScheduleFragment per tab, built with
 * the arguments "1" and "2". A ViewPager pages between the fragments through an inner state
 * adapter, and a TabLayout mirrors the pager. The default tab indicator is removed and replaced by
 * a custom view per tab. A selection listener swaps text size, colour and the indicator image
 * between the selected and unselected styles.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.ui.match.fragment.MineScheduleFragment;

import java.util.ArrayList;
import java.util.List;

public class MineScheduleActivity extends BaseActivity {

    @BindView(R.id.mTabLayout) TabLayout mTabLayout;
    @BindView(R.id.mViewPager) ViewPager mViewPager;

    /**
     * fragments and titles are parallel lists: index i in one matches index i in the other, and
     * the adapter's page count comes from fragments.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String>   titles    = new ArrayList<>();

    public static void intentActivity(Context context){
        context.startActivity(new Intent(context,MineScheduleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_schedule_mine,true, 1));
        ButterKnife.bind(this);
        initToolBarLayout();
        initTabLayout();
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("我的赛程",null);
        // The toolbar's "use" slot holds a close icon whose click finishes the activity; the
        // finish slot only carries the title.
        getToolBarLayout().setUse("",getResources().getDrawable(R.drawable.icon_racer_delete_gray));
        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initTabLayout(){
        fragments.add(MineScheduleFragment.getInstance("1"));
        fragments.add(MineScheduleFragment.getInstance("2"));
        titles.add("已报名");
        titles.add("已参加");
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed;
        // the others stay started.
        MineScheduleAdapter adapter = new MineScheduleAdapter(getSupportFragmentManager(),FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per page, so getTabAt(i) below exists only because
        // this call runs first.
        mTabLayout.setupWithViewPager(mViewPager);
        // Removes the built-in indicator so that only the ImageView in each custom tab view marks
        // the selection.
        mTabLayout.setSelectedTabIndicator(null);
        for (int i = 0; i < titles.size(); i++) {
            View view =  LayoutInflater.from(this).inflate(R.layout.view_viewpage_tab,null);
            TextView textView = view.findViewById(R.id.mTextView);
            ImageView indicatorView = view.findViewById(R.id.mImageView);
            textView.setText(titles.get(i));
            // Tab 0 starts in the selected style (18sp, darker colour, indicator visible) because
            // the pager opens on page 0 and no select event fires for it.
            if(i==0){
                textView.setTextSize(18);
                textView.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
                indicatorView.setVisibility(View.VISIBLE);
            }else{
                textView.setTextSize(14);
                textView.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
                indicatorView.setVisibility(View.INVISIBLE);
            }
            mTabLayout.getTabAt(i).setCustomView(view);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view set in the loop above is read back here, so every tab must have
                // been given one before any selection happens.
                View view =  tab.getCustomView();
                TextView textView = view.findViewById(R.id.mTextView);
                textView.setTextSize(18);
                textView.setTextColor(ContextCompat.getColor(MineScheduleActivity.this,R.color.color_333333));
                ImageView indicatorView = view.findViewById(R.id.mImageView);
                indicatorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view =  tab.getCustomView();
                TextView textView = view.findViewById(R.id.mTextView);
                textView.setTextSize(14);
                textView.setTextColor(ContextCompat.getColor(MineScheduleActivity.this,R.color.color_666666));
                ImageView indicatorView = view.findViewById(R.id.mImageView);
                indicatorView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Hands pages out of the activity's fragments list. Because it returns existing instances
     * rather than new ones, the list must stay filled for as long as the pager is in use.
     */
    public class MineScheduleAdapter extends FragmentStatePagerAdapter{

        public MineScheduleAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override public int getCount() {
            return fragments.size();
        }
    }
}
