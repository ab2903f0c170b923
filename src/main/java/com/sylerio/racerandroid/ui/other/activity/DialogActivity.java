/*
 * Shows a push message as a centered dialog inside its own activity, started with NEW_TASK so
 * callers outside an activity can launch it. The PushModel is parsed from the JSON extra; when it
 * is null the activity finishes at once. "稍后再去" cancels the dialog and finishes. "现在就去" dismisses
 * it, opens the message screen for type "3", and finishes. onDestroy cancels any dialog that was
 * created.
 */
package com.sylerio.racerandroid.ui.other.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.sylerio.racerandroid.baseview.CommonNormalDialog;
import com.sylerio.racerandroid.model.PushModel;
import com.sylerio.racerandroid.utils.DialogUtils;

import java.util.ArrayList;

public class DialogActivity extends AppCompatActivity {

    private CommonNormalDialog normalDialog;

    public static void intentActivity(Context context, String json) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("json", json);
        // Android requires this flag when startActivity is called from a context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("json");
        PushModel model = new Gson().fromJson(json, PushModel.class);
        // Gson returns null for a null JSON string, so a missing extra leads to the finish branch.
        if (model != null) {
            normalDialog = DialogUtils.showCenterDialog(getSupportFragmentManager(), "", model.getMessage(),
                    "稍后再去", "现在就去", view -> {
                        normalDialog.Cancel();
                        finish();
                    }, view -> {
                        normalDialog.dismiss();
                        // Only type "3" opens the message screen, with the list ["3", "4"]; any
                        // other type just closes the activity.
                        if (model.getType().equals("3")) {
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add("3");
                            strings.add("4");
                            MessageActivity.intentActivity(this, strings);
                        }
                        finish();
                    }, "");
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (normalDialog != null) {
            // normalDialog stays null when the model was null, so the check guards the finish-only
            // path.
            normalDialog.Cancel();
        }
    }
}
