/*
 * Binds each CategoryModel to an item_match_power row: a status label chosen from state, an icon
 * loaded through GlideUtils.withCorner from RacerUtils.getImageUrl(ico), the Chinese name, signup
 * and match date ranges, and the address. Each date goes through getDate, which turns a
 * millisecond string into year-month-day text or a single space.
 */
package com.sylerio.racerandroid.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.model.CategoryModel
import com.sylerio.racerandroid.utils.DateUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.glide.GlideUtils

class MyPowerMatchListAdapter(list: ArrayList<CategoryModel>) : BaseQuickAdapter<CategoryModel, BaseViewHolder>(R.layout.item_match_power, list) {
    override fun convert(holder: BaseViewHolder, item: CategoryModel) {
        // The literal is on the left, so a null state falls to the else branch and shows the ended
        // label. Only exactly "4" counts as in progress.
        if ("4" == item.state) {
            holder.setText(R.id.mXmatchType, "进行中")
        } else {
            holder.setText(R.id.mXmatchType, "已结束")
        }
        GlideUtils.withCorner(
            context, RacerUtils.getImageUrl(
                item.ico
            ), 4,
            holder.getView(R.id.itemMymatchFace), 3
        )
        holder.setText(R.id.mPhysicalTitle, item.zhName)

        // Each end of the range is formatted on its own, so an empty start still prints the dash:
        // a space, then "-", then the end date.
        holder.setText(R.id.mTakeinTime, "报名日期:" + getDate(item.signBeginTime) + "-" + getDate(item.signEndTime))

        holder.setText(R.id.mPhysicalTime, "比赛日期:" + getDate(item.beginTime) + "-" + getDate(item.endTime))
        holder.setText(R.id.mPhysicalPoint, "比赛地点:" + item.address)
    }

    // Formats a millisecond timestamp string; empty input yields a blank.
    private fun getDate(date: String): String {
        return if (date.isNullOrEmpty()) {
            " "
        } else {
            // A non-empty value that is not a whole number makes toLong throw
            // NumberFormatException.
            DateUtils.longToStringYMD(date.toLong())
        }
    }
}
