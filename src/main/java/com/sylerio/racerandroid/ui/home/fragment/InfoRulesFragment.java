/*
 * Shows a paged list of news items, fetched through RetrofitService ten per request, in a
 * pull-to-refresh list with loading, empty and no-network states. onCreateView binds the views,
 * registers with EventBus, sets up the adapter and refresh listeners, then requests page 0.
 * Refresh, load-more and a sticky event with status 6 all call toGetNewsList with the shared mPage
 * and mTitle. Responses are handled on the main thread, where they replace or extend mNewsModels,
 * refresh the adapter and decide whether more pages remain. Failed requests for later pages roll
 * mPage back, and tapping an item opens the detail screen for that item's id.
 */
package com.sylerio.racerandroid.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.home.activity.HomeInfoDetailActivity;
import com.sylerio.racerandroid.ui.home.been.NewsData;
import com.sylerio.racerandroid.ui.home.been.NewsModel;
import com.sylerio.racerandroid.ui.match.adapter.InfoRulesAdapter;
import com.sylerio.racerandroid.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfoRulesFragment extends BaseFragment implements InfoRulesAdapter.OnClickItemListener,
        OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    /**
     * Backing list handed to the adapter in initRecycleView; a page-0 response replaces its
     * contents, later pages append to it, and item clicks index into it by position.
     */
    private List<NewsModel> mNewsModels = new ArrayList<>();
    private InfoRulesAdapter mInfoRulesAdapter;
    /**
     * Zero-based page of the latest request: load-more raises it before requesting, refresh and
     * the sticky event reset it to 0, and a failed request for a later page lowers it again.
     */
    private int mPage = 0;
    /**
     * Title filter sent with refresh and load-more requests when non-empty; stays null until a
     * sticky event with exactly one tag sets it.
     */
    private String mTitle;
    private boolean showProgress = true;

    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_info_rules);
    }

    /**
     * Sticky main-thread subscription, so an event posted before this fragment registers is
     * delivered as soon as onCreateView registers. Only status 6 with exactly one tag restarts the
     * list from page 0 filtered by that tag; any other tag count leaves the filter unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(EventBusMessage eventBusMessage) {
        if (6 == eventBusMessage.getmStatus()) {
            List<String> tagList = eventBusMessage.getTagList();
            if (tagList.size() == 1) {
                mTitle = tagList.get(0);
                mPage = 0;
                toGetNewsList(mPage, mTitle);
            }
        }
    }

    @Override
    public void onCreateView(View mRoot) {
        ButterKnife.bind(this, mRoot);
        // The check is needed because EventBus throws when a subscriber that is already registered
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The loading state stays until a response switches the view to content, empty or
        // no-network.
        mMultiStatusView.showLoading();
        initRecycleView();
        initRefreshLayout();
        // The first load uses the current title filter; with none, the "title" key is left out
        // of the request.
        toGetNewsList(0, mTitle);
    }

    private void initRefreshLayout() {
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecycleView() {
        mInfoRulesAdapter = new InfoRulesAdapter(getActivity(), mNewsModels);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(mInfoRulesAdapter);
        mInfoRulesAdapter.setOnClickItemListener(this);
    }

    /**
     * Builds the query from page, a fixed size of 10 and type 3, adding title only when it is
     * non-empty, so a null or empty title requests the unfiltered list. The request runs on the io
     * scheduler and its callbacks on the main thread, where they may touch views. Each call
     * captures its own page and title, so every callback judges the page it asked for.
     */
    private void toGetNewsList(int page, String title) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", "10");
        map.put("type", "3");
        if (!StringUtils.isEmpty(title)) {
            map.put("title", title);
        }
        RetrofitService.getService(getActivity())
                .toGetNewsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NewsData>(getActivity(),false) {
                    @Override
                    public void onSuccess(NewsData newsData) {
                        // A filtered first page empties the list before the null check, so even a
                        // null response for a new tag drops the previous items from mNewsModels.
                        if (page == 0 && !StringUtils.isEmpty(title)) {
                            mNewsModels.clear();
                        }
                        // A null body is treated as the end of the list: both indicators are
                        // closed, load-more is marked as having no more data, and the empty state
                        // is shown.
                        if (newsData == null) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            mMultiStatusView.showEmpty();
                            return;
                        }
                        mMultiStatusView.showContent();
                        showProgress = true;
                        // Page 0 (from refresh, the sticky event or a retry) replaces the list;
                        // later pages append to it.
                        if (page == 0) {
                            mNewsModels.clear();
                        }
                        if (newsData != null) {
                            mNewsModels.addAll(newsData.getContent());
                        }
                        // An empty list after the merge shows the empty state with a retry that
                        // requests page 0 with an empty title, so the retry request carries no
                        // title key.
                        if (mNewsModels.size() == 0) {
                            mMultiStatusView.showEmpty();
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toGetNewsList(0, "");
                                }
                            });

                        }
                        mInfoRulesAdapter.notifyDataSetChanged();
                        if (newsData != null) {
                            // totalElements arrives as a string and is parsed as a decimal
                            // integer. Example with a total of 25: page 0 leaves 10 items, so
                            // load-more stays enabled; page 1 gives 20; page 2 gives 25, which
                            // reaches the total and ends load-more. setNoMoreData(false) turns
                            // load-more back on after an earlier end, such as after a refresh.
                            int size = Integer.parseInt(newsData.getTotalElements());
                            if (mNewsModels.size() >= size) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mSmartRefreshLayout.setNoMoreData(false);
                            }
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                        } else {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                        }


                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        String mFailMsg = failtureModel.getFailResult();
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page: mPage 2 failing returns to 1, and the next swipe requests 2 again.
                        // The mPage == page test skips the rollback when a refresh or sticky event
                        // has already moved mPage.
                        if (page > 0 && mPage == page) {
                            mPage--;
                        }
                        // Only the failure result "-1" is handled beyond the page rollback.
                        if (mFailMsg.equals("-1")) {
                            //网络断开
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            // This retry reloads page 0 without the title filter.
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toGetNewsList(0, "");
                                }
                            });
                            mMultiStatusView.showNoNetwork();
                        }

                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        // Same rollback as in onFailture. Afterwards the indicators are closed,
                        // and the view shows content if items were already loaded, otherwise the
                        // empty state.
                        if (page > 0 && mPage == page) {
                            mPage--;
                        }
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (mNewsModels.size() == 0) {
                            mMultiStatusView.showEmpty();
                        } else {
                            mMultiStatusView.showContent();
                        }
                    }

                });

    }

    @Override
    public void onClickItem(int position) {
        // position is used directly as an index into mNewsModels.
        HomeInfoDetailActivity.intentActivity(getActivity(), mNewsModels.get(position).getId());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        showProgress = false;
        // Incremented before the request so that mPage names the page in flight; the failure
        // callbacks undo this.
        mPage++;
        toGetNewsList(mPage, mTitle);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        showProgress = false;
        // The list is cleared only when page 0 arrives, so the old items stay visible while the
        // refresh runs.
        mPage = 0;
        toGetNewsList(mPage, mTitle);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView, so EventBus keeps no reference to the
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
