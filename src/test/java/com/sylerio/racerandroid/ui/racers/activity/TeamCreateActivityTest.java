/*
 * Walks TeamCreateActivity's input checks in order. expectToast taps create and checks the toast,
 * and the test then fills only the field that toast named, so each message also shows that every
 * earlier field passed. The team name ends with the user's id, which keeps it unique for each new
 * user. After a logo upload and a valid identity number the create succeeds: the success dialog
 * appears, a runningTeams row holds the user's id, and the dialog's positive button closes the
 * screen.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;

import org.junit.Test;

import java.util.Map;

/**
 * Job 32: a user without a team opens the form from the running-team screen, meets each input
 * check in order, uploads a logo and creates the team on the server.
 */
public class TeamCreateActivityTest extends RacerTestBase {

    /**
     * The toast is checked right after the click with no waiting. It is only used for checks that
     * toast at once; steps that wait on the server use waitUntil instead.
     */
    private static void expectToast(TeamCreateActivity screen, String text) {
        click(screen, R.id.mCreateView);
        assertEquals(text, toast());
    }

    @Test
    public void checksEachFieldThenCreatesTheTeam() {
        UserModel user = loginNewUser();
        RunGroupActivity runGroup = launch(RunGroupActivity.class);
        // The entrance shows the create label only for a user with no team, so the create view can
        // be tapped.
        waitUntil(() -> texts(runGroup.findViewById(R.id.mCustomRunEntrance)).contains("创建跑团"));
        click(runGroup, R.id.mCreateView);
        TeamCreateActivity screen = launch(expectStarted(TeamCreateActivity.class), TeamCreateActivity.class);

        expectToast(screen, "请填写跑团名");
        type(screen, R.id.mTeamNameEdit, "晨光跑团" + user.getId());
        expectToast(screen, "请选择所在地");
        type(screen, R.id.mAddressEdit, "四川省");
        expectToast(screen, "请填写跑团介绍");
        type(screen, R.id.mIntroduceEdit, "每天早上六点出发");
        expectToast(screen, "请填写真实姓名");
        type(screen, R.id.mRealNameEdit, "赵晨光");
        expectToast(screen, "请输入手机号");
        // Seven digits get past the empty check but fail the format check; the eleven-digit number
        // below passes.
        type(screen, R.id.mMobileEdit, "1380000");
        expectToast(screen, "手机号格式不正确");
        type(screen, R.id.mMobileEdit, "13812345678");
        expectToast(screen, "请填写邮箱");
        // "zhao@" has no domain, which gives the format message rather than the empty one.
        type(screen, R.id.mEmailEdit, "zhao@");
        expectToast(screen, "请填写正确的邮箱");
        type(screen, R.id.mEmailEdit, "zhao@example.com");
        expectToast(screen, "请选择跑团Logo");
        pick(screen, screen.findViewById(R.id.mLogoView), ".jpg");
        // The upload's success toast must come before the next tap, or the logo check would still
        // fire.
        waitUntil(() -> "Logo上传成功".equals(toast()));
        expectToast(screen, "请输入身份证");
        // Fourteen digits fail the identity format check; the eighteen-digit number below passes.
        type(screen, R.id.mIdentityEdit, "51010419900101");
        expectToast(screen, "请输入正确的身份证");
        type(screen, R.id.mIdentityEdit, "510104199203041238");

        click(screen, R.id.mCreateView);
        AlertDialog done = RunGroupActivityTest.alert("你已成功创建跑团！");
        Map<String, Object> team;
        synchronized (server.state()) {
            // The team is looked up by the creator's user id, which is why each test user makes a
            // new team.
            team = server.state().find("runningTeams", "userid", user.getId());
        }
        assertNotNull(team);
        assertEquals("每天早上六点出发", team.get("teamIntroduction"));
        // The positive button of the success dialog ends the screen.
        RunGroupActivityTest.press(done, DialogInterface.BUTTON_POSITIVE);
        waitUntil(screen::isFinishing);
    }
}
