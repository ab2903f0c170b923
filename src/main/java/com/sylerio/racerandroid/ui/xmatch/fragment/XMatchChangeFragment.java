/*
 * Shows a two-column grid of videos fetched page by page from a remote search, filtered by gender,
 * age band, sort order and a typed user name. Every filter tap, text change or sticky EventBus
 * page event updates the one shared xMatchSearchModel and calls toGetVideoList. toGetVideoList
 * adds fixed size, state, group and category fields and posts the model as the request body. A
 * response for page "0" replaces the list and any other page appends to it, then the result drives
 * the empty view and the host XMatchDetailActivity's refresh view. Voting on an item posts a vote
 * and raises that item's ticket count locally.
 */
package com.sylerio.racerandroid.ui.xmatch.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.CategoryModel;
import com.sylerio.racerandroid.model.ContentData;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.VideoModel;
import com.sylerio.racerandroid.model.XMatchSearchModel;
import com.sylerio.racerandroid.model.XMatchVoteModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.racers.adapter.adapter.XMatchVoteAdapter;
import com.sylerio.racerandroid.ui.xmatch.activity.VideoDetailActivity;
import com.sylerio.racerandroid.ui.xmatch.activity.XMatchDetailActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives item taps and vote taps from XMatchVoteAdapter. The selected state of each filter
 * option is kept in that TextView's tag, not in a separate field.
 */
public class XMatchChangeFragment extends BaseFragment implements XMatchVoteAdapter.OnClickItemListener {

    /**
     * Bound by ButterKnife in onCreateView. The option TextViews in the three panels carry a
     * Boolean tag, set by initSelTextView and initUnSelTextView, that the click handler reads to
     * detect a second tap.
     */
    @BindView(R.id.mSexManView)
    TextView mSexManView;
    @BindView(R.id.mSexWomanView)
    TextView mSexWomanView;
    @BindView(R.id.mSexChangeLayout)
    LinearLayout mSexChangeLayout;
    @BindView(R.id.mAgeLeftView)
    TextView mAgeLeftView;
    @BindView(R.id.mAgeCenterView)
    TextView mAgeCenterView;
    @BindView(R.id.mAgeRightView)
    TextView mAgeRightView;
    @BindView(R.id.mAgeChangeLayout)
    LinearLayout mAgeChangeLayout;
    @BindView(R.id.mOtherManyView)
    TextView mOtherManyView;
    @BindView(R.id.mOtherLessView)
    TextView mOtherLessView;
    @BindView(R.id.mOtherFarView)
    TextView mOtherFarView;
    @BindView(R.id.mOtherNearView)
    TextView mOtherNearView;
    @BindView(R.id.mOtherChangeLayout)
    LinearLayout mOtherChangeLayout;
    /**
     * The three header views only switch which filter panel is visible. They never change the
     * search model.
     */
    @BindView(R.id.mSexChangeView)
    TextView mSexChangeView;
    @BindView(R.id.mAgeChangeView)
    TextView mAgeChangeView;
    @BindView(R.id.mOtherChangeView)
    TextView mOtherChangeView;
    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSearchEdit)
    EditText mSearchEdit;

    /**
     * Read from the fragment arguments in initBasicView. mChangeType is sent as the group type and
     * mCategoryType as the category type. mStates is compared with "4" before a vote and with "5"
     * after a load.
     */
    private String mChangeType;
    private String mCategoryType;
    private String mStates;

    private XMatchVoteAdapter mPhysicalDetailAdapter;
    /**
     * Holds the results of every page loaded so far. It is cleared only when a response arrives
     * while the page is "0".
     */
    private List<VideoModel> mVideoModels = new ArrayList<>();
    /**
     * One request model reused for every query, so a filter stays in force for later requests
     * until its option is tapped again to clear it.
     */
    private XMatchSearchModel xMatchSearchModel = new XMatchSearchModel();
    /**
     * Set only by a vote failure whose result is "90001". Once set, toAddVote shows its message
     * and sends no further votes for the life of this fragment.
     */
    private FailtureModel mFailtureModel;//错误模型

    /**
     * Stores the three strings in the arguments bundle under the same keys that initBasicView
     * reads back. The fragment must be created here, or getArguments returns null there.
     */
    public static XMatchChangeFragment getInstance(String mChangeType, String mCategoryType, String mStates) {
        XMatchChangeFragment xMatchChangeFragment = new XMatchChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mChangeType", mChangeType);
        bundle.putString("mCategoryType", mCategoryType);
        bundle.putString("mStates", mStates);
        xMatchChangeFragment.setArguments(bundle);
        return xMatchChangeFragment;
    }

    /**
     * 加载指定页数据事件
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(EventBusMessage event) {
        // Only status 8 is handled. The first tag is parsed as the page number, and a non-numeric
        // string throws NumberFormatException. For example, a tag "2" sets page "2", and because
        // it is not "0" the response is appended. The event is sticky, so one posted before
        // registration is still delivered.
        if (8 == event.getmStatus()) {
            int pos = Integer.parseInt((String) event.getTagList().get(0));
            xMatchSearchModel.setPage(pos + "");
            toGetVideoList();
        }
    }

    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_match_x_change);
    }

    @Override
    public void onCreateView(View view) {
        // Registration is guarded by isRegistered because EventBus throws when the same subscriber
        // registers twice.
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initBasicView();
        initRecycleView();
        initEditTextView();
        // The first load starts at page "0", so its response replaces whatever the list holds.
        xMatchSearchModel.setPage("0");
        toGetVideoList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cursor is hidden on resume and after any filter tap, and is shown again only when
        // the search box is clicked.
        mSearchEdit.setCursorVisible(false);
    }

    /**
     * 初始化EditText
     */
    private void initEditTextView() {
        mSearchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchEdit.setCursorVisible(true);
            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends no request when both the stored name and the new text are empty. Otherwise
                // each change resets the page to "0" and sends a search, so typing "ab" sends two
                // requests, one for "a" and one for "ab".
                if (StringUtils.isEmpty(xMatchSearchModel.getUserName()) && StringUtils.isEmpty(s.toString())) {
                    return;
                }
                xMatchSearchModel.setPage("0");
                xMatchSearchModel.setUserName(s.toString());
                toGetVideoList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.mSexManView, R.id.mSexWomanView, R.id.mSexChangeView, R.id.mAgeLeftView, R.id.mAgeCenterView,
            R.id.mAgeRightView, R.id.mAgeChangeView, R.id.mOtherManyView, R.id.mOtherLessView, R.id.mOtherFarView,
            R.id.mOtherNearView, R.id.mOtherChangeView})
    void clicl(View v) {
        // Every click resets the page to "0", including the header taps that send no request.
        mSearchEdit.setCursorVisible(false);
        xMatchSearchModel.setPage("0");
        switch (v.getId()) {
            case R.id.mSexManView:
                // Each option follows one pattern: set its value, then check the tag. If the
                // option is already selected, the value is cleared and only that view is
                // deselected. Otherwise its siblings are deselected and it is selected. Tapping
                // the first gender option twice sends sex "1" and then sex "".
                xMatchSearchModel.setSex("1");
                if (mSexManView.getTag() != null && (boolean) mSexManView.getTag()) {
                    initUnSelTextView(mSexManView);
                    xMatchSearchModel.setSex("");
                    toGetVideoList();
                    return;
                }
                initUnSelTextView(mSexManView, mSexWomanView);
                initSelTextView(mSexManView);
                toGetVideoList();
                break;
            case R.id.mSexWomanView:
                xMatchSearchModel.setSex("2");
                if (mSexWomanView.getTag() != null && (boolean) mSexWomanView.getTag()) {
                    xMatchSearchModel.setSex("");
                    initUnSelTextView(mSexWomanView);
                    toGetVideoList();
                    return;
                }
                initUnSelTextView(mSexManView, mSexWomanView);
                initSelTextView(mSexWomanView);
                toGetVideoList();
                break;
            // Hides all three panels and greys all three headers, then shows this panel and
            // colours its header. The filters stay as they are.
            case R.id.mSexChangeView:
                initDefaultLayoutView();
                initDefaultView();
                mSexChangeLayout.setVisibility(View.VISIBLE);
                mSexChangeView.setTextColor(getResources().getColor(R.color.color_3f66f5));
                break;
            case R.id.mAgeLeftView:
                // The three age options write all four age fields so an earlier choice never
                // lingers. The first option sets AgeLtwenty "20". The second sets AgeGtwenty "20"
                // and AgeLFourth "40". The third sets AgeGFourth "40".
                xMatchSearchModel.setAgeLtwenty("20");
                xMatchSearchModel.setAgeLFourth("");
                xMatchSearchModel.setAgeGtwenty("");
                xMatchSearchModel.setAgeGFourth("");
                if (mAgeLeftView.getTag() != null && (boolean) mAgeLeftView.getTag()) {
                    xMatchSearchModel.setAgeLtwenty("");
                    xMatchSearchModel.setAgeLFourth("");
                    xMatchSearchModel.setAgeGtwenty("");
                    xMatchSearchModel.setAgeGFourth("");
                    initUnSelTextView(mAgeLeftView);
                    toGetVideoList();
                    return;
                }
                initUnSelTextView(mAgeLeftView, mAgeCenterView, mAgeRightView);
                initSelTextView(mAgeLeftView);
                toGetVideoList();
                break;
            case R.id.mAgeCenterView:
                xMatchSearchModel.setAgeLtwenty("");
                xMatchSearchModel.setAgeLFourth("40");
                xMatchSearchModel.setAgeGtwenty("20");
                xMatchSearchModel.setAgeGFourth("");
                if (mAgeCenterView.getTag() != null && (boolean) mAgeCenterView.getTag()) {
                    xMatchSearchModel.setAgeLtwenty("");
                    xMatchSearchModel.setAgeLFourth("");
                    xMatchSearchModel.setAgeGtwenty("");
                    xMatchSearchModel.setAgeGFourth("");
                    initUnSelTextView(mAgeCenterView);
                    toGetVideoList();
                    return;
                }
                initUnSelTextView(mAgeLeftView, mAgeCenterView, mAgeRightView);
                initSelTextView(mAgeCenterView);
                toGetVideoList();
                break;
            case R.id.mAgeRightView:
                xMatchSearchModel.setAgeLtwenty("");
                xMatchSearchModel.setAgeLFourth("");
                xMatchSearchModel.setAgeGtwenty("");
                xMatchSearchModel.setAgeGFourth("40");
                if (mAgeRightView.getTag() != null && (boolean) mAgeRightView.getTag()) {
                    xMatchSearchModel.setAgeLtwenty("");
                    xMatchSearchModel.setAgeLFourth("");
                    xMatchSearchModel.setAgeGtwenty("");
                    xMatchSearchModel.setAgeGFourth("");
                    initUnSelTextView(mAgeRightView);
                    toGetVideoList();
                    return;
                }
                initUnSelTextView(mAgeLeftView, mAgeCenterView, mAgeRightView);
                initSelTextView(mAgeRightView);
                toGetVideoList();
                break;
            case R.id.mAgeChangeView:
                initDefaultLayoutView();
                initDefaultView();
                mAgeChangeLayout.setVisibility(View.VISIBLE);
                mAgeChangeView.setTextColor(getResources().getColor(R.color.color_3f66f5));
                break;
            case R.id.mOtherManyView://最多票
                // Sort values take the form "field,direction". The four sort options share one
                // field, so only one can be in force at a time.
                xMatchSearchModel.setSort("ticketNum,desc");
                if (mOtherManyView.getTag() != null && (boolean) mOtherManyView.getTag()) {
                    xMatchSearchModel.setSort("");
                    initUnSelTextView(mOtherManyView);
                    toGetVideoList();
                    return;
                }
                initUnSelTextView(mOtherManyView, mOtherLessView, mOtherFarView, mOtherNearView);
                initSelTextView(mOtherManyView);
                toGetVideoList();
                break;
            case R.id.mOtherLessView://最少票
                xMatchSearchModel.setSort("ticketNum,asc");
                if (mOtherLessView.getTag() != null && (boolean) mOtherLessView.getTag()) {
                    xMatchSearchModel.setSort("");
                    initUnSelTextView(mOtherLessView);
                    toGetVideoList();
                    return;
                }
                initUnSelTextView(mOtherManyView, mOtherLessView, mOtherFarView, mOtherNearView);
                initSelTextView(mOtherLessView);
                toGetVideoList();
                break;
            case R.id.mOtherFarView://最远时间
                xMatchSearchModel.setSort("createTime,desc");
                if (mOtherFarView.getTag() != null && (boolean) mOtherFarView.getTag()) {
                    xMatchSearchModel.setSort("");
                    initUnSelTextView(mOtherFarView);
                    toGetVideoList();
                    return;
                }
                initUnSelTextView(mOtherManyView, mOtherLessView, mOtherFarView, mOtherNearView);
                initSelTextView(mOtherFarView);
                toGetVideoList();
                break;
            case R.id.mOtherNearView://最近时间
                xMatchSearchModel.setSort("createTime,asc");
                if (mOtherNearView.getTag() != null && (boolean) mOtherNearView.getTag()) {
                    xMatchSearchModel.setSort("");
                    initUnSelTextView(mOtherNearView);
                    toGetVideoList();
                    return;
                }
                initUnSelTextView(mOtherManyView, mOtherLessView, mOtherFarView, mOtherNearView);
                initSelTextView(mOtherNearView);
                toGetVideoList();
                break;
            case R.id.mOtherChangeView:
                initDefaultLayoutView();
                initDefaultView();
                mOtherChangeLayout.setVisibility(View.VISIBLE);
                mOtherChangeView.setTextColor(getResources().getColor(R.color.color_3f66f5));
                break;
        }
    }


    /**
     * Deselects any number of views and sets each tag to false, which the click handler reads as
     * not selected.
     */
    private void initUnSelTextView(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setTextColor(getResources().getColor(R.color.color_999999));
            textView.setBackgroundResource(R.drawable.shape_stroke_cccccc);
            textView.setTag(false);
        }
    }

    /**
     * A tag of true makes the next tap on this view clear its filter instead of applying it again.
     */
    private void initSelTextView(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_3f66f5));
        textView.setBackgroundResource(R.drawable.shape_stroke_3f66f5);
        textView.setTag(true);
    }


    //初始化默认选中
    private void initDefaultView() {
        mSexChangeView.setTextColor(getResources().getColor(R.color.color_999999));
        mAgeChangeView.setTextColor(getResources().getColor(R.color.color_999999));
        mOtherChangeView.setTextColor(getResources().getColor(R.color.color_999999));
    }


    //初始化默认布局
    private void initDefaultLayoutView() {
        mSexChangeLayout.setVisibility(View.GONE);
        mAgeChangeLayout.setVisibility(View.GONE);
        mOtherChangeLayout.setVisibility(View.GONE);
    }


    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {
        // A two-column grid, with this fragment registered to receive both item taps and vote
        // taps.
        mPhysicalDetailAdapter = new XMatchVoteAdapter(getActivity(), mVideoModels);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(mPhysicalDetailAdapter);
        mPhysicalDetailAdapter.setOnClickItemListener(this);
    }


    /**
     * 初始化基本信息
     */
    private void initBasicView() {
        // All three values come from the bundle built in getInstance. If a key is missing, the
        // field is null.
        mChangeType = getArguments().getString("mChangeType");
        mCategoryType = getArguments().getString("mCategoryType");
        mStates = getArguments().getString("mStates");
    }


    /**
     * 获取数据
     */
    private void toGetVideoList() {
        // Overwrites the fixed fields on every call: size "10", state "1", and the group and
        // category from the arguments. A null mCategoryType is sent as the text "null" because of
        // the string concatenation.
        xMatchSearchModel.setSize("10");
        xMatchSearchModel.setState("1");
        xMatchSearchModel.setGroupType(mChangeType);
        xMatchSearchModel.setCategoryType(mCategoryType + "");
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // handlers below can touch views directly.
        RetrofitService.getService(getActivity())
                .toGetVideoList(RacerUtils.getRequestBody(xMatchSearchModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ContentData<VideoModel, CategoryModel>>(getActivity(), true) {
                    @Override
                    public void onErrResult(ErrModel errModel) {
                        // An error shows the empty view with a retry only when nothing is loaded
                        // yet. Items already shown stay after a failed page load. Retry resends
                        // the current model, page included.
                        if (mVideoModels.size() == 0) {
                            mMultiStatusView.showEmpty();
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    toGetVideoList();
                                }
                            });
                        }
                        finishRefreshView();
                    }

                    @Override
                    public void onSuccess(ContentData contentEntity) {
                        // A null body is treated like an empty result, and the refresh indicators
                        // are still finished.
                        if (contentEntity == null) {
                            mMultiStatusView.showEmpty();
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    toGetVideoList();
                                }
                            });
                            finishRefreshView();
                            return;
                        }
                        mMultiStatusView.showContent();
                        List<VideoModel> newVideoModels = contentEntity.getContent();
                        // Page "0" replaces the list and any other page appends to it. For
                        // example, 10 items from page "0" followed by 10 from page "1" leave 20 in
                        // the list.
                        if ("0".equals(xMatchSearchModel.getPage())) {
                            mVideoModels.clear();
                        }
                        mVideoModels.addAll(newVideoModels);
                        if (mVideoModels.size() == 0) {
                            mMultiStatusView.showEmpty();
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    toGetVideoList();
                                }
                            });
                        } else {
                            // When mStates is "5", every loaded item is marked as voted, including
                            // those from earlier pages.
                            if ("5".equals(mStates)) {//该状态下全部标记为已投票
                                for (int i = 0; i < mVideoModels.size(); i++) {
                                    mVideoModels.get(i).setVoted(true);
                                }
                            }
                        }
                        mPhysicalDetailAdapter.notifyDataSetChanged();
                        // Compares the loaded count with totalElements. With 25 in total and 20
                        // loaded, load-more stays enabled. Once 25 are loaded, the refresh view
                        // reports no more data. A non-numeric total throws, and a host other than
                        // XMatchDetailActivity fails the cast.
                        int listTotal = Integer.parseInt(contentEntity.getTotalElements());
                        if (((XMatchDetailActivity) getActivity()).getRefrashView() == null) {
                            return;
                        }
                        if (mVideoModels.size() >= listTotal) {
                            ((XMatchDetailActivity) getActivity()).getRefrashView().finishLoadMoreWithNoMoreData();
                        } else {
                            ((XMatchDetailActivity) getActivity()).getRefrashView().setNoMoreData(false);
                        }
                        ((XMatchDetailActivity) getActivity()).getRefrashView().finishRefresh();
                        ((XMatchDetailActivity) getActivity()).getRefrashView().finishLoadMore();
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        // A failure is handled exactly like an error, with a null ErrModel.
                        onErrResult(null);
                    }
                });
    }


    /**
     * Ends both the pull-to-refresh and load-more indicators of the host, and does nothing if the
     * host has no refresh view.
     */
    private void finishRefreshView() {
        if (((XMatchDetailActivity) getActivity()).getRefrashView() == null) {
            return;
        }
        ((XMatchDetailActivity) getActivity()).getRefrashView().finishRefresh();
        ((XMatchDetailActivity) getActivity()).getRefrashView().finishLoadMore();
    }


    /**
     * 投票
     *
     * @param pos
     */
    private void toAddVote(int pos) {
        // With no cached user, the method returns without any message or request.
        UserModel userModel = CacheUtils.getUserModel(getActivity());
        if (userModel == null)
            return;
        if (mFailtureModel != null) {
            ToastUtils.show(getActivity(), mFailtureModel.getFailMessage());
            return;
        }
        // The ticket count is read before the request. On success the item is set to that value
        // plus one, so "7" becomes "8" without re-reading the count from the server.
        String mTickNum = mVideoModels.get(pos).getTicketNum();
        XMatchVoteModel xMatchVoteModel = new XMatchVoteModel();
        xMatchVoteModel.setUserId(userModel.getId());
        xMatchVoteModel.setVideoId(mVideoModels.get(pos).getId());
        RetrofitService.getService(getActivity())
                .toAddVote(RacerUtils.getRequestBody(xMatchVoteModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<XMatchVoteModel>(getActivity(), true) {
                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onSuccess(XMatchVoteModel entity) {
                        mVideoModels.get(pos).setTicketNum((Integer.parseInt(mTickNum) + 1) + "");
                        ToastUtils.show(getActivity(), "\u6295\u7968\u6210\u529f");
                        mPhysicalDetailAdapter.notifyItemChanged(pos);
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        // Only the result "90001" is handled here. It is stored so later votes are
                        // refused locally, its message is shown, and every item is marked as
                        // voted. Any other failure result is ignored.
                        if (failtureModel.getFailResult().equals("90001")) {
                            mFailtureModel = failtureModel;
                            ToastUtils.show(getActivity(), failtureModel.getFailMessage());
                            for (int i = 0; i < mVideoModels.size(); i++) {
                                mVideoModels.get(i).setVoted(true);
                            }
                            mPhysicalDetailAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @Override
    public void onClickItem(int pos) {//item点击
        // The whole item is serialized with Gson and passed to the detail screen together with
        // mStates and 0.
        VideoModel videoModel = mVideoModels.get(pos);
        Gson gson = new Gson();
        String videoJson = gson.toJson(videoModel);
        VideoDetailActivity.intentActivity(getActivity(), mStates, 0, videoJson);
    }

    @Override
    public void onClickVoteItem(int pos) {//item投票点击
        // A vote is sent only when the user is logged in and mStates is "4". Otherwise the tap
        // does nothing.
        if (isLogin(getActivity()) && "4".equals(mStates))
            toAddVote(pos);
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, matching the guarded registration in onCreateView, so events
        // no longer reach this fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
