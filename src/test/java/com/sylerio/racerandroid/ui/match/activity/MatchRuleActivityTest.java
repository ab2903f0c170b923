/*
 * Opens the rules screen three ways: from the RunWhere screen's rules link, from an intent with
 * type 1, and from the sign-up form's agreement checkbox. For each it checks the window title, the
 * head text, and whether the picture and footer show.
 */
package com.sylerio.racerandroid.ui.match.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;

import org.junit.Test;

/**
 * Rules and statements (job 23): type 0 rules with picture and footer, 1 about, 2 declaration.
 */
public class MatchRuleActivityTest extends RacerTestBase {

    /**
     * title is searched among all texts in the window, text is a string resource id compared with
     * mTextHead, and imageAndFoot is the visibility that both mImageView and mTextFoot must have,
     * VISIBLE or GONE.
     */
    private static void assertShows(MatchRuleActivity rule, String title, int text, int imageAndFoot) {
        assertTrue(texts(rule.getWindow().getDecorView()).contains(title));
        assertEquals(app().getString(text), ((TextView) rule.findViewById(R.id.mTextHead)).getText().toString());
        assertEquals(imageAndFoot, rule.findViewById(R.id.mImageView).getVisibility());
        assertEquals(imageAndFoot, rule.findViewById(R.id.mTextFoot).getVisibility());
    }

    @Test
    public void rulesAboutAndDeclaration() {
        click(launch(RunWhereActivity.class), R.id.mMatchRules);
        MatchRuleActivity rules = launch(expectStarted(MatchRuleActivity.class), MatchRuleActivity.class);
        assertShows(rules, "竞赛规程", R.string.rule_match_head, View.VISIBLE);
        assertEquals(app().getString(R.string.rule_match_foot), ((TextView) rules.findViewById(R.id.mTextFoot)).getText().toString());

        MatchRuleActivity about = launch(new Intent().putExtra("type", 1).putExtra("title", "关于我们"), MatchRuleActivity.class);
        assertShows(about, "关于我们", R.string.about_runwhere, View.GONE);

        // The form is opened for match 1001 and group 2001 with a new user logged in; its
        // agreement checkbox starts the rules screen with the declaration.
        loginNewUser();
        SignUpInfoActivity form = launch(new Intent().putExtra("mMatchId", "1001").putExtra("mMatchTypeId", "2001"),
                SignUpInfoActivity.class);
        click(form, R.id.mCheckAgreeView);
        assertShows(launch(expectStarted(MatchRuleActivity.class), MatchRuleActivity.class), "参赛声明", R.string.agree_match, View.GONE);
    }
}
