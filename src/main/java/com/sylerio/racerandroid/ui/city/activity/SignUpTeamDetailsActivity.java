/*
 * Shows the details of a sign-up for a match in one of two modes, chosen by intent extras. With a
 * MineSignModel JSON extra, the text comes from that parsed model, and a button is shown that
 * leads to viewing or editing team members. With match and type ids, the text comes from cached
 * MatchModel and MatchTypeModel data, and the button is hidden. Sticky EventBus messages with
 * status 9 or 16 repeat the cache loads. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy. A click on the button picks its destination from isEnd, type and pid.
 */
package com.sylerio.racerandroid.ui.city.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.MatchModel;
import com.sylerio.racerandroid.model.MatchTypeModel;
import com.sylerio.racerandroid.model.MineSignModel;
import com.sylerio.racerandroid.model.TeamCreatModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivity;
import com.sylerio.racerandroid.ui.racers.activity.RunGroupSignActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报名详情
 */
public class SignUpTeamDetailsActivity extends BaseActivity {
    /**
     * Tag for the log lines in getMatchData and getSignData.
     */
    private String TAG = "SignUpDetailsActivity";
    //赛事id
    private String mMatchId;
    //赛事类型id
    private String mMatchTypeId;

    @BindView(R.id.mMatchNameView)
    TextView mMatchNameView;
    @BindView(R.id.mStartTimeView)
    TextView mStartTimeView;
    @BindView(R.id.mMatchTimeVeiw)
    TextView mMatchTimeVeiw;
    @BindView(R.id.mSignupTimeView)
    TextView mSignupTimeView;
    @BindView(R.id.mAdressView)
    TextView mAdressView;
    @BindView(R.id.mMatchProjectView)
    TextView mMatchProjectView;


    /**
     * Raw JSON kept so click() can parse it again; it stays null in id mode, and click() then does
     * nothing.
     */
    private String mJonsMineSignModel;
    @BindView(R.id.mLookView)
    TextView mLookView;

    /**
     * Starts id mode; the JSON extra is absent, so onCreate hides mLookView.
     */
    public static void intentActivity(Context mContext, String mMatchId, String mMatchTypeId) {
        Intent intent = new Intent(mContext, SignUpTeamDetailsActivity.class);
        intent.putExtra("mMatchId", mMatchId);
        intent.putExtra("mMatchTypeId", mMatchTypeId);
        mContext.startActivity(intent);

    }

    /*
    Json值传递
     */
    public static void intentActivity(Context mContext, String mJonsMineSignModel) {
        // Starts JSON mode; mMatchId and mMatchTypeId are read as null in onCreate because these
        // extras are not set.
        Intent intent = new Intent(mContext, SignUpTeamDetailsActivity.class);
        intent.putExtra("mJonsMineSignModel", mJonsMineSignModel);
        mContext.startActivity(intent);

    }

    /**
     * Being sticky, the latest such message is delivered during register(this) in onCreate, which
     * is why mMatchId is read before registering. Statuses other than 9 and 16 are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(EventBusMessage eventBusMessage) {
        if (9 == eventBusMessage.getmStatus()){
            getMatchData();
        }else if ( 16 == eventBusMessage.getmStatus()){
            getSignData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(new ContentViewModel(R.layout.activity_singup_team_details, true, 1));

        // Bound before EventBus registration, because a sticky delivery can set text on these
        // views straight away.
        ButterKnife.bind(this);
        mMatchId = getIntent().getStringExtra("mMatchId");
        mMatchTypeId = getIntent().getStringExtra("mMatchTypeId");
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); // 注册eventBus

        }

        initToolBarLayout();

        if (getIntent().hasExtra("mJonsMineSignModel")) {
            mLookView.setVisibility(View.VISIBLE);
            mJonsMineSignModel = getIntent().getStringExtra("mJonsMineSignModel");
            MineSignModel mineSignModel = new Gson().fromJson(mJonsMineSignModel, MineSignModel.class);
            //返回有TeamCreatModel 就是队长 没有就则不是
            TeamCreatModel teamCreatModel = CacheUtils.getTeamCreatModel(this, mineSignModel.getMatchId(), mineSignModel.getMatchTypeId());
            // The cached team-creation record takes precedence over pid. With a record, the label
            // is for editing. Without one, pid "0" also gives editing, while for example pid "12"
            // gives viewing.
            String pid = mineSignModel.getPid();
            if ("0".equals(teamCreatModel != null ? "0" : pid)) {
                mLookView.setText("编辑成员");
            } else {
                mLookView.setText("查看成员");
            }
            // Fills the text from the parsed model only; no cache lookup happens in this mode.
            initMatchView(mineSignModel);

        } else {
            mLookView.setVisibility(View.GONE);
            // Id mode: text appears only if the match is cached; otherwise the layout's own text
            // stays.
            getMatchData();
            getSignData();
        }


    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("关闭", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("报名详情");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void getMatchData() {
        Log.i(TAG, "getMatchData--------------");
        // Null when the match is not cached, in which case nothing is updated.
        MatchModel matchModel = CacheUtils.getMatchModel(this, mMatchId);
        if (matchModel != null) {
            initMatchView(matchModel);
        }
    }

    /**
     * 设置UI
     *
     * @param matchModel 赛事内容数据库
     */
    private void initMatchView(MatchModel matchModel) {

        mMatchNameView.setText(matchModel.getMatchName());
        // Times are numeric strings; Long.parseLong throws NumberFormatException for any
        // non-numeric value, including null.
        mStartTimeView.setText(DateUtils.longToStringYMDHM(Long.valueOf(Long.parseLong(matchModel.getStartTime()))));
        mMatchTimeVeiw.setText("比赛时间:" + DateUtils.longToStringYMD(Long.valueOf(Long.parseLong(matchModel.getStartTime()))));
        mSignupTimeView.setText("报名时间:" + DateUtils.longToStringYMD(Long.valueOf(Long.parseLong(matchModel.getRegtime()))) + "-" + DateUtils.longToStringYMD(Long.valueOf(Long.parseLong(matchModel.getRegbefore()))));
        mAdressView.setText("比赛地点:" + matchModel.getCity() + "  " + matchModel.getAddress());
        mMatchProjectView.setText("比赛项目:" + matchModel.getMatchName());

        // Appends the type name when cached. For example, "比赛项目:A" becomes "比赛项目:A-B" for type
        // name B.
        MatchTypeModel matchTypeModel = CacheUtils.getMatchTypeModel(this, mMatchId, mMatchTypeId);
        if (matchTypeModel != null) {
            mMatchProjectView.setText(String.format("%s-%s", mMatchProjectView.getText(), matchTypeModel.getMatchTypeName()));
        }
    }

    /**
     * 设置UI
     *
     * @param mineSignModel 报名表数据库
     */
    private void initMatchView(MineSignModel mineSignModel) {

        mMatchNameView.setText(mineSignModel.getMatchName());
        mStartTimeView.setText(DateUtils.longToStringYMDHM(Long.valueOf(Long.parseLong(mineSignModel.getStartTime()))));
        mMatchTimeVeiw.setText("比赛时间:" + DateUtils.longToStringYMD(Long.valueOf(Long.parseLong(mineSignModel.getStartTime()))));
        mSignupTimeView.setText("报名时间:" + DateUtils.longToStringYMD(Long.valueOf(Long.parseLong(mineSignModel.getRegtime()))) + "-" + DateUtils.longToStringYMD(Long.valueOf(Long.parseLong(mineSignModel.getRegbefore()))));
        // An empty address is replaced by a fixed label instead of being left blank.
        mAdressView.setText("比赛地点:" + (StringUtils.isEmpty(mineSignModel.getAddress()) ? "不限地点" : mineSignModel.getAddress()));
        mMatchProjectView.setText("比赛项目:" + mineSignModel.getMatchName() + "-" + mineSignModel.getMatchTypeName());


    }

    private void getSignData() {
        Log.i(TAG, "getSignData--------------");
        // Runs only when a user model is cached.
        if (CacheUtils.getUserModel(this) != null) {
            CacheUtils.getSignUpModel(this, mMatchId);

        }
    }

    /*
    如果是自己队伍 进行跳转到自己队伍界面
    如果不是自己队伍就进行查看队伍是否存在 进行下一步操作
     */
    @OnClick(R.id.mLookView)
    void click(View view) {

        // Empty in id mode, where the button is hidden anyway.
        if (!StringUtils.isEmpty(mJonsMineSignModel)) {
            MineSignModel mineSignModel = new Gson().fromJson(mJonsMineSignModel, MineSignModel.class);
            if (mineSignModel == null) {
                return;
            }
            String isEnd = mineSignModel.getIsEnd();

            String type = mineSignModel.getType();
            String matchId = mineSignModel.getMatchId();
            String matchTypeId = mineSignModel.getMatchTypeId();
            String id = mineSignModel.getId();
            mineSignModel.getState();
            //如果是0 就是队长
            String pid = mineSignModel.getPid();
            //返回有TeamCreatModel 就是队长 没有就则不是
            TeamCreatModel teamCreatModel = CacheUtils.getTeamCreatModel(this, mineSignModel.getMatchId(), mineSignModel.getMatchTypeId());
            // Same rule as the label in onCreate, so the label and the destination agree: a cached
            // team-creation record makes the user count as captain.
            if (teamCreatModel != null) {
                pid = "0";
            }
            // Only isEnd "0" branches by type; any other value, including null, opens match
            // details.
            if ("0".equals(isEnd)) {
                if ("3".equals(type)) {
                    //路跑 跳路跑的查看队伍
                    if ("0".equals(pid)) {
                        // A captain passes their own sign-up id; a member passes pid and the
                        // "canEdit" flag.
                        RunGroupSignActivity.intentActivity(this, matchId, matchTypeId, id, 2);
                    } else {
                        RunGroupSignActivity.intentActivity(this, matchId, matchTypeId, pid, 2, "canEdit");
                    }
                } else if ("4".equals(type)) {
                    //联赛
                    if ("0".equals(pid)) {
                        // Type "4": a captain goes to member search; a member goes to the end
                        // screen for team pid.
                        MemberSearchActivity.intentActivity(this, matchId, matchTypeId);
                    } else {
                        MemberSearchEndActivity.intentActivity(this, matchId, pid, matchTypeId, true);
                    }
                } else {

                    //跳转到赛事详情
                    RacerApiUtils.toGetTeamJoinInfo(this, matchId);
                    RacerApiUtils.toGetGroupJoinInfo(this, matchId);
                    MatchDetailsActivity.intentActivity(this, matchId);
                }
            } else {
                RacerApiUtils.toGetTeamJoinInfo(this, matchId);
                RacerApiUtils.toGetGroupJoinInfo(this, matchId);
                MatchDetailsActivity.intentActivity(this, matchId);
            }
        }

    }

    @Override
    protected void onDestroy() {

        // Unregistering before super.onDestroy stops sticky or later messages from reaching a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this); // 注销eventBus
        }

        super.onDestroy();
    }
}
