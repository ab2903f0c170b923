/*
 * Builds the run result as a cData and launches UpGradleActivity with it and a temporary finish
 * picture. It then walks the upload: posting without a self photo shows a toast, a picked photo is
 * delivered by calling onActivityResult with a PictureSelector result Intent, and posting again
 * shows a confirm dialog whose button sends the result. Finally it checks the server's join map
 * for the completed status, the duration and the photo path.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.RacerTestBase;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.ui.mine.bean.cData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/** Job 55: uploading the result of an online run, as MatchRunningActivity's "去上传" opens it. */
public class UpGradleActivityTest extends RacerTestBase {

    private static String picture() throws Exception {
        // Creates a real, non-empty temporary file so the screen receives an existing path.
        File file = File.createTempFile("shot", ".jpg");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        return file.getPath();
    }

    @Test
    public void uploadNeedsTheSelfPhotoThenCompletesTheMatch() throws Exception {
        UserModel user = loginNewUser();
        Map<String, Object> join = MineMatchActivityTest.join(user, "1004", "2101", "1");
        cData run = new cData();
        run.setMatchId(1004);
        run.setMatchTypeId("2101");
        run.setMatchName("云上蓉城线上跑");
        run.setSelfEndDate(System.currentTimeMillis());
        run.setSelfDuration("00:31:05");
        run.setDistance("5.02");
        UpGradleActivity upload = launch(new Intent().putExtra("Data", run).putExtra("FinishUrl", picture()), UpGradleActivity.class);
        // Waits until the screen has set the finish picture's compressed path, so the post that
        // follows reaches the self-photo check.
        waitUntil(() -> !upload.getCompressPathFinish().isEmpty());
        click(upload, R.id.upgradle_tv_post);
        assertEquals("请上传您的参赛风采图片", toast());

        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(upload, R.id.upgradle_iv_look_add);
        LocalMedia self = new LocalMedia();
        self.setCompressPath(picture());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(self);
        // The picker itself never runs; its result Intent is built by
        // PictureSelector.putIntentResult and passed with the screen's own request code.
        upload.onActivityResult(UpGradleActivity.Companion.getASKCODE_MEIN(), Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        waitUntil(() -> !upload.getCompressPathSlef().isEmpty());

        click(upload, R.id.upgradle_tv_post);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // lays the dialog out for its screenshot
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the dialog saves its picture there
        // Clears earlier toasts so the wait below sees only the upload's reply.
        ShadowToast.reset();
        dialog.findViewById(R.id.upfinish_image_up).performClick();
        waitUntil(() -> "成绩上传成功".equals(toast()));
        // A successful upload returns to the matches screen on tab 0.
        assertEquals(0, expectStarted(MineMatchActivity.class).getIntExtra("type", -1));
        assertEquals("1", join.get("selfStatus"));
        assertEquals("00:31:05", join.get("selfDuration"));
        // The server must store the same compressed self-photo path the screen holds.
        assertEquals(upload.getCompressPathSlef(), join.get("selfPic"));
    }
}
