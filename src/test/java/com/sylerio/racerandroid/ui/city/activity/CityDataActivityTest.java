/*
 * Seeds the fake server's joins table with 41 sign-ups to match 1003, then opens the participation
 * data screen for region 510000 and reads each tab as "city number" rows. rows() lays the list out
 * before reading its children. top() asserts the rows descend by their number and returns the
 * first row. tabs() keeps only sub-fragments that already have a view, so polling its size shows
 * when the second tab has been created. The seeded joins are removed in finally, so the table is
 * as before for other tests.
 */
package com.sylerio.racerandroid.ui.city.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.city.fragment.CityDataSubFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Job 39: the province's participation data, members per city on the first tab and mileage per
 * city on the second.
 */
public class CityDataActivityTest extends RacerTestBase {

    /** The tab's rows in their order, each as its city and its number with the unit. */
    private static List<String> rows(Fragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.mRecyclerView);
        // Only rows the layout has attached are children, so the list must be laid out before it
        // is counted.
        laidOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.mCityView)).getText() + " "
                    + ((TextView) row.findViewById(R.id.mSubView)).getText());
        }
        return rows;
    }

    /** Checks that the rows are ranked by their number, highest first, and returns the top one. */
    private static String top(List<String> rows, String unit) {
        // Each row is compared with the one before it. A single row passes, and an empty list
        // fails at rows.get(0).
        for (int i = 1; i < rows.size(); i++) {
            // The greedy ".* " drops everything up to the last space, and the unit is dropped too,
            // so a row like "X市 12人" with unit 人 becomes "12".
            double before = Double.parseDouble(rows.get(i - 1).replaceAll(".* |" + unit, ""));
            assertTrue(rows.toString(), before >= Double.parseDouble(rows.get(i).replaceAll(".* |" + unit, "")));
        }
        return rows.get(0);
    }

    private static List<Fragment> tabs(CityDataActivity data) {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : data.getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not yet created are left out, so the second tab only counts
            // once it has been shown.
            if (f instanceof CityDataSubFragment && f.getView() != null) {
                tabs.add(f);
            }
        }
        return tabs;
    }

    @Test
    public void membersAndMileageOfTheProvincesCitiesRanked() {
        UserModel user = loginNewUser();
        List<Map<String, Object>> joins = new ArrayList<>();
        // Deyang, fourth of the province's regions as stored, gets the most runners and kilometres.
        for (int i = 0; i <= 40; i++) {
            Map<String, Object> join = new LinkedHashMap<>();
            // Ids end in the user's id, so rows seeded by different runs do not clash.
            join.put("id", "j14-data-" + i + "-" + user.getId());
            // Row 0 is the logged-in user; the other 40 are made-up runners.
            join.put("userId", i == 0 ? user.getId() : "deyang-" + i + "-" + user.getId());
            join.put("matchId", "1003");
            join.put("state", "1");
            join.put("selfDistance", "50");
            joins.add(join);
        }
        // Table edits take the server state's lock, the same lock every test here holds around
        // server tables.
        synchronized (server.state()) {
            server.state().table("joins").addAll(joins);
        }
        try {
            // The intent the City tab's "my city" sends (CityFragmentTest).
            CityDataActivity data = launch(new Intent().putExtra("regionPid", "510000"), CityDataActivity.class);
            // tabs(data) is read again on each poll, because the tab fragment may not have a view
            // yet.
            waitUntil(() -> rows(tabs(data).get(0)).size() == 6);
            List<Fragment> tabs = tabs(data);
            assertTrue(top(rows(tabs.get(0)), "人").startsWith("德阳市 "));
            assertTrue(rows(tabs.get(0)).toString(), rows(tabs.get(0)).stream().anyMatch(r -> r.startsWith("成都市 ")));

            ((TabLayout) data.findViewById(R.id.mTabLayout)).getTabAt(1).select();
            // Waits for both a second viewed fragment and its six rows.
            waitUntil(() -> tabs(data).size() == 2 && rows(tabs(data).get(1)).size() == 6);
            // Selecting the mileage tab hides the members fragment instead of removing it.
            assertTrue(tabs.get(0).isHidden());
            String first = top(rows(tabs(data).get(1)), "公里");
            // 41 seeded joins of 50 each give 41 × 50 = 2050, so Deyang's mileage must be at least
            // that.
            assertTrue(first, first.startsWith("德阳市 ") && Double.parseDouble(first.replaceAll(".* |公里", "")) >= 2050);
        } finally {
            synchronized (server.state()) {
                // removeAll matches the same map objects that were added, so only the seeded rows
                // go.
                server.state().table("joins").removeAll(joins);
            }
        }
    }
}
