/*
 * Drives the home screen: it fills a featured "lately" match tile, a paged list of recommended
 * matches and a hot-news list, and shows the user's location in the toolbar. On view creation it
 * binds views, attaches adapters to two lists the fragment owns, configures the toolbar, then
 * starts three independent network requests and the banner. Each request runs on an IO thread and
 * delivers its result on the main thread, where it updates its own section of the screen.
 * Pull-to-refresh resets the page counter and repeats all three requests. Load-more advances mPage
 * and appends the next page of recommended matches.
 */
package com.sylerio.racerandroid.ui.home.fragment;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.baseview.CustomBanner;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.home.activity.HomeInfoDetailActivity;
import com.sylerio.racerandroid.ui.home.activity.HomeInfoMationActivity;
import com.sylerio.racerandroid.ui.home.activity.HomeLuckDrawActivity;
import com.sylerio.racerandroid.ui.home.adapter.MatchMationAdapter;
import com.sylerio.racerandroid.ui.home.been.NewsModel;
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivity;
import com.sylerio.racerandroid.ui.match.adapter.MatchListAdapter;
import com.sylerio.racerandroid.ui.match.been.MatchListData;
import com.sylerio.racerandroid.ui.match.been.MatchListModel;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.GPSUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends BaseFragment implements MatchListAdapter.OnClickItemListener, OnLoadMoreListener, OnRefreshListener, MatchMationAdapter.OnClickItemListener {

    /**
     * Request code handed to EasyPermissions when location permission is missing from the toolbar
     * click.
     */
    private static final int RC_RECORD_LOCATION = 3;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mCustomBanner)
    CustomBanner mCustomBanner;
    @BindView(R.id.mMatchLatelyLayout)
    LinearLayout mMatchLatelyLayout;
    @BindView(R.id.mMatchLately)
    ImageView mMatchLately;
    @BindView(R.id.mMatchLatelyName)
    TextView mMatchLatelyName;
    @BindView(R.id.mMatchMationLayout)
    LinearLayout mMatchMationLayout;
    @BindView(R.id.mMatchInfoRecycle)
    RecyclerView mMatchInfoRecycle;
    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mMatchRecoRecycle)
    RecyclerView mMatchRecoRecycle;

    private MatchListAdapter mMatchListAdapter;
    private MatchMationAdapter mMatchMationAdapter;

    /**
     * Each list is the same instance its adapter was built over, so it is updated with
     * clear/addAll rather than reassigned. A new list object would leave its adapter showing stale
     * data.
     */
    private List<NewsModel> mNewsModels = new ArrayList<>();
    private List<MatchListModel> mMatchListModels = new ArrayList<>();
    /**
     * Zero-based index of the last recommended-match page requested. onLoadMore increments it,
     * onRefresh resets it to 0, and a failed page above 0 moves it back by one.
     */
    private int mPage = 0;


    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_home, true);
    }

    /**
     * Views must be bound first: initRecycleView and the request callbacks all dereference the
     * bound fields.
     */
    @Override
    public void onCreateView(View view) {
        ButterKnife.bind(this, view);
        initRecycleView();
        initToolBarLayout();
        toGetMatchList();
        toGetMatchList(0);
        getHotNews();
        mCustomBanner.startBanner();
    }

    /**
     * Wires this fragment as the refresh, load-more and item-click listener.
     */
    private void initRecycleView() {
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mMatchListAdapter = new MatchListAdapter(getActivity(), mMatchListModels);
        mMatchRecoRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMatchRecoRecycle.setAdapter(mMatchListAdapter);
        mMatchListAdapter.setOnClickItemListener(this);

        mMatchMationAdapter = new MatchMationAdapter(getActivity(), mNewsModels);
        mMatchInfoRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMatchInfoRecycle.setAdapter(mMatchMationAdapter);
        mMatchMationAdapter.setOnClickItemListener(this);
    }

    /**
     * Shows the cached location text, or an empty label when none is cached. Clicking the label
     * sets a placeholder status text, then either asks for location permission or starts locating.
     */
    private void initToolBarLayout() {
        getToolBarLayout().setFinish("跑遍四川马拉松系列赛", null);
        String mAMapLocation = CacheUtils.getAMapLocation(getActivity());
        if (!StringUtils.isEmpty(mAMapLocation)) {
            getToolBarLayout().setUse(mAMapLocation, getResources().getDrawable(R.drawable.icon_racer_location));
        } else {
            getToolBarLayout().setUse("", getResources().getDrawable(R.drawable.icon_racer_location));
        }
        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getToolBarLayout().setUse("定位中...", getResources().getDrawable(R.drawable.icon_racer_location));
                String[] perms;
                perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                // In the permission-request branch this handler does not start locating, so the
                // label keeps the placeholder text until a later click finds the permissions
                // granted.
                if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
                    EasyPermissions.requestPermissions(getActivity(),getResources().getString(R.string.rationale_location), RC_RECORD_LOCATION, perms);
                } else {
                    GPSUtils.initLocation(getActivity(), new GPSUtils.OnLocationListener() {
                        @Override
                        public void getLocation(AMapLocation aMapLocation) {
                            // A null location replaces the placeholder with a failure text.
                            // Otherwise the label becomes "province-city".
                            if (aMapLocation == null) {
                                getToolBarLayout().setUse("定位失败", getResources().getDrawable(R.drawable.icon_racer_location));
                                return;
                            }
                            getToolBarLayout().setUse(aMapLocation.getProvince() + "-" + aMapLocation.getCity(), getResources().getDrawable(R.drawable.icon_racer_location));
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches one match (page "0", size "1", isEnd "3") for the featured tile. It shows the first
     * item, or hides the tile when the response or its content is null or empty. Errors and
     * failures leave the tile's visibility unchanged.
     */
    private void toGetMatchList(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", "0");
        map.put("size", "1");
        map.put("isEnd", "3");
        RetrofitService.getService(getActivity()).toGetMatchList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<MatchListData>(getActivity(), false) {
            @Override
            public void onSuccess(MatchListData response) {
                if (response == null){
                    mMatchLatelyLayout.setVisibility(View.GONE);
                }else {
                    List<MatchListModel> content = response.getContent();
                    if (content != null && content.size()>0){
                        mMatchLatelyLayout.setVisibility(View.VISIBLE);
                            // Captured by the click listener below, so a click always opens the
                            // match that was shown when this response arrived.
                            MatchListModel _model = content.get(0);
                        mMatchLatelyName.setText(_model.getMatchName());
                        GlideUtils.withCorner(getActivity() , RacerUtils.getImageUrl(_model.getMatchImageOne()), 3 , mMatchLately , 2);
                        mMatchLatelyLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //判断比赛是否参加了战队赛，并且是否加入了战队或群组，如果有，保存本地变量
                                RacerApiUtils.toGetTeamJoinInfo(getActivity() , _model.getMatchId());
                                RacerApiUtils.toGetGroupJoinInfo(getActivity() , _model.getMatchId());
                                // The two join-info calls are started before the details screen
                                // opens. This code does not wait for them to finish.
                                MatchDetailsActivity.intentActivity(getActivity() , _model.getMatchId());
                            }
                        });
                    }else {
                        mMatchLatelyLayout.setVisibility(View.GONE);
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

    //热门资讯
    private void getHotNews(){
        // On a non-empty response the news list is replaced wholesale and the section shown. An
        // empty or null response, an error result or a failure hides the whole section.
        RetrofitService.getService(getActivity()).getHotNews().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<NewsModel>>(getActivity() , false) {
                    @Override
                    public void onSuccess(List<NewsModel> response) {
                        if (response !=null && response.size()>0){
                            mMatchMationLayout.setVisibility(View.VISIBLE);
                            mNewsModels.clear();
                            mNewsModels.addAll(response);
                            mMatchMationAdapter.notifyDataSetChanged();
                        }else {
                            mMatchMationLayout.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onErrResult(ErrModel errModel) {
                        mMatchMationLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        mMatchMationLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Bound by the generated binding class, which debounces the click before calling this method.
     */
    @OnClick({R.id.mMoreMation})
    void clickView(View view){
        if(view.getId() == R.id.mMoreMation){
            HomeInfoMationActivity.intentActivity(getActivity());
        }
    }

    @Override
    public void onClickMationItem(int position) {
        //5 抽奖  引用的id是抽奖信息的id
        NewsModel model = mNewsModels.get(position);
        // The position indexes mNewsModels, the list the news adapter displays. Every other type
        // opens the general detail screen by the item's own id, not by its target id.
        if (model.getType().equals("5")){
            HomeLuckDrawActivity.intentActivity(getActivity(),model.getTargetId());
        }else {
            HomeInfoDetailActivity.intentActivity(getActivity() , model.getId());
        }
    }

    @Override
    public void onClickItem(int position) {
        // The position indexes mMatchListModels, the adapter's backing list, so it matches the row
        // the user tapped.
        MatchListModel model = mMatchListModels.get(position);
        //判断比赛是否参加了战队赛，并且是否加入了战队或群组，如果有，保存本地变量
        RacerApiUtils.toGetTeamJoinInfo(getActivity() , model.getMatchId());
        RacerApiUtils.toGetGroupJoinInfo(getActivity() , model.getMatchId());
        MatchDetailsActivity.intentActivity(getActivity() , model.getMatchId());
    }


    /**
     * The parameter shadows the mPage field: the response is handled against the page that was
     * requested, even if the field has moved on meanwhile. Page 0 replaces the list and higher
     * pages append to it. The page is sent as an Integer, while size and recommend are sent as
     * strings.
     */
    private void toGetMatchList(int mPage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", mPage);
        map.put("size", "10");
        map.put("recommend" , "1");
        RetrofitService.getService(getActivity()).toGetMatchList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<MatchListData>(getActivity(), false) {
            @Override
            public void onSuccess(MatchListData response) {
                // Content is shown first, and the empty state is applied afterwards only when
                // nothing is left to display.
                mMultiStatusView.showContent();
                if (response == null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    mMultiStatusView.showEmpty();
                } else {
                    List<MatchListModel> content = response.getContent();
                    if (mPage == 0) {
                        mMatchListModels.clear();
                    }
                    mMatchListModels.addAll(content);
                    if (mMatchListModels.size() == 0) {
                        mMultiStatusView.showEmpty();
                    }
                    mMatchListAdapter.notifyDataSetChanged();
                    // totalElements arrives as a string and is parsed here. For example, with 25
                    // total and pages of 10, the list holds 10, 20, then 25 items. At 25 ≥ 25
                    // load-more is closed with "no more data"; below that it is reopened, which
                    // undoes an earlier no-more state after a refresh.
                    int totalElements = Integer.parseInt(response.getTotalElements());
                    if (mMatchListModels.size() >= totalElements) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mSmartRefreshLayout.setNoMoreData(false);
                    }
                    // Both finish calls run whether the request came from refresh or load-more, so
                    // whichever indicator is active stops.
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onErrResult(ErrModel errModel) {
                // Rolls the counter back only if it still equals the failed page. For example, if
                // page 2 fails while mPage is 2, mPage becomes 1 and the next load-more asks for
                // page 2 again. A failed page 0 is never rolled back, and a counter that has
                // already moved to another page is left alone.
                if (mPage > 0 && HomeFragment.this.mPage == mPage) HomeFragment.this.mPage = mPage - 1;
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                mMultiStatusView.showError();
            }

            @Override
            public void onFailture(FailtureModel failtureModel) {
                if (mPage > 0 && HomeFragment.this.mPage == mPage) HomeFragment.this.mPage = mPage - 1;
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // Only the failure result "-1" switches to the no-network view. Its retry button
                // requests page 0 and does not reset the mPage field. Other failures only stop the
                // indicators.
                if (failtureModel.getFailResult().equals("-1")) {
                    mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toGetMatchList(0);
                        }
                    });
                    mMultiStatusView.showNoNetwork();
                }
            }
        });
    }

    /**
     * Advances the counter before the request, so the counter already names the new page while it
     * is in flight.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPage++;
        toGetMatchList(mPage);
    }

    /**
     * Repeats the startup requests and restarts the banner, without rebinding views or rebuilding
     * adapters.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 0;
        toGetMatchList();
        toGetMatchList(mPage);
        getHotNews();
        mCustomBanner.startBanner();
    }
}
