/*
 * Shows the sale list screen: a toolbar with a search box, a pull-to-refresh list and a status
 * view. onCreateView sets up the toolbar first and then wires the list. The list's adapter and
 * backing list are both created lazily on first use. initData fetches sales and appends them to
 * the same list the adapter was built with, then redraws.
 */
package com.sylerio.racerandroid.ui.market.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseFragment
import com.sylerio.racerandroid.baseview.MultiStatusView
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.market.adapter.SaleAdapter
import com.sylerio.racerandroid.ui.market.bean.SaleBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SaleFragment : BaseFragment() {

    /**
     * Latest search box text, replaced on every edit; starts empty.
     */
    var mTitle = ""
    companion object {
        val TAG = "SaleFragment"
    }

    override fun setContentView(): ContentViewModel {
        return ContentViewModel(R.layout.fragment_sale, true)
    }

    override fun onCreateView(view: View) {
        initTitleView()
        initView()
    }

    fun initTitleView() {
        toolBarLayout.setFinish("赛事官方周边", null)
        toolBarLayout.setSearch("搜索周边")
        toolBarLayout.setOnSearchTextWatch(object : TextWatcher {

            override fun afterTextChanged(content: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mTitle = s.toString()
            }
        })
    }

    private fun initView() {
        // view!! throws if the fragment has no view yet, so initView depends on being called from
        // onCreateView.
        val smartRefreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.sale_srl)
        smartRefreshLayout.setEnableLoadMore(true)
        smartRefreshLayout.setEnableRefresh(true)
        // Both handlers end the load-more or refresh animation at once without loading anything.
        smartRefreshLayout.setOnLoadMoreListener {
            it.finishLoadMore()
        }

        smartRefreshLayout.setOnRefreshListener {
            it.finishRefresh()
        }
        val msl_main = view!!.findViewById<MultiStatusView>(R.id.sale_msv)
        val rv_main = view!!.findViewById<RecyclerView>(R.id.sale_rv)
        rv_main.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // Reading mAdapter here creates the adapter, and listData with it, on first access.
            it.adapter = mAdapter
        }

        // Shows the empty layout in the status view; emptyView is inflated on this first use, with
        // no parent.
        view!!.findViewById<MultiStatusView>(R.id.sale_msv).showEmptyView(emptyView)
    }

    val listData by lazy {
        arrayListOf<SaleBean>()
    }

    private val emptyView by lazy {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_empty_market, null)

        return@lazy view
    }
    val mAdapter by lazy {
        return@lazy SaleAdapter(R.layout.layout_item_sale, listData)
    }

    /**
     * Requests the list on an IO thread and handles the reply on the main thread, where listData
     * and the adapter may be touched.
     */
    private fun initData(){
        RetrofitService.getService(context).toGetSaleList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                val list = it.data
                // An empty reply leaves list and screen unchanged; otherwise items are appended
                // after any already present rather than replacing them.
                if (list.isNotEmpty()) {
                    listData.addAll(list)
                    mAdapter.notifyDataSetChanged()
                }

            })
    }
}
