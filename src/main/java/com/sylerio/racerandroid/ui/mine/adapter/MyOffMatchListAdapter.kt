/*
 * Binds Contents items to the user's match list, showing cover, name, date range, place and
 * project, then a status label, an action button and a match-type tag. isEnd, type, state and pid
 * are compared as strings against fixed codes. isEnd "2" gives an ended row. Otherwise type "3" or
 * "4" selects team texts and any other type selects individual texts, each chosen by state. Colors
 * are resolved with ContextCompat through Protocol.mContext, not the adapter's context.
 */
package com.sylerio.racerandroid.ui.mine.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.jiguang.dy.Protocol

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.ui.mine.bean.Contents
import com.sylerio.racerandroid.utils.DateUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.glide.GlideUtils

import java.util.ArrayList

class MyOffMatchListAdapter(res: Int, cdata: ArrayList<Contents>) : BaseQuickAdapter<Contents, BaseViewHolder>(res, cdata) {

    override fun convert(holder: BaseViewHolder, item: Contents) {
        val pictureView = holder.getView<ImageView>(R.id.mPictureView)
        GlideUtils.withCorner(context, RacerUtils.getImageUrl(item.matchImageone), 2, pictureView, 3)

        holder.setText(R.id.mHeadLineView, item.matchName)//setText 赛事名称
        holder.setText(R.id.mTimeView, "比赛时间:${DateUtils.longToStringYMD(item.startTime)}-${DateUtils.longToStringYMD(item.endTime)}")//setText 赛事时间
        // The city is shown when present; an empty or null city falls back to address.
        if (item.city.isNullOrEmpty()) {
            holder.setText(R.id.mAddressView, String.format("比赛地点:%s", item.address))
        } else {
            holder.setText(R.id.mAddressView, String.format("比赛地点:%s", item.city))
        }
        holder.setText(R.id.mProjectView, String.format("比赛项目:%s", item.matchTypeName))//setText 赛事项目
        //支付状态
        val mIntroduceView = holder.getView<TextView>(R.id.mIntroduceView)
        val mClickView = holder.getView<TextView>(R.id.mClickView)
        // Both views start visible on every bind because the branches below only hide them, and a
        // reused holder may have had them hidden by an earlier row.
        mIntroduceView.visibility = View.VISIBLE
        mClickView.visibility = View.VISIBLE
        //当前赛事的类型0:个人赛,3:跑团对抗赛,4：城市对抗赛
        val mStypeView = holder.getView<TextView>(R.id.mStypeView)
        val mBackground = holder.getView<TextView>(R.id.mBackground)
        // Each field is compared through its toString() form, so the checks below match string
        // codes like "2" whatever the declared type.
        val state = item.isEnd.toString()
        val serverType = item.type.toString()
        val payStatus = item.state.toString()
        val pid = item.pid.toString()
        // Ended matches skip the state and pid checks: the label is fixed to 已结束 and the action
        // button is hidden.
        if (state == "2") {
            mBackground.setBackgroundResource(R.drawable.shape_corner_topleft_solid_999999)
            mIntroduceView.text = "已结束"
            mIntroduceView.setTextColor(ContextCompat.getColor(Protocol.mContext, R.color.color_999999))
            mClickView.visibility = View.GONE
            // Type "3" maps to 跑团对抗赛 and "4" to 城市对抗赛 in both halves; any other type, including
            // "0", is shown as 个人赛.
            if ("3" == serverType || "4" == serverType) {
                if ("3" == serverType) {
                    mStypeView.text = "跑团对抗赛"
                } else {
                    mStypeView.text = "城市对抗赛"
                }
            } else {
                mStypeView.text = "个人赛"
            }
        } else {
            mBackground.setBackgroundResource(R.drawable.shape_corner_topleft_solid_ff9328)
            if ("3" == serverType || "4" == serverType) {
                if ("3" == serverType) {
                    mStypeView.text = "跑团对抗赛"
                } else {
                    mStypeView.text = "城市对抗赛"
                }
                // For team matches, state "0" offers 编辑成员, "1" shows 待参加 with no button, and any
                // other state clears the label and hides the button.
                if ("0" == payStatus) {
                    mIntroduceView.text = "报名中"
                    mIntroduceView.setTextColor(ContextCompat.getColor(Protocol.mContext, R.color.color_999999))
                    mClickView.text = "编辑成员"
                    mClickView.setTextColor(ContextCompat.getColor(Protocol.mContext, R.color.color_3f66f5))

                } else if ("1" == payStatus) {
                    mIntroduceView.text = "待参加"
                    mIntroduceView.setTextColor(ContextCompat.getColor(Protocol.mContext, R.color.color_999999))
                    mClickView.visibility = View.GONE
                } else {
                    mIntroduceView.text = ""
                    mClickView.visibility = View.GONE
                }
                // Checked after the state branch so it can override it: with pid not "0" the
                // button is hidden even for state "0". Example: type "3", state "0", pid "5" shows
                // 报名中 without 编辑成员.
                if ("0" != pid) {
                    mClickView.visibility = View.GONE
                }
            } else {
                mStypeView.text = "个人赛"
                // Individual matches: state "0" offers 编辑资料, "1" offers 申请退款, and "2" and "3" show
                // a label with no button.
                if ("0" == payStatus) {
                    mIntroduceView.text = "待支付"
                    mIntroduceView.setTextColor(ContextCompat.getColor(Protocol.mContext, R.color.color_ff9328))
                    mClickView.text = "编辑资料"
                    mClickView.setTextColor(ContextCompat.getColor(Protocol.mContext, R.color.color_3f66f5))
                } else if ("1" == payStatus) {
                    Log.i("dagega", "-------------------154-")
                    mIntroduceView.text = "待参加"
                    mIntroduceView.setTextColor(ContextCompat.getColor(Protocol.mContext, R.color.color_999999))
                    mClickView.text = "申请退款"
                    mClickView.setTextColor(ContextCompat.getColor(Protocol.mContext, R.color.color_ff9328))
                } else if ("2" == payStatus) {
                    mIntroduceView.text = "取消支付"
                    mIntroduceView.setTextColor(ContextCompat.getColor(Protocol.mContext, R.color.color_999999))
                    mClickView.visibility = View.GONE
                } else if ("3" == payStatus) {
                    mIntroduceView.text = "已退款"
                    mIntroduceView.setTextColor(ContextCompat.getColor(Protocol.mContext, R.color.color_999999))
                    mClickView.visibility = View.GONE
                }
            }
        }
    }
}
