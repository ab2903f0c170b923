/*
 * Starts Mine screens through their static intentActivity methods from the Mine tab's host
 * activity, then launches each one from the Intent that expectStarted captures, on a screen 2000dp
 * tall. The sign-ups test first seeds one offline join and one platform sign-up on the server. The
 * history test reuses the seed owner from MineRecordsTest. The remind test reads JPush's stopped
 * state after each toggle of the switch.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.mine.fragment.MineFragmentTest;
import com.sylerio.racerandroid.ui.xmatch.activity.XMatchDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.jpush.android.api.JPushInterface;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The Mine screens that no caller opens, each started from its own start method. */
@Config(qualifiers = "h2000dp")
public class MineUnlinkedScreensTest extends RacerTestBase {

    /** A screen to start them from: the Mine tab, where such entries sit. */
    private static Activity host() {
        // Opening the Mine fragment gives a live activity to pass to the start methods.
        return MineFragmentTest.openMine().requireActivity();
    }

    @Test
    public void signUpsShowOfflineMatchesAndPlatformEntries() {
        UserModel user = loginNewUser();
        // Seeds an offline registration for match 1001, which the first tab lists.
        MineMatchActivityTest.join(user, "1001", "2001", "0");
        // Sends a platform sign-up through the app's own Retrofit service and blocks until the
        // reply, so the second tab has an entry with category 6001.
        RetrofitService.getService(app()).toGoodsSign(RequestBody.create("{\"categoryType\":\"6001\",\"groupType\":\"1\",\"userName\":\"王跑跑\"}",
                MediaType.parse("application/json"))).blockingFirst();
        MineSignUpActivity.intentActivity(host());
        MineSignUpActivity signUps = launch(expectStarted(MineSignUpActivity.class), MineSignUpActivity.class);
        View root = signUps.getWindow().getDecorView();
        // Advances the main looper by one second so delayed posts in the screen run before polling
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitUntil(() -> MineMatchActivityTest.row(root, "天府绿道半程马拉松") != null);
        ((TabLayout) signUps.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        // Tab 1 holds the platform entries, so it is selected before its row is awaited.
        waitUntil(() -> MineMatchActivityTest.row(root, "平板支撑挑战赛") != null);
        MineMatchActivityTest.row(root, "平板支撑挑战赛").performClick();
        // The row's tap must pass the entry's category model as JSON; only the presence of its
        // category type is checked.
        assertTrue(expectStarted(XMatchDetailActivity.class).getStringExtra("mJsonCategoryModel").contains("6001"));
    }

    @Test
    public void historyListsTheRecordsOfTheUsersIdNumber() {
        // Reuses the seed owner so the history screen finds the records seeded under that ID
        // number.
        MineRecordsTest.loginSeedOwner();
        MineHistoryActivity.intentActivity(host());
        MineHistoryActivity history = launch(expectStarted(MineHistoryActivity.class), MineHistoryActivity.class);
        waitUntil(() -> texts(history.getWindow().getDecorView()).contains("蓉城春季健康跑"));
        List<String> shown = texts(history.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("锦江夜跑挑战赛"));
    }

    @Test
    public void remindSwitchStopsAndResumesPush() {
        MineRemindActivity.intentActivity(host());
        MineRemindActivity remind = launch(expectStarted(MineRemindActivity.class), MineRemindActivity.class);
        Switch push = remind.findViewById(R.id.mMessageSwitch);
        // Push starts enabled. One click stops JPush, and a fresh launch must read the switch back
        // as off, so the state is kept outside the first activity.
        assertTrue(push.isChecked());
        push.performClick();
        assertTrue(JPushInterface.isPushStopped(app()));
        Switch again = launch(MineRemindActivity.class).findViewById(R.id.mMessageSwitch);
        assertFalse(again.isChecked());
        again.performClick();
        assertFalse(JPushInterface.isPushStopped(app()));
    }
}
