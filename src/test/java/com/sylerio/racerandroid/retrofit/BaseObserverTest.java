package com.sylerio.racerandroid.retrofit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.ui.mine.activity.MineInfoActivity;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The answers that every screen's requests share, seen on the profile save (MineInfoActivity
 * toasts the failure text): no network, a server that can't be reached, and a token the server
 * refuses (60001), which clears the cached user.
 */
public class BaseObserverTest extends RacerTestBase {

    private static void save(MineInfoActivity activity) {
        ShadowToast.reset();
        click(activity, R.id.mUseLayout);
        click(activity, R.id.mUseLayout);
    }

    @Test
    public void failuresReachTheScreen() {
        loginNewUser();
        MineInfoActivity activity = launch(MineInfoActivity.class);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        save(activity);
        assertEquals("网络连接异常", toast());

        shadowOf(cm).setActiveNetworkInfo(network);
        String url = System.getProperty("racer.api.url");
        System.setProperty("racer.api.url", "http://127.0.0.1:1/");
        try {
            save(activity);
            waitUntil(() -> "连接服务器失败，请检查网络".equals(toast()));
        } finally {
            System.setProperty("racer.api.url", url);
        }

        CacheUtils.saveToken(app(), "not-a-token");
        save(activity);
        waitUntil(() -> CacheUtils.getUserModel(app()) == null);
    }
}
