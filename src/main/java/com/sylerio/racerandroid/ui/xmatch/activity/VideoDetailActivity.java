/*
 * Plays one entrant's video and shows either an introduction panel or a voting panel, chosen by
 * the extras that intentActivity packs. onCreate binds views, then initIntentData parses the JSON
 * VideoModel, sets up the player through initVideo and fills the panel; in vote mode it may ask
 * the server how many votes the user has left. A vote tap runs toAddVote, which on success
 * refetches the video to redraw the ticket count. On failure code "90001" it remembers the
 * failure, so later taps only repeat its message. The lifecycle overrides pause, resume and
 * release the player, and keep rotation handling in step with fullscreen state.
 */
package com.sylerio.racerandroid.ui.xmatch.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.BottomShareDialog;
import com.sylerio.racerandroid.model.CurrentVoteModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.VideoModel;
import com.sylerio.racerandroid.model.XMatchVoteModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class VideoDetailActivity extends BaseActivity {
    public static final int TYPE_VOTE = 0;
    public static final int TYPE_INTRODUCE = 1;
    @BindView(R.id.mVideoPlayer)
    StandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.mNumberView)
    TextView mNumberView;
    @BindView(R.id.mUserName)
    TextView mUserName;
    @BindView(R.id.mTickeNumber)
    TextView mTickeNumber;
    @BindView(R.id.mVoteView)
    TextView mVoteView;
    @BindView(R.id.mIntroduceLayout)
    LinearLayout mIntroduceLayout;
    @BindView(R.id.mIntroduceView)
    TextView mIntroduceView;
    @BindView(R.id.mVoteLayout)
    LinearLayout mVoteLayout;

    /**
     * isPause follows onPause/onResume and isPlay turns true once the video is prepared; together
     * they gate rotation-driven fullscreen and player release.
     */
    private boolean isPause;
    private boolean isPlay;
    private OrientationUtils orientationUtils;
    private VideoModel mVideoModel;
    /**
     * Set only by the "90001" failure in toAddVote; once non-null, every later vote tap shows its
     * message and sends no request.
     */
    private FailtureModel mFailtureModel;
    /**
     * Any value other than TYPE_INTRODUCE takes the vote branch in initIntentData.
     */
    private int mChangeType;
    private String mStates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_video_racer, true, 1));
        // Views must be bound before initIntentData, which writes to them.
        ButterKnife.bind(this);
        initIntentData();
        initToolBarLayout();
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setUse("", getResources().getDrawable(R.drawable.icon_racer_share_gray));
        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BottomShareDialog(VideoDetailActivity.this, "").show();
            }
        });

        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initIntentData() {
        // Defaults to TYPE_INTRODUCE when the extra is missing.
        mChangeType = this.getIntent().getIntExtra("mChangeType", TYPE_INTRODUCE);
        mStates = this.getIntent().getStringExtra("mStates");
        String stringExtra = this.getIntent().getStringExtra("mJsonVideoModel");
        // With an empty or missing JSON extra the player is never configured and mVideoModel and
        // orientationUtils stay null, so the checks below and in the lifecycle methods skip them.
        if (!StringUtils.isEmpty(stringExtra)) {
            mVideoModel = new Gson().fromJson(stringExtra, VideoModel.class);
            initVideo();
            mNumberView.setText(mVideoModel.getId() + "号");
            mUserName.setText(mVideoModel.getUserName());
        }
        if (mChangeType == TYPE_INTRODUCE) {
            mIntroduceLayout.setVisibility(View.VISIBLE);
            mVoteLayout.setVisibility(View.GONE);
            getToolBarLayout().setContent("本期擂主");
            if (mVideoModel != null) {
                mIntroduceView.setText("" + mVideoModel.getUserIntroduce());
                // Introduce mode puts the action count in the ticket view instead of votes, e.g.
                // actionNum 42 shows "30s/42次".
                mTickeNumber.setText("30s/" + mVideoModel.getActionNum() + "次");
            }
        } else {
            mIntroduceLayout.setVisibility(View.GONE);
            mVoteLayout.setVisibility(View.VISIBLE);
            if (mVideoModel != null) {
                mTickeNumber.setText(mVideoModel.getTicketNum() + "票");
                String groupType = mVideoModel.getGroupType();
                // The title is left unset when groupType is empty; "2" picks one title and any
                // other value the other.
                if (!StringUtils.isEmpty(groupType)) {
                    if ("2".equals(groupType)) {
                        getToolBarLayout().setContent("挑战组");
                    } else {
                        getToolBarLayout().setContent("人气组");
                    }
                }
            }
            // When mStates is "5" the button is disabled and the remaining-vote query is skipped.
            // Otherwise the button starts enabled and the query may disable it.
            if ("5".equals(mStates)) {
                mVoteView.setEnabled(false);
                mVoteView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cccccc));
                mVoteView.setText("已结束");
            } else {
                mVoteView.setEnabled(true);
                mVoteView.setText("投票");
                mVoteView.setBackgroundColor(getResources().getColor(R.color.color_3f66f5));
                toGetVoteCountDay();
            }
        }
    }

    /**
     * Needs mVideoModel to be non-null. Rotation handling starts disabled and is switched on only
     * in onPrepared, so the screen cannot rotate or go fullscreen before playback begins.
     */
    private void initVideo() {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.with(this, RacerUtils.getImageUrl(mVideoModel.getVideoImage()), imageView, 2);

        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);

        orientationUtils = new OrientationUtils(this, detailPlayer);
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The video URL passes through the same getImageUrl helper as the thumbnail. Caching while
        // playing is off and locking in fullscreen is allowed.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(RacerUtils.getImageUrl(mVideoModel.getVideoUrl()))
                .setCacheWithPlay(false)
                .setVideoTitle(mVideoModel.getUserName())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // isPlay marks a prepared player, which onDestroy then releases and
                        // onConfigurationChanged may switch to fullscreen.
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the screen is locked, rotation handling is off; unlocking turns it back
                // on.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);

        detailPlayer.getFullscreenButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The orientation helper handles the rotation first, then the player
                        // enters window fullscreen.
                        orientationUtils.resolveByClick();
                        detailPlayer.startWindowFullscreen(VideoDetailActivity.this, true, true);

                    }
                });

    }


    @OnClick(R.id.mVoteView)
    void click(View view) {
        // isLogin is checked on every tap; only a logged-in user reaches toAddVote.
        if (isLogin(this))
            toAddVote();
    }


    private void toGetVoteCountDay() {//获取投票剩余
        // Without a cached user nothing is queried and the button keeps the enabled state set by
        // initIntentData.
        UserModel userModel = CacheUtils.getUserModel(this);
        if (userModel == null) {
            return;
        }
        RetrofitService.getService(this)
                .toGetVoteCountDay(userModel.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<CurrentVoteModel>(this, false) {
            @Override
            public void onSuccess(CurrentVoteModel currentVoteModel) {
                if (currentVoteModel != null) {
                    // The button is disabled once the used count equals the maximum, e.g. 3 of 3;
                    // any unequal pair leaves it enabled.
                    if (currentVoteModel.getMaxVoteCount().equals(currentVoteModel.getVoteCount())) {
                        mVoteView.setEnabled(false);
                        mVoteView.setText("已投票");
                        mVoteView.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                    } else {
                        mVoteView.setEnabled(true);
                        mVoteView.setText("投票");
                        mVoteView.setBackgroundColor(getResources().getColor(R.color.color_3f66f5));
                    }
                }
            }

            // Error and failure results leave the button as it is.
            @Override
            public void onErrResult(ErrModel errModel) {

            }

            @Override
            public void onFailture(FailtureModel failureModel) {

            }
        });
    }

    private void toAddVote() {
        UserModel userModel = CacheUtils.getUserModel(this);
        // Nothing is sent without a cached user or a parsed video.
        if (userModel == null || mVideoModel == null) {
            return;
        }
        if (mFailtureModel != null) {
            ToastUtils.show(this, mFailtureModel.getFailMessage());
            return;
        }
        // The request body carries the voter's id and the video's id.
        XMatchVoteModel xMatchVoteModel = new XMatchVoteModel();
        xMatchVoteModel.setUserId(userModel.getId());
        xMatchVoteModel.setVideoId(mVideoModel.getId());
        RetrofitService.getService(this)
                .toAddVote(RacerUtils.getRequestBody(xMatchVoteModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<XMatchVoteModel>(this, false) {
                    @Override
                    public void onSuccess(XMatchVoteModel model) {
                        // A successful vote is followed by refetching the video so the ticket
                        // count can be redrawn.
                        toGetVideoById();
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failureModel) {
                        // Only failure result "90001" is handled: it is stored, its message shown,
                        // and the button relabelled and greyed. The button is not disabled, so
                        // later taps reach the stored-failure check in toAddVote.
                        if (failureModel.getFailResult().equals("90001")) {
                            mFailtureModel = failureModel;
                            ToastUtils.show(VideoDetailActivity.this, failureModel.getFailMessage());
                            mVoteView.setText("已投票");
                            mVoteView.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                        }
                    }
                });
    }

    private void toGetVideoById() {
        HashMap<String, String> maps = new HashMap<>();
        // The video is looked up by its id under the key "Id".
        maps.put("Id", mVideoModel.getId());
        RetrofitService.getService(this)
                .toGetVideoById(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VideoModel>(this, true) {
                    @Override
                    public void onSuccess(VideoModel videoModel) {
                        // The fetched ticket count is parsed as an int and shown plus one, e.g.
                        // "12" from the server displays as "13票".
                        mTickeNumber.setText(Integer.parseInt(videoModel.getTicketNum()) + 1 + "票");
                        ToastUtils.show(VideoDetailActivity.this, "投票成功");
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failureModel) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // backFromWindowFull returns true when it left window fullscreen, and the activity then
        // stays open; otherwise normal back handling proceeds.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // The player pauses before the base onPause and resumes before the base onResume, and
        // isPause is updated after each.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if it ever prepared a video; the orientation listener is
        // released whenever the helper exists.
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Rotation switches to fullscreen only while a prepared video is not paused.
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Starts the screen with its three extras. jsonVideoModel must be VideoModel JSON for Gson to
     * parse, and changeType selects the introduce or vote panel.
     */
    public static void intentActivity(Context context, String states, int changeType, String jsonVideoModel) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("mChangeType", changeType);
        intent.putExtra("mStates", states);
        intent.putExtra("mJsonVideoModel", jsonVideoModel);
        context.startActivity(intent);
    }
}
