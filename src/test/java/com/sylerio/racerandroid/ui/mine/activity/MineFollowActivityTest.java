/*
 * Tests the list of followed matches reached from the Mine tab. Follows are created through the
 * app's own Retrofit service before the screen opens, and the looper is run past the list's
 * auto-refresh. Rows are then located by the match name they show. One row is deleted and its
 * follow must leave the server, and the other row opens the match details. With no follows, the
 * empty view's button must lead to the main screen's Match tab.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivity;
import com.sylerio.racerandroid.ui.mine.fragment.MineFragmentTest;

import org.junit.Test;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Job 48: the followed matches, their delete and detail, and the empty list's way to the Match tab. */
public class MineFollowActivityTest extends RacerTestBase {

    /**
     * Posts a type 1 follow for the match and blocks on the response, so the server already holds
     * it when the list first loads.
     */
    private static void follow(String matchId) {
        RetrofitService.getService(app()).toFollowCreate(RequestBody.create(
                "{\"targetId\":\"" + matchId + "\",\"type\":\"1\"}", MediaType.parse("application/json"))).blockingFirst();
    }

    /** The row (its R.id.mRootView) that shows the match name. */
    private static View row(View root, String name) {
        // Climbs from the view showing the name up to the row's root. This expects the name to be
        // on screen, since the climb has no stop for a missing view.
        View view = MineRecordsTest.find(root, name);
        while (view.getId() != R.id.mRootView) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void listsFollowsDeletesOneAndOpensTheOther() {
        UserModel user = loginNewUser();
        follow("1001");
        follow("1003");
        MineFragmentTest.openMine().requireView().findViewById(R.id.mFollowView).performClick();
        MineFollowActivity follows = launch(expectStarted(MineFollowActivity.class), MineFollowActivity.class);
        View root = follows.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // autoRefresh's animation
        // Both rows must appear before anything is checked, because the list fills in after the
        // refresh.
        waitUntil(() -> MineRecordsTest.find(root, "天府绿道半程马拉松") != null && MineRecordsTest.find(root, "德阳文化健康跑") != null);
        assertEquals("比赛地点:德阳市", ((TextView) row(root, "德阳文化健康跑").findViewById(R.id.mPhysicalPoint)).getText().toString());

        // The delete icon belongs to the row named first; waiting for that name to vanish shows
        // the list reloaded after the server removed the follow.
        tapListed(row(root, "天府绿道半程马拉松").findViewById(R.id.iv_delete));
        waitUntil(() -> MineRecordsTest.find(root, "天府绿道半程马拉松") == null);
        // The stored userId is compared through String.valueOf, so the match holds whatever type
        // the row keeps it as. Exactly one follow must remain for this user.
        assertEquals(1, server.state().where("follows", f -> user.getId().equals(String.valueOf(f.get("userId")))).size());

        tapListed(row(root, "德阳文化健康跑"));
        // Tapping the remaining row passes its match id to the details screen as mMatchId.
        assertEquals("1003", expectStarted(MatchDetailsActivity.class).getStringExtra("mMatchId"));
    }

    @Test
    public void emptyListLeadsToTheMatchTab() {
        loginNewUser();
        MineFollowActivity follows = launch(MineFollowActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> follows.findViewById(R.id.go) != null && follows.findViewById(R.id.go).isShown());
        assertNull(MineRecordsTest.find(follows.getWindow().getDecorView(), "天府绿道半程马拉松"));
        follows.findViewById(R.id.go).performClick();
        // The empty view's button opens MainActivity at index 2, the Match tab.
        assertEquals(2, expectStarted(MainActivity.class).getIntExtra("index", -1));
    }
}
