/*
 * Checks the confirm button of AthletesGradeActivity for a logged-in user: each missing field
 * gives its own toast in turn, and the level 没有证书 needs no certificate upload to reach
 * MainActivity.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.ui.other.activity.ProfessionChooseActivityTest;

import org.junit.Test;

/**
 * The grade checks of AthletesGradeActivity; a level without a certificate needs no upload.
 */
public class AthletesGradeActivityTest extends RacerTestBase {

    @Test
    public void gradeChecksAndTheLevelWithoutCertificate() {
        UserModel user = loginNewUser();
        AthletesGradeActivity grade = launch(AthletesGradeActivity.class);
        click(grade, R.id.confirm);
        assertEquals("请输入擅长项目", toast());
        type(grade, R.id.mSpecialityEdit, "越野跑");
        click(grade, R.id.confirm);
        assertEquals("请选择运动员等级", toast());
        type(grade, R.id.mLevelEdit, "二级运动员");
        click(grade, R.id.confirm);
        assertEquals("请上传等级证书", toast());

        // With that level and no picked certificate, the test expects the server user to end with
        // userType 2 and level 9.
        type(grade, R.id.mLevelEdit, "没有证书");
        click(grade, R.id.confirm);
        expectStarted(MainActivity.class);
        assertEquals("2", ProfessionChooseActivityTest.serverUser(user).get("userType"));
        assertEquals("9", ProfessionChooseActivityTest.serverUser(user).get("level"));
    }
}
