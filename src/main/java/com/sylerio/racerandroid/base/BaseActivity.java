/*
 * A base activity that registers each instance with ActivityManagerUtils, tints the status bar,
 * and listens for local push broadcasts for its whole lifetime. setContentView wraps a layout
 * chosen by a ContentViewModel together with a CustomToolBar, either stacked vertically or
 * overlaid. The isLogin, isIdentify and isTeamLeader checks read the cached user and team models.
 * The two dialog-showing checks prompt the user and return false at once when the check fails.
 * onDestroy undoes what onCreate registered.
 */
package com.sylerio.racerandroid.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomToolBar;
import com.sylerio.racerandroid.model.PushModel;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.ui.other.activity.LoginActivity;
import com.sylerio.racerandroid.ui.other.activity.MemberRealActivity;
import com.sylerio.racerandroid.utils.ActivityManagerUtils;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.DialogUtils;
import com.sylerio.racerandroid.utils.MyNotificationUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;

public class BaseActivity extends AppCompatActivity {
    public static final String EXTRA_EXTRA = "extras";
    public static final String KEY_MESSAGE = "message";
    /**
     * Action that MessageReceiver filters on; the payload JSON is read from the "message" extra.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.sylerio.racerandroid.MESSAGE_RECEIVED_ACTION";
    private static final String TAG = "BaseActivity";
    /**
     * Static, so shared by every BaseActivity instance. When activity A opens B, A pauses before B
     * resumes, so the flag ends up true while any of them is in front.
     */
    public static boolean isForeground = false;
    private CustomToolBar mCustomToolBar;
    /**
     * Created and registered in onCreate, and unregistered in onDestroy.
     */
    private MessageReceiver mMessageReceiver;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Paired with the finishActivity call in onDestroy.
        ActivityManagerUtils.getInstance().addActivity(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registered at creation rather than on resume, so paused activities still receive
        // broadcasts; onReceive drops them by checking the lifecycle state.
        registerMessageReceiver();
    }

    /**
     * Clears the whole content frame first, so any earlier setContentView result is replaced
     * rather than added to.
     */
    public void setContentView(ContentViewModel contentViewModel) {
        this.mCustomToolBar = new CustomToolBar(this);
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        viewGroup.removeAllViews();
        // Style 3 adds the toolbar after the content inside a RelativeLayout, so it is drawn over
        // the content instead of pushing it down, and isShowToolBar is not consulted.
        if (contentViewModel.getmLayoutStyle() == 3) {
            RelativeLayout relativeLayout = new RelativeLayout(this);
            viewGroup.addView(relativeLayout);
            LayoutInflater.from(this).inflate(contentViewModel.getmLayoutResId(), relativeLayout, true);
            this.mCustomToolBar.setToolBarStyle(contentViewModel.getmLayoutStyle());
            relativeLayout.addView(this.mCustomToolBar);
            return;
        }
        LinearLayout linearLayout = new LinearLayout(this);
        // 1 is vertical, so a shown toolbar sits above the inflated layout.
        linearLayout.setOrientation(1);
        viewGroup.addView(linearLayout);
        // When the toolbar is hidden, mCustomToolBar still holds the unattached bar created at the
        // start of the method, so getToolBarLayout returns a bar that is not on screen.
        if (contentViewModel.isShowToolBar()) {
            this.mCustomToolBar = new CustomToolBar(this);
            this.mCustomToolBar.setToolBarStyle(contentViewModel.getmLayoutStyle());
            linearLayout.addView(this.mCustomToolBar);
        }
        LayoutInflater.from(this).inflate(contentViewModel.getmLayoutResId(), linearLayout, true);
    }

    /**
     * Creates a bar lazily if setContentView has not run; that bar is not added to any view.
     */
    public CustomToolBar getToolBarLayout() {
        if (this.mCustomToolBar == null) {
            this.mCustomToolBar = new CustomToolBar(this);
        }
        return this.mCustomToolBar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    /**
     * Inner class, so it can read the enclosing activity's lifecycle and pass the activity to the
     * API and dialog helpers.
     */
    class MessageReceiver extends BroadcastReceiver {
        MessageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions and empty payloads are ignored. Any other payload is parsed as
            // PushModel JSON and always shown as a notification before the type checks run.
            // Only the resumed activity handles a push, so activities in the back stack skip it.
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                return;
            }
            if (BaseActivity.MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String stringExtra = intent.getStringExtra("message");
                if (StringUtils.isEmpty(stringExtra)) {
                    return;
                }
                Log.i(BaseActivity.TAG, "---------------------接受从广播中传过来的自定义消息内容是:\n" + stringExtra);
                MyNotificationUtils myNotificationUtils = new MyNotificationUtils(context);
                PushModel pushModel = new Gson().fromJson(stringExtra, PushModel.class);
                myNotificationUtils.showNotifaciontn(pushModel);
                // Type "2" refreshes the running team list and the user's team info. Type "3"
                // first shows the raw JSON in a system dialog, then does the same refresh. Any
                // other type gets only the notification.
                if (pushModel.getType().equals("2")) {
                    RacerApiUtils.toRunningGetTeamList(BaseActivity.this);
                    RacerApiUtils.toRunningGetTeamInfoByUserId(BaseActivity.this);
                }
                if (pushModel.getType().equals("3")) {
                    DialogUtils.showSysDialog(BaseActivity.this, stringExtra);
                    RacerApiUtils.toRunningGetTeamList(BaseActivity.this);
                    RacerApiUtils.toRunningGetTeamInfoByUserId(BaseActivity.this);
                }
            }
        }
    }

    public void registerMessageReceiver() {
        this.mMessageReceiver = new MessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction(MESSAGE_RECEIVED_ACTION);
        // LocalBroadcastManager only delivers broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mMessageReceiver, intentFilter);
    }

    /**
     * True only when both a cached user and a cached team exist and the team's userid equals the
     * user's id; for example, user id "12" and team userid "12" gives true.
     */
    public boolean isTeamLeader() {
        UserModel userModel = CacheUtils.getUserModel(this);
        RunningTeamModel runningTeamModel = CacheUtils.getRunningTeamModel(this);
        if (userModel == null) {
            return false;
        }
        if (runningTeamModel == null) {
            return false;
        }
        if (!userModel.getId().equals(runningTeamModel.getUserid())) {
            return false;
        }
        return true;
    }

    /**
     * Returns true only for a logged-in user whose cached identityId is non-empty. Otherwise it
     * shows either the login prompt or the real-name prompt and returns false without waiting for
     * the user's choice.
     */
    public boolean isIdentify(final Context context) {
        if (!isLogin(context)) {
            return false;
        }
        UserModel userModel = CacheUtils.getUserModel(this);
        if (userModel == null) {
            return false;
        }
        if (!StringUtils.isEmpty(userModel.getIdentityId())) {
            return true;
        }
        // The positive button opens MemberRealActivity with 3; the negative button only dismisses
        // the dialog.
        DialogUtils.showDialog(context, "是否立即实名认证？", "好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                MemberRealActivity.start(context, 3);
            }
        }, "算了吧", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        return false;
    }

    /**
     * Login state is just the presence of a cached user model; no dialog is shown.
     */
    public boolean isLogin() {
        return CacheUtils.getUserModel(this) != null;
    }

    /**
     * Same check, but on failure it prompts with a dialog on context, and the positive button
     * starts LoginActivity with 2.
     */
    public boolean isLogin(final Context context) {
        if (!isLogin()) {
            DialogUtils.showDialog(context, "是否立即登录" + getResources().getString(R.string.app_name), "好的", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    LoginActivity.intentActivity(context, 2);
                }
            }, "算了吧", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mMessageReceiver);
        }
        // Removes this activity from the list it joined in onCreate.
        ActivityManagerUtils.getInstance().finishActivity(this);
    }

    public void toast(String str) {
        ToastUtils.show(this, str);
    }
}
