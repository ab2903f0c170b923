/*
 * Checks the match calendar against the seeded matches table. The names shown for a year, or for
 * one month of it, must equal those whose start time falls there in Shanghai time, in table order.
 * The test moves between years with the spinner, opens the year of match 1004, narrows it to
 * 1004's month and taps that match.
 */
package com.sylerio.racerandroid.ui.match.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;

import org.junit.Test;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The match calendar (job 21): the whole year or one month of the chosen year, then a match.
 */
public class ScheduleActivityTest extends RacerTestBase {

    private static RecyclerView list(ScheduleActivity schedule, int id) {
        RecyclerView list = schedule.findViewById(id);
        // A width of 2000 pixels lets every item of either list, the thirteen month entries
        // included, be laid out as a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        return list;
    }

    private static List<String> names(ScheduleActivity schedule) {
        RecyclerView list = list(schedule, R.id.mScheduleRecyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.mMatchNameView)).getText().toString());
        }
        return out;
    }

    /** The seeded matches starting in the year (and month, unless 0), in the server's order. */
    private static List<String> expected(int year, int month) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> m : server.state().table("matches")) {
            // Start times are epoch milliseconds; converting them in the Asia/Shanghai zone
            // decides which year and month a match counts for.
            ZonedDateTime start = Instant.ofEpochMilli(((Number) m.get("startTime")).longValue()).atZone(ZoneId.of("Asia/Shanghai"));
            // month 0 keeps the whole year: expected(y, 0) lists every match of y, while
            // expected(y, 3) lists only those starting in March.
            if (start.getYear() == year && (month == 0 || start.getMonthValue() == month)) {
                out.add((String) m.get("matchName"));
            }
        }
        return out;
    }

    /** Chooses a year in the spinner; the spinner reports the choice on its next layout. */
    private static void pickYear(Spinner years, int index) {
        // setSelection alone does not reach the listener, so the measure and layout below are
        // required; settle then lets the new list load.
        years.setSelection(index);
        years.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        years.layout(0, 0, 400, 100);
        settle();
    }

    @Test
    public void browseTheCalendarByMonthAndOpenAMatch() {
        ScheduleActivity schedule = launch(ScheduleActivity.class);
        Map<String, Object> running = server.state().find("matches", "matchId", "1004");
        ZonedDateTime start = Instant.ofEpochMilli(((Number) running.get("startTime")).longValue()).atZone(ZoneId.of("Asia/Shanghai"));
        int year = ZonedDateTime.now(ZoneId.of("Asia/Shanghai")).getYear();
        waitUntil(() -> expected(year, 0).equals(names(schedule)));

        Spinner years = schedule.findViewById(R.id.mSpinnerView);
        // Index i holds year + 1 − i: index 0 is next year, 1 is this year and 2 is last year,
        // which the wait confirms.
        pickYear(years, 2);
        waitUntil(() -> expected(year - 1, 0).equals(names(schedule)));
        // The same rule picks 1004's start year; for a start in this year the index is 1.
        pickYear(years, year + 1 - start.getYear());
        waitUntil(() -> expected(start.getYear(), 0).equals(names(schedule)));

        RecyclerView months = list(schedule, R.id.mRecyclerView);
        // Entry 0 is the whole year and entry m is month m, so 1004's month value is also its
        // child index.
        assertEquals(13, months.getChildCount());
        assertEquals("全年", ((TextView) months.getChildAt(0).findViewById(R.id.mTextView)).getText().toString());
        months.getChildAt(start.getMonthValue()).performClick();
        waitUntil(() -> expected(start.getYear(), start.getMonthValue()).equals(names(schedule)));
        List<String> shown = names(schedule);
        list(schedule, R.id.mScheduleRecyclerView).getChildAt(shown.indexOf("云上蓉城线上跑")).performClick();
        assertEquals("1004", expectStarted(MatchDetailsActivity.class).getStringExtra("mMatchId"));
    }
}
