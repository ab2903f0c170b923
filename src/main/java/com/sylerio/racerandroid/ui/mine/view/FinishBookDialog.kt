/*
 * Shows a dialog fragment that draws a finish certificate from a cData and lets the user save it
 * or share it as an image. Callers chain initData and setCancel before showing it, because
 * onActivityCreated reads data only once, in initView. Both the save action and the share action
 * capture finish_book_layout as a bitmap at click time. Sharing passes that bitmap to
 * BottomShareImgDialog. Saving first checks storage permission through EasyPermissions, whose
 * result returns through onRequestPermissionsResult to the PermissionCallbacks methods, and then
 * writes the file off the main thread and reports the outcome with a toast.
 */
package com.sylerio.racerandroid.ui.mine.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.AbsDialogFragment
import com.sylerio.racerandroid.ui.mine.bean.cData
import com.sylerio.racerandroid.utils.DateUtils
import com.sylerio.racerandroid.utils.FileUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.ScreenShotUtil
import com.sylerio.racerandroid.utils.ToastUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import pub.devrel.easypermissions.EasyPermissions

class FinishBookDialog : AbsDialogFragment(), EasyPermissions.PermissionCallbacks{
    /**
     * This value is reported through the canCancel() override, and setCancel changes it.
     */
    private var canCancel = true
    private var data: cData? = null
    private var number = ""
    override fun getDialogStyle(): Int {
        return R.style.dialog_prize
    }

    override fun getResId(): Int {
        return R.layout.layout_dialog_finish_book
    }

    override fun setWindowAttributes(window: Window) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mRoot.findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@FinishBookDialog.dismiss()
            }
        })
        mRoot.findViewById<ImageView>(R.id.finish_book_down).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Request code 110 is passed through to requestPermissions, but
                // onPermissionsGranted ignores the code and always runs AfterPermission.
                AskPermission(110)
            }
        })
        mRoot.findViewById<ImageView>(R.id.finish_book_share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The capture happens at click time, so it includes whatever background initView
                // has set by then.
                val bitmap = ScreenShotUtil.loadBitmapFromView(mRoot.findViewById<RelativeLayout>(R.id.finish_book_layout))
                if (bitmap != null) {
                    // mContext must be an Activity for this cast to succeed.
                    BottomShareImgDialog(mContext as Activity, "", bitmap).show()
                }
            }

        })
        initView()
    }

    fun AskPermission(code: Int) {
        // On SDK levels below Q both read and write storage are requested, and on Q and above only
        // read is requested.
        val perms = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE) else arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this.mContext, *perms)) {
            AfterPermission()
        } else {
            // When a permission is missing, the save continues only later, from
            // onPermissionsGranted.
            EasyPermissions.requestPermissions(this, "请求读取相册权限", code, *perms)
        }
    }

    private fun AfterPermission() {
        val bitmap = ScreenShotUtil.loadBitmapFromView(mRoot.findViewById<RelativeLayout>(R.id.finish_book_layout))
        // A null capture is only logged. DownIamge then does nothing, so the user sees no toast.
        if (bitmap == null) {
            Log.d("----path--->", "截图为空")
        }
        // This passes the fragment's context, which is null while the fragment is detached. In
        // that case DownIamge returns immediately.
        DownIamge(bitmap, context)
    }

    override fun canCancel(): Boolean {
        return canCancel
    }

    fun setCancel(canCancel: Boolean): FinishBookDialog {
        this.canCancel = canCancel
        return this
    }

    /**
     * This stores the reference for initView to read. Setting it after the view is created does
     * not refresh the shown fields.
     */
    fun initData(data: cData): FinishBookDialog {
        this.data = data
        return this
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The certificate image becomes the background of finish_book_layout. If loading fails,
        // the error drawable is used. onLoadCleared leaves the current background in place.
        Glide.with(this)
                .load(RacerUtils.getImageUrl(data?.finishCertInfo))
                .apply(RequestOptions().error(R.drawable.bg_racer_image_default1_5))
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                    ) {
                        mRoot.findViewById<RelativeLayout>(R.id.finish_book_layout).background = resource
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        mRoot.findViewById<RelativeLayout>(R.id.finish_book_layout).background =
                                errorDrawable
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        mRoot.findViewById<TextView>(R.id.finish_book_tv_racername).setText(data?.realName)
        // Both values are joined as text with no separator. For example, "A" and "102" give
        // "A102".
        mRoot.findViewById<TextView>(R.id.finishTakeinNumber).text = data?.code +  data?.selfCode
        mRoot.findViewById<TextView>(R.id.finish_book_tv_matchproject).setText(data?.matchTypeName)
        mRoot.findViewById<TextView>(R.id.finish_book_tv_matchgradle).setText(DateUtils.StringSFMtoSFM(data?.selfDuration))
    }

    /**
     * This follows the same save pipeline as the share dialog, but a successful save shows a
     * confirmation toast instead of starting a share.
     */
    fun DownIamge(bitmap: Bitmap?, context: Context?) {
        if (context == null) {
            return
        }
        if (bitmap != null) {
            Observable.create(ObservableOnSubscribe<String> { emitter ->
                val path = FileUtils.BitmapToSave(bitmap, context)
                Log.d("----path--->", path)
                if (!TextUtils.isEmpty(path)) {
                    emitter.onNext(path)
                } else {
                    emitter.onError(Exception())
                }
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(path: String) {
                        ToastUtils.show(context , "图片保存成功，请在相册中查看")
                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.show(context , "保存图片失败")
                    }
                    override fun onComplete() {}
                })
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result to EasyPermissions with this fragment as the receiver is what
        // triggers onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults,
            this
        )
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A toast appears only when some permission is permanently denied. An ordinary denial
        // changes nothing that the user can see.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            ToastUtils.show(context, "请前往设置中开打应用存储权限")
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Log.d("----path--->", "权限通过")
        AfterPermission()
    }
}
