/*
 * Drives the match tab of MainActivity under Robolectric, using the fake server's match table as
 * the source of every row. Each test calls openTab, then acts on the MatchFragment's view through
 * real touch gestures, tab selection and clicks. The drag helper moves between the runway page and
 * the body. The names helper waits for a list to reach a row count, lays it out and reads each
 * row's name, and it re-finds its views through body() on every call. The load-more test adds rows
 * to the shared server table and removes the same objects in finally.
 */
package com.sylerio.racerandroid.ui.match.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivity;
import com.sylerio.racerandroid.ui.match.activity.MatchListSearchActivity;
import com.sylerio.racerandroid.ui.match.activity.ScheduleActivity;
import com.sylerio.racerandroid.ui.other.activity.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The match tab (job 17, and the starts of jobs 18 and 21): the runway page with its online/offline
 * switch, dragged up to the match body with its state tabs, load-more, X-Match top list and other
 * matches.
 */
public class MatchFragmentTest extends RacerTestBase {

    /**
     * Set by openTab; body() and every helper read the fragment through it, so openTab must run
     * first in each test.
     */
    private MainActivity main;

    /**
     * Returns the root view of the first MatchFragment among the activity's fragments; get()
     * throws NoSuchElementException if the tab created none.
     */
    private View body() {
        Fragment match = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MatchFragment).findFirst().get();
        return match.getView();
    }

    private void openTab() {
        // The "index" extra of 2 is what the tests expect to open the match tab; settle then lets
        // the fragment attach and its first requests finish.
        main = launch(new Intent().putExtra("index", 2), MainActivity.class);
        settle();
    }

    /** A finger pulls the drag layout by dy (negative: up to the body, positive: back down). */
    private void drag(int dy) {
        View layout = body().findViewById(R.id.mDragLayout);
        // All events share down time t and each move is 100 ms after the last, so the whole
        // gesture spans 1.1 s.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // An upward pull starts at 80% of the layout's height and a downward one at 20%, so the
        // finger has room for the 400 px pull inside the layout.
        float y = dy < 0 ? layout.getHeight() * 0.8f : layout.getHeight() * 0.2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten equal moves give a steady gesture rather than a jump; for dy = -400 the finger goes
        // to y-40, y-80 and so on down to y-400.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Half a second of idle main looper lets the layout settle before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The names shown in one of the body's lists, once it holds count rows. */
    private List<String> names(int recyclerId, int count) {
        // Waits for exactly count items so that an earlier page or an earlier state tab is not
        // read by mistake.
        waitUntil(() -> ((RecyclerView) body().findViewById(recyclerId)).getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView list = body().findViewById(recyclerId);
        // Measuring with unbounded height and laying out at the full measured height makes every
        // row a child view, so the loop reads all rows rather than one screen's worth.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows of the X-Match list keep their name in a different view from the other lists,
            // so the id is chosen by which list is being read.
            out.add(((TextView) list.getChildAt(i).findViewById(list.getId() == R.id.mXMatchRecycle
                    ? R.id.mXMatchName : R.id.mMatchName)).getText().toString());
        }
        return out;
    }

    private void selectTab(int position) {
        ((TabLayout) body().findViewById(R.id.mTabLayout)).getTabAt(position).select();
    }

    @Test
    public void browseOnlineAndOfflineMatchesByStateAndOpenOne() {
        openTab();
        TextView label = body().findViewById(R.id.mMatchType);
        // The runway starts on online matches.
        assertEquals("线上赛", label.getText().toString());
        // Pulling up 400 px opens the body, where the online stock data shows two recommended
        // rows, three X-Match rows and one other match.
        drag(-400);
        assertEquals(List.of("云上蓉城线上跑", "绵阳科技城线上跑"), names(R.id.mMatchRecoRecycle, 2));
        assertEquals(List.of("平板支撑挑战赛", "跳绳挑战赛", "俯卧撑挑战赛"), names(R.id.mXMatchRecycle, 3));
        assertEquals(List.of("德阳文化健康跑"), names(R.id.mOtherMatchRecycle, 1));
        // Tab 2 narrows the recommended list to one online match; tab 3 has none, so the status
        // view turns empty and the list holds zero rows.
        selectTab(2);
        assertEquals(List.of("绵阳科技城线上跑"), names(R.id.mMatchRecoRecycle, 1));
        selectTab(3);
        MultiStatusView status = body().findViewById(R.id.mMultiStatusView);
        waitUntil(() -> status.getViewStatus() == MultiStatusView.STATUS_EMPTY);
        assertEquals(List.of(), names(R.id.mMatchRecoRecycle, 0));

        // Back down to the runway, where mChangeMatch switches the label to offline before the
        // body is pulled up again.
        drag(400);
        body().findViewById(R.id.mChangeMatch).performClick();
        assertEquals("线下赛", label.getText().toString());
        drag(-400);
        assertEquals(List.of("锦江夜跑挑战赛"), names(R.id.mMatchRecoRecycle, 1));
        selectTab(1);
        assertEquals(List.of("德阳文化健康跑", "乐山大佛马拉松"), names(R.id.mMatchRecoRecycle, 2));
        // Tab 0 shows all four offline matches; with only four rows the load-more control
        // mCenterTop stays hidden.
        selectTab(0);
        List<String> all = names(R.id.mMatchRecoRecycle, 4);
        assertEquals(4, all.size());
        assertEquals(View.GONE, body().findViewById(R.id.mCenterTop).getVisibility());

        // The row is found by its name's position among the children, which names laid out in
        // adapter order; the tap must start details with mMatchId 1001.
        RecyclerView list = body().findViewById(R.id.mMatchRecoRecycle);
        list.getChildAt(all.indexOf("天府绿道半程马拉松")).findViewById(R.id.mRootView).performClick();
        assertEquals("1001", expectStarted(MatchDetailsActivity.class).getStringExtra("mMatchId"));
    }

    @Test
    public void loadMoreAndOtherMatchesPage() {
        // Eleven copies of match 1003, with ids 1900 to 1910 and names 加载测试赛0 to 加载测试赛10, give the
        // offline list 15 rows in all.
        List<Map<String, Object>> added = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            Map<String, Object> m = new LinkedHashMap<>(server.state().find("matches", "matchId", "1003"));
            m.put("matchId", 1900 + i);
            m.put("matchName", "加载测试赛" + i);
            added.add(m);
        }
        // These rows go into the shared server table, and the finally block removes the same map
        // objects so that other tests keep the stock rows.
        server.state().table("matches").addAll(added);
        try {
            openTab();
            body().findViewById(R.id.mChangeMatch).performClick();
            drag(-400);
            // The first page holds 10 of the 15 offline rows and shows the more control; one click
            // loads the other 5 and hides it again.
            assertEquals(10, names(R.id.mMatchRecoRecycle, 10).size());
            View more = body().findViewById(R.id.mCenterTop);
            assertEquals(View.VISIBLE, more.getVisibility());
            more.performClick();
            assertEquals(15, names(R.id.mMatchRecoRecycle, 15).size());
            assertEquals(View.GONE, more.getVisibility());

            // The other-matches list pages on its own: it shows 10 rows, then autoLoadMore fetches
            // more until it holds 12, among them the stock 德阳文化健康跑 and the last added copy.
            List<String> other = names(R.id.mOtherMatchRecycle, 10);
            assertEquals(10, other.size());
            ((SmartRefreshLayout) body().findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
            // The 1.5 s idle gives the refresh layout's load animation and the request time to
            // finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            List<String> paged = names(R.id.mOtherMatchRecycle, 12);
            assertEquals(12, paged.size());
            assertTrue(paged.contains("德阳文化健康跑") && paged.contains("加载测试赛10"));
        } finally {
            server.state().table("matches").removeAll(added);
        }
    }

    @Test
    public void searchOpensAndScheduleNeedsLogin() {
        openTab();
        // Search opens with no login, while the schedule first shows a dialog whose positive
        // button leads to login; after loginNewUser the same tap opens the schedule.
        body().findViewById(R.id.mMoreLayout).performClick();
        expectStarted(MatchListSearchActivity.class);
        body().findViewById(R.id.mMineScheduleView).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        expectStarted(LoginActivity.class);
        loginNewUser();
        body().findViewById(R.id.mMineScheduleView).performClick();
        expectStarted(ScheduleActivity.class);
    }
}
