/*
 * Drives the news detail screen's share dialog under Robolectric and checks what each target does.
 * share() opens the dialog from the toolbar button, taps one target, runs the main looper and
 * checks that the dialog closed. WeChat and Weibo are tapped first with no app installed, and each
 * should toast. install() then registers package names with the shadow package manager, so the QQ
 * and Weibo taps start intents instead; nextStarted() reads these back in order. Installed
 * packages stay installed for the rest of the test.
 */
package com.sylerio.racerandroid.baseview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.ui.home.activity.HomeInfoDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sharing the download page from a news detail's toolbar: WeChat through its SDK, QQ and Weibo
 * through their apps, each with a toast when the app is missing.
 */
public class BottomShareDialogTest extends RacerTestBase {

    /**
     * The download page URL each app share must carry, compared with QQ's targetUrl extra and
     * Weibo's EXTRA_TEXT.
     */
    private static final String PAGE = "http://app.example/download/download.html";

    /** Opens the share dialog from the toolbar and taps id in it, which closes it. */
    private static void share(Activity detail, int id) {
        click(detail, R.id.mUseLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BottomShareDialog && dialog.isShowing());
        dialog.findViewById(id).performClick();
        // Running the main looper lets the work the click posted finish, so the dismissal, toast
        // or started intent is in place before anyone asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // A PackageInfo in the shadow package manager is what makes the app see the package as
        // installed.
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    @Test
    public void sharesThroughEachAppOrSaysItIsMissing() {
        Activity detail = launch(new Intent().putExtra("newsID", "3003"), HomeInfoDetailActivity.class);
        String appName = detail.getString(R.string.app_name);

        share(detail, R.id.mShareWeChat);
        assertEquals("您还未安装微信客户端", toast());
        share(detail, R.id.mShareWeBo);
        assertEquals("您还未安装微博客户端", toast());
        // Cancel only has to close the dialog, which share() checks.
        share(detail, R.id.mCancleView);

        install("com.tencent.mobileqq");
        share(detail, R.id.mShareQQ);
        Intent qq = nextStarted();
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals(PAGE, qq.getStringExtra("targetUrl"));
        assertEquals(appName, qq.getStringExtra("title"));

        // The same Weibo button that toasted earlier now starts an intent, because the package is
        // installed.
        install("com.sina.weibo");
        share(detail, R.id.mShareWeBo);
        Intent weibo = nextStarted();
        assertEquals("com.sina.weibo", weibo.getPackage());
        // Weibo gets the title and page in the standard subject and text extras, while QQ got them
        // in named extras.
        assertEquals(appName, weibo.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(PAGE, weibo.getStringExtra(Intent.EXTRA_TEXT));
    }
}
