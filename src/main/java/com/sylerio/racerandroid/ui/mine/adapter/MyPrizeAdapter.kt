/*
 * Binds each PrizeBean into a row layout chosen by the caller. The match picture and the award
 * picture are each passed through RacerUtils.getImageUrl and loaded with GlideUtils.with. The row
 * is then filled with title, participant, number, event, award class and award name text.
 */
package com.sylerio.racerandroid.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.ui.mine.bean.PrizeBean
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.glide.GlideUtils

class MyPrizeAdapter(layoutItemMyprize: Int, dataList: ArrayList<PrizeBean>)
    :BaseQuickAdapter<PrizeBean,BaseViewHolder>(layoutItemMyprize,dataList) {
    override fun convert(holder: BaseViewHolder, item: PrizeBean) {
        GlideUtils.with(
            context,
            RacerUtils.getImageUrl(item.matchPic),
            holder.getView(R.id.item_myprize_iv_face), 2
        )
        GlideUtils.with(
            context,
            RacerUtils.getImageUrl(item.awardPic),
            holder.getView(R.id.item_myprize_iv_prize), 1
        )
        holder.setText(R.id.item_myprize_tv_title,item.matchName)
        holder.setText(R.id.item_myprize_tv_people,"参赛人："+item.realName)
        // code and selfCode are joined with no separator between them: code "A" and selfCode "012"
        // give "参赛号：A012".
        holder.setText(R.id.item_myprize_tv_number,"参赛号："+item.code+item.selfCode)
        holder.setText(R.id.item_myprize_tv_project,"参赛项目："+item.matchTypeName)
        holder.setText(R.id.item_myprize_tv_prizeclass,item.awardTypeName)
        holder.setText(R.id.item_myprize_tv_prizename,item.awardName)
    }
}
