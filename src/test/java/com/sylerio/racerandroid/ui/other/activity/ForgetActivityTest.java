/*
 * Drives ForgetActivity from the login screen's forget link. The test asks for a code, reads the
 * code the test server sent, resets the password, and expects the app to log in and open
 * ProfessionChooseActivity. submit fills all four fields and taps reset, so each call in the
 * input-check test changes one field of a valid set to reach one check at a time.
 */
package com.sylerio.racerandroid.ui.other.activity;

import static org.junit.Assert.assertEquals;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.Test;

/**
 * Resetting a forgotten password on ForgetActivity, with the login that follows.
 */
public class ForgetActivityTest extends RacerTestBase {

    private static void submit(ForgetActivity forget, String phone, String code, String password, String confirm) {
        type(forget, R.id.mNumberEdit, phone);
        type(forget, R.id.mCodeEdit, code);
        type(forget, R.id.mPwdNewEdit, password);
        type(forget, R.id.mPwdConfirmEdit, confirm);
        click(forget, R.id.mResetView);
    }

    @Test
    public void resetPasswordThenLogsInWithIt() {
        UserModel user = loginNewUser();
        // Clearing the cached user means the later check on the cached name shows that the reset
        // logged in again.
        CacheUtils.saveUserModel(app(), null);
        String phone = user.getUserName();
        click(launch(LoginActivity.class), R.id.mForgetView);
        ForgetActivity forget = launch(expectStarted(ForgetActivity.class), ForgetActivity.class);
        type(forget, R.id.mNumberEdit, phone);
        click(forget, R.id.mCodeView);
        // A stored UUID is taken as the sign that the code request has finished, before the code
        // is read and submitted.
        waitUntil(() -> !CacheUtils.getUUID(app()).isEmpty());
        submit(forget, phone, server.lastSmsCode(phone), "new456", "new456");
        expectStarted(ProfessionChooseActivity.class);
        assertEquals(phone, CacheUtils.getUserModel(app()).getUserName());
        synchronized (server.state()) {
            // The new password must be stored on the phone's account.
            assertEquals("new456", server.state().find("users", "userName", phone).get("password"));
        }
    }

    @Test
    public void resetChecksInputInOrderThenShowsTheServerError() {
        ForgetActivity forget = launch(ForgetActivity.class);
        String phone = "13800000000";
        // Checks run in this order: phone present, phone format, code present, password present,
        // password format, confirm present, confirm format, and match. Each call breaks only the
        // next check in that order.
        submit(forget, "", "123456", "abc123", "abc123");
        assertEquals("请输入手机号", toast());
        submit(forget, "1380000000", "123456", "abc123", "abc123");
        assertEquals("手机号格式不正确", toast());
        submit(forget, phone, "", "abc123", "abc123");
        assertEquals("请输入验证码", toast());
        submit(forget, phone, "123456", "", "abc123");
        assertEquals("请输入密码", toast());
        submit(forget, phone, "123456", "123456", "abc123");
        assertEquals("密码为6-16位字母和数字组合", toast());
        submit(forget, phone, "123456", "abc123", "");
        assertEquals("请输入密码", toast());
        submit(forget, phone, "123456", "abc123", "abc");
        assertEquals("密码为6-16位字母和数字组合", toast());
        // abc124 differs from abc123 in one character, so only the match check can fail.
        submit(forget, phone, "123456", "abc123", "abc124");
        assertEquals("两次输入的密码不一致", toast());

        // No account has this phone, so no code is sent.
        type(forget, R.id.mNumberEdit, newPhone());
        // The phone is new, so the code request gets the not-registered reply from the server.
        click(forget, R.id.mCodeView);
        waitUntil(() -> "该手机号未注册".equals(toast()));
    }

    @Test
    public void agreementLinksOpenTheAgreements() {
        ForgetActivity forget = launch(ForgetActivity.class);
        // The links are clicked by raw numeric ids; the agreeType extras show that the first opens
        // the user agreement and the second the hint agreement.
        click(forget, 2131297284);
        assertEquals(AgreeMentActivity.TYPE_USER, expectStarted(AgreeMentActivity.class).getIntExtra("agreeType", -1));
        click(forget, 2131296937);
        assertEquals(AgreeMentActivity.TYPE_HINT, expectStarted(AgreeMentActivity.class).getIntExtra("agreeType", -1));
    }
}
