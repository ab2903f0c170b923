/*
 * Drives the Mine tab's points and results entries under Robolectric against the test server that
 * RacerTestBase holds. loginSeedOwner makes a fresh user whose identity number matches the seeded
 * records, both in the server's users table and in the cached UserModel, so the screens fetch that
 * owner's data. find walks a view tree to locate a row by its exact text. Each test clicks an
 * entry on the fragment, launches the activity from the Intent that expectStarted reports, and
 * polls with waitUntil until the asynchronous loads have filled the views before asserting.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.baseview.CustomAchieveContent;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.mine.fragment.MineFragment;
import com.sylerio.racerandroid.ui.mine.fragment.MineFragmentTest;
import com.sylerio.racerandroid.ui.other.activity.MemberRealActivity;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Jobs 46 and 47: points and results, behind the login and real-name gates. */
public class MineRecordsTest extends RacerTestBase {
    /** The ID number that owns the seeded results. */
    static final String SEED_ID = "510104199001011234";

    /** A new user who entered the seed ID number. */
    static UserModel loginSeedOwner() {
        UserModel user = loginNewUser();
        // Both copies are updated: the server's user row here and the cached model saved below, so
        // code that reads either one sees the seed number.
        server.state().find("users", "id", user.getId()).put("identityId", SEED_ID);
        user.setIdentityId(SEED_ID);
        CacheUtils.saveUserModel(app(), user);
        return user;
    }

    /** The first TextView under root that shows text, or null. */
    static View find(View root, String text) {
        // Depth-first and pre-order: a matching TextView is returned before any child is looked
        // at, and the first match in child order wins. A view that is neither a matching TextView
        // nor a ViewGroup gives null. The text argument must not be null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pointsShowTheTotalAndEachYearsMatches() {
        loginSeedOwner();
        MineFragment mine = MineFragmentTest.openMine();
        // Under Robolectric the click only records the start; expectStarted returns that Intent
        // and launch builds the activity from it.
        mine.requireView().findViewById(R.id.mIntegralView).performClick();
        MineIntegralActivity points = launch(expectStarted(MineIntegralActivity.class), MineIntegralActivity.class);
        RecyclerView years = points.findViewById(R.id.mRecycleView);
        // Polls until the header total reads 100 and all three match names appear in the year
        // list, because the two checks cover data that can arrive at different times.
        waitUntil(() -> "100".equals(((TextView) points.findViewById(R.id.mHeadView)).getText().toString())
                && texts(laidOut(years)).containsAll(List.of("蓉城春季健康跑", "锦江夜跑挑战赛", "蓉城秋季半程马拉松")));
        // The second check reads the whole window rather than the list, so both later matches must
        // be visible on the screen itself.
        List<String> shown = texts(points.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("锦江夜跑挑战赛") && shown.contains("蓉城秋季半程马拉松"));
    }

    @Test
    public void resultsListEachYearAndOpenADetail() {
        loginSeedOwner();
        MineFragment mine = MineFragmentTest.openMine();
        mine.requireView().findViewById(R.id.mAchieveView).performClick();
        MineAchieveActivity results = launch(expectStarted(MineAchieveActivity.class), MineAchieveActivity.class);
        View root = results.getWindow().getDecorView();
        RecyclerView years = results.findViewById(R.id.mRecycleView);
        // The finish time is searched anywhere in the window, the first name in the laid-out list
        // and the second directly in the RecyclerView.
        waitUntil(() -> texts(root).contains("00:52:31") && find(laidOut(years), "蓉城春季健康跑") != null
                && find(years, "锦江夜跑挑战赛") != null);
        View row = find(root, "锦江夜跑挑战赛");
        // Climbs from the matched TextView through its parents to the enclosing
        // CustomAchieveContent, whose own mMoreClickView belongs to this match. The text must sit
        // inside such a row for the loop to end.
        while (!(row instanceof CustomAchieveContent)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.mMoreClickView).performClick();
        MineAchieveDetailsActivity detail = launch(expectStarted(MineAchieveDetailsActivity.class), MineAchieveDetailsActivity.class);
        // The row for this match must pass matchId 1002 to the detail screen.
        assertEquals("1002", detail.getIntent().getStringExtra("matchId"));
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("张跑跑"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("00:52:31"));
    }

    @Test
    public void pointsAndResultsAskForTheIdNumberFirst() {
        // Unlike loginSeedOwner, this user has no identity number, so both entries stop at the
        // real-name prompt.
        loginNewUser();
        MineFragment mine = MineFragmentTest.openMine();
        // Both entries share one gate: each click must show the prompt, and accepting it must
        // start MemberRealActivity with entrance type 3.
        for (int id : new int[] {R.id.mIntegralView, R.id.mAchieveView}) {
            mine.requireView().findViewById(id).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("是否立即实名认证？", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(3, expectStarted(MemberRealActivity.class).getIntExtra("mTypeEntrance", -1));
        }
    }
}
