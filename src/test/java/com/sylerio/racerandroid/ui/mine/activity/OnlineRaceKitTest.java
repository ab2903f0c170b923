/*
 * Checks the dialogs that a row of the matches list opens for online match 1004, along with the
 * bib's save and share actions. The first test turns the seeded join into a finished run by
 * writing self fields into the map that MineMatchActivityTest.join returns. It then opens the bib,
 * finish image, certificate and prize dialogs from the same row in turn, closing each before the
 * next. The second test leaves the join as registered only, so the prize dialog shows its no-prize
 * layout, and saving the bib without storage permission asks for it.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.utils.DateUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Job 50: the bib, finish image, certificate and prize of a finished online match, with save and share. */
@Config(qualifiers = "h2000dp")
public class OnlineRaceKitTest extends RacerTestBase {

    /** Taps button in the row and returns the dialog that it shows. */
    private static Dialog open(View row, int button) {
        // tapListed clicks a button inside a list row. Idling the main looper lets the dialog show
        // before ShadowDialog is asked for the latest one.
        tapListed(row.findViewById(button));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void finishedMatchRowOpensEachDialogAndSavesAndShares() {
        UserModel user = loginNewUser();
        Map<String, Object> join = MineMatchActivityTest.join(user, "1004", "2101", "1");
        join.put("code", "A00021");
        join.put("selfStatus", "1");
        join.put("selfCode", "C77");
        join.put("selfDuration", "00:30:15");
        join.put("selfAwards", "3");
        // The finish picture points at a file on the test server, so the image dialog has a
        // reachable URL.
        join.put("selfOverPic", server.url() + "files/placeholder.png");
        // Tab 0 of the matches screen lists this join.
        MineMatchActivity matches = MineMatchActivityTest.open(0);
        View root = matches.getWindow().getDecorView();
        waitUntil(() -> MineMatchActivityTest.row(root, "云上蓉城线上跑") != null);
        View row = MineMatchActivityTest.row(root, "云上蓉城线上跑");

        Dialog bib = open(row, R.id.item_mymatch_layout_number);
        assertEquals("C77", text(bib, R.id.tv_number));
        assertEquals("王跑跑", text(bib, R.id.tvName));
        assertTrue(text(bib, R.id.tvDistance).endsWith("km"));
        // Storage permission is granted first so the save goes through; the second test covers the
        // request made without it.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        bib.findViewById(R.id.mNumberDown).performClick();
        waitUntil(() -> "图片保存成功，请在相册中查看".equals(toast()));
        bib.findViewById(R.id.mNumberShare).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // WeChat is not installed here, so sharing to it shows a toast and the share dialog must
        // close.
        share.findViewById(R.id.mShareWeChat).performClick();
        assertEquals("您还未安装微信客户端", toast());
        assertFalse(share.isShowing());
        bib.findViewById(R.id.iv_dismiss).performClick();

        Dialog image = open(row, R.id.item_mymatch_layout_finishimg);
        assertTrue(image.isShowing() && image.findViewById(R.id.finish_image_iv_bg).isShown());
        image.findViewById(R.id.image_iv_dismiss).performClick();

        Dialog book = open(row, R.id.item_mymatch_layout_finishbook);
        assertEquals("王跑跑", text(book, R.id.finish_book_tv_racername));
        // The entry number is the join code A00021 followed by the self code C77.
        assertEquals("A00021C77", text(book, R.id.finishTakeinNumber));
        assertEquals("5公里", text(book, R.id.finish_book_tv_matchproject));
        // The expected grade goes through the app's own DateUtils conversion of the stored
        // duration, so the test does not fix its output format.
        assertEquals(DateUtils.StringSFMtoSFM("00:30:15"), text(book, R.id.finish_book_tv_matchgradle));
        book.findViewById(R.id.iv_dismiss).performClick();

        Dialog prize = open(row, R.id.item_mymatch_layout_gift);
        // The prize name is polled before the class and layout are checked, because it fills in
        // after the dialog shows.
        waitUntil(() -> "运动手表".equals(text(prize, R.id.tv_prize_name)));
        assertEquals("一等奖", text(prize, R.id.tv_prize_class));
        assertEquals(View.VISIBLE, prize.findViewById(R.id.layoutPrize).getVisibility());
    }

    @Test
    public void registeredMatchWithoutPrizeAndSaveWithoutPermission() {
        MineMatchActivityTest.join(loginNewUser(), "1004", "2101", "1");
        MineMatchActivity matches = MineMatchActivityTest.open(0);
        View root = matches.getWindow().getDecorView();
        waitUntil(() -> MineMatchActivityTest.row(root, "云上蓉城线上跑") != null);
        View row = MineMatchActivityTest.row(root, "云上蓉城线上跑");
        Dialog prize = open(row, R.id.item_mymatch_layout_gift);
        // Without selfAwards, the no-prize layout becomes visible and the prize layout is gone.
        waitUntil(() -> prize.findViewById(R.id.layoutNoprize).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, prize.findViewById(R.id.layoutPrize).getVisibility());
        prize.findViewById(R.id.tv_know).performClick();

        Dialog bib = open(row, R.id.item_mymatch_layout_number);
        bib.findViewById(R.id.mNumberDown).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without the grant, the save instead asks the host activity for storage permission.
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(matches).getLastRequestedPermission().requestedPermissions);
    }
}
