/*
 * Fills list rows for FinishBean items, giving each row its selfOverPic image with rounded corners
 * through GlideUtils and its matchName as caption.
 */
package com.sylerio.racerandroid.ui.mine.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.ui.mine.bean.FinishBean
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.glide.GlideUtils

import java.util.ArrayList

class MyFinishAdapter(layoutItemFinish: Int, dataList: ArrayList<FinishBean>) : BaseQuickAdapter<FinishBean, BaseViewHolder>(layoutItemFinish, dataList) {

    override fun convert(holder: BaseViewHolder, item: FinishBean) {
        // Views are looked up on every bind because BaseQuickAdapter hands reused holders to
        // convert.
        val iv_item = holder.getView<ImageView>(R.id.item_finish_iv)
        GlideUtils.withCorner(context, RacerUtils.getImageUrl(item.selfOverPic), 2, iv_item, 5)
        holder.setText(R.id.item_finish_tv, item.matchName) //item获取数据
    }
}
