/*
 * Checks MemberRealActivity's real-name form through submit, which types a name and an ID and taps
 * mNextView. One test walks the validation order. The other caches a user who already has a name
 * and an ID, opens the screen with mTypeEntrance 3, and submits the masked ID untouched. It then
 * checks that the full number stays on the server and that the screen finishes without starting
 * another.
 */
package com.sylerio.racerandroid.ui.other.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.Test;

/**
 * Real-name checks on MemberRealActivity, and the masked ID number kept when left unchanged.
 */
public class MemberRealActivityTest extends RacerTestBase {

    private static void submit(MemberRealActivity real, String name, String id) {
        type(real, R.id.mRealEdit, name);
        type(real, R.id.mCardEdit, id);
        click(real, R.id.mNextView);
    }

    @Test
    public void realNameChecksInOrder() {
        loginNewUser();
        MemberRealActivity real = launch(MemberRealActivity.class);
        submit(real, "", "110105199003078326");
        assertEquals("请输入姓名", toast());
        // Typing the field's own hint text as the name is rejected the same way as an empty name.
        submit(real, "请输入姓名", "110105199003078326");
        assertEquals("请输入姓名", toast());
        submit(real, "李四", "");
        assertEquals("请输入证件号码", toast());
        // Eighteen characters with a letter in the last place are refused as a malformed ID.
        submit(real, "李四", "11010519900307832A");
        assertEquals("证件号码格式不正确", toast());
    }

    @Test
    public void anUnchangedMaskedIdKeepsTheStoredOne() {
        UserModel user = loginNewUser();
        user.setRealName("赵六");
        user.setIdentityId("510104200102291230");
        CacheUtils.saveUserModel(app(), user);
        MemberRealActivity real = launch(new Intent().putExtra("mTypeEntrance", 3), MemberRealActivity.class);
        // The stored 18-digit ID is shown as its first four and last four digits with ten
        // asterisks between.
        assertEquals("5101**********1230", ((TextView) real.findViewById(R.id.mCardEdit)).getText().toString());
        click(real, R.id.mNextView);
        // Submitting closes the screen; the toast and server checks follow once it is finishing.
        waitUntil(real::isFinishing);
        assertEquals("实名认证成功", toast());
        assertEquals("510104200102291230", ProfessionChooseActivityTest.serverUser(user).get("identityId"));
        // Nothing is started after the submit: from this entrance the screen only closes.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
