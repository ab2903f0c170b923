/*
 * Opens MainActivity, switches to the city tab and reads the CityFragment's child fragments. Index
 * 0 is the online page. Index 1 appears only once the second TabLayout tab is selected, and the
 * first is then hidden rather than removed. row() reads a list's texts in order, and empty()
 * checks that a MultiStatusView shows its empty state. The middle step clears the fake server's
 * regions, reselects each tab so it reloads, and restores the saved rows in finally. The last step
 * taps the "my city" button and checks that it opens the data screen for region 510000.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.ui.city.activity.CityDataActivity;
import com.sylerio.racerandroid.ui.city.activity.CityDetailActivity;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    private static boolean empty(View tab, int id) {
        // A row counts as empty only when its status view is in STATUS_EMPTY, not loading or
        // failed.
        return ((MultiStatusView) tab.findViewById(id)).getViewStatus() == MultiStatusView.STATUS_EMPTY;
    }

    @Test
    public void cityTabListsOnlineAndOfflineRegionsAndOpensOne() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.main_tab_city);
        CityFragment city = (CityFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CityFragment).findFirst().get();
        View online = city.getChildFragmentManager().getFragments().get(0).getView();
        // The wait covers only the running row. The finished row is asserted right after, on the
        // assumption that it has loaded by then.
        waitUntil(() -> row(online, R.id.mRecyclerViewPre).size() == 2);
        assertEquals(List.of("成都市", "绵阳市"), row(online, R.id.mRecyclerViewPre));
        assertEquals(List.of("泸州市"), row(online, R.id.mmRecyclerViewEnd));

        ((RecyclerView) online.findViewById(R.id.mRecyclerViewPre)).getChildAt(1).findViewById(R.id.mRootView).performClick();
        Intent detail = expectStarted(CityDetailActivity.class);
        assertEquals("绵阳市", detail.getStringExtra("mCtiy"));
        assertEquals("510700", detail.getStringExtra("mCityCode"));

        TabLayout tabs = main.findViewById(R.id.mTabLayout);
        tabs.getTabAt(1).select();
        // Waits for the offline fragment to exist and for its running row to fill.
        waitUntil(() -> city.getChildFragmentManager().getFragments().size() == 2
                && row(city.getChildFragmentManager().getFragments().get(1).getView(), R.id.mRecyclerViewPre).size() == 2);
        View offline = city.getChildFragmentManager().getFragments().get(1).getView();
        assertEquals(List.of("德阳市", "乐山市"), row(offline, R.id.mRecyclerViewPre));
        assertEquals(List.of("自贡市"), row(offline, R.id.mmRecyclerViewEnd));
        // Switching tabs hides the online fragment rather than removing it.
        assertTrue(city.getChildFragmentManager().getFragments().get(0).isHidden());

        // Shown again when the server has no regions left, both tabs' rows are emptied.
        List<Map<String, Object>> regions;
        synchronized (server.state()) {
            // The rows are copied before clear(), because clear() empties the table's own list.
            regions = new ArrayList<>(server.state().table("regions"));
            server.state().table("regions").clear();
        }
        try {
            // Reselecting a tab reloads it, and both rows should then show empty.
            tabs.getTabAt(0).select();
            waitUntil(() -> empty(online, R.id.mPreMultiStatusView) && empty(online, R.id.mEndMultiStatusView));
            tabs.getTabAt(1).select();
            waitUntil(() -> empty(offline, R.id.mPreMultiStatusView) && empty(offline, R.id.mEndMultiStatusView));
        } finally {
            synchronized (server.state()) {
                // Putting the saved regions back keeps later steps and tests working with the
                // seeded cities.
                server.state().table("regions").addAll(regions);
            }
        }

        click(main, R.id.mMineCityView);
        // The "my city" button opens the data screen for the province code 510000.
        assertEquals("510000", expectStarted(CityDataActivity.class).getStringExtra("regionPid"));
    }
}
