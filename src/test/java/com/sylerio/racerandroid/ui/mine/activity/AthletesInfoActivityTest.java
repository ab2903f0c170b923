/*
 * Tests the athlete profile form. An ID number typed into mCardEdit fills the birthday and sex
 * once focus leaves the field. The next button checks the fields in a fixed order, one toast per
 * check, and a complete form with an avatar opens AthletesGradeActivity, whose confirm reaches
 * MainActivity. The server record from ProfessionChooseActivityTest.serverUser is fetched once and
 * checked again after later steps, so it has to be the server's live row.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.other.activity.ProfessionChooseActivityTest;

import org.junit.Test;

import java.util.Map;

/**
 * An athlete's profile (AthletesInfoActivity): the ID number fills birthday and sex, then the
 * checks and the avatar, then the grade screen.
 */
public class AthletesInfoActivityTest extends RacerTestBase {

    /** Types an ID number and moves the focus away, as a user leaving the field. */
    private static void enterId(AthletesInfoActivity info, String id) {
        // Focusing the card field and then the name field makes the card field lose focus, which
        // is when the form reads the number.
        type(info, R.id.mCardEdit, id);
        info.findViewById(R.id.mCardEdit).requestFocus();
        info.findViewById(R.id.mRealNameEdit).requestFocus();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void athleteFillsTheProfileThenTheGradeAndReachesMain() {
        UserModel user = loginNewUser();
        // Choosing 运动员 on the profession screen is what starts AthletesInfoActivity in this flow.
        ProfessionChooseActivityTest.choose("运动员");
        AthletesInfoActivity info = launch(expectStarted(AthletesInfoActivity.class), AthletesInfoActivity.class);
        type(info, R.id.mRealNameEdit, "王飞");
        // Digits 7 to 14 hold 19900307, which gives the birthday; the even 17th digit, 2, gives 女.
        enterId(info, "110105199003078326");
        assertEquals("1990-03-07", text(info, R.id.mBirthdayEdit));
        assertEquals("女", text(info, R.id.mSexEdit));
        type(info, R.id.mHeightEdit, "170");
        type(info, R.id.mWeightEdit, "55");
        type(info, R.id.mFamousEdit, "汉族");
        type(info, R.id.mOutLookEdit, "群众");
        type(info, R.id.mLocationEdit, "四川省");
        type(info, R.id.mLocationWhereEdit, "成都市武侯区");
        pick(info, info.findViewById(R.id.mUpLoadHead), ".jpg");
        // The avatar upload has to finish before next_button is tapped, because the checks end
        // with the avatar.
        waitUntil(() -> "头像设置成功".equals(toast()));
        click(info, R.id.next_button);

        AthletesGradeActivity grade = launch(expectStarted(AthletesGradeActivity.class), AthletesGradeActivity.class);
        // saved is read here and asserted again after confirm without a new fetch, which relies on
        // serverUser returning the live map rather than a copy.
        Map<String, Object> saved = ProfessionChooseActivityTest.serverUser(user);
        assertEquals("16", String.valueOf(saved.get("jobId")));
        assertEquals("110105199003078326", saved.get("identityId"));
        // The 女 read from the ID is stored as sex "2".
        assertEquals("2", saved.get("sex"));
        assertEquals("汉族", saved.get("race"));
        // With mAmateurAthletes chosen and a certificate uploaded, confirm sets userType 3 and
        // level 3 and saves the speciality.
        click(grade, R.id.mAmateurAthletes);
        type(grade, R.id.mSpecialityEdit, "马拉松");
        type(grade, R.id.mLevelEdit, "一级运动员");
        pick(grade, grade.findViewById(R.id.mRelativeLayout), ".jpg");
        waitUntil(() -> "证书上传成功".equals(toast()));
        click(grade, R.id.confirm);
        expectStarted(com.sylerio.racerandroid.ui.home.activity.MainActivity.class);
        assertEquals("3", saved.get("userType"));
        assertEquals("3", saved.get("level"));
        assertEquals("马拉松", saved.get("speciality"));
    }

    @Test
    public void profileChecksRunInOrderAndOnlyAValidIdFillsTheBirthday() {
        loginNewUser();
        AthletesInfoActivity info = launch(AthletesInfoActivity.class);
        // A wrong check digit or a 29 February of a common year fills nothing; a 15-digit number
        // with an odd last digit is a man's.
        enterId(info, "110105199003078325");
        assertEquals("", text(info, R.id.mBirthdayEdit));
        enterId(info, "510104200102291230");
        assertEquals("", text(info, R.id.mBirthdayEdit));
        // In the 15-digit form the year has two digits, so 90 is read as 1990.
        enterId(info, "110105900307831");
        assertEquals("1990-03-07", text(info, R.id.mBirthdayEdit));
        assertEquals("男", text(info, R.id.mSexEdit));
        // Clears the fields the ID filled, so the ordered checks below begin at the name.
        type(info, R.id.mCardEdit, "");
        type(info, R.id.mSexEdit, "");
        type(info, R.id.mBirthdayEdit, "");

        // Each row holds the toast expected on the next tap, then the field and value that pass
        // that check. 2999-01-01 passes the empty check but fails as a wrong date, and the
        // 14-digit number passes the empty check but fails the format check.
        Object[][] steps = {
                {"请输入姓名", R.id.mRealNameEdit, "王飞"},
                {"请选择性别", R.id.mSexEdit, "男"},
                {"请选择出生日期", R.id.mBirthdayEdit, "2999-01-01"},
                {"出生日期不正确", R.id.mBirthdayEdit, "1990-03-07"},
                {"请输入证件号码", R.id.mCardEdit, "11010519900307"},
                {"证件号码格式不正确", R.id.mCardEdit, "110105199003078326"},
                {"请输入身高", R.id.mHeightEdit, "170"},
                {"请输入体重", R.id.mWeightEdit, "55"},
                {"请选择民族", R.id.mFamousEdit, "汉族"},
                {"请选择政治面貌", R.id.mOutLookEdit, "群众"},
                {"请选择户籍", R.id.mLocationEdit, "四川省"},
                {"请输入户籍地址", R.id.mLocationWhereEdit, "成都市"},
        };
        for (Object[] step : steps) {
            click(info, R.id.next_button);
            assertEquals(step[0], toast());
            type(info, (Integer) step[1], (String) step[2]);
        }
        // With every field valid, only the avatar check remains.
        click(info, R.id.next_button);
        assertEquals("请上传头像", toast());
    }
}
