/*
 * Tests the system message screen opened from the Mine tab. Two messages are seeded for the user
 * through MessageActivityTest.message, one of type 7 and one of type 1. Only the type 7 message
 * must be listed, and only its stored row must be marked read. The screen's switch starts on, and
 * turning it off and on again stops and resumes JPush, checked through
 * JPushInterface.isPushStopped.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kyleduo.switchbutton.SwitchButton;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.ui.other.activity.MessageActivityTest;

import org.junit.Test;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/**
 * System messages (job 66), from the Mine tab: only type 7 is listed and marked read, and the
 * switch stops and resumes push.
 */
public class MineMessageActivityTest extends RacerTestBase {

    @Test
    public void systemMessagesListAndTheSwitchStopsPush() {
        UserModel user = loginNewUser();
        // The returned maps are the rows the server keeps, so their isLook values show what the
        // screen marked as read.
        Map<String, Object> sys = MessageActivityTest.message(user, "7", "系统维护通知");
        Map<String, Object> match = MessageActivityTest.message(user, "1", "赛事提醒");
        MainActivity.intentActivity(app(), 4);
        MainActivity main = launch(expectStarted(MainActivity.class), MainActivity.class);
        click(main, R.id.layout_my_msg);
        MineMessageActivity screen = launch(expectStarted(MineMessageActivity.class), MineMessageActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("系统维护通知"), MessageActivityTest.shown(screen));
        // Marking read happens through a request after the list shows, so it is polled for, while
        // the type 1 message must stay unread.
        waitUntil(() -> "1".equals(sys.get("isLook")));
        assertEquals("0", match.get("isLook"));

        SwitchButton push = screen.findViewById(R.id.mSwitchButton);
        assertTrue(push.isChecked());
        // Setting the switch directly fires its change listener, which must stop push and then
        // resume it.
        push.setChecked(false);
        assertTrue(JPushInterface.isPushStopped(app()));
        push.setChecked(true);
        assertFalse(JPushInterface.isPushStopped(app()));
    }
}
