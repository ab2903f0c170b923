/*
 * Walks the online sign-up form for match 1005 field by field. Each commit toasts the first unmet
 * check, so the test fills one field at a time and reads the next message. The identity number and
 * SMS code are also checked when their fields lose focus, which typeAndLeave provokes. A valid
 * submit finishes the form, stores a join with state 1 on the fake server and starts the success
 * screen, whose texts are then read back.
 */
package com.sylerio.racerandroid.ui.match.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Job 26: the online sign-up form, opened from an online match's personal group, its input checks
 * in their order, the SMS code checked when its field loses focus, and the success screen.
 */
public class MatchSignOnLinePActivityTest extends RacerTestBase {

    @Before
    public void clearStickyMessages() {
        // Sticky EventBus events outlive a test in the same process; clearing them keeps a message
        // posted earlier from reaching this test's screens.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static String commit(MatchSignOnLinePActivity form) {
        click(form, R.id.mCommitView);
        return toast();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into a field that has the focus, then moves the focus on, as a user does. */
    private static void typeAndLeave(MatchSignOnLinePActivity form, int id, String text) {
        form.findViewById(id).requestFocus();
        type(form, id, text);
        // Moving the focus to the address field is what fires the leaving field's focus-change
        // check, and idling the main looper runs what it posted; passing the address field itself
        // as id would not move the focus.
        form.findViewById(R.id.mAddressEdit).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlineGroupOpensTheFormWhoseChecksRunInOrderAndASignUpShowsItsSuccess() {
        UserModel user = loginNewUser();
        SignUpInfoActivityTest.tapPersonalGroup("1005", 0, "我要报名");
        Intent open = expectStarted(MatchSignOnLinePActivity.class);
        assertEquals("2103", open.getStringExtra("mMatchTypeId"));
        MatchSignOnLinePActivity form = launch(open, MatchSignOnLinePActivity.class);
        waitUntil(() -> "参赛项目:3公里".equals(text(form, R.id.mMatchTypeName))
                && text(form, R.id.mMatchName).length() > 0);
        assertEquals("绵阳科技城线上跑", text(form, R.id.mMatchName));

        assertEquals("请输入真实姓名", commit(form));
        type(form, R.id.mRealNameEdit, "王线上");
        assertEquals("请选择证件类型", commit(form));
        click(form, R.id.mIdentifyTypeTv);
        SignUpInfoActivityTest.pick(0);
        assertEquals("请输入证件号", commit(form));
        typeAndLeave(form, R.id.mIdentityNoEdit, "12345");
        // The focus-out check rejects 12345 with its own toast, and the commit that follows gives
        // a different message for the same number.
        assertEquals("身份证格式错误", toast());
        assertEquals("证件号码格式不正确", commit(form));
        typeAndLeave(form, R.id.mIdentityNoEdit, SignUpInfoActivityTest.ID_NO);
        // The valid number fills in the age field from its birth date; the test accepts any age
        // from 35 up.
        assertTrue(Integer.parseInt(text(form, R.id.mAgeEdit)) >= 35);
        type(form, R.id.mMobileEdit, "");
        assertEquals("请输入手机号", commit(form));
        // Resetting the toast record makes toast() report only what the next tap shows.
        ShadowToast.reset();
        click(form, R.id.mGetCode);
        assertEquals("请输入手机号", toast());
        type(form, R.id.mMobileEdit, "12345");
        assertEquals("手机号格式不正确", commit(form));
        type(form, R.id.mMobileEdit, user.getMobile());
        assertEquals("请输入验证码", commit(form));

        click(form, R.id.mGetCode);
        // The wait covers both the code the server issued for this mobile and the UUID the app has
        // cached; settle then lets the remaining work finish.
        waitUntil(() -> server.lastSmsCode(user.getMobile()) != null && !CacheUtils.getUUID(form).isEmpty());
        settle();
        String code = server.lastSmsCode(user.getMobile());
        // A wrong code keeps the first five characters and bumps the sixth digit, wrapping 9 to 0:
        // 482917 becomes 482918 and 482919 becomes 482910.
        String wrong = code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : (char) (code.charAt(5) + 1));
        typeAndLeave(form, R.id.mCodeEdit, wrong);
        waitUntil(() -> "验证码输入错误".equals(toast()));
        ShadowToast.reset();
        typeAndLeave(form, R.id.mCodeEdit, code);
        settle();
        assertNull(toast());

        // Age was filled from the identity number, so it is emptied here to reach its own check.
        type(form, R.id.mAgeEdit, "");
        assertEquals("请输入年龄", commit(form));
        type(form, R.id.mAgeEdit, "35");
        assertEquals("请选择国家与地区", commit(form));
        click(form, R.id.mCountryTv);
        SignUpInfoActivityTest.pick(0);
        assertEquals("请选择省", commit(form));
        click(form, R.id.mCityTv);
        assertEquals("请先选择省份", toast());
        click(form, R.id.mProvinceTv);
        SignUpInfoActivityTest.pick(2);
        assertEquals("请选择市", commit(form));
        click(form, R.id.mCityTv);
        SignUpInfoActivityTest.pick(1);
        assertEquals("请输入邮寄地址", commit(form));
        type(form, R.id.mAddressEdit, "绵阳市科技城路1号");
        assertEquals("请输入紧急联系人手机", commit(form));
        type(form, R.id.mContactTelEdit, "1380000");
        assertEquals("手机号格式不正确", commit(form));
        type(form, R.id.mContactTelEdit, user.getMobile());
        // The emergency contact number may not equal the user's own mobile.
        assertEquals("请重新输入紧急联系人手机号码,保证不与自己的手机号冲突", commit(form));
        type(form, R.id.mContactTelEdit, "13900003333");
        assertEquals("请勾选《健康承诺书》", commit(form));
        click(form, R.id.mHealthyTv);
        // Confirming the health pledge dialog with its right button is what checks mCheckBox.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) form.findViewById(R.id.mCheckBox)).isChecked());

        click(form, R.id.mCommitView);
        Intent success = expectStarted(MatchSignOnLinePSuccessActivity.class);
        assertTrue(form.isFinishing());
        // The join is found by user id through String.valueOf, so a string or a number matches.
        // country joins country, province and city with spaces, and identityType 1 is the first
        // entry of the type picker.
        Map<String, Object> join = server.state().where("joins",
                j -> user.getId().equals(String.valueOf(j.get("userId")))).get(0);
        assertEquals("1", join.get("state"));
        assertEquals("中国 四川省 德阳市", join.get("country"));
        assertEquals("1", join.get("identityType"));

        MatchSignOnLinePSuccessActivity shown = launch(success, MatchSignOnLinePSuccessActivity.class);
        waitUntil(() -> "3公里".equals(text(shown, R.id.mMatchTypeName)) && text(shown, R.id.mUserName).length() > 3
                && text(shown, R.id.mMatchName).length() > 0);
        assertEquals("绵阳科技城线上跑", text(shown, R.id.mMatchName));
        assertEquals("姓名:王线上", text(shown, R.id.mUserName));
        assertEquals("手机:" + user.getMobile(), text(shown, R.id.mMobile));
        // The success screen masks the identity number: the first four and last four characters
        // stay and the ten between become asterisks.
        assertEquals("身份证号码:1101**********1239", text(shown, R.id.mIdentify));
    }
}
