/*
 * Settings screen that opens the account, real-name and cache screens and turns one button into
 * either log in or log out. The cached user model, read once on first access, picks the button
 * label, while the actions are gated by isLogin from the base class. Logging out sends the user
 * name to the server and then, whatever the result, runs the same local teardown: finish this
 * screen, clear the push alias, drop the cached user and token, close all tracked activities and
 * open the login screen. Only a successful logout also deletes the picture cache files.
 */
package com.sylerio.racerandroid.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.core.app.ActivityCompat

import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseActivity
import com.sylerio.racerandroid.library.jpush.TagAliasOperatorHelper
import com.sylerio.racerandroid.model.UserModel
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.model.base.ErrModel
import com.sylerio.racerandroid.model.base.FailtureModel
import com.sylerio.racerandroid.retrofit.BaseObserver
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.other.activity.LoginActivity
import com.sylerio.racerandroid.ui.other.activity.MemberRealActivity
import com.sylerio.racerandroid.utils.ActivityManagerUtils
import com.sylerio.racerandroid.utils.CacheUtils
import com.luck.picture.lib.tools.PictureFileUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity) {
            val intent = Intent()
            intent.setClass(activity,SettingActivity::class.java)
            ActivityCompat.startActivity(activity,intent,null)
        }
    }
    // Lazy and read once, so a login that happens after this screen first reads it is not
    // reflected here.
    val mUserModel: UserModel? by lazy {
        CacheUtils.getUserModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentViewModel(R.layout.activity_setting, true, 1))
        initToolBarLayout()
        initBasicData()
    }
    fun initToolBarLayout(){
        getToolBarLayout().setFinish("", resources.getDrawable(R.drawable.icon_racer_back, null))
        getToolBarLayout().setContent(resources.getString(R.string.Setting))
        getToolBarLayout().setOnFinishClickListener { finish() }

    }
    fun initBasicData(){
        // The label is chosen once during setup and is not updated while the screen stays open.
        if(mUserModel==null){
            layout_mLogoutView.text="立即登录"
        }else{
            layout_mLogoutView.text="退出登录"
        }
        layout_set_mannage.setOnClickListener {
           // Navigation only happens when isLogin passes for this activity.
           if (isLogin(this)){
               MineAccountActivity.start(this)
           }
        }
        layout_set_sure.setOnClickListener {
           if (isLogin(this)){
               MemberRealActivity.start(this,3)
           }
        }
        layout_set_clear.setOnClickListener {
            MineCacheActivity.start(this)
        }
        // The click branches on isLogin rather than on mUserModel, so the label and the action are
        // decided by separate checks.
        layout_mLogoutView.setOnClickListener {
            if (isLogin(this)){
                toLogout()
            }else{
                LoginActivity.intentActivity(this,2)
            }
        }


    }
    fun toLogout(){
        val map= HashMap<String,String>()
        // toLogout is only reached after isLogin passes, and the user name comes from the model
        // cached when this screen first read it.
        map["userName"] = mUserModel!!.userName
        RetrofitService.getService(this).toLogout(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Any>(this,true){
                override fun onSuccess(t:Any) {
                    finish()
                    // initTagAlias must run before the user model is cleared, because it only acts
                    // while a cached user model still exists.
                    initTagAlias()// 退出之后，清除极光数据
                    //清除缓存像册文件
                    PictureFileUtils.deleteAllCacheDirFile(this@SettingActivity)
                    //清空用户信息
                    CacheUtils.saveUserModel(this@SettingActivity, null)
                    // The token is overwritten with an empty string rather than removed.
                    CacheUtils.saveToken(this@SettingActivity, "")
                    // All tracked activities are closed first, and then the login screen is
                    // started from this activity's context.
                    ActivityManagerUtils.getInstance().finishAllActivity()
                    LoginActivity.intentActivity(this@SettingActivity,2)
                }

                // On failure the same teardown runs as on success, except that the picture cache
                // is kept.
                override fun onFailture(failtureModel: FailtureModel?) {
                    finish()
                    initTagAlias()// 退出之后，清除极光数据
                    CacheUtils.saveUserModel(this@SettingActivity, null)
                    CacheUtils.saveToken(this@SettingActivity, "")
                    ActivityManagerUtils.getInstance().finishAllActivity()
                    LoginActivity.intentActivity(this@SettingActivity,2)
                }
                // A server error result also logs out locally, so the user is never left signed in
                // on this device.
                override fun onErrResult(errModel: ErrModel?) {
                    finish()
                    initTagAlias()// 退出之后，清除极光数据
                    CacheUtils.saveUserModel(this@SettingActivity, null)
                    CacheUtils.saveToken(this@SettingActivity, "")
                    ActivityManagerUtils.getInstance().finishAllActivity()
                    LoginActivity.intentActivity(this@SettingActivity,2)
                }
            })
    }

    private fun initTagAlias() {
        //登出的时候要先判断一下是否登陆过
        if (CacheUtils.getUserModel(this)!=null) {
            val tagAliasBean: TagAliasOperatorHelper.TagAliasBean = TagAliasOperatorHelper.TagAliasBean()
            tagAliasBean.action = 2
            tagAliasBean.alias = ""
            tagAliasBean.isAliasAction = true
            // The bean carries an empty alias and is flagged as an alias action, and it is handed
            // to the shared helper together with the application context.
            TagAliasOperatorHelper.getInstance().handleAction(applicationContext, 1, tagAliasBean)

        }
    }

}
