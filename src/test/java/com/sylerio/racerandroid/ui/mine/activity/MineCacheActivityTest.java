/*
 * Clears the cache through both screens reached from Settings. Before each clear, junk writes a
 * file into the app's cache directory so the shown size is above zero. assertCleared then checks
 * that the size reads zero, the file is gone, the success toast showed, and the cached user and
 * token still match the logged-in user. The first pass uses the cache screen's own row and dialog.
 * The second opens the clear-all screen from it and confirms through a standard alert dialog.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Clearing the cache (job 61) from Settings, on both of its screens: the files go, the shown size
 * drops to nothing, and the user and token stay.
 */
public class MineCacheActivityTest extends RacerTestBase {

    /**
     * Writes 3000 zero bytes under a pics subfolder of the cache directory. The parent folder is
     * created first, because Files.write does not create directories.
     */
    private static File junk() throws IOException {
        File file = new File(app().getCacheDir(), "pics/junk.jpg");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[3000]);
        return file;
    }

    private static String size(Activity screen) {
        return ((TextView) screen.findViewById(R.id.mCarchView)).getText().toString();
    }

    private static void assertCleared(Activity screen, File file, UserModel user) {
        // The size label must read exactly 0.00KB once the files are gone.
        assertEquals("0.00KB", size(screen));
        assertFalse(file.exists());
        assertEquals("缓存清除成功", toast());
        // Clearing the cache must not log the user out, so the cached user id and token must still
        // match.
        assertEquals(user.getId(), CacheUtils.getUserModel(app()).getId());
        assertEquals(user.getToken(), CacheUtils.getToken(app()));
    }

    @Test
    public void bothScreensClearTheCacheButKeepTheLogin() throws IOException {
        UserModel user = loginNewUser();
        File file = junk();
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.layout_set_clear);
        MineCacheActivity cache = launch(expectStarted(MineCacheActivity.class), MineCacheActivity.class);
        assertNotEquals("0.00KB", size(cache));
        click(cache, R.id.mCacheOtherView);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_right).performClick();
        assertCleared(cache, file, user);

        // A fresh file is written so the second screen also starts with a non-zero size.
        file = junk();
        click(cache, R.id.mCacheView);
        MineClearCacheActivity all = launch(expectStarted(MineClearCacheActivity.class), MineClearCacheActivity.class);
        assertNotEquals("0.00KB", size(all));
        click(all, R.id.mUseLayout);
        // The clear-all screen confirms through a standard AlertDialog rather than the app's own
        // dialog layout. The main looper is then idled so the clearing and its toast run before
        // the checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertCleared(all, file, user);
    }
}
