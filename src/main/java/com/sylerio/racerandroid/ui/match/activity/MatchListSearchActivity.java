/*
 * Shows a paged, searchable list of matches. onCreate binds the views, sets up the toolbar's back
 * button and search box, attaches the adapter and both refresh listeners, then requests page 0
 * with an empty filter. Each request hands its page and filter to toGetMatchList, whose callbacks
 * compare them with mPage and mMatchName so that only the reply to the latest request changes the
 * list. Typing and pull-to-refresh reset mPage to 0, load-more increments it, and onRequestFailed
 * rolls that increment back. Tapping a row starts two lookups for the match id and opens
 * MatchDetailsActivity.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.match.adapter.MatchListAdapter;
import com.sylerio.racerandroid.ui.match.been.MatchListData;
import com.sylerio.racerandroid.ui.match.been.MatchListModel;
import com.sylerio.racerandroid.utils.RacerApiUtils;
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

public class MatchListSearchActivity extends BaseActivity implements MatchListAdapter.OnClickItemListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private MatchListAdapter mMatchListAdapter;

    /**
     * Handed to the adapter in initRecycleView and only changed in place (clear, addAll) before
     * notifyDataSetChanged; onClickItem also indexes it by adapter position.
     */
    private List<MatchListModel> mMatchListModels = new ArrayList<>();

    /**
     * Zero-based page of the most recent request; together with mMatchName it is the key that
     * stale replies are checked against.
     */
    private int mPage = 0;

    /**
     * Filter sent as "blurry"; onTextChanged maps empty input to "" so it stays non-null and
     * equals() in the staleness check never runs on null.
     */
    private String mMatchName = "";

    /**
     * Starts the screen with no extras; everything shown is fetched from the server.
     */
    public static void intentActivity(Context context) {
        Intent mIntent = new Intent(context, MatchListSearchActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_match_list, true, 1));

        // Binding must happen before initRecycleView, which uses mSmartRefreshLayout and
        // mRecyclerView.
        ButterKnife.bind(this);
        initToolBarLayout();
        initRecycleView();
        // Page 0 and "" match the fields' initial values, so this first reply passes the staleness
        // check.
        toGetMatchList(0, "");
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("\u5168\u90e8\u8d5b\u4e8b");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getToolBarLayout().setSearch("\u641c\u7d22\u8d5b\u4e8b");
        getToolBarLayout().setOnSearchTextWatch(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // every change of the search text restarts from the first page
                mPage = 0;
                // The fields are updated before the request is sent so the reply can be matched
                // against them; typing "a" then "ab" sends two requests, and the reply for "a" is
                // dropped because mMatchName is already "ab".
                mMatchName = s.toString();
                if (StringUtils.isEmpty(mMatchName))
                    mMatchName = "";
                toGetMatchList(mPage, mMatchName);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    private void initRecycleView() {
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);

        mMatchListAdapter = new MatchListAdapter(this, mMatchListModels);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMatchListAdapter);
        mMatchListAdapter.setOnClickItemListener(this);
    }

    /**
     * Builds the query from page, a fixed size of "10" and the blurry filter, runs it on the io
     * scheduler and delivers the result on the main thread so the callbacks can touch views; page
     * and blurry are captured for the later staleness checks.
     */
    private void toGetMatchList(int page, String blurry) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", "10");
        map.put("blurry", blurry);

        RetrofitService.getService(this)
                .toGetMatchList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchListData>(this, false) {
                    @Override
                    public void onSuccess(MatchListData model) {
                        // A reply to an older search or page is superseded by the latest request.
                        if (page != mPage || !blurry.equals(mMatchName))
                            return;
                        // showContent runs first so a later showEmpty can still override it when
                        // nothing is listed.
                        mMultiStatusView.showContent();

                        if (model == null) {
                            mMultiStatusView.showEmpty();
                            return;
                        }

                        // Page 0 replaces the list, so a refresh or new search never shows old
                        // rows; higher pages append.
                        if (page == 0) {
                            mMatchListModels.clear();
                        }

                        List<MatchListModel> content = model.getContent();
                        if (content != null)
                            mMatchListModels.addAll(content);

                        if (mMatchListModels.size() == 0)
                            mMultiStatusView.showEmpty();

                        mMatchListAdapter.notifyDataSetChanged();
                        // total number of matches available on the server
                        int mTotalElements = Integer.parseInt(model.getTotalElements());

                        // With a total of 23, pages 0, 1 and 2 give 10 + 10 + 3 = 23 rows and
                        // load-more is switched off; after page 1 there are 20, so it stays on.
                        if (mMatchListModels.size() >= mTotalElements) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mSmartRefreshLayout.setNoMoreData(false);
                        }
                        // Both finish calls run whichever gesture started the request, so neither
                        // indicator is left spinning.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        onRequestFailed(page, blurry);
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        onRequestFailed(page, blurry);
                    }
                });
    }

    /**
     * Stale failures are ignored like stale successes. A failed later page lowers mPage so the
     * next load-more asks for the same page again: if page 2 fails, mPage goes back to 1 and the
     * next swipe requests 2. Page 0 is never lowered, so mPage stays non-negative.
     */
    private void onRequestFailed(int page, String blurry) {
        if (page != mPage || !blurry.equals(mMatchName))
            return;
        if (page > 0)
            mPage--;
        mMultiStatusView.showError();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page and keeps the current filter.
        mPage ++;
        toGetMatchList(mPage, mMatchName);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reloads from page 0 with the current filter, and the reply clears the list.
        mPage = 0;
        toGetMatchList(mPage, mMatchName);
    }

    @Override
    public void onClickItem(int position) {
        // position indexes the same list the adapter was built with.
        MatchListModel model = mMatchListModels.get(position);
        // Both lookups run with the match id before the details screen opens.
        RacerApiUtils.toGetTeamJoinInfo(this, model.getMatchId());
        RacerApiUtils.toGetGroupJoinInfo(this, model.getMatchId());
        MatchDetailsActivity.intentActivity(this, model.getMatchId());
    }
}
