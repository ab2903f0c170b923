/*
 * Starts WebViewActivity through its static intentActivity from a SettingActivity, then launches
 * the intent that was started. It checks that the title appears among the screen's texts and that
 * the HTML reached the WebView unchanged.
 */
package com.sylerio.racerandroid.ui.other.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.ui.mine.activity.SettingActivity;

import org.junit.Test;

/**
 * WebViewActivity from its own start (no screen calls it): the title and the HTML it is given.
 */
public class WebViewActivityTest extends RacerTestBase {

    @Test
    public void showsTheGivenTitleAndHtml() {
        WebViewActivity.intentActivity(launch(SettingActivity.class), "赛事须知", "<p>请提前一小时检录</p>");
        WebViewActivity screen = launch(expectStarted(WebViewActivity.class), WebViewActivity.class);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("赛事须知"));
        WebView web = screen.findViewById(R.id.mWebView);
        // The WebView shadow records the last loadDataWithBaseURL call, so this checks the data
        // passed in as given.
        assertEquals("<p>请提前一小时检录</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
