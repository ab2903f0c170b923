package com.sylerio.racerandroid.ui.city.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.ui.city.activity.CityDataActivity;
import com.sylerio.racerandroid.ui.city.activity.CityDetailActivity;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;

import org.junit.Test;

import java.util.List;

/**
 * Job 37: the City tab lists the online regions and, on its second tab, the offline ones, each in
 * a row of running cities (isEnd 4/5) and a row of finished ones (isEnd 2).
 */
public class CityFragmentTest extends RacerTestBase {

    /** The city names of the current tab's two rows, in order. */
    private static List<String> row(View tab, int id) {
        RecyclerView list = tab.findViewById(id);
        return texts(list);
    }

    @Test
    public void cityTabListsOnlineAndOfflineRegionsAndOpensOne() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.main_tab_city);
        CityFragment city = (CityFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CityFragment).findFirst().get();
        View online = city.getChildFragmentManager().getFragments().get(0).getView();
        waitUntil(() -> row(online, R.id.mRecyclerViewPre).size() == 2);
        assertEquals(List.of("成都市", "绵阳市"), row(online, R.id.mRecyclerViewPre));
        assertEquals(List.of("泸州市"), row(online, R.id.mmRecyclerViewEnd));

        ((RecyclerView) online.findViewById(R.id.mRecyclerViewPre)).getChildAt(1).findViewById(R.id.mRootView).performClick();
        Intent detail = expectStarted(CityDetailActivity.class);
        assertEquals("绵阳市", detail.getStringExtra("mCtiy"));
        assertEquals("510700", detail.getStringExtra("mCityCode"));

        TabLayout tabs = main.findViewById(R.id.mTabLayout);
        tabs.getTabAt(1).select();
        waitUntil(() -> city.getChildFragmentManager().getFragments().size() == 2
                && row(city.getChildFragmentManager().getFragments().get(1).getView(), R.id.mRecyclerViewPre).size() == 2);
        View offline = city.getChildFragmentManager().getFragments().get(1).getView();
        assertEquals(List.of("德阳市", "乐山市"), row(offline, R.id.mRecyclerViewPre));
        assertEquals(List.of("自贡市"), row(offline, R.id.mmRecyclerViewEnd));
        assertTrue(city.getChildFragmentManager().getFragments().get(0).isHidden());

        click(main, R.id.mMineCityView);
        assertEquals("510000", expectStarted(CityDataActivity.class).getStringExtra("regionPid"));
    }
}
