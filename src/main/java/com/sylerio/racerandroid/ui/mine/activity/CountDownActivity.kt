/*
 * Runs a pre-race countdown, then opens MatchRunningActivity with the match data this screen was
 * started with. onCreate starts a rotating background and posts the first message. Each message
 * handled by MyHandler lowers timeCount and calls setTime, which shows the value and posts the
 * next message a second later until the count drops below zero. onDestroy stops the rotation and
 * drops pending messages.
 */
package com.sylerio.racerandroid.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseActivity
import com.sylerio.racerandroid.ui.mine.bean.cData
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * 赛前倒图
 */

class CountDownActivity : BaseActivity() {

    val mactchData by lazy {
        // Throws if the extra is missing or of another type, but only on first read, when the
        // countdown ends.
        intent.getSerializableExtra("matchData") as cData
    }
    companion object {
        fun start(activity: Activity, data: cData) {
            val intent = Intent(activity, CountDownActivity::class.java)
            intent.putExtra("matchData", data as Serializable)
            ActivityCompat.startActivity(activity, intent, null)
        }
    }

    /**
     * Created on first use in initView on the main thread, so Handler() binds to the main looper.
     */
    val myHandler by lazy { MyHandler(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_count_down)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<ImageView>(R.id.count_down_iv_bg).clearAnimation()
        // Removes every pending message, so setTime cannot run or start MatchRunningActivity after
        // destruction.
        myHandler.removeCallbacksAndMessages(null)

    }
    private fun initView(){
        beginAnimaition()
        myHandler.sendEmptyMessageDelayed(1, 1000)
    }

    private fun beginAnimaition() {
        //加载动画
        var animation = AnimationUtils.loadAnimation(this, R.anim.view_rotate)
        if(animation != null){
            findViewById<ImageView>(R.id.count_down_iv_bg).startAnimation(animation)
        }
    }

    /**
     * Starts at 3 and is decremented before each setTime call. The steps show 2, 1 and GO, and the
     * fourth step, at -1, opens MatchRunningActivity about four seconds in.
     */
    var timeCount = 3
    fun setTime(time:String){
        if(timeCount < 0) {
            MatchRunningActivity.start(this, mactchData)
            finish()
        } else {
        if("0" == time){
            findViewById<TextView>(R.id.count_down_tv_number).text = "GO"
        } else {
            findViewById<TextView>(R.id.count_down_tv_number).text = time
        }
        YoYo.with(Techniques.ZoomIn).duration(950).onEnd{
        }.playOn(findViewById<TextView>(R.id.count_down_tv_number))
            myHandler.sendEmptyMessageDelayed(1, 1000)
        }


    }

    inner class MyHandler(mActivity: CountDownActivity?) : Handler() {
        var weakReference: WeakReference<CountDownActivity>? = null

        init {
            weakReference = WeakReference(mActivity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (msg.what == 1) {
                val activity = weakReference?.get()
                timeCount --
                activity?.setTime(timeCount.toString())
                Log.d("aaaa", timeCount.toString())

            }
        }
    }
}
