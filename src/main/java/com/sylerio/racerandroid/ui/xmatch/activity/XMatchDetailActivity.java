/*
 * Shows one X match category decoded from a JSON CategoryModel in the launching Intent. onCreate
 * decodes it first; the toolbar, header, sign-up button, tab fragments and follow view then read
 * it, so initIntentData must run before the rest. A horizontal video strip is loaded once with a
 * fixed filter and appended to mVideoModels. Two XMatchChangeFragment tabs, challenge (type "2")
 * and popularity (type "3"), share one container and are switched by hiding both and showing one.
 * Pull-to-refresh and load-more do not reload here; each posts a sticky EventBus message with code
 * 8 that carries a page number.
 */
package com.sylerio.racerandroid.ui.xmatch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.BottomShareDialog;
import com.sylerio.racerandroid.baseview.CustomFollow;
import com.sylerio.racerandroid.model.CategoryModel;
import com.sylerio.racerandroid.model.ContentData;
import com.sylerio.racerandroid.model.VideoModel;
import com.sylerio.racerandroid.model.XMatchSearchModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.xmatch.adapter.PhysicalDetailAdapter;
import com.sylerio.racerandroid.ui.xmatch.fragment.XMatchChangeFragment;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * X赛事界面
 */
public class XMatchDetailActivity extends BaseActivity
        implements PhysicalDetailAdapter.OnClickItemListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.mPhysicalTitleView)
    TextView mPhysicalTitleView;

    @BindView(R.id.mPhysicalTimeView)
    TextView mPhysicalTimeView;

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    @BindView(R.id.mChallengeTitleView)
    TextView mChallengeTitleView;

    @BindView(R.id.mChallengeLineView)
    TextView mChallengeLineView;

    @BindView(R.id.mPopulatityTitleView)
    TextView mPopulatityTitleView;

    @BindView(R.id.mPopulatityLineView)
    TextView mPopulatityLineView;

    @BindView(R.id.mSignUpView)
    TextView mSignUpView;

    @BindView(R.id.mCustomFollow)
    CustomFollow mCustomFollow;

    /**
     * Created in initRecycleView from mVideoModels; toGetVideoList appends to that list and then
     * calls notifyDataSetChanged on this adapter.
     */
    private PhysicalDetailAdapter mPhysicalDetailAdapter;

    /**
     * Videos in the strip, in the order they arrived; onClickItem indexes into this list by
     * adapter position.
     */
    private List<VideoModel> mVideoModels=new ArrayList<>();

    /**
     * Page number sent in the code-8 events. Refresh resets it to 0, and load-more increments it
     * before posting, so the first load-more sends 1.
     */
    private int mPage = 0;

    /**
     * Raw JSON kept as received, so the rule screen gets the same string without encoding the
     * model again.
     */
    private String mJsonCategoryModel;

    /**
     * Stays null when the extra is missing or empty. The header, follow view and first tab are
     * then skipped.
     */
    private CategoryModel mCategoryModel;

    /**
     * Set in initFragment; click reuses it for each tab transaction.
     */
    private FragmentManager mManager;

    /**
     * Both tab fragments are looked up by tag ("challenge", "populatity"). Instances the
     * FragmentManager restored are therefore reused and not added a second time.
     */
    private XMatchChangeFragment mChallengeFragment;

    private XMatchChangeFragment mPopulatityFragment;

    /**
     * The JSON is stored under the extra key "mJsonCategoryModel", which initIntentData reads
     * back.
     */
    public static void intentActivity(Context context, String jsonCategoryModel) {
        Intent intent = new Intent(context, XMatchDetailActivity.class);
        intent.putExtra("mJsonCategoryModel", jsonCategoryModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_match_x_detail, true, 1));
        // Binding must come before the init steps, because each of them touches bound views.
        ButterKnife.bind(this);
        //1.初始化数据
        initIntentData();
        //2.初始化基本ToolBar
        initToolBarLayout();
        //3.初始化基本布局
        initBasicView();
        //4.初始化RecycleView
        initRecycleView();
        //5.初始化刷新
        initRefreshLayout();
        //6.获取视频列表
        toGetVideoList();
        //7.初始化Fragment
        initFragment();
        //8.初始化关注
        initFollowView();
    }

    /**
     * 初始化基本布局
     */
    private void initBasicView() {
        // Without a category, the button, title and time keep their layout state.
        if (mCategoryModel == null) {
            return;
        }
        // State "4" enables sign-up in blue and "5" shows it as ended. Any other value, including
        // null, shows not started. Both disabled cases use grey.
        String state = mCategoryModel.getState();
        if ("4".equals(state)) {
            mSignUpView.setEnabled(true);
            mSignUpView.setText("立即报名");
            mSignUpView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_3f66f5));
        } else if ("5".equals(state)) {
            mSignUpView.setEnabled(false);
            mSignUpView.setText("已结束");
            mSignUpView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cccccc));
        } else {
            mSignUpView.setEnabled(false);
            mSignUpView.setText("未开始");
            mSignUpView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cccccc));
        }
        // The "" concatenation turns a null name into the text "null" instead of throwing.
        mPhysicalTitleView.setText(mCategoryModel.getZhName() + "");
        String beginTime = mCategoryModel.getBeginTime();
        String endTime = mCategoryModel.getEndTime();
        // Both times must be non-empty. They are parsed with Long.parseLong, so a non-numeric
        // value throws NumberFormatException, and then formatted by DateUtils.longToStringYMD.
        if (!StringUtils.isEmpty(beginTime) && !StringUtils.isEmpty(endTime)) {
            String startTime = DateUtils.longToStringYMD(Long.parseLong(beginTime));
            String stopTime = DateUtils.longToStringYMD(Long.parseLong(endTime));
            mPhysicalTimeView.setText("比赛时间:" + startTime + "-" + stopTime);
        }
    }

    /**
     * 初始化关注view
     */
    private void initFollowView() {
        if (mCategoryModel == null) {
            return;
        }
        // Passes the category id and the type "2" to CustomFollow; build() is called after both
        // setters.
        mCustomFollow.setTargetId(mCategoryModel.getId())
                .setType("2")
                .build();
    }

    /**
     * 初始化基本ToolBar
     */
    private void initToolBarLayout() {
        // The back icon finishes the screen. The share icon opens a BottomShareDialog with an
        // empty string argument.
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        // The title falls back to empty text when no category was decoded.
        getToolBarLayout().setContent(mCategoryModel == null ? "" : mCategoryModel.getZhName());
        getToolBarLayout().setUse("", getResources().getDrawable(R.drawable.icon_racer_share_gray));
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomShareDialog dialog = new BottomShareDialog(XMatchDetailActivity.this,"");
                dialog.show();
            }
        });
    }

    /**
     * 初始化Intent数据
     */
    private void initIntentData() {
        mJsonCategoryModel = getIntent().getStringExtra("mJsonCategoryModel");
        if (!StringUtils.isEmpty(mJsonCategoryModel)) {
            // Gson decodes only a non-empty string; otherwise mCategoryModel stays null.
            mCategoryModel = new Gson().fromJson(mJsonCategoryModel, CategoryModel.class);
        }
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // Only the challenge fragment (type "2") is added at start. The popularity fragment (type
        // "3") is created the first time its tab is clicked. On re-creation the restored fragments
        // are reused.
        mManager = getSupportFragmentManager();
        mChallengeFragment = (XMatchChangeFragment) mManager.findFragmentByTag("challenge");
        mPopulatityFragment = (XMatchChangeFragment) mManager.findFragmentByTag("populatity");
        FragmentTransaction transaction = mManager.beginTransaction();
        // A new challenge fragment needs the category id and state. Without a category, the method
        // returns before the transaction is committed, and nothing is added to the container.
        if (mChallengeFragment == null) {
            if (mCategoryModel == null) {
                return;
            }
            mChallengeFragment = XMatchChangeFragment.getInstance("2", mCategoryModel.getId(), mCategoryModel.getState());
            transaction.add(R.id.mContainView, mChallengeFragment, "challenge");
        }
        // A restored popularity fragment is hidden, so the challenge tab is the visible one after
        // recreation.
        if (mPopulatityFragment != null) {
            transaction.hide(mPopulatityFragment);
        }
        transaction.show(mChallengeFragment);
        transaction.commit();
    }

    /**
     * 比赛规则
     */
    @OnClick(R.id.mXmatchRule)
    void clickRule(View view) {
        // Passes the original JSON string unchanged to the rule screen.
        XMatchRuleActivity.intentActivity(this, mJsonCategoryModel);
    }

    @OnClick({R.id.mChallengeLayout, R.id.mPopulatityLayout})
    void click(View view) {
        // Both tab headers are reset and both fragments hidden in this same transaction; then the
        // clicked tab is highlighted and its fragment shown. Example: the first popularity click
        // hides challenge, adds a type "3" fragment tagged "populatity", shows it, and commits
        // once.
        initDefaultView();
        FragmentTransaction transaction = mManager.beginTransaction();
        initDefaultFragment(transaction);
        switch (view.getId()) {
            case R.id.mChallengeLayout://挑战
                mChallengeTitleView.setTextColor(getResources().getColor(R.color.color_3f66f5));
                mChallengeLineView.setVisibility(View.VISIBLE);
                if (mChallengeFragment == null) {
                    mChallengeFragment = XMatchChangeFragment.getInstance("2", mCategoryModel.getId(), mCategoryModel.getState());
                    transaction.add(R.id.mContainView, mChallengeFragment, "challenge");
                    transaction.show(mChallengeFragment);
                } else {
                    transaction.show(mChallengeFragment);
                }
                break;
            case R.id.mPopulatityLayout://人气
                mPopulatityTitleView.setTextColor(getResources().getColor(R.color.color_3f66f5));
                mPopulatityLineView.setVisibility(View.VISIBLE);
                // The popularity fragment is created lazily, on its first selection.
                if (mPopulatityFragment == null) {
                    mPopulatityFragment = XMatchChangeFragment.getInstance("3", mCategoryModel.getId(), mCategoryModel.getState());
                    transaction.add(R.id.mContainView, mPopulatityFragment, "populatity");
                    transaction.show(mPopulatityFragment);
                } else {
                    transaction.show(mPopulatityFragment);

                }
                break;
        }
        transaction.commit();
    }

    /**
     * 报名活动
     */
    @OnClick(R.id.mSignUpView)
    void signUp(View view) {
        // isLogin gates the jump. The id and name are passed as strings through "" concatenation.
        if (isLogin(this)) {
            XMatchSignUpActivity.intentActivity(this, mCategoryModel.getId() + "", mCategoryModel.getZhName() + "");
        }
    }

    /**
     * 初始化默认的fragment
     */
    private void initDefaultFragment(FragmentTransaction transaction) {
        // The null checks let this run before the popularity tab has ever been created.
        if (mChallengeFragment != null) {
            transaction.hide(mChallengeFragment);
        }
        if (mPopulatityFragment != null) {
            transaction.hide(mPopulatityFragment);
        }
    }

    /**
     * Sets the unselected look for both tabs: grey titles and INVISIBLE underlines. INVISIBLE
     * still takes layout space, so the tab row does not shift when a line appears.
     */
    private void initDefaultView() {
        mChallengeTitleView.setTextColor(getResources().getColor(R.color.color_666666));
        mPopulatityTitleView.setTextColor(getResources().getColor(R.color.color_666666));

        mChallengeLineView.setVisibility(View.INVISIBLE);
        mPopulatityLineView.setVisibility(View.INVISIBLE);

    }

    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {
        mPhysicalDetailAdapter = new PhysicalDetailAdapter(this,mVideoModels);
        // A horizontal list laid out in normal, non-reversed order.
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecycleView.setAdapter(mPhysicalDetailAdapter);
        // Item taps come back to this activity through onClickItem.
        mPhysicalDetailAdapter.setOnClickItemListener(this);
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Exposes the bound refresh layout to other callers.
     */
    public SmartRefreshLayout getRefrashView() {
        return mSmartRefreshLayout;
    }

    /**
     * 获取视频列表
     */
    private void toGetVideoList() {
        // Uses a fixed filter: state "1" and group type "1". The category id is added as the
        // category type only when a category exists; otherwise that field is left unset.
        XMatchSearchModel searchModel = new XMatchSearchModel();
        searchModel.setState("1");
        searchModel.setGroupType("1");
        if (mCategoryModel != null) {
            searchModel.setCategoryType(mCategoryModel.getId() + "");
        }
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can update the adapter directly.
        RetrofitService.getService(this)
                .toGetVideoList(RacerUtils.getRequestBody(searchModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ContentData<VideoModel, CategoryModel>>(this, false) {
                    @Override
                    public void onSuccess(ContentData<VideoModel, CategoryModel> contentData) {
                        // A null response leaves the list and adapter untouched.
                        if (contentData == null) {
                            return;
                        }
                        List<VideoModel> videoModels = contentData.getContent();
                        if (videoModels != null) {
                            // Results are appended, never replacing earlier items. A null content
                            // list still triggers a notify.
                            mVideoModels.addAll(videoModels);
                        }
                        mPhysicalDetailAdapter.notifyDataSetChanged();
                    }

                    // Errors and failures leave the strip as it was.
                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    /*******实现RecycleView监听********/
    @Override
    public void onClickItem(int position) {
        // The position comes from the adapter and must lie within mVideoModels. The item is
        // encoded back to JSON for VideoDetailActivity.
        VideoModel videoModel = mVideoModels.get(position);
        VideoDetailActivity.intentActivity(this, "", 1, new Gson().toJson(videoModel));
    }

    /******刷新监听*********/
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Increments first, so successive load-mores send 1, 2, 3. postSticky keeps the latest
        // message for subscribers that register later.
        mPage++;
        List<String> mStrings = new ArrayList<>();
        mStrings.add(mPage + "");
        EventBusMessage eventBusMessage = new EventBusMessage(8, mStrings);
        EventBus.getDefault().postSticky(eventBusMessage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Posts the same code-8 message with page 0. Subscribers can tell a refresh from a
        // load-more only by the page value.
        mPage = 0;
        List<String> mStrings = new ArrayList<>();
        mStrings.add(mPage + "");
        EventBusMessage eventBusMessage = new EventBusMessage(8, mStrings);
        EventBus.getDefault().postSticky(eventBusMessage);
    }
}
