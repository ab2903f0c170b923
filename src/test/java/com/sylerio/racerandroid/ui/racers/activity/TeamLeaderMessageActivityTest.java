/*
 * Seeds a team, has another user apply through the API, then puts back the leader's token, user
 * model and running-team info before starting the leader's message screen. The screen is started
 * with its static intentActivity from a bare activity, and the started intent is taken from the
 * application shadow and launched. Agreeing to the one request changes its row label and sets the
 * applicant's status to "1" in the store.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The leader's running team messages, which no caller in the tree opens, started from its own
 * intentActivity: a join request is listed and agreed to.
 */
public class TeamLeaderMessageActivityTest extends RacerTestBase {

    @Test
    public void leaderAgreesToAJoinRequest() {
        UserModel leader = loginNewUser();
        String teamId = (String) TeamInfoActivityTest.teamOf(leader).get("teamid");
        // applyTo leaves the applicant logged in, so the leader's login is cached again below.
        UserModel runner = TeamManagerActivityTest.applyTo(teamId);
        CacheUtils.saveToken(app(), leader.getToken());
        CacheUtils.saveUserModel(app(), leader);
        CacheUtils.saveRunningTeamModel(app(),
                RetrofitService.getService(app()).toRunningGetTeamInfoByUserId(leader.getId()).blockingFirst().getData());

        // The bare activity only supplies a context for intentActivity to start the screen from.
        TeamLeaderMessageActivity.intentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        TeamLeaderMessageActivity screen = launch(shadowOf(app()).getNextStartedActivity(), TeamLeaderMessageActivity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(RunGroupActivityTest.row(list, 0)).contains("申请加入跑团"));
        assertTrue(texts(RunGroupActivityTest.row(list, 0)).contains(runner.getNickName()));
        RunGroupActivityTest.row(list, 0).findViewById(R.id.mAgreeView).performClick();
        // The row text changes to "已通过" once the agree request returns.
        waitUntil(() -> texts(RunGroupActivityTest.row(list, 0)).contains("已通过"));
        assertEquals("1", TeamInfoActivityTest.stored("teamMembers", "userid", runner.getId(), "status"));
    }
}
