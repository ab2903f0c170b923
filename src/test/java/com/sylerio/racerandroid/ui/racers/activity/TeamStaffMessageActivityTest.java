/*
 * After applying, the applicant stays logged in, so this screen lists that user's pending
 * application. It is started with its static intentActivity from a bare activity, and the intent
 * it started is launched. Tapping the row opens TeamDetailActivity with the team's JSON and
 * hasTeam false.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/**
 * The member's running team messages, which no caller in the tree opens, started from its own
 * intentActivity: a pending application is listed, and its row opens the team.
 */
public class TeamStaffMessageActivityTest extends RacerTestBase {

    @Test
    public void applicantSeesTheApplicationAndOpensTheTeam() {
        // The leader is logged in only to seed the team; applyTo then logs in the applicant.
        Map<String, Object> team = TeamInfoActivityTest.teamOf(loginNewUser());
        TeamManagerActivityTest.applyTo((String) team.get("teamid"));

        TeamStaffMessageActivity.intentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        TeamStaffMessageActivity screen = launch(shadowOf(app()).getNextStartedActivity(), TeamStaffMessageActivity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(RunGroupActivityTest.row(list, 0)).contains(team.get("teamname")));
        assertTrue(texts(RunGroupActivityTest.row(list, 0)).contains("待审核"));
        // settle() runs posted work so the row is ready for the click.
        settle();
        RunGroupActivityTest.row(list, 0).performClick();
        Intent next = expectStarted(TeamDetailActivity.class);
        assertTrue(next.getStringExtra("mJsonRunningTeam").contains((String) team.get("teamname")));
        // The default of true means the check passes only when the extra is present and false.
        assertFalse(next.getBooleanExtra("hasTeam", true));
    }
}
