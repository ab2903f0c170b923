/*
 * Shows an order list: it supplies the fragment_order layout to the base class and sets up a
 * refresh layout whose handlers only end their animations. It attaches an OrderAdapter backed by
 * list_data to the recycler view, then shows an empty-state view whose button opens MainActivity
 * with 3. initData fills list_data with five blank OrderBean items and notifies the adapter.
 */
package com.sylerio.racerandroid.ui.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseFragment
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.ui.home.activity.MainActivity
import com.sylerio.racerandroid.ui.mine.adapter.OrderAdapter
import com.sylerio.racerandroid.ui.mine.bean.OrderBean
import kotlinx.android.synthetic.main.fragment_order.view.*
import kotlinx.android.synthetic.main.layout_empty_shop.view.*

class MyOrderFragment :BaseFragment() {
    override fun setContentView(): ContentViewModel {
        return ContentViewModel(R.layout.fragment_order)
    }
    //初始化订单的适配器
    val list_data: ArrayList<OrderBean> by lazy {
        ArrayList<OrderBean>()
    }
    val mAdapter: OrderAdapter by lazy {
        OrderAdapter(R.layout.layout_item_order, list_data)
    }
    companion object {
        /**
         * themeId is stored in arguments under key "id", which the framework keeps when it
         * recreates the fragment.
         */
        fun newInstance(themeId: Int): MyOrderFragment {
            val fragment = MyOrderFragment()
            var bundle = Bundle()
            bundle.putInt("id", themeId)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    // This reads this.view with !!, not the parameter, so it throws if the fragment's view is
    // still null here.
    override fun onCreateView(view: View?) {
        //设置正常布局
        this.view!!.fragment_order_srl.run {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setOnRefreshListener {

                // Refresh and load-more end their animations at once without loading any data.
                finishRefresh()
            }
            setOnLoadMoreListener {
                finishLoadMore()
            }
        }
        //设置多状态布局
        this.view!!.fragment_order_msv.run {
            this@MyOrderFragment.view!!.fragment_order_rv.run {
                layoutManager = LinearLayoutManager(context)
                adapter = mAdapter
            }
            //暂无数据时的状态
            var emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_shop, null)
            emptyView.goShop.setOnClickListener {
                // activity!! throws if the fragment is detached when the button is clicked.
                MainActivity.intentActivity(activity!!, 3)
            }
            this@MyOrderFragment.view!!.fragment_order_msv.showEmptyView(emptyView)
        }


    }

    private fun initData() {
        for (i in 1..5) {
            list_data.add(OrderBean())
        }
        // A full-set notify redraws every row after the five additions.
        mAdapter.notifyDataSetChanged()
    }
}
