/*
 * A follow/unfollow toggle that, once a target id and type are set and build is called, asks the
 * server whether the logged-in user already follows that target. It then restyles itself after a
 * short zoom-in animation on the icon. The fetched follow record is kept in mFollowModel, the only
 * state linking the fetch to clicks: a click creates a follow when it is null and deletes that
 * record by its id otherwise. A successful create or delete re-runs the fetch, so the styling and
 * mFollowModel are rebuilt from the server's answer rather than flipped locally.
 */
package com.sylerio.racerandroid.baseview;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.model.ContentData;
import com.sylerio.racerandroid.model.FollowModel;
import com.sylerio.racerandroid.model.MatchModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.other.activity.LoginActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.DialogUtils;
import com.sylerio.racerandroid.utils.RacerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class CustomFollow extends RelativeLayout implements View.OnClickListener {
    private Context mContext;

    private LinearLayout mFollowRoot;
    private ImageView mFollowIcon;
    private TextView mFollowContent;
    /**
     * Follow record matched for targetId in the last fetch, or null when none was found; onClick
     * reads it to choose create or delete, and delete needs its id.
     */
    private FollowModel mFollowModel;

    /**
     * Target id and type are sent with both the list query and the create request, so both must be
     * set through the chained setters before build.
     */
    private String targetId;
    private String type;

    public CustomFollow(Context context) {
        super(context);
        this.mContext = context;
        setupView();
    }

    public CustomFollow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupView();
    }

    public CustomFollow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(mContext)
                .inflate(R.layout.custom_follow, this);
        mFollowIcon = findViewById(R.id.mFollowIcon);
        mFollowContent = findViewById(R.id.mFollowContent);
        mFollowRoot = findViewById(R.id.mFollowRoot);
        // The whole layout is the click target, not just the inner root view.
        setOnClickListener(this);
    }

    /**
     * Setters return this, so a caller can chain setTargetId(...).setType(...).build().
     */
    public CustomFollow setTargetId(String targetId) {
        this.targetId = targetId;
        return this;
    }
    public CustomFollow setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Starts the first state query; call it after the setters, since toGetFollows reads targetId
     * and type when it builds the request.
     */
    public void build() {
        toGetFollows();
    }

    private void toGetFollows() {
        UserModel loginUserModel = CacheUtils.getUserModel(mContext);
        // Without a cached logged-in user nothing is requested, so the view keeps the look of the
        // inflated layout and mFollowModel stays as it was.
        if (loginUserModel == null) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("targetId", targetId);
        map.put("userId", loginUserModel.getId());
        map.put("type", type);

        // The request runs on the IO scheduler and the callbacks below run on the main thread,
        // which they need because they change views.
        RetrofitService.getService(mContext).toGetFollows(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ContentData<FollowModel, MatchModel>>(mContext, true) {
                    @Override
                    public void onSuccess(ContentData<FollowModel, MatchModel> contentData) {
                        // A null payload means no follow: clear the record and, when the 100 ms
                        // zoom-in on the icon ends, show the unfollowed style (plain icon, blue
                        // background, white text).
                        if (contentData == null) {
                            mFollowModel = null;
                            YoYo.with(Techniques.ZoomIn).duration(100).onEnd(new YoYo.AnimatorCallback() {
                                @Override
                                public void call(Animator animator) {
                                    mFollowIcon.setImageResource(R.drawable.icon_recer_follow);
                                    mFollowRoot.setBackgroundColor(getResources().getColor(R.color.color_3f66f5));
                                    mFollowContent.setTextColor(getResources().getColor(R.color.color_white));
                                    mFollowContent.setText("关注");
                                }
                            }).playOn(mFollowIcon);
                            return;
                        }
                        List<FollowModel> data = contentData.getContent();
                        // Reset before scanning so a record from an earlier fetch cannot survive
                        // when the target is no longer in the list.
                        mFollowModel = null;
                        for (int i = 0; i < data.size(); i++) {
                            // Only an entry whose targetId equals ours counts, and targetId must
                            // be non-null here; a match stores the record and plays the followed
                            // style (selected icon, white background, orange text).
                            if (targetId.equals(data.get(i).getTargetId())) {
                                mFollowModel = data.get(i);
                                YoYo.with(Techniques.ZoomIn).duration(100).onEnd(new YoYo.AnimatorCallback() {
                                    @Override
                                    public void call(Animator animator) {
                                        mFollowIcon.setImageResource(R.drawable.icon_recer_follow_sel);
                                        mFollowRoot.setBackgroundColor(getResources().getColor(R.color.color_white));
                                        mFollowContent.setTextColor(getResources().getColor(R.color.color_ff9328));
                                        mFollowContent.setText("已关注");
                                    }
                                }).playOn(mFollowIcon);
                            }
                        }
                        // No matching entry, including an empty list, reuses the null branch above
                        // so the unfollowed styling is written once.
                        if (mFollowModel == null) onSuccess(null);
                    }

                    @Override
                    public void onErrResult(ErrModel errResult) {

                    }

                    @Override
                    public void onFailture(FailtureModel failResult) {
                        // A failure result of "201" is handled like having no follow; any other
                        // failure leaves the view and mFollowModel unchanged.
                        if (failResult.getFailResult().equals("201")) {
                            mFollowModel = null;
                            YoYo.with(Techniques.ZoomIn).duration(100).onEnd(new YoYo.AnimatorCallback() {
                                @Override
                                public void call(Animator animator) {
                                    mFollowIcon.setImageResource(R.drawable.icon_recer_follow);
                                    mFollowRoot.setBackgroundColor(getResources().getColor(R.color.color_3f66f5));
                                    mFollowContent.setTextColor(getResources().getColor(R.color.color_white));
                                    mFollowContent.setText("关注");
                                }
                            }).playOn(mFollowIcon);
                        }
                    }
                });
    }

    /**
     * Posts a new follow built from targetId, type and the given user id. On success it ignores
     * the returned model and re-queries, so mFollowModel is filled from the list query; on error
     * or failure the button stays as it was.
     */
    private void toFollowCreate(String userId) {
        FollowModel followModel = new FollowModel();
        followModel.setTargetId(targetId);
        followModel.setUserId(userId);
        followModel.setType(type);

        RetrofitService.getService(mContext).toFollowCreate(RacerUtils.getRequestBody(followModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FollowModel>(mContext, true) {
                    @Override
                    public void onSuccess(FollowModel followModel) {
                        toGetFollows();
                    }

                    @Override
                    public void onErrResult(ErrModel errResult) {

                    }

                    @Override
                    public void onFailture(FailtureModel failResult) {

                    }
                });
    }

    /**
     * Deletes the follow by its server id; a successful delete re-queries, which then finds no
     * match and switches to the unfollowed style.
     */
    private void toGetDelete(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);

        RetrofitService.getService(mContext).toGetDelete(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(mContext, true) {
                    @Override
                    public void onSuccess(Object o) {
                        toGetFollows();
                    }

                    @Override
                    public void onErrResult(ErrModel errResult) {

                    }

                    @Override
                    public void onFailture(FailtureModel failResult) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The login state is re-read from the cache on every click, so a login made after build is
        // seen here.
        UserModel loginUserModel = CacheUtils.getUserModel(mContext);
        if (loginUserModel == null) {
            // Without a user, a confirm dialog offers to open LoginActivity, and its other button
            // only dismisses it; nothing is toggled in either case.
            DialogUtils.showDialog(mContext, "是否立即登录跑遍四川", "好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LoginActivity.intentActivity(mContext, 2);
                        }
                    }
                    , "算了吧", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return;
        }
        // The last fetched state decides the action: no record means create, a record means delete
        // it by id.
        if (mFollowModel == null) {
            toFollowCreate(loginUserModel.getId());
        } else {
            toGetDelete(mFollowModel.getId());
        }
    }
}
