/*
 * Walks the account screen from Settings with a freshly logged-in user. It checks that the
 * nickname field starts out holding that user's nickname, and that an empty nickname is refused
 * with a toast. It then saves a new nickname and confirms that both the server's users row and the
 * locally cached user carry it.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.Test;

/**
 * Account management (job 58), opened from Settings: the nickname check and its save.
 */
public class MineAccountActivityTest extends RacerTestBase {

    @Test
    public void nicknameIsCheckedThenSaved() {
        UserModel user = loginNewUser();
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.layout_set_mannage);
        MineAccountActivity account = launch(expectStarted(MineAccountActivity.class), MineAccountActivity.class);
        assertEquals(user.getNickName(), ((android.widget.EditText) account.findViewById(R.id.mNickNameEdit)).getText().toString());

        // An empty nickname is refused on the screen itself, so the toast can be read straight
        // after the click without waiting.
        type(account, R.id.mNickNameEdit, "");
        click(account, R.id.mTvSave);
        assertEquals("请输入昵称", toast());

        type(account, R.id.mNickNameEdit, "晨跑的猫");
        click(account, R.id.mTvSave);
        // A valid nickname goes to the server, so the success toast arrives later and is polled
        // for rather than read at once.
        waitUntil(() -> "昵称修改成功".equals(toast()));
        assertEquals("晨跑的猫", server.state().find("users", "id", user.getId()).get("nickName"));
        assertEquals("晨跑的猫", CacheUtils.getUserModel(app()).getNickName());
    }
}
