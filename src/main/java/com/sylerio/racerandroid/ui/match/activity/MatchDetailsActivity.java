/*
 * Shows the details screen for one match. It loads the match record, its active individual and
 * team groups and its organizers. For a logged-in user it also loads the follow state and any
 * existing sign-ups, then sends taps on a group to the matching sign-up or team screen. onCreate
 * fetches the match; on success it stores the status code isEnd and the match type, renders the
 * page and requests both group lists again, because the group and sign-up callbacks hide or drop
 * results while isEnd is still empty. The first window focus starts the other requests once,
 * sticky EventBus messages reload single parts, and every network result is applied on the main
 * thread.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.BottomShareDialog;
import com.sylerio.racerandroid.baseview.CustomMatchBar;
import com.sylerio.racerandroid.model.ContentData;
import com.sylerio.racerandroid.model.FollowModel;
import com.sylerio.racerandroid.model.MatchModel;
import com.sylerio.racerandroid.model.MatchTypeModel;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.model.TeamCreatData;
import com.sylerio.racerandroid.model.TeamCreatModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.city.activity.CityDetailActivity;
import com.sylerio.racerandroid.ui.city.activity.MemberSearchActivity;
import com.sylerio.racerandroid.ui.city.activity.MemberSearchEndActivity;
import com.sylerio.racerandroid.ui.city.activity.SignUpTeamActivity;
import com.sylerio.racerandroid.ui.city.activity.SignUpTeamDetailsActivity;
import com.sylerio.racerandroid.ui.match.adapter.MatchTypeAdapter;
import com.sylerio.racerandroid.ui.match.been.MatchDetailModel;
import com.sylerio.racerandroid.ui.match.been.MatchOrganizationModel;
import com.sylerio.racerandroid.ui.match.been.MatchSignPModel;
import com.sylerio.racerandroid.ui.match.been.MatchSignTModel;
import com.sylerio.racerandroid.ui.mine.activity.MineAchieveDetailsActivity;
import com.sylerio.racerandroid.ui.racers.activity.RunGroupActivity;
import com.sylerio.racerandroid.ui.racers.activity.RunGroupSignActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.DialogUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for both group adapters, so a tap on an individual group row arrives
 * in clickMatchTypeP and a tap on a team group row arrives in clickMatchTypeT.
 */
public class MatchDetailsActivity extends BaseActivity implements MatchTypeAdapter.OnClickListener {

    @BindView(R.id.mMatchCover)
    ImageView mMatchCover;
    @BindView(R.id.mMatchName)
    TextView mMatchName;
    @BindView(R.id.mFirstItem)
    TextView mFirstItem;
    @BindView(R.id.mMatchNameC)
    TextView mMatchNameC;
    @BindView(R.id.mStartTime)
    TextView mStartTime;
    @BindView(R.id.mRegBefore)
    TextView mRegBefore;
    @BindView(R.id.mCustomMatchBar)
    CustomMatchBar mCustomMatchBar;
    @BindView(R.id.mCity)
    TextView mCity;
    @BindView(R.id.mSecondItem)
    TextView mSecondItem;
    @BindView(R.id.mRouteInfoImg)
    ImageView mRouteInfoImg;
    @BindView(R.id.mThirdItem)
    TextView mThirdItem;
    @BindView(R.id.mTrafficInfo)
    WebView mTrafficInfo;
    @BindView(R.id.mMatchInfo)
    WebView mMatchInfo;
    @BindView(R.id.mRegInstructions)
    WebView mRegInstructions;
    @BindView(R.id.mMatchRule)
    WebView mMatchRule;
    @BindView(R.id.mCityImg)
    ImageView mCityImg;
    @BindView(R.id.mRecyclerViewP)
    RecyclerView mRecyclerViewP;
    @BindView(R.id.mRecyclerViewT)
    RecyclerView mRecyclerViewT;
    @BindView(R.id.mMatchTypeList)
    TextView mMatchTypeList;
    @BindView(R.id.mAttention)
    WebView mAttention;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.mMatchNameStep)
    TextView mMatchNameStep;
    @BindView(R.id.mTimeStep)
    TextView mTimeStep;
    @BindView(R.id.mAddressStep)
    TextView mAddressStep;
    @BindView(R.id.mOrgStepOne)
    TextView mOrgStepOne;
    @BindView(R.id.mOrgStepTwo)
    TextView mOrgStepTwo;
    @BindView(R.id.mOrgStepThree)
    TextView mOrgStepThree;
    @BindView(R.id.mSignUpP)
    TextView mSignUpP;
    @BindView(R.id.mSignUpT)
    TextView mSignUpT;
    @BindView(R.id.mSignEntrance)
    RelativeLayout mSignEntrance;
    @BindView(R.id.mAnimationView)
    RelativeLayout mAnimationView;
    @BindView(R.id.mSignView)
    TextView mSignView;
    @BindView(R.id.mFollowImg)
    ImageView mFollowImg;
    @BindView(R.id.mFollowTv)
    TextView mFollowTv;
    @BindView(R.id.mFollowLayout)
    LinearLayout mFollowLayout;
    @BindView(R.id.mSevenItem)
    TextView mSevenItem;
    @BindView(R.id.mFinishInfo)
    WebView mFinishInfo;

    /**
     * isEnd starts as an empty string rather than null, so the equals checks in the request
     * callbacks can run before the match record arrives; they simply fail until toGetMatchInfo
     * stores the real status. type, mCityName and mCityCode stay null until that same callback
     * sets them.
     */
    private String mMatchId, isEnd = "", type, mCityName, mCityCode;
    /**
     * An empty or null value means the match is not followed, so a tap on the follow button
     * creates a follow; otherwise it holds the id of the follow record that toGetDelete removes.
     */
    private String mFollowId;

    private MatchTypeAdapter mMatchTypeAdapterP;
    private MatchTypeAdapter mMatchTypeAdapterT;
    /**
     * Backing lists for the individual ("1") and team ("2") adapters. Later code only clears and
     * refills them, then calls notifyDataSetChanged, and the click handlers index into them by
     * adapter position, so they must stay in step with what each adapter shows.
     */
    private List<MatchTypeModel> mMatchTypeModelP = new ArrayList<>();
    private List<MatchTypeModel> mMatchTypeModelT = new ArrayList<>();

    /**
     * Set to false after the first focus gain, so the bulk loading in onWindowFocusChanged runs
     * once per activity instance and not each time a dialog or another screen returns focus.
     */
    private boolean isFirstCome = true;

    /**
     * The extra key "mMatchId" must match the key that onCreate reads; with a different key
     * mMatchId would be null and every request would go out without a match id.
     */
    public static void intentActivity(Context context, String matchId) {
        Intent intent = new Intent(context, MatchDetailsActivity.class);
        intent.putExtra("mMatchId", matchId);
        context.startActivity(intent);
    }

    /**
     * Sticky subscription: a matching message posted before this activity registered is delivered
     * right at registration in onCreate. Each branch only starts a request, and its result is
     * applied later on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(EventBusMessage message) {
        if (9 == message.getmStatus()) {//刷新详情
            toGetMatchInfo();
        } else if (5 == message.getmStatus()) {//刷新组别
            // A group refresh reloads both lists, individual ("1") and team ("2"), since one
            // status code covers both.
            toGetTypeByMatchId("1");
            toGetTypeByMatchId("2");
        } else if (16 == message.getmStatus()) {//刷新个人报名
            toGetJoinInfo();
        } else if (21 == message.getmStatus()) {//刷新市队报名
            toGetTeamJoinInfoC();
        } else if (35 == message.getmStatus()) {//刷新跑队报名
            toGetTeamJoinInfoR();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding looks up every
        // @BindView id in the inflated view tree.
        setContentView(new ContentViewModel(R.layout.activity_match_details, true, 1));
        ButterKnife.bind(this);
        mMatchId = getIntent().getStringExtra("mMatchId");

        // The isRegistered check keeps a second register call from throwing if this method ever
        // runs on an instance that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The adapters are built before the first request, so any callback that calls
        // notifyDataSetChanged or setIsEnd finds them in place.
        initRecycleView();

        toGetMatchInfo();
        initToolBarLayout();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Organizers and both group lists load for every visitor; follow state and the three
        // sign-up queries also need the cached user, so they run only when logged in. Group lists
        // fetched here before the match record arrives hit the empty-isEnd branch, and the fetch
        // made from toGetMatchInfo's success then fills them.
        if (hasFocus && isFirstCome) {
            toGetOrganizationList();
            toGetTypeByMatchId("1");
            toGetTypeByMatchId("2");

            if (isLogin()) {
                toGetFollows();
                toGetJoinInfo();
                toGetTeamJoinInfoC();
                toGetTeamJoinInfoR();
            }

            isFirstCome = false;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    private void initToolBarLayout() {
        // The back icon finishes the activity, and the gray share icon opens a BottomShareDialog
        // with an empty string argument.
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getToolBarLayout().setUse("", getResources().getDrawable(R.drawable.icon_racer_share_gray));
        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new BottomShareDialog(MatchDetailsActivity.this, "").show();
            }
        });
    }

    private void initRecycleView() {
        mRecyclerViewP.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewT.setLayoutManager(new LinearLayoutManager(this));

        // The third constructor argument marks which kind of group each adapter lists: "1" for
        // individual groups and "2" for team groups, the same codes sent as the type parameter in
        // toGetTypeByMatchId.
        mMatchTypeAdapterP = new MatchTypeAdapter(this, mMatchTypeModelP, "1");
        mMatchTypeAdapterT = new MatchTypeAdapter(this, mMatchTypeModelT, "2");
        mRecyclerViewP.setAdapter(mMatchTypeAdapterP);
        mRecyclerViewT.setAdapter(mMatchTypeAdapterT);

        mMatchTypeAdapterP.setClickListener(this);
        mMatchTypeAdapterT.setClickListener(this);
    }

    /**
     * Fetches the match record by mMatchId. Its callback is the only place that sets isEnd, type
     * and the city fields, which the other callbacks and click handlers read. Errors and failures
     * are ignored, so the page stays empty and isEnd stays "".
     */
    public void toGetMatchInfo() {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("matchId", mMatchId);

        RetrofitService.getService(this).toGetMatchInfo2(mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchDetailModel>(MatchDetailsActivity.this, true) {
                    @Override
                    public void onSuccess(final MatchDetailModel mMatchDetailModel) {
                        // These fields are stored before initMatchDetailView runs, because that
                        // method reads the isEnd and type fields directly when it picks which
                        // sections to show and how to style the sign-up button.
                        isEnd = mMatchDetailModel.getIsEnd();
                        type = mMatchDetailModel.getType();
                        mCityName = mMatchDetailModel.getCity();
                        mCityCode = mMatchDetailModel.getCityId();
                        // The adapters get the status and type before the lists are refilled, so
                        // rows rebuilt by the following group fetches already use the current
                        // state.
                        mMatchTypeAdapterP.setIsEnd(isEnd, type);
                        mMatchTypeAdapterT.setIsEnd(isEnd, type);
                        initMatchDetailView(mMatchDetailModel);
                        // Both group lists are fetched again now that isEnd is known; the earlier
                        // fetches from onWindowFocusChanged may have arrived while isEnd was still
                        // empty and skipped filling the lists.
                        toGetTypeByMatchId("1");
                        toGetTypeByMatchId("2");
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    /**
     * Fetches the groups of one kind ("1" individual, "2" team) and refreshes that section. It
     * keeps only groups whose status string parses as true. For example, statuses "true", "false"
     * and "TRUE" keep the first and third, since Boolean.parseBoolean ignores case and treats
     * anything else as false.
     */
    public void toGetTypeByMatchId(final String mType) {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("matchId", mMatchId);
        mMap.put("type", mType);

        RetrofitService.getService(this).toGetTypeByMatchId(mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<MatchTypeModel>>(MatchDetailsActivity.this, false) {
                    @Override
                    public void onSuccess(List<MatchTypeModel> matchTypeModel) {
                        List<MatchTypeModel> mTypeList = new ArrayList<>();
                        if (matchTypeModel != null && matchTypeModel.size() > 0) {
                            for (int i = 0; i < matchTypeModel.size(); i++) {
                                if (Boolean.parseBoolean(matchTypeModel.get(i).getMatchTypeStatus())) {
                                    mTypeList.add(matchTypeModel.get(i));
                                }
                            }
                        }

                        // The response list is overwritten in place with the filtered groups, so
                        // the size checks below count only active groups.
                        if (matchTypeModel != null) {
                            matchTypeModel.clear();
                            matchTypeModel.addAll(mTypeList);
                        }

                        // The lists fill only when the match status is known and at least one
                        // active group remains. Otherwise the else branch changes visibility
                        // without touching the backing lists, so earlier contents stay in place.
                        if (!StringUtils.isEmpty(isEnd) && matchTypeModel != null && matchTypeModel.size() > 0) {
                            if (mType.equals("1")) {//个人
                                mMatchTypeModelP.clear();
                                mMatchTypeModelP.addAll(matchTypeModel);
                                mMatchTypeAdapterP.notifyDataSetChanged();
                                // The custom bar is fed the individual groups only; the team
                                // groups never reach it.
                                mCustomMatchBar.setContent(mMatchTypeModelP);

                                if (mMatchTypeModelP.size() > 0) {
                                    mSignEntrance.setVisibility(View.VISIBLE);
                                    mSignUpP.setVisibility(View.VISIBLE);
                                    List<String> mStp = new ArrayList<>();
                                    for (int i = 0; i < mMatchTypeModelP.size(); i++) {
                                        mStp.add(mMatchTypeModelP.get(i).getMatchTypeName());
                                    }
                                    // List.toString adds brackets and ", " separators. For
                                    // example, groups named "10K" and "5K" produce the group name
                                    // label followed by a new line and "[10K, 5K]".
                                    mMatchTypeList.setText(String.format("活动组别:\n%s", mStp.toString()));
                                } else {
                                    mSignEntrance.setVisibility(View.GONE);
                                    mSignUpP.setVisibility(View.GONE);
                                    mMatchTypeList.setText("活动组别:");
                                }
                            } else if (mType.equals("2")) {//团体
                                mMatchTypeModelT.clear();
                                mMatchTypeModelT.addAll(matchTypeModel);
                                mMatchTypeAdapterT.notifyDataSetChanged();

//                目前有些赛事团体组是没有的，在没有团体组的时候不显示报名的入口
                                if (mMatchTypeModelT.size() > 0) {
                                    mSignUpT.setVisibility(View.VISIBLE);
                                } else {
                                    mSignUpT.setVisibility(View.GONE);
                                }
                                // While sign-up is open ("0"), each team group whose team URL is
                                // "city" triggers its own toGetTeamInfoByUserId call with that
                                // group's parent id. Each result goes to the team adapter through
                                // setTeamTC, so with several such groups the last response to
                                // arrive is the one applied.
                                if (isEnd.equals("0") && mMatchTypeModelT.size() > 0) {
                                    for (int i = 0; i < mMatchTypeModelT.size(); i++) {
                                        MatchTypeModel mTypeModel = mMatchTypeModelT.get(i);
                                        if (mTypeModel.getMatchTypeTeamUrl().equals("city")) {//市队
                                            toGetTeamInfoByUserId(mTypeModel.getMatchTypePid());
                                        }
                                    }
                                }
                            }
                        } else {
                            // With no usable data, the team button follows whatever team list is
                            // already loaded, which may come from a previous successful fetch. For
                            // individual groups only the sign-up entrance is hidden; mSignUpP
                            // keeps its current visibility.
                            if (mType.equals("2")) {//团体
                                if (mMatchTypeModelT.size() > 0) {
                                    mSignUpT.setVisibility(View.VISIBLE);
                                } else {
                                    mSignUpT.setVisibility(View.GONE);
                                }
                            } else {
                                mSignEntrance.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    /**
     * Organizer results are applied only when the list is non-empty, so an empty response leaves
     * the three organizer labels as they were in the layout.
     */
    public void toGetOrganizationList() {
        RetrofitService.getService(this).toGetOrganizationList(mMatchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<MatchOrganizationModel>>(MatchDetailsActivity.this, false) {
                    @Override
                    public void onSuccess(List<MatchOrganizationModel> matchOrganizationModels) {
                        if (matchOrganizationModels != null && matchOrganizationModels.size() > 0) {
                            initMatchOrganization(matchOrganizationModels);
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    /**
     * Looks up the user's follows of this match, where type "1" sends match as the target kind. A
     * missing cached user sends an empty user id instead of failing locally.
     */
    private void toGetFollows() {
        UserModel userModel = CacheUtils.getUserModel(this);
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("targetId", mMatchId);
        mMap.put("userId", userModel != null ? userModel.getId() : "");
        mMap.put("type", "1");

        RetrofitService.getService(this).toGetFollows(mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ContentData<FollowModel, MatchModel>>(MatchDetailsActivity.this, false) {
                    @Override
                    public void onSuccess(ContentData<FollowModel, MatchModel> followModelContentData) {
                        // mFollowId is cleared first, so it ends up non-empty only if the loop
                        // finds a record whose target id equals this match.
                        mFollowId = "";
                        if (followModelContentData == null) {
                            mFollowImg.setImageResource(R.drawable.icon_recer_follow);
                            mFollowLayout.setBackgroundColor(getResources().getColor(R.color.color_3f66f5));
                            mFollowTv.setTextColor(getResources().getColor(R.color.color_white));
                            mFollowTv.setText("关注");
                        } else {
                            List<FollowModel> content = followModelContentData.getContent();
                            for (int i = 0; i < content.size(); i++) {
                                if (mMatchId.equals(content.get(i).getTargetId())) {
                                    mFollowId = content.get(i).getId();
                                    mFollowImg.setImageResource(R.drawable.icon_recer_follow_sel);
                                    mFollowLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
                                    mFollowTv.setTextColor(getResources().getColor(R.color.color_ff9328));
                                    mFollowTv.setText("已关注");
                                }
                            }
                            // When nothing matched, calling this same method with null reuses the
                            // not-followed branch above to restore the default button style, and
                            // mFollowId stays empty.
                            if (StringUtils.isEmpty(mFollowId)) {
                                onSuccess(null);
                            }
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        // Clearing the id on error means the next tap on the follow button tries
                        // to create a follow rather than delete one.
                        mFollowId = "";
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        mFollowId = "";
                    }
                });
    }

    /**
     * Creates a follow of this match for the cached user, then reloads the follow list on success.
     * The reload is what fills mFollowId with the new record's id and switches the button to its
     * followed style.
     */
    private void toFollowCreate() {
        UserModel userModel = CacheUtils.getUserModel(this);
        FollowModel mFollowModel = new FollowModel();
        mFollowModel.setTargetId(mMatchId);
        mFollowModel.setUserId(userModel != null ? userModel.getId() : "");
        mFollowModel.setType("1");

        RetrofitService.getService(this)
                .toFollowCreate(RacerUtils.getRequestBody(mFollowModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FollowModel>(MatchDetailsActivity.this, false) {
                    @Override
                    public void onSuccess(FollowModel followModel) {
                        toGetFollows();
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    /**
     * Deletes the follow record with id mFollowId. The follow lookup run afterwards finds no
     * match, clears mFollowId and restores the not-followed style.
     */
    private void toGetDelete() {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("id", mFollowId);

        RetrofitService.getService(this).toGetDelete(mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(MatchDetailsActivity.this, false) {
                    @Override
                    public void onSuccess(Object o) {
                        toGetFollows();
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    /**
     * Loads the current user's individual sign-up for this match and hands it to the individual
     * adapter.
     */
    public void toGetJoinInfo() {
        UserModel userModel = CacheUtils.getUserModel(this);
        RetrofitService.getService(this).toGetJoinInfo(userModel != null ? userModel.getId() : "", mMatchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchSignPModel>(MatchDetailsActivity.this, false) {
                    @Override
                    public void onSuccess(MatchSignPModel matchSignPModel) {
                        // The result is applied only while sign-up is open ("0") or, for an online
                        // match (type "4"), while it is in progress ("3"). A response that arrives
                        // before the match record has set isEnd is dropped; the status-16 event or
                        // a new screen load fetches it again.
                        if (isEnd.equals("0") || ("4".equals(type) && "3".equals(isEnd))) {//在正常报名期间
                            if (matchSignPModel != null) {
                                mMatchTypeAdapterP.setSignUpP(matchSignPModel);
                            }
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    /**
     * Queries the team sign-up with type "4" and passes it to the team adapter through
     * setSignUpTC. toGetTeamJoinInfoR is the same call with type "3", going to setSignUpTR. Both
     * apply the result only while isEnd is "0".
     */
    public void toGetTeamJoinInfoC() {
        UserModel userModel = CacheUtils.getUserModel(this);
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("matchId", mMatchId);
        mMap.put("type", "4");
        mMap.put("userId", userModel != null ? userModel.getId() : "");
        RetrofitService.getService(this).toGetTeamJoinInfo(mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchSignTModel>(MatchDetailsActivity.this, false) {
                    @Override
                    public void onSuccess(MatchSignTModel signTModel) {
                        if (isEnd.equals("0")) {
                            if (signTModel != null) {
                                mMatchTypeAdapterT.setSignUpTC(signTModel);
                            }
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    public void toGetTeamJoinInfoR() {
        UserModel userModel = CacheUtils.getUserModel(this);
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("matchId", mMatchId);
        mMap.put("type", "3");
        mMap.put("userId", userModel != null ? userModel.getId() : "");
        RetrofitService.getService(this).toGetTeamJoinInfo(mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchSignTModel>(MatchDetailsActivity.this, false) {
                    @Override
                    public void onSuccess(MatchSignTModel signTModel) {
                        if (isEnd.equals("0")) {
                            if (signTModel != null) {
                                mMatchTypeAdapterT.setSignUpTR(signTModel);
                            }
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    /**
     * Looks up the user's team for one team group, given that group's parent id. The response is
     * passed to the team adapter without the isEnd check the other sign-up queries use; only the
     * caller limits it to open sign-up.
     */
    public void toGetTeamInfoByUserId(String mId) {
        UserModel userModel = CacheUtils.getUserModel(this);
        RetrofitService.getService(this).toGetTeamInfoByUserId(userModel != null ? userModel.getId() : "", mMatchId, mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TeamCreatData>(MatchDetailsActivity.this, false) {
                    @Override
                    public void onSuccess(TeamCreatData teamCreatData) {
                        mMatchTypeAdapterT.setTeamTC(teamCreatData);
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    /**
     * Fills every section from the match record. Start, end and deadline values must be empty or
     * numeric strings, because Long.parseLong throws NumberFormatException on anything else. An
     * empty city or address is shown with the no-fixed-location label.
     */
    private void initMatchDetailView(final MatchDetailModel mMatchDetailModel) {
        GlideUtils.with(this, RacerUtils.getImageUrl(mMatchDetailModel.getMatchImageone()), mMatchCover, 3);
        GlideUtils.with(this, RacerUtils.getImageUrl(mMatchDetailModel.getCityImg()), mCityImg, 3);
        mMatchName.setText(mMatchDetailModel.getMatchName());
        mMatchNameC.setText(mMatchDetailModel.getMatchName());
        mStartTime.setText(StringUtils.isEmpty(mMatchDetailModel.getStartTime()) ? "" : DateUtils.longToStringYMD(Long.parseLong(mMatchDetailModel.getStartTime())));
        mCity.setText(StringUtils.isEmpty(mMatchDetailModel.getCity()) ? "不限地点" : mMatchDetailModel.getCity());
        mRegBefore.setText(StringUtils.isEmpty(mMatchDetailModel.getRegbefore()) ? "" : DateUtils.longToStringYMD(Long.parseLong(mMatchDetailModel.getRegbefore())));
        mMatchNameStep.setText(String.format("活动名称:\n%s", mMatchDetailModel.getMatchName()));
        String mhh = StringUtils.isEmpty(mMatchDetailModel.getStartTime()) ? "" : DateUtils.longToStringYMD(Long.parseLong(mMatchDetailModel.getStartTime()));
        String mee = StringUtils.isEmpty(mMatchDetailModel.getEndtime()) ? "" : DateUtils.longToStringYMD(Long.parseLong(mMatchDetailModel.getEndtime()));
        // Both dates are joined with "-" even when one is missing; an empty start time gives a
        // line that begins with "-" and then the end date.
        mTimeStep.setText(String.format("活动时间:\n%s", String.format("%s-%s", mhh, mee)));
        mAddressStep.setText(String.format("活动地点:\n%s", !StringUtils.isEmpty(mMatchDetailModel.getAddress()) ? mMatchDetailModel.getAddress() : "不限地点"));

        // For an online match the first section and the custom bar are hidden. The second and
        // third sections change to the theme route image and the prize text, and the finish
        // section appears only once the match has ended (isEnd "2").
        if ("4".equals(mMatchDetailModel.getType())) {//线上赛事
            mSignUpP.setText("项目设置");
            mFirstItem.setVisibility(View.GONE);
            mCustomMatchBar.setVisibility(View.GONE);
            if (this.isEnd.equals("2")) {
                mSevenItem.setVisibility(View.VISIBLE);
                mFinishInfo.setVisibility(View.VISIBLE);
            } else {
                mSevenItem.setVisibility(View.GONE);
                mFinishInfo.setVisibility(View.GONE);
            }

            mSecondItem.setText("主题路线");
            GlideUtils.with(this, RacerUtils.getImageUrl(mMatchDetailModel.getThemeImg()), mRouteInfoImg, 3);

            mThirdItem.setText("奖品设置");
            initWebView(mTrafficInfo, mMatchDetailModel.getAwardExplain());
            // The finish WebView is loaded even while it is hidden, so it already has its content
            // if a later refresh makes it visible.
            initWebView(mFinishInfo, mMatchDetailModel.getFinishInfo());
        } else {
            mSignUpP.setText("个人报名");
            mFirstItem.setVisibility(View.VISIBLE);
            mCustomMatchBar.setVisibility(View.VISIBLE);
            mSevenItem.setVisibility(View.GONE);
            mFinishInfo.setVisibility(View.GONE);

            mSecondItem.setText("赛道路线");
            GlideUtils.with(this, RacerUtils.getImageUrl(mMatchDetailModel.getRouteInfoImg()), mRouteInfoImg, 3);

            mThirdItem.setText("交通攻略");
            initWebView(mTrafficInfo, mMatchDetailModel.getTrafficInfo());
        }

        initWebView(mMatchInfo, mMatchDetailModel.getMatchInfo());
        initWebView(mRegInstructions, mMatchDetailModel.getRegInstructions());
        initWebView(mMatchRule, mMatchDetailModel.getMatchRule());
        initWebView(mAttention, mMatchDetailModel.getAttention());

        // This local value shadows the field but holds the same value, because the success
        // callback copied it into the field before calling this method.
        String isEnd = mMatchDetailModel.getIsEnd();
        // The bottom button's label and colors follow the status code: "0" open sign-up, "1"
        // sign-up closed, "2" ended, "3" in progress, and any other value the preparing state. For
        // "2", online matches show a grey finished label and other matches a blue view-results
        // label.
        if ("0".equals(isEnd)) {
            mSignView.setText("我要报名");
            mSignView.setBackgroundColor(ContextCompat.getColor(MatchDetailsActivity.this, R.color.color_3f66f5));
            mSignView.setTextColor(ContextCompat.getColor(MatchDetailsActivity.this, R.color.color_white));
        } else if ("2".equals(isEnd)) {
            if (type.equals("4")) {//线上跑 已经结束
                mSignView.setText("已完赛");
                mSignView.setBackgroundColor(ContextCompat.getColor(MatchDetailsActivity.this, R.color.color_e6e6e6));
                mSignView.setTextColor(ContextCompat.getColor(MatchDetailsActivity.this, R.color.color_999999));
            } else {
                mSignView.setText("查看成绩");
                mSignView.setBackgroundColor(ContextCompat.getColor(MatchDetailsActivity.this, R.color.color_3f66f5));
                mSignView.setTextColor(ContextCompat.getColor(MatchDetailsActivity.this, R.color.color_white));
            }
        } else if ("3".equals(isEnd)) {//比赛中
            mSignView.setText("比赛中");
            mSignView.setBackgroundColor(ContextCompat.getColor(MatchDetailsActivity.this, R.color.color_01b657));
            mSignView.setTextColor(ContextCompat.getColor(MatchDetailsActivity.this, R.color.color_white));
        } else if ("1".equals(isEnd)) {
            mSignView.setText("报名截止");
            mSignView.setBackgroundColor(ContextCompat.getColor(MatchDetailsActivity.this, R.color.color_e6e6e6));
            mSignView.setTextColor(ContextCompat.getColor(MatchDetailsActivity.this, R.color.color_999999));
        } else {
            mSignView.setText("准备中");
            mSignView.setBackgroundColor(ContextCompat.getColor(MatchDetailsActivity.this, R.color.color_ff9328));
            mSignView.setTextColor(ContextCompat.getColor(MatchDetailsActivity.this, R.color.color_white));
        }

        // Sets the toolbar title while scrolling. When the large match-name view is on screen the
        // toolbar title is cleared; once it scrolls out of view, the toolbar shows the match name
        // in blue. A new listener is set on each match refresh and replaces the previous one.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (RacerUtils.isDisplay(MatchDetailsActivity.this, mMatchName)) {
                    getToolBarLayout().setContent("");
                } else {
                    getToolBarLayout().setContent(mMatchDetailModel.getMatchName()).setTextColor(ContextCompat.getColor(MatchDetailsActivity.this, R.color.color_3f66f5));
                }
            }
        });
    }

    /**
     * Sorts organizer names into three labels by type code "1", "2" and "3"; entries with any
     * other type are ignored. Each non-empty group is printed under its heading in List.toString
     * form, and an empty group leaves only the heading.
     */
    private void initMatchOrganization(List<MatchOrganizationModel> mOrgModel) {
        List<String> mOrgOne = new ArrayList<>();
        List<String> mOrgTwo = new ArrayList<>();
        List<String> mOrgThree = new ArrayList<>();
        for (int i = 0; i < mOrgModel.size(); i++) {
            MatchOrganizationModel mOrganizationModel = mOrgModel.get(i);
            if (mOrganizationModel.getType().equals("1")) {//组织单位
                mOrgOne.add(mOrganizationModel.getOrgZhName());
            } else if (mOrganizationModel.getType().equals("2")) {//承办单位
                mOrgTwo.add(mOrganizationModel.getOrgZhName());
            } else if (mOrganizationModel.getType().equals("3")) {//赞助单位
                mOrgThree.add(mOrganizationModel.getOrgZhName());
            }
        }

        if (mOrgOne.size() > 0) {
            mOrgStepOne.setText("主办单位\n" + mOrgOne.toString());
        } else {
            mOrgStepOne.setText("主办单位");
        }

        if (mOrgTwo.size() > 0) {
            mOrgStepTwo.setText("承办单位\n" + mOrgTwo.toString());
        } else {
            mOrgStepTwo.setText("承办单位");
        }

        if (mOrgThree.size() > 0) {
            mOrgStepThree.setText("赞助单位\n" + mOrgThree.toString());
        } else {
            mOrgStepThree.setText("赞助单位");
        }
    }

    /**
     * Applies the same settings to every HTML section and loads the text returned by
     * RacerUtils.getNewData as an HTML page encoded in UTF-8. The null base URL gives the page no
     * origin to resolve relative links against.
     */
    private void initWebView(WebView mWebView, String mContent) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //加载内容
        mWebView.loadDataWithBaseURL(null, RacerUtils.getNewData(this, mContent), "text/html", "utf-8", null);
    }

    @OnClick({R.id.mSignView, R.id.mFollowLayout, R.id.mCityImg})
    void clickView(View view) {
        switch (view.getId()) {
            case R.id.mFollowLayout:
                // The follow button toggles on mFollowId: empty means create a follow, set means
                // delete the known record. Both calls reload the follow state afterward.
                if (isLogin(this)) {
                    if (StringUtils.isEmpty(mFollowId)) {
                        toFollowCreate();
                    } else {
                        toGetDelete();
                    }
                }
                break;
            case R.id.mSignView:
                // Only an ended offline match opens the results screen, and only for a logged-in
                // user. Every other status plays a pointer animation instead of starting sign-up.
                if ("2".equals(isEnd) && !type.equals("4")) {//已经结束，查看成绩
                    if (isLogin(this)) {
                        MineAchieveDetailsActivity.intentActivity(this, mMatchId, "");
                    }
                } else {
                    // fling(0) stops any ongoing fling before the smooth scroll to the top, so the
                    // momentum does not carry the view away from the animated view. The view fades
                    // in repeatedly and is hidden again once the animation ends.
                    mAnimationView.setVisibility(View.VISIBLE);
                    mNestedScrollView.fling(0);
                    mNestedScrollView.smoothScrollTo(0, 0);
                    YoYo.with(Techniques.FadeIn).duration(700).repeat(5).onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            mAnimationView.setVisibility(View.GONE);
                        }
                    }).playOn(mAnimationView);
                }
                break;
            case R.id.mCityImg:
                // mCityCode is set only by the match-info callback, so a tap before that response,
                // or for a match without a city id, does nothing.
                if (!StringUtils.isEmpty(mCityCode)) {
                    CityDetailActivity.intentActivity(this, mCityName, mCityCode);
                }
                break;
        }
    }

    //    点击个人组别
    @Override
    public void clickMatchTypeP(int position, MatchSignPModel mSignModel) {
        if (isLogin(this)) {
            // The position indexes mMatchTypeModelP, so it must refer to the filtered list that
            // the individual adapter shows.
            MatchTypeModel mTypeModel = mMatchTypeModelP.get(position);
            if (type.equals("4")) {//线上赛
                MatchSignOnLinePActivity.intentActivity(this, mMatchId, mTypeModel.getId());
            } else {//线下
                // An empty state counts as not signed up and opens the sign-up form for this
                // group. Pending ("0") and approved ("1") open the existing sign-up by joinId, and
                // any other state opens the form again for a new sign-up. A missing sign-up model
                // is handled the same as an empty state.
                if (mSignModel != null) {
                    String state = mSignModel.getState();//目前 0 待审核 1 已通过 2 未通过
                    String joinId = mSignModel.getJoinId();
                    if (StringUtils.isEmpty(state)) {//未报名
                        SignUpInfoActivity.intentActivity(this, mMatchId, mTypeModel.getId());
                    } else if ("0".equals(state)) {//待审核
                        SignUpDetailsActivity.intentActivity(this, mMatchId, joinId);
                    } else if ("1".equals(state)) {//已通过
                        SignUpDetailsActivity.intentActivity(this, mMatchId, joinId);
                    } else {//未通过
                        SignUpInfoActivity.intentActivity(this, mMatchId, mTypeModel.getId());
                    }
                } else {
                    SignUpInfoActivity.intentActivity(this, mMatchId, mTypeModel.getId());
                }

            }
        }
    }

    //点击团体组别
    @Override
    public void clickMatchTypeT(int position, String mUrl, TeamCreatModel mTeamCreatModel, MatchSignTModel mSTCModel, MatchSignTModel mSTRModel) {
        if (isLogin(this)) {
            MatchTypeModel mTypeModel = mMatchTypeModelT.get(position);
            // City-team groups route by the team's status and the cached city sign-up: status "0"
            // and any unknown status reopen team sign-up. Status "1" checks the cached entry,
            // where parent id "0" opens member search and any other parent id opens the member
            // list for that parent. With no cache it falls back to team sign-up.
            if ("city".equals(mUrl)) {//城市
                if (mTeamCreatModel != null) {//已经创建
                    String status = mTeamCreatModel.getStatus();//0 待审核 1 报名 2 未通过
                    if (status.equals("0")) {
                        SignUpTeamActivity.intentActivity(this, mMatchId, mTypeModel.getMatchTypePid());
                    } else if (status.equals("1")) {//报名
                        MatchSignTModel mCityModel = CacheUtils.getCitySignModel(this, mMatchId);
                        if (mCityModel != null) {
                            String mState = mCityModel.getPid();
                            if (mState.equals("0")) {//父队，进入增加成员界面
                                MemberSearchActivity.intentActivity(this, mMatchId, mTypeModel.getMatchTypePid());
                            } else {
                                MemberSearchEndActivity.intentActivity(this, mMatchId, mState, mTypeModel.getMatchTypePid(), true);
                            }
                        } else {
                            SignUpTeamActivity.intentActivity(this, mMatchId, mTypeModel.getMatchTypePid());
                        }
                    } else {
                        SignUpTeamActivity.intentActivity(MatchDetailsActivity.this, mMatchId, mTypeModel.getMatchTypePid());
                    }
                } else {//未创建过
                    // With no team record from the server, a cached city sign-up for this match
                    // still sends the user to the member list under that cached parent id. Only
                    // when neither exists is team sign-up opened.
                    MatchSignTModel mCityModel = CacheUtils.getCitySignModel(this, mMatchId);
                    if (mCityModel != null) {//创建过
                        String mState = mCityModel.getPid();
                        MemberSearchEndActivity.intentActivity(this, mMatchId, mState, mTypeModel.getMatchTypePid(), true);
                    } else {//没有创建过市队
                        SignUpTeamActivity.intentActivity(this, mMatchId, mTypeModel.getMatchTypePid());
                    }
                }
            } else {//跑队
                // Running-team groups depend on the cached team. Without one, a dialog offers to
                // open the running-group screen. With one, only the user whose id equals the
                // team's user id may continue; anyone else gets a toast.
                RunningTeamModel runningTeamModel = CacheUtils.getRunningTeamModel(this);
                if (runningTeamModel == null) {//还未创建跑队
                    DialogUtils.showDialog(this, "您还没有跑团，是否创建跑团或加入跑团?",
                            "是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    RunGroupActivity.start(MatchDetailsActivity.this);
                                }
                            }, "否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                } else {//已创建跑队
                    if (CacheUtils.getUserModel(this).getId().equals(runningTeamModel.getUserid())) {//判断当前用户是不是创建者
                        // For the team owner, an approved sign-up ("1") opens its details. A
                        // pending or any other state, or no sign-up at all, opens the
                        // running-group sign-up screen with argument 1.
                        if (mSTRModel != null) {
                            String state = mSTRModel.getState();
                            if ("0".equals(state)) {
                                RunGroupSignActivity.intentActivity(MatchDetailsActivity.this, mMatchId, 1);
                            } else if ("1".equals(state)) {
                                SignUpTeamDetailsActivity.intentActivity(MatchDetailsActivity.this, mMatchId, mTypeModel.getMatchTypePid());
                            } else {
                                RunGroupSignActivity.intentActivity(MatchDetailsActivity.this, mMatchId, 1);
                            }
                        } else {
                            RunGroupSignActivity.intentActivity(MatchDetailsActivity.this, mMatchId, 1);
                        }
                    } else {
                        ToastUtils.show(this, "您不是团长，无法报名!");
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the default EventBus from keeping a reference to this destroyed
        // activity and from delivering later messages to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

}
