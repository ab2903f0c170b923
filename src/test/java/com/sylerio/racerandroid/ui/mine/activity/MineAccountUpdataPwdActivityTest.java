/*
 * Covers both ways a logged-in user replaces the password: the change form reached from the
 * account screen, and the SMS-code reset reached through its forget link. Each form is filled
 * through submit, which types into the fields in the given order and returns the toast the button
 * raises. The checks are walked one by one, each with input that passes every check before it. The
 * server is then made to refuse, and password reads the users row to show nothing changed. Last, a
 * correct submission must change that stored value.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.other.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Changing the password (job 59) from account management, and resetting it by SMS code while
 * logged in (job 60): each form's checks in order, the server's refusals, then the change.
 */
public class MineAccountUpdataPwdActivityTest extends RacerTestBase {

    /**
     * Reads the password straight from the fake server's users row, so the asserts check what was
     * stored rather than what the screen claims.
     */
    private static String password(UserModel user) {
        return (String) server.state().find("users", "id", user.getId()).get("password");
    }

    /** Fills the form's fields in order and presses its button, returning the toast shown. */
    private static String submit(android.app.Activity form, int button, int[] fields, String... values) {
        // Fields and values pair up by index, so values needs at least as many entries as fields;
        // every field is retyped each time, which clears what an earlier submission left.
        for (int i = 0; i < fields.length; i++) {
            type(form, fields[i], values[i]);
        }
        click(form, button);
        return toast();
    }

    @Test
    public void passwordChangeChecksTheFormThenSendsToLogin() {
        UserModel user = loginNewUser();
        MineAccountActivity account = launch(MineAccountActivity.class);
        click(account, R.id.mUpDataPwdView);
        MineAccountUpdataPwdActivity form = launch(expectStarted(MineAccountUpdataPwdActivity.class), MineAccountUpdataPwdActivity.class);
        assertEquals(user.getUserName(), ((TextView) form.findViewById(R.id.mUserNameEdit)).getText().toString());
        int[] fields = {R.id.mOldPassEdit, R.id.mNewPassEdit, R.id.mConfirmPassEdit};
        // Each submission fills just enough to pass the checks before it: old password, then new
        // password, then its format, then the confirmation, then the match. For example, 123456 is
        // all digits and fails the letters-and-digits rule.
        assertEquals("请输入原密码", submit(form, R.id.mTvSure, fields, "", "", ""));
        assertEquals("请输入新密码", submit(form, R.id.mTvSure, fields, "abc123", "", ""));
        assertEquals("密码为6-16位字母和数字组合", submit(form, R.id.mTvSure, fields, "abc123", "123456", ""));
        assertEquals("请确认新密码", submit(form, R.id.mTvSure, fields, "abc123", "run456", ""));
        assertEquals("两次输入的密码不一致", submit(form, R.id.mTvSure, fields, "abc123", "run456", "run457"));

        // A wrong old password passes every local check, so only the server can refuse it, and the
        // stored password must still be the one loginNewUser set.
        submit(form, R.id.mTvSure, fields, "abc999", "run456", "run456");
        waitUntil(() -> "原密码错误".equals(toast()));
        assertEquals("abc123", password(user));

        submit(form, R.id.mTvSure, fields, "abc123", "run456", "run456");
        waitUntil(() -> "密码修改成功".equals(toast()));
        // On success the form sends the user to the login screen, so the new password must be used
        // from there.
        expectStarted(LoginActivity.class);
        assertEquals("run456", password(user));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        UserModel user = loginNewUser();
        MineAccountUpdataPwdActivity form = launch(MineAccountUpdataPwdActivity.class);
        click(form, R.id.mForgetPwdView);
        // The forget link first asks for confirmation in a dialog, and its right-hand button goes
        // on to the SMS screen.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialog_tv_right).performClick();
        MineForgetPwdActivity forget = launch(expectStarted(MineForgetPwdActivity.class), MineForgetPwdActivity.class);
        assertEquals(user.getMobile(), ((TextView) forget.findViewById(R.id.mPhoneView)).getText().toString());
        // The fake server records the code it sent to the user's mobile, so the test can type it
        // in as the user would.
        String code = server.lastSmsCode(user.getMobile());
        // Five characters of the code leave Next disabled, and the full code enables it.
        type(forget, R.id.mCodeEdit, code.substring(0, 5));
        assertFalse(forget.findViewById(R.id.mNextView).isEnabled());
        type(forget, R.id.mCodeEdit, code);
        assertTrue(forget.findViewById(R.id.mNextView).isEnabled());
        click(forget, R.id.mNextView);
        MineSettingPwdActivity set = launch(expectStarted(MineSettingPwdActivity.class), MineSettingPwdActivity.class);

        int[] fields = {R.id.mPwdNewEdit, R.id.mPwdConfirmEdit};
        assertEquals("请输入密码", submit(set, R.id.mTvFinish, fields, "", ""));
        // abcdef is all letters and fails the format rule. A valid password with an empty
        // confirmation then gets the same prompt as an empty password.
        assertEquals("密码为6-16位字母和数字组合", submit(set, R.id.mTvFinish, fields, "abcdef", ""));
        assertEquals("请输入密码", submit(set, R.id.mTvFinish, fields, "new789", ""));
        assertEquals("两次输入的密码不一致", submit(set, R.id.mTvFinish, fields, "new789", "new780"));

        // Builds a code that differs from the real one only in its sixth character. If that
        // character is 0 it becomes 1, otherwise it becomes 0, so 123456 becomes 123450 and 123450
        // becomes 123451.
        String wrong = code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0');
        // A second setting screen is started carrying the wrong code. nextStarted takes that
        // intent, so the original screen, which holds the real code, is left untouched.
        MineSettingPwdActivity.intentActivity(set, wrong);
        MineSettingPwdActivity guessed = launch(nextStarted(), MineSettingPwdActivity.class);
        submit(guessed, R.id.mTvFinish, fields, "new789", "new789");
        waitUntil(() -> "验证码错误".equals(toast()));
        assertEquals("abc123", password(user));

        // Back on the first screen, which still holds the real code, the same passwords now
        // succeed.
        submit(set, R.id.mTvFinish, fields, "new789", "new789");
        waitUntil(() -> "密码设置成功".equals(toast()));
        // On success the setting screen closes itself.
        assertTrue(set.isFinishing());
        assertEquals("new789", password(user));
    }
}
