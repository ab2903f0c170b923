/*
 * Follows a fresh user through onboarding. choose opens ProfessionChooseActivity as after a first
 * login and taps the row whose text matches. MemberInfoActivity and MemberRealActivity are then
 * each launched from the intent the previous screen started. serverUser reads the user's row from
 * the server, so each step can be checked both there and in the CacheUtils copy; other test
 * classes reuse both helpers. Two more tests cover a repeat profile edit that keeps a stored
 * avatar, and skipping both first-entrance screens through mUseLayout.
 */
package com.sylerio.racerandroid.ui.other.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/**
 * Onboarding of a new user who is not an athlete: profession, basic profile, real name, main.
 */
public class ProfessionChooseActivityTest extends RacerTestBase {

    /** Opens the profession list as after a first login and taps the job named name. */
    public static void choose(String name) {
        // mTypeEntrance 1 is the entrance used after a first login. The rows arrive from the
        // server, so the list is polled until it has children.
        ProfessionChooseActivity choose = launch(new Intent().putExtra("mTypeEntrance", 1), ProfessionChooseActivity.class);
        ViewGroup rows = choose.findViewById(R.id.mLinearLayout);
        waitUntil(() -> rows.getChildCount() > 0);
        assertTrue(texts(rows).containsAll(List.of("运动员", "跑步爱好者")));
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(R.id.mTextView);
            // Every row whose text equals name is clicked. An unknown name clicks nothing, and the
            // caller's next expectStarted then fails.
            if (row.getText().toString().equals(name)) {
                row.performClick();
            }
        }
    }

    public static Map<String, Object> serverUser(UserModel user) {
        // The returned map is the server's own record, so callers that write to it, such as
        // editingTheProfileAgainKeepsTheStoredAvatar, take the same lock around the write.
        synchronized (server.state()) {
            return server.state().find("users", "userName", user.getUserName());
        }
    }

    @Test
    public void memberChoosesAJobFillsTheProfileAndVerifiesTheRealName() {
        UserModel user = loginNewUser();
        choose("跑步爱好者");
        Intent next = expectStarted(MemberInfoActivity.class);
        // The chosen profession is saved on the server as jobId 19 before the info screen is
        // opened.
        assertEquals("19", String.valueOf(serverUser(user).get("jobId")));

        MemberInfoActivity info = launch(next, MemberInfoActivity.class);
        // Opening the info screen brings userType "4" to both the server and the cached user, and
        // the test waits for both before filling the form.
        waitUntil(() -> "4".equals(String.valueOf(serverUser(user).get("userType")))
                && "4".equals(CacheUtils.getUserModel(app()).getUserType()));
        type(info, R.id.mNickNameEdit, "小跑");
        // The sex is typed as text into mSexView and ends up stored as "2".
        type(info, R.id.mSexView, "女");
        type(info, R.id.mHeightEdit, "165");
        type(info, R.id.mWeightEdit, "50");
        click(info, R.id.mSubmit);
        next = expectStarted(MemberRealActivity.class);
        assertEquals("小跑", serverUser(user).get("nickName"));
        assertEquals("2", serverUser(user).get("sex"));
        assertEquals("4", CacheUtils.getUserModel(app()).getUserType());

        MemberRealActivity real = launch(next, MemberRealActivity.class);
        type(real, R.id.mRealEdit, "李小跑");
        type(real, R.id.mCardEdit, "110105199003078326");
        // This flow submits through mNextViewBottom; MemberRealActivityTest uses mNextView.
        click(real, R.id.mNextViewBottom);
        expectStarted(MainActivity.class);
        assertEquals("实名认证成功", toast());
        assertEquals("110105199003078326", serverUser(user).get("identityId"));
        assertEquals("李小跑", CacheUtils.getUserModel(app()).getRealName());
    }

    @Test
    public void editingTheProfileAgainKeepsTheStoredAvatar() {
        UserModel user = loginNewUser();
        synchronized (server.state()) {
            serverUser(user).put("avatar", "upload/face.png");
        }
        // mTypeEntrance 2 reopens the info screen for editing. The avatar was set only on the
        // server, and after the submit it must still be there and also in the cached user.
        MemberInfoActivity info = launch(new Intent().putExtra("mTypeEntrance", 2), MemberInfoActivity.class);
        waitUntil(() -> "4".equals(CacheUtils.getUserModel(app()).getUserType()));
        type(info, R.id.mNickNameEdit, "换个昵称");
        click(info, R.id.mSubmit);
        expectStarted(MemberRealActivity.class);
        assertEquals("换个昵称", serverUser(user).get("nickName"));
        assertEquals("upload/face.png", serverUser(user).get("avatar"));
        assertEquals("upload/face.png", CacheUtils.getUserModel(app()).getAvatar());
    }

    @Test
    public void firstEntranceScreensCanBeSkipped() {
        loginNewUser();
        // Launched with no extras, each screen's mUseLayout moves on to the next screen without
        // submitting.
        MemberInfoActivity info = launch(MemberInfoActivity.class);
        click(info, R.id.mUseLayout);
        MemberRealActivity real = launch(expectStarted(MemberRealActivity.class), MemberRealActivity.class);
        click(real, R.id.mUseLayout);
        expectStarted(MainActivity.class);
    }
}
