/*
 * A base fragment that builds its root view from the ContentViewModel that subclasses return. It
 * uses the same toolbar layouts as BaseActivity.setContentView, but returns the root instead of
 * putting it in the content frame. After the view is created, it hands the root to the abstract
 * onCreateView(View) hook. The login, identity and team-leader checks mirror BaseActivity, reading
 * the cache through the host activity.
 */
package com.sylerio.racerandroid.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomToolBar;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.ui.other.activity.LoginActivity;
import com.sylerio.racerandroid.ui.other.activity.MemberRealActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.DialogUtils;
import com.sylerio.racerandroid.utils.StringUtils;

public abstract class BaseFragment extends Fragment {
    private CustomToolBar mCustomToolBar;

    /**
     * Subclass hook called from onViewCreated with the root built below; look up views here.
     */
    public abstract void onCreateView(View view);

    /**
     * Called on every onCreateView, so each time the fragment's view is recreated.
     */
    public abstract ContentViewModel setContentView();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.mCustomToolBar = new CustomToolBar(getActivity());
        ContentViewModel contentView = setContentView();
        // Style 3 overlays the toolbar on the content by adding it last to a RelativeLayout,
        // ignoring isShowToolBar.
        if (contentView.getmLayoutStyle() == 3) {
            RelativeLayout relativeLayout = new RelativeLayout(getActivity());
            LayoutInflater.from(getActivity()).inflate(contentView.getmLayoutResId(), relativeLayout, true);
            this.mCustomToolBar.setToolBarStyle(contentView.getmLayoutStyle());
            relativeLayout.addView(this.mCustomToolBar);
            return relativeLayout;
        }
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(1);
        // If the toolbar is hidden, mCustomToolBar keeps the unattached bar created above.
        if (contentView.isShowToolBar()) {
            this.mCustomToolBar = new CustomToolBar(getActivity());
            this.mCustomToolBar.setToolBarStyle(contentView.getmLayoutStyle());
            linearLayout.addView(this.mCustomToolBar);
        }
        // Content is attached under the toolbar, and the container argument is not used, so the
        // framework attaches the returned root.
        LayoutInflater.from(getActivity()).inflate(contentView.getmLayoutResId(), linearLayout, true);
        return linearLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The saved-state bundle is not passed on to the hook.
        onCreateView(view);
    }

    public CustomToolBar getToolBarLayout() {
        if (this.mCustomToolBar == null) {
            this.mCustomToolBar = new CustomToolBar(getActivity());
        }
        return this.mCustomToolBar;
    }

    /**
     * True only when the cached user's id equals the cached team's userid and both exist.
     */
    public boolean isTeamLeader() {
        UserModel userModel = CacheUtils.getUserModel(getActivity());
        RunningTeamModel runningTeamModel = CacheUtils.getRunningTeamModel(getActivity());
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
     * Returns false right after showing a login or real-name prompt, and true only for a logged-in
     * user with a non-empty identityId.
     */
    public boolean isIdentify(final Context context) {
        if (!isLogin(context)) {
            return false;
        }
        UserModel userModel = CacheUtils.getUserModel(getActivity());
        if (userModel == null) {
            return false;
        }
        if (!StringUtils.isEmpty(userModel.getIdentityId())) {
            return true;
        }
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

    public boolean isLogin() {
        return CacheUtils.getUserModel(getActivity()) != null;
    }

    /**
     * Shows the login prompt on context when no user is cached; the positive button starts
     * LoginActivity with 2.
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
}
