/*
 * Shows a race-number card dialog with the number, name, distance and a background image loaded
 * from a URL. The builder-style setters fill fields that onActivityCreated reads once, so they
 * must be called before the dialog is shown. The download button checks storage permission: read
 * and write below Android Q, read only from Q on. It then snapshots the layout_number view into a
 * bitmap and saves it on an IO thread, showing a toast on the main thread. The share button
 * snapshots the same view and passes it to BottomShareImgDialog.
 */
package com.sylerio.racerandroid.ui.mine.view

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.AbsDialogFragment
import com.sylerio.racerandroid.utils.FileUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.ScreenShotUtil
import com.sylerio.racerandroid.utils.ToastUtils
import com.sylerio.racerandroid.utils.glide.GlideUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import pub.devrel.easypermissions.EasyPermissions

private const val TAG = "NumberBookDialog"

class NumberBookDialog : AbsDialogFragment() {

    /**
     * Returned by the canCancel() override, so the dialog is cancellable unless setCancel(false)
     * is called.
     */
    private var canCancel = true

    /**
     * Stays empty unless setNumber gets a non-empty value.
     */
    private var number = ""

    /**
     * A path or URL that is passed through RacerUtils.getImageUrl before loading.
     */
    private var imgUrl = ""

    private var name = ""

    private var distance = ""


    override fun getDialogStyle(): Int {
        return R.style.dialog_prize
    }

    override fun getResId(): Int {
        return R.layout.layout_dialog_number_book
    }

    override fun canCancel(): Boolean {
        return canCancel
    }


    /**
     * Fields are copied into the views only here, so changing them with a setter after creation
     * does not update what is shown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mRoot.findViewById<TextView>(R.id.tv_number).text = number
        mRoot.findViewById<TextView>(R.id.tvName).text = name
        mRoot.findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener {
            dismiss()
        }
        // A unit suffix is appended, so "21.1" shows as "21.1km" and an empty distance shows just
        // "km".
        mRoot.findViewById<TextView>(R.id.tvDistance).text = "${distance}km"
        Log.d(TAG, RacerUtils.getImageUrl(imgUrl))
        GlideUtils.with(activity, RacerUtils.getImageUrl(imgUrl), mRoot.findViewById<ImageView>(R.id.imageBg), 2)
        mRoot.findViewById<ImageView>(R.id.mNumberDown).setOnClickListener {
            // Request code 110 must match the check in onRequestPermissionsResult, or a granted
            // request will not trigger the save.
            this@NumberBookDialog.AskPermission(110)


        }

        mRoot.findViewById<ImageView>(R.id.mNumberShare).setOnClickListener {
            // The snapshot may be null, in which case no share dialog opens; mContext must be an
            // Activity for the cast to succeed.
            ScreenShotUtil.loadBitmapFromView(mRoot.findViewById<RelativeLayout>(R.id.layout_number))?.also {
                BottomShareImgDialog(mContext as Activity, "", it)
                        .show()
            }
        }
    }

    override fun setWindowAttributes(window: Window) {

    }

    /**
     * Each setter returns this so calls can be chained before showing.
     */
    fun setCancel(canCancel: Boolean): NumberBookDialog {
        this.canCancel = canCancel
        return this
    }

    /**
     * A null or empty argument leaves the previous number in place.
     */
    fun setNumber(number: String?): NumberBookDialog {
        if (!number.isNullOrEmpty())
            this.number = number
        return this
    }

    fun setDistance(distance: String): NumberBookDialog {
        this.distance = distance
        return this
    }

    fun setName(name: String): NumberBookDialog {
        this.name = name
        return this
    }

    /**
     * Null is ignored, but an empty string is stored.
     */
    fun setBgUrl(imgUrl: String?): NumberBookDialog {
        if (imgUrl != null)
            this.imgUrl = imgUrl
        return this
    }

    //app需要权限检测
    fun AskPermission(code: Int) {
        // From Android Q on, only read access is requested.
        val LocPerms = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE) else arrayOf(READ_EXTERNAL_STORAGE)
        // If access is already granted, the save runs at once; otherwise EasyPermissions asks, and
        // the answer arrives in onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(mContext, *LocPerms))
        //有权限
            AfterPermission()
        else
        //无权限，请求权限
            EasyPermissions.requestPermissions(this, "请求读取相册权限", code, *LocPerms)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only read permission is checked here, whatever the API level, before the save is
        // retried.
        if (requestCode == 110 && EasyPermissions.hasPermissions(mContext, READ_EXTERNAL_STORAGE))
            AfterPermission()
    }

    private fun AfterPermission() {
        val bitmap = ScreenShotUtil.loadBitmapFromView(mRoot.findViewById<RelativeLayout>(R.id.layout_number))
        // A null snapshot is only logged, and DownIamge then does nothing because its let block is
        // skipped.
        if (bitmap == null)
            Log.d("----path--->", "截图为空")
        DownIamge(bitmap, context)
    }

    /**
     * Does nothing, and shows no toast, if either the context or the bitmap is null.
     */
    fun DownIamge(bitmapFromView: Bitmap?, context: Context?) {
        context?.run {
            bitmapFromView?.let {
                Observable.create(ObservableOnSubscribe<String> { emitter: ObservableEmitter<String> ->
                    val path = FileUtils.BitmapToSave(it, this@run)
                    Log.d("----path--->", path)
                    if (!TextUtils.isEmpty(path))
                        emitter.onNext(path)
                    else
                        emitter.onError(Exception())
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<String> {
                            override fun onComplete() {

                            }

                            override fun onSubscribe(d: Disposable) {

                            }

                            override fun onNext(t: String) {
                                // Delivered on the main thread by observeOn, so a toast can be
                                // shown here.
                                ToastUtils.show(this@run, "图片保存成功，请在相册中查看")
                            }

                            override fun onError(e: Throwable) {
                                ToastUtils.show(this@run, "保存图片失败")
                            }
                        })
            }
        }


    }


}
