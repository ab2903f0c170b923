/*
 * Sets up one city team in which the captain and one member are approved, by writing states
 * straight into the fake server's joins. lookFromMyMatches() opens the offline match list, taps
 * its row, checks the details screen and taps the look button. It does this once as the captain,
 * the last user logged in, and once as the member after that session is put back in the cache. The
 * button's label and target depend on the role, and each test step checks both.
 */
package com.sylerio.racerandroid.ui.city.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.TeamCreatModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.mine.activity.MineMatchActivity;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

/**
 * Job 30: an approved city-team sign-up in my offline matches opens its details; "查看" leads the
 * captain to editing the members and a member to the team's member list.
 */
@Config(qualifiers = "h2000dp")
public class SignUpTeamDetailsActivityTest extends RacerTestBase {

    /** My offline matches → the only row → its sign-up details, showing the match → "查看". */
    private static void lookFromMyMatches(String look) {
        MineMatchActivity matches = launch(new Intent().putExtra("type", 1), MineMatchActivity.class);
        // Advances the main looper by one second of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = matches.getWindow().getDecorView();
        waitUntil(() -> root.findViewById(R.id.offItemLayout) != null);
        // The row is tapped only after at least 550 ms of wall-clock time have passed since it
        // appeared.
        long end = System.currentTimeMillis() + 550;
        waitUntil(() -> System.currentTimeMillis() > end);
        // Only the first offline row is found and tapped, so the single team sign-up must be the
        // only one listed.
        tapListed(root.findViewById(R.id.offItemLayout));
        SignUpTeamDetailsActivity details = launch(expectStarted(SignUpTeamDetailsActivity.class), SignUpTeamDetailsActivity.class);
        assertEquals("天府绿道半程马拉松", ((TextView) details.findViewById(R.id.mMatchNameView)).getText().toString());
        assertEquals(look, ((TextView) details.findViewById(R.id.mLookView)).getText().toString());
        click(details, R.id.mLookView);
    }

    @Test
    public void captainEditsMembersAndMemberViewsThem() {
        UserModel member = loginNewUser();
        // Logging in again makes a new user the current session, and that user captains the team.
        loginNewUser();
        TeamCreatModel created = MemberSearchActivityTest.cityTeam("成华代表队");
        MemberSearchActivityTest.invite(created, member.getId(), "1");
        synchronized (server.state()) {
            // The captain's own join row, whose id is the team join id, is set to state 1.
            server.state().find("joins", "id", created.getTeamJoinId()).put("state", "1");
            // The member's invitation is the join whose pid is the team join id. It is given state
            // 1 and teamJoinState 1, as if accepted.
            Map<String, Object> invited = server.state().find("joins", "pid", created.getTeamJoinId());
            invited.put("state", "1");
            invited.put("teamJoinState", "1");
        }

        lookFromMyMatches("编辑成员");
        // The captain is sent to the member search with the match and group ids.
        Intent edit = expectStarted(MemberSearchActivity.class);
        assertEquals("1001", edit.getStringExtra("mMatchId"));
        assertEquals("2003", edit.getStringExtra("mMatchTypeId"));

        CacheUtils.saveToken(app(), member.getToken());
        CacheUtils.saveUserModel(app(), member);
        lookFromMyMatches("查看成员");
        // The member is sent to the read-only member list for this team's join id, with isStaff
        // set.
        Intent view = expectStarted(MemberSearchEndActivity.class);
        assertEquals(created.getTeamJoinId(), view.getStringExtra("mTeamJoinId"));
        assertTrue(view.getBooleanExtra("isStaff", false));
    }
}
