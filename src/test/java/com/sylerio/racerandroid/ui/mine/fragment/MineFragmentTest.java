/*
 * Tests MainActivity's Mine tab through openMine, which other tests also use to reach the
 * fragment. One test seeds a join row for the user and checks the counts, distance, name and ID.
 * It then feeds a picked image into onActivityResult and checks that the new avatar is in the
 * cache, in the user's server row and in the server's file store. The other tests check the login
 * prompt on gated entries when logged out, and which edit screen opens for each job ID.
 */
package com.sylerio.racerandroid.ui.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.ui.mine.activity.MineAboutActivity;
import com.sylerio.racerandroid.ui.mine.activity.MineAthletesInfoActivity;
import com.sylerio.racerandroid.ui.mine.activity.MineHelpActivity;
import com.sylerio.racerandroid.ui.mine.activity.MineInfoActivity;
import com.sylerio.racerandroid.ui.other.activity.LoginActivity;
import com.sylerio.racerandroid.ui.other.activity.ProfessionChooseActivity;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Job 44: the Mine tab of MainActivity. */
public class MineFragmentTest extends RacerTestBase {

    /** Opens MainActivity on tab 4 and returns its Mine fragment. */
    public static MineFragment openMine() {
        // The fragment is picked by type, so other fragments in the manager do not matter; get
        // throws if none is a MineFragment.
        MainActivity main = launch(new Intent().putExtra("index", 4), MainActivity.class);
        return (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
    }

    private static String text(MineFragment mine, int id) {
        return ((TextView) mine.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCountsAndChangesTheAvatar() throws Exception {
        UserModel user = loginNewUser();
        Map<String, Object> join = new HashMap<>();
        join.put("userId", user.getId());
        join.put("matchId", "1002");
        join.put("state", "1");
        join.put("selfDistance", "5.2");
        server.state().table("joins").add(join);
        MineFragment mine = openMine();
        // The counts fill in after a request, so the test waits for the first text before
        // comparing.
        waitUntil(() -> !text(mine, R.id.mine_tv_match_counts).isEmpty());
        // One join gives a count of 1 followed by a space, and a distance of 5.2 shows with two
        // decimals as 5.20.
        assertEquals("1 ", text(mine, R.id.mine_tv_match_counts));
        assertEquals("5.20", text(mine, R.id.mine_tv_match_instance));
        assertEquals(user.getNickName(), text(mine, R.id.mNickNameView));
        assertEquals("ID:" + user.getId(), text(mine, R.id.mIDView));

        // The head is clicked before the result is delivered, which keeps the real order; the
        // picker result then goes straight to onActivityResult with PictureConfig.CHOOSE_REQUEST.
        mine.requireView().findViewById(R.id.mHeadLayout).performClick();
        File picked = File.createTempFile("head", ".jpg");
        Files.write(picked.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picked.getPath());
        List<LocalMedia> list = new ArrayList<>();
        list.add(media);
        mine.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        waitUntil(() -> "修改头像成功".equals(toast()));
        String avatar = CacheUtils.getUserModel(app()).getAvatar();
        assertEquals(avatar, server.state().find("users", "id", user.getId()).get("avatar"));
        // The file store is keyed by the avatar URL's last path segment: for a URL ending in
        // /abc.jpg the key is abc.jpg.
        assertTrue(server.state().files.containsKey(avatar.substring(avatar.lastIndexOf('/') + 1)));
    }

    @Test
    public void loggedOutEntriesAskForALoginButHelpAndAboutOpen() {
        MineFragment mine = openMine();
        assertEquals("未登录", text(mine, R.id.mNickNameView));
        // Each gated entry must show a prompt that starts with the login question and, once
        // accepted, start LoginActivity with loginType 2; help and about then open without any
        // prompt.
        for (int id : new int[] {R.id.layout_my_match, R.id.mIntegralView, R.id.mHeadLayout}) {
            mine.requireView().findViewById(id).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowText(dialog).startsWith("是否立即登录"));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(2, expectStarted(LoginActivity.class).getIntExtra("loginType", -1));
        }
        mine.requireView().findViewById(R.id.mHelpView).performClick();
        expectStarted(MineHelpActivity.class);
        mine.requireView().findViewById(R.id.mAboutView).performClick();
        expectStarted(MineAboutActivity.class);
    }

    @Test
    public void editOpensTheScreenOfTheUsersJob() {
        UserModel user = loginNewUser();
        // Jobs and screens pair by index: 16 opens athlete info, 19 opens member info, and an
        // empty job opens profession choice. Each pass saves the cached user and opens the tab
        // again before clicking edit.
        String[] jobs = {"16", "19", ""};
        Class<?>[] screens = {MineAthletesInfoActivity.class, MineInfoActivity.class, ProfessionChooseActivity.class};
        for (int i = 0; i < jobs.length; i++) {
            user.setJobId(jobs[i]);
            CacheUtils.saveUserModel(app(), user);
            MineFragment mine = openMine();
            mine.requireView().findViewById(R.id.mEditView).performClick();
            expectStarted(screens[i]);
        }
    }

    private static String shadowText(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }
}
