/*
 * Tests the feedback form that opens from MineHelpActivity. The type picker is a separate
 * activity, and the test hands its result back to the form by hand through answer. Photos are
 * picked one row at a time and wait for their upload toast. send types the text and phone, taps
 * commit and returns the toast. A logged-in send stores a question on the server, while without a
 * login a login prompt appears and the questions table keeps its size.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Sending feedback (job 64) from the help centre: the type picker, photos, the text checks in
 * order and the question stored on the server.
 */
public class FeedBackActivityTest extends RacerTestBase {

    private static FeedBackActivity open() {
        MineHelpActivity help = launch(MineHelpActivity.class);
        click(help, R.id.mFeedBackView);
        return launch(expectStarted(FeedBackActivity.class), FeedBackActivity.class);
    }

    /**
     * Holds the intent that started the picker; answer needs it so the result arrives as the reply
     * to that request.
     */
    private Intent pick;

    private FeedBackTypeActivity pickType(FeedBackActivity form) {
        click(form, R.id.mFeedBackTypeView);
        pick = expectStarted(FeedBackTypeActivity.class);
        return launch(pick, FeedBackTypeActivity.class);
    }

    /** Hands what the closed type picker returned back to the form. */
    private void answer(FeedBackActivity form, FeedBackTypeActivity types) {
        assertTrue(types.isFinishing());
        // Asserting isFinishing first shows that the picker closed itself; its recorded result
        // code and intent are then delivered to the form with receiveResult.
        shadowOf(form).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
    }

    private static String send(FeedBackActivity form, String text, String phone) {
        type(form, R.id.mContentInfoView, text);
        type(form, R.id.mMobileEdit, phone);
        click(form, R.id.mCommitView);
        return toast();
    }

    @Test
    public void feedbackIsCheckedThenSentWithItsTypeAndPhotos() {
        UserModel user = loginNewUser();
        FeedBackActivity form = open();
        FeedBackTypeActivity types = pickType(form);
        // The picker lists five types; row 1, 支付相关, is the one later stored as questionType "2".
        assertEquals(List.of("报名相关", "支付相关", "比赛相关", "账号相关", "其他"), MineHelpActivityTest.rows(types));
        ((RecyclerView) types.findViewById(R.id.mRecycleView)).getChildAt(1).performClick();
        answer(form, types);
        assertEquals("支付相关", ((TextView) form.findViewById(R.id.mFeedBackString)).getText().toString());

        RecyclerView photos = form.findViewById(R.id.mRecyclerView);
        pick(form, photos.getChildAt(0).findViewById(R.id.mRootView), ".jpg");
        waitUntil(() -> "图片上传成功".equals(toast()));
        // One photo makes the counter read (1/4); laidOut is called before taking child 1, so the
        // second slot is read from the list as it stands after the first upload.
        assertEquals("(1/4)", ((TextView) form.findViewById(R.id.mNumberCode)).getText().toString());
        // Clearing toasts means the next wait sees a new 图片上传成功 and not the first one.
        ShadowToast.reset();
        pick(form, laidOut(photos).getChildAt(1).findViewById(R.id.mRootView), ".jpg");
        waitUntil(() -> "图片上传成功".equals(toast()));

        // The checks run in order: blank text (spaces count as blank), text under 10 characters,
        // then a short phone such as 1380000; an empty phone passes.
        assertEquals("请输入您的问题和意见!", send(form, "  ", ""));
        assertEquals("请输入不小于10的字符!", send(form, "付款后没有收到", ""));
        assertEquals("手机号格式不正确", send(form, "付款后报名状态一直没有变化", "1380000"));
        send(form, "付款后报名状态一直没有变化", "13912345678");
        waitUntil(() -> "我们已接收到您的反馈!".equals(toast()));
        Map<String, Object> question = server.state().find("questions", "userId", user.getId());
        assertEquals("付款后报名状态一直没有变化", question.get("questionSub"));
        assertEquals("2", question.get("questionType"));
        assertEquals("13912345678", question.get("contactInfo"));
        // questionImg holds the uploaded file paths joined by commas, one per photo.
        String[] photosSent = String.valueOf(question.get("questionImg")).split(",");
        assertEquals(2, photosSent.length);
        assertTrue(photosSent[0].contains("/files/") && photosSent[1].contains("/files/"));
    }

    @Test
    public void backOnTheTypePickerGivesOtherAndSendingNeedsALogin() {
        FeedBackActivity form = open();
        FeedBackTypeActivity types = pickType(form);
        // Back on the picker, sent as a key event, closes it with 其他 as the type.
        types.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer(form, types);
        assertEquals("其他", ((TextView) form.findViewById(R.id.mFeedBackString)).getText().toString());

        // The table size before sending; after the login prompt and settle it must be unchanged.
        int before = server.state().table("questions").size();
        type(form, R.id.mContentInfoView, "付款后报名状态一直没有变化");
        click(form, R.id.mCommitView);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("是否立即登录"));
        settle();
        assertEquals(before, server.state().table("questions").size());
    }
}
