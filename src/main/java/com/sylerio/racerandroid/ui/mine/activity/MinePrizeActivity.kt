/*
 * Shows the signed-in user's prizes as a paged list with pull-to-refresh and load-more. Opening
 * the screen triggers an automatic refresh that requests page 0, and each load-more requests page
 * + 1. initData merges each response into the shared dataList that the adapter renders, and page
 * only advances when a later page returns rows. A footer view is attached once, after the first
 * non-empty first page, and the failure, error and completion callbacks each stop both refresh
 * indicators.
 */
package com.sylerio.racerandroid.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseActivity
import com.sylerio.racerandroid.model.UserModel
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.model.base.ErrModel
import com.sylerio.racerandroid.model.base.FailtureModel
import com.sylerio.racerandroid.retrofit.BaseObserver
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.mine.adapter.MyPrizeAdapter
import com.sylerio.racerandroid.ui.mine.bean.PrizeBean
import com.sylerio.racerandroid.utils.CacheUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_my_prize.*

/**
 * 我的奖品
 */
class MinePrizeActivity : BaseActivity() {

    companion object {
        /** 界面跳转方法 */
        fun start(activity: Activity) {
            val intent = Intent(activity, MinePrizeActivity::class.java)
            // No options bundle is passed, so the default activity transition applies.
            ActivityCompat.startActivity(activity, intent, null)
        }
    }

    /** 当前页 */
    private var page = 0
    /** 每页请求量 */
    private var pageSize = 10

    /** 数据集合 */
    private val dataList: ArrayList<PrizeBean> by lazy {
        // The adapter holds this same list instance, so rows change by clearing or appending here
        // and then notifying the adapter.
        ArrayList<PrizeBean>()
    }

    /** 用户信息 */
    private val userModel: UserModel by lazy {
        // Read from the cache on first use inside initData; its id is the user key sent with every
        // prize request.
        CacheUtils.getUserModel(this)
    }

    /** 适配器 */
    private val mAdapter: MyPrizeAdapter by lazy {
        MyPrizeAdapter(R.layout.layout_item_myprize, dataList)
    }

    /** 是否已经添加脚布局 */
    private var addFoot: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentViewModel(R.layout.activity_my_prize, true, 1))
        initToolBarLayout()
        initView()
    }

    private fun initToolBarLayout() {
        getToolBarLayout().setFinish("", resources.getDrawable(R.drawable.icon_racer_back, null))
        getToolBarLayout().setContent("我的奖品")
        getToolBarLayout().setOnFinishClickListener { finish() }
    }

    private fun initView() {
        my_prize_srl.setEnableLoadMore(true)
        my_prize_srl.setEnableRefresh(true)
        my_prize_srl.setOnRefreshListener {
            // Reset so that the next load-more asks for page 1 again.
            page = 0
            initData(0)
        }
        // Example with pageSize 10: after a refresh page is 0, so this requests page 1; if rows
        // come back page becomes 1 and the next load-more requests page 2.
        my_prize_srl.setOnLoadMoreListener { initData(page + 1) }
        my_prize_rv.layoutManager = LinearLayoutManager(my_prize_rv.context)
        my_prize_rv.adapter = mAdapter
        // autoRefresh fires the refresh listener above, so the first page loads through the same
        // path as a manual pull-down.
        my_prize_srl.autoRefresh()
    }

    private fun initData(nextPage: Int) {
        // The request runs on the IO scheduler and the callbacks run on the main thread, because
        // they update views and the adapter.
        RetrofitService.getService(this).toGetPrizeList(userModel.id, nextPage, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<List<PrizeBean>?>(this, false) {
            override fun onSuccess(t: List<PrizeBean>?) {
                my_prize_msv.showContent()
                // Page 0 replaces the whole list, while any other page appends to it.
                if (nextPage == 0) {
                    dataList.clear()
                    // An empty first page shows the empty state and marks load-more as exhausted.
                    if (t.isNullOrEmpty()) {
                        my_prize_msv.showEmpty()
                        my_prize_srl.finishLoadMoreWithNoMoreData()
                    } else {
                        dataList.addAll(t)
                        my_prize_srl.setEnableLoadMore(true)
                        if (dataList.size >= 1) {
                            addFoot()
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                } else {
                    if (t.isNullOrEmpty()) {
                        my_prize_srl.finishLoadMoreWithNoMoreData()
                    } else {
                        // page is only advanced once rows have actually arrived, so an empty later
                        // page leaves it unchanged and a later load-more requests the same page
                        // number again.
                        page++
                        dataList.addAll(t)
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }

            override fun onFailture(failtureModel: FailtureModel?) {
                toFinishSRL()
            }

            override fun onErrResult(errModel: ErrModel?) {
                toFinishSRL()
                // Only a first-page error swaps in the error view; on a later page the rows
                // already shown stay visible.
                if (nextPage == 0) { my_prize_msv.showError() }
            }

            override fun onComplete() {
                super.onComplete()
                toFinishSRL()
            }
        })
    }

    private fun toFinishSRL() {
        // The synthetic view lookup is checked for null before both indicators are stopped.
        if (my_prize_srl != null) {
            my_prize_srl.finishLoadMore()
            my_prize_srl.finishRefresh()
        }
    }

    private fun addFoot() {
        // The flag keeps repeated refreshes from stacking a second footer.
        if (!addFoot) {
            addFoot = true
            val rootView = LayoutInflater.from(this@MinePrizeActivity).inflate(R.layout.layout_order_foot, null)
            rootView.setOnClickListener {}
            mAdapter.addFooterView(rootView)
            mAdapter.notifyDataSetChanged()
        }
    }
}
