/*
 * Drives RegistActivity with two helpers: requestCode types a phone and asks for a code, and
 * submit fills phone, code and password and taps register. The happy path reads the code the
 * server sent, registers, lands on LoginActivity in password mode, and logs in to reach profession
 * choice. The other test walks the local checks in order, then the server's refusals of a wrong
 * code and of a phone number already taken.
 */
package com.sylerio.racerandroid.ui.other.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.Test;

/**
 * Registering on RegistActivity, then logging in with the new account.
 */
public class RegistActivityTest extends RacerTestBase {

    private static RegistActivity requestCode(String phone) {
        RegistActivity regist = launch(RegistActivity.class);
        type(regist, R.id.mNumberEdit, phone);
        click(regist, R.id.mCodeView);
        return regist;
    }

    private static void submit(RegistActivity regist, String phone, String code, String password) {
        type(regist, R.id.mNumberEdit, phone);
        type(regist, R.id.mCodeEdit, code);
        type(regist, R.id.mPwdEdit, password);
        click(regist, R.id.mRegistView);
    }

    @Test
    public void registerThenLogInWithTheNewAccount() {
        // The register link on the login screen starts RegistActivity; requestCode then launches a
        // new RegistActivity for the rest of the test.
        click(launch(LoginActivity.class), R.id.mRegistView);
        expectStarted(RegistActivity.class);
        String phone = newPhone();
        RegistActivity regist = requestCode(phone);
        // A cached UUID shows the code request has been answered, and only then is the form
        // submitted.
        waitUntil(() -> !CacheUtils.getUUID(app()).isEmpty());
        submit(regist, phone, server.lastSmsCode(phone), "abc123");
        Intent next = expectStarted(LoginActivity.class);
        assertEquals("注册成功", toast());
        // The loginType extra tells the login screen to open in password mode.
        assertEquals(LoginActivity.LOGIN_PWD, next.getIntExtra("loginType", 0));

        LoginActivity login = launch(next, LoginActivity.class);
        type(login, R.id.mNumberEdit, phone);
        type(login, R.id.mPwdEdit, "abc123");
        click(login, R.id.mLoginView);
        expectStarted(ProfessionChooseActivity.class);
        assertEquals(phone, CacheUtils.getUserModel(app()).getUserName());
    }

    @Test
    public void registerChecksInputInOrderThenShowsTheServerErrors() {
        RegistActivity regist = launch(RegistActivity.class);
        String phone = newPhone();
        submit(regist, "", "123456", "abc123");
        assertEquals("请输入手机号", toast());
        // The number has eleven digits yet is rejected, so the format check tests more than the
        // length.
        submit(regist, "12812345678", "123456", "abc123");
        assertEquals("手机号格式不正确", toast());
        submit(regist, phone, "", "abc123");
        assertEquals("请输入验证码", toast());
        submit(regist, phone, "123456", "");
        assertEquals("请输入密码", toast());
        // abcdef has no digit, so it fails the rule of letters combined with digits.
        submit(regist, phone, "123456", "abcdef");
        assertEquals("密码为6-16位字母和数字组合", toast());

        // A code that was not sent for this phone.
        regist = requestCode(phone);
        waitUntil(() -> !CacheUtils.getUUID(app()).isEmpty());
        // Picks a value unlike the code sent: 111111 if the server drew 000000, otherwise 000000.
        submit(regist, phone, "000000".equals(server.lastSmsCode(phone)) ? "111111" : "000000", "abc123");
        waitUntil(() -> "验证码错误".equals(toast()));

        // The demo user's phone is taken: the code request is refused.
        requestCode("13800000000");
        waitUntil(() -> "该手机号已注册".equals(toast()));
    }
}
