/*
 * Lets a team sign-up's members be entered, saved one row at a time to the server, and then
 * submitted as a new or changed match sign-up. The match and match-type ids come from the
 * launching intent. With them, the cached team record gives the team id used to load members, and
 * the cached sign-up record decides whether the submit button creates or updates. mMemberModels is
 * the one list shared by the adapter and every network callback, and each callback changes it and
 * then notifies the adapter on the main thread. Submitting takes two taps of the create button:
 * the first only clears focus, and every later tap re-fetches the member list, checks the
 * headcount and the women count, then creates or updates the sign-up.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.MemberModel;
import com.sylerio.racerandroid.model.TeamCreatModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.city.activity.SignUpTeamActivity;
import com.sylerio.racerandroid.ui.city.activity.SignUpTeamDetailsActivity;
import com.sylerio.racerandroid.ui.match.been.MatchSignTModel;
import com.sylerio.racerandroid.ui.racers.adapter.MemberAddAdapter;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives row callbacks from MemberAddAdapter through OnClickItemListener; each callback is given
 * a row index into mMemberModels.
 */
public class MemberAddActivity extends BaseActivity implements MemberAddAdapter.OnClickItemListener {
    private static final String TAG = "MemberAddActivity";

    /**
     * Rows shown by the adapter, including blank MemberModel entries. A row with no memberid is
     * treated as not yet on the server, so saving it creates a member and deleting it is refused.
     */
    private List<MemberModel> mMemberModels = new ArrayList<>();
    private MemberAddAdapter mMemberAddAdapter;

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.mCreateView)
    TextView mCreateView;

    private String mMatchId;//赛事Id
    private String mMatchTypeId;//赛事类型Id

    /**
     * True when no cached sign-up exists for this match. It is set by getCitySignData and read at
     * submit time to choose toCreate or toMatchUpdate.
     */
    private boolean isCreateSignUp = true;

    /**
     * initData reads both ids back under these same extra keys, so the keys here and there must
     * match.
     */
    public static void intentActivity(Context mContext, String mMatchId, String mMatchTypeId) {
        Intent intent = new Intent(mContext, MemberAddActivity.class);
        intent.putExtra("mMatchId", mMatchId);
        intent.putExtra("mMatchTypeId", mMatchTypeId);
        mContext.startActivity(intent);
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered when onCreate
     * registers it. Status 18 reloads the member rows from the cached team; status 21 re-reads the
     * cached sign-up to reset the button text and the create/update mode. Any other status is
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(EventBusMessage mMessage) {
        if (18 == mMessage.getmStatus()) {
            getTeamCreateData();
        } else if (21 == mMessage.getmStatus()) {
            getCitySignData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_member_add, true, 2));
        ButterKnife.bind(this);
        // initData must run first, because every later step reads mMatchId and mMatchTypeId.
        initData();
        //将Activity注册到EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initToolBarLayout();
        // Starting the load before initRecycleView works because the result is delivered on the
        // main thread after onCreate returns, and by then the adapter exists.
        getTeamCreateData();
        initRecycleView();
        getCitySignData();
    }

    /**
     * Starts true, so the first tap of the create button only clears focus. It is never set back
     * to true, so every later tap goes on to submit.
     */
    private boolean isFocused = true;
    /**
     * At least this many members are needed to submit.
     */
    private int minMember = 6;//报名需要参加的最少的总人数
    /**
     * Minimum number of members whose sex is "2" that a submit needs.
     */
    private int womanMember = 1;//报名需要参加的最少的女性人数

    private void initData() {
        mMatchId = getIntent().getStringExtra("mMatchId");
        mMatchTypeId = getIntent().getStringExtra("mMatchTypeId");
    }

    /**
     * 重新获取报名信息
     */
    private void getCitySignData() {
        Log.i(TAG, "getTeamSignData--------------");
        MatchSignTModel mSignModel = CacheUtils.getCitySignModel(this, mMatchId);
        if (mSignModel != null) {
            isCreateSignUp = false;
            mCreateView.setText("修改并提交");
        } else {
            isCreateSignUp = true;
            mCreateView.setText("确认提交");
        }
    }

    /**
     * 重新获取报名返回的队伍信息
     */
    private void getTeamCreateData() {
        // When no team record is cached for this match and type, nothing is loaded and the list
        // stays empty.
        TeamCreatModel mTeamCreatModel = CacheUtils.getTeamCreatModel(this, mMatchId, mMatchTypeId);
        if (mTeamCreatModel != null) {
            toGetTeamMemberList(mTeamCreatModel, false);
        }
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("上一步", getResources().getDrawable(R.drawable.icon_racer_back_white));
        getToolBarLayout().setContent("添加成员");
        getToolBarLayout().setUse("保存", null);

        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and reopens the team sign-up screen, passing an empty third
                // argument.
                finish();
                SignUpTeamActivity.intentActivity(MemberAddActivity.this, mMatchId, "");
            }
        });

        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only removes focus from the rows; nothing is sent from here.
                mRecycleView.clearFocus();
            }
        });
    }

    private void initRecycleView() {
        // Turns off the list's own vertical scrolling.
        mRecycleView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mMemberAddAdapter = new MemberAddAdapter(this, mMemberModels);
        mRecycleView.setAdapter(mMemberAddAdapter);
        mMemberAddAdapter.setOnClickItemListener(this);
    }

    /**
     * 获取成员列表,并确认能否报名
     */
    private void toGetTeamMemberList(TeamCreatModel mTeamCreatModel, boolean isDown) {
        // Fetches the members of the cached team. With isDown false the result rebuilds the rows.
        // With isDown true the rows are left as they are, and the result only decides whether to
        // submit. The error and failure callbacks are empty.
        RetrofitService.getService(this)
                .toGetTeamMemberList(mTeamCreatModel.getTeamid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<MemberModel>>(this, true) {
                    @Override
                    public void onSuccess(List<MemberModel> models) {
                        // The list is cleared only when it fills the screen's rows, not in submit mode.
                        if (!isDown) {
                            // In submit mode the rows are not cleared, so the entries on screen
                            // survive the check.
                            mMemberModels.clear();
                        }
                        if (isDown) {
                            if (models != null) {
                                // Example: with minMember 6 and 4 members returned, the toast
                                // reports 2 missing.
                                if (models.size() >= minMember) {
                                    //判断是否有女性
                                    int mWomanCount = 0;
                                    // Counts members whose sex is "2". For example, 6 members with
                                    // two "2" entries give a count of 2, which meets womanMember
                                    // 1.
                                    for (int i = 0; i < models.size(); i++) {
                                        if ("2".equals(models.get(i).getSex())) {
                                            mWomanCount++;
                                        }
                                    }
                                    if (mWomanCount >= womanMember) {
                                        //提交成员
                                        if (isCreateSignUp) {//创建报名信息
                                            toCreate();
                                        } else {//修改报名信息
                                            toMatchUpdate();
                                        }
                                    } else {
                                        ToastUtils.show(MemberAddActivity.this, "团队报名需要至少" + womanMember + "名女性参加");
                                    }
                                } else {
                                    ToastUtils.show(MemberAddActivity.this, "团队报名至少需要" + minMember + "人参加，还差" + (minMember - models.size()) + "人");
                                }
                            } else {
                                // A null list is reported as all minMember members missing.
                                ToastUtils.show(MemberAddActivity.this, "团队报名需要" + minMember + "人参加，还差" + minMember + "人");
                            }
                        } else {
                            // For a null list, the team leader from the cached team record is
                            // placed as row 0 with sex "1", and four blanks are added to make five
                            // rows. The leader is then created on the server, and row 0 is
                            // replaced by the returned model when that call succeeds.
                            if (models == null) {
                                if (mTeamCreatModel != null) {
                                    MemberModel mChantMemberModel = new MemberModel();
                                    mChantMemberModel.setSex("1");
                                    mChantMemberModel.setRealname(mTeamCreatModel.getTeamleadername());
                                    mChantMemberModel.setIdentityid(mTeamCreatModel.getTeamleaderidentity());
                                    mChantMemberModel.setTeamid(mTeamCreatModel.getTeamid());
                                    mMemberModels.add(mChantMemberModel);
                                    for (int i = 0; i < 4; i++) {
                                        mMemberModels.add(new MemberModel());
                                    }
                                    mMemberAddAdapter.notifyDataSetChanged();

                                    toMemberCreate(0, mChantMemberModel);
                                } else {
                                    for (int i = 0; i < 5; i++) {
                                        mMemberModels.add(new MemberModel());
                                    }
                                    mMemberAddAdapter.notifyDataSetChanged();
                                }
                            } else {
                                mMemberModels.addAll(models);
                                // Pads the rows with blanks up to 5, 10 or 15. For example, 7
                                // members get 3 blanks for 10 rows, while exactly 5 members get
                                // none.
                                if (models.size() <= 5) {
                                    for (int i = 0; i < 5 - models.size(); i++) {
                                        mMemberModels.add(new MemberModel());
                                    }
                                } else if (models.size() <= 10) {
                                    for (int i = 0; i < 10 - models.size(); i++) {
                                        mMemberModels.add(new MemberModel());
                                    }
                                } else if (models.size() <= 15) {
                                    for (int i = 0; i < 15 - models.size(); i++) {
                                        mMemberModels.add(new MemberModel());
                                    }
                                } else {
                                    int mRemainder = models.size() % 5;
                                    if (mRemainder != 0) {
                                        for (int i = 0; i < mRemainder; i++) {
                                            mMemberModels.add(new MemberModel());
                                        }
                                    }
                                }
                                mMemberAddAdapter.notifyDataSetChanged();
                            }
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

    /**
     * 添加成员
     */
    private void toMemberCreate(int index, MemberModel mMemberModel) {
        // Creates a member on the server. On success the returned model replaces the row at index;
        // on error or failure the row is left unchanged.
        RetrofitService.getService(this)
                .toMemberCreate(RacerUtils.getRequestBody(mMemberModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MemberModel>(this, true) {
                    @Override
                    public void onSuccess(MemberModel model) {
                        mMemberModels.set(index, model);
                        mMemberAddAdapter.notifyItemChanged(index);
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
     * 编辑成员
     */
    private void toMemberEdit(int index, MemberModel mMemberModel) {
        // Sends the row's own object, already changed in place by onSaveItem. On success the
        // server's model replaces it at index.
        RetrofitService.getService(this)
                .toMemberEdit(RacerUtils.getRequestBody(mMemberModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MemberModel>(this, true) {
                    @Override
                    public void onSuccess(MemberModel model) {
                        mMemberModels.set(index, model);
                        mMemberAddAdapter.notifyItemChanged(index);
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
     * 删除成员
     */
    private void toMemberDelete(int index, String memberid) {
        // Removes the row only after the server confirms. No blank row is added back, so the row
        // count drops by one.
        RetrofitService.getService(this)
                .toMemberDelete(memberid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this, true) {
                    @Override
                    public void onSuccess(Object o) {
                        mMemberModels.remove(index);
                        mMemberAddAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrResult(ErrModel model) {

                    }

                    @Override
                    public void onFailture(FailtureModel model) {

                    }
                });
    }

    @OnClick({R.id.mCreateView, R.id.mAddMemberView})
    void click(View view) {
        switch (view.getId()) {
            case R.id.mAddMemberView://添加成员
                mRecycleView.clearFocus();
                // Adds rows in fives, the same step used when padding a loaded member list.
                for (int i = 0; i < 5; i++) {
                    mMemberModels.add(new MemberModel());
                }
                mMemberAddAdapter.notifyDataSetChanged();
                break;
            case R.id.mCreateView://保存成员
                // The toast treats clearing focus as having saved every row, so submission is left
                // to the next tap.
                if (isFocused) {
                    isFocused = false;
                    mRecycleView.clearFocus();
                    ToastUtils.show(MemberAddActivity.this, "已保存全体成员信息,请确认提交");
                } else {
                    // Submission goes ahead only when a team record is cached; otherwise the tap
                    // does nothing.
                    TeamCreatModel teamCreatModel = CacheUtils.getTeamCreatModel(this, mMatchId, mMatchTypeId);
                    if (teamCreatModel != null) {
                        toGetTeamMemberList(teamCreatModel, true);
                    }
                }
                break;
        }
    }

    @Override
    public void onClickItem(int position) {
        Log.i(TAG, "MemberModel = " + mMemberModels.get(position).toString());
    }

    @Override
    public void onDeleteItem(int position) {
        // A row with no memberid was never created on the server, so there is nothing to delete.
        if (StringUtils.isEmpty(mMemberModels.get(position).getMemberid())) {
            ToastUtils.show(MemberAddActivity.this, "不可删除空成员");
        } else {
            toMemberDelete(position, mMemberModels.get(position).getMemberid());
        }
    }

    @Override
    public void onSaveItem(int index, String mRealname, String mIdentityId, String mSexString) {
        Log.i(TAG, "position = " + index);
        Log.i(TAG, "mRealname = " + mRealname);
        Log.i(TAG, "mIdentityId = " + mIdentityId);
        Log.i(TAG, "mSexString = " + mSexString);
        // Ignores indexes outside the current rows, such as index 5 when only five rows (0 to 4)
        // exist.
        if (index >= mMemberModels.size()) {
            return;
        }

        if (index < 0) {
            return;
        }

        // With an invalid ID number, the row is updated locally and nothing is sent. The row's own
        // object is changed, so a row that was already saved keeps its memberid in the list.
        if (!StringUtils.isIdentify(mIdentityId)) {//身份证号不合法
            MemberModel mChantMemberModel = mMemberModels.get(index);
            mChantMemberModel.setSex(RacerUtils.getSex(mSexString));
            mChantMemberModel.setRealname(mRealname);
            mChantMemberModel.setIdentityid(mIdentityId);
            mMemberModels.set(index, mChantMemberModel);
            mMemberAddAdapter.notifyItemChanged(index);
            return;
        }

        // Builds a new object instead of changing the blank row, so the row keeps its old values
        // until toMemberCreate succeeds and swaps in the server's copy. The team id stays unset if
        // no team record is cached.
        if (StringUtils.isEmpty(mMemberModels.get(index).getMemberid())) {
            MemberModel mChantMemberModel = new MemberModel();
            mChantMemberModel.setSex(RacerUtils.getSex(mSexString));
            mChantMemberModel.setRealname(mRealname);
            mChantMemberModel.setIdentityid(mIdentityId);
            TeamCreatModel mTeamCreatModel = CacheUtils.getTeamCreatModel(this, mMatchId, mMatchTypeId);
            if (mTeamCreatModel != null) {
                mChantMemberModel.setTeamid(mTeamCreatModel.getTeamid());
            }

            toMemberCreate(index, mChantMemberModel);
        } else {
            // Changes the existing row object in place before sending, so the list already holds
            // the new values whether or not the edit call succeeds.
            MemberModel mChantMemberModel = mMemberModels.get(index);
            mChantMemberModel.setSex(RacerUtils.getSex(mSexString));
            mChantMemberModel.setRealname(mRealname);
            mChantMemberModel.setIdentityid(mIdentityId);

            toMemberEdit(index, mChantMemberModel);
        }
    }

    /**
     * 点击提交
     */
    private void toCreate() {
        // Only reached through toGetTeamMemberList, which the create button calls only when this
        // cached record exists, so the record is expected to be non-null here.
        TeamCreatModel mTeamCreatModel = CacheUtils.getTeamCreatModel(this, mMatchId, mMatchTypeId);
        MatchSignTModel mSignTModel = new MatchSignTModel();

        mSignTModel.setUserId(CacheUtils.getUserModel(this).getId());
        mSignTModel.setMatchId(mMatchId);
        mSignTModel.setMatchTypeId(mMatchTypeId);

        mSignTModel.setId("");//不存在Id，则默认创建
        mSignTModel.setTeamId(mTeamCreatModel.getTeamid());
        mSignTModel.setType("4");
        Log.i(TAG, mSignTModel.toString());
        RetrofitService.getService(this)
                .toNewCreate(RacerUtils.getRequestBody(mSignTModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchSignTModel>(this, true) {
                    @Override
                    public void onSuccess(MatchSignTModel matchSignTModel) {
                        // Refreshes the team join info for this match, then closes this screen and
                        // opens the team sign-up details.
                        RacerApiUtils.toGetTeamJoinInfo(MemberAddActivity.this, mMatchId);

                        ToastUtils.show(MemberAddActivity.this, "报名成功");
                        finish();
                        SignUpTeamDetailsActivity.intentActivity(MemberAddActivity.this, mMatchId, mMatchTypeId);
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
     * 修改报名
     */
    private void toMatchUpdate() {
        // Only called when isCreateSignUp is false, which getCitySignData sets only after finding
        // this cached record. The cached model is sent with the current match type id.
        MatchSignTModel mUpdateSignTModel = CacheUtils.getCitySignModel(this, mMatchId);
        mUpdateSignTModel.setMatchTypeId(mMatchTypeId);
        RetrofitService.getService(this)
                .toNewUpdate(RacerUtils.getRequestBody(mUpdateSignTModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchSignTModel>(this, true) {
                    @Override
                    public void onSuccess(MatchSignTModel matchSignTModel) {
                        RacerApiUtils.toGetTeamJoinInfo(MemberAddActivity.this, mMatchId);

                        ToastUtils.show(MemberAddActivity.this, "修改报名成功");
                        finish();
                        SignUpTeamDetailsActivity.intentActivity(MemberAddActivity.this, mMatchId, mMatchTypeId);
                    }

                    @Override
                    public void onErrResult(ErrModel model) {

                    }

                    @Override
                    public void onFailture(FailtureModel model) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        //将Activity从EventBus中注销
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering before super.onDestroy stops sticky and later events from reaching a
            // destroyed activity.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
