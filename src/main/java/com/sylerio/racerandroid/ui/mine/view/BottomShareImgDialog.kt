/*
 * Shows a bottom-anchored dialog that shares one bitmap through one of three share rows, or closes
 * through a cancel row. onCreate inflates the layout, routes each row's clicks to onClick, and
 * then stretches and offsets the window with setViewLocation. onClick picks a share method by view
 * id and cancels the dialog after every click. The WeChatUtils and WeboUtils paths pass the bitmap
 * as it is. The QQUtils path first writes the bitmap to a file on an io thread and then passes the
 * saved file's path to QQUtils on the main thread.
 */
package com.sylerio.racerandroid.ui.mine.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.library.weboapi.WeboUtils
import com.sylerio.racerandroid.library.wqqapi.QQUtils
import com.sylerio.racerandroid.utils.FileUtils
import com.sylerio.racerandroid.utils.ToastUtils
import com.sylerio.racerandroid.wxapi.WeChatUtils
import com.sina.weibo.sdk.api.ImageObject

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BottomShareImgDialog : Dialog, View.OnClickListener{
    var path = ""
    var activity: Activity?
    var myBitmap: Bitmap? = null

    /**
     * The activity argument must be non-null because of the !! operator. It supplies both the
     * dialog's context and the activity that the share helpers receive later.
     */
    constructor(activity: Activity?, path: String, weChatShareBitmap: Bitmap?) : super(activity!!, R.style.MyDialogTheme) {
        this.activity = activity
        this.path = path
        this.myBitmap = weChatShareBitmap
    }

    var mShareWeChat: LinearLayout? = null
    var mShareQQ: LinearLayout? = null
    var mShareWeBo: LinearLayout? = null
    var mCancleView: TextView? = null

    @SuppressLint("StringFormatMatches")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bottom_share)
        mShareWeChat = findViewById(R.id.mShareWeChat)
        mShareWeChat?.setOnClickListener(this)
        mShareQQ = findViewById(R.id.mShareQQ)
        mShareQQ?.setOnClickListener(this)
        mShareWeBo = findViewById(R.id.mShareWeBo)
        mShareWeBo?.setOnClickListener(this)
        mCancleView = findViewById(R.id.mCancleView)
        mCancleView?.setOnClickListener(this)
        setViewLocation()
        setCanceledOnTouchOutside(true)
    }

    //设置窗口显示位置
    fun setViewLocation() {
        val dm = DisplayMetrics()
        val windowManager = activity?.windowManager
        if (windowManager != null) {
            val defaultDisplay = windowManager.defaultDisplay
            defaultDisplay?.getMetrics(dm)
        }
        // If activity or its windowManager is null, dm keeps its zero defaults, so height is 0 and
        // the window is not offset.
        var height: Int = dm.heightPixels
        val p: WindowManager.LayoutParams? = window?.attributes
        p?.x = 0
        // The window is offset vertically by the full display height, for example 1920 on a
        // display 1920 pixels tall.
        p?.y = height// 新位置Y坐标
        p?.width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度
        p?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        onWindowAttributesChanged(p)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mShareWeChat -> shareWeChat()

            R.id.mShareQQ -> shareQQ()

            R.id.mShareWeBo -> shareWeBo()

            R.id.mCancleView -> {

            }

        }
        // Cancel runs after every branch, so each share call starts before the dialog closes, and
        // the cancel row needs no body of its own.
        this.cancel()
    }

    //微信分享
    fun shareWeChat() {
        WeChatUtils.weChatShareBitmap(activity, 0, myBitmap)
    }

    // qq分享
    fun shareQQ() {
        // The file write finishes asynchronously, so the QQUtils call and the failure toast
        // usually run after this dialog has already been cancelled.
        DownIamge(this.myBitmap, activity)
    }

    // 微博分享
    fun shareWeBo() {
        val bitmapObject = ImageObject()
        bitmapObject.setImageObject(myBitmap)
        val name = activity?.resources?.getString(R.string.app_name)
        WeboUtils.WeBoShared(activity, null, bitmapObject, WeboUtils.getWebpageObject(activity, name, "http://app.example/download/download.html", ""))
    }

    /**
     * Saves the bitmap to a file through FileUtils.BitmapToSave on the io scheduler and delivers
     * the resulting path on the main thread. A null context or a null bitmap returns without any
     * work and without a toast.
     */
    fun DownIamge(bitmap: Bitmap?, context: Context?) {
        if (context == null) {
            return
        }
        if (bitmap != null) {
            Observable.create(ObservableOnSubscribe<String> { emitter ->
                val path = FileUtils.BitmapToSave(bitmap, context)
                // An empty path from the save counts as a failure and goes to onError, which shows
                // the failure toast. onComplete is never emitted.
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
                        // This call uses the activity field, not the context parameter. The
                        // parameter is used only for the failure toast.
                        QQUtils.qqShareImage(activity, path)
                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.show(context, "分享失败")
                    }

                    override fun onComplete() {}
                })
        }
    }
}
