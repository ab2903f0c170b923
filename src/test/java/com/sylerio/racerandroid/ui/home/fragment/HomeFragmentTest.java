/*
 * Tests the home tab of MainActivity against the server's news, matches and banners tables. home()
 * and tapRow are public so other tests reach the same screens through them. Each test that edits a
 * table restores it in a finally block, because the tables are shared by every test. The last test
 * goes through the runtime permission request and a location set on AMapLocationClient, then
 * checks that the label is cached.
 */
package com.sylerio.racerandroid.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.ui.home.activity.HomeInfoDetailActivity;
import com.sylerio.racerandroid.ui.home.activity.HomeInfoMationActivity;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivity;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab: banners, the newest match card, hot news and the paged recommended matches, each
 * opening its detail; and the toolbar's locate-me label.
 */
public class HomeFragmentTest extends RacerTestBase {

    /**
     * Opens tab 0 through intentActivity and waits until the hot-news list, the recommended list
     * and the banner adapter are all bound, so callers can tap straight away.
     */
    public static MainActivity home() {
        MainActivity.intentActivity(app(), 0);
        MainActivity main = launch(expectStarted(MainActivity.class), MainActivity.class);
        waitUntil(() -> rows(main, R.id.mMatchInfoRecycle) > 0 && rows(main, R.id.mMatchRecoRecycle) > 0
                && ((ViewPager) main.findViewById(R.id.mBannerViewPager)).getAdapter() != null);
        return main;
    }

    /**
     * Returns 0 when no adapter is set yet, so a polling check does not throw before the first
     * response.
     */
    public static int rows(MainActivity main, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) main.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Taps row position of the list id, laid out first. */
    public static void tapRow(MainActivity main, int id, int position) {
        RecyclerView list = main.findViewById(id);
        // Clicks the row's mRootView rather than the row itself, because that view holds the
        // listener.
        laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mRootView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page view of position i, found by where the pager laid it out. */
    static View page(ViewPager pager, int i) {
        // Pager children are not kept in page order; page i is laid out at left i × width, so with
        // width 480 page 2 is the child whose left is 960.
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (pager.getChildAt(c).getLeft() == i * pager.getWidth()) {
                return pager.getChildAt(c);
            }
        }
        throw new AssertionError("no page " + i + " of " + pager.getChildCount() + ", width " + pager.getWidth());
    }

    @Test
    public void homeShowsEachSectionAndOpensItsDetail() {
        MainActivity main = home();
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("天府绿道半程马拉松报名开启"));
        waitUntil(() -> ((TextView) main.findViewById(R.id.mMatchLatelyName)).length() > 0);
        assertEquals("云上蓉城线上跑", ((TextView) main.findViewById(R.id.mMatchLatelyName)).getText().toString());
        assertEquals(3, rows(main, R.id.mMatchRecoRecycle));

        // Banners: type 1 → news detail, types 2 and 7 → match detail.
        ViewPager banner = main.findViewById(R.id.mBannerViewPager);
        // Each row holds the expected activity, the extra's key and its value for banner i; a
        // type-1 banner opens news 3003, while the other two open matches 1001 and 1004.
        String[][] targets = {{HomeInfoDetailActivity.class.getName(), "newsID", "3003"},
                {MatchDetailsActivity.class.getName(), "mMatchId", "1001"},
                {MatchDetailsActivity.class.getName(), "mMatchId", "1004"}};
        for (int i = 0; i < targets.length; i++) {
            // Switching without animation and idling lays the page out at its final position,
            // which page() relies on.
            banner.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            page(banner, i).performClick();
            // nextStarted takes the next recorded intent, so each banner click has to start
            // exactly one activity.
            Intent next = nextStarted();
            assertEquals(targets[i][0], next.getComponent().getClassName());
            assertEquals(targets[i][2], next.getStringExtra(targets[i][1]));
        }

        click(main, R.id.mMatchLatelyLayout);
        assertEquals("1004", expectStarted(MatchDetailsActivity.class).getStringExtra("mMatchId"));
        tapRow(main, R.id.mMatchInfoRecycle, 0);
        assertEquals("3003", expectStarted(HomeInfoDetailActivity.class).getStringExtra("newsID"));
        tapRow(main, R.id.mMatchRecoRecycle, 1);
        assertEquals("1002", expectStarted(MatchDetailsActivity.class).getStringExtra("mMatchId"));
        click(main, R.id.mMoreMation);
        expectStarted(HomeInfoMationActivity.class);
    }

    @Test
    public void recommendedMatchesLoadPageByPage() {
        // The matches table is edited in place: nine copies of the first match with ids 1900 to
        // 1908 give enough rows for a second page. The first load shows 10 rows and loading more
        // brings the total to 12.
        List<Map<String, Object>> matches = server.state().table("matches");
        List<Map<String, Object>> added = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            Map<String, Object> copy = new LinkedHashMap<>(matches.get(0));
            copy.put("matchId", 1900 + i);
            copy.put("matchName", "推荐赛事" + i);
            added.add(copy);
        }
        matches.addAll(added);
        try {
            MainActivity main = home();
            assertEquals(10, rows(main, R.id.mMatchRecoRecycle));
            SmartRefreshLayout refresh = main.findViewById(R.id.mSmartRefreshLayout);
            refresh.autoLoadMore();
            waitUntil(() -> {
                // Advancing the clock 300 ms per check lets the refresh layout's delayed load-more
                // run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                return rows(main, R.id.mMatchRecoRecycle) == 12;
            });
            // Settling lets the footer switch to its no-more-data text after the last page.
            settle();
            assertTrue(texts(refresh).contains("没有更多数据了"));
        } finally {
            // Removes the added copies so other tests see the original matches.
            matches.removeAll(added);
        }
    }

    @Test
    public void emptyServerHidesTheSectionsAndShowsTheEmptyList() {
        // Copies of the three tables are saved before clearing, because clear() empties the shared
        // lists.
        Map<String, List<Map<String, Object>>> saved = new LinkedHashMap<>();
        for (String table : new String[]{"news", "matches", "banners"}) {
            saved.put(table, new ArrayList<>(server.state().table(table)));
            server.state().table(table).clear();
        }
        try {
            MainActivity main = launch(MainActivity.class);
            MultiStatusView status = main.findViewById(R.id.mMultiStatusView);
            // The empty status, the hidden news and newest-match sections, and a bound banner
            // adapter come from separate requests, so all four are waited for together.
            waitUntil(() -> status.getViewStatus() == MultiStatusView.STATUS_EMPTY
                    && main.findViewById(R.id.mMatchMationLayout).getVisibility() == View.GONE
                    && main.findViewById(R.id.mMatchLatelyLayout).getVisibility() == View.GONE
                    && ((ViewPager) main.findViewById(R.id.mBannerViewPager)).getAdapter() != null);
            assertEquals(0, ((ViewPager) main.findViewById(R.id.mBannerViewPager)).getAdapter().getCount());
        } finally {
            // Puts the saved rows back into the same lists.
            saved.forEach((table, rows) -> server.state().table(table).addAll(rows));
        }
    }

    @Test
    public void locateMeAsksForThePermissionThenShowsProvinceAndCity() {
        MainActivity main = home();
        View use = main.findViewById(R.id.mUseLayout);
        TextView label = main.findViewById(R.id.mUseDrawableView);

        // The first tap asks for the location permission and shows the locating text while it
        // waits.
        use.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("定位中...", label.getText().toString());

        // Granting the permission that the tap asked for locates at once.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Grants the permissions that were actually requested, so the result below matches the
        // request code and list.
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        // The location is set only around the permission result and cleared in finally, so the
        // second tap below gets none.
        AMapLocation location = new AMapLocation("");
        location.setProvince("四川省");
        location.setCity("成都市");
        AMapLocationClient.setLocation(location);
        try {
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            AMapLocationClient.setLocation(null);
        }
        assertEquals("四川省-成都市", label.getText().toString());
        // The label is also stored through CacheUtils, which is what a later launch reads.
        assertEquals("四川省-成都市", CacheUtils.getAMapLocation(app()));

        // With no location the label turns to the failure text, but the cached value stays, so a
        // new MainActivity still shows the earlier province and city.
        use.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("定位失败", label.getText().toString());
        TextView reopened = launch(MainActivity.class).findViewById(R.id.mUseDrawableView);
        assertEquals("四川省-成都市", reopened.getText().toString());
    }
}
