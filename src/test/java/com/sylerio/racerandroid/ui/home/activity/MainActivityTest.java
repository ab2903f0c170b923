/*
 * Tests MainActivity's tab switching. The first test uses intentActivity for each index,
 * relaunches the intent it starts, and checks the checked radio button, the visible fragment in
 * main_content and a text its page loads. The second test opens three tabs, recreates the activity
 * as a rotation would, and counts the fragments in main_content and their children so that
 * duplicates show up.
 */
package com.sylerio.racerandroid.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.ui.city.fragment.CityFragment;
import com.sylerio.racerandroid.ui.home.fragment.HomeFragment;
import com.sylerio.racerandroid.ui.market.fragment.SaleFragment;
import com.sylerio.racerandroid.ui.match.fragment.MatchFragment;
import com.sylerio.racerandroid.ui.mine.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * MainActivity.intentActivity(context, n) opens tab n, which shows its own page.
 */
public class MainActivityTest extends RacerTestBase {

    @Test
    public void intentActivityOpensEachTab() {
        // Three parallel arrays indexed by tab number n: the radio button, the fragment class
        // shown, and a text that page holds once its data arrives.
        int[] tabs = {R.id.main_tab_home, R.id.main_tab_city, R.id.main_tab_match, R.id.main_tab_sale, R.id.main_tab_mine};
        Class<?>[] pages = {HomeFragment.class, CityFragment.class, MatchFragment.class, SaleFragment.class, MineFragment.class};
        String[] content = {"云上蓉城线上跑", "成都市", "德阳文化健康跑", "赛事官方周边", "未登录"};
        for (int n = 0; n < tabs.length; n++) {
            // intentActivity starts MainActivity from the application context; the recorded intent
            // is then launched so the tab index it carries is used.
            MainActivity.intentActivity(app(), n);
            MainActivity main = launch(expectStarted(MainActivity.class), MainActivity.class);
            assertTrue(((RadioButton) main.findViewById(tabs[n])).isChecked());
            Fragment shown = null;
            // Keeps the last visible fragment in main_content; hidden tab pages stay attached, so
            // isVisible is what singles out the shown one.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getId() == R.id.main_content) {
                    shown = f;
                }
            }
            assertTrue(pages[n].isInstance(shown));
            View page = shown.getView();
            String expected = content[n];
            waitUntil(() -> texts(page).contains(expected));
        }
    }

    @Test
    public void aRecreatedMainKeepsOneOfEachOpenedPage() {
        // setup() runs the activity up to resumed; tapping city and then match adds two pages
        // beside home.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.main_tab_city);
        click(controller.get(), R.id.main_tab_match);
        controller.recreate();
        FragmentManager manager = controller.get().getSupportFragmentManager();
        manager.executePendingTransactions();
        int pages = 0;
        int shown = 0;
        for (Fragment f : manager.getFragments()) {
            if (f.getId() == R.id.main_content) {
                pages++;
                shown += f.isHidden() ? 0 : 1;
                // Pending child transactions run before counting, so children added during restore
                // are counted too.
                f.getChildFragmentManager().executePendingTransactions();
                int children = f.getChildFragmentManager().getFragments().size();
                // A MatchFragment may hold two children and any other page one; more would mean
                // restoring added a second copy of a child.
                assertTrue(f + " holds " + children, children <= (f instanceof MatchFragment ? 2 : 1));
            }
        }
        // Home, city and match give three pages, only one of them not hidden.
        assertEquals(3, pages);
        assertEquals(1, shown);
    }
}
