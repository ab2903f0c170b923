/*
 * Shows a paged list of messages filtered by the type codes passed in the launch intent, and lets
 * the user accept or reject request messages. onCreate reads the type list, sets the toolbar title
 * and reports the messages as seen, then loads page 0. When the first code is "3" or "4" it uses
 * the team-message endpoint, and otherwise the app-message endpoint. The isTeamMessage flag, set
 * by whichever loader ran last, sends later refresh, load-more and post-action reloads to that
 * same endpoint. mPage tracks the last page requested and is stepped back on failure, and both
 * loaders fill the shared mMessageModels list that the adapter renders.
 */
package com.sylerio.racerandroid.ui.other.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.ContentData;
import com.sylerio.racerandroid.model.MessageModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.other.adapter.MessageAdapter;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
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

/**
 * 消息中心
 */
public class MessageActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, MessageAdapter.OnClickListener {

    /**
     * Backing list handed to the adapter. It is cleared only when page 0 arrives and is appended
     * to for later pages, so notifyDataSetChanged redraws it.
     */
    private List<MessageModel> mMessageModels = new ArrayList<>();
    private MessageAdapter mMessageAdapter;
    /**
     * Cached logged-in user read in onCreate; its id is sent with every list request.
     */
    private UserModel mUserModel = null;

    /**
     * Zero-based index of the last page asked for. onLoadMore increments it before the request,
     * and finishFailedLoad steps it back if that request fails.
     */
    private int mPage = 0;

    /**
     * Set by the loader that last ran, so refresh, load-more and reloads after accept/reject hit
     * the same endpoint.
     */
    private boolean isTeamMessage = false;
    /**
     * Type codes from the intent. The first code picks the endpoint and the title. The full list
     * filters responses and also forms the app-message "type" parameter.
     */
    private ArrayList<String> messageType = null;

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and cannot be used before that
     * call.
     */
    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;


    /**
     * Puts the type codes under the "messageType" extra, which onCreate reads back.
     */
    public static void intentActivity(Context context, ArrayList<String> messageType) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putStringArrayListExtra("messageType", messageType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_message, true, 1));
        // Binding must come before initRecycleView, which sets listeners and the adapter on the
        // bound views.
        ButterKnife.bind(this);
        messageType = getIntent().getStringArrayListExtra("messageType");
        initToolBarLayout();
        initRecycleView();
        // Nothing is requested when no user is cached or the type list is empty, so the list stays
        // as first set up.
        mUserModel = CacheUtils.getUserModel(this);
        if (mUserModel != null && messageType.size() > 0) {
            String msgType = messageType.get(0);
            // Codes "3" and "4" both use the team-message endpoint; any other first code goes to
            // the app-message endpoint.
            if ("3".equals(msgType)) {
                toGetRunningTeamMessageList(0);
            } else if ("4".equals(msgType)) {
                toGetRunningTeamMessageList(0);
            } else {
                toGetAppMessagesList(0);
            }
        }
    }

    /**
     * Sets the back button and a title chosen from the first type code. For most codes it also
     * tells the server the matching messages have been seen, while code "2" only sets a title.
     * Codes "1" and "5" both report under "1", and any unlisted code falls into the last branch
     * and is handled like "7".
     */
    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        if (messageType.size() > 0) {
            String msgType = messageType.get(0);
            if ("1".equals(msgType)) {
                getToolBarLayout().setContent("赛事消息");
                RacerApiUtils.toUpdateUnLookMsgCount(this, "1");
            } else if ("2".equals(msgType)) {
                getToolBarLayout().setContent("新闻消息");
            } else if ("3".equals(msgType)) {
                getToolBarLayout().setContent("跑团消息");
                RacerApiUtils.toUpdateUnSeeMsgCount(this);
            } else if ("4".equals(msgType)) {
                getToolBarLayout().setContent("跑团消息");
                RacerApiUtils.toUpdateUnSeeMsgCount(this);
            } else if ("5".equals(msgType)) {
                getToolBarLayout().setContent("赛事消息");
                RacerApiUtils.toUpdateUnLookMsgCount(this, "1");
            } else if ("7".equals(msgType)) {
                getToolBarLayout().setContent("系统消息");
                RacerApiUtils.toUpdateUnLookMsgCount(this, "7");
            } else {
                getToolBarLayout().setContent("系统消息");
                RacerApiUtils.toUpdateUnLookMsgCount(this, "7");
            }
        }
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {
        // This activity listens for both gestures, so onRefresh and onLoadMore below drive paging.
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
        // The adapter receives mMessageModels, which the loaders fill before calling
        // notifyDataSetChanged.
        mMessageAdapter = new MessageAdapter(this, mMessageModels, isTeamLeader());
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mMessageAdapter);
        // Agree, disagree and item taps come back to clickAgree, clickDisAgree and clickItem in
        // this class.
        mMessageAdapter.setOnClickListener(this);
    }

    /**
     * 获取跑团消息
     */
    private void toGetRunningTeamMessageList(final int _mPage) {
        // Set before the request, so a later refresh or load-more stays on this endpoint even if
        // this request fails.
        isTeamMessage = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("page", _mPage + "");
        // The page size of 10 must match the 10 used in the no-more-data check below.
        map.put("size", "10");
        map.put("userId", mUserModel.getId());
        RetrofitService.getService(this)
                .toGetRunningTeamMessageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ContentData<MessageModel, Object>>(this, true) {
                    @Override
                    public void onSuccess(ContentData<MessageModel, Object> mData) {
                        mMultiStatusView.showContent();
                        // A null body ends both refresh and load-more and disables further
                        // loading. The empty view appears only if nothing was shown before.
                        if (mData == null) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            if (mMessageModels.size() == 0) {
                                mMultiStatusView.showEmpty();
                            }
                            return;
                        }
                        List<MessageModel> models = mData.getContent();
                        // Page 0 replaces the list (initial load, pull-to-refresh, reload after an
                        // action); later pages append to it.
                        if (_mPage == 0) {
                            mMessageModels.clear();
                        }
                        if (models.size() > 0) {
                            for (int i = 0; i < models.size(); i++) {
                                // Items whose action is "-2" are dropped. Of the rest, only items
                                // whose type equals one of the requested codes are kept.
                                if (!"-2".equals(models.get(i).getAction())) {
                                    for (int j = 0; j < messageType.size(); j++) {
                                        if (models.get(i).getType().equals(messageType.get(j))) {
                                            mMessageModels.add(models.get(i));
                                        }
                                    }
                                }
                            }
                        }
                        // Checks the whole accumulated list rather than this page, so a fully
                        // filtered later page does not hide earlier items.
                        if (mMessageModels.size() == 0) {
                            mMultiStatusView.showEmpty();
                        }
                        mMessageAdapter.notifyDataSetChanged();
                        int totalPageNumber = Integer.parseInt(mData.getTotalElements());
                        // Compares the number of items requested so far (10 per page) with the
                        // server total. With a total of "25" after page 1, load-more stays enabled.
                        if ((_mPage + 1) * 10 >= totalPageNumber) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // Re-enables load-more, because an earlier response may have set the
                            // no-more-data state.
                            mSmartRefreshLayout.setNoMoreData(false);
                        }
                        // Both finish calls run whichever gesture started the request, so neither
                        // spinner is left running.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailture(FailtureModel mFailtureModel) {
                        // A "401" fail result shows the empty view instead of the error view. In
                        // both cases the page counter is stepped back.
                        if (mFailtureModel.getFailResult().equals("401")) {
                            mMultiStatusView.showEmpty();
                        } else {
                            mMultiStatusView.showError();
                        }
                        finishFailedLoad(_mPage);
                    }

                    @Override
                    public void onErrResult(ErrModel mErrModel) {
                        mMultiStatusView.showError();
                        finishFailedLoad(_mPage);
                    }
                });
    }

    /**
     * 获取赛事 新闻 系统消息列表
     */
    private void toGetAppMessagesList(final int _mPage) {
        // The flag is set before the null-user check, so later gestures keep using this endpoint.
        isTeamMessage = false;
        // Without a cached user no request is sent; finishFailedLoad steps the page back and stops
        // any spinner.
        if (mUserModel == null) {
            finishFailedLoad(_mPage);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("page", _mPage + "");
        map.put("size", "10");
        map.put("userId", mUserModel.getId());
        // Joins the codes with commas and then strips the trailing comma, e.g. ["1","5"] builds
        // "1,5," and sends "1,5".
        if (messageType != null) {
            StringBuilder mStringBuilder = new StringBuilder();
            for (int i = 0; i < messageType.size(); i++) {
                mStringBuilder.append(messageType.get(i) + ",");
            }
            String m_s = mStringBuilder.toString();
            if (!StringUtils.isEmpty(m_s)) {
                m_s = m_s.subSequence(0, m_s.length() - 1).toString();
                map.put("type", m_s);
            }
        }
        RetrofitService.getService(this)
                .toGetAppMessagesList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ContentData<MessageModel, Object>>(this, true) {
                    @Override
                    public void onSuccess(ContentData<MessageModel, Object> mData) {
                        // Handles the response the same way as the team loader: page 0 replaces
                        // the list, items are filtered by action and type, and the total decides
                        // whether load-more stays on.
                        mMultiStatusView.showContent();
                        if (mData == null) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            if (mMessageModels.size() == 0) {
                                mMultiStatusView.showEmpty();
                            }
                            return;
                        }
                        List<MessageModel> models = mData.getContent();
                        if (_mPage == 0) {
                            mMessageModels.clear();
                        }
                        if (models.size() > 0) {
                            for (int i = 0; i < models.size(); i++) {
                                if (!"-2".equals(models.get(i).getAction())) {
                                    for (int j = 0; j < messageType.size(); j++) {
                                        if (models.get(i).getType().equals(messageType.get(j))) {
                                            mMessageModels.add(models.get(i));
                                        }
                                    }
                                }
                            }
                        }
                        if (mMessageModels.size() == 0) {
                            mMultiStatusView.showEmpty();
                        }
                        mMessageAdapter.notifyDataSetChanged();
                        int totalPageNumber = Integer.parseInt(mData.getTotalElements());
                        // For example, page 2 with a total of 30 gives (2+1)*10 = 30 ≥ 30, so
                        // loading more stops.
                        if ((_mPage + 1) * 10 >= totalPageNumber) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mSmartRefreshLayout.setNoMoreData(false);
                        }
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }


                    @Override
                    public void onFailture(FailtureModel mFailtureModel) {
                        // Failure handling matches the team loader: "401" shows the empty view,
                        // anything else the error view.
                        if (mFailtureModel.getFailResult().equals("401")) {
                            mMultiStatusView.showEmpty();
                        } else {
                            mMultiStatusView.showError();
                        }
                        finishFailedLoad(_mPage);
                    }

                    @Override
                    public void onErrResult(ErrModel mErrModel) {
                        mMultiStatusView.showError();
                        finishFailedLoad(_mPage);
                    }
                });
    }

    /**
     * Undoes the increment made by onLoadMore, so the same page is requested again next time; page
     * 0 is left as is. For example, a failed request for page 3 sets mPage back to 2. Both
     * spinners are then stopped.
     */
    private void finishFailedLoad(int _mPage) {
        if (_mPage > 0) {
            mPage = _mPage - 1;
        }
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * 系统普通人员
     */
    private void toSysNormalMemberEdit(MessageModel mMessageModel) {
        // Sends the whole message as the request body, with its action already set by the caller.
        // On success it resets paging and reloads page 0 from the endpoint last used. Failures and
        // errors are ignored, so the list stays as shown.
        RetrofitService.getService(this)
                .toSysNormalMemberEdit(RacerUtils.getRequestBody(mMessageModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this, true) {
                    @Override
                    public void onSuccess(Object t) {
                        mPage = 0;
                        if (isTeamMessage) {
                            toGetRunningTeamMessageList(0);
                        } else {
                            toGetAppMessagesList(0);
                        }
                    }

                    @Override
                    public void onFailture(FailtureModel mFailtureModel) {
                    }

                    @Override
                    public void onErrResult(ErrModel mErrModel) {
                    }
                });
    }

    /**
     * 跑团审核记录 修改 同意 1 不同意 2
     */
    private void toMemberAuthEdit(MessageModel mMessageModel) {
        // Follows the same flow as toSysNormalMemberEdit but posts to the member-auth endpoint;
        // clickAgree and clickDisAgree route types "3" and "4" here.
        RetrofitService.getService(this)
                .toMemberAuthEdit(RacerUtils.getRequestBody(mMessageModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this, true) {
                    @Override
                    public void onSuccess(Object t) {
                        mPage = 0;
                        if (isTeamMessage) {
                            toGetRunningTeamMessageList(0);
                        } else {
                            toGetAppMessagesList(0);
                        }
                    }

                    @Override
                    public void onFailture(FailtureModel mFailtureModel) {

                    }

                    @Override
                    public void onErrResult(ErrModel mErrModel) {

                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before the request; finishFailedLoad reverses this if the request
        // fails.
        mPage++;
        if (isTeamMessage) {
            toGetRunningTeamMessageList(mPage);
        } else {
            toGetAppMessagesList(mPage);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 0 so the loader clears the list before refilling it.
        mPage = 0;
        if (isTeamMessage) {
            toGetRunningTeamMessageList(mPage);
        } else {
            toGetAppMessagesList(mPage);
        }
    }

    @Override
    public void clickAgree(int position) {
        // position indexes mMessageModels, the same list the adapter renders.
        MessageModel mMessageModel = mMessageModels.get(position);
        String m_type = mMessageModel.getType();
        //跑团审核
        if ("3".equals(m_type)) {
            // The action is written onto the list item itself before it is sent, so the local item
            // holds "1" whether or not the request succeeds. Types other than "3", "4" and "5" do
            // nothing.
            mMessageModel.setAction("1");
            toMemberAuthEdit(mMessageModel);
        } else if ("4".equals(m_type)) {
            mMessageModel.setAction("1");
            toMemberAuthEdit(mMessageModel);
        } else if ("5".equals(m_type)) {
            mMessageModel.setAction("1");
            toSysNormalMemberEdit(mMessageModel);
        }
    }

    @Override
    public void clickDisAgree(int position) {
        // Mirrors clickAgree with action "2" and the same routing by type.
        MessageModel mMessageModel = mMessageModels.get(position);
        String m_type = mMessageModel.getType();
        //跑团审核
        if ("3".equals(m_type)) {
            mMessageModel.setAction("2");
            toMemberAuthEdit(mMessageModel);
        } else if ("4".equals(m_type)) {
            mMessageModel.setAction("2");
            toMemberAuthEdit(mMessageModel);
        } else if ("5".equals(m_type)) {
            mMessageModel.setAction("2");
            toSysNormalMemberEdit(mMessageModel);
        }
    }

    /**
     * Tapping an item's body has no effect on this screen.
     */
    @Override
    public void clickItem(int position) {

    }
}
