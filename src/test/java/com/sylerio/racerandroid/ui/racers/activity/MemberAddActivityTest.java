/*
 * Tests MemberAddActivity on a city team built by MemberSearchActivityTest.cityTeam. open starts
 * the screen through intentActivity from a bare host activity and launches the resulting intent.
 * fill types one row's name, sex and ID and taps the toolbar's save. members counts the team's
 * member rows on the server, and create adds members through the service directly so the size and
 * women rules can be met. The test checks each row edit on the server, then the submit messages in
 * order, then a second open in update mode.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.MemberModel;
import com.sylerio.racerandroid.model.TeamCreatModel;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.city.activity.MemberSearchActivityTest;
import com.sylerio.racerandroid.ui.city.activity.SignUpTeamDetailsActivity;
import com.sylerio.racerandroid.utils.RacerUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The city team member screen, which no caller in the tree opens, started from its own
 * intentActivity: the captain's row is saved at once, rows are saved, corrected and deleted on the
 * server, and the submit is held back until the team has enough members and women; it then signs
 * the team up again (its sign-up was cancelled) and, opened once more, updates the sign-up.
 */
public class MemberAddActivityTest extends RacerTestBase {

    private static int members(String teamId) {
        synchronized (server.state()) {
            // String.valueOf lets the comparison work whatever type the stored teamid has.
            return server.state().where("cityTeamMembers", m -> teamId.equals(String.valueOf(m.get("teamid")))).size();
        }
    }

    private static MemberAddActivity open() {
        // A bare Activity serves as the caller; the intent it started is read from the app's
        // shadow and launched.
        MemberAddActivity.intentActivity(Robolectric.buildActivity(Activity.class).setup().get(), "1001", "2003");
        return launch(shadowOf(app()).getNextStartedActivity(), MemberAddActivity.class);
    }

    /** Fills a row and leaves it through the toolbar's "保存", which clears the focus. */
    private static void fill(MemberAddActivity add, int position, String name, String sex, String id) {
        View row = RunGroupActivityTest.row(add.findViewById(R.id.mRecycleView), position);
        ((TextView) row.findViewById(R.id.mRealNameEdit)).setText(name);
        ((TextView) row.findViewById(R.id.mSexEdit)).setText(sex);
        EditText identity = row.findViewById(R.id.mIdentityEdit);
        identity.setText(id);
        // The ID field takes focus before the toolbar tap, which per the comment above clears
        // focus from it.
        identity.requestFocus();
        click(add, R.id.mUseLayout);
    }

    private static void create(TeamCreatModel team, String sex) {
        MemberModel member = new MemberModel();
        member.setTeamid(team.getTeamid());
        member.setRealname("队员");
        member.setSex(sex);
        member.setIdentityid("510104199303033333");
        RetrofitService.getService(app()).toMemberCreate(RacerUtils.getRequestBody(member)).blockingFirst();
    }

    @Test
    public void editsMembersAndSubmitsOnceTheTeamIsComplete() {
        loginNewUser();
        TeamCreatModel team = MemberSearchActivityTest.cityTeam("武侯代表队");
        synchronized (server.state()) {
            // State "2" on the join row stands for the cancelled sign-up named in the class
            // comment, so the first submit signs the team up again.
            server.state().find("joins", "id", team.getTeamJoinId()).put("state", "2");
        }
        MemberAddActivity add = open();
        RecyclerView list = add.findViewById(R.id.mRecycleView);
        // The captain's row is saved on the server at once, and the list opens with five rows, the
        // first one the captain's.
        waitUntil(() -> members(team.getTeamid()) == 1 && list.getAdapter().getItemCount() == 5
                && texts(RunGroupActivityTest.row(list, 0)).contains("孙队长"));
        assertEquals("确认提交", ((TextView) add.findViewById(R.id.mCreateView)).getText().toString());

        fill(add, 1, "李跑跑", "女", "510104199202021111");
        waitUntil(() -> texts(RunGroupActivityTest.row(list, 1)).contains("保存成功"));
        // Saving the same ID under a new name updates the stored member instead of adding a second
        // one.
        fill(add, 1, "李快跑", "女", "510104199202021111");
        waitUntil(() -> "李快跑".equals(TeamInfoActivityTest.stored("cityTeamMembers", "identityid", "510104199202021111", "realname")));
        // A five-digit ID fails on the row itself and is not sent, so the server still holds two
        // members.
        fill(add, 2, "王跑跑", "男", "12345");
        settle();
        assertTrue(texts(RunGroupActivityTest.row(list, 2)).contains("证件号码格式不正确"));
        assertEquals(2, members(team.getTeamid()));
        // An empty row cannot be deleted. Deleting saved row 1 removes it on the server and
        // shrinks the list from five rows to four.
        RunGroupActivityTest.row(list, 3).findViewById(R.id.mDeleteView).performClick();
        assertEquals("不可删除空成员", toast());
        RunGroupActivityTest.row(list, 1).findViewById(R.id.mDeleteView).performClick();
        waitUntil(() -> members(team.getTeamid()) == 1 && list.getAdapter().getItemCount() == 4);
        click(add, R.id.mAddMemberView);
        // mAddMemberView adds five empty rows, taking the list from 4 to 9.
        assertEquals(9, list.getAdapter().getItemCount());

        // The first tap only reports that all rows are saved and asks for a second tap to submit.
        click(add, R.id.mCreateView);
        assertEquals("已保存全体成员信息,请确认提交", toast());
        click(add, R.id.mCreateView);
        // With only the captain the size rule reports five missing. After five male members are
        // added, the women rule fails next, and one female member then lets the submit pass.
        waitUntil(() -> "团队报名至少需要6人参加，还差5人".equals(toast()));
        for (int i = 0; i < 5; i++) {
            create(team, "1");
        }
        click(add, R.id.mCreateView);
        waitUntil(() -> "团队报名需要至少1名女性参加".equals(toast()));
        create(team, "2");
        click(add, R.id.mCreateView);
        expectStarted(SignUpTeamDetailsActivity.class);
        assertEquals("报名成功", toast());
        // The renewed sign-up sets the join's state to "0".
        assertEquals("0", TeamInfoActivityTest.stored("joins", "id", team.getTeamJoinId(), "state"));

        MemberAddActivity again = open();
        TextView submit = again.findViewById(R.id.mCreateView);
        // Reopened after the sign-up, the screen offers 修改并提交 and shows ten rows, and a two-tap
        // submit updates the sign-up.
        waitUntil(() -> "修改并提交".equals(submit.getText().toString())
                && ((RecyclerView) again.findViewById(R.id.mRecycleView)).getAdapter().getItemCount() == 10);
        click(again, R.id.mCreateView);
        click(again, R.id.mCreateView);
        expectStarted(SignUpTeamDetailsActivity.class);
        assertEquals("修改报名成功", toast());
    }
}
