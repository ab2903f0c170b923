/*
 * Shows a dialog with a background image loaded from a URL and lets the user save or share a
 * bitmap capture of its image layout. onActivityCreated wires the close, download and share
 * buttons and then loads the background. setUrl may be called before or after the view exists.
 * Saving first checks storage permissions through EasyPermissions. Whether the permission is
 * already held or granted later through the callbacks, the save goes through AfterPermission,
 * which captures the layout and writes it on an IO thread, then shows the result as a toast on the
 * main thread.
 */
package com.sylerio.racerandroid.ui.mine.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.AbsDialogFragment
import com.sylerio.racerandroid.utils.FileUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.ScreenShotUtil
import com.sylerio.racerandroid.utils.ToastUtils
import com.sylerio.racerandroid.utils.glide.GlideUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import pub.devrel.easypermissions.EasyPermissions

class FinishImageDialog : AbsDialogFragment(), EasyPermissions.PermissionCallbacks {


    /**
     * Returned by canCancel() for AbsDialogFragment; it defaults to true and changes only through
     * setCancel.
     */
    private var canCancel: Boolean = true
    override fun canCancel(): Boolean {
        return canCancel
    }

    override fun getResId(): Int {
        return R.layout.layout_dialog_finish_image
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog_prize
    }

    /**
     * Overridden with an empty body, so no window attributes are set here.
     */
    override fun setWindowAttributes(window: Window?) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mRoot.findViewById<ImageView>(R.id.image_iv_dismiss).setOnClickListener {
            dismiss()
        }
        mRoot.findViewById<ImageView>(R.id.finish_image_down).setOnClickListener {
            AskPermission(111)
        }
        // Share captures the same layout as the download path, and nothing is shown when the
        // capture returns null. mContext is cast to Activity, so the dialog must be attached to an
        // Activity context.
        mRoot.findViewById<ImageView>(R.id.finish_image_share).setOnClickListener {
            val bitmap = ScreenShotUtil
                    .loadBitmapFromView(mRoot.findViewById<RelativeLayout>(R.id.finish_image_layout))
            if (bitmap != null)
                BottomShareImgDialog(mContext as Activity, "", bitmap).show()
        }
        // Loads the background last, so a URL stored by setUrl before the view existed is applied
        // here.
        setBg()
    }

    /**
     * Raw image value passed to RacerUtils.getImageUrl on each background load; it stays empty
     * until setUrl is called.
     */
    private var image = ""

    /**
     * Builder-style setter. It stores the URL and reloads at once only when the root view and
     * background ImageView already exist; otherwise onActivityCreated loads it later.
     */
    fun setUrl(url: String): FinishImageDialog {
        this.image = url
        if (mRoot != null && mRoot.findViewById<ImageView>(R.id.finish_image_iv_bg) != null)
            setBg()
        return this
    }

    fun setCancel(canCancel: Boolean): FinishImageDialog {
        this.canCancel = canCancel
        return this
    }


    private fun setBg() {
        val url = RacerUtils.getImageUrl(image)
        GlideUtils.with(mContext, url, mRoot.findViewById<ImageView>(R.id.finish_image_iv_bg), 3)
    }

    /**
     * Below Android 10 (API 29) both read and write storage permissions are needed, and from Q on
     * only read is requested. If all are held, the save runs at once; otherwise EasyPermissions
     * asks, and the answer arrives in onPermissionsGranted or onPermissionsDenied with this code.
     */
    fun AskPermission(code: Int) {
        val ss = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE) else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(mContext, *ss))
            AfterPermission()
        else
            EasyPermissions.requestPermissions(this, "请求读取相册权限",
                    code, *ss)
    }

    /**
     * Captures finish_image_layout as a bitmap and hands it to DownIamge with the fragment's
     * current context.
     */
    private fun AfterPermission() {
        val layout = mRoot.findViewById<RelativeLayout>(R.id.finish_image_layout)
        val bitmap = ScreenShotUtil.loadBitmapFromView(layout)
        DownIamge(bitmap, context)

    }

    // Saves the bitmap on an IO thread and reports the result on the main thread
    fun DownIamge(bitmapFromView: Bitmap?, context: Context?) {
        // A null context or a null bitmap ends the call with no toast at all.
        context ?: return
        bitmapFromView?.let {
            Observable.create(ObservableOnSubscribe<String> { emitter ->
                val res = FileUtils.BitmapToSave(it, context);
                // An empty or null path from FileUtils.BitmapToSave counts as failure and goes to
                // onError, which shows the failure toast.
                if (!TextUtils.isEmpty(res))
                    emitter.onNext(res)
                else
                    emitter.onError(Exception())
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<String> {
                        override fun onNext(t: String) {
                            ToastUtils.show(context, "图片保存成功，请在相册中查看")
                        }

                        override fun onError(e: Throwable) {
                            ToastUtils.show(context, "保存图片失败")
                        }

                        override fun onComplete() {

                        }

                        override fun onSubscribe(d: Disposable) {
                        }
                    })
        }
    }

    /**
     * Forwards the system result to EasyPermissions so it can call the PermissionCallbacks below.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial shows a toast pointing to the settings; an ordinary denial is
        // silent.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            ToastUtils.show(context, "请前往设置中开打应用存储权限")
        }
    }

    /**
     * Runs for any request code, so the save goes ahead without checking requestCode.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        AfterPermission()
    }
}
