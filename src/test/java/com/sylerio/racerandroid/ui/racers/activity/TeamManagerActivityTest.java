/*
 * Two users apply to a seeded team, and its leader agrees to one and refuses the other from the
 * message list reached through the management screen. applyTo is shared with other tests: it logs
 * in a new user and posts a pending membership through the app's own retrofit service. The test
 * then caches the leader's token and model again, since applyTo leaves the applicant logged in.
 * Statuses are read from the store: "1" after agreeing and "2" after refusing.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.TeamMemberModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.other.activity.MessageActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerUtils;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/**
 * Job 36 (running teams): two users apply to a team; its leader opens the team messages from the
 * management screen, agrees to one and refuses the other.
 */
public class TeamManagerActivityTest extends RacerTestBase {

    /**
     * blockingFirst returns only after the server answers, so the pending row with status "0"
     * exists when this returns. The applicant stays the logged-in user.
     */
    static UserModel applyTo(String teamId) {
        UserModel user = loginNewUser();
        TeamMemberModel member = new TeamMemberModel();
        member.setTeamid(teamId);
        member.setUserid(user.getId());
        member.setStatus("0");
        RetrofitService.getService(app()).toRunningMemberCreate(RacerUtils.getRequestBody(member)).blockingFirst();
        return user;
    }

    private static String status(UserModel user) {
        synchronized (server.state()) {
            List<Map<String, Object>> rows = server.state().where("teamMembers",
                    m -> user.getId().equals(String.valueOf(m.get("userid"))));
            // The first row for the user is read; each applicant here has one, and a user with no
            // row makes get(0) throw.
            return String.valueOf(rows.get(0).get("status"));
        }
    }

    @Test
    public void leaderAgreesToOneRequestAndRefusesAnother() {
        UserModel leader = loginNewUser();
        String teamId = (String) TeamInfoActivityTest.teamOf(leader).get("teamid");
        UserModel first = applyTo(teamId);
        UserModel second = applyTo(teamId);
        // The leader's login is put back because the second applyTo replaced it.
        CacheUtils.saveToken(app(), leader.getToken());
        CacheUtils.saveUserModel(app(), leader);

        TeamManagerActivity manager = launch(TeamManagerActivity.class);
        click(manager, R.id.mTeamMessageLayout);
        MessageActivity messages = launch(expectStarted(MessageActivity.class), MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.mRecycleView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("同意") && shown.contains("拒绝"));

        // The list order is not fixed, so the row holding the first applicant's nickname is found.
        // If it is row 1, the second applicant is at 1 - 1 = 0.
        int firstRow = texts(RunGroupActivityTest.row(list, 0)).toString().contains(first.getNickName()) ? 0 : 1;
        RunGroupActivityTest.row(list, firstRow).findViewById(R.id.mAgreeView).performClick();
        waitUntil(() -> "1".equals(status(first)));
        waitUntil(() -> texts(list).contains("已同意"));
        RunGroupActivityTest.row(list, 1 - firstRow).findViewById(R.id.mDissView).performClick();
        waitUntil(() -> "2".equals(status(second)));
        waitUntil(() -> texts(list).contains("已拒绝"));
        // Refusing the second request leaves the first one approved.
        assertEquals("1", status(first));
    }
}
