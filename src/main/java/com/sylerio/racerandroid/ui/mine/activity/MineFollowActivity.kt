/*
 * Shows the signed-in user's followed entries as a paged list, with pull-to-refresh, load-more,
 * per-row delete and a tap that opens match details. The refresh and load-more listeners set mPage
 * and call toGetFollows, whose observer fills mModelList and then notifies the adapter. The
 * adapter holds that same list, so changing the list and notifying is how rows change. A
 * successful delete reloads from page 0 rather than removing the row locally. The first load comes
 * from autoRefresh at the end of initView, after every listener is attached.
 */
package com.sylerio.racerandroid.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseActivity
import com.sylerio.racerandroid.baseview.MultiStatusView
import com.sylerio.racerandroid.model.UserModel
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.model.base.ErrModel
import com.sylerio.racerandroid.model.base.FailtureModel
import com.sylerio.racerandroid.retrofit.BaseObserver
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.home.activity.MainActivity
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivity
import com.sylerio.racerandroid.ui.mine.adapter.PhysicalFollowAdapter
import com.sylerio.racerandroid.ui.mine.bean.Content
import com.sylerio.racerandroid.ui.mine.bean.MyAttentionBean
import com.sylerio.racerandroid.utils.CacheUtils
import com.sylerio.racerandroid.utils.RacerApiUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MineFollowActivity : BaseActivity() {
    /**
     * Zero-based index of the most recently requested page; a failed load-more moves it back so
     * the next load-more asks for the same page again.
     */
    private var mPage: Int = 0
    private val mModelList: ArrayList<Content> by lazy { ArrayList<Content>() }
    /**
     * Built on the same mModelList instance, so clearing or appending to that list plus
     * notifyDataSetChanged is what updates the rows.
     */
    private val mMachAdapter: PhysicalFollowAdapter by lazy { PhysicalFollowAdapter(R.layout.item_match_physical_follow, mModelList) }
    /**
     * Read from the cache on first access, which is when the first request builds its map; its id
     * is sent as the userId of every list request.
     */
    private val userModel: UserModel by lazy { CacheUtils.getUserModel(this) }
    private val emptyView: View by lazy { LayoutInflater.from(this).inflate(R.layout.layout_empty_attention, null) }

    /**
     * These getters call findViewById on each access rather than caching the view.
     */
    private val mRecycleView: RecyclerView get() = findViewById(R.id.mRecycleView)
    private val mSmartRefreshLayout: SmartRefreshLayout get() = findViewById(R.id.mSmartRefreshLayout)
    private val mMultiStatusView: MultiStatusView get() = findViewById(R.id.mMultiStatusView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentViewModel(R.layout.activity_mine_follow, true, 1))
        initToolBarLayout()
        initView()
    }

    private fun initToolBarLayout() {
        toolBarLayout.setFinish("", resources.getDrawable(R.drawable.icon_racer_back))
        toolBarLayout.setContent("我的关注")
        toolBarLayout.setOnFinishClickListener { finish() }
    }

    private fun initView() {
        // The empty view's button opens MainActivity with the argument 2.
        emptyView.findViewById<TextView>(R.id.go).setOnClickListener { MainActivity.intentActivity(this, 2) }
        mRecycleView.layoutManager = LinearLayoutManager(this@MineFollowActivity)
        mRecycleView.adapter = mMachAdapter
        mSmartRefreshLayout.setEnableRefresh(true)
        mSmartRefreshLayout.setEnableLoadMore(true)
        // A refresh always restarts from page 0; clearing happens later in onSuccess, so the old
        // rows stay visible until the response arrives.
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 0
            toGetFollows(mPage)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            mPage += 1
            toGetFollows(mPage)
        }
        // Only child views registered here reach the item child click listener below.
        mMachAdapter.addChildClickViewIds(R.id.mRootView, R.id.iv_delete)
        mMachAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (RacerUtils.isNotFastClick()) {
                when (view.id) {
                    R.id.iv_delete -> toGetDelete(mModelList[position].id.toString())
                    R.id.mRootView -> {
                        // Only types 1 and 4 react to a row tap; for other types the tap does
                        // nothing.
                        if (mModelList[position].type == 1 || mModelList[position].type == 4) {
                            //详情处理
                            val content = mModelList[position]
                            // Both join-info calls and the details screen use the row's targetId,
                            // and all three run in this order on the same tap.
                            RacerApiUtils.toGetTeamJoinInfo(this@MineFollowActivity, content.targetId.toString())
                            RacerApiUtils.toGetGroupJoinInfo(this@MineFollowActivity, content.targetId.toString())
                            MatchDetailsActivity.intentActivity(this@MineFollowActivity, content.targetId.toString())
                        }
                    }
                }
            }
        }
        // Calls the refresh listener above, which loads page 0; it must come after the listeners
        // are set.
        mSmartRefreshLayout.autoRefresh()
    }

    /**
     * 获取我的关注列表
     */
    private fun toGetFollows(thisPage: Int) {
        // Each request asks for 10 entries of the given zero-based page for the cached user.
        val map: HashMap<String, String> = HashMap()
        map["page"] = thisPage.toString()
        map["size"] = "10"
        map["userId"] = userModel.id
        RetrofitService.getService(this)
                .toMineFollows(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MyAttentionBean?>(this, false) {
                    override fun onSuccess(mContentData: MyAttentionBean?) {
                        mMultiStatusView.showContent()
                        // Page 0 replaces the list, and an empty first page shows the empty view
                        // and turns off load-more.
                        if (thisPage == 0) {
                            mModelList.clear()
                            if (mContentData?.content.isNullOrEmpty()) {
                                mMultiStatusView.showEmptyView(emptyView)
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        }
                        if (mContentData != null) {
                            mModelList.addAll(mContentData.content)
                            // With totalElements 25: page 0 gives 10 (10 < 25, more allowed), page
                            // 1 gives 20, page 2 gives 25 (25 >= 25), so load-more is turned off.
                            if (mModelList.size >= mContentData.totalElements) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                mSmartRefreshLayout.setNoMoreData(false)
                            }
                        }
                        toFinishSRL()
                        mMachAdapter.notifyDataSetChanged()
                    }

                    override fun onErrResult(errModel: ErrModel) {
                        // Tests mPage rather than thisPage, so the error view is shown only when
                        // the page currently requested is 0.
                        if (mPage == 0) {
                            mMultiStatusView.showError()
                        }
                        // If load-more for page 3 fails, mPage goes back to 2, so the next
                        // load-more requests 3 again; this is skipped if a refresh has meanwhile
                        // reset mPage.
                        if (thisPage > 0 && mPage == thisPage) mPage = thisPage - 1
                        toFinishSRL()
                    }

                    override fun onFailture(failtureModel: FailtureModel) {
                        // A failResult of "201" shows the empty view instead of leaving the old
                        // content.
                        if (failtureModel.failResult == "201") {
                            mMultiStatusView.showEmptyView(emptyView)
                        }
                        if (thisPage > 0 && mPage == thisPage) mPage = thisPage - 1
                        toFinishSRL()
                    }
                })
    }

    /**
     * Stops both indicators, because callers do not track whether a refresh or a load-more started
     * the request.
     */
    private fun toFinishSRL() {
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.finishLoadMore()
    }

    /**
     * 删除单个关注
     */
    private fun toGetDelete(mFollowId: String) {
        val map: HashMap<String, String> = HashMap()
        map["id"] = mFollowId
        RetrofitService.getService(this)
                .toGetDelete(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Any?>(this, true) {
                    // Reloads from page 0 so the list and the no-more-data state match the server
                    // after the removal.
                    override fun onSuccess(mFollowModel: Any?) {
                        mPage = 0
                        toGetFollows(mPage)
                    }

                    // Errors and failures of a delete are ignored here, so the list stays
                    // unchanged.
                    override fun onErrResult(errModel: ErrModel) {
                    }

                    override fun onFailture(failtureModel: FailtureModel) {
                    }
                })
    }

    companion object {
        /**
         * Starts the screen with no extras and no options bundle.
         */
        fun start(activity: Activity) {
            ActivityCompat.startActivity(activity, Intent(activity, MineFollowActivity::class.java), null)
        }
    }
}
