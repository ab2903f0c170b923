/*
 * Shows the app's total cache size and lets the user wipe it from a toolbar action after
 * confirming in a dialog. onCreate builds the toolbar and then fills in the size text. The confirm
 * handler clears cached files and all shared preferences. It reads the stored user model and token
 * first and writes them back afterwards, so they are kept, and it refreshes the size shown.
 */
package com.sylerio.racerandroid.ui.mine.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseActivity
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.utils.CacheUtils
import com.sylerio.racerandroid.utils.CleanDataUtils
import com.sylerio.racerandroid.utils.DialogUtils
import com.sylerio.racerandroid.utils.SharedPreferencesUtils

class MineClearCacheActivity : BaseActivity() {

    companion object {
        /**
         * Accepts any Context, points the intent explicitly at this activity's class, and starts
         * it with no options bundle.
         */
        fun start(activity: Context) {
            val intent = Intent()
            intent.setClass(activity, MineClearCacheActivity::class.java)
            ActivityCompat.startActivity(activity, intent, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentViewModel(R.layout.activity_mine_cache_clear, true, 1))
        initToolBarLayout()
        getTotalCacheSize()
    }

    private fun initToolBarLayout() {
        getToolBarLayout().setFinish(resources.getString(R.string.AllCache), resources.getDrawable(R.drawable.icon_racer_back, null))
        getToolBarLayout().setUse(resources.getString(R.string.ClearAll), null)
        getToolBarLayout().setOnFinishClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        getToolBarLayout().setOnUseClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DialogUtils.showDialog(this@MineClearCacheActivity, resources.getString(R.string.SureClearCache),
                        resources.getString(R.string.Sure), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // The user model and token are read before the two clears below so they
                        // can be saved back once everything else is wiped; moving these reads
                        // after the clears would lose them.
                        val userModel = CacheUtils.getUserModel(this@MineClearCacheActivity)
                        val token = CacheUtils.getToken(this@MineClearCacheActivity)

                        CleanDataUtils.clearAllCache(this@MineClearCacheActivity)
                        SharedPreferencesUtils.clearAll(this@MineClearCacheActivity)

                        // The size is refreshed after both clears but before the two values are
                        // saved back.
                        getTotalCacheSize()

                        CacheUtils.saveUserModel(this@MineClearCacheActivity, userModel)
                        CacheUtils.saveToken(this@MineClearCacheActivity, token)

                        dialog?.dismiss()
                        toast(resources.getString(R.string.SuccessClearCache))
                    }
                }, resources.getString(R.string.Cancel), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog?.dismiss()
                    }
                })
            }
        })
    }

    /**
     * Reads the total size text from CleanDataUtils and puts it into mCarchView. If either step
     * throws, the catch leaves the view's current text in place. It is called once from onCreate
     * and again after each confirmed clear.
     */
    fun getTotalCacheSize() {
        try {
            val cacheSize: String = CleanDataUtils.getTotalCacheSize(this);
            val mCarchView = findViewById<TextView>(R.id.mCarchView)
            mCarchView.text = cacheSize

        } catch (e: Exception) {
            // Cache size could not be read; leave the view unchanged
        }
    }


}
