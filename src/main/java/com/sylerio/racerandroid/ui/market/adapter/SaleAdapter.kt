/*
 * Binds each SaleBean of the given list into a row built from the given layout. BaseQuickAdapter
 * inflates the rows and calls convert for each row it shows, passing that row's holder and item.
 */
package com.sylerio.racerandroid.ui.market.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.ui.market.bean.SaleBean
import com.sylerio.racerandroid.utils.glide.GlideUtils

class SaleAdapter(reslayout: Int, list: ArrayList<SaleBean>) :
    BaseQuickAdapter<SaleBean, BaseViewHolder>(reslayout, list) {
    /**
     * Fills one row with a title and four goods slots, each an image loaded through GlideUtils
     * with the row's context, plus a name. All values are fixed here, so every row looks the same
     * whatever its item is.
     */
    override fun convert(holder: BaseViewHolder, item: SaleBean) {


        val iv_logo = holder.getView<ImageView>(R.id.sale_iv_logo)
        holder.setText(R.id.sale_tv_title_name, "跑遍四川”线下跑成都站")

        val iv_g1 = holder.getView<ImageView>(R.id.sale_iv_goods_1)
        GlideUtils.with(context, "2131624030", iv_g1, 1)
        holder.setText(R.id.sale_tv_goodsname_1, "阿迪王")

        val iv_g2 = holder.getView<ImageView>(R.id.sale_iv_goods_2)
        GlideUtils.with(context, "2131624030", iv_g2, 1)
        holder.setText(R.id.sale_tv_goodsname_2, "阿迪王我最牛逼")

        val iv_g3 = holder.getView<ImageView>(R.id.sale_iv_goods_3)
        GlideUtils.with(context, "2131624030", iv_g3, 1)
        holder.setText(R.id.sale_tv_goodsname_3, "阿迪王")

        val iv_g4 = holder.getView<ImageView>(R.id.sale_iv_goods_4)
        GlideUtils.with(context, "2131624030", iv_g4, 1)
        holder.setText(R.id.sale_tv_goodsname_4, "来一打安踏好不好啊")

    }
}
