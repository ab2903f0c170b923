/*
 * Robolectric tests open XMatchDetailActivity with an event's JSON as its extra and check what it
 * shows and what it writes to the test server's state. open builds that intent. group finds the
 * list of the group fragment now shown, and names waits for that list to reach a given row count
 * before reading the name views. votes counts one user's stored votes for one video. The tests
 * cover a running event (filters, voting, following, the popularity group), voting refused when
 * logged out or when the event has ended, and the rule screen's text.
 */
package com.sylerio.racerandroid.ui.xmatch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.other.fragment.WebFragment;
import com.sylerio.racerandroid.ui.xmatch.fragment.XMatchChangeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Job 41: an X-Match event: its champion video, the challenge and popularity groups with their
 * filters, following it, voting (login and state 4 needed, once a day per video) and its rules.
 */
public class XMatchDetailActivityTest extends RacerTestBase {

    /**
     * State "4" is the running state the class comment says voting needs; ENDED uses "5", which
     * the second test expects to show 已结束 and refuse votes.
     */
    private static final String RUNNING = "{\"id\":\"6001\",\"zhName\":\"平板支撑挑战赛\",\"state\":\"4\"}";
    private static final String ENDED = "{\"id\":\"6002\",\"zhName\":\"跳绳挑战赛\",\"state\":\"5\"}";

    private static XMatchDetailActivity open(String json) {
        return launch(new Intent().putExtra("mJsonCategoryModel", json), XMatchDetailActivity.class);
    }

    /** The visible group fragment's list. */
    private static RecyclerView group(XMatchDetailActivity detail) {
        // Several group fragments are attached and the inactive one is hidden, so checking
        // isHidden and a created view picks the one on screen; the first such fragment wins.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof XMatchChangeFragment && !f.isHidden() && f.getView() != null) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        throw new AssertionError("no group shown");
    }

    /** The names shown in the visible group, once it lists count entries. */
    private static List<String> names(XMatchDetailActivity detail, int count) {
        // The rows come from a request, so the count is awaited first; group is looked up again
        // per row so a tab or filter change is followed.
        waitUntil(() -> group(detail).getChildCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(((TextView) group(detail).getChildAt(i).findViewById(R.id.mNameView)).getText().toString());
        }
        return names;
    }

    private static int votes(String userId, String videoId) {
        // Every state read in these tests holds the state object's lock, so a query does not
        // overlap other use of the same tables.
        synchronized (server.state()) {
            // String.valueOf matches ids whatever type the stored value has; a missing field
            // becomes "null" and matches no id.
            return server.state().where("votes", v -> userId.equals(String.valueOf(v.get("userId")))
                    && videoId.equals(String.valueOf(v.get("videoId")))).size();
        }
    }

    @Test
    public void eventShowsItsGroupsFiltersFollowsAndVotesOncePerDay() {
        UserModel user = loginNewUser();
        XMatchDetailActivity detail = open(RUNNING);
        assertEquals("立即报名", ((TextView) detail.findViewById(R.id.mSignUpView)).getText().toString());
        RecyclerView champion = detail.findViewById(R.id.mRecycleView);
        waitUntil(() -> champion.getChildCount() == 1);
        assertTrue(texts(champion).contains("刘坚持"));
        champion.getChildAt(0).findViewById(R.id.mRootView).performClick();
        // The -1 default makes a missing mChangeType extra fail the check.
        assertEquals(VideoDetailActivity.TYPE_INTRODUCE, expectStarted(VideoDetailActivity.class).getIntExtra("mChangeType", -1));

        assertEquals(List.of("陈稳稳", "赵铁人", "孙小跑"), names(detail, 3));
        // Each filter narrows the list further: three names, two after choosing women, one after
        // also choosing the left age option.
        click(detail, R.id.mSexChangeView);
        click(detail, R.id.mSexWomanView);
        assertEquals(List.of("陈稳稳", "孙小跑"), names(detail, 2));
        click(detail, R.id.mAgeChangeView);
        click(detail, R.id.mAgeLeftView);
        assertEquals(List.of("孙小跑"), names(detail, 1));

        TextView tickets = group(detail).getChildAt(0).findViewById(R.id.mTicketView);
        // The ticket text is a count followed by 票, so "12票" parses to 12.
        int before = Integer.parseInt(tickets.getText().toString().replace("票", ""));
        group(detail).getChildAt(0).findViewById(R.id.mVoteLayout).performClick();
        // The server's vote record is awaited first, then the row's text, which should read one
        // more, e.g. 12票 becoming 13票.
        waitUntil(() -> votes(user.getId(), "7004") == 1);
        waitUntil(() -> ((TextView) group(detail).getChildAt(0).findViewById(R.id.mTicketView)).getText().toString().equals((before + 1) + "票"));
        // A second vote on the same video the same day gives the 今日已投票 toast and the stored count
        // stays at 1.
        group(detail).getChildAt(0).findViewById(R.id.mVoteLayout).performClick();
        waitUntil(() -> "今日已投票".equals(toast()));
        assertEquals(1, votes(user.getId(), "7004"));

        click(detail, R.id.mCustomFollow);
        waitUntil(() -> {
            synchronized (server.state()) {
                // find returns the first follow row for this user; type "2" with the event id as
                // target is what following an event is expected to store.
                Map<String, Object> f = server.state().find("follows", "userId", user.getId());
                return f != null && "6001".equals(String.valueOf(f.get("targetId"))) && "2".equals(String.valueOf(f.get("type")));
            }
        });

        click(detail, R.id.mPopulatityLayout);
        assertEquals(List.of("周大力", "吴轻盈"), names(detail, 2));
    }

    @Test
    public void votingNeedsALoginAndARunningEvent() {
        XMatchDetailActivity detail = open(RUNNING);
        // Called only to wait until the three rows exist.
        names(detail, 3);
        group(detail).getChildAt(0).findViewById(R.id.mVoteLayout).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertNotNull(login);
        assertTrue(texts(login.getWindow().getDecorView()).get(0).startsWith("是否立即登录"));
        click(detail, R.id.mSignUpView);
        // Signing up while logged out opens another dialog rather than reusing the login one.
        assertTrue(ShadowDialog.getLatestDialog() != login);

        UserModel user = loginNewUser();
        synchronized (server.state()) {
            Map<String, Object> video = new LinkedHashMap<>();
            // The id includes the user id so each run adds its own video to the ended event 6002,
            // giving its group exactly one row.
            video.put("id", "j14-ended-" + user.getId());
            video.put("categoryType", "6002");
            video.put("groupType", "2");
            video.put("state", "1");
            video.put("userName", "钱跳跳");
            video.put("ticketNum", "12");
            server.state().table("videos").add(video);
        }
        XMatchDetailActivity ended = open(ENDED);
        assertEquals("已结束", ((TextView) ended.findViewById(R.id.mSignUpView)).getText().toString());
        assertFalse(ended.findViewById(R.id.mSignUpView).isEnabled());
        waitUntil(() -> group(ended).getChildCount() == 1);
        group(ended).getChildAt(0).findViewById(R.id.mVoteLayout).performClick();
        // settle rather than waitUntil, as the check is that nothing is written.
        settle();
        synchronized (server.state()) {
            assertTrue(server.state().where("votes", v -> user.getId().equals(String.valueOf(v.get("userId")))).isEmpty());
        }
    }

    @Test
    public void rulesShowTheEventsRuleText() {
        XMatchDetailActivity detail = open(RUNNING);
        click(detail, R.id.mXmatchRule);
        // expectStarted gives the started intent, which is launched here to test the rule screen
        // itself.
        XMatchRuleActivity rule = launch(expectStarted(XMatchRuleActivity.class), XMatchRuleActivity.class);
        assertEquals("平板支撑挑战赛", ((TextView) rule.findViewById(R.id.mHeadLineView)).getText().toString());
        // The rule text is shown by a WebFragment added later, so the WebView is read only after
        // that fragment exists.
        waitUntil(() -> rule.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WebFragment));
        WebView web = rule.findViewById(R.id.mWebView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("上传一段平板支撑视频"));
    }
}
