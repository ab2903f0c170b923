/*
 * Launches BindActivity with a minimal bind model in JSON and checks the order of its phone and
 * code checks.
 */
package com.sylerio.racerandroid.ui.other.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;

import org.junit.Test;

/**
 * Input checks of BindActivity (the binding itself runs in LoginActivityTest's QQ login).
 */
public class BindActivityTest extends RacerTestBase {

    @Test
    public void bindChecksPhoneThenCode() {
        BindActivity bind = launch(new Intent().putExtra("mJsonBindModel", "{\"authType\":\"1\",\"openId\":\"x\"}"), BindActivity.class);
        // The code button already rejects an empty phone.
        click(bind, R.id.mCodeView);
        assertEquals("请输入手机号", toast());
        // Ten digits fail the format check; eleven pass it and reach the missing-code check.
        type(bind, R.id.mNumberEdit, "1391234567");
        click(bind, R.id.mCommitView);
        assertEquals("手机号格式不正确", toast());
        type(bind, R.id.mNumberEdit, "13912345678");
        click(bind, R.id.mCommitView);
        assertEquals("请输入验证码", toast());
    }
}
