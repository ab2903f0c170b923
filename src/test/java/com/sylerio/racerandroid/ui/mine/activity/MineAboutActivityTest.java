/*
 * Opens the Mine tab, index 4, through MainActivity.intentActivity and taps About. Checks the
 * version text, the two agreement links by their agreeType extra, and the text of the detail page.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.ui.other.activity.AgreeMentActivity;

import org.junit.Test;

/**
 * About (job 62), from the Mine tab: the installed version, both agreements and the detail page.
 */
public class MineAboutActivityTest extends RacerTestBase {

    @Test
    public void aboutShowsTheVersionAndOpensItsPages() {
        MainActivity.intentActivity(app(), 4);
        MainActivity main = launch(expectStarted(MainActivity.class), MainActivity.class);
        click(main, R.id.mAboutView);
        MineAboutActivity about = launch(expectStarted(MineAboutActivity.class), MineAboutActivity.class);
        // Any version text that contains 1.0 passes.
        assertTrue(texts(about.findViewById(R.id.mVersion)).contains("1.0"));
        click(about, R.id.mUserAgreeView);
        // The user agreement is agreeType 0 and the hint agreement is 1; the default of -1 makes a
        // missing extra fail the assertion.
        assertEquals(0, expectStarted(AgreeMentActivity.class).getIntExtra("agreeType", -1));
        click(about, R.id.mHintAgreeView);
        assertEquals(1, expectStarted(AgreeMentActivity.class).getIntExtra("agreeType", -1));
        click(about, R.id.mRunWhereView);
        AboutDetailActivity detail = launch(expectStarted(AboutDetailActivity.class), AboutDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("跑遍四川"));
    }
}
