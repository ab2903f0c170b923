/*
 * Hosts five tab fragments in one container and switches between them by hiding the shown one and
 * then showing, or adding on first visit, the chosen one, so each tab's fragment and its state
 * last as long as the activity. A RadioGroup drives the switch: selectTab checks a button from the
 * intent's index, the check listener maps the button id back to an index, and showTab commits the
 * change. The TAB_IDS order, the newTab switch and the casts of mFragments[0] and mFragments[4]
 * must agree on which index is which tab.
 */
package com.sylerio.racerandroid.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.RefreshPersonDataModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.ui.city.fragment.CityFragment;
import com.sylerio.racerandroid.ui.home.fragment.HomeFragment;
import com.sylerio.racerandroid.ui.market.fragment.SaleFragment;
import com.sylerio.racerandroid.ui.match.fragment.MatchFragment;
import com.sylerio.racerandroid.ui.mine.fragment.MineFragment;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主界面：首页、城市、赛事、商城、我的 five tabs over one container. The tab index comes with the
 * intent (0 when none is given); a later intentActivity brings this screen back on that tab.
 */
public class MainActivity extends BaseActivity {

    private static final String KEY_INDEX = "index";
    /**
     * Each added fragment is tagged with this prefix plus its index, e.g. "main_tab_2", which lets
     * onCreate find it again after the activity is recreated.
     */
    private static final String TAG_TAB = "main_tab_";
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_city, R.id.main_tab_match,
            R.id.main_tab_sale, R.id.main_tab_mine};

    private final Fragment[] mFragments = new Fragment[TAB_IDS.length];
    private RadioGroup mTabGroup;
    /**
     * -1 means no tab is shown yet, so showTab has nothing to hide on its first call.
     */
    private int mIndex = -1;

    public static void intentActivity(Context context) {
        intentActivity(context, 0);
    }

    public static void intentActivity(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_INDEX, index);
        // With CLEAR_TOP and SINGLE_TOP a running instance is reused and gets the intent in
        // onNewIntent instead of a second copy being created; NEW_TASK lets a context that is not
        // an activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_main, false));
        // After recreation the fragment manager brings the tab fragments back; they are found by
        // tag and hidden, and because mIndex is again -1, showTab then shows the selected one
        // instead of adding a duplicate.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < TAB_IDS.length; i++) {
                mFragments[i] = getSupportFragmentManager().findFragmentByTag(TAG_TAB + i);
                if (mFragments[i] != null) {
                    transaction.hide(mFragments[i]);
                }
            }
            // Committed at once so the fragments are hidden before selectTab runs showTab.
            transaction.commitNowAllowingStateLoss();
        }
        mTabGroup = findViewById(R.id.main_tabs);
        // Fires when the checked button changes; the button id is mapped back to its index in
        // TAB_IDS.
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        selectTab(getIntent());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that a later getIntent returns the latest index.
        setIntent(intent);
        selectTab(intent);
    }

    /**
     * The index must lie between 0 and 4; any other value throws ArrayIndexOutOfBoundsException.
     */
    private void selectTab(Intent intent) {
        ((RadioButton) findViewById(TAB_IDS[intent.getIntExtra(KEY_INDEX, 0)])).setChecked(true);
    }

    private void showTab(int index) {
        // Reselecting the shown tab does nothing.
        if (index == mIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mIndex >= 0) {
            transaction.hide(mFragments[mIndex]);
        }
        if (mFragments[index] == null) {
            // First visit, e.g. index 2: a MatchFragment is created and added under "main_tab_2";
            // later visits only show it.
            mFragments[index] = newTab(index);
            transaction.add(R.id.main_content, mFragments[index], TAG_TAB + index);
        } else {
            transaction.show(mFragments[index]);
        }
        transaction.commitNowAllowingStateLoss();
        mIndex = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new CityFragment();
            case 2:
                return new MatchFragment();
            case 3:
                return new SaleFragment();
            case 4:
                return new MineFragment();
            default:
                // Index 0 and any value not listed give the home tab.
                return new HomeFragment();
        }
    }

    /**
     * Posted after a login: the Mine tab reloads the person's counts once its view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPersonData(RefreshPersonDataModel model) {
        MineFragment mineFragment = (MineFragment) mFragments[4];
        // Skipped when the Mine tab has never been opened, its view does not exist, or no user is
        // cached.
        if (mineFragment != null && mineFragment.getView() != null && CacheUtils.getUserModel(this) != null) {
            mineFragment.refreshData();
        }
    }

    /**
     * The home toolbar's location tap asks for the permission with request code 3; once it is
     * granted, the tap runs again and locates.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions.hasPermissions is true only if every requested permission is now
        // granted; the cast assumes index 0 holds a HomeFragment.
        if (requestCode == 3 && mFragments[0] != null && EasyPermissions.hasPermissions(this, permissions)) {
            ((HomeFragment) mFragments[0]).getToolBarLayout().findViewById(R.id.mUseLayout).performClick();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
