/*
 * Binds cData items to rows of the user's match list, setting project, registration and match date
 * ranges, cover image and name on each bind. The selfStatus string drives two passes. First,
 * convert sets the status label and, through openShow, the visibility, color and tag of the
 * up-grade and begin-run texts. Then bottomStatus enables or greys out the number, photo and
 * certificate entries, while selfAwards does the same for the gift entry. bottomShow runs first so
 * all four bottom entries are visible before bottomStatus styles them.
 */
package com.sylerio.racerandroid.ui.mine.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.ui.mine.bean.cData
import com.sylerio.racerandroid.utils.DateUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.glide.GlideUtils

import java.util.ArrayList

class MyMatchListAdapter(layoutResId: Int, list_data: ArrayList<cData>) : BaseQuickAdapter<cData, BaseViewHolder>(layoutResId, list_data) {

    /**
     * Runs on each bind, including holders reused from other rows, which is why visibility, color
     * and tag are set explicitly below instead of relying on layout defaults.
     */
    override fun convert(holder: BaseViewHolder, item: cData) {
        val numberLayout = holder.getView<LinearLayout>(R.id.item_mymatch_layout_number)
        val finishimgLayout = holder.getView<LinearLayout>(R.id.item_mymatch_layout_finishimg)
        val finishbookLayout = holder.getView<LinearLayout>(R.id.item_mymatch_layout_finishbook)
        val giftLayout = holder.getView<LinearLayout>(R.id.item_mymatch_layout_gift)
        val tvApplyDate = holder.getView<TextView>(R.id.item_mymatch_tv_apply_date) //报名时间
        val tvMatchDate = holder.getView<TextView>(R.id.item_mymatch_tv_match_date) //比赛时间
        val tvMatchProject = holder.getView<TextView>(R.id.item_mymatch_tv_match_project)
        tvMatchProject.text = "比赛项目：" + item.matchTypeName
        // Each range joins two longToStringYMD results with "-", giving
        // "报名日期：<regTime>-<regEndTime>".
        tvApplyDate.text = "报名日期：" + DateUtils.longToStringYMD(item.regTime) + "-" + DateUtils.longToStringYMD(item.regEndTime)
        tvMatchDate.text = "比赛日期：" + DateUtils.longToStringYMD(item.startTime) + "-" + DateUtils.longToStringYMD(item.endTime)
        // Makes all four bottom entries visible up front; bottomStatus later restyles them but
        // never hides any.
        bottomShow(numberLayout, finishimgLayout, finishbookLayout, giftLayout)
        val faceView = holder.getView<ImageView>(R.id.item_mymatch_iv_face)
        // The cover comes from matchImageone through RacerUtils.getImageUrl and is loaded with
        // GlideUtils.withCorner.
        GlideUtils.withCorner(context, RacerUtils.getImageUrl(item.matchImageone), 2, faceView, 3)
        holder.getView<TextView>(R.id.item_mymatch_tv_matchname).text = item.matchName
        val tvUpdataDuration = holder.getView<TextView>(R.id.item_mymatch_tv_up_grade)
        val tvBeginRun = holder.getView<TextView>(R.id.item_mymatch_tv_beginrun)
        val tvStatus = holder.getView<TextView>(R.id.item_mymatch_tv_status)
        // Only codes "0" to "3" are handled; each branch sets the label and decides both action
        // texts through openShow.
        when (item.selfStatus) {
            "0" -> {//未报名 自动算出来的状态
                tvStatus.text = "未报名"
                // Not registered, finished and drawn all hide both the up-grade and begin-run
                // texts.
                openShow(tvUpdataDuration, 0)
                openShow(tvBeginRun, 0)
            }
            "1" -> {//已完赛
                tvStatus.text = "已完赛"
                openShow(tvUpdataDuration, 0)
                openShow(tvBeginRun, 0)
            }
            "2" -> {//已报名 这就要区分是否开始跑了
                tvStatus.text = "已报名"
                // Registered: the begin-run text depends on whether the current time falls inside
                // the match window.
                val mCurrentTime = System.currentTimeMillis()
                // Both bounds are strict, so a time equal to startTime or endTime counts as
                // outside. Example: startTime 1000, endTime 2000, now 1500 enters this branch; now
                // 2000 falls to the else.
                if (mCurrentTime > item.startTime && mCurrentTime < item.endTime) {
                    // No uploaded duration yet: begin-run is shown in the normal style with a null
                    // tag, and up-grade is hidden.
                    if (item.selfDuration.isNullOrEmpty()) {
                        openShow(tvUpdataDuration, 0)
                        openShow(tvBeginRun, 1)
                    } else {
                        // A duration exists: up-grade becomes the normal-style text and begin-run
                        // turns to the grey hint style.
                        openShow(tvUpdataDuration, 1)
                        openShow(tvBeginRun, 2)
                        // Must follow openShow(tvBeginRun, 2), which sets the tag to "hint"; this
                        // overwrites it with "over" so the two cases stay distinguishable on the
                        // view.
                        tvBeginRun.tag = "over"
                    }
                } else {
                    // Outside the window, begin-run stays visible in hint style with tag "hint",
                    // and up-grade is hidden.
                    openShow(tvUpdataDuration, 0)
                    openShow(tvBeginRun, 2)
                }
            }
            "3" -> {//已抽奖
                tvStatus.text = "已抽奖"
                openShow(tvUpdataDuration, 0)
                openShow(tvBeginRun, 0)
            }
        }
        /**********************************UI状态判断 始****************************************/
        /**************0待开始，1报名中，2完赛，3进行中，4待抽奖，5领奖中
         *  6已领奖 7已过期
         */
        when (item.isEnd) {
            "0" -> {
            }
            "1" -> {
            }
            "2" -> {
            }
            "3" -> {
            }
            "4" -> {
            }
            "5" -> {
            }
            "6" -> {
            }
            "7" -> {
            }
        }
        // Runs after the status texts so the bottom entries are restyled for the same item,
        // reading only selfAwards and selfStatus.
        bottomStatus(holder, item)
        /**********************************UI状态判断 END****************************************/
    }

    /**
     * 底部全部显示出来
     */
    private fun bottomShow(numberLayout: LinearLayout, finishimgLayout: LinearLayout, finishbookLayout: LinearLayout, giftLayout: LinearLayout) {
        // Called from convert before bottomStatus, which changes icons, colors and clickability
        // but not visibility.
        numberLayout.visibility = View.VISIBLE
        finishimgLayout.visibility = View.VISIBLE
        finishbookLayout.visibility = View.VISIBLE
        giftLayout.visibility = View.VISIBLE
    }

    /**
     * 底部全部隐藏
     */
    private fun bottomGone(numberLayout: LinearLayout, finishimgLayout: LinearLayout, finishbookLayout: LinearLayout, giftLayout: LinearLayout) {
        numberLayout.visibility = View.GONE
        finishimgLayout.visibility = View.GONE
        finishbookLayout.visibility = View.GONE
        giftLayout.visibility = View.GONE
    }

    /**
     * 底部图片文字混合显示
     */
    private fun bottomStatus(helper: BaseViewHolder, item: cData) {
        // An entry is active with its _yes icon, #3f66f5 text and a clickable layout, and inactive
        // with its _no icon, #999999 text and no clicks; selfAwards decides the gift entry and
        // selfStatus the other three.
        val numberImageView = helper.getView<ImageView>(R.id.item_mymatch_iv_number)
        val numberTv = helper.getView<TextView>(R.id.item_mymatch_tv_number)
        val finishimgImageView = helper.getView<ImageView>(R.id.item_mymatch_iv_finishimg)
        val finishimgTv = helper.getView<TextView>(R.id.item_mymatch_tv_finishimg)
        val finishbookImageView = helper.getView<ImageView>(R.id.item_mymatch_iv_finishbook)
        val finishbookTv = helper.getView<TextView>(R.id.item_mymatch_tv_finishbook)
        val giftImageView = helper.getView<ImageView>(R.id.item_mymatch_iv_gift)
        val giftTv = helper.getView<TextView>(R.id.item_mymatch_tv_gift)
        /*领奖状态 0：未领奖 1：领奖中 3已完赛 4参赛完未上传成绩 */
        when (item.selfAwards) {
            "0" -> {//未领取
                // Gift not claimed: greyed out and not clickable.
                giftImageView.setImageResource(R.mipmap.icon_mymatch_gift_no)
                giftTv.setTextColor(Color.parseColor("#999999"))
                helper.getView<LinearLayout>(R.id.item_mymatch_layout_gift).isClickable = false
            }
            "1" -> {
                // Status "1" and statuses "3" and "4" below produce the same active gift entry.
                giftImageView.setImageResource(R.mipmap.icon_mymatch_gift_yes)
                giftTv.setTextColor(Color.parseColor("#3f66f5"))
                helper.getView<LinearLayout>(R.id.item_mymatch_layout_gift).isClickable = true
            }
            "3", "4" -> {//可以领取
                giftImageView.setImageResource(R.mipmap.icon_mymatch_gift_yes)
                giftTv.setTextColor(Color.parseColor("#3f66f5"))
                helper.getView<LinearLayout>(R.id.item_mymatch_layout_gift).isClickable = true
            }
        }
        // Finished ("1") and drawn ("3") enable the number, photo and certificate entries. Registered ("2")
        // enables only the number entry.
        when (item.selfStatus) {
            "0" -> {//未报名 自动算出来的状态
                numberImageView.setImageResource(R.mipmap.icon_mymatch_number_no)
                numberTv.setTextColor(Color.parseColor("#999999"))
                helper.getView<LinearLayout>(R.id.item_mymatch_layout_number).isClickable = false
                finishimgImageView.setImageResource(R.mipmap.icon_mymatch_finish_no)
                finishimgTv.setTextColor(Color.parseColor("#999999"))
                helper.getView<LinearLayout>(R.id.item_mymatch_layout_finishimg).isClickable = false
                finishbookImageView.setImageResource(R.mipmap.icon_mymatch_finishbook_no)
                finishbookTv.setTextColor(Color.parseColor("#999999"))
                helper.getView<LinearLayout>(R.id.item_mymatch_layout_finishbook).isClickable = false
            }
            "1", "3" -> {//已完赛
                numberImageView.setImageResource(R.mipmap.icon_mymatch_number_yes)
                numberTv.setTextColor(Color.parseColor("#3f66f5"))
                helper.getView<LinearLayout>(R.id.item_mymatch_layout_number).isClickable = true
                finishimgImageView.setImageResource(R.mipmap.icon_mymatch_finish_yes)
                finishimgTv.setTextColor(Color.parseColor("#3f66f5"))
                helper.getView<LinearLayout>(R.id.item_mymatch_layout_finishimg).isClickable = true
                finishbookImageView.setImageResource(R.mipmap.icon_mymatch_finishbook_yes)
                finishbookTv.setTextColor(Color.parseColor("#3f66f5"))
                helper.getView<LinearLayout>(R.id.item_mymatch_layout_finishbook).isClickable = true
            }
            "2" -> {//已报名
                numberImageView.setImageResource(R.mipmap.icon_mymatch_number_yes)
                numberTv.setTextColor(Color.parseColor("#3f66f5"))
                helper.getView<LinearLayout>(R.id.item_mymatch_layout_number).isClickable = true
                finishimgImageView.setImageResource(R.mipmap.icon_mymatch_finish_no)
                finishimgTv.setTextColor(Color.parseColor("#999999"))
                helper.getView<LinearLayout>(R.id.item_mymatch_layout_finishimg).isClickable = false
                finishbookImageView.setImageResource(R.mipmap.icon_mymatch_finishbook_no)
                finishbookTv.setTextColor(Color.parseColor("#999999"))
                helper.getView<LinearLayout>(R.id.item_mymatch_layout_finishbook).isClickable = false
            }
        }
    }


    /**
     * TextView显示规则
     */
    /**
     * @param textView
     * @param show  0隐藏  1正常状态  2待提示状态
     */
    fun openShow(textView: TextView, show: Int) {
        // Example: openShow(view, 2) leaves the view visible, #999999 and tagged "hint"; a show
        // value other than 0, 1 or 2 leaves the view untouched.
        when (show) {
            0//隐藏
            -> {
                textView.visibility = View.GONE
                // Clearing the tag here and in the normal state keeps a reused view from carrying
                // "hint" or "over" from an earlier row.
                textView.tag = null
            }
            1//正常状态
            -> {
                textView.visibility = View.VISIBLE
                textView.setTextColor(Color.parseColor("#ff9328"))
                textView.tag = null
            }
            2//待提示状态
            -> {
                textView.visibility = View.VISIBLE
                textView.setTextColor(Color.parseColor("#999999"))
                textView.tag = "hint"
            }
        }
    }

}
