/*
 * Shows a paged, pull-to-refresh list of the cached user's matches and opens a match's detail
 * screen when a row is tapped. onCreateView binds the views, wires the adapter to mCategoryModels,
 * fetches page 0 and then attaches the refresh and load-more listeners. Refresh resets mPage to 0
 * and load-more increments it; both then call toGetVideoList. That method posts the page request
 * and, on the main thread, merges the result into the shared list, updates the status view and
 * ends the refresh or load-more animation. A failed load-more rolls mPage back, so the same page
 * is requested again.
 */
package com.sylerio.racerandroid.ui.match.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.CategoryModel;
import com.sylerio.racerandroid.model.ContentData;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.VideoModel;
import com.sylerio.racerandroid.model.XMatchSearchModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.xmatch.activity.XMatchDetailActivity;
import com.sylerio.racerandroid.ui.xmatch.adapter.PhysicalAdapter;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MineXMatchFragment extends BaseFragment implements PhysicalAdapter.OnClickItemListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    /**
     * Backing list shared with mPhysicalAdapter. It is only cleared or appended to, never
     * replaced, so the adapter keeps seeing the same instance.
     */
    private List<CategoryModel> mCategoryModels;

    private PhysicalAdapter mPhysicalAdapter;

    /**
     * Index of the last page requested, starting at 0. finishFailedPage may step it back after a
     * failed load-more.
     */
    private int mPage;

    public static MineXMatchFragment getInstance() {
        return new MineXMatchFragment();
    }

    public MineXMatchFragment() {
        mCategoryModels = new ArrayList<>();
        mPage = 0;
    }

    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.view_recycleview_refrash);
    }

    @Override
    public void onCreateView(View view) {
        ButterKnife.bind(this, view);

        initXRecycleView();

        toGetVideoList(0);

        initRefreshLayout();
    }

    private void initXRecycleView() {
        mPhysicalAdapter = new PhysicalAdapter(getActivity(), mCategoryModels);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(mPhysicalAdapter);
        mPhysicalAdapter.setOnClickItemListener(this);
    }

    private void initRefreshLayout() {
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Requests one page of ten matches for the cached user. _mPage is captured so the callbacks
     * can tell a first page from a later one and can roll back the right counter.
     */
    private void  toGetVideoList(final int _mPage) {
        UserModel userModel = CacheUtils.getUserModel(getActivity());

        // With no cached user nothing is requested: the empty view is shown and any pending
        // refresh or load-more is ended.
        if (userModel == null) {
            mMultiStatusView.showEmpty();
            finishFailedPage(_mPage);
            return;
        }

        XMatchSearchModel searchModel = new XMatchSearchModel();
        searchModel.setPage(_mPage + "");
        searchModel.setSize(10 + "");
        searchModel.setUserId(userModel.getId());

        RetrofitService.getService(getActivity()).toGetVideoList(RacerUtils.getRequestBody(searchModel)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ContentData<VideoModel, CategoryModel>>(getActivity(), false) {
                    @Override
                    public void onSuccess(ContentData data) {
                        if (data == null) {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            mMultiStatusView.showEmpty();
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    toGetVideoList(0);
                                }
                            });
                            return;
                        }

                        mMultiStatusView.showContent();

                        // Page 0 replaces the list, so a pull-to-refresh drops old rows; later
                        // pages append to it.
                        if (_mPage == 0) {
                            mCategoryModels.clear();
                        }

                        List<CategoryModel> categoryModels = data.getMatchs();
                        if (categoryModels != null) {
                            mCategoryModels.addAll(categoryModels);
                        }

                        // If the merged list is still empty, the empty view replaces the content
                        // view shown above, with a retry that restarts from page 0.
                        if (mCategoryModels.size() == 0) {
                            mMultiStatusView.showEmpty();
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    toGetVideoList(0);
                                }
                            });
                        }
                        mPhysicalAdapter.notifyDataSetChanged();

                        // With ten per page and a total of 23, pages 0, 1 and 2 bring the list to
                        // 10, 20 and 23 rows. Only the third page reaches the total and switches
                        // load-more off.
                        int totalSize = Integer.parseInt(data.getTotalElements());
                        if (mCategoryModels.size() >= totalSize) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // Turns load-more back on after an earlier
                            // finishLoadMoreWithNoMoreData, for example when a refresh finds more
                            // rows.
                            mSmartRefreshLayout.setNoMoreData(false);
                        }

                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        finishFailedPage(_mPage);
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        finishFailedPage(_mPage);
                    }
                });
    }

    /**
     * Undoes onLoadMore's increment only while the failed page is still the current one. If mPage
     * is 3 and page 3 fails, mPage returns to 2, so the next load-more asks for page 3 again. If a
     * refresh has reset mPage to 0 in the meantime, a late failure of page 3 leaves it alone.
     */
    private void finishFailedPage(int _mPage) {
        if (_mPage > 0 && mPage == _mPage) {
            mPage--;
        }
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }


    @Override
    public void onClickItem(int position) {
        // position indexes the same list the adapter was built on, and the row is passed on as a
        // JSON string.
        CategoryModel model = mCategoryModels.get(position);
        Gson gson = new Gson();
        String data = gson.toJson(model);
        XMatchDetailActivity.intentActivity(getActivity(), data);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter advances before the request; finishFailedPage reverses it if that page
        // fails.
        mPage++;

        toGetVideoList(mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 0;
        toGetVideoList(mPage);
    }
}
