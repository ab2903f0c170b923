/*
 * Seeds four extra copies of event 6001 into xcategories, reaches XMatchActivity through the match
 * tab's "查看更多", and checks the banner, the first page, a failed and then a retried load-more, the
 * name filter with paging under it, and the detail intent. body() searches the fragment tree for
 * the match body, whose view holds the link. The four added rows are removed in finally so other
 * tests see the usual data.
 */
package com.sylerio.racerandroid.ui.xmatch.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.CategoryModel;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.ui.match.fragment.MatchBodyFragment;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Job 40: the X-Match list, opened from the match tab's "查看更多": banners, running events,
 * ended events, the name filter, and an event's detail.
 */
public class XMatchActivityTest extends RacerTestBase {

    /**
     * Depth-first search that returns the first MatchBodyFragment, or null. It only goes into
     * fragments that are added, because a fragment that is not attached has no child manager to
     * ask.
     */
    private static MatchBodyFragment body(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof MatchBodyFragment) {
                return (MatchBodyFragment) f;
            }
            MatchBodyFragment inner = f.isAdded() ? body(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static List<String> titles(XMatchActivity activity, int id) {
        return texts(activity.findViewById(id));
    }

    private static int count(XMatchActivity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void moreOnTheMatchTabListsRunningAndEndedEventsOverPages() {
        // Seven events make two pages of five: two more running and two more ended ones.
        List<Map<String, Object>> added = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            // Each copy starts from event 6001, so only id, name and state differ.
            Map<String, Object> event = new LinkedHashMap<>(server.state().find("xcategories", "id", "6001"));
            // Ids run from "6101" to "6104". Odd i gives "4" (running) and even i gives "5"
            // (ended), so there are two of each.
            event.put("id", "610" + i);
            event.put("zhName", "深蹲挑战赛" + i);
            event.put("state", i % 2 == 1 ? "4" : "5");
            added.add(event);
        }
        synchronized (server.state()) {
            server.state().table("xcategories").addAll(added);
        }
        try {
            MainActivity main = launch(MainActivity.class);
            click(main, R.id.main_tab_match);
            // Pending transactions are run so the match fragment is in the tree before body()
            // searches it.
            main.getSupportFragmentManager().executePendingTransactions();
            body(main.getSupportFragmentManager().getFragments()).getView().findViewById(R.id.mMoreMation).performClick();
            XMatchActivity x = launch(expectStarted(XMatchActivity.class), XMatchActivity.class);

            BannerViewPager<?, ?> banner = x.findViewById(R.id.mBannerViewPager);
            waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2
                    && count(x, R.id.mRecycleView) == 2);
            // The ended section is shown on the first page.
            assertEquals(View.VISIBLE, x.findViewById(R.id.mEndView).getVisibility());
            assertEquals("平板支撑挑战赛", titles(x, R.id.mRecycleView).get(0));
            assertEquals("跳绳挑战赛", titles(x, R.id.mRecycleEndView).get(0));
            // A load-more that fails is told and ends; the next one asks for the same page again.
            String url = System.getProperty("racer.api.url");
            // Port 1 on the loopback address refuses connections, so the load-more issued while
            // this is set fails with the network-failure toast.
            System.setProperty("racer.api.url", "http://127.0.0.1:1/");
            try {
                ((SmartRefreshLayout) x.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
                waitUntil(() -> "连接服务器失败，请检查网络".equals(toast()));
            } finally {
                // The URL is set back in finally, so the retry and later tests use the real
                // server.
                System.setProperty("racer.api.url", url);
            }
            // Moves the main looper clock on one second and runs what falls due, so the failed
            // load has fully ended before the retry.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ((SmartRefreshLayout) x.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
            waitUntil(() -> count(x, R.id.mRecycleView) > 2);
            // The retry brings in page two: three running and three ended, six in all.
            assertEquals(3, count(x, R.id.mRecycleView));
            assertEquals(3, count(x, R.id.mRecycleEndView));

            ((EditText) x.findViewById(R.id.mSearchMatchEdit)).setText("跳绳");
            // With the "跳绳" filter the running section is hidden, and the jump-rope event leads
            // the ended list.
            waitUntil(() -> x.findViewById(R.id.mIngsView).getVisibility() == View.GONE);
            assertEquals("跳绳挑战赛", titles(x, R.id.mRecycleEndView).get(0));
            // All seven match "挑战赛" (six running or ended): the filtered list pages on too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the no-more-data footer's animation
            ((EditText) x.findViewById(R.id.mSearchMatchEdit)).setText("挑战赛");
            // The first filtered page holds four events across the two lists.
            waitUntil(() -> count(x, R.id.mRecycleView) + count(x, R.id.mRecycleEndView) == 4);
            ((SmartRefreshLayout) x.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
            // Waiting for any change rather than a fixed number lets the exact total be checked
            // below.
            waitUntil(() -> count(x, R.id.mRecycleView) + count(x, R.id.mRecycleEndView) != 4);
            // Four from page one and two from page two make six, the same running and ended events
            // as without the filter.
            assertEquals(6, count(x, R.id.mRecycleView) + count(x, R.id.mRecycleEndView));
            ((EditText) x.findViewById(R.id.mSearchMatchEdit)).setText("");
            // Clearing the filter brings the running section back.
            waitUntil(() -> x.findViewById(R.id.mIngsView).getVisibility() == View.VISIBLE);

            ((RecyclerView) x.findViewById(R.id.mRecycleView)).getChildAt(0).findViewById(R.id.mRootView).performClick();
            Intent detail = expectStarted(XMatchDetailActivity.class);
            // The detail intent carries the event as JSON, and the first running row is event 6001
            // in state "4".
            CategoryModel event = new Gson().fromJson(detail.getStringExtra("mJsonCategoryModel"), CategoryModel.class);
            assertEquals("6001", event.getId());
            assertEquals("4", event.getState());
        } finally {
            synchronized (server.state()) {
                // removeAll drops the four added maps by equality.
                server.state().table("xcategories").removeAll(added);
            }
        }
    }
}
