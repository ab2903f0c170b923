/*
 * Walks SignUpTeamActivity's city-team form one check at a time. expectToast() taps next and
 * asserts the toast, and each step fills only the field that toast names. The steps must therefore
 * follow the order in which the screen validates. The form is reached from match 1001's group
 * list, where row 0's button starts it. After the image upload, a last tap creates the team. The
 * team is then read from the fake server's normalTeams table, and the screen should finish.
 */
package com.sylerio.racerandroid.ui.city.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivity;
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivityTest;
import com.sylerio.racerandroid.ui.racers.activity.RunGroupActivityTest;

import org.junit.Test;

import java.util.Map;

/**
 * Job 27: from a match's city-team group a user without a team fills the team form, meets each
 * check in order, uploads the proof image and creates the city team.
 */
public class SignUpTeamActivityTest extends RacerTestBase {

    private static void expectToast(SignUpTeamActivity screen, String text) {
        click(screen, R.id.mNextView);
        assertEquals(text, toast());
    }

    @Test
    public void checksEachFieldThenCreatesTheCityTeam() {
        UserModel user = loginNewUser();
        MatchDetailsActivity details = MatchDetailsActivityTest.open("1001");
        RecyclerView groups = details.findViewById(R.id.mRecyclerViewT);
        waitUntil(() -> groups.getAdapter().getItemCount() == 2);
        // settle() lets pending UI work finish before the row button is tapped.
        settle();
        RunGroupActivityTest.row(groups, 0).findViewById(R.id.mMatchTypeBt).performClick();
        SignUpTeamActivity screen = launch(expectStarted(SignUpTeamActivity.class), SignUpTeamActivity.class);
        settle();

        expectToast(screen, "请选择代表地");
        type(screen, R.id.mAddressEdit, "四川省-成都市");
        expectToast(screen, "请填写团长真实姓名");
        type(screen, R.id.mCommanderEdit, "钱队长");
        expectToast(screen, "请输入证件号码");
        // A 10-digit number is rejected for its format; the 18-digit one below is accepted.
        type(screen, R.id.mIdentityEdit, "5101041990");
        expectToast(screen, "证件号码格式不正确");
        type(screen, R.id.mIdentityEdit, "510104198805061236");
        expectToast(screen, "请输入手机号");
        // Six digits fail the mobile format; the 11-digit number below passes.
        type(screen, R.id.mMobileEdit, "139123");
        expectToast(screen, "手机号格式不正确");
        type(screen, R.id.mMobileEdit, "13912345678");
        expectToast(screen, "请填写微信号");
        type(screen, R.id.mWeChatEdit, "qian_run");
        expectToast(screen, "请填写电子邮箱");
        // An address without "@" is rejected; the next line gives a valid one.
        type(screen, R.id.mEmailEdit, "qian.example.com");
        expectToast(screen, "请输入正确的电子邮箱");
        type(screen, R.id.mEmailEdit, "qian@example.com");
        expectToast(screen, "请上传证明图片");
        // The upload runs asynchronously, so the test waits for its success toast before tapping
        // next.
        pick(screen, screen.findViewById(R.id.mCertificationView), ".jpg");
        waitUntil(() -> "图片上传成功".equals(toast()));

        click(screen, R.id.mNextView);
        waitUntil(() -> "团体创建成功".equals(toast()));
        synchronized (server.state()) {
            // The team row is looked up by the lowercase userid column the server stores.
            Map<String, Object> team = server.state().find("normalTeams", "userid", user.getId());
            assertNotNull(team);
            assertEquals("钱队长", team.get("teamleadername"));
            // String.valueOf lets the check pass whether matchTypeId is stored as a string or a
            // number.
            assertEquals("2003", String.valueOf(team.get("matchTypeId")));
        }
        waitUntil(screen::isFinishing);
    }
}
