/*
 * Builds the match section screen from three independently loaded lists: recommended matches
 * (online or offline, filtered by a status tab and paged with a load-more button), a short X Match
 * category list, and an "other matches" list paged by pull-up load more. onCreateView binds the
 * views, wires each RecyclerView to an adapter over one of the fragment's own lists, sets up the
 * tabs and the scroll listener, and then requests the categories and the first page of other
 * matches. Each network callback runs on the main thread, refills its shared list in place,
 * notifies its adapter and switches its MultiStatusView. Page counters are advanced before a
 * request and stepped back when it fails. While scrolling, section header views are moved between
 * three container layouts.
 */
package com.sylerio.racerandroid.ui.match.fragment;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.baseview.CustomScrollView;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.CategoryModel;
import com.sylerio.racerandroid.model.ContentData;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.city.been.CityMatchData;
import com.sylerio.racerandroid.ui.city.been.CityMatchModel;
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivity;
import com.sylerio.racerandroid.ui.match.activity.ScheduleActivity;
import com.sylerio.racerandroid.ui.match.adapter.MatchListAdapter;
import com.sylerio.racerandroid.ui.match.adapter.MatchOnOffAdapter;
import com.sylerio.racerandroid.ui.match.been.MatchListData;
import com.sylerio.racerandroid.ui.match.been.MatchListModel;
import com.sylerio.racerandroid.ui.racers.adapter.adapter.XMatchAdapter;
import com.sylerio.racerandroid.ui.xmatch.activity.XMatchActivity;
import com.sylerio.racerandroid.ui.xmatch.activity.XMatchDetailActivity;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each adapter listener maps to one list: MatchOnOffAdapter clicks arrive in onClickOffItem,
 * XMatchAdapter clicks in onClickXItem and MatchListAdapter clicks in onClickItem, while the
 * refresh layout's load-more drives only the other-matches list.
 */
public class MatchBodyFragment extends BaseFragment implements
        MatchOnOffAdapter.OnClickItemListener,
        XMatchAdapter.OnClickItemListener,
        OnLoadMoreListener, OnRefreshListener, MatchListAdapter.OnClickItemListener {

    /**
     * Values accepted by getMatchRecoList; any other value is fetched as online.
     */
    public static final int TYPE_MATCH_ONLINE = 1;
    public static final int TYPE_MATCH_OFFLINE = 2;

    @BindView(R.id.mCustomScrollView)
    CustomScrollView mCustomScrollView;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mMatchRecoRecycle)
    RecyclerView mMatchRecoRecycle;
    @BindView(R.id.mCenterTop)
    TextView mCenterTop;
    @BindView(R.id.mXmatchView)
    LinearLayout mXmatchView;
    @BindView(R.id.mOtherMatchView)
    TextView mOtherMatchView;
    @BindView(R.id.mXMatchMultiStatusView)
    MultiStatusView mXMatchMultiStatusView;
    @BindView(R.id.mXMatchRecycle)
    RecyclerView mXMatchRecycle;
    @BindView(R.id.mOtherMultiStatusView)
    MultiStatusView mOtherMultiStatusView;
    @BindView(R.id.mOtherMatchRecycle)
    RecyclerView mOtherMatchRecycle;
    @BindView(R.id.mBottomTop)
    TextView mBottomTop;
    @BindView(R.id.mBottomView)
    LinearLayout mBottomView;
    @BindView(R.id.mTopView)
    LinearLayout mTopView;
    @BindView(R.id.mCenterView)
    LinearLayout mCenterView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;


    /**
     * These lists are handed to the adapters in initRecycleView and from then on are only cleared
     * and refilled, never reassigned, so each notifyDataSetChanged call sees the same list
     * objects.
     */
    private List<MatchListModel> mMatchListModels = new ArrayList<>();
    private List<CityMatchModel> mMatchModels = new ArrayList<>();
    private List<CategoryModel> mCategoryModels = new ArrayList<>();

    private MatchOnOffAdapter mMatchRecoAdapter;
    private XMatchAdapter mXMatchAdapter;
    private MatchListAdapter mMatchListAdapter;

    /**
     * Remembers the last requested list type so that tab changes and the load-more button
     * re-request the same kind of list.
     */
    private int mType = TYPE_MATCH_ONLINE;
    /**
     * Zero-based page of the recommended list; it is sent as pageIndex and also drives the
     * load-more button's visibility.
     */
    private int mPage = 0;
    /**
     * Zero-based page of the other-matches list, advanced in onLoadMore and stepped back when a
     * later page fails.
     */
    private int mPageOther = 0;
    /**
     * Selected status tab, read by both recommended-list callbacks to filter each returned item.
     */
    private int mTabPosition = 0;

    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_match_body, false);
    }

    @Override
    public void onCreateView(View view) {
        // Binding must come first because every init step and callback below uses the bound views.
        ButterKnife.bind(this, view);
        // Adapters are created before any request is started, so every success callback has an
        // adapter to notify.
        initRecycleView();
        initTabLayout();

        initScrollView();
        // Only the categories and other matches load here; the recommended list is first requested
        // through getMatchRecoList or a tab change.
        getXMatchList();
        toGetOtherMatchs(0);
    }

    /**
     * 设置滚动监听
     *
     * */
    private void initScrollView() {
        mCustomScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Each flag is true when at least part of that view is currently on screen; the
                // four flags decide which headers move.
                boolean playX=getLocalVisibleRect(mMultiStatusView);
                boolean playPoing=getLocalVisibleRect(mCenterView);
                boolean playO=getLocalVisibleRect(mBottomTop);
                boolean playPoingO=getLocalVisibleRect(mBottomView);
                //判断滑动方向
                if (scrollY>oldScrollY) {
                    Log.i("initScrollView", "向上滑动");
                    // When scrolling up, once the recommended list's status view has left the
                    // screen while the center container is still visible, mXmatchView is moved
                    // from the center container into the top container.
                    if (!playX&&playPoing) {
                        Log.i("initScrollView", "_playX_"+"向上滑动_poing");
                        // The return leaves the whole callback, so when the header is already in
                        // place the bottom-section check below is skipped for this scroll event.
                        if (mTopView.getChildAt(0).getId()==R.id.mXmatchView) {
                            return;
                        }
                        // Views are detached from every container first, because a View can have
                        // only one parent and addView throws IllegalStateException if the child is
                        // still attached elsewhere.
                        mTopView.removeAllViews();
                        mCenterView.removeAllViews();
                        mTopView.addView(mXmatchView);
                    }
                    // The same hand-over for the lower section: when mBottomTop is gone and the
                    // bottom container is visible, mOtherMatchView replaces whatever the top held,
                    // and all three containers are emptied.
                    if (!playO&&playPoingO) {
                        Log.i("initScrollView", "_playO_"+"向上滑动_poing");
                        if (mTopView.getChildAt(0).getId()==R.id.mOtherMatchView) {
                            return;
                        }
                        mTopView.removeAllViews();
                        mCenterView.removeAllViews();
                        mBottomView.removeAllViews();
                        mTopView.addView(mOtherMatchView);
                    }

                } else {
                    Log.i("initScrollView", "向下滑动");
                    // When scrolling down with the center container visible, the original layout
                    // is restored: the tabs go back to the top and mXmatchView back to the center
                    // container.
                    if (playPoing) {
                        Log.i("initScrollView", "_playX_"+"向下滑动_point");
                        if (mTopView.getChildAt(0).getId()==R.id.mTabLayout) {
                            return;
                        }
                        mTopView.removeAllViews();
                        mCenterView.removeAllViews();
                        mTopView.addView(mTabLayout);
                        mCenterView.addView(mXmatchView);
                    }
                    // With the bottom container visible, mXmatchView returns to the top and
                    // mOtherMatchView back to the bottom container.
                    if (playPoingO) {
                        Log.i("initScrollView", "_playO_"+"向下滑动_point");
                        if (mTopView.getChildAt(0).getId()==R.id.mXmatchView){
                            return;
                        }
                        mTopView.removeAllViews();
                        mCenterView.removeAllViews();
                        mBottomView.removeAllViews();
                        mTopView.addView(mXmatchView);
                        mBottomView.addView(mOtherMatchView);
                    }

                }
            }


        });
    }

    private void initRecycleView() {
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is turned off, so this layout only reports load-more, which pages the
        // other-matches list.
        mSmartRefreshLayout.setEnableRefresh(false);
        mMatchRecoAdapter = new MatchOnOffAdapter(getActivity(), mMatchModels);
        mMatchRecoRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMatchRecoRecycle.setAdapter(mMatchRecoAdapter);
        mMatchRecoAdapter.setOnClickItemListener(this);

        mXMatchAdapter = new XMatchAdapter(getActivity(), mCategoryModels);
        mXMatchRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mXMatchRecycle.setAdapter(mXMatchAdapter);
        mXMatchAdapter.setOnClickItemListener(this);

        mMatchListAdapter = new MatchListAdapter(getActivity(), mMatchListModels);
        mOtherMatchRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOtherMatchRecycle.setAdapter(mMatchListAdapter);
        mMatchListAdapter.setOnClickItemListener(this);
    }

    private void getXMatchList() {
        toGetCategoryList();
    }


    /**
     * 获取推荐比赛列表
     *
     * @param type : TYPE_MATCH_ONLINE 线上，TYPE_MATCH_OFFLINE 线下
     * */

    public void getMatchRecoList(int type) {
        // Type and page are reset before the request, so the success callback clears the list and
        // starts again from page 0.
        this.mType = type;
        mPage = 0;
        if (type == TYPE_MATCH_ONLINE) {
            toGetOnlineMatch();
        } else if (type == TYPE_MATCH_OFFLINE) {
            toGetOfflineMatch();
        }else {
            // An unknown type falls back to the online request, but mType still keeps the unknown
            // value; clickView then also falls back to online.
            toGetOnlineMatch();
        }
    }

    /**
     * 设置顶部tabLayout
     *
     * */
    private void initTabLayout() {

        // The first tab is added already selected before the listener is attached, so this initial
        // selection does not trigger a load.
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"), true);
        mTabLayout.addTab(mTabLayout.newTab().setText("准备中"), false);
        mTabLayout.addTab(mTabLayout.newTab().setText("报名中"), false);
        mTabLayout.addTab(mTabLayout.newTab().setText("已完赛"), false);
        //动态设置tab自定义textview,用于变大变小
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            // Each tab gets its own TextView so its size and color can change on selection; only
            // tab 0 starts at the selected style of 18 and color_333333.
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            TextView textView = new TextView(getActivity());
            textView.setText(tabAt.getText());
            textView.setGravity(Gravity.CENTER);
            if (i == 0) {
                textView.setTextSize(18);
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
            }
            tabAt.setCustomView(textView);
        }
        //监听TabLayout在用户选择下动态变大变小
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();

                if (null != customView && customView instanceof TextView) {
                    ((TextView) customView).setTextSize(18);
                    ((TextView) customView).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                }
                // The position is stored before the reload because the success callbacks read
                // mTabPosition to filter the incoming page.
                mTabPosition = tab.getPosition();
                //重新加载数据
                mMatchModels.clear();
                // Clearing and notifying first empties the list on screen while the new request is
                // in flight.
                mMatchRecoAdapter.notifyDataSetChanged();
                getMatchRecoList(mType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (null != customView && customView instanceof TextView) {
                    ((TextView) customView).setTextSize(14);
                    ((TextView) customView).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * 获取线上比赛列表
     *
     * */
    private void toGetOnlineMatch() {
        // matchType is sent empty; size 10 must match the constant 10 used in the load-more
        // visibility checks below.
        Map<String, Object> map = new HashMap<>();
        map.put("matchType", "");
        map.put("pageIndex", "" + mPage);
        map.put("size", "10");
        RetrofitService.getService(getActivity()).toGetOnlineMatch(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CityMatchData>(getActivity(), false) {
                    @Override
                    public void onSuccess(CityMatchData data) {
                        // The content state is set first and then overridden with the empty state
                        // when nothing is left to show.
                        MatchBodyFragment.this.mMultiStatusView.showContent();
                        if (null == data) {
                            mMultiStatusView.showEmpty();
                            return;
                        }
                        List<CityMatchModel> cData = data.getcData();
                        // Page 0 replaces the list and later pages append; this relies on mPage
                        // having been updated before the request was sent.
                        if (mPage == 0) {
                            mMatchModels.clear();
                        }
                        if (cData != null) {
                            for (int i = 0; i < cData.size(); i++) {
                                CityMatchModel cityMatchModel = cData.get(i);
                                // Filtering is done on the client for each page, so a page of 10
                                // can add fewer items. For example, on tab 3 a page holding two
                                // items whose isEnd is "2" adds only those two, while the button
                                // logic still uses the server total.
                                String isEnd = cityMatchModel.getIsEnd();
                                // 按当前选中的tab筛选
                                if (mTabPosition == 0) {
                                    mMatchModels.add(cityMatchModel);
                                } else if (mTabPosition == 1) {
                                    // On the online list, tab 1 keeps only items whose isEnd is
                                    // none of "0", "1", "2" or "3", which also includes a null
                                    // isEnd.
                                    if (!"0".equals(isEnd)&&!"1".equals(isEnd)&&!"2".equals(isEnd)&&!"3".equals(isEnd)){
                                        mMatchModels.add(cData.get(i));
                                    }
                                } else if (mTabPosition == 2) {
                                    if ("0".equals(isEnd)){
                                        mMatchModels.add(cData.get(i));
                                    }
                                } else if (mTabPosition == 3) {
                                    if ("2".equals(isEnd)){
                                        mMatchModels.add(cData.get(i));
                                    }
                                }
                            }
                        }
                        // Empty is judged on the whole accumulated list, so a later page that adds
                        // nothing still leaves earlier items shown.
                        if (mMatchModels.size() == 0) {
                            mMultiStatusView.showEmpty();
                        }
                        mMatchRecoAdapter.notifyDataSetChanged();
                        int total = Integer.parseInt(data != null ? data.getTotal() : "0");
                        // mCenterTop is the load-more button. With total 25 it shows after the
                        // first page (10 < 25) and is hidden once the third page is fetched. With
                        // total 8 it never shows.
                        if (total > 10) {
                            mCenterTop.setVisibility(View.VISIBLE);
                        } else {
                            mCenterTop.setVisibility(View.GONE);
                        }
                        if ((mPage + 1) * 10 >= total) {
                            mCenterTop.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel problem) {
                        // The page is stepped back so the next button press asks for the same page
                        // again. For example, a failed request for page 2 leaves mPage at 1, and
                        // the next press requests page 2 again.
                        if (mPage > 0) {
                            mPage--;
                        }
                    }

                    @Override
                    public void onFailture(FailtureModel throwable) {
                        // A transport failure rolls back the page the same way as an error result;
                        // page 0 is never decremented below zero.
                        if (mPage > 0) {
                            mPage--;
                        }
                    }
                });
    }

    /**
     * 获取线下比赛列表
     * */
    private void toGetOfflineMatch() {
        // Same request shape as the online list, sent to the offline endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("matchType", "");
        map.put("pageIndex", "" + mPage);
        map.put("size", "10");
        RetrofitService.getService(getActivity()).toGetOfflineMatch(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CityMatchData>(getActivity(), false) {
                    @Override
                    public void onSuccess(CityMatchData data) {
                        // The success path mirrors the online one; only the tab 1 filter differs.
                        MatchBodyFragment.this.mMultiStatusView.showContent();
                        if (null == data) {
                            mMultiStatusView.showEmpty();
                            return;
                        }
                        List<CityMatchModel> cData = data.getcData();
                        if (mPage == 0) {
                            mMatchModels.clear();
                        }
                        if (cData != null) {
                            for (int i = 0; i < cData.size(); i++) {
                                CityMatchModel cityMatchModel = cData.get(i);
                                String isEnd = cityMatchModel.getIsEnd();
                                // 按当前选中的tab筛选
                                if (mTabPosition == 0) {
                                    mMatchModels.add(cityMatchModel);
                                } else if (mTabPosition == 1) {
                                    // On the offline list, tab 1 keeps every item whose isEnd is
                                    // neither "0" nor "2", so "1", "3" and null all pass.
                                    if (!("0".equals(isEnd)||"2".equals(isEnd))){
                                        mMatchModels.add(cData.get(i));
                                    }
                                } else if (mTabPosition == 2) {
                                    if ("0".equals(isEnd)){
                                        mMatchModels.add(cData.get(i));
                                    }
                                } else if (mTabPosition == 3) {

                                    if ("2".equals(isEnd)){
                                        mMatchModels.add(cData.get(i));
                                    }
                                }
                            }
                        }
                        if (mMatchModels.size() == 0) {
                            mMultiStatusView.showEmpty();
                        }
                        mMatchRecoAdapter.notifyDataSetChanged();
                        int total = Integer.parseInt(data != null ? data.getTotal() : "0");
                        // Same visibility rule as the online list. For example, with total 30 the
                        // button shows for pages 0 and 1 and hides after page 2, because (2 + 1) *
                        // 10 >= 30.
                        if (total > 10) {
                            mCenterTop.setVisibility(View.VISIBLE);
                        } else {
                            mCenterTop.setVisibility(View.GONE);
                        }
                        if ((mPage + 1) * 10 >= total) {
                            mCenterTop.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel problem) {
                        if (mPage > 0) {
                            mPage--;
                        }
                    }

                    @Override
                    public void onFailture(FailtureModel throwable) {
                        if (mPage > 0) {
                            mPage--;
                        }
                    }
                });
    }


    /**
     * 获取 X Match 列表
     * */
    private void toGetCategoryList() {
        // The category list always asks for page 0 with size 5 and has no paging of its own.
        final Map<String, Object> startPageData = new HashMap<>();
        startPageData.put("page", "0");
        startPageData.put("size", "5");
        //请求列表
        RetrofitService.getService(getActivity()).toGetCategoryList(startPageData).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ContentData<CategoryModel, Object>>(getActivity(), false) {
                    @Override
                    public void onSuccess(ContentData contentData) {
                        MatchBodyFragment.this.mXMatchMultiStatusView.showContent();
                        // A null response with no cached categories stops here. With cached
                        // categories, execution continues with an empty list, which clears them
                        // and leaves the empty state shown.
                        if (contentData == null) {
                            mXMatchMultiStatusView.showEmpty();
                            if (mCategoryModels.size() == 0) {
                                return;
                            }
                        }
                        List<CategoryModel> content = contentData != null ? contentData.getContent() : new ArrayList<>();
                        // Clearing before addAll replaces the categories rather than appending, so
                        // a repeated call does not duplicate entries.
                        mCategoryModels.clear();
                        mCategoryModels.addAll(content);
                        if (mCategoryModels.size() == 0) {
                            mXMatchMultiStatusView.showEmpty();
                        }
                        mXMatchAdapter.notifyDataSetChanged();
                        Integer.parseInt(contentData != null ? contentData.getTotalElements() : "0");
                    }

                    @Override
                    public void onErrResult(ErrModel problem) {

                    }

                    @Override
                    public void onFailture(FailtureModel throwable) {

                    }
                });

    }

    /**
     * 获取其它赛列表
     *
     * */

    private void toGetOtherMatchs(int page) {
        // page is sent as an Integer while size and type are strings; type is fixed to "1".
        final Map<String, Object> startPageData = new HashMap<>();
        startPageData.put("page", page);
        startPageData.put("size", "10");
        startPageData.put("type","1");
        //请求列表
        RetrofitService.getService(getActivity()).toGetMatchList(startPageData).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchListData>(getActivity(), false) {
                    @Override
                    public void onSuccess(MatchListData contentData) {
                        // This list reports its state through its own mOtherMultiStatusView.
                        MatchBodyFragment.this.mOtherMultiStatusView.showContent();
                        // finishLoadMore is still called on a null response so the pull-up
                        // animation does not stay running.
                        if (contentData == null) {
                            mOtherMultiStatusView.showEmpty();
                            mSmartRefreshLayout.finishLoadMore();
                            return;
                        }
                        List<MatchListModel> content = contentData.getContent();
                        // The page parameter, not mPageOther, decides whether to clear, so the
                        // initial call with 0 resets the list even after earlier pages were
                        // loaded.
                        if (page == 0) {
                            mMatchListModels.clear();
                        }
                        mMatchListModels.addAll(content);
                        if (mMatchListModels.size() == 0) {
                            mOtherMultiStatusView.showEmpty();
                        }
                        mMatchListAdapter.notifyDataSetChanged();

                        // More-data state compares the accumulated size with the server total. For
                        // example, with total 23 and size 10, pages 0 and 1 leave 20 items and
                        // keep load-more enabled, and page 2 brings 23 and marks no more data.
                        int totalElements = Integer.parseInt(contentData.getTotalElements());
                        if (mMatchListModels.size() >= totalElements) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();//上拉加载时无更多数据提示
                        } else {
                            mSmartRefreshLayout.setNoMoreData(false);
                        }
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore(); //使向上拉加载动画归位
                    }

                    @Override
                    public void onErrResult(ErrModel problem) {
                        // A failed later page rolls mPageOther back so the next pull retries it;
                        // only a failed first page switches the view to the error state.
                        if (page > 0) {
                            mPageOther--;
                        } else {
                            mOtherMultiStatusView.showError();
                        }
                        mSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailture(FailtureModel throwable) {
                        // Unlike an error result, a failure on page 0 leaves the status view as it
                        // was.
                        if (page > 0) {
                            mPageOther--;
                        }
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });

    }

    /**
     * 判断view是否在屏幕内可见
     *
     *
     * */
    public  boolean getLocalVisibleRect(View view)
    {
        // The screen size only pre-fills the rect; View.getLocalVisibleRect overwrites it and
        // returns true when any part of the view is visible, which is the value returned.
        Point point=new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        int screenWidth=point.x;
        int screenHeight=point.y;
        Rect globalTopPart=new Rect(0,0,screenWidth,screenHeight);
        int[] location=new int[2];
        view.getLocationInWindow(location);
        if (view.getLocalVisibleRect(globalTopPart))
        {
            return true;
        }
        return  false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.mMineScheduleView, R.id.mCenterTop,R.id.mMoreMation})
    void clickView(View view) {
        switch (view.getId()) {
            //我的赛程
            case R.id.mMineScheduleView:
                // isLogin decides whether the schedule screen opens at all; nothing else happens
                // when it returns false.
                if (isLogin(getActivity())) {
                    ScheduleActivity.intentActivity(getActivity());
                }
                break;
            //加载更多
            case R.id.mCenterTop:
                // The page is advanced before the request because the request reads mPage into
                // pageIndex; the callbacks step it back on failure.
                mPage ++;
                if (mType == TYPE_MATCH_ONLINE) {
                    toGetOnlineMatch();
                } else if (mType == TYPE_MATCH_OFFLINE) {
                    toGetOfflineMatch();
                } else {
                    toGetOnlineMatch();
                }
                break;
            //查看更多 X Match
            case R.id.mMoreMation:
                XMatchActivity.intentActivity(getActivity());
                break;

        }
    }

    /**
     * 比赛item 点击事件
     *
     * */
    @Override
    public void onClickOffItem(int position) {
        // The position indexes the filtered mMatchModels list, the same list the adapter shows, so
        // it matches what was tapped.
        CityMatchModel cityMatchModel = mMatchModels.get(position);
        // Two RacerApiUtils calls are made with the match id before the details screen is opened
        // with that same id.
        RacerApiUtils.toGetTeamJoinInfo(getActivity(),cityMatchModel.getMatchId());
        RacerApiUtils.toGetGroupJoinInfo(getActivity(),cityMatchModel.getMatchId());
        MatchDetailsActivity.intentActivity(getActivity(), cityMatchModel.getMatchId());
    }

    /**
     * X Match item点击事件
     *
     * */
    @Override
    public void onClickXItem(int position) {
        CategoryModel categoryModel = mCategoryModels.get(position);
        // The whole category model is passed to the detail screen as a Gson JSON string rather
        // than as an id.
        String s = new Gson().toJson(categoryModel);
        XMatchDetailActivity.intentActivity(getActivity(), s);
    }


    @Override
    public void onClickItem(int position) {
        // Indexes mMatchListModels, the list behind the other-matches adapter.
        MatchListModel matchListModel = mMatchListModels.get(position);
        RacerApiUtils.toGetTeamJoinInfo(getActivity(),matchListModel.getMatchId());
        RacerApiUtils.toGetGroupJoinInfo(getActivity(),matchListModel.getMatchId());
        MatchDetailsActivity.intentActivity(getActivity(), matchListModel.getMatchId());
    }

    /**
     * Left empty; refresh is disabled in initRecycleView, so this is not expected to be called.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is advanced before the request, and toGetOtherMatchs steps it back if that
        // page fails.
        mPageOther ++;
        toGetOtherMatchs(mPageOther);
    }
}
