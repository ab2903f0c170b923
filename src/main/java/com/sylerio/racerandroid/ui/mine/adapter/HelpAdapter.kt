/*
 * Binds each HelpModel to a row inflated from the given layout resource and shows only its
 * questionName in mContentView.
 */
package com.sylerio.racerandroid.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.model.HelpModel

import java.util.ArrayList

class HelpAdapter(res: Int, list: ArrayList<HelpModel>) : BaseQuickAdapter<HelpModel, BaseViewHolder>(res, list) {

    override fun convert(holder: BaseViewHolder, item: HelpModel) {
        holder.setText(R.id.mContentView, item.questionName)
    }
}
