/*
 * Shows a schedule of matches filtered by year and month. A spinner picks the year and a
 * horizontal strip picks a month or the whole year. Either choice goes through onSelect, which
 * marks the chosen month and requests the matches for the current year and month. The response
 * refills the shared list behind the vertical schedule adapter, while the status view shows
 * content, empty, error or no-network. Tapping a match requests its team and group join info and
 * opens its detail screen. The init calls in onCreate must keep their order, because the spinner
 * setup already starts a request.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.MouthModel;
import com.sylerio.racerandroid.model.ScheduleModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.match.adapter.ScheduleAdapter;
import com.sylerio.racerandroid.ui.match.adapter.SpinnerAdapter;
import com.sylerio.racerandroid.ui.match.adapter.StringAdapter;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ScheduleActivity extends BaseActivity implements StringAdapter.OnSelectListener, ScheduleAdapter.OnClickListener {

    @BindView(R.id.mSpinnerView)
    Spinner mSpinnerView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mScheduleRecyclerView)
    RecyclerView mScheduleRecyclerView;
    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;

    private List<String> mSpinnerDatas = new ArrayList<>();
    private SpinnerAdapter mSpinnerAdapter;
    private List<MouthModel> mMouthLists = new ArrayList<>();
    private StringAdapter mStringAdapter;
    private List<ScheduleModel> mScheduleModels = new ArrayList<>();
    private ScheduleAdapter mScheduleAdapter;
    private String mCurrentYear = "";

    public static void intentActivity(Context mContext) {
        Intent intent = new Intent(mContext, ScheduleActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_schedule, true, 1));
        ButterKnife.bind(this);
        initToolBarLayout();
        // The month list and its adapter are built before initSpiner, because initSpiner calls
        // onSelect(0), which reads both.
        initRecycleView();
        initSpiner();
        // The request started by initSpiner delivers its result on the main thread, so it cannot
        // arrive before onCreate returns and mScheduleAdapter is assigned here.
        initScheduleRecycleView();
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("赛程");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 获取赛程
     *
     * @param year
     * @param mouth
     */
    private void toGetMatchsByYearMonth(final String year, final String mouth) {
        RetrofitService.getService(this)
                .toGetMatchsByYearMonth(year, mouth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<ScheduleModel>>(this, true) {
                    @Override
                    public void onSuccess(List<ScheduleModel> scheduleModels) {
                        // Content is shown first and is then replaced by the empty state when the
                        // response has no matches, for example a month with no events.
                        mMultiStatusView.showContent();
                        mScheduleModels.clear();
                        mScheduleModels.addAll(scheduleModels);
                        if (mScheduleModels.size() == 0) {
                            mMultiStatusView.showEmpty();
                        }
                        mScheduleAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailture(FailtureModel failureModel) {
                        // Only failure result "-1" is handled. It installs a retry that repeats
                        // the request with the year and month captured by this call. Other failure
                        // codes leave the status view as it was.
                        if (failureModel.getFailResult().equals("-1")) {
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toGetMatchsByYearMonth(year, mouth);
                                }
                            });
                            mMultiStatusView.showNoNetwork();
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        mMultiStatusView.showError();
                    }
                });
    }


    @OnClick(R.id.mMineScheduleView)
    void schedule(View view) {
        // Opens the user's own schedule only when isLogin reports true; otherwise this method does
        // nothing more.
        if (isLogin(this)) {
            MineScheduleActivity.intentActivity(this);
        }
    }

    private void initScheduleRecycleView() {
        // Vertical scrolling is turned off in this list's layout manager, so the list itself never
        // scrolls vertically.
        mScheduleRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mScheduleAdapter = new ScheduleAdapter(this, mScheduleModels);
        mScheduleRecyclerView.setAdapter(mScheduleAdapter);
        mScheduleAdapter.setClickListener(this);
    }

    private void initRecycleView() {
        // Entry 0 stands for the whole year, has month code "0" and starts selected. Entries 1 to
        // 12 carry month codes "1" to "12", so a list position equals its month number.
        mMouthLists.add(new MouthModel("0", "全年", true));
        for (int i = 1; i < 13; i++) {
            mMouthLists.add(new MouthModel(i + "", i + "月", false));
        }
        mStringAdapter = new StringAdapter(this, mMouthLists);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mStringAdapter);
        mStringAdapter.setOnSelectListener(this);


    }

    private void initSpiner() {
        // The year list needs at least two entries, because index 1 is both the initial spinner
        // selection and the initial year.
        mSpinnerDatas.addAll(DateUtils.currentYearList());
        mSpinnerAdapter = new SpinnerAdapter(this, mSpinnerDatas);
        mSpinnerView.setAdapter(mSpinnerAdapter);
        mSpinnerView.setSelection(1, true);
        mCurrentYear = mSpinnerDatas.get(1);
        // Loads the whole year for the initial year before the selection listener is attached.
        onSelect(0);
        mSpinnerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking a year re-reads the year list at the chosen position and resets the
                // month strip to the whole-year entry. For example, choosing a new year while
                // March is selected fetches that year's full schedule.
                mCurrentYear = (String) DateUtils.currentYearList().get(position);
                onSelect(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onSelect(int position) {
        // Every flag is cleared before one is set, so exactly one month is highlighted. The
        // position must be within 0 to 12.
        for (int i = 0; i < mMouthLists.size(); i++) {
            mMouthLists.get(i).setSelected(false);
        }
        mMouthLists.get(position).setSelected(true);
        mStringAdapter.notifyDataSetChanged();
        // Position 3 requests mCurrentYear with month "3"; position 0 sends "0" for the whole
        // year.
        toGetMatchsByYearMonth(mCurrentYear, mMouthLists.get(position).getMouth());

    }

    @Override
    public void clickItem(int position) {
        //获取赛事id
        String match_id = mScheduleModels.get(position).getMatchId();
        mScheduleModels.get(position).getIsEnd();

        //获取队伍报名信息
        RacerApiUtils.toGetTeamJoinInfo(this, match_id);

        //获取分组报名信息
        RacerApiUtils.toGetGroupJoinInfo(this, match_id);

        MatchDetailsActivity.intentActivity(this, match_id);


    }
}
