/*
 * Shows a paged list of type 4 news under a banner of two pinned items. Pull-to-refresh reloads
 * both, and load-more appends five items at a time. onCreateView binds the views, registers for
 * EventBus and fires both requests. The sticky subscriber reruns the list query whenever a status
 * 7 message carries a single search title. toGetNewsList, onLoadMore and onRefresh share mPage and
 * mNewsModels, and each change to the list is followed by a notify call to the adapter. A failed
 * page load steps mPage back so the next load-more asks for that page again.
 */
package com.sylerio.racerandroid.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.baseview.CustomInfoSpecial;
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
import com.sylerio.racerandroid.ui.match.adapter.InfoEventAdapter;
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

/**
 * <p>Description:赛事资讯</p>
 */
public class InfoEventFragment extends BaseFragment implements InfoEventAdapter.OnClickItemListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.mCustomInfoSpecial)
    CustomInfoSpecial mCustomInfoSpecial;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Built once in initRecycleView over mNewsModels and refreshed through notify calls after the
     * list changes.
     */
    private InfoEventAdapter mInfoEventAdapter;
    /**
     * Results gathered across pages: cleared when a page 0 request succeeds, appended to for later
     * pages.
     */
    private List<NewsModel> mNewsModels = new ArrayList<>();
    /**
     * Zero-based page of the latest list request; onLoadMore increments it first, onRefresh and
     * the sticky subscriber reset it, and failure callbacks step it back.
     */
    private int mPage = 0;
    /**
     * Search title taken from the sticky message; null until one arrives, and passed to every
     * request from load-more and refresh.
     */
    private String mTitle;


    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_info_event);
    }

    /**
     * 粘性接收
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(EventBusMessage eventBusMessage) {
        // InfoMationFragment posts status 7 while its first tab is current; because the
        // subscription is sticky, a message posted before this fragment registered is delivered
        // during register, so a search typed earlier still applies.
        if (7 == eventBusMessage.getmStatus()) {
            List<String> taList = eventBusMessage.getTagList();
            // Only a one-element list is used; any other size is ignored and leaves the current
            // results unchanged.
            if (taList.size() == 1) {
                mTitle = taList.get(0);
                // Resetting to page 0 makes the search start over, and the success callback then
                // replaces the old results.
                mPage = 0;
                toGetNewsList(mPage, mTitle);
            }
        }
    }


    @Override
    public void onCreateView(View view) {
        ButterKnife.bind(this, view);

        // The check stops a repeated onCreateView from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The loading view stays until a response switches it to content, empty or no-network.
        mMultiStatusView.showLoading();

        // Adapter and listeners must exist before the requests below, whose callbacks use them.
        initRecycleView();
        initRefreshLayout();

        toGetNewsListTop();
        // Requests page 0 with mTitle, which is still null unless the sticky subscriber set it
        // during register.
        toGetNewsList(0, mTitle);
    }

    /**
     * 初始化RecycleView布局
     */
    private void initRecycleView() {
        mInfoEventAdapter = new InfoEventAdapter(getActivity(), mNewsModels);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mInfoEventAdapter);
        mInfoEventAdapter.setOnClickItemListener(this);
    }

    /**
     * 初始化RefreshLayout
     */
    private void initRefreshLayout() {
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 获取资讯列表
     */
    private void toGetNewsList(final int page, final String title) {
        // Page size is 5 and type is 4; title is added only when non-empty, so an empty search
        // sends no title filter.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", "5");
        params.put("type", "4");
        if (!StringUtils.isEmpty(title))
            params.put("title", title);//查询标题
        RetrofitService.getService(getActivity())
                .toGetNewsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NewsData>(getActivity(), false) {
                    @Override
                    public void onSuccess(NewsData newsData) {
                        // With a search title, the list is emptied before the first page is added.
                        if (!StringUtils.isEmpty(title) && page == 0)
                            mNewsModels.clear();
                        mMultiStatusView.showContent();
                        // A null body stops both spinners, closes load-more and shows the empty
                        // view without touching the list.
                        if (newsData == null) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            mMultiStatusView.showEmpty();
                            return;
                        }
                        // Page 0 replaces the list and later pages append; for example, with 3
                        // items shown, a refresh returning 5 leaves 5, not 8.
                        if (page == 0) {
                            mNewsModels.clear();
                        }

                        if (newsData != null)
                            mNewsModels.addAll(newsData.getContent());
                        // An empty result offers a retry that asks for page 0 with no title.
                        if (mNewsModels.size() == 0) {
                            mMultiStatusView.showEmpty();
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toGetNewsList(0, "");
                                }
                            });
                        }
                        mInfoEventAdapter.notifyDataSetChanged();
                        if (newsData != null) {
                            // totalElements arrives as a string; with total 12 and size 5, pages
                            // 0, 1 and 2 bring 5, 5 and 2, so after page 2 the list holds 12, 12
                            // >= 12 closes load-more, while after page 1 it holds 10 and
                            // setNoMoreData(false) keeps it open.
                            int totalElements = Integer.parseInt(newsData.getTotalElements());
                            if (mNewsModels.size() >= totalElements) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mSmartRefreshLayout.setNoMoreData(false);
                            }
                            // Both finish calls run because the same method serves refresh and
                            // load-more, so whichever gesture started it stops its spinner.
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
                        // Undoes the load-more increment only if this request is still the latest
                        // page: mPage 2 and page 2 fails gives mPage 1, so the next load-more asks
                        // for 2 again, while a page 2 failure arriving after a refresh reset mPage
                        // to 0 leaves it alone.
                        if (page > 0 && page == mPage)
                            mPage--;
                        // Only a fail result of "-1" stops the spinners and shows the no-network
                        // view with a retry of page 0 without a title; other fail results get only
                        // the page rollback above.
                        if (failtureModel.getFailResult().equals("-1")) {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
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
                    public void onErrResult(ErrModel errData) {
                        // An error result keeps the items already shown; the empty view appears
                        // only when nothing has loaded.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (page > 0 && page == mPage)
                            mPage--;
                        if (mNewsModels.size() == 0)
                            mMultiStatusView.showEmpty();
                        else
                            mMultiStatusView.showContent();
                    }
                });
    }

    /**
     * 获取置顶资讯
     */
    private void toGetNewsListTop() {
        // Asks for the first page of two items with isTop 1, without type or title, so the banner
        // does not follow the search.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", "0");
        params.put("size", "2");
        params.put("isTop", "1");
        RetrofitService.getService(getActivity())
                .toGetNewsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NewsData>(getActivity(), false) {
                    @Override
                    public void onSuccess(NewsData newsData) {
                        // A null body hides the banner.
                        if (newsData == null) {
                            mCustomInfoSpecial.setVisibility(View.GONE);
                            return;
                        } else {
                            mCustomInfoSpecial.setVisibility(View.VISIBLE);
                            // newsList is captured by the two click listeners, so each slot opens
                            // the detail of the item it showed when this response arrived.
                            final List<NewsModel> newsList = newsData.getContent();
                            // The banner is filled only when at least two items come back. Fewer
                            // than two hides it.
                            if (newsList != null && newsList.size() >= 2) {
                                mCustomInfoSpecial.setGraph(newsList.get(0).getImg());
                                mCustomInfoSpecial.setGraphOther(newsList.get(1).getImg());
                                mCustomInfoSpecial.setContent(newsList.get(0).getTitle());
                                mCustomInfoSpecial.setContentOther(newsList.get(1).getTitle());

                                //特别推荐1
                                mCustomInfoSpecial.setOnSpecialListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        HomeInfoDetailActivity.intentActivity(getActivity(), newsList.get(0).getId());
                                    }
                                });
                                //特别推荐2
                                mCustomInfoSpecial.setOnSpecialOtherListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        HomeInfoDetailActivity.intentActivity(getActivity(), newsList.get(1).getId());
                                    }
                                });
                            } else {
                                mCustomInfoSpecial.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        // Any failure hides the banner.
                        mCustomInfoSpecial.setVisibility(View.GONE);
                    }

                    @Override
                    public void onErrResult(ErrModel errData) {
                        mCustomInfoSpecial.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onClickItem(int position) {
        // Ignores a click for a position past the end of the list.
        if (position > mNewsModels.size() - 1)
            return;
        NewsModel newsModel = mNewsModels.get(position);
        // The view count is raised locally before opening the detail: "9" becomes "10" and an
        // empty count becomes "1"; only this row is redrawn.
        String see = newsModel.getSee();
        newsModel.setSee(Integer.parseInt(StringUtils.isEmpty(see) ? "0" : see) + 1 + "");
        mInfoEventAdapter.notifyItemChanged(position);
        HomeInfoDetailActivity.intentActivity(getActivity(), newsModel.getId());
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, and the failure callbacks step it back.
        mPage++;
        toGetNewsList(mPage, mTitle);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 0 with the current title and reloads the banner as well.
        mPage = 0;
        toGetNewsList(mPage, mTitle);
        toGetNewsListTop();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreateView so the destroyed fragment stops receiving
        // messages.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
