/*
 * A confirmation dialog that shows a title, a dismiss icon and a confirm button. Confirming calls
 * the optional Touch callback and then closes the dialog. It cannot be cancelled by default, and
 * its chained setters must run before it is shown.
 */
package com.sylerio.racerandroid.ui.mine.view

import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.AbsDialogFragment

class RunningInDialog : AbsDialogFragment() {

    var canCancel = false

    private var thisdata = ""

    private var title = ""

    /**
     * If no callback is set, confirming only dismisses.
     */
    var touch: Touch? = null


    override fun getDialogStyle(): Int {
        return R.style.dialog_prize
    }

    override fun getResId(): Int {
        return R.layout.layout_dialog_running_in
    }

    override fun canCancel(): Boolean {
        return canCancel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mRoot.findViewById<ImageView>(R.id.running_in_iv_dismiss).setOnClickListener { dismiss() }
        mRoot.findViewById<TextView>(R.id.running_in_sure).setOnClickListener {
            // The callback runs before dismiss, while the dialog is still attached.
            touch?.callback()
            dismiss()
        }
        initView()
    }

    /**
     * The title is read once at creation, so setTitle must come before show.
     */
    private fun initView() {
        mRoot.findViewById<TextView>(R.id.running_in_tv_title)?.let {
            it.text = title
        }
    }

    override fun setWindowAttributes(window: Window) {

    }

    fun setCancel(canCancel: Boolean): RunningInDialog {
        this.canCancel = canCancel
        return this
    }

    fun setClickBack(touch: Touch): RunningInDialog {
        this.touch = touch
        return this@RunningInDialog
    }

    fun setThisData(data: String): RunningInDialog {
        thisdata = data
        return this
    }

    fun setTitle(title: String): RunningInDialog {
        this.title = title
        return this
    }

    /**
     * Single-method listener that the caller supplies through setClickBack.
     */
    interface Touch {
        fun callback()
    }
}
