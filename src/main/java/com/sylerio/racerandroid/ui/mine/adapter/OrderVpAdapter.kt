/*
 * Pages the order screens. Each position gets a new MyOrderFragment.newInstance(position) from
 * FragmentStatePagerAdapter, and the page count follows listTile. getTabView builds a custom tab
 * from layout_order_tab that shows the title for that position. The behavior flag is passed
 * straight to the base class.
 */
package com.sylerio.racerandroid.ui.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.ui.mine.fragment.MyOrderFragment

class OrderVpAdapter
    (supportFragmentManager: FragmentManager, behaviorResumeOnlyCurrentFragment: Int, val listTile: Array<String>, mycontext: Context)
    : FragmentStatePagerAdapter(supportFragmentManager, behaviorResumeOnlyCurrentFragment) {

    var context: Context?=null

    init {
        context=mycontext
    }
    override fun getItem(position: Int): Fragment {
      return MyOrderFragment.newInstance(position)
    }

    override fun getCount(): Int {
        return listTile.size
    }

    // Deferring to PagerAdapter returns null, so the listTile titles reach the tabs only through
    // getTabView.
    override fun getPageTitle(position: Int): CharSequence? {
        return super.getPageTitle(position)
    }

    fun getTabView(position: Int): View{
        val view:View= LayoutInflater.from(context).inflate(R.layout.layout_order_tab,null)
        val tabTitle:TextView=view.findViewById(R.id.tab_title)
        // A position outside listTile throws ArrayIndexOutOfBoundsException.
        tabTitle.text=listTile[position]
        return view
    }


}
