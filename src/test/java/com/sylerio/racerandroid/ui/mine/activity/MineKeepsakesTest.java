/*
 * Covers three Mine tab entries: finish images, prizes and orders. fromMine taps an entry on the
 * Mine tab, launches the screen it starts and runs the looper past its auto-refresh. Sign-ups are
 * seeded straight into the fake server through MineMatchActivityTest.join. Rows are found by the
 * match name they show, and the prize screen is read as a flat list of texts. Orders start empty,
 * and the empty view leads to the main screen's shop tab.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.ui.mine.fragment.MineFragmentTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Jobs 51, 52 and 53: finish images, prizes and orders, from their Mine tab entries. */
public class MineKeepsakesTest extends RacerTestBase {

    /** Clicks the Mine tab entry id and opens the screen it starts, letting its autoRefresh run. */
    private static <T extends android.app.Activity> T fromMine(int id, Class<T> cls) {
        MineFragmentTest.openMine().requireView().findViewById(id).performClick();
        T screen = launch(expectStarted(cls), cls);
        // One second on the main looper is enough for the list's auto-refresh animation to finish
        // and its load to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    @Test
    public void finishImagesListTheFinishedMatchesAndOpenTheImage() {
        UserModel user = loginNewUser();
        // Two sign-ups are seeded for the same match, but only the first has a finish picture,
        // served by the fake server. The list holds a single item.
        MineMatchActivityTest.join(user, "1004", "2101", "1").put("selfOverPic", server.url() + "files/placeholder.png");
        MineMatchActivityTest.join(user, "1004", "2102", "1");
        MineFinishImgActivity images = fromMine(R.id.layout_my_finish_img, MineFinishImgActivity.class);
        View root = images.getWindow().getDecorView();
        waitUntil(() -> MineMatchActivityTest.row(root, "云上蓉城线上跑") != null);
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) images.findViewById(R.id.my_finish_rv)).getAdapter().getItemCount());
        MineMatchActivityTest.row(root, "云上蓉城线上跑").performClick();
        // The tap opens the image dialog through the main looper, so the looper is idled before
        // the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.findViewById(R.id.finish_image_iv_bg) != null);
    }

    @Test
    public void prizesShowWhatTheUsersCodeWon() {
        UserModel user = loginNewUser();
        Map<String, Object> join = MineMatchActivityTest.join(user, "1004", "2101", "1");
        // Changing the returned map changes the stored sign-up, so the prize screen shows this
        // code after the entry number label.
        join.put("code", "A00021");
        MinePrizeActivity prizes = fromMine(R.id.layout_my_gift, MinePrizeActivity.class);
        View root = prizes.getWindow().getDecorView();
        // The prize name appears only once the list has loaded; the remaining texts are checked
        // together from one read.
        waitUntil(() -> texts(root).contains("运动手表"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("一等奖") && shown.contains("参赛号：A00021")
                && shown.contains("参赛人：王跑跑") && shown.contains("云上蓉城线上跑"));
    }

    @Test
    public void ordersAreEmptyAndLeadToTheShop() {
        loginNewUser();
        MineOrderActivity orders = fromMine(R.id.layout_my_order, MineOrderActivity.class);
        View root = orders.getWindow().getDecorView();
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("全部订单") && shown.contains("待收货") && shown.contains("已收货"));
        View go = root.findViewById(R.id.goShop);
        assertTrue(go.isShown());
        go.performClick();
        Intent main = expectStarted(MainActivity.class);
        // The shop button opens MainActivity at index 3.
        assertEquals(3, main.getIntExtra("index", -1));
    }
}
