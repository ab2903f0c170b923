/*
 * Binds each MessageModel to a row inflated from the given layout resource and shows only its
 * message text in mSubHeadView.
 */
package com.sylerio.racerandroid.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.model.MessageModel

import java.util.ArrayList

class MyMessageAdapter(res: Int, list: ArrayList<MessageModel>) : BaseQuickAdapter<MessageModel, BaseViewHolder>(res, list) {

    override fun convert(holder: BaseViewHolder, item: MessageModel) {
        holder.setText(R.id.mSubHeadView, item.message)
    }
}
