/*
 * Fills each order row in a layout chosen by the caller with an item count, a total whose label
 * part is recolored through a SpannableString, an image loaded with GlideUtils.with, and name,
 * price, type and quantity text.
 */
package com.sylerio.racerandroid.ui.mine.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.ui.mine.bean.OrderBean
import com.sylerio.racerandroid.utils.glide.GlideUtils

/**
 * @Descripstion 订单Adapter
 */
class OrderAdapter(layoutItemOrder: Int, listData: ArrayList<OrderBean>)
    :BaseQuickAdapter<OrderBean,BaseViewHolder>(layoutItemOrder,listData) {
    override fun convert(holder: BaseViewHolder, item: OrderBean) {
        holder.setText(R.id.item_order_tv_count,"共100件")
        val textView:TextView=holder.getView(R.id.item_order_tv_totail)
        val spannable = SpannableString("合计：￥1000.00")
        // Indices 0 to 3 cover the three characters "合计：", so only the label takes #333333 and the
        // amount keeps the TextView's own color. INCLUSIVE_EXCLUSIVE means text inserted at index
        // 0 would join the span, but text inserted at index 3 would not.
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.text = spannable
        GlideUtils.with(context, "",
            holder.getView(R.id.item_order_iv_face), 1)
        holder.setText(R.id.item_order_tv_name,"浪莎袜业专业运动袜直筒袜")
        holder.setText(R.id.item_order_tv_price,"￥99")
        holder.setText(R.id.item_order_tv_type,"赛事纪念套装")
        holder.setText(R.id.item_order_tv_goods_count,"x100")
    }
}
