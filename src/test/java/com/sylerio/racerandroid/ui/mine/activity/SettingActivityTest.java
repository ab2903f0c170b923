/*
 * Reaches SettingActivity the way a user does: MainActivity.intentActivity starts the main screen
 * on tab 4, the test launches it from the captured Intent and clicks mUseLayout. When logged in,
 * each row starts its screen and the last row logs out, clearing the cached user and the server
 * token. When logged out, a gated row shows a login prompt and the last row goes to login.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.ui.other.activity.LoginActivity;
import com.sylerio.racerandroid.ui.other.activity.MemberRealActivity;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Settings (job 57), opened from the Mine tab's toolbar: its rows, the login gate and log out.
 */
public class SettingActivityTest extends RacerTestBase {

    private static SettingActivity open() {
        // Starting through intentActivity rather than a hand-built Intent also exercises the tab
        // index it puts in.
        MainActivity.intentActivity(app(), 4);
        MainActivity main = launch(expectStarted(MainActivity.class), MainActivity.class);
        click(main, R.id.mUseLayout);
        return launch(expectStarted(SettingActivity.class), SettingActivity.class);
    }

    @Test
    public void settingsOpenTheirRowsAndLogOut() {
        UserModel user = loginNewUser();
        SettingActivity setting = open();
        assertEquals("退出登录", ((TextView) setting.findViewById(R.id.layout_mLogoutView)).getText().toString());
        click(setting, R.id.layout_set_mannage);
        expectStarted(MineAccountActivity.class);
        click(setting, R.id.layout_set_sure);
        // Identity verification opens MemberRealActivity with entrance type 3, the same value the
        // gated entries in MineRecordsTest pass.
        assertEquals(3, expectStarted(MemberRealActivity.class).getIntExtra("mTypeEntrance", 0));
        click(setting, R.id.layout_set_clear);
        expectStarted(MineCacheActivity.class);

        click(setting, R.id.layout_mLogoutView);
        expectStarted(LoginActivity.class);
        // Logging out must clear both sides: the cached model becomes null and the server no
        // longer holds the user's token.
        assertNull(CacheUtils.getUserModel(app()));
        assertFalse(server.state().tokens.containsKey(user.getToken()));
    }

    @Test
    public void loggedOutSettingsAskForALogin() {
        SettingActivity setting = open();
        assertEquals("立即登录", ((TextView) setting.findViewById(R.id.layout_mLogoutView)).getText().toString());
        click(setting, R.id.layout_set_mannage);
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt ends with the app name from resources, so the expected text is built the same
        // way.
        assertEquals("是否立即登录" + setting.getString(R.string.app_name), shadowOf(gate).getMessage().toString());
        gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the prompt passes loginType 2 to LoginActivity.
        assertEquals(2, expectStarted(LoginActivity.class).getIntExtra("loginType", 0));
        click(setting, R.id.layout_mLogoutView);
        expectStarted(LoginActivity.class);
    }
}
