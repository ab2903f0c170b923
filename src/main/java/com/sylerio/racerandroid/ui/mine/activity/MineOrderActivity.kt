/*
 * Shows the user's orders in a view pager with three fixed tabs whose titles come from listTile.
 * initView attaches the pager adapter and links the tab bar to it. It then replaces each tab with
 * a custom view from the adapter and styles that view by hand, because the default indicator is
 * removed. A listener restyles the title and shows or hides the custom indicator image as the
 * selected tab changes.
 */
package com.sylerio.racerandroid.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseActivity
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.ui.mine.adapter.OrderVpAdapter
import kotlinx.android.synthetic.main.activity_my_order.*

class MineOrderActivity : BaseActivity() {
    //fragment 标签
    val listTile = arrayOf("全部订单", "待收货", "已收货")

    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed; the
    // titles array passed in sets the labels for the pages.
    val mAadpter by lazy {
        OrderVpAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, listTile, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentViewModel(R.layout.activity_my_order, true, 1))
        initToolBarLayout()
        initView()
    }

    private fun initToolBarLayout() {
        getToolBarLayout().setFinish("", this.resources.getDrawable(R.drawable.icon_racer_back, null))
        getToolBarLayout().setContent("我的订单")
        getToolBarLayout().setOnFinishClickListener {
            finish()
        }
    }

    private fun initView() {
        order_vp.adapter = mAadpter
        order_tab.setupWithViewPager(order_vp)
        order_tab.tabMode = TabLayout.MODE_FIXED
        // The default underline is removed, and the tab_indicator image in each custom view takes
        // its place.
        order_tab.setSelectedTabIndicator(null)
        order_tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            // Unselected tabs use grey #666666 at 14sp and hide the indicator. The null-checked
            // lookups skip a custom view that lacks either child.
            override fun onTabUnselected(p0: TabLayout.Tab?) {
                p0?.customView?.apply {
                    findViewById<TextView>(R.id.tab_title)?.apply {
                        setTextColor(Color.parseColor("#666666"))
                        textSize = 14f
                    }
                    findViewById<ImageView>(R.id.tab_indicator)?.apply {
                        visibility = View.GONE
                    }
                }
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                p0?.customView?.apply {
                    findViewById<TextView>(R.id.tab_title)?.apply {
                        setTextColor(Color.parseColor("#333333"))
                        textSize = 18f
                    }
                    findViewById<ImageView>(R.id.tab_indicator)?.apply {
                        visibility = View.VISIBLE
                    }
                }
            }

        })
            // Custom views are set after the listener is added, and setupWithViewPager has already
            // selected tab 0. select() on it therefore only reports a reselect, so the selected
            // style is applied to it directly here.
            for (i in 0 until order_tab.tabCount) {
                val tab = order_tab.getTabAt(i)
                tab?.customView = mAadpter.getTabView(i)
                if(i == 0){
                    tab?.select()
                    tab?.customView?.apply {
                        findViewById<TextView>(R.id.tab_title)?.apply {
                            setTextColor(Color.parseColor("#333333"))
                            textSize = 18f
                        }
                        findViewById<ImageView>(R.id.tab_indicator)?.apply {
                            visibility = View.VISIBLE
                        }
                    }
                }
            }

        
    }

    companion object {
        /**
         * Starts the screen with no extras; the first tab is chosen in initView.
         */
        fun start(activity: Activity) {
            ActivityCompat.startActivity(activity, Intent(activity, MineOrderActivity::class.java), null)
        }
    }
}
