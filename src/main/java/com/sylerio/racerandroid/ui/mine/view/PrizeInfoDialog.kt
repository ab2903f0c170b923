/*
 * Shows the prize a user won in a match. Once the view exists, initData requests prize info using
 * the user id and the match id. The response switches between the prize layout, with its image,
 * type and name, and a no-prize text. The subscription is kept in onSubscribe and disposed in
 * onDestroyView, so callbacks stop after the view is gone. setUserModel and setImgSrc must be
 * called before showing, because the ids are read when the request starts.
 */
package com.sylerio.racerandroid.ui.mine.view

import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.AbsDialogFragment
import com.sylerio.racerandroid.model.UserModel
import com.sylerio.racerandroid.model.base.BaseResponse
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.mine.bean.MyPrizeBean
import com.sylerio.racerandroid.ui.mine.bean.cData
import com.sylerio.racerandroid.utils.RacerUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PrizeInfoDialog : AbsDialogFragment() {

    private var canCancel = true

    /**
     * Supplies the matchId for the request and is set through setImgSrc.
     */
    private var data: cData? = null
    private var userModel: UserModel? = null
    /**
     * Held so onDestroyView can cancel a request that is still pending.
     */
    private var disposable: Disposable? = null


    override fun getDialogStyle(): Int {
        return R.style.dialog_prize
    }

    override fun getResId(): Int {
        return R.layout.layout_dialog_prize
    }

    override fun canCancel(): Boolean {
        return canCancel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mRoot.findViewById<TextView>(R.id.tv_know).setOnClickListener {
            dismiss()
        }

        initData()
    }

    override fun setWindowAttributes(window: Window) {}

    /**
     * Disposing before the view is destroyed stops onNext and onError from touching mRoot after
     * teardown.
     */
    override fun onDestroyView() {
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    fun setCancel(canCancel: Boolean): PrizeInfoDialog {
        this.canCancel = canCancel
        return this
    }

    /**
     * Stores the whole cData item; only its matchId is used in this class.
     */
    fun setImgSrc(url: cData): PrizeInfoDialog {
        data = url
        return this
    }

    fun setUserModel(userModel: UserModel): PrizeInfoDialog {
        this.userModel = userModel
        return this@PrizeInfoDialog
    }

    private fun initData() {
        // Both ids go through toString, so a missing user or data becomes the literal string
        // "null" in the request.
        RetrofitService.getService(context).toGetPrizeInfo(userModel?.id.toString(), data?.matchId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResponse<MyPrizeBean>> {
                    override fun onNext(t: BaseResponse<MyPrizeBean>) {
                        // Non-null data shows the prize block and hides the no-prize text.
                        t.data?.let {
                            mRoot.findViewById<RelativeLayout>(R.id.layoutPrize)?.let {
                                it.visibility = View.VISIBLE
                            }
                            mRoot.findViewById<TextView>(R.id.layoutNoprize)?.let {
                                it.visibility = View.GONE
                            }
                            // Context is null once the fragment is detached, and the image load is
                            // then skipped.
                            context?.let {
                                Glide.with(it)
                                        .load(RacerUtils.getImageUrl(t.data?.awardPic))
                                        .into(mRoot.findViewById<ImageView>(R.id.iv_prize))
                            }
                            mRoot.findViewById<TextView>(R.id.tv_prize_class)?.let {
                                it.text = t.data?.awardTypeName
                            }
                            mRoot.findViewById<TextView>(R.id.tv_prize_name)?.let {
                                it.text = t.data?.awardName
                            }
                        } ?: kotlin.run {
                            mRoot.findViewById<TextView>(R.id.layoutNoprize)?.let {
                                it.visibility = View.VISIBLE
                            }
                            mRoot.findViewById<RelativeLayout>(R.id.layoutPrize)?.let {
                                it.visibility = View.GONE
                            }
                        }
                    }

                    // A network or parsing failure shows the same no-prize state as an empty
                    // result.
                    override fun onError(e: Throwable) {
                        mRoot.findViewById<TextView>(R.id.layoutNoprize)?.let {
                            it.visibility = View.VISIBLE
                        }
                        mRoot.findViewById<RelativeLayout>(R.id.layoutPrize)?.let {
                            it.visibility = View.GONE
                        }
                    }

                    override fun onComplete() {
                    }

                    // Saved so the request can be disposed with the view.
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }
                })
    }


}
