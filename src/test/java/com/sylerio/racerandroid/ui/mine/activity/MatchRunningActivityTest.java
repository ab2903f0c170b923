/*
 * Runs an online match from start to finish. join adds an entry, countDown taps 开始跑步 on it in
 * MineMatchActivity and confirms, and CountDownActivity counts to GO and starts
 * MatchRunningActivity, which binds DownSoundService and sends commands to StepService. The test
 * feeds StepService from a fake step-counter sensor and follows pause, resume and finish through
 * each started intent's match_action extra. It then checks the distance and duration that the
 * server writes onto the join record.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.service.DownSoundService;
import com.sylerio.racerandroid.service.StepService;
import com.sylerio.racerandroid.ui.other.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;
import java.util.Map;

/** Job 54: running an online match, from the list's "开始跑步" to the automatic completeMatch. */
@Config(qualifiers = "h2000dp")
public class MatchRunningActivityTest extends RacerTestBase {

    /**
     * Takes the next recorded startService intent and fails unless it targets StepService, so each
     * call consumes exactly one command in order.
     */
    private static Intent nextService() {
        Intent next = shadowOf(app()).getNextStartedService();
        assertEquals(StepService.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The list's "开始跑步" on a fresh entry on 1004 / 5公里, confirmed: the countdown's intent. */
    private static Intent countDown() {
        // Tab 0 of MineMatchActivity is expected to list the entry, and the wait covers its
        // loading.
        MineMatchActivity matches = MineMatchActivityTest.open(0);
        View root = matches.getWindow().getDecorView();
        waitUntil(() -> MineMatchActivityTest.row(root, "云上蓉城线上跑") != null);
        tapListed(MineMatchActivityTest.row(root, "云上蓉城线上跑").findViewById(R.id.item_mymatch_tv_beginrun));
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation dialog's running_in_sure button is what starts the countdown.
        ShadowDialog.getLatestDialog().findViewById(R.id.running_in_sure).performClick();
        return expectStarted(CountDownActivity.class);
    }

    /** Starts the run of a fresh entry on 1004 / 5公里 the way the list does, up to MatchRunningActivity. */
    static MatchRunningActivity startRun() {
        CountDownActivity countDown = launch(countDown(), CountDownActivity.class);
        TextView number = countDown.findViewById(R.id.count_down_tv_number);
        // Up to three one-second steps until the number reads GO; one more second then lets the
        // countdown finish itself and start the run.
        for (int i = 0; i < 3 && !"GO".contentEquals(number.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("GO", number.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(countDown.isFinishing());
        // Robolectric hands a bound connection no binder of its own: give it the service's.
        DownSoundService sound = Robolectric.buildService(DownSoundService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), DownSoundService.class), sound.new MyBinder());
        return launch(expectStarted(MatchRunningActivity.class), MatchRunningActivity.class);
    }

    @Test
    public void leavingTheCountdownStartsNoRunAndARestartedServiceKeepsGoing() {
        UserModel user = loginNewUser();
        MineMatchActivityTest.join(user, "1004", "2101", "1");
        // The countdown is shown for one second and then paused, stopped and destroyed; no
        // activity may start in the four seconds after that.
        ActivityController<CountDownActivity> countDown = Robolectric.buildActivity(CountDownActivity.class, countDown()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        countDown.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(app()).getNextStartedActivity());

        // The system restarts a sticky service with no intent.
        assertEquals(Service.START_STICKY, Robolectric.buildService(StepService.class).create().get().onStartCommand(null, 0, 1));
    }

    @Test
    public void runCountsStepsPausesResumesAndCompletesTheMatch() throws Exception {
        UserModel user = loginNewUser();
        Map<String, Object> join = MineMatchActivityTest.join(user, "1004", "2101", "1");
        MatchRunningActivity running = startRun();
        waitUntil(() -> running.getMyBinderService() != null);
        Intent bound = shadowOf(app()).getNextStartedService(); // Robolectric records the bind here too
        assertEquals(DownSoundService.class.getName(), bound.getComponent().getClassName());
        // DownSoundService gets three audio entries, and StepService's first command, match_action
        // 0, carries the distances 500, 2500 and 5000, the last matching the 5公里 course.
        assertEquals(3, bound.getStringArrayExtra("MATCH_AUDIO").length);
        Intent step = nextService();
        assertEquals(0, step.getIntExtra("match_action", -1));
        assertArrayEquals(new float[] {500f, 2500f, 5000f}, step.getFloatArrayExtra("match_distance"), 0.01f);

        // The service counts steps from a step-counter sensor that the test drives.
        ShadowSensorManager sensors = shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE));
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        // A separate StepService is built from the same intent so that the test holds it,
        // registers it with the fake sensor and can destroy it at the end.
        StepService service = Robolectric.buildService(StepService.class, step).create().startCommand(0, 1).get();
        // After each reading the looper is idled, so the service handles it and the screen updates
        // before the next value arrives.
        for (float value : new float[] {1000f, 10000f, 10020f}) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                    .setTimestamp(SystemClock.elapsedRealtimeNanos()).setValues(new float[] {value}).build());
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("5.41km", ((TextView) running.findViewById(R.id.running_tv_distance)).getText().toString());

        // Pause sends match_action 1 and shows the go-on button, and go-on sends 2.
        click(running, R.id.running_layout_pause);
        assertEquals(1, nextService().getIntExtra("match_action", -1));
        assertTrue(running.findViewById(R.id.running_layout_goon).isShown());
        click(running, R.id.running_layout_goon);
        assertEquals(2, nextService().getIntExtra("match_action", -1));

        View end = running.findViewById(R.id.running_layout_over);
        // Only ACTION_DOWN is sent, with no up event; holding it for three seconds ends the run
        // with match_action 3.
        end.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, nextService().getIntExtra("match_action", -1));
        // The server writes selfDuration and selfDistance onto the same join map, and the duration
        // may come either as seconds or as hh:mm:ss.
        waitUntil(() -> join.get("selfDuration") != null && join.get("selfDistance") != null);
        assertTrue(join.get("selfDuration").toString().matches("\\d+s|\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("5.41", join.get("selfDistance"));
        assertTrue(running.findViewById(R.id.running_layout_finish_this).isShown());

        // Saving the finish picture asks for storage first; once granted, it is saved at once.
        click(running, R.id.running_tv_save);
        ShadowActivity.PermissionsRequest asked = shadowOf(running).getLastRequestedPermission();
        assertEquals(MatchRunningActivity.PERMISSION_CODE_SAVE, asked.requestCode);
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        // The permission is granted in the shadow app and then reported straight to
        // onRequestPermissionsResult, so the save goes ahead without a second tap.
        running.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        waitUntil(() -> "图片保存成功，请在相册中查看".equals(toast()));

        // A tap on the service's notification reaches the declared receiver, which brings the app back.
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the notification's content intent stands for the tap, which must start
        // SplashActivity; onDestroy then stops the test's own StepService.
        shadowOf(manager).getNotification(StepService.NOTIFY_ID).contentIntent.send();
        expectStarted(SplashActivity.class);
        service.onDestroy();
    }
}
