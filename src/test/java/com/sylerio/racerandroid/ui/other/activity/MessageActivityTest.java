/*
 * Puts unread messages straight into the server's messages table with message, then follows two
 * routes into MessageActivity. The first is the icon on MainActivity's match tab; the second is a
 * JPush broadcast that raises a notification and starts DialogActivity. shown waits for the list
 * to fill, lays it out and reads each row's text. The tests check which message types each intent
 * carries, the order the rows appear in, that opened messages are flagged read on the server, and
 * that the cached unread counter drops to zero. matchIconNeedsALogin covers the logged-out case.
 */
package com.sylerio.racerandroid.ui.other.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.ui.mine.activity.SettingActivity;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/**
 * The message centre (job 65): match messages [1,5] from the match tab's icon and running-team
 * messages [3,4] from a push, its notification and DialogActivity; opening the list marks them read.
 */
public class MessageActivityTest extends RacerTestBase {
    /**
     * createTime is taken from this counter, which is raised by one per message. Messages made one
     * after another therefore get strictly rising times even within the same millisecond, which
     * fixes the newest-first order the tests expect.
     */
    private static long sent = System.currentTimeMillis();

    /** Puts an unread message for the user on the server. */
    public static Map<String, Object> message(UserModel user, String type, String text) {
        Map<String, Object> msg = new LinkedHashMap<>();
        // nanoTime gives each message its own id within a run.
        msg.put("id", "m" + System.nanoTime());
        msg.put("userId", user.getId());
        msg.put("type", type);
        msg.put("message", text);
        msg.put("action", "");
        // isLook "0" marks the message as unread; opening the list is expected to turn it into
        // "1".
        msg.put("isLook", "0");
        msg.put("createTime", ++sent);
        server.state().table("messages").add(msg);
        return msg;
    }

    /** The message texts the screen's list shows, once it has some. */
    public static List<String> shown(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.mRecycleView);
        // Reads rows only after the adapter has items. laidOut makes the rows exist as children,
        // and only those children are read.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        laidOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.mSubHeadView)).getText().toString());
        }
        return out;
    }

    @Test
    public void matchIconOpensMatchMessagesAndMarksThemRead() {
        UserModel user = loginNewUser();
        Map<String, Object> match = message(user, "1", "您报名的赛事明天开跑");
        message(user, "5", "赛事成绩已发布");
        Map<String, Object> sys = message(user, "7", "系统维护通知");
        // Primes the cached unread count for type 1 so the test can see it reset to "0" when the
        // list opens.
        CacheUtils.saveSysNumber(app(), "1", "1");
        MainActivity main = launch(new Intent().putExtra("index", 2), MainActivity.class);
        click(main, R.id.mUseLayout);
        Intent open = expectStarted(MessageActivity.class);
        // The icon asks for types 1 and 5 only, so the type 7 message stays unread, as checked
        // below.
        assertEquals(List.of("1", "5"), open.getStringArrayListExtra("messageType"));
        MessageActivity screen = launch(open, MessageActivity.class);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("赛事消息"));
        // The newest message comes first: the type 5 message was created after the type 1 one.
        assertEquals(List.of("赛事成绩已发布", "您报名的赛事明天开跑"), shown(screen));
        waitUntil(() -> "0".equals(CacheUtils.getSysNumber(app(), "1")));
        assertEquals("1", match.get("isLook"));
        assertEquals("0", sys.get("isLook"));
    }

    @Test
    public void matchIconNeedsALogin() {
        MainActivity main = launch(new Intent().putExtra("index", 2), MainActivity.class);
        click(main, R.id.mUseLayout);
        // Logged out, the icon raises a dialog whose message starts with the login prompt, and no
        // activity is started.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("是否立即登录"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void teamPushNotifiesAndItsDialogOpensTeamMessages() {
        UserModel user = loginNewUser();
        Map<String, Object> apply = message(user, "3", "跑者申请加入您的跑团");
        message(user, "4", "您已成为跑团成员");
        message(user, "1", "赛事提醒");
        // Primes the running-team unread counter so its reset to "0" can be checked.
        CacheUtils.saveRNumber(app(), "2");
        SettingActivity screen = launch(SettingActivity.class);
        String json = "{\"type\":\"3\",\"message\":\"您有新的跑团消息\"}";
        // The broadcast uses JPush's message-received action, is limited to the app's package with
        // the package name as its category, and carries the JSON payload as EXTRA_MESSAGE. Idling
        // the main looper lets the receiver run before the checks.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app().getPackageName())
                .addCategory(app().getPackageName()).putExtra(JPushInterface.EXTRA_MESSAGE, json));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 3, which here equals the push's type value.
        Notification shownNote = shadowOf(manager).getNotification(3);
        assertEquals("您有新的跑团消息", shadowOf(shownNote).getContentText().toString());
        Intent tapped = shadowOf(shownNote.contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), tapped.getComponent().getClassName());
        // Tapping the notification would open MessageActivity for types 3 and 4.
        assertEquals(List.of("3", "4"), tapped.getStringArrayListExtra("messageType"));

        // The push also starts DialogActivity. Its right-hand button finishes the dialog screen
        // and starts the same message list.
        DialogActivity dialog = launch(expectStarted(DialogActivity.class), DialogActivity.class);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_content);
        assertEquals("您有新的跑团消息", content.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_right).performClick();
        assertTrue(dialog.isFinishing());
        Intent open = expectStarted(MessageActivity.class);
        assertEquals(List.of("3", "4"), open.getStringArrayListExtra("messageType"));

        MessageActivity list = launch(open, MessageActivity.class);
        assertTrue(texts(list.getWindow().getDecorView()).contains("跑团消息"));
        // The type 4 message is newer, so it comes first, and the type 1 message is left out.
        assertEquals(List.of("您已成为跑团成员", "跑者申请加入您的跑团"), shown(list));
        waitUntil(() -> "0".equals(CacheUtils.getRNumber(app())));
        assertEquals("1", apply.get("isLook"));

        // A push of another type: "现在就去" closes the dialog's screen too.
        DialogActivity.intentActivity(app(), "{\"type\":\"5\",\"message\":\"系统消息\"}");
        DialogActivity other = launch(expectStarted(DialogActivity.class), DialogActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_right).performClick();
        assertTrue(other.isFinishing());
    }
}
