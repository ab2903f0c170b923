/*
 * Binds each Content into a row chosen by the caller: the match image (loaded with
 * GlideUtils.with, using Protocol.mContext as the context), the match name, the match and
 * registration date ranges formatted by DateUtils.longToStringYMD, and a location line. Each range
 * is written only when both of its ends pass an emptiness check on their string forms. The
 * location line uses the city, the address or a fallback, in that order.
 */
package com.sylerio.racerandroid.ui.mine.adapter

import android.text.TextUtils
import android.widget.TextView

import cn.jiguang.dy.Protocol

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.ui.mine.bean.Content
import com.sylerio.racerandroid.utils.DateUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.StringUtils
import com.sylerio.racerandroid.utils.glide.GlideUtils

class PhysicalFollowAdapter(res: Int, res1: ArrayList<Content>) : BaseQuickAdapter<Content, BaseViewHolder>(res, res1) {
    override fun convert(holder: BaseViewHolder, item: Content) {
        GlideUtils.with(
            Protocol.mContext, RacerUtils.getImageUrl(
                item.matchImage
            ),
            holder.getView(R.id.mPhysicalImageView), 1
        )
        holder.setText(R.id.mPhysicalTitle, item.matchName)
        // Both TextViews are fetched before the checks, and the !! asserts that each is non-null
        // when its text is set.
        val mPhysicalTime = holder.getView<TextView>(R.id.mPhysicalTime)
        val startTime = item.startTime
        val endTime = item.endTime
        val mTakeTime = holder.getView<TextView>(R.id.mTakeinTime)
        val regTime = item.regTime
        val regEndTime = item.regEndTime
        // The check runs on toString() of each value, so any value with a non-empty string form,
        // such as any number, passes and is handed to longToStringYMD.
        if (!TextUtils.isEmpty(startTime.toString()) && !TextUtils.isEmpty(endTime.toString())) {
            mPhysicalTime!!.text = "比赛时间:${DateUtils.longToStringYMD(startTime)}-${DateUtils.longToStringYMD(
                endTime)}"
        }
        if (!TextUtils.isEmpty(regTime.toString()) && !TextUtils.isEmpty(regEndTime.toString())) {
            mTakeTime!!.text = "报名时间:${DateUtils.longToStringYMD(regTime)}-${DateUtils.longToStringYMD(regEndTime)}"
        }
        // The address shows only when city is empty and address is not. A set city shows the city,
        // and a missing address gives "不限地点".
        if (TextUtils.isEmpty(item.city)) {
            if (StringUtils.isEmpty(item.address)) {
                holder.setText(R.id.mPhysicalPoint, "比赛地点:不限地点")
            } else {
                holder.setText(R.id.mPhysicalPoint, "比赛地点:" + item.address)
            }
        } else {
            holder.setText(R.id.mPhysicalPoint, "比赛地点:" + item.city)
        }
    }
}
