/*
 * Drives LoginActivity through the shared test base and checks the results against the test server
 * and CacheUtils. Each test launches the screen, types into its fields and clicks, then reads the
 * toast, the next started activity or the cached user and token. registeredPhone and login are the
 * common setup steps. loginWithQq makes QQ look installed and feeds back a QQ-style result, so the
 * QQ button on RegistActivity, ForgetActivity and LoginActivity can each be followed into
 * BindActivity and, for a new account, SetPwdActivity.
 */
package com.sylerio.racerandroid.ui.other.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.library.wqqapi.QQUtils;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.ui.mine.activity.SetPwdActivity;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.Test;

/**
 * Logins on LoginActivity: password, SMS code and the third-party buttons (QQ through to a bound
 * phone and a first password).
 */
public class LoginActivityTest extends RacerTestBase {

    /** A registered user with no session in the app. */
    private static String registeredPhone() {
        // The account comes from loginNewUser. Clearing the cached user and the token afterwards
        // leaves the account on the server while the app is logged out, so each login below starts
        // with no session.
        UserModel user = loginNewUser();
        CacheUtils.saveUserModel(app(), null);
        CacheUtils.saveToken(app(), "");
        return user.getUserName();
    }

    /**
     * Each call launches a fresh LoginActivity, so input from an earlier attempt does not carry
     * over. In code mode mPwdEdit holds the SMS code instead of the password, as
     * codeLoginSendsTheCodeWithItsUuid shows.
     */
    private static LoginActivity login(String phone, String secret) {
        LoginActivity activity = launch(LoginActivity.class);
        type(activity, R.id.mNumberEdit, phone);
        type(activity, R.id.mPwdEdit, secret);
        click(activity, R.id.mLoginView);
        return activity;
    }

    @Test
    public void passwordLoginCachesTheUserAndOpensProfessionChoiceOrMain() {
        // A freshly registered user has no job yet, so a successful password login starts
        // ProfessionChooseActivity rather than MainActivity.
        String phone = registeredPhone();
        login(phone, "abc123");
        expectStarted(ProfessionChooseActivity.class);
        assertEquals(phone, CacheUtils.getUserModel(app()).getUserName());
        // A non-empty token shows that the login stored a session, not only the user model.
        assertFalse(CacheUtils.getToken(app()).isEmpty());

        // The demo user has a job, so the app goes straight to the main screen.
        login("13800000000", "racer123");
        expectStarted(MainActivity.class);
        assertEquals("13800000000", CacheUtils.getUserModel(app()).getUserName());
    }

    @Test
    public void passwordLoginChecksInputInOrderThenShowsTheServerError() {
        // The attempts go from an empty phone, to a malformed one, to an empty password, to a
        // wrong password, so each toast shows which check fires first. Only the last attempt
        // reaches the server, so it needs waitUntil where the local checks are read at once.
        login("", "abc123");
        assertEquals("请输入手机号", toast());
        login("12345678901", "abc123");
        assertEquals("手机号格式不正确", toast());
        login("13912345678", "");
        assertEquals("请输入密码", toast());
        login(registeredPhone(), "wrong123");
        waitUntil(() -> "密码错误".equals(toast()));
        // A refused login leaves no user in the cache.
        assertNull(CacheUtils.getUserModel(app()));
    }

    @Test
    public void codeLoginSendsTheCodeWithItsUuid() {
        String phone = registeredPhone();
        LoginActivity activity = launch(LoginActivity.class);
        click(activity, R.id.mLoginTypeView);
        click(activity, R.id.mLoginTypeView); // back to the password, which stays hidden
        assertTrue(((EditText) activity.findViewById(R.id.mPwdEdit)).getTransformationMethod() instanceof PasswordTransformationMethod);
        click(activity, R.id.mLoginTypeView);
        type(activity, R.id.mNumberEdit, phone);
        // Requesting a code caches the UUID from the server's answer, and the code button is
        // disabled once the request is made.
        click(activity, R.id.mCodeView);
        waitUntil(() -> !CacheUtils.getUUID(app()).isEmpty());
        assertFalse(activity.findViewById(R.id.mCodeView).isEnabled());

        click(activity, R.id.mLoginView);
        assertEquals("请输入验证码", toast());
        // Picks a six-digit value that differs from the code actually sent, so the attempt is
        // wrong whatever the server drew. If it sent 000000 the test types 111111; otherwise it
        // types 000000.
        type(activity, R.id.mPwdEdit, "000000".equals(server.lastSmsCode(phone)) ? "111111" : "000000");
        click(activity, R.id.mLoginView);
        waitUntil(() -> "验证码错误".equals(toast()));

        // A wrong code leaves the code valid, so the right one still logs in.
        type(activity, R.id.mPwdEdit, server.lastSmsCode(phone));
        click(activity, R.id.mLoginView);
        expectStarted(ProfessionChooseActivity.class);
        assertEquals(phone, CacheUtils.getUserModel(app()).getUserName());
    }

    @Test
    public void weiboAndUninstalledClientsOnlyToast() {
        LoginActivity activity = launch(LoginActivity.class);
        click(activity, R.id.mWeBoLogin);
        assertEquals("敬请期待", toast());
        click(activity, R.id.mWeChatLogin);
        assertEquals("您还未安装微信客户端", toast());
        click(activity, R.id.mQQLogin);
        assertEquals("您还未安装QQ客户端", toast());
    }

    /** With QQ installed, taps the screen's QQ button and answers as QQ does for a new open id. */
    private static void loginWithQq(Activity activity) {
        // Registering this PackageInfo through the package manager's shadow makes QQ look
        // installed. Without it the button only shows the toast checked in
        // weiboAndUninstalledClientsOnlyToast.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app().getPackageManager()).installPackage(qq);
        // A fresh phone number gives an open id that no account holds yet.
        String openId = "qq" + newPhone();
        // No QQ session yet: a valid one would make the button do nothing.
        QQUtils.getTencent(app()).setAccessToken(null, "0");
        click(activity, R.id.mQQLogin);
        // The click has to start an intent aimed at the QQ package. That same intent is handed
        // back with the answer through receiveResult.
        Intent toQq = nextStarted();
        assertEquals("com.tencent.mobileqq", toQq.getPackage());
        // The response extra carries a JSON body in QQ's answer shape that holds the new open id.
        Intent answer = new Intent().putExtra("response", "{\"openid\":\"" + openId
                + "\",\"access_token\":\"t\",\"expires_in\":\"7776000\",\"nickname\":\"Q友\",\"figureurl\":\"\"}");
        shadowOf(activity).receiveResult(toQq, Activity.RESULT_OK, answer);
    }

    @Test
    public void qqLoginFromRegistAndForgetReachesBindToo() {
        // The QQ button on the registration and forgot-password screens takes the same route into
        // BindActivity as the one on the login screen.
        loginWithQq(launch(RegistActivity.class));
        expectStarted(BindActivity.class);
        loginWithQq(launch(ForgetActivity.class));
        expectStarted(BindActivity.class);
    }

    @Test
    public void qqLoginBindsAPhoneThenSetsAFirstPassword() {
        loginWithQq(launch(LoginActivity.class));

        // No account has this open id yet, so the app asks for a phone.
        BindActivity bind = launch(expectStarted(BindActivity.class), BindActivity.class);
        String phone = newPhone();
        type(bind, R.id.mNumberEdit, phone);
        click(bind, R.id.mCodeView);
        waitUntil(() -> !CacheUtils.getUUID(app()).isEmpty());
        // The code comes from the server's record of the last SMS sent to this phone, so it always
        // matches.
        type(bind, R.id.mCodeEdit, server.lastSmsCode(phone));
        click(bind, R.id.mCommitView);

        // A new account made by binding has no password yet.
        SetPwdActivity setPwd = launch(expectStarted(SetPwdActivity.class), SetPwdActivity.class);
        assertEquals(phone, CacheUtils.getUserModel(app()).getUserName());
        type(setPwd, R.id.mPwdEdit, "abc123");
        click(setPwd, R.id.mCommitView);
        expectStarted(ProfessionChooseActivity.class);
        // The server state is read under its own lock, as serverUser in
        // ProfessionChooseActivityTest also does.
        synchronized (server.state()) {
            // Checks that the first password was stored on the server record for the bound phone.
            assertEquals("abc123", server.state().find("users", "userName", phone).get("password"));
        }
    }
}
