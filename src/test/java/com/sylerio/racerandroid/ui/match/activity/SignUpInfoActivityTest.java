/*
 * Fills the offline personal sign-up form for match 1001 one field at a time. Each commit must
 * toast the first unmet check, so the order of messages below is the order of the form's checks.
 * Pickers are driven through their dialogs by pick, and a photo is added before the final submit.
 * That submit must start the sign-up details and leave a join with state 0 on the fake server
 * holding the entered values. tapPersonalGroup and pick are shared with the other sign-up tests.
 */
package com.sylerio.racerandroid.ui.match.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Job 24: the offline personal sign-up form, opened from a match's personal group, its input
 * checks in their order, the photo upload and the created sign-up.
 */
public class SignUpInfoActivityTest extends RacerTestBase {

    /** 110105 1990-03-07, a man, with its check digit. */
    static final String ID_NO = "110105199003071239";

    @Before
    public void clearStickyMessages() {
        // Clearing sticky EventBus events keeps one test's messages from reaching the next test's
        // screens.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Opens the match the way a user does, lets the window take focus once the details are in (the
     * groups load then) and taps the sign-up button of the personal group in the row once it reads
     * button (the user's own sign-up, another request, can change it).
     */
    static MatchDetailsActivity tapPersonalGroup(String matchId, int row, String button) {
        // An ActivityController is used instead of launch so that windowFocusChanged can be sent
        // to the details screen.
        ActivityController<MatchDetailsActivity> controller = Robolectric.buildActivity(MatchDetailsActivity.class,
                new Intent(app(), MatchDetailsActivity.class).putExtra("mMatchId", matchId)).setup();
        MatchDetailsActivity details = controller.get();
        waitUntil(() -> ((TextView) details.findViewById(R.id.mMatchNameStep)).length() > 0);
        controller.windowFocusChanged(true);
        RecyclerView list = details.findViewById(R.id.mRecyclerViewP);
        // Waits until the personal group list has more rows than the index asked for, so
        // getChildAt(row) can exist.
        waitUntil(() -> list.getAdapter().getItemCount() > row);
        settle();
        // The list is laid out again on each poll so the row shows its latest bound text; the wait
        // ends once the button reads the expected label.
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            list.layout(0, 0, 480, list.getMeasuredHeight());
            return button.equals(((TextView) list.getChildAt(row).findViewById(R.id.mMatchTypeBt)).getText().toString());
        });
        list.getChildAt(row).findViewById(R.id.mMatchTypeBt).performClick();
        // Idling the main looper lets the click's work run, so the started activity is recorded
        // for expectStarted.
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    /** Sets the columns of the picker dialog just shown (index, or year for a date) and presses 确定. */
    static void pick(int... values) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The pickers are collected depth first in view order. values[i] goes to the i-th picker,
        // and pickers beyond values.length keep their current value, as pick(1990) leaves month
        // and day alone.
        List<NumberPicker> pickers = new ArrayList<>();
        pickers(dialog.getWindow().getDecorView(), pickers);
        for (int i = 0; i < values.length; i++) {
            pickers.get(i).setValue(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickers(View view, List<NumberPicker> out) {
        // A NumberPicker is itself a ViewGroup, so it is tested first and its inner views are not
        // searched.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickers(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Presses 提交 and returns the toast it gave. */
    private static String commit(Activity form) {
        click(form, R.id.mCommitView);
        return toast();
    }

    @Test
    public void personalGroupOpensTheFormWhoseChecksRunInOrderAndAFullFormSignsUp() throws Exception {
        UserModel user = loginNewUser();
        tapPersonalGroup("1001", 0, "我要报名");
        Intent open = expectStarted(SignUpInfoActivity.class);
        assertEquals("2001", open.getStringExtra("mMatchTypeId"));
        SignUpInfoActivity form = launch(open, SignUpInfoActivity.class);
        waitUntil(() -> ((TextView) form.findViewById(R.id.mTypeMoneyView)).length() > 0);
        assertEquals("120元", ((TextView) form.findViewById(R.id.mTypeMoneyView)).getText().toString());

        assertEquals("请输入姓名", commit(form));
        type(form, R.id.mRealNameEdit, "张跑跑");
        assertEquals("选择性别", commit(form));
        click(form, R.id.mDressNoEdit);
        assertEquals("请先选择性别", toast());
        click(form, R.id.mSexManView);
        assertEquals("请选择生日", commit(form));
        click(form, R.id.mBrithdayEdit);
        // A birth year ten years back gives an age under 18, which triggers the age-limit message.
        pick(Calendar.getInstance().get(Calendar.YEAR) - 10);
        assertEquals("年龄不符合要求,最低年龄限制18岁", commit(form));
        click(form, R.id.mBrithdayEdit);
        // Only the year column is set, so month and day stay at their first values and the field
        // reads 1990-01-01.
        pick(1990);
        assertEquals("1990-01-01", ((TextView) form.findViewById(R.id.mBrithdayEdit)).getText().toString());
        assertEquals("请输入证件号", commit(form));
        type(form, R.id.mIdentityNoEdit, "12345");
        assertEquals("证件号码格式不正确", commit(form));
        type(form, R.id.mIdentityNoEdit, ID_NO);
        assertEquals("请选择国家与地区", commit(form));
        click(form, R.id.mCountryEdit);
        pick(0);
        assertEquals("请选择民族", commit(form));
        click(form, R.id.mNationEdit);
        pick(0);
        // Emptying the phone field first reaches the missing-phone check.
        type(form, R.id.mPhoneEdit, "");
        assertEquals("请输入手机号", commit(form));
        type(form, R.id.mPhoneEdit, "12345");
        assertEquals("手机号格式不正确", commit(form));
        type(form, R.id.mPhoneEdit, user.getMobile());
        assertEquals("请输入邮箱", commit(form));
        type(form, R.id.mEmailEdit, "runner");
        assertEquals("请输入正确的邮箱", commit(form));
        click(form, R.id.mEmailStyle);
        pick(6);
        assertEquals("请选择血型", commit(form));
        click(form, R.id.mBloodEdit);
        pick(3);
        assertEquals("请选择省", commit(form));
        // Opening the city picker before a province only toasts a reminder.
        click(form, R.id.mCityEdit);
        assertEquals("请先选择省份", toast());
        // Province entry 2 is the one stored as 四川省.
        click(form, R.id.mProvinceEdit);
        pick(2);
        assertEquals("请选择市", commit(form));
        click(form, R.id.mCityEdit);
        pick(0);
        assertEquals("请输入地址", commit(form));
        type(form, R.id.mAddressEdit, "成都市天府大道1号");
        assertEquals("请选择服装号", commit(form));
        click(form, R.id.mDressNoEdit);
        // With the man option chosen, dress size entry 1 is stored as 170/96-98(M).
        pick(1);
        assertEquals("请输入紧急联系人手机", commit(form));
        type(form, R.id.mContactTelEdit, "1380000");
        assertEquals("手机号格式不正确", commit(form));
        // The emergency contact must differ from the user's own mobile.
        type(form, R.id.mContactTelEdit, user.getMobile());
        assertEquals("请重新输入紧急联系人手机号码,保证不与自己的手机号冲突", commit(form));
        type(form, R.id.mContactTelEdit, "13900001111");
        assertEquals("请同意参赛声明", commit(form));
        ((CheckBox) form.findViewById(R.id.mCheckBox)).setChecked(true);

        // The three-argument pick, not the dialog helper above, answers the image chooser with a
        // .jpg; the wait is for that one image to appear in the list.
        pick(form, form.findViewById(R.id.mChooseImageView), ".jpg");
        RecyclerView images = form.findViewById(R.id.mRecycleView);
        waitUntil(() -> images.getAdapter().getItemCount() == 1);

        click(form, R.id.mCommitView);
        waitUntil(() -> "报名成功".equals(toast()));
        Intent details = expectStarted(SignUpDetailsActivity.class);
        Map<String, Object> join = server.state().find("joins", "id", details.getStringExtra("mJoinId"));
        assertNotNull(join);
        // A new sign-up is stored with state 0, the pending value, and its image list keeps the
        // uploaded .jpg path.
        assertEquals("0", join.get("state"));
        assertEquals("2001", String.valueOf(join.get("matchTypeId")));
        assertEquals("张跑跑", join.get("realName"));
        assertEquals("1990-01-01", join.get("birthday"));
        assertEquals("runner@qq.com", join.get("email"));
        assertEquals("中国", join.get("country"));
        assertEquals("四川省", join.get("province"));
        assertEquals("170/96-98(M)", join.get("dressNo"));
        assertTrue(String.valueOf(join.get("achievementImgList")).endsWith(".jpg"));
    }
}
