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

    /** The number shown for the city in the tab's list, with its unit. */
    private static String shown(Fragment tab, String regionId) {
        RecyclerView list = tab.getView().findViewById(R.id.mRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (regionId.equals(((TextView) row.findViewById(R.id.mCityView)).getText().toString())) {
                return ((TextView) row.findViewById(R.id.mSubView)).getText().toString();
            }
        }
        return null;
    }

    private static List<Fragment> tabs(CityDataActivity data) {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : data.getSupportFragmentManager().getFragments()) {
            if (f instanceof CityDataSubFragment && f.getView() != null) {
                tabs.add(f);
            }
        }
        return tabs;
    }

    @Test
    public void membersAndMileageOfTheProvincesCities() {
        UserModel user = loginNewUser();
        synchronized (server.state()) {
            Map<String, Object> join = new LinkedHashMap<>();
            join.put("id", "j14-data-" + user.getId());
            join.put("userId", user.getId());
            join.put("matchId", "1001");
            join.put("state", "1");
            join.put("selfDistance", "12.5");
            server.state().table("joins").add(join);
        }
        // The intent the City tab's "my city" sends (CityFragmentTest).
        CityDataActivity data = launch(new Intent().putExtra("regionPid", "510000"), CityDataActivity.class);
        waitUntil(() -> shown(tabs(data).get(0), "510100") != null);
        List<Fragment> tabs = tabs(data);
        assertEquals(6, ((RecyclerView) tabs.get(0).getView().findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        String members = shown(tabs.get(0), "510100");
        assertTrue(members, members.endsWith("人") && Integer.parseInt(members.replace("人", "")) >= 1);

        ((TabLayout) data.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        waitUntil(() -> tabs(data).size() == 2 && shown(tabs(data).get(1), "510100") != null);
        assertTrue(tabs.get(0).isHidden());
        String km = shown(tabs(data).get(1), "510100");
        assertTrue(km, km.endsWith("公里") && Double.parseDouble(km.replace("公里", "")) >= 12.5);
    }
}
