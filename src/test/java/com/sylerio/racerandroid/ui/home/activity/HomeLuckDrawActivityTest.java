/*
 * Tests the prize-draw screen reached from the home page's hot-news list, using HomeFragmentTest's
 * helpers to get there. It checks the running round shown in the header, the dialog that lists a
 * finished round's winners and its return after recreation, then flips the running round's status
 * on the server so the screen's timed poll shows the winners grid. Server rows changed here are
 * restored in a finally block, because other tests read the same state.
 */
package com.sylerio.racerandroid.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.ui.home.fragment.HomeFragmentTest;
import com.sylerio.racerandroid.ui.home.view.NormalLuckDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The online prize draw, opened from a hot-news item of type 5: organiser logos, the rounds with
 * the running one in the header, the winners of a finished round in a dialog, and the 5 s poll
 * that shows the winners once no round runs.
 */
public class HomeLuckDrawActivityTest extends RacerTestBase {

    /**
     * Reads the text of a TextView found under root; it fails with a ClassCastException if the id
     * is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A one-slot array lets the lambda store the fragment, since a lambda cannot assign a captured
     * local; if several NormalLuckDialog fragments exist, the last one listed is returned.
     */
    private static NormalLuckDialog dialog(HomeLuckDrawActivity draw) {
        final NormalLuckDialog[] dialog = new NormalLuckDialog[1];
        waitUntil(() -> {
            for (Fragment f : draw.getSupportFragmentManager().getFragments()) {
                if (f instanceof NormalLuckDialog) {
                    dialog[0] = (NormalLuckDialog) f;
                }
            }
            return dialog[0] != null;
        });
        return dialog[0];
    }

    private static void showsTheFirstRoundsWinners(NormalLuckDialog dialog) {
        // The dialog's mRoot view is searched instead of the activity, because the dialog's rows
        // sit in its own window.
        View shown = dialog.mRoot;
        assertEquals("5公里", text(shown, R.id.mDialogHead));
        assertEquals("一等奖  运动手表(1份)", text(shown, R.id.mDialogSub));
        assertEquals(List.of("A00021"), texts(laidOut(shown.findViewById(R.id.mRecyclerView))));
    }

    @Test
    public void drawShowsTheRunningRoundAndTheWinnersOfAFinishedOne() {
        // Row 2 of the hot-news list is the item that opens the draw, and the draw is for match
        // 1004.
        MainActivity main = HomeFragmentTest.home();
        HomeFragmentTest.tapRow(main, R.id.mMatchInfoRecycle, 2);
        // Built with an ActivityController instead of launch so the test can recreate the same
        // screen below.
        ActivityController<HomeLuckDrawActivity> screen = Robolectric.buildActivity(HomeLuckDrawActivity.class,
                expectStarted(HomeLuckDrawActivity.class)).setup();
        HomeLuckDrawActivity draw = screen.get();
        assertEquals("1004", draw.getIntent().getStringExtra("matchId"));
        View page = draw.getWindow().getDecorView();
        RecyclerView rounds = draw.findViewById(R.id.mRecyclerView);
        // Waits for three rounds and a non-empty header, since both are filled from separate
        // asynchronous results.
        waitUntil(() -> rounds.getAdapter().getItemCount() == 3 && text(page, R.id.mCurrentLuck).length() > 0);
        assertEquals("本轮抽奖:5公里", text(page, R.id.mCurrentLuck));
        assertEquals("二等奖  蓝牙耳机", text(page, R.id.mCurrentLuckPrize));
        assertTrue(text(page, R.id.mLuckTime).startsWith("开奖时间:"));
        assertEquals(View.VISIBLE, draw.findViewById(R.id.mLuckGif).getVisibility());
        assertEquals(View.VISIBLE, draw.findViewById(R.id.mLogoThree).getVisibility());

        View first = laidOut(rounds).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("5公里  一等奖", text(first, R.id.mLuckHeadView));
        first.findViewById(R.id.mLuckFormMore).performClick();
        showsTheFirstRoundsWinners(dialog(draw));
        // Recreated, as on rotation, the screen brings the dialog back as it was.
        screen.recreate();
        // After recreate, get() returns the new activity; the old reference points at the
        // destroyed one and must not be used.
        draw = screen.get();
        NormalLuckDialog restored = dialog(draw);
        showsTheFirstRoundsWinners(restored);
        restored.dismiss();

        // The row map is changed in place, so status "2" is what the next poll reads; with no
        // round running, the screen hides the GIF and shows the winners grid.
        Map<String, Object> running = server.state().find("drawFlow", "settingId", "8002");
        running.put("status", "2");
        try {
            RecyclerView winners = draw.findViewById(R.id.mFormRecycle);
            waitUntil(() -> {
                // Each check advances the clock by one second, so the 5 s poll fires after about
                // five checks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return winners.getAdapter().getItemCount() == 3;
            });
            assertEquals(View.GONE, draw.findViewById(R.id.mLuckGif).getVisibility());
            assertEquals(View.VISIBLE, draw.findViewById(R.id.mFormLayout).getVisibility());
            assertEquals(List.of("A00001", "A00013", "A00030"), texts(laidOut(winners)));

            // "更多" under the grid loads that round's whole draw log.
            Map<String, Object> late = new LinkedHashMap<>(server.state().find("drawLogs", "code", "A00030"));
            late.put("code", "A00044");
            synchronized (server.state()) {
                server.state().table("drawLogs").add(late);
            }
            draw.findViewById(R.id.mFormLayout).findViewById(R.id.mLuckFormMore).performClick();
            // The count rises from 3 to 4 only if the click reloads the round's full log instead
            // of keeping the earlier list.
            waitUntil(() -> winners.getAdapter().getItemCount() == 4);
            assertEquals(List.of("A00001", "A00013", "A00030", "A00044"), texts(laidOut(winners)));
        } finally {
            // Restores the running status and removes the added log row so later tests see the
            // original draw.
            running.put("status", "1");
            synchronized (server.state()) {
                server.state().table("drawLogs").removeIf(d -> "A00044".equals(d.get("code")));
            }
        }
    }
}
