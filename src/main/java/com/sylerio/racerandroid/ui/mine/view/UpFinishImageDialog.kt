/*
 * Shows a race-finish card built from a cData model and a local photo path, then turns that card
 * into an image, uploads it and passes the result back to the host activity. Callers chain
 * setModle, setSelfPic and setCancel before the dialog is shown, because onActivityCreated reads
 * model and mySelfLacalPath when it fills the views. The upload button calls saveImg, which draws
 * upfinishImageLayout to a bitmap, writes it to a file and hands it to postImg. On a successful
 * response, the returned path is stored in model.selfOverPic and the model goes to
 * UpGradleActivity.toUpGradle.
 */
package com.sylerio.racerandroid.ui.mine.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.AbsDialogFragment
import com.sylerio.racerandroid.model.base.BaseImageFileModel
import com.sylerio.racerandroid.model.base.ErrModel
import com.sylerio.racerandroid.model.base.FailtureModel
import com.sylerio.racerandroid.retrofit.BaseObserver
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.mine.activity.UpGradleActivity
import com.sylerio.racerandroid.ui.mine.bean.cData
import com.sylerio.racerandroid.utils.DateUtils
import com.sylerio.racerandroid.utils.FileUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.ScreenShotUtil
import com.sylerio.racerandroid.utils.StepSpNoChangeHelper
import com.sylerio.racerandroid.utils.glide.GlideUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 上传完赛作品
 */

class UpFinishImageDialog : AbsDialogFragment() {
    /**
     * 配置
     */
    private var canCancel: Boolean = true

    /**
     * Returns the flag set through setCancel, which defaults to true.
     */
    override fun canCancel(): Boolean {
        return canCancel
    }

    override fun getResId(): Int {
        return R.layout.layout_dialog_finish_image_up;
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog_prize
    }

    /**
     * Stays null until setModle is called; initView reads it through safe calls, so a missing
     * model shows the text "null" in the labels instead of throwing.
     */
    private var model: cData? = null
    private var upGradleActivity: UpGradleActivity? = null
    private var mySelfLacalPath: String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The hard cast throws if the dialog is hosted by any other activity; the reference is
        // only used in the upload success callback.
        upGradleActivity = activity as UpGradleActivity
        mRoot.findViewById<ImageView>(R.id.image_iv_dismiss).setOnClickListener {
            dismiss()
        }
        mRoot.findViewById<TextView>(R.id.upfinish_image_up).setOnClickListener {
            saveImg()
        }
        mRoot.findViewById<TextView>(R.id.upfinish_image_cancel).setOnClickListener {
            dismiss()
        }
        initView()
    }

    private fun initView() {
        var title = mRoot.findViewById<TextView>(R.id.finish_image_tv_title)
        title.text = model?.matchName

        //完赛背景
        Glide.with(this)
                .load(RacerUtils.getImageUrl(model?.finishBaseImg))
                .apply(
                        RequestOptions()
                                .error(R.mipmap.img_bg_finish_image)
                )
                .into(object : CustomTarget<Drawable>() {
                    // errorDrawable here is the img_bg_finish_image drawable set through
                    // RequestOptions, so the layout still gets a background when the URL fails.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        val upfinishImageLayout = mRoot.findViewById<RelativeLayout>(R.id.upfinishImageLayout)
                        upfinishImageLayout.background = errorDrawable;
                    }

                    // Left empty, so the background is kept when Glide clears the request.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    // The image becomes the layout's background rather than an ImageView's
                    // content, so it is included when saveImg captures upfinishImageLayout.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        val upfinishImageLayout = mRoot.findViewById<RelativeLayout>(R.id.upfinishImageLayout)
                        upfinishImageLayout.background = resource;
                    }
                })

        // The key joins matchId and matchTypeId with no separator; for example, matchId 12 and
        // matchTypeId 3 give "123".
        var finishImageUrl = StepSpNoChangeHelper.getFinishImageUrl(context, model?.matchId.toString() + model?.matchTypeId)
        // Falls back to the model's route image when no finish image URL is stored for this key.
        if (TextUtils.isEmpty(finishImageUrl)) {
            finishImageUrl = model?.routeInfoImg
        }
        GlideUtils.with(mContext, RacerUtils.getImageUrl(finishImageUrl), mRoot.findViewById<ImageView>(R.id.upfinish_image_iv_bg), 5)
        GlideUtils.with(mContext, mySelfLacalPath, mRoot.findViewById<ImageView>(R.id.finish_image_iv_some), 5)

        GlideUtils.with(mContext, "", mRoot.findViewById<ImageView>(R.id.finish_image_iv_other), 1)

        mRoot.findViewById<TextView>(R.id.finish_image_tv_takeinpoeple).text = "参赛人：" + model?.realName

        mRoot.findViewById<TextView>(R.id.finish_image_tv_project).text = "参赛项目：" + model?.matchTypeName

        // The raw duration is reformatted by DateUtils.StringSFMtoSFM before it is shown.
        mRoot.findViewById<TextView>(R.id.finish_image_tv_gradle).text = "参赛成绩：" + DateUtils.StringSFMtoSFM(model?.selfDuration)
        // code and selfCode are joined directly with no separator.
        mRoot.findViewById<TextView>(R.id.finish_image_tv_number).text = "电子号码：" + model?.code + model?.selfCode

    }


    /**
     * Empty override, so this dialog makes no window attribute changes of its own here.
     */
    override fun setWindowAttributes(window: android.view.Window?) {

    }


    /**
     * 设置是否可取消
     */
    public fun setCancel(canCancel: Boolean): UpFinishImageDialog {
        // Returns this so the setters can be chained before the dialog is shown.
        this.canCancel = canCancel;
        return this
    }

    /**
     * 设置数据
     */
    public fun setModle(model: cData): UpFinishImageDialog {
        this.model = model;
        return this
    }

    //自己的图片
    public fun setSelfPic(mySelfLacalPath: String): UpFinishImageDialog {
        this.mySelfLacalPath = mySelfLacalPath;
        return this
    }

    /**
     * Captures the whole card, including the background set by the Glide target, as it appears on
     * screen when the button is tapped.
     */
    private fun saveImg() {
        val upfinishImageLayout = mRoot.findViewById<RelativeLayout>(R.id.upfinishImageLayout)
        val loadBitmapFromView = ScreenShotUtil.loadBitmapFromView(upfinishImageLayout)
        // If the capture or the context is null, or writing the file fails, nothing is uploaded
        // and no message is shown.
        if (loadBitmapFromView != null && context != null) {
            val saveBitmapFile = FileUtils.BitMapToFile(context!!, loadBitmapFromView)
            if (saveBitmapFile != null)
                postImg(saveBitmapFile)
        }
    }

    /**
     * 上传图片到服务器
     */
    private fun postImg(file: File) {
        // Returns silently without a model, because the success path writes into model.
        if (model == null) return
        val requestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        // The server receives the image in a multipart form field named "file", with the saved
        // file's name.
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody);
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // activity can be updated from onSuccess.
        RetrofitService.getService(activity)
                .toUpFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<BaseImageFileModel>(activity, true) {
                    override fun onSuccess(t: BaseImageFileModel?) {
                        Log.d(UpGradleActivity.TAG, "图片上传成功" + t)
                        t?.let {
                            // Only the string form of the response is checked here, not whether
                            // path itself is set.
                            if (t.toString().isNotEmpty()) {
                                val path = t.path
                                model?.selfOverPic = path
                                if (model != null && upGradleActivity != null) {
                                    // selfOverPic is assigned before the call, so toUpGradle
                                    // receives the model with the uploaded path.
                                    model?.let { it1 -> upGradleActivity!!.toUpGradle(it1) }
                                }
                            }
                        }
                    }

                    // Failures and error results are not handled here; the dialog stays open and
                    // no result is passed to the activity.
                    override fun onFailture(failtureModel: FailtureModel?) {
                    }

                    override fun onErrResult(errModel: ErrModel?) {
                    }
                })
    }

}
