/*
 * Shows the online prize draw for one match. On create it loads up to three organizer logos once
 * and starts a poll of the draw list. The poll re-requests itself every 5 s on myHandler after
 * each failure and after each success whose list is non-empty. Each poll refills the round list
 * and sets the header from the rounds' statuses. A running round ("1") shows the animation, while
 * finished rounds ("2") fill the three-column winner grid. The grid and the "更多" button share
 * mLuckMemberModels, and mFormSettingId and mDrawLogSettingId keep polls from replacing a log the
 * button loaded. Tapping a round opens a dialog of its winners, and onDestroy drops any pending
 * poll.
 */
package com.sylerio.racerandroid.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.AbsScrollView;
import com.sylerio.racerandroid.baseview.SquareImageView;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.home.adapter.HomeLuckDrawAdapter;
import com.sylerio.racerandroid.ui.home.adapter.HomeLuckFormAdapter;
import com.sylerio.racerandroid.ui.home.been.LuckDrawModel;
import com.sylerio.racerandroid.ui.home.been.LuckLogoModel;
import com.sylerio.racerandroid.ui.home.been.LuckMemberModel;
import com.sylerio.racerandroid.ui.home.view.NormalLuckDialog;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeLuckDrawActivity extends BaseActivity implements AbsScrollView.OnScrollListener, HomeLuckDrawAdapter.OnClickLuckListener {
    @BindView(R.id.mRootView)
    RelativeLayout mRootView;

    @BindView(R.id.mLuckLayout)
    LinearLayout mLuckLayout;

    @BindView(R.id.mLuckDefault)
    RelativeLayout mLuckDefault;

    @BindView(R.id.mLuckTime)
    TextView mLuckTime;
    @BindView(R.id.mCurrentLuck)
    TextView mCurrentLuck;
    @BindView(R.id.mCurrentLuckPrize)
    TextView mCurrentLuckPrize;


    @BindView(R.id.mLogoOne)
    SquareImageView mLogoOne;
    @BindView(R.id.mLogoTwo)
    SquareImageView mLogoTwo;
    @BindView(R.id.mLogoThree)
    SquareImageView mLogoThree;


    @BindView(R.id.mContentViewTop)
    LinearLayout mContentViewTop;

    @BindView(R.id.mContentViewC)
    LinearLayout mContentViewC;

    @BindView(R.id.mLuckGif)
    ImageView mLuckGif;

    @BindView(R.id.mLuckName)
    TextView mLuckName;

    @BindView(R.id.mLuckImage)
    ImageView mLuckImage;


    @BindView(R.id.mFormLayout)
    RelativeLayout mFormLayout;
    @BindView(R.id.mFormRecycle)
    RecyclerView mFormRecycle;


    @BindView(R.id.mAbsScrollView)
    AbsScrollView mAbsScrollView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * These constants select what toDrawLogBySettingId does with its result: TYPE_AUTO refills the
     * winner grid, and TYPE_CLICK opens a dialog instead.
     */
    public static final int TYPE_AUTO = 1;
    public static final int TYPE_CLICK = 2;

    /**
     * HomeLuckFormAdapter holds this same instance, so it is only cleared and refilled in place,
     * followed by notifyDataSetChanged; assigning a new list would leave the grid showing the old
     * one.
     */
    private List<LuckMemberModel> mLuckMemberModels = new ArrayList<>();
    /**
     * HomeLuckDrawAdapter holds this same instance, and onClickLuck indexes it by the adapter
     * position, so the list must be refilled in place.
     */
    private List<LuckDrawModel> mLuckDrawModels = new ArrayList<>();
    private HomeLuckDrawAdapter mHomeLuckDrawAdapter;
    private HomeLuckFormAdapter mHomeLuckFormAdapter;
    /**
     * Read from the "matchId" extra in onCreate and sent with every logo, draw-list and log
     * request.
     */
    private String matchId;
    /** The finished round whose winners the form grid shows; "更多" loads its draw log. */
    private String mFormSettingId;
    /** The round whose full draw log "更多" loaded into the form grid; polls leave it in place. */
    private String mDrawLogSettingId;
    /**
     * Posts the delayed myRunnable polls.
     */
    private MyHandler myHandler;

    /**
     * Starts the screen for one match under the extra key "matchId", which onCreate reads back.
     */
    public static void intentActivity(Context mContext, String matchId) {
        Intent mIntent = new Intent(mContext, HomeLuckDrawActivity.class);
        mIntent.putExtra("matchId", matchId);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_home_luckdraw, true, 1));
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        matchId = getIntent().getStringExtra("matchId");
        initToolBarLayout();
        // This must run before toGetDrawFlow, because every poll response calls
        // notifyDataSetChanged on mHomeLuckDrawAdapter.
        initRecycleView();
        initAbsScrollView();
        // The handler has to exist before the first poll, because every response branch posts the
        // next poll to it.
        myHandler = new MyHandler(this);
        toGetAwardOrganizationList();
        toGetDrawFlow();
    }

    private void toGetAwardOrganizationList() {
        // The number of logos decides the layout. Three or more fill all slots and ignore any
        // extras. Two logos make the third slot INVISIBLE, so it keeps its space. Zero logos or a
        // null list make all three GONE.
        RetrofitService.getService(HomeLuckDrawActivity.this).toGetAwardOrganizationList(matchId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<LuckLogoModel>>(this, false) {
            @Override
            public void onSuccess(List<LuckLogoModel> data) {
                if (data != null) {
                    if (data.size() >= 3) {
                        GlideUtils.with(HomeLuckDrawActivity.this, RacerUtils.getImageUrl(data.get(0).getOrgLogo()), mLogoOne, 1);
                        GlideUtils.with(HomeLuckDrawActivity.this, RacerUtils.getImageUrl(data.get(1).getOrgLogo()), mLogoTwo, 1);
                        GlideUtils.with(HomeLuckDrawActivity.this, RacerUtils.getImageUrl(data.get(2).getOrgLogo()), mLogoThree, 1);
                    } else if (data.size() >= 2) {
                        GlideUtils.with(HomeLuckDrawActivity.this, RacerUtils.getImageUrl(data.get(0).getOrgLogo()), mLogoOne, 1);
                        GlideUtils.with(HomeLuckDrawActivity.this, RacerUtils.getImageUrl(data.get(1).getOrgLogo()), mLogoTwo, 1);
                        mLogoThree.setVisibility(View.INVISIBLE);
                    } else if (data.size() >= 1) {
                        GlideUtils.with(HomeLuckDrawActivity.this, RacerUtils.getImageUrl(data.get(0).getOrgLogo()), mLogoOne, 1);
                        mLogoTwo.setVisibility(View.INVISIBLE);
                        mLogoThree.setVisibility(View.INVISIBLE);
                    } else {
                        mLogoOne.setVisibility(View.GONE);
                        mLogoTwo.setVisibility(View.GONE);
                        mLogoThree.setVisibility(View.GONE);
                    }
                } else {
                    mLogoOne.setVisibility(View.GONE);
                    mLogoTwo.setVisibility(View.GONE);
                    mLogoThree.setVisibility(View.GONE);
                }
            }

            // On error or failure the logos keep their layout state, and no retry is made.
            @Override
            public void onErrResult(ErrModel model) {
            }

            @Override
            public void onFailture(FailtureModel model) {
            }
        });
    }

    /**
     * 抽奖轮询
     */
    private final Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            toGetDrawFlow();
        }
    };

    private void toGetDrawFlow() {
        // The request runs on the io scheduler, and all UI updates and handler posts happen on the
        // main thread.
        RetrofitService.getService(HomeLuckDrawActivity.this).toGetDrawFlow(matchId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<LuckDrawModel>>(this, false) {
            @Override
            public void onSuccess(List<LuckDrawModel> data) {
                // A null response leaves the round list empty.
                mLuckDrawModels.clear();
                if (data != null) {
                    mLuckDrawModels.addAll(data);
                }
                mHomeLuckDrawAdapter.notifyDataSetChanged();
                // An empty round list schedules no further poll, so polling stops until the screen
                // is reopened.
                if (mLuckDrawModels.size() > 0) {
                    final LuckDrawModel mLuckDrawModel = mLuckDrawModels.get(0);
                    String startTime = mLuckDrawModel.getStartTime();
                    // startTime is parsed as a long and formatted by DateUtils; an empty value
                    // leaves the previous text in place.
                    if (!StringUtils.isEmpty(startTime)) {
                        mLuckTime.setText(String.format("开奖时间:%s", DateUtils.longToStringYMDHM(Long.parseLong(startTime))));
                    }
                    // The header starts from the first round; the loop below may overwrite it with
                    // a running or finished round.
                    mCurrentLuck.setText(String.format("本轮抽奖:%s", mLuckDrawModel.getMatchTypeName()));
                    mCurrentLuckPrize.setText(String.format("%s  %s", mLuckDrawModel.getAwardTypeName(), mLuckDrawModel.getAwardName()));

                    mLuckName.setText(mLuckDrawModel.getAwardName());
                    GlideUtils.with(HomeLuckDrawActivity.this, RacerUtils.getImageUrl(mLuckDrawModel.getAwardPic()), mLuckImage, 1);
                    // Holds the settingId of the last status-"2" round seen; it stays empty when
                    // no round has finished.
                    String settingId = "";
                    // Each later round can overwrite the visibility and texts set by an earlier
                    // one, and a status "1" round ends the method at once. For statuses
                    // ["2","1","0"], the first round records its settingId and the second shows
                    // the animation, posts the poll and returns, so the winner grid is never
                    // shown.
                    for (int i = 0; i < mLuckDrawModels.size(); i++) {
                        LuckDrawModel mLuckDrawModel1 = mLuckDrawModels.get(i);
                        if (mLuckDrawModels.get(i).getStatus().equals("0")) {
                            //未开始抽奖
                            mLuckDefault.setVisibility(View.VISIBLE);
                            mLuckLayout.setVisibility(View.GONE);
                        } else if (mLuckDrawModels.get(i).getStatus().equals("1")) {
                            //开始抽奖
                            mLuckDefault.setVisibility(View.GONE);
                            mLuckLayout.setVisibility(View.VISIBLE);
                            mLuckGif.setVisibility(View.VISIBLE);
                            mFormLayout.setVisibility(View.GONE);
                            Glide.with(HomeLuckDrawActivity.this).load(R.drawable.gif_racer_luck).into(mLuckGif);

                            mCurrentLuck.setText("本轮抽奖:" + mLuckDrawModel1.getMatchTypeName());
                            mCurrentLuckPrize.setText(String.format("%s  %s", mLuckDrawModel1.getAwardTypeName(), mLuckDrawModel1.getAwardName()));

                            mLuckName.setText(mLuckDrawModel1.getAwardName());
                            GlideUtils.with(HomeLuckDrawActivity.this, RacerUtils.getImageUrl(mLuckDrawModel1.getAwardPic()), mLuckImage, 1);
                            // The return skips the shared scheduling below, so the running case
                            // posts its own next poll.
                            myHandler.postDelayed(myRunnable, 5000);
                            // A running round takes priority: the finished-round handling after
                            // the loop does not run.
                            return;
                        } else if (mLuckDrawModels.get(i).getStatus().equals("2")) {
                            //抽奖已结束
                            settingId = mLuckDrawModels.get(i).getSettingId();
                            mCurrentLuck.setText("本轮抽奖:" + mLuckDrawModel1.getMatchTypeName());
                            mCurrentLuckPrize.setText(String.format("%s  %s", mLuckDrawModel1.getAwardTypeName(), mLuckDrawModel1.getAwardName()));

                            mLuckName.setText(mLuckDrawModel1.getAwardName());
                            GlideUtils.with(HomeLuckDrawActivity.this, RacerUtils.getImageUrl(mLuckDrawModel1.getAwardPic()), mLuckImage, 1);
                        } else {
                            mLuckDefault.setVisibility(View.VISIBLE);
                            mLuckLayout.setVisibility(View.GONE);
                        }
                    }
                    // A finished round, if any, overrides whatever visibility the "0" or unknown
                    // statuses set in the loop.
                    if (!StringUtils.isEmpty(settingId)) {
                        mLuckDefault.setVisibility(View.GONE);
                        mLuckLayout.setVisibility(View.VISIBLE);
                        mLuckGif.setVisibility(View.GONE);
                        mFormLayout.setVisibility(View.VISIBLE);
                        mFormSettingId = settingId;
                        // Polls reload the grid only when the finished round differs from the one
                        // "更多" last loaded. If the button loaded round A, later polls that still
                        // end at A keep its full log. Once B finishes, the ids differ and the grid
                        // reloads.
                        if (!settingId.equals(mDrawLogSettingId)) {
                            toDrawLogBySettingId(TYPE_AUTO, "", "", settingId);
                        }
                    }

                    // Reached for every non-empty list without a running round, whether or not any
                    // round has finished.
                    myHandler.postDelayed(myRunnable, 5000);
                    Log.i("myRunnable", "tag");
                }
            }

            @Override
            public void onErrResult(ErrModel model) {
                // A failed poll retries after 5 s on myHandler.
                myHandler.postDelayed(myRunnable, 5000);
            }

            @Override
            public void onFailture(FailtureModel model) {
                // A failed request also retries after 5 s, so polling continues through network
                // errors.
                myHandler.postDelayed(myRunnable, 5000);
            }
        });
    }

    /**
     * Loads the log for this match and round into the shared winner list. Errors leave the grid as
     * it was.
     */
    private void toDrawLog(String settingId) {
        RetrofitService.getService(HomeLuckDrawActivity.this).toDrawLog(matchId, settingId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<LuckMemberModel>>(this, false) {
            @Override
            public void onSuccess(List<LuckMemberModel> data) {
                mLuckMemberModels.clear();
                if (data != null) {
                    mLuckMemberModels.addAll(data);
                }
                mHomeLuckFormAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrResult(ErrModel model) {
            }

            @Override
            public void onFailture(FailtureModel model) {
            }
        });
    }

    /**
     * mHeadLine and mSubHead are used only for the dialog; the TYPE_AUTO caller passes empty
     * strings.
     */
    private void toDrawLogBySettingId(final int clickType, final String mHeadLine, final String mSubHead, String settingId) {
        RetrofitService.getService(HomeLuckDrawActivity.this).toDrawLogBySettingId(settingId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<LuckMemberModel>>(this, false) {
            @Override
            public void onSuccess(List<LuckMemberModel> data) {
                // Only TYPE_AUTO refills mLuckMemberModels, the list the form grid adapter reads.
                if (clickType == TYPE_AUTO) {
                    mLuckMemberModels.clear();
                    if (data != null) {
                        mLuckMemberModels.addAll(data);
                    }
                    mHomeLuckFormAdapter.notifyDataSetChanged();
                } else {
                    // The dialog receives its own copy of the fetched members.
                    List<LuckMemberModel> members = new ArrayList<>();
                    if (data != null) {
                        members.addAll(data);
                    }
                    // An empty tag string is passed to show.
                    new NormalLuckDialog().setHead(mHeadLine).setSub(mSubHead).setStrings(members)
                            .show(getSupportFragmentManager(), "");
                }
            }

            @Override
            public void onErrResult(ErrModel model) {
            }

            @Override
            public void onFailture(FailtureModel model) {
            }
        });
    }

    private void initToolBarLayout() {
        // The back icon closes the screen.
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("在线抽奖");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Until a running round loads the animated gif into mLuckGif, this drawable fills it.
        Glide.with(this).load(R.drawable.bg_racer_luck_choose).into(mLuckGif);
    }

    private void initAbsScrollView() {
        // onScroll runs on every scroll and on every global layout, so mContentViewTop is placed
        // again after a relayout moves it back.
        mAbsScrollView.setOnScrollListener(this);
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(mAbsScrollView.getScrollY());
            }
        });
    }

    private void initRecycleView() {
        mHomeLuckDrawAdapter = new HomeLuckDrawAdapter(this, mLuckDrawModels);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mHomeLuckDrawAdapter);
        mHomeLuckDrawAdapter.setOnClickLuckListener(this);

        // Winners are laid out three per row.
        mFormRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        mHomeLuckFormAdapter = new HomeLuckFormAdapter(this, mLuckMemberModels);
        mFormRecycle.setAdapter(mHomeLuckFormAdapter);
    }


    /**
     * The button records which round it loaded before making the request. Polls then skip
     * reloading while mFormSettingId still matches.
     */
    @OnClick({R.id.mLuckFormMore})
    void clickView(View view) {
        switch (view.getId()) {
            case R.id.mLuckFormMore:
                mDrawLogSettingId = mFormSettingId;
                toDrawLog(mFormSettingId);
                break;
        }
    }


    /**
     * Keeps mContentViewTop stuck at max(scrollY, top of mContentViewC) and keeps its width and
     * height. If that top is 400, a scrollY of 150 places it at 400. A scrollY of 600 places it at
     * 600, so it stays at the top of the visible area once the user scrolls past it.
     */
    @Override
    public void onScroll(int scollY) {
        int contentViewC = mContentViewC.getTop();
        int max = Math.max(scollY, contentViewC);
        mContentViewTop.layout(0, max, mContentViewTop.getWidth(), max + mContentViewTop.getHeight());
    }

    /**
     * position indexes mLuckDrawModels. The dialog subhead joins award type, name and count, for
     * example "一等奖  name(3份)".
     */
    @Override
    public void onClickLuck(int position) {
        final LuckDrawModel mLuckDrawModel = mLuckDrawModels.get(position);
        toDrawLogBySettingId(TYPE_CLICK, mLuckDrawModel.getMatchTypeName(), mLuckDrawModel.getAwardTypeName() + "  " + mLuckDrawModel.getAwardName() + "(" + mLuckDrawModel.getAwardNum() + "份)", mLuckDrawModel.getSettingId());
    }

    /**
     * A Handler that refers to the activity only through a WeakReference. The screen uses it to
     * post myRunnable.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<HomeLuckDrawActivity> mActivty;

        public MyHandler(HomeLuckDrawActivity activity) {
            mActivty = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeLuckDrawActivity theActivity = mActivty.get();
            super.handleMessage(msg);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myHandler != null) {
            // Removes a poll that is waiting on the handler so it does not run after the screen is
            // destroyed.
            myHandler.removeCallbacks(myRunnable);
        }
    }
}
