/*
 * Captures the two Intents that the login screen's agreement links send, launches
 * AgreeMentActivity from each, and reads the text of the page that the ViewPager currently shows
 * to tell which agreement it opened on.
 */
package com.sylerio.racerandroid.ui.other.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;

import org.junit.Test;

/**
 * The user and privacy agreements, opened from the login screen's links.
 */
public class AgreeMentActivityTest extends RacerTestBase {

    /** The text on the agreement page now shown. */
    private static String shownText(AgreeMentActivity agree) {
        ViewPager pager = agree.findViewById(R.id.mViewPager);
        // The page's fragment comes from the adapter at the current index; its view must already
        // exist, because Fragment.getView returns null before then.
        AgreeMentActivity.AgreeAdapter adapter = (AgreeMentActivity.AgreeAdapter) pager.getAdapter();
        return ((TextView) adapter.getItem(pager.getCurrentItem()).getView().findViewById(R.id.mTextView)).getText().toString();
    }

    @Test
    public void loginLinksShowTheUserAndPrivacyAgreements() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.gract_content);
        Intent user = expectStarted(AgreeMentActivity.class);
        click(login, R.id.grpri_content);
        Intent privacy = expectStarted(AgreeMentActivity.class);

        AgreeMentActivity agree = launch(user, AgreeMentActivity.class);
        // The user link opens on the user agreement with both tab titles present, while the
        // privacy link opens on the hint text resource.
        assertEquals(app().getString(R.string.agreement_user), shownText(agree));
        assertTrue(texts(agree.getWindow().getDecorView()).containsAll(java.util.List.of("用户协议", "隐私协议")));
        agree = launch(privacy, AgreeMentActivity.class);
        assertEquals(app().getString(R.string.agreement_hint), shownText(agree));
    }
}
