package com.sylerio.racerandroid;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.racerandroid.model.CodeModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.BaseResponse;
import com.sylerio.racerandroid.retrofit.ApiService;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.utils.CacheUtils;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Runs the app under Robolectric against the replacement API server in stubs/server, started once
 * on 127.0.0.1 and named to RetrofitService through the racer.api.url property.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RacerTestBase {
    protected static ApiServer server;
    private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 100000000L);

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("racer.api.url", server.url());
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper run while the app's requests finish on their own threads. */
    protected static void waitUntil(BooleanSupplier check) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (check.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Gives pending requests a moment and runs what they posted back. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 400;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(app(), cls), cls);
    }

    protected static <T extends Activity> T launch(Intent intent, Class<T> cls) {
        intent.setClass(app(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next screen that the app started, waiting for it. */
    protected static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the next screen and checks that it is cls. */
    protected static Intent expectStarted(Class<?> cls) {
        Intent next = nextStarted();
        while (!cls.getName().equals(next.getComponent().getClassName())) {
            next = nextStarted();
        }
        return next;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays list out 1080 x 6000 px, so that each row of a test's data has its view. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /**
     * Taps a row of the lists that refuse a tap within 500 ms of the one before, whichever screen
     * had it (RacerUtils.isNotFastClick).
     */
    protected static void tapListed(View view) {
        long later = System.currentTimeMillis() + 550;
        waitUntil(() -> System.currentTimeMillis() > later);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Every text shown under root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Taps picker and answers the picture picker with one small file of the given suffix. The
     * picker ignores a tap that comes within 800 ms of the one before, so such a tap is repeated.
     */
    protected static void pick(Activity activity, View picker, String suffix) {
        picker.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (shadowOf(app()).peekNextStartedActivity() == null) {
            long later = System.currentTimeMillis() + 850;
            waitUntil(() -> System.currentTimeMillis() > later);
            picker.performClick();
        }
        Intent pick = nextStarted();
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        try {
            java.io.File file = java.io.File.createTempFile("pick", suffix);
            java.nio.file.Files.write(file.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new ArrayList<>(java.util.Collections.singletonList(media))));
    }

    protected static String newPhone() {
        return "139" + String.format("%08d", PHONES.incrementAndGet() % 100000000L);
    }

    /** Registers a new user through the app's API service and logs in as it, as LoginActivity caches it. */
    protected static UserModel loginNewUser() {
        String phone = newPhone();
        ApiService api = RetrofitService.getService(app());
        HashMap<String, String> sms = new HashMap<>();
        sms.put("event", "register");
        sms.put("phone", phone);
        BaseResponse<CodeModel> code = api.toSmsCode(sms).blockingFirst();
        HashMap<String, String> params = new HashMap<>();
        params.put("userName", phone);
        params.put("code", server.lastSmsCode(phone));
        params.put("password", "abc123");
        params.put("uuid", code.getData().getUuid());
        api.toRegist(params).blockingFirst();
        HashMap<String, String> login = new HashMap<>();
        login.put("userName", phone);
        login.put("password", "abc123");
        UserModel user = api.toLogin(login).blockingFirst().getData();
        CacheUtils.saveToken(app(), user.getToken());
        CacheUtils.saveUserModel(app(), user);
        return user;
    }
}
