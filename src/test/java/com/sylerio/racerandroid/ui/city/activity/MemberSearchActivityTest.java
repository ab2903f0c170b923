/*
 * Tests city-team invitations against the fake server. newRunner() writes users straight into the
 * server's users table. cityTeam() and invite() go through the app's Retrofit service with
 * blocking calls, acting as whichever user is logged in. The first test invites a listed runner on
 * the search screen. It then commits the invited list to check the member-count and women rules,
 * adding runners with invite() between attempts. invited() opens a new end screen each time, so
 * the list is fetched again. The other tests cover paging of a name search and a runner answering
 * two teams' invitations in the message list.
 */
package com.sylerio.racerandroid.ui.city.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.CityMemberSignModel;
import com.sylerio.racerandroid.model.TeamCreatModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.ui.other.activity.MessageActivity;
import com.sylerio.racerandroid.ui.racers.activity.RunGroupActivityTest;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerUtils;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Jobs 28, 29, 30 and 36 (type 5): the captain of an approved city team finds a runner of the
 * team's city, invites them, and reviews the invited list, held back until it has enough members
 * and women, then goes on to the team's sign-up details; an invited runner answers invitations in
 * the match messages.
 */
public class MemberSearchActivityTest extends RacerTestBase {

    /** A made-up runner of the given sex ("1" man, "2" woman) on the server. */
    private static String newRunner(String sex) {
        // The id is "7" followed by nanoTime mod 10^9, so nanoTime 12345678901234 gives
        // "7678901234".
        String userId = "7" + System.nanoTime() % 1000000000L;
        synchronized (server.state()) {
            // Map.of returns an immutable map, so the row is copied into a LinkedHashMap that can
            // still be changed.
            server.state().table("users").add(new LinkedHashMap<>(Map.of("id", userId, "nickName", "跑友" + userId, "sex", sex)));
        }
        return userId;
    }

    /** The logged-in user's approved city team for match 1001's team group 2003. */
    public static TeamCreatModel cityTeam(String name) {
        TeamCreatModel team = new TeamCreatModel();
        team.setMatchId("1001");
        team.setMatchTypeId("2003");
        team.setCityname("四川省-成都市");
        team.setTeamname(name);
        team.setTeamleadername("孙队长");
        // blockingFirst waits for the response. The returned team's teamid and teamJoinId are what
        // invite() sends.
        return RetrofitService.getService(app()).toNormalTeamsAdd(RacerUtils.getRequestBody(team)).blockingFirst().getData();
    }

    /** The logged-in captain invites the user into the team through the app's API. */
    static void invite(TeamCreatModel team, String userId, String sex) {
        CityMemberSignModel model = new CityMemberSignModel();
        model.setUserId(userId);
        model.setSex(sex);
        model.setState("0");
        model.setTeamId(team.getTeamid());
        model.setTeamJoinId(team.getTeamJoinId());
        RetrofitService.getService(app()).toTeamSignNewCreate(RacerUtils.getRequestBody(model)).blockingFirst();
    }

    /** "已邀请" on the search screen, with the invited list loaded to the given size. */
    private static MemberSearchEndActivity invited(MemberSearchActivity search, int size) {
        // The button starts the end screen, which is then built from the started intent.
        click(search, R.id.mGetView);
        MemberSearchEndActivity end = launch(expectStarted(MemberSearchEndActivity.class), MemberSearchEndActivity.class);
        RecyclerView chosen = end.findViewById(R.id.mRecyclerView);
        // Each call opens a new screen, so the count reflects the server's invitations at that
        // moment.
        waitUntil(() -> chosen.getAdapter().getItemCount() == size);
        return end;
    }

    @Test
    public void invitesRunnersAndSubmitsOnceTheTeamIsComplete() {
        loginNewUser();
        TeamCreatModel created = cityTeam("成都代表队");

        Intent intent = new Intent().putExtra("mMatchId", "1001").putExtra("mMatchTypeId", "2003");
        MemberSearchActivity search = launch(intent, MemberSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        waitUntil(() -> texts(list).contains("张跑跑"));
        int row = 0;
        // The wait above ensures the name is listed, so this scan stops at its row.
        while (!texts(RunGroupActivityTest.row(list, row)).contains("张跑跑")) {
            row++;
        }
        RunGroupActivityTest.row(list, row).findViewById(R.id.mCommit).performClick();
        // A final copy of row is needed, because the lambda below cannot capture the changing loop
        // variable.
        int invited = row;
        waitUntil(() -> texts(RunGroupActivityTest.row(list, invited)).contains("邀请中"));

        MemberSearchEndActivity end = invited(search, 1);
        assertTrue(texts(end.findViewById(R.id.mRecyclerView)).contains("张跑跑"));
        click(end, R.id.mCommitView);
        // One invited member against a minimum of six leaves 6 − 1 = 5 short.
        assertEquals("团队报名至少需要6人参加，还差5人", toast());

        // Five more men make six members: the count check now passes, and the women rule is
        // reached.
        for (int i = 0; i < 5; i++) {
            invite(created, newRunner("1"), "1");
        }
        MemberSearchEndActivity men = invited(search, 6);
        click(men, R.id.mCommitView);
        assertEquals("团队报名需要至少1名女性参加", toast());
        // One woman brings the team to seven members, meeting both rules.
        invite(created, newRunner("2"), "2");
        MemberSearchEndActivity full = invited(search, 7);
        click(full, R.id.mCommitView);
        // The first commit of a complete team only saves the sign-up model for match 1001 in the
        // cache. The test waits for that and commits again, and the second commit starts the
        // details screen.
        waitUntil(() -> CacheUtils.getCitySignModel(app(), "1001") != null);
        click(full, R.id.mCommitView);
        Intent next = expectStarted(SignUpTeamDetailsActivity.class);
        assertEquals("2003", next.getStringExtra("mMatchTypeId"));
        SignUpTeamDetailsActivity details = launch(next, SignUpTeamDetailsActivity.class);
        TextView name = details.findViewById(R.id.mMatchNameView);
        waitUntil(() -> "天府绿道半程马拉松".equals(name.getText().toString()));
    }

    @Test
    public void aNameSearchPagesOnLoadMore() {
        loginNewUser();
        synchronized (server.state()) {
            for (int i = 0; i < 12; i++) {
                // Twelve users share the name prefix and the team's city, so a search finds all of
                // them.
                server.state().table("users").add(new LinkedHashMap<>(Map.of("id", "8" + System.nanoTime() % 1000000000L, "nickName", "速跑" + i, "city", "成都市")));
            }
        }
        MemberSearchActivity search = launch(new Intent().putExtra("mMatchId", "1001").putExtra("mMatchTypeId", "2003"), MemberSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        type(search, R.id.mEditText, "速跑");
        // The first page holds 10 of the 12 results; loading more should add the remaining 2.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        search.onLoadMore(null);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    /** The state of the user's invitation into the team. */
    private static String answer(UserModel user, TeamCreatModel team) {
        synchronized (server.state()) {
            // Finds the invitation whose pid is the team's join id and whose userId is the runner.
            // get(0) throws if there is none. String.valueOf compares values whatever type the
            // server stored.
            return String.valueOf(server.state().where("joins", j -> team.getTeamJoinId().equals(String.valueOf(j.get("pid")))
                    && user.getId().equals(String.valueOf(j.get("userId")))).get(0).get("teamJoinState"));
        }
    }

    /** The row of the message list that names the team. */
    private static View message(RecyclerView list, String team) {
        // Goes through the adapter's item count and fetches each row in turn, rather than reading
        // only the attached children.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(RunGroupActivityTest.row(list, i)).toString().contains(team)) {
                return RunGroupActivityTest.row(list, i);
            }
        }
        throw new AssertionError(team);
    }

    /** Job 36, type 5: an invited runner agrees to one city team, then may only refuse another. */
    @Test
    public void invitedRunnerAgreesToOneTeamAndRefusesAnother() {
        UserModel runner = loginNewUser();
        // Each login replaces the session, so the two teams are created by two different captains.
        loginNewUser();
        TeamCreatModel east = cityTeam("锦江代表队");
        invite(east, runner.getId(), "1");
        loginNewUser();
        TeamCreatModel west = cityTeam("青羊代表队");
        invite(west, runner.getId(), "1");
        // Puts the runner's session back in the cache before the messages are opened.
        CacheUtils.saveToken(app(), runner.getToken());
        CacheUtils.saveUserModel(app(), runner);

        // Main is opened on tab index 2, whose mUseLayout button starts the message list.
        MainActivity main = launch(new Intent().putExtra("index", 2), MainActivity.class);
        click(main, R.id.mUseLayout);
        MessageActivity messages = launch(expectStarted(MessageActivity.class), MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.mRecycleView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        message(list, "锦江代表队").findViewById(R.id.mAgreeView).performClick();
        waitUntil(() -> texts(message(list, "锦江代表队")).contains("已同意"));
        assertEquals("1", answer(runner, east));
        message(list, "青羊代表队").findViewById(R.id.mAgreeView).performClick();
        // Agreeing to the second team is refused with a toast, because the runner has already
        // joined one.
        waitUntil(() -> "您已加入其他团队".equals(toast()));
        message(list, "青羊代表队").findViewById(R.id.mDissView).performClick();
        waitUntil(() -> texts(message(list, "青羊代表队")).contains("已拒绝"));
        assertEquals("2", answer(runner, west));
        // Refusing the second team leaves the first team's answer unchanged.
        assertEquals("1", answer(runner, east));
    }
}
