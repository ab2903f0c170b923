/*
 * Shows a banner and a paged, searchable list of category entries, split into an ongoing list and
 * an ended list by state, where tapping an entry opens a detail screen. onCreate binds the views,
 * then starts the banner request and the first unfiltered page request. Typing in the search
 * field, pull-to-refresh and load-more all call toGetCategoryList and share mPage and mZhName.
 * Each successful response updates the accumulated mCategoryModels, rebuilds the two state lists
 * from it, notifies both adapters and ends the refresh and load-more states. A failure rolls mPage
 * back so the next load-more asks for the same page again.
 */
package com.sylerio.racerandroid.ui.xmatch.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.BannerModel;
import com.sylerio.racerandroid.model.CategoryModel;
import com.sylerio.racerandroid.model.ContentData;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.xmatch.adapter.PhysicalAdapter;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.sylerio.racerandroid.utils.banner.BannerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XMatchActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Opens this screen from any Context with no extras, so it starts on page 0 with no filter.
     */
    public static void intentActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, XMatchActivity.class));
    }

    @BindView(R.id.mSearchMatchEdit)
    EditText mSearchMatchEdit;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mBannerViewPager)
    BannerViewPager mBannerViewPager;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.mRecycleEndView)
    RecyclerView mRecycleEndView;
    /**
     * Each adapter gets its own state list, and its click handler reads that same list by
     * position.
     */
    private PhysicalAdapter mPhysicalAdapter;
    private PhysicalAdapter mPhysicalAdapterEnd;
    /**
     * Holds every item loaded so far across pages; mCategoryModelIngs and mCategoryModelEnds are
     * rebuilt from it after every successful response.
     */
    private List<CategoryModel> mCategoryModels = new ArrayList<>();
    private List<CategoryModel> mCategoryModelIngs = new ArrayList<CategoryModel>();
    private List<CategoryModel> mCategoryModelEnds = new ArrayList<CategoryModel>();

    /**
     * Zero-based index of the last page asked for: load-more advances it, refresh and search reset
     * it to 0, and a failure rolls it back.
     */
    private int mPage = 0;
    @BindView(R.id.mIngsView)
    LinearLayout mIngsView;
    @BindView(R.id.mEndView)
    LinearLayout mEndView;
    /**
     * Passed as the second BaseObserver argument. It is false while a pull-to-refresh or load-more
     * request runs, and it is set back to true after any successful response, so later searches
     * and retries pass true.
     */
    private boolean showProgress = true;
    /**
     * Current search text: null until the first edit, and sent as zhName only when it is not
     * empty.
     */
    private String mZhName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentViewModel mContentViewModel = new ContentViewModel(R.layout.activity_match_x_home, true, 1);
        setContentView(mContentViewModel);
        // Binding must come first because every init step below uses the bound views; the first
        // list request has no filter.
        ButterKnife.bind(this);
        initToolBarLayout();
        toGetNewBanners();
        initRecycleView();
        initRefreshLayout();
        initEditText();
        toGetCategoryList(0, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cursor is hidden on each resume, and the click listener in initEditText shows it
        // again when the field is tapped.
        mSearchMatchEdit.setCursorVisible(false);
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("跑遍四川-体能赛", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initEditText() {
        mSearchMatchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchMatchEdit.setCursorVisible(true);
            }
        });
        mSearchMatchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips only when both the old filter and the new text are empty. Clearing a
                // non-empty filter still runs and reloads page 0 without zhName. Every other
                // change sends a request per keystroke.
                if (StringUtils.isEmpty(mZhName) && StringUtils.isEmpty(s.toString())) {
                    return;
                }
                mPage = 0;
                mZhName = s.toString();
                toGetCategoryList(mPage, mZhName);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initRecycleView() {
        mPhysicalAdapter = new PhysicalAdapter(XMatchActivity.this, mCategoryModelIngs);
        mRecycleView.setLayoutManager(new LinearLayoutManager(XMatchActivity.this));
        mRecycleView.setAdapter(mPhysicalAdapter);

        mPhysicalAdapterEnd = new PhysicalAdapter(XMatchActivity.this, mCategoryModelEnds);
        mRecycleEndView.setLayoutManager(new LinearLayoutManager(XMatchActivity.this));
        mRecycleEndView.setAdapter(mPhysicalAdapterEnd);

        mPhysicalAdapter.setOnClickItemListener(new PhysicalAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(int position) {
                // The position indexes mCategoryModelIngs, the list given to this adapter. The
                // item is serialized to JSON with Gson and handed to the detail screen.
                CategoryModel model = mCategoryModelIngs.get(position);
                Gson gson = new Gson();
                String json = gson.toJson(model);
                XMatchDetailActivity.intentActivity(XMatchActivity.this, json);
            }
        });
        mPhysicalAdapterEnd.setOnClickItemListener(new PhysicalAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(int position) {
                // Same as above, but for the ended list and its own adapter.
                CategoryModel model = mCategoryModelEnds.get(position);
                Gson gson = new Gson();
                String json = gson.toJson(model);
                XMatchDetailActivity.intentActivity(XMatchActivity.this, json);
            }
        });
    }


    private void initRefreshLayout() {
        // This activity implements both listeners; see onLoadMore and onRefresh.
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * banner
     */
    @SuppressLint("CheckResult")
    private void toGetNewBanners() {
        // Runs the request on the io scheduler and delivers the result on the main thread. A null
        // response leaves the banner unset, and errors and failures are ignored.
        RetrofitService.getService(XMatchActivity.this)
                .toGetBannerCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ContentData<BannerModel, Object>>(XMatchActivity.this, false) {

                    @Override
                    public void onSuccess(ContentData<BannerModel, Object> response) {
                        if (response == null) {
                            return;
                        }
                        BannerUtils.initIndicatorBanner(XMatchActivity.this, mBannerViewPager, response.getContent());
                    }

                    @Override
                    public void onErrResult(ErrModel errModelError) {
                    }

                    @Override
                    public void onFailture(FailtureModel errModelFailure) {
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void toGetCategoryList(int page, String zhName) {

        // Builds the query map. Size is always the string "5", and zhName is added only when it is
        // not empty. For example, page 2 with no filter sends {page=2, size="5"}.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", "5");
        if (!StringUtils.isEmpty(zhName)) {
            map.put("zhName", zhName);
        }
        RetrofitService.getService(XMatchActivity.this)
                .toGetCategoryList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ContentData<CategoryModel, Object>>(XMatchActivity.this, showProgress) {

                    @Override
                    public void onSuccess(ContentData<CategoryModel, Object> pagingBaseModel) {

                        // With a filter, the first page replaces the lists.
                        if (!StringUtils.isEmpty(zhName) && page == 0) {
                            mCategoryModels.clear();
                            mCategoryModelIngs.clear();
                            mCategoryModelEnds.clear();
                        }

                        // Any successful response switches back to the content view and restores
                        // showProgress for the next request.
                        mMultiStatusView.showContent();
                        showProgress = true;
                        // A null response with no filter skips this block and takes the general
                        // path below, which also ends loading with no more data.
                        if (pagingBaseModel == null) {
                            // On the first page the lists were just cleared for the filter, so the
                            // empty view shows there.
                            if (!StringUtils.isEmpty(zhName)) {
                                // On a later filtered page nothing was cleared, so the earlier
                                // items stay and the empty view is not shown.
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                mSmartRefreshLayout.finishRefresh();
                                mSmartRefreshLayout.finishLoadMore();
                                if (mCategoryModels.size() == 0) {
                                    mMultiStatusView.showEmpty();
                                    mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toGetCategoryList(0, mZhName);
                                        }
                                    });
                                }
                                mIngsView.setVisibility(mCategoryModelIngs.size() == 0 ? View.GONE : View.VISIBLE);
                                mEndView.setVisibility(mCategoryModelEnds.size() == 0 ? View.GONE : View.VISIBLE);
                                mPhysicalAdapter.notifyDataSetChanged();
                                mPhysicalAdapterEnd.notifyDataSetChanged();
                                return;
                            }
                        }

                        // Page 0 replaces everything loaded so far, and later pages append. For
                        // example, page 0 with 5 items followed by page 1 with 5 items leaves 10
                        // in mCategoryModels.
                        if (page == 0) {
                            mCategoryModels.clear();
                            mCategoryModelIngs.clear();
                            mCategoryModelEnds.clear();
                        }
                        if (pagingBaseModel != null) {
                            mCategoryModels.addAll(pagingBaseModel.getContent());
                        }

                        // State "4" goes to the ongoing list and "5" to the ended list. Any other
                        // state is shown in neither. Both are split again from the whole list.
                        mCategoryModelIngs.clear();
                        mCategoryModelEnds.clear();
                        for (int i = 0; i < mCategoryModels.size(); i++) {
                            if ("4".equals(mCategoryModels.get(i).getState())) {
                                mCategoryModelIngs.add(mCategoryModels.get(i));
                            } else if ("5".equals(mCategoryModels.get(i).getState())) {
                                mCategoryModelEnds.add(mCategoryModels.get(i));
                            }
                        }
                        // Each section header is hidden while its list is empty.
                        if (mCategoryModelIngs.size() == 0) {
                            mIngsView.setVisibility(View.GONE);
                        } else {
                            mIngsView.setVisibility(View.VISIBLE);
                        }

                        if (mCategoryModelEnds.size() == 0) {
                            mEndView.setVisibility(View.GONE);
                        } else {
                            mEndView.setVisibility(View.VISIBLE);
                        }

                        // The retry listener reloads page 0, using mZhName as read at click time
                        // rather than the filter of this request.
                        if (mCategoryModels.size() == 0) {
                            mMultiStatusView.showEmpty();
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toGetCategoryList(0, mZhName);
                                }
                            });
                        }

                        mPhysicalAdapter.notifyDataSetChanged();
                        mPhysicalAdapterEnd.notifyDataSetChanged();
                        if (pagingBaseModel != null) {
                            // totalElements arrives as a string. For example, with a total of
                            // "12", after page 1 there are 10 items, 10 < 12, so load-more is
                            // re-enabled (undoing an earlier no-more-data state). After page 2
                            // there are 12 items, so load-more stops.
                            int count = Integer.parseInt(pagingBaseModel.getTotalElements());
                            if (mCategoryModels.size() >= count) {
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
                    public void onErrResult(ErrModel errModelError) {
                        // Shows the server's message, then reuses the failure path to roll back
                        // the page and end the loading states.
                        ToastUtils.show(XMatchActivity.this, errModelError.getErrString());
                        onFailture(null);
                    }

                    @Override
                    public void onFailture(FailtureModel errModelFailure) {
                        // The failed page is asked for again by the next load-more.
                        if (page > 0 && mPage == page) {
                            mPage = page - 1;
                        }
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Clears showProgress, then advances the page before the request, keeping the current
        // filter.
        showProgress = false;
        ++mPage;
        toGetCategoryList(mPage, mZhName);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        showProgress = false;
        // Clears showProgress and resets to page 0, keeping the current filter; a successful
        // page-0 response replaces the lists.
        mPage = 0;
        toGetCategoryList(mPage, mZhName);
    }
}
