/*
 * Tests the my-matches screen across its online, offline, platform and power lists. join writes
 * sign-ups straight into the fake server's joins table. open launches the screen with a type extra
 * and runs past the auto-refresh. row climbs from a text to its list row, and clickIn taps a named
 * button inside the row for a named match. The tests cover listing and paging, which actions each
 * offline sign-up allows by payment state and match time, the refund call dialog, the empty view's
 * way to the Match tab, and switching the tabs to the platform and power lists.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivity;
import com.sylerio.racerandroid.ui.match.activity.SignUpInfoActivity;
import com.sylerio.racerandroid.ui.mine.fragment.MineFragmentTest;
import com.sylerio.racerandroid.ui.xmatch.activity.XMatchDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Job 49: my matches, online, offline, platform and power (on a tall screen, so the lists show every row below the map). */
@Config(qualifiers = "h2000dp")
public class MineMatchActivityTest extends RacerTestBase {
    /**
     * Shared by every test in the run, so each sign-up gets a new id. The first is 9000001, whose
     * code becomes A09000001.
     */
    private static final AtomicLong JOIN_IDS = new AtomicLong(9000000);

    /** A sign-up of the user as the server keeps it (state 1 paid, 0 unpaid). */
    static Map<String, Object> join(UserModel user, String matchId, String matchTypeId, String state) {
        // The row is the very map stored on the server, so callers can change fields after join
        // returns and the screen will see them.
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", String.valueOf(JOIN_IDS.incrementAndGet()));
        j.put("userId", user.getId());
        j.put("matchId", matchId);
        j.put("matchTypeId", matchTypeId);
        j.put("type", "1");
        j.put("pid", "0");
        j.put("state", state);
        j.put("selfStatus", "2");
        j.put("realName", "王跑跑");
        // The sign-up's mobile comes from the user's login name.
        j.put("mobile", user.getUserName());
        j.put("identityType", "1");
        j.put("identityNo", "11010519950505002X");
        j.put("code", "A0" + j.get("id"));
        j.put("createTime", System.currentTimeMillis());
        // Added to the server's state directly, with no request, so it is there before any screen
        // loads.
        server.state().table("joins").add(j);
        return j;
    }

    /** Opens MineMatchActivity as MineFragment's entry does, or with another type, and lets its list load. */
    static MineMatchActivity open(int type) {
        // type chooses the first list shown: 0 is what the Mine entry sends and opens the online
        // list, and the offline tests pass 1.
        MineMatchActivity activity = launch(new Intent().putExtra("type", type), MineMatchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // autoRefresh's animation
        return activity;
    }

    /** The list row (a child of the RecyclerView) that shows text, or null. */
    static View row(View root, String text) {
        // Returns null when the text is not shown, or when no ancestor sits directly in a
        // RecyclerView. Callers poll on that null while the list loads.
        View view = MineRecordsTest.find(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Clicks the view showing button in the row showing name. */
    private static void clickIn(View root, String name, String button) {
        // Several rows can show the same match name, so each laid-out child is searched for one
        // that shows both the name and the button.
        RecyclerView list = (RecyclerView) row(root, name).getParent();
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (MineRecordsTest.find(r, name) != null && MineRecordsTest.find(r, button) != null) {
                tapListed(MineRecordsTest.find(r, button));
                return;
            }
        }
        // Names the match and the button that were not found together, so a failure says which
        // pair was missing.
        throw new AssertionError(name + " / " + button);
    }

    @Test
    public void onlineMatchesListAndBackGoesToTheMineTab() {
        UserModel user = loginNewUser();
        join(user, "1004", "2101", "1");
        MineFragmentTest.openMine().requireView().findViewById(R.id.layout_my_match).performClick();
        Intent intent = expectStarted(MineMatchActivity.class);
        // The Mine tab's entry opens the online list, type 0.
        assertEquals(0, intent.getIntExtra("type", -1));
        MineMatchActivity matches = launch(intent, MineMatchActivity.class);
        View root = matches.getWindow().getDecorView();
        waitUntil(() -> row(root, "云上蓉城线上跑") != null);
        assertTrue(texts(row(root, "云上蓉城线上跑")).contains("已报名"));
        // The back control goes to the main screen at index 4, the Mine tab, and closes this
        // screen.
        click(matches, R.id.mFinishLayout);
        assertEquals(4, expectStarted(MainActivity.class).getIntExtra("index", -1));
        assertTrue(matches.isFinishing());
    }

    @Test
    public void onlineMatchesPageOnLoadMore() {
        UserModel user = loginNewUser();
        // Twelve sign-ups fill the first page of ten and leave two for load-more.
        for (int i = 0; i < 12; i++) {
            join(user, "1004", "2101", "1");
        }
        MineMatchActivity matches = open(0);
        RecyclerView list = matches.findViewById(R.id.my_match_rv);
        SmartRefreshLayout more = matches.findViewById(R.id.my_match_srl);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Load-more is triggered twice, with settle and the footer animation between. The count
        // must end at exactly 12, so the extra round adds nothing.
        for (int i = 0; i < 2; i++) {
            more.autoLoadMore();
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the footer's animation
        }
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void offlineEditsDependOnPaymentAndMatchTime() {
        UserModel user = loginNewUser();
        // The first sign-up is unpaid and the second paid; the second match has already started.
        join(user, "1001", "2001", "0");
        join(user, "1003", "2006", "1");
        MineMatchActivity matches = open(1);
        View root = matches.getWindow().getDecorView();
        waitUntil(() -> row(root, "天府绿道半程马拉松") != null && row(root, "德阳文化健康跑") != null);

        // An unpaid sign-up can edit its details, which opens the sign-up form with the match and
        // match type ids.
        clickIn(root, "天府绿道半程马拉松", "编辑资料");
        Intent edit = expectStarted(SignUpInfoActivity.class);
        assertEquals("1001", edit.getStringExtra("mMatchId"));
        assertEquals("2001", edit.getStringExtra("mMatchTypeId"));

        // A match that has already started refuses a refund with a toast instead of a dialog.
        clickIn(root, "德阳文化健康跑", "申请退款");
        assertEquals("比赛开始后不能操作", toast());

        // Tapping the row's body, not a button, opens the match details.
        tapListed(row(root, "天府绿道半程马拉松").findViewById(R.id.offItemLayout));
        assertEquals("1001", expectStarted(MatchDetailsActivity.class).getStringExtra("mMatchId"));
    }

    @Test
    public void paidOfflineSignUpOffersARefundCall() {
        UserModel user = loginNewUser();
        // The same match as above, but paid, so a refund shows the call dialog instead of the edit
        // option.
        join(user, "1001", "2001", "1");
        MineMatchActivity matches = open(1);
        View root = matches.getWindow().getDecorView();
        waitUntil(() -> row(root, "天府绿道半程马拉松") != null);
        clickIn(root, "天府绿道半程马拉松", "申请退款");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请拨打电话12345678901进行退款",
                ((TextView) dialog.findViewById(R.id.dialog_tv_content)).getText().toString());
        // The call permission is granted before the centre button is pressed, so pressing it
        // starts an ACTION_CALL intent to the dialog's number.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialog.findViewById(R.id.dialog_tv_centerbtn).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12345678901", call.getDataString());
    }

    @Test
    public void tabsShowPlatformAndPowerMatchesAndEmptyListsLeadToTheMatchTab() {
        UserModel user = loginNewUser();
        // A user with no sign-ups gets the empty view on the online list, and its button opens the
        // Match tab, index 2.
        MineMatchActivity matches = open(0);
        View root = matches.getWindow().getDecorView();
        waitUntil(() -> root.findViewById(R.id.go) != null && root.findViewById(R.id.go).isShown());
        root.findViewById(R.id.go).performClick();
        assertEquals(2, expectStarted(MainActivity.class).getIntExtra("index", -1));

        // The sign-ups and a goods sign-up for category 6001 are created only now, so the empty
        // check above was not affected by them.
        join(user, "1001", "2001", "0");
        join(user, "1003", "2006", "0");
        RetrofitService.getService(app()).toGoodsSign(RequestBody.create("{\"categoryType\":\"6001\",\"groupType\":\"1\",\"userName\":\"王跑跑\"}",
                MediaType.parse("application/json"))).blockingFirst();
        click(matches, R.id.my_match_tv_other);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Of the two unpaid sign-ups, the other tab lists only the second match.
        waitUntil(() -> row(root, "德阳文化健康跑") != null);
        assertNull(row(root, "天府绿道半程马拉松"));

        click(matches, R.id.matchTvPower);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> row(root, "平板支撑挑战赛") != null);
        // The power row passes its category as JSON, which must carry 6001.
        row(root, "平板支撑挑战赛").performClick();
        assertTrue(expectStarted(XMatchDetailActivity.class).getStringExtra("mJsonCategoryModel").contains("6001"));
    }
}
