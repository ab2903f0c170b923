/*
 * Seeds two paid sign-ups for a new user directly in the fake server's joins table, one for match
 * 1001 and one for 1002, then opens My schedule from the calendar. The first tab lists the sign-up
 * still to run and opens its sign-up details by join id. The second lists the ended match and
 * opens its match details by match id.
 */
package com.sylerio.racerandroid.ui.match.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * My schedule (job 22), opened from the calendar: paid sign-ups still to run, and those of ended
 * matches.
 */
public class MineScheduleActivityTest extends RacerTestBase {

    /** A paid personal sign-up of the user, as the server keeps it once paid. */
    private static Map<String, Object> paidJoin(UserModel user, String id, String matchId, String matchTypeId) {
        // Keys match the columns the server reads; state 1 is the value that makes the row count
        // as paid here.
        Map<String, Object> join = new LinkedHashMap<>();
        join.put("id", id);
        join.put("userId", user.getId());
        join.put("matchId", matchId);
        join.put("matchTypeId", matchTypeId);
        join.put("type", "1");
        join.put("pid", "0");
        join.put("state", "1");
        join.put("mobile", user.getMobile());
        join.put("createTime", System.currentTimeMillis());
        return join;
    }

    private static RecyclerView page(MineScheduleActivity mine) {
        // settle first, so a pending load or tab switch has finished. The list is taken from the
        // fragment of the current page, so the result follows the selected tab.
        settle();
        ViewPager pager = mine.findViewById(R.id.mViewPager);
        RecyclerView list = ((MineScheduleActivity.MineScheduleAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())
                .getView().findViewById(R.id.mRecycleView);
        // Laying out at a fixed width and unbounded height makes every row a child view that
        // names() can read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.mMatchNameView)).getText().toString());
        }
        return out;
    }

    @Test
    public void signedUpAndTakenPartTabsLeadOn() {
        UserModel user = loginNewUser();
        // Ids come from the clock, so repeated runs add fresh rows, with a separate base for each
        // of the two.
        String open = String.valueOf(91000000 + System.nanoTime() % 1000000);
        String ended = String.valueOf(92000000 + System.nanoTime() % 1000000);
        server.state().table("joins").add(paidJoin(user, open, "1001", "2001"));
        server.state().table("joins").add(paidJoin(user, ended, "1002", "2005"));

        ScheduleActivity schedule = launch(ScheduleActivity.class);
        click(schedule, R.id.mMineScheduleView);
        MineScheduleActivity mine = launch(expectStarted(MineScheduleActivity.class), MineScheduleActivity.class);
        // The lists load asynchronously, so the wait re-reads the current page until a row
        // appears.
        waitUntil(() -> !names(page(mine)).isEmpty());
        RecyclerView signedUp = page(mine);
        assertEquals(List.of("天府绿道半程马拉松"), names(signedUp));
        signedUp.getChildAt(0).performClick();
        assertEquals(open, expectStarted(SignUpDetailsActivity.class).getStringExtra("mJoinId"));

        ((TabLayout) mine.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        waitUntil(() -> !names(page(mine)).isEmpty());
        RecyclerView takenPart = page(mine);
        assertEquals(List.of("锦江夜跑挑战赛"), names(takenPart));
        takenPart.getChildAt(0).performClick();
        assertEquals("1002", expectStarted(MatchDetailsActivity.class).getStringExtra("mMatchId"));
    }
}
