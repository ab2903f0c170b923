/*
 * Shows the size of the app's cache and offers two ways to clear it. One opens
 * MineClearCacheActivity; the other asks for confirmation and then wipes all cached data and
 * shared preferences. The size label is read again on every onResume and right after a full clear.
 * clearCache reads the user model and token before the wipe and saves them back afterward, so
 * clearing does not drop them.
 */
package com.sylerio.racerandroid.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseActivity
import com.sylerio.racerandroid.baseview.CommonNormalDialog
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.utils.CacheUtils
import com.sylerio.racerandroid.utils.CleanDataUtils
import com.sylerio.racerandroid.utils.DialogUtils
import com.sylerio.racerandroid.utils.SharedPreferencesUtils
import kotlinx.android.synthetic.main.activity_mine_cache.*

/**
 * 清除缓存
 */
class MineCacheActivity : BaseActivity() {
    // Kept so the dialog buttons and onDestroy can close it; null until the full-clear view is
    // tapped.
    private var normalDialog: CommonNormalDialog? = null
    companion object {
        fun start(activity: Activity) {
            val intent = Intent()
            intent.setClass(activity, MineCacheActivity::class.java)
            ActivityCompat.startActivity(activity, intent, null)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentViewModel(R.layout.activity_mine_cache,true,1))
        initToolBarLayout()
        initView()
    }

    private fun initToolBarLayout() {
        getToolBarLayout().setFinish("",resources.getDrawable(R.drawable.icon_racer_back,null))
        getToolBarLayout().setContent(resources.getString(R.string.ClearCache))
        getToolBarLayout().setOnFinishClickListener {
            finish()
        }
    }

    private fun initView() {
        mCacheView.setOnClickListener {
            MineClearCacheActivity.start(this)
        }
        mCacheOtherView.setOnClickListener {
            // The Cancel button cancels the dialog; the Sure button dismisses it and then runs
            // clearCache.
            normalDialog=DialogUtils.showCenterDialog(supportFragmentManager,"",resources.getString(R.string.SureClearAllCache),resources.getString(
                        R.string.Cancel),resources.getString(R.string.Sure),View.OnClickListener {
                normalDialog!!.Cancel()
            },View.OnClickListener {
                normalDialog!!.dismiss()
                clearCache()
            },"")
        }
    }

    fun clearCache(){
        // Both values are read before the wipe and written back after it, so they are not lost by
        // the clear.
        var userModel=CacheUtils.getUserModel(this)
        var token=CacheUtils.getToken(this)
        CleanDataUtils.clearAllCache(this)
        SharedPreferencesUtils.clearAll(this)
        // The label is updated right after the wipe, before the user and token are saved back.
        refreshCacheSizeView()
        CacheUtils.saveUserModel(this,userModel)
        CacheUtils.saveToken(this,token)
        toast(resources.getString(R.string.SuccessClearCache))
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on first display and again on return from MineClearCacheActivity, so the
        // label reflects any clearing done there.
        getTotalCacheSize()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (normalDialog!=null&&normalDialog!=null){
            // Dismisses the dialog if one was created.
            normalDialog?.dismiss()
        }
    }

    /**
     * 初始化缓存数据
     */
    private fun getTotalCacheSize() {
        // Any exception from the size calculation is ignored, which leaves the label's previous
        // text in place.
        try {
            val totalCacheSize = CleanDataUtils.getTotalCacheSize(this)
            mCarchView.text = totalCacheSize
        } catch (e: Exception) { }
    }

    /**
     * 更新缓存数据
     */
    private fun refreshCacheSizeView() {
        // Same read as getTotalCacheSize; clearCache calls it so the label updates without waiting
        // for onResume.
        try {
            val totalCacheSize = CleanDataUtils.getTotalCacheSize(this)
            mCarchView.text = totalCacheSize
        } catch (e: Exception) { }
    }
}
