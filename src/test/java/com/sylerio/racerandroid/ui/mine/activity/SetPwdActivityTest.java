/*
 * Launches SetPwdActivity with no extras and checks its submit errors in order: an empty password
 * first, then an eight-digit value with no letters, which gets the format toast.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;

import org.junit.Test;

/**
 * Input checks of SetPwdActivity (setting the password runs in LoginActivityTest's QQ login).
 */
public class SetPwdActivityTest extends RacerTestBase {

    @Test
    public void firstPasswordChecks() {
        SetPwdActivity setPwd = launch(SetPwdActivity.class);
        click(setPwd, R.id.mCommitView);
        assertEquals("请输入密码", toast());
        type(setPwd, R.id.mPwdEdit, "12345678");
        click(setPwd, R.id.mCommitView);
        assertEquals("密码为6-16位字母和数字组合", toast());
    }
}
