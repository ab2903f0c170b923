/*
 * Starts the app the way the launcher does. runSplash resolves the manifest's launch intent,
 * builds SplashActivity with it, and advances the main looper 2.1 seconds so that delayed work
 * posted by the splash can run. show prints a screen's visible texts. One test covers the first
 * entrance through GuidePageActivity to MainActivity. The other marks the first entrance done,
 * caches a stale user who owns a running team, and checks that starting up refreshes both from the
 * server.
 */
package com.sylerio.racerandroid.ui.other.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The start: the manifest's launcher, its splash timer, the guide on a first entrance, then the
 * main screen. Run alone (README) it prints each screen it reaches.
 */
public class StartUpTest extends RacerTestBase {

    private static Activity show(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + ": " + texts(activity.getWindow().getDecorView()));
        return activity;
    }

    private static void runSplash() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Checks that the manifest's launcher entry is SplashActivity.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        show(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
        // Advances looper time by 2100 ms so that posts due within that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    @Test
    public void firstEntranceGoesThroughTheGuideToMain() {
        runSplash();
        GuidePageActivity guide = (GuidePageActivity) show(launch(expectStarted(GuidePageActivity.class), GuidePageActivity.class));
        ((ViewPager) guide.findViewById(R.id.mViewPager)).setCurrentItem(3, false);
        MainActivity main = launch(expectStarted(MainActivity.class), MainActivity.class);
        // By the time the main screen is started, the first-entrance flag is cleared.
        assertFalse(CacheUtils.getFirstEntrance(app()));
        settle();
        show(main);
    }

    @Test
    public void laterEntranceRefreshesTheCachedUserAndOpensMain() {
        CacheUtils.saveFirstEntrance(app(), false);
        UserModel user = loginNewUser();
        RunningTeamModel team = new RunningTeamModel();
        team.setTeamname("晨跑团" + user.getId());
        // Creates the team through the app's own service and blocks until the reply arrives.
        RetrofitService.getService(app()).toRunningAdd(RacerUtils.getRequestBody(team)).blockingFirst();
        // Overwrites the cached nickname so a refresh from the server shows up as a change.
        user.setNickName("stale");
        CacheUtils.saveUserModel(app(), user);
        runSplash();
        expectStarted(MainActivity.class);
        // Polls until both the user and the running team have been reloaded into the cache.
        waitUntil(() -> !"stale".equals(CacheUtils.getUserModel(app()).getNickName())
                && CacheUtils.getRunningTeamModel(app()) != null);
        assertEquals(team.getTeamname(), CacheUtils.getRunningTeamModel(app()).getTeamname());
    }
}
