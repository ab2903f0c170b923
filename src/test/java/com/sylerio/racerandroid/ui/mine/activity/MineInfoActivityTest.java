/*
 * Edits the profile on two screens. Each save clears the old toasts, taps the toolbar button and
 * waits for the new toast. stored reads the user's row on the server to confirm what was saved.
 * The general info screen is tested with the seeded owner, whose ID number is shown masked, and
 * must reject a future birthday and a short ID number. The athlete screen is tested with a new
 * user, and must ask for a speciality and then a level certificate before it saves.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Job 45: editing the profile on MineInfoActivity (most jobs) and MineAthletesInfoActivity (jobId 16). */
public class MineInfoActivityTest extends RacerTestBase {

    private static Map<String, Object> stored(UserModel user) {
        return server.state().find("users", "id", user.getId());
    }

    /** Taps the toolbar's right button (编辑 / 保存) and waits for a new toast. */
    private static String save(Activity activity) {
        // Clearing toasts first makes the wait below end only on the toast raised by this tap, not
        // one left from before.
        ShadowToast.reset();
        click(activity, R.id.mUseLayout);
        waitUntil(() -> toast() != null);
        return toast();
    }

    @Test
    public void infoSavesTheFormAfterCheckingBirthdayAndIdNumber() {
        UserModel user = MineRecordsTest.loginSeedOwner();
        MineInfoActivity info = launch(MineInfoActivity.class);
        // The ID number is shown masked, with only its first four and last four digits visible.
        assertEquals("5101**********1234", ((TextView) info.findViewById(R.id.mCardEdit)).getText().toString());
        // The first tap on the toolbar button turns on editing; later taps save.
        click(info, R.id.mUseLayout);
        type(info, R.id.mNickNameEdit, "小跑");
        type(info, R.id.mHeightEdit, "181");
        type(info, R.id.mBirthdayEdit, "2990-01-01");
        assertEquals(info.getString(R.string.err_age), save(info));
        type(info, R.id.mBirthdayEdit, "1990-01-01");
        type(info, R.id.mCardEdit, "5101041990");
        // Ten digits are too short for an ID number, so the format error comes back before any
        // request is made.
        assertEquals(info.getString(R.string.err_identify_format), save(info));
        // Putting the masked text back counts as unchanged, and the server keeps the seed owner's
        // full ID number, as checked below.
        type(info, R.id.mCardEdit, "5101**********1234");
        assertEquals("基本资料编辑成功", save(info));
        assertEquals("小跑", stored(user).get("nickName"));
        assertEquals("181", stored(user).get("height"));
        assertEquals(MineRecordsTest.SEED_ID, stored(user).get("identityId"));
        assertEquals("小跑", CacheUtils.getUserModel(app()).getNickName());
    }

    @Test
    public void athleteInfoNeedsSpecialityAndACertificateForALevel() throws Exception {
        UserModel user = loginNewUser();
        MineAthletesInfoActivity info = launch(MineAthletesInfoActivity.class);
        click(info, R.id.mUseLayout);
        type(info, R.id.mRealNameEdit, "李跑");
        type(info, R.id.mSexEdit, "女");
        type(info, R.id.mCardEdit, "110105199505050024");
        View card = info.findViewById(R.id.mCardEdit);
        // The focus listener is called directly with false to act as leaving the field. This fills
        // the birthday from digits seven to fourteen of the ID number, so 110105199505050024 gives
        // 1995-05-05.
        card.getOnFocusChangeListener().onFocusChange(card, false);
        assertEquals("1995-05-05", ((TextView) info.findViewById(R.id.mBirthdayEdit)).getText().toString());
        type(info, R.id.mHeightEdit, "165");
        type(info, R.id.mWeightEdit, "50");
        type(info, R.id.mFamousEdit, "汉族");
        type(info, R.id.mOutLookEdit, "群众");
        type(info, R.id.mLocationEdit, "四川省成都市");
        type(info, R.id.mLocationWhereEdit, "人民南路1号");
        type(info, R.id.mLevelEdit, "一级运动员");
        // With a level chosen, the speciality is checked first, then the certificate.
        assertEquals("请输入擅长项目", save(info));
        type(info, R.id.mSpecialityEdit, "马拉松");
        assertEquals("请上传等级证书", save(info));

        ShadowToast.reset();
        // Picking a .jpg for the certificate area uploads it. Its own success toast must come
        // before the save, which needs the uploaded image.
        pick(info, info.findViewById(R.id.mRelativeLayout), ".jpg");
        waitUntil(() -> "证书上传成功".equals(toast()));
        assertEquals("资料保存成功", save(info));
        assertEquals("马拉松", stored(user).get("speciality"));
        // The chosen level reaches the server as the value 3, not as the text shown in the field.
        assertEquals("3", stored(user).get("level"));
        assertEquals("110105199505050024", stored(user).get("identityId"));
        // The cached user and the server must hold the same certificate image value.
        assertEquals(CacheUtils.getUserModel(app()).getLevelImages(), stored(user).get("levelImages"));
    }
}
