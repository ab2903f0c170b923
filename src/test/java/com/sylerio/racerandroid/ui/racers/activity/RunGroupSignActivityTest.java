/*
 * Runs the running-team sign-up for match 1001 end to end. teamOf puts a team straight into the
 * server store, and tapRunningTeamGroup reaches the group button on MatchDetailsActivity. The
 * first test then steps through RunGroupSignActivity's commit checks and reads the store to
 * confirm one team join with one child join per chosen member. The second test adds the logged-in
 * user as a plain member and expects the refusal toast, with no sign screen. Every read or change
 * of server.state() sits inside a block synchronized on it. The team must exist before
 * tapRunningTeamGroup is called.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivity;
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivityTest;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/**
 * Job 35: from a match's running-team group the leader signs the team up, held back until enough
 * members and women are chosen; a member who is not the leader is refused.
 */
public class RunGroupSignActivityTest extends RacerTestBase {

    /** Opens match 1001 and taps the button of its running-team group (the second team group). */
    private static void tapRunningTeamGroup() {
        // The group button is only tapped once a running-team model is cached; both tests create
        // the team before calling this.
        waitUntil(() -> CacheUtils.getRunningTeamModel(app()) != null);
        MatchDetailsActivity details = MatchDetailsActivityTest.open("1001");
        RecyclerView groups = details.findViewById(R.id.mRecyclerViewT);
        // Match 1001 shows two team groups, and index 1 is the running-team one. settle() runs
        // posted work before row() lays the list out.
        waitUntil(() -> groups.getAdapter().getItemCount() == 2);
        settle();
        RunGroupActivityTest.row(groups, 1).findViewById(R.id.mMatchTypeBt).performClick();
    }

    /**
     * Each call flips one member's check box, so calling it twice on a row leaves that row as it
     * was.
     */
    private static void toggle(RecyclerView list, int position) {
        RunGroupActivityTest.row(list, position).findViewById(R.id.mCheckView).performClick();
    }

    @Test
    public void leaderSignsUpWithEnoughMembersAndWomen() {
        UserModel leader = loginNewUser();
        // Eight made-up members, six "1" and two "2", plus the leader's own row give the nine list
        // rows awaited below.
        String teamId = (String) TeamInfoActivityTest.teamOf(leader, "1", "1", "1", "1", "1", "1", "2", "2").get("teamid");
        tapRunningTeamGroup();
        RunGroupSignActivity sign = launch(expectStarted(RunGroupSignActivity.class), RunGroupSignActivity.class);
        RecyclerView list = sign.findViewById(R.id.mRecycleView);
        waitUntil(() -> list.getAdapter().getItemCount() == 9);

        // With nothing chosen, the member-count check fires first.
        click(sign, R.id.mCommitView);
        assertEquals("团队报名至少需要8人参加", toast());
        click(sign, R.id.mSelectAll);
        // Select-all gives 9, and unticking one gives 8, so the count check passes and the toast
        // comes from the women check.
        toggle(list, 7);
        click(sign, R.id.mCommitView);
        assertEquals("团队报名需要至少2名女性参加", toast());
        // Unticking another row leaves 7 chosen, which brings the count toast back.
        toggle(list, 1);
        click(sign, R.id.mCommitView);
        assertEquals("团队报名至少需要8人参加", toast());
        // Select-all again chooses all nine rows, and this commit succeeds.
        click(sign, R.id.mSelectAll);
        click(sign, R.id.mCommitView);
        waitUntil(() -> "报名成功".equals(toast()));
        synchronized (server.state()) {
            // The team-level join has pid "0". Each member's join points to it through pid, so
            // nine chosen members give nine children.
            List<Map<String, Object>> teamJoin = server.state().where("joins", j -> teamId.equals(String.valueOf(j.get("teamId")))
                    && "0".equals(String.valueOf(j.get("pid"))));
            assertEquals(1, teamJoin.size());
            String joinId = String.valueOf(teamJoin.get(0).get("id"));
            assertEquals(9, server.state().where("joins", j -> joinId.equals(String.valueOf(j.get("pid")))).size());
        }
        // After a successful sign-up the commit button is hidden.
        waitUntil(() -> sign.findViewById(R.id.mCommitView).getVisibility() == View.GONE);
    }

    @Test
    public void memberWhoIsNotLeaderIsRefused() {
        // The leader has no made-up members here, so memberid teamId + "09" cannot clash with the
        // leader's "00" row.
        UserModel leader = loginNewUser();
        String teamId = (String) TeamInfoActivityTest.teamOf(leader).get("teamid");
        // Logging in again makes the member the current user for the tap below.
        UserModel member = loginNewUser();
        synchronized (server.state()) {
            server.state().table("teamMembers").add(new java.util.LinkedHashMap<>(Map.of("memberid", teamId + "09",
                    "teamid", teamId, "userid", member.getId(), "status", "1")));
        }
        tapRunningTeamGroup();
        // The refusal toast appears straight from the group button, and no sign screen is started.
        assertEquals("您不是团长，无法报名!", toast());
    }
}
