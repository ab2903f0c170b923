/*
 * Shows the cached user's matches in a paged, pull-to-refresh list and opens a detail screen with
 * the tapped item serialized to JSON. initView sets up the empty view, the adapter, the click
 * handler and the refresh and load-more listeners, then calls autoRefresh, which loads page 0.
 * Each response replaces the shared mCategoryModels list on page 0 and appends to it otherwise. It
 * then turns load-more off or on by comparing the list size with the server total. Failed
 * load-more requests move mPage back, so the next load-more asks for the same page again.
 */
package com.sylerio.racerandroid.ui.mine.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseFragment
import com.sylerio.racerandroid.baseview.MultiStatusView
import com.sylerio.racerandroid.model.CategoryModel
import com.sylerio.racerandroid.model.ContentData
import com.sylerio.racerandroid.model.VideoModel
import com.sylerio.racerandroid.model.XMatchSearchModel
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.model.base.ErrModel
import com.sylerio.racerandroid.model.base.FailtureModel
import com.sylerio.racerandroid.retrofit.BaseObserver
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.home.activity.MainActivity
import com.sylerio.racerandroid.ui.mine.adapter.MyPowerMatchListAdapter
import com.sylerio.racerandroid.ui.xmatch.activity.XMatchDetailActivity
import com.sylerio.racerandroid.utils.CacheUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PowerFragment : BaseFragment() {
    override fun setContentView(): ContentViewModel {
        return ContentViewModel(R.layout.fragment_other_minematch_list)
    }

    /**
     * Zero-based page index. Refresh resets it to 0, and load-more increments it before the
     * request is sent.
     */
    private var mPage = 0
    /**
     * lazy delays creating the adapter until after mCategoryModels, declared below, has been
     * initialized. The adapter and the list are the same instance, so changing the list and
     * calling notifyDataSetChanged updates the rows.
     */
    private val mPhysicalAdapter by lazy { MyPowerMatchListAdapter(mCategoryModels) }
    private val mCategoryModels = ArrayList<CategoryModel>()
    private var emptyView: View? = null
    override fun onCreateView(view: View) {
        initView()
    }

    private fun initView() {
        // Inflated without a parent and handed to MultiStatusView.showEmptyView whenever there are
        // no items to show.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_match, null)
        emptyView?.findViewById<View>(R.id.img_img)?.visibility = View.VISIBLE
        emptyView?.findViewById<View>(R.id.btn_submit)?.setOnClickListener {
            MainActivity.intentActivity(activity, 2)
        }

        view!!.findViewById<RecyclerView>(R.id.mRecycleView).layoutManager =
            LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.mRecycleView).adapter = mPhysicalAdapter
        // position indexes mCategoryModels directly, which is correct only because the adapter
        // displays that same list.
        mPhysicalAdapter.setOnItemClickListener { _adapter, _view, position ->
            val mModel = mCategoryModels[position]
            val json = Gson().toJson(mModel)
            XMatchDetailActivity.intentActivity(activity, json)
        }

        // Resetting to page 0 makes onSuccess clear the list before adding the results.
        view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshListener { mPage = 0; toGetVideoList(mPage);  }
        view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnLoadMoreListener { mPage++; toGetVideoList(mPage);  }

        // Fires the refresh listener above, which performs the first load.
        view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()

    }

    /**
     * 查询视频列表
     */
    private fun toGetVideoList(thisPage:Int){
        // With no cached user, the spinners stop and the empty state shows without any request
        // being made.
        val userModel = CacheUtils.getUserModel(activity) ?: return run { finishSML(); view!!.findViewById<MultiStatusView>(R.id.mMultiStatusView).showEmpty() }
        val mModel = XMatchSearchModel()
        mModel.page = "$thisPage"
        // Ten items per page, sent as a string like the page number.
        mModel.size = "10"
        mModel.userId = userModel.id
        RetrofitService.getService(activity).toGetVideoList(RacerUtils.getRequestBody(mModel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ContentData<VideoModel, CategoryModel>>(activity,false) {
                override fun onSuccess(mContentData: ContentData<VideoModel, CategoryModel>?) {
                    finishSML()
                    // The response can arrive after the fragment's view is destroyed, so nothing
                    // is updated in that case.
                    val view = view ?: return
                    if (mContentData == null){ return view!!.findViewById<MultiStatusView>(R.id.mMultiStatusView).showEmptyView(emptyView) }
                    view!!.findViewById<MultiStatusView>(R.id.mMultiStatusView).showContent()

                    if (thisPage == 0) mCategoryModels.clear()

                    // The unchecked cast assumes the server returns the matchs field as
                    // CategoryModel items.
                    val mData = mContentData.matchs as List<CategoryModel>
                    mCategoryModels.addAll(mData)
                    if (mCategoryModels.size == 0){ view!!.findViewById<MultiStatusView>(R.id.mMultiStatusView).showEmptyView(emptyView) }
                    mPhysicalAdapter.notifyDataSetChanged()

                    val mTotalElements = mContentData.totalElements
                    // Example: total 25 with 10 per page. After page 1 the list holds 20, so
                    // load-more stays on. After page 2 it holds 25, so there is no more data.
                    if (mCategoryModels.size >= mTotalElements.toInt()){ view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMoreWithNoMoreData() }
                    else view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(false)
                }

                override fun onFailture(failtureModel: FailtureModel) {
                    finishSML()
                    // The counter moves back only when this request is still the latest page, so a
                    // late failure cannot undo a newer increment. Page 0 never goes below zero.
                    if (thisPage > 0 && thisPage == mPage) mPage--
                }

                override fun onErrResult(errModel: ErrModel) {
                    finishSML()
                    // Same rollback as onFailture, and the page also shows the error state.
                    if (thisPage > 0 && thisPage == mPage) mPage--
                    view?.findViewById<MultiStatusView>(R.id.mMultiStatusView)?.showError()
                }
            })
    }

    /**
     * Stops both the refresh and the load-more indicators. Does nothing once the view is gone.
     */
    private fun finishSML(){
        val mSmartRefreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        if (mSmartRefreshLayout != null){
            mSmartRefreshLayout.finishRefresh()
            mSmartRefreshLayout.finishLoadMore()
        }
    }

    companion object {
        fun getInstance(): PowerFragment {
            return PowerFragment()
        }
    }
}
