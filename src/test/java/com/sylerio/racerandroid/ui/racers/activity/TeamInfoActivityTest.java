/*
 * Holds helpers that other team tests call, plus two tests of the leader's team screen. teamOf
 * writes a team, its leader's membership and made-up members into the store; stored reads one
 * field back; openTeamInfo goes from the running-team screen through management to
 * TeamInfoActivity. The first test applies for certification, removes a member and edits the
 * introduction, and checks each change in the store. The second adds an open match, checks that
 * the leader's sign link carries its id and that a member is refused, and drops the match again in
 * finally so later tests never see it. Store access is always synchronized on server.state().
 */
package com.sylerio.racerandroid.ui.racers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.Store;

/**
 * Job 34: the leader reaches the team's own screen through the management screen, applies for
 * certification, removes a member (never the leader) and edits the introduction; the open matches
 * listed there lead the leader, and no member, to signing the team up.
 */
public class TeamInfoActivityTest extends RacerTestBase {

    /** A running team led by the user, with made-up members of the given sexes ("1" man, "2" woman). */
    static Map<String, Object> teamOf(UserModel leader, String... memberSexes) {
        synchronized (server.state()) {
            Store st = server.state();
            // Ids come from the leader's id. For leader "42" the team is "842", the leader's
            // member row "84200", member 0 has user "4200" and member row "84201". With up to
            // eight members the "09" suffix used by other tests stays free.
            String teamId = "8" + leader.getId();
            Map<String, Object> team = new LinkedHashMap<>();
            team.put("teamid", teamId);
            team.put("userid", leader.getId());
            team.put("teamname", "测试跑团" + leader.getId());
            team.put("teamLogo", "");
            team.put("teamIntroduction", "周末长距离");
            team.put("cityname", "成都市");
            team.put("authState", "");
            // 400L keeps the product in long: 400 × 86,400,000 = 34,560,000,000 ms, which is far
            // beyond int's range of about 2.1 billion.
            team.put("createtime", System.currentTimeMillis() - 400L * 24 * 3600 * 1000);
            st.table("runningTeams").add(team);
            // The leader is a member with status "1", so member counts on screen include the
            // leader.
            st.table("teamMembers").add(new LinkedHashMap<>(Map.of("memberid", teamId + "00", "teamid", teamId,
                    "userid", leader.getId(), "status", "1")));
            for (int i = 0; i < memberSexes.length; i++) {
                String userId = leader.getId() + "0" + i;
                // The made-up users hold only id, nickName and sex, which is what the sex checks
                // at sign-up read.
                st.table("users").add(new LinkedHashMap<>(Map.of("id", userId, "nickName", "队员" + i, "sex", memberSexes[i])));
                st.table("teamMembers").add(new LinkedHashMap<>(Map.of("memberid", teamId + "0" + (i + 1), "teamid", teamId,
                        "userid", userId, "status", "1")));
            }
            // The returned map is the same object as the one in the table, so later store changes
            // show through it.
            return team;
        }
    }

    static String stored(String table, String key, String value, String field) {
        synchronized (server.state()) {
            // String.valueOf turns a missing field into "null", so a comparison fails rather than
            // throwing.
            return String.valueOf(server.state().find(table, key, value).get(field));
        }
    }

    /** Running-team screen → "管理" → management screen → team information. */
    static TeamInfoActivity openTeamInfo(String teamName) {
        RunGroupActivity runGroup = launch(RunGroupActivity.class);
        // The "我的跑团" label appears only once the logged-in user's team has loaded, and then the
        // manage view can be tapped.
        waitUntil(() -> texts(runGroup.findViewById(R.id.mCustomRunEntrance)).contains("我的跑团"));
        click(runGroup, R.id.mMangerView);
        TeamManagerActivity manager = launch(expectStarted(TeamManagerActivity.class), TeamManagerActivity.class);
        click(manager, R.id.mTeamInfoLayout);
        TeamInfoActivity info = launch(expectStarted(TeamInfoActivity.class), TeamInfoActivity.class);
        // Matching the team name shows the info screen has loaded this team and not an earlier
        // one.
        waitUntil(() -> teamName.equals(((TextView) info.findViewById(R.id.mTeamNameView)).getText().toString()));
        return info;
    }

    @Test
    public void leaderCertifiesRemovesAMemberAndEditsTheTeam() {
        UserModel leader = loginNewUser();
        // One member makes the grid three cells (leader, member and one more); the third cell is
        // the one that opens MemberMoreActivity.
        Map<String, Object> team = teamOf(leader, "1");
        String teamId = (String) team.get("teamid");
        TeamInfoActivity info = openTeamInfo((String) team.get("teamname"));
        TextView certify = info.findViewById(R.id.mCreateView);
        assertEquals("申请田协认证", certify.getText().toString());
        click(info, R.id.mCreateView);
        waitUntil(() -> "已提交田协认证".equals(toast()));
        // Applying sets authState to "0", and the button then shows the pending label.
        assertEquals("0", stored("runningTeams", "teamid", teamId, "authState"));
        assertEquals("田协认证中...", certify.getText().toString());

        RecyclerView grid = info.findViewById(R.id.mRecycleView);
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        RunGroupActivityTest.row(grid, 2).findViewById(R.id.mRootView).performClick();
        MemberMoreActivity more = launch(expectStarted(MemberMoreActivity.class), MemberMoreActivity.class);
        RecyclerView members = more.findViewById(R.id.mRecycleView);
        // The member list holds the leader and the one made-up member.
        waitUntil(() -> members.getAdapter().getItemCount() == 2);
        click(more, R.id.mUseLayout);
        // Tapping delete with nothing selected only toasts.
        assertEquals("请选择想要删除的成员", toast());
        RunGroupActivityTest.row(members, 0).findViewById(R.id.mRootView).performClick();
        // The leader's row, at position 0, cannot be selected for removal.
        assertEquals("团长不可删除", toast());
        RunGroupActivityTest.row(members, 1).findViewById(R.id.mRootView).performClick();
        click(more, R.id.mUseLayout);
        waitUntil(() -> "成员已删除".equals(toast()));
        // Removal keeps the row and sets the member's status to "2"; "01" is the first made-up
        // member.
        assertEquals("2", stored("teamMembers", "memberid", teamId + "01", "status"));
        waitUntil(() -> members.getAdapter().getItemCount() == 1);

        click(info, R.id.mEditView);
        TeamEditActivity edit = launch(expectStarted(TeamEditActivity.class), TeamEditActivity.class);
        type(edit, R.id.mIntroduceEdit, "每月一次越野跑");
        click(edit, R.id.mUseLayout);
        waitUntil(() -> "跑团介绍保存成功".equals(toast()));
        assertEquals("每月一次越野跑", stored("runningTeams", "teamid", teamId, "teamIntroduction"));
        // The edit screen finishes once the save succeeds.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void openMatchesLeadOnlyTheLeaderToSigningUp() {
        Map<String, Object> open;
        synchronized (server.state()) {
            // A copy of match 1003 keeps its other fields. Only the id, the name and isEnd "0"
            // change, which makes it open.
            open = new LinkedHashMap<>(server.state().find("matches", "matchId", "1003"));
            open.put("matchId", 1990);
            open.put("matchName", "跑团开放赛");
            open.put("isEnd", "0");
            server.state().table("matches").add(open);
        }
        try {
            UserModel leader = loginNewUser();
            Map<String, Object> team = teamOf(leader);
            TeamInfoActivity info = openTeamInfo((String) team.get("teamname"));
            RecyclerView matches = info.findViewById(R.id.mRecycleSign);
            waitUntil(() -> matches.getAdapter().getItemCount() > 0);
            // Exactly one open match is listed, the one just added.
            assertEquals(1, matches.getAdapter().getItemCount());
            assertTrue(texts(RunGroupActivityTest.row(matches, 0)).contains("跑团开放赛"));
            RunGroupActivityTest.row(matches, 0).findViewById(R.id.mSignView).performClick();
            // The sign link passes the match id as a string extra.
            assertEquals("1990", expectStarted(RunGroupSignActivity.class).getStringExtra("mMatchId"));

            UserModel member = loginNewUser();
            synchronized (server.state()) {
                // The member joins with status "1" under memberid "09", which the empty seeded
                // team leaves free.
                server.state().table("teamMembers").add(new LinkedHashMap<>(Map.of("memberid", team.get("teamid") + "09",
                        "teamid", team.get("teamid"), "userid", member.getId(), "status", "1")));
            }
            TeamInfoActivity seen = openTeamInfo((String) team.get("teamname"));
            RecyclerView listed = seen.findViewById(R.id.mRecycleSign);
            waitUntil(() -> listed.getAdapter().getItemCount() > 0);
            RunGroupActivityTest.row(listed, 0).findViewById(R.id.mSignView).performClick();
            // The member reaches the same info screen, but tapping sign gives the refusal toast.
            assertEquals("您不是团长，无法报名!", toast());
        } finally {
            synchronized (server.state()) {
                // remove(Object) compares by equals and drops the first equal entry, which is the
                // added copy.
                server.state().table("matches").remove(open);
            }
        }
    }
}
