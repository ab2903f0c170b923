/*
 * Tests the help centre. rows waits for the list's adapter to hold items and returns the text of
 * the laid-out rows. openRow taps a row and launches whatever screen it starts. The first test
 * opens the centre from the Mine tab, goes from the topic list to one topic's questions, and then
 * to an answer, which is shown in a WebView instead of the list. The second, with no one logged
 * in, taps the contact rows: two open feedback, and chat raises a login prompt.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * The help centre (job 63), from the Mine tab: the server's topics, opened level by level down to
 * an answer, and its contact rows.
 */
public class MineHelpActivityTest extends RacerTestBase {

    /** The rows the screen's list shows, once it has some. */
    static List<String> rows(Activity screen) {
        // The adapter fills in after a request, so reading the rows earlier would return an empty
        // list.
        RecyclerView list = screen.findViewById(R.id.mRecycleView);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return texts(laidOut(list));
    }

    private static <T extends Activity> T openRow(Activity screen, int position, Class<T> next) {
        ((RecyclerView) screen.findViewById(R.id.mRecycleView)).getChildAt(position).performClick();
        return launch(expectStarted(next), next);
    }

    @Test
    public void helpOpensLevelByLevelDownToTheAnswer() {
        // Index 4 opens the main screen on its Mine tab, where the help entry lives.
        MainActivity.intentActivity(app(), 4);
        MainActivity main = launch(expectStarted(MainActivity.class), MainActivity.class);
        click(main, R.id.mHelpView);
        MineHelpActivity help = launch(expectStarted(MineHelpActivity.class), MineHelpActivity.class);
        assertEquals(List.of("报名相关", "支付相关", "比赛相关", "账号相关", "其他"), rows(help));

        // Row 1 is the second topic; opening it must list its one question and leave the status
        // view showing content, not an empty or error state.
        MineHelpInfoActivity topic = openRow(help, 1, MineHelpInfoActivity.class);
        assertEquals(List.of("支持哪些支付方式？"), rows(topic));
        assertEquals(MultiStatusView.STATUS_CONTENT, ((MultiStatusView) topic.findViewById(R.id.mMultiStatusView)).getViewStatus());

        // Opening a question reaches the answer level, where the list is hidden and the answer's
        // HTML goes into the WebView.
        MineHelpInfoActivity answer = openRow(topic, 0, MineHelpInfoActivity.class);
        WebView web = answer.findViewById(R.id.mWebView);
        waitUntil(() -> web.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, answer.findViewById(R.id.mRecycleView).getVisibility());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("支持微信支付和支付宝"));
    }

    @Test
    public void contactRowsOpenFeedbackAndChatNeedsALogin() {
        // No user is logged in here, which is why chat stops at the login dialog.
        MineHelpActivity help = launch(MineHelpActivity.class);
        click(help, R.id.mCustomTextItem);
        expectStarted(FeedBackActivity.class);
        click(help, R.id.mFeedBackView);
        expectStarted(FeedBackActivity.class);
        click(help, R.id.mChatView);
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(gate.isShowing());
        assertTrue(shadowOf(gate).getMessage().toString().startsWith("是否立即登录"));
    }
}
