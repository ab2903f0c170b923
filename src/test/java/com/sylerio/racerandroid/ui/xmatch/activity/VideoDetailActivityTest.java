/*
 * Checks voting on one video of a group. The first test opens event 6001, in state "4", through
 * XMatchDetailActivity, finds the XMatchChangeFragment among its fragments, taps the second of
 * three rows and launches the video screen it starts. It votes once, and a second vote the same
 * day is refused and leaves the store count at one. The second test builds the video screen
 * straight from extras: without a login the vote tap shows a login dialog, and with state "5" the
 * button is disabled and labelled as ended.
 */
package com.sylerio.racerandroid.ui.xmatch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.xmatch.fragment.XMatchChangeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 42: a group video opened from an event, with its vote button: one vote a day per video,
 * the second gets the server's refusal.
 */
public class VideoDetailActivityTest extends RacerTestBase {

    /**
     * Video 7003, the same id that votes() counts.
     */
    private static final String VIDEO = "{\"id\":\"7003\",\"userName\":\"赵铁人\",\"groupType\":\"2\",\"ticketNum\":\"388\"}";

    private static String text(VideoDetailActivity video, int id) {
        return ((TextView) video.findViewById(id)).getText().toString();
    }

    private static int votes(String userId) {
        synchronized (server.state()) {
            // Votes are counted by user and by video 7003, so other tests' votes do not affect the
            // count.
            return server.state().where("votes", v -> userId.equals(String.valueOf(v.get("userId")))
                    && "7003".equals(String.valueOf(v.get("videoId")))).size();
        }
    }

    @Test
    public void aVideoOfTheChallengeGroupTakesOneVoteADay() {
        UserModel user = loginNewUser();
        XMatchDetailActivity event = launch(new Intent().putExtra("mJsonCategoryModel",
                "{\"id\":\"6001\",\"zhName\":\"平板支撑挑战赛\",\"state\":\"4\"}"), XMatchDetailActivity.class);
        Fragment group = event.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof XMatchChangeFragment).findFirst().get();
        RecyclerView list = group.getView().findViewById(R.id.mRecyclerView);
        // getChildCount counts the row views already laid out, not the adapter's items.
        waitUntil(() -> list.getChildCount() == 3);
        list.getChildAt(1).findViewById(R.id.mRootView).performClick();
        VideoDetailActivity video = launch(expectStarted(VideoDetailActivity.class), VideoDetailActivity.class);

        // The number header is the video id with the suffix "号".
        assertEquals("7003号", text(video, R.id.mNumberView));
        assertEquals("赵铁人", text(video, R.id.mUserName));
        assertTrue(text(video, R.id.mTickeNumber).endsWith("票"));
        // The button is enabled with the "投票" label only once the user's vote state for today has
        // loaded.
        waitUntil(() -> video.findViewById(R.id.mVoteView).isEnabled() && "投票".equals(text(video, R.id.mVoteView)));
        click(video, R.id.mVoteView);
        waitUntil(() -> "投票成功".equals(toast()));
        assertEquals(1, votes(user.getId()));

        // The second tap reaches the server, which refuses it; the label becomes "已投票" and no new
        // vote row is stored.
        click(video, R.id.mVoteView);
        waitUntil(() -> "今日已投票".equals(toast()));
        assertEquals("已投票", text(video, R.id.mVoteView));
        assertEquals(1, votes(user.getId()));
    }

    @Test
    public void votingNeedsALoginAndARunningEvent() {
        // No login happens in this test, so the vote tap on a running event ("4") opens a dialog
        // whose first text is the login prompt.
        VideoDetailActivity video = launch(new Intent().putExtra("mChangeType", VideoDetailActivity.TYPE_VOTE)
                .putExtra("mStates", "4").putExtra("mJsonVideoModel", VIDEO), VideoDetailActivity.class);
        click(video, R.id.mVoteView);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).startsWith("是否立即登录"));

        // With state "5" the button is labelled ended and disabled without any tap.
        VideoDetailActivity ended = launch(new Intent().putExtra("mChangeType", VideoDetailActivity.TYPE_VOTE)
                .putExtra("mStates", "5").putExtra("mJsonVideoModel", VIDEO), VideoDetailActivity.class);
        assertEquals("已结束", text(ended, R.id.mVoteView));
        assertFalse(ended.findViewById(R.id.mVoteView).isEnabled());
    }
}
