/*
 * Robolectric tests of XMatchSignUpActivity, where a logged-in user fills participant rows, saves
 * each to the test server and then submits. Helpers read row views by list position, type into the
 * EditText nested inside each field, click row 0's save and return its toast, feed a video through
 * the picker, read the user's stored video record and confirm the latest alert dialog. A saved row
 * is stored with state "-1" and a submitted one with "0". The tests cover the full flow, the order
 * of the row checks, and the submit rules with deleting.
 */
package com.sylerio.racerandroid.ui.xmatch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.mine.activity.MineMatchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

/**
 * Job 43: entering an X-Match with a video: the row checks, saving, editing and deleting rows,
 * and submitting behind the notice tick, with no unsaved row, at least one row and a confirm.
 */
public class XMatchSignUpActivityTest extends RacerTestBase {

    private static XMatchSignUpActivity open() {
        return launch(new Intent().putExtra("mCategoryType", "6001").putExtra("mZhName", "平板支撑挑战赛"),
                XMatchSignUpActivity.class);
    }

    private static View row(XMatchSignUpActivity signUp, int index) {
        // getChildAt gives null when the list has no view at that position, which is why later
        // waits check the row is not null after a save rebuilds the list.
        return ((RecyclerView) signUp.findViewById(R.id.mRecycleView)).getChildAt(index);
    }

    private static void fill(View row, int field, String text) {
        ((EditText) row.findViewById(field).findViewById(R.id.mInputEditView)).setText(text);
    }

    /** Saves the row and returns the toast it gave, waiting for it when the save is sent. */
    private static String save(XMatchSignUpActivity signUp) {
        // Clearing old toasts means toast() stays null until this save gives one; checks that fail
        // toast at once and a sent save toasts later, so one wait covers both.
        ShadowToast.reset();
        row(signUp, 0).findViewById(R.id.mSaveView).performClick();
        waitUntil(() -> toast() != null);
        return toast();
    }

    /** Picks a video for the row through the picker's result, as the picker returns it. */
    private static void pickVideo(XMatchSignUpActivity signUp, View row) {
        // Each field is a layout holding its own mInputEditView, so the video field's input view
        // is handed to pick.
        pick(signUp, row.findViewById(R.id.mVideoView).findViewById(R.id.mInputEditView), ".mp4");
        waitUntil(() -> "视屏上传成功".equals(toast()));
    }

    private static Map<String, Object> entry(String userId) {
        synchronized (server.state()) {
            // Returns the first videos row for the user or null, which the delete test expects
            // after the entry is removed.
            return server.state().find("videos", "userId", userId);
        }
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle lets the button's click handling run before the test goes on.
        settle();
    }

    @Test
    public void entryIsSavedEditedAndSubmitted() throws IOException {
        UserModel user = loginNewUser();
        // Starting from the event's detail screen checks that its sign-up button opens this
        // activity.
        XMatchDetailActivity event = launch(new Intent().putExtra("mJsonCategoryModel",
                "{\"id\":\"6001\",\"zhName\":\"平板支撑挑战赛\",\"state\":\"4\"}"), XMatchDetailActivity.class);
        click(event, R.id.mSignUpView);
        XMatchSignUpActivity signUp = launch(expectStarted(XMatchSignUpActivity.class), XMatchSignUpActivity.class);
        // A row added before this dialog closes would be lost when the loaded rows replace the
        // list.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the saved rows, which replace the list
        click(signUp, R.id.mAddNumberView);
        ((RadioButton) row(signUp, 0).findViewById(R.id.mGroupView).findViewById(R.id.mRadioUnSel)).setChecked(true);
        fill(row(signUp, 0), R.id.mNameView, "王平板");
        fill(row(signUp, 0), R.id.mAgeView, "30");
        fill(row(signUp, 0), R.id.mMobileView, "13912345678");
        fill(row(signUp, 0), R.id.mActionNumView, "150");
        pickVideo(signUp, row(signUp, 0));
        assertEquals("保存成功", save(signUp));
        waitUntil(() -> entry(user.getId()) != null && row(signUp, 0) != null);
        // A saved but not submitted entry is stored with state "-1".
        assertEquals("-1", entry(user.getId()).get("state"));
        assertEquals("3", entry(user.getId()).get("groupType"));
        // The save button reads 修改 once the row is saved and the list is rebuilt.
        waitUntil(() -> "修改".equals(((TextView) row(signUp, 0).findViewById(R.id.mSaveView)).getText().toString()));

        click(signUp, R.id.mNextView);
        // Without the notice tick, next stops with a toast before any row checks.
        assertEquals("请仔细阅读并勾选报名须知", toast());
        ((CheckBox) signUp.findViewById(R.id.mCheckView)).setChecked(true);
        click(signUp, R.id.mNextView);
        confirm();
        // mBackEditView returns from the confirm step to the form with the saved row still marked
        // 修改.
        click(signUp, R.id.mBackEditView);
        assertEquals("修改", ((TextView) row(signUp, 0).findViewById(R.id.mSaveView)).getText().toString());
        // Clicking 修改 reopens the saved row for editing; settle lets it become editable before a
        // field is changed.
        row(signUp, 0).findViewById(R.id.mSaveView).performClick();
        settle();
        fill(row(signUp, 0), R.id.mActionNumView, "160");
        assertEquals("修改成功", save(signUp));
        // Waits for the server to hold the new count, 160, and for the rebuilt row to show 修改
        // again.
        waitUntil(() -> "160".equals(entry(user.getId()).get("actionNum"))
                && row(signUp, 0) != null
                && "修改".equals(((TextView) row(signUp, 0).findViewById(R.id.mSaveView)).getText().toString()));

        click(signUp, R.id.mNextView);
        confirm();
        click(signUp, R.id.mCommitView);
        waitUntil(() -> signUp.findViewById(R.id.mSignSuccessLayout).getVisibility() == View.VISIBLE);
        // Submitting moves the stored entry from "-1" to "0".
        assertEquals("0", entry(user.getId()).get("state"));
        click(signUp, R.id.mSignView);
        // The sign view opens MineMatchActivity with type 3.
        assertEquals(3, expectStarted(MineMatchActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void rowChecksRunInOrder() throws IOException {
        loginNewUser();
        XMatchSignUpActivity signUp = open();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(signUp, R.id.mAddNumberView);
        View row = row(signUp, 0);
        // The identity number is checked before the name, so "12345" fails first; an empty one
        // passes, as the name check comes next.
        fill(row, R.id.mIdentityView, "12345");
        assertEquals("证件号码格式不正确", save(signUp));
        fill(row, R.id.mIdentityView, "");
        assertEquals("请输入姓名", save(signUp));
        fill(row, R.id.mNameView, "李检查");
        assertEquals("请输入年龄", save(signUp));
        fill(row, R.id.mAgeView, "25");
        assertEquals("请输入手机号", save(signUp));
        // A seven-digit number such as 1391234 fails the format check, while an eleven-digit one
        // passes to the video check.
        fill(row, R.id.mMobileView, "1391234");
        assertEquals("手机号格式不正确", save(signUp));
        fill(row, R.id.mMobileView, "13912345678");
        assertEquals("请上传您的参赛视屏", save(signUp));
        pickVideo(signUp, row(signUp, 0));
        // The count is checked last, after a video has been picked.
        assertEquals("请输入次数", save(signUp));
    }

    @Test
    public void submitNeedsOneSavedRowAndSavedRowsCanBeDeleted() throws IOException {
        UserModel user = loginNewUser();
        XMatchSignUpActivity signUp = open();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((CheckBox) signUp.findViewById(R.id.mCheckView)).setChecked(true);
        // With the tick set but no rows, submit asks for a participant.
        click(signUp, R.id.mNextView);
        assertEquals("请添加参赛者", toast());

        click(signUp, R.id.mAddNumberView);
        click(signUp, R.id.mNextView);
        // An unsaved row blocks submit with a dialog and stays in the list.
        assertEquals(1, ((RecyclerView) signUp.findViewById(R.id.mRecycleView)).getAdapter().getItemCount());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("请先保存或删除未完成或未保存的表单后再提交报名"));

        fill(row(signUp, 0), R.id.mNameView, "赵删除");
        fill(row(signUp, 0), R.id.mAgeView, "40");
        fill(row(signUp, 0), R.id.mMobileView, "13912345679");
        fill(row(signUp, 0), R.id.mActionNumView, "90");
        pickVideo(signUp, row(signUp, 0));
        save(signUp);
        waitUntil(() -> entry(user.getId()) != null && row(signUp, 0) != null
                && "修改".equals(((TextView) row(signUp, 0).findViewById(R.id.mSaveView)).getText().toString()));
        // Deleting a saved row asks for confirmation, then removes the server record.
        row(signUp, 0).findViewById(R.id.mDelView).performClick();
        confirm();
        waitUntil(() -> "用户报名取消成功".equals(toast()));
        assertNull(entry(user.getId()));
    }
}
