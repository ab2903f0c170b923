/*
 * Lets a signed-in user change their password, or start an SMS-code reset instead. onCreate sets
 * up the layout and toolbar, fills the username and phone number from the cached UserModel, and
 * then wires the two click handlers. On submit, isCorrect reads and checks the three password
 * fields. toUpdatePass then posts the cached user with the old and new passwords set; on success
 * it caches those passwords, opens the login screen and finishes every activity. The reset path
 * sends the phone number to the server, caches the returned uuid and moves to
 * MineForgetPwdActivity.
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
import com.sylerio.racerandroid.model.CodeModel
import com.sylerio.racerandroid.model.UserModel
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.model.base.ErrModel
import com.sylerio.racerandroid.model.base.FailtureModel
import com.sylerio.racerandroid.retrofit.BaseObserver
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.other.activity.LoginActivity
import com.sylerio.racerandroid.utils.ActivityManagerUtils
import com.sylerio.racerandroid.utils.CacheUtils
import com.sylerio.racerandroid.utils.DialogUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.StringUtils
import com.sylerio.racerandroid.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_mine_account_pwdup.*

/**
 * @描述:描述:修改密码
 */
class MineAccountUpdataPwdActivity : BaseActivity() {
    // Kept so the dialog's own button handlers and onDestroy can close it; stays null until the
    // forget-password view is first tapped.
    private var normalDialog: CommonNormalDialog? = null
    private lateinit var mUserModel: UserModel
    // Trimmed field values written by isCorrect and read by toUpdatePass, so isCorrect must run
    // before each update request.
    private var mOldPassString = ""
    private var mNewPassString = ""
    private var mConfirmPassString = ""
    // Phone number from the cached user; stays empty if no user was cached, and toSmsCode then
    // sends the empty value.
    private var mNumberString = ""
    companion object {
        fun start(activity: Activity) {
            ActivityCompat.startActivity(activity, Intent(activity, MineAccountUpdataPwdActivity::class.java), null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentViewModel(R.layout.activity_mine_account_pwdup, true, 1))
        initToolBarLayout()
        initBasicData()
        initView()
    }
    private fun initView() {
        mForgetPwdView.setOnClickListener {
            // The prompt shows the phone number read from the cache at tap time, falling back to
            // mNumberString. The left button cancels the dialog; the right one dismisses it and
            // then requests the code.
            normalDialog = DialogUtils.showCenterDialog(supportFragmentManager, "",
                "你的账号当前已经绑定手机号，可以通过短信验证码重置密码，是否发送验证码到${CacheUtils.getUserModel(this)?.mobile ?: mNumberString}？", "取消", "发送",
                View.OnClickListener {
                    normalDialog!!.Cancel()
                },
                View.OnClickListener {
                    normalDialog!!.dismiss()
                    toSmsCode()
                }, "")
        }
        mTvSure.setOnClickListener {
            // A request is sent only after every field check passes.
            if (isCorrect()) {
                toUpdatePass()
            }
        }
    }

    private fun initToolBarLayout() {
        getToolBarLayout().setFinish("", resources.getDrawable(R.drawable.icon_racer_back))
        getToolBarLayout().setContent("修改密码")
        getToolBarLayout().setOnFinishClickListener { finish() }
    }

    private fun initBasicData() {
        // With no cached user this returns early, leaving mUserModel unset and the username field
        // blank; mUserModel is read nowhere else but here.
        mUserModel = CacheUtils.getUserModel(this) ?: return
        mUserNameEdit.setText(mUserModel.userName)
        mNumberString = mUserModel.mobile
    }

    private fun isCorrect(): Boolean {
        // trim { it <= ' ' } strips spaces and control characters at both ends, so "  abc\t"
        // becomes "abc".
        mOldPassString = mOldPassEdit.text.toString().trim { it <= ' ' }
        mNewPassString = mNewPassEdit.text.toString().trim { it <= ' ' }
        mConfirmPassString = mConfirmPassEdit.text.toString().trim { it <= ' ' }
        // The checks run in order and stop at the first failure, focusing that field and showing a
        // toast; a new password failing isPwd never reaches the confirm checks.
        if (StringUtils.isEmpty(mOldPassString)) {
            mOldPassEdit.requestFocus()
            ToastUtils.show(this, "请输入原密码")
            return false
        }
        if (StringUtils.isEmpty(mNewPassString)) {
            mNewPassEdit.requestFocus()
            ToastUtils.show(this, "请输入新密码")
            return false
        }
        if (!StringUtils.isPwd(mNewPassString)) {
            mNewPassEdit.requestFocus()
            ToastUtils.show(this, resources.getString(R.string.err_pwd_format))
            return false
        }
        if (StringUtils.isEmpty(mConfirmPassString)) {
            mConfirmPassEdit.requestFocus()
            ToastUtils.show(this, "请确认新密码")
            return false
        }
        // Compared after trimming, so "abc " and "abc" count as equal.
        if (mNewPassString != mConfirmPassString) {
            mConfirmPassEdit.requestFocus()
            ToastUtils.show(this, resources.getString(R.string.err_pwd_nolike))
            return false
        }
        if (!StringUtils.isPwd(mConfirmPassString)) {
            mConfirmPassEdit.requestFocus()
            ToastUtils.show(this, resources.getString(R.string.err_pwd_format))
            return false
        }
        return true
    }

    fun toSmsCode() {
        // The request carries the event name and the phone number shown in the dialog.
        var map = HashMap<String, String>()
        map.put("event", "forget")
        map.put("phone", mNumberString)
        RetrofitService.getService(this)
            .toSmsCode(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<CodeModel?>(this, true) {
                override fun onSuccess(codeModel: CodeModel?) {
                   // The uuid is saved as is, even when null, before MineForgetPwdActivity opens
                   // and this screen closes.
                   var s= codeModel?.uuid
                    CacheUtils.saveUUID(this@MineAccountUpdataPwdActivity,s);
                    MineForgetPwdActivity.intentActivity(this@MineAccountUpdataPwdActivity)
                    finish()
                }

                // Both overrides are empty, so on an error result or a failure the user stays on
                // this screen.
                override fun onErrResult(errModel: ErrModel) {}
                override fun onFailture(failtureModel: FailtureModel) {}

            })
    }

    private fun toUpdatePass() {
        // Reads the user from the cache again rather than using mUserModel; if none is cached, no
        // request is sent.
        var userModel = CacheUtils.getUserModel(this) ?: return
        // RacerUtils.getRequestBody turns this model, with both passwords set, into the request
        // body.
        userModel.oldPass = mOldPassString
        userModel.newPass = mNewPassString
        RetrofitService.getService(this)
            .toUpdatePass(RacerUtils.getRequestBody(userModel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<UserModel?>(this, true) {
                override fun onSuccess(userModel: UserModel?) {
                    ToastUtils.show(this@MineAccountUpdataPwdActivity, "密码修改成功")
                    // Copies the passwords returned by the server into the cached user and saves
                    // it back.
                    var tempUserModel = CacheUtils.getUserModel(this@MineAccountUpdataPwdActivity)
                    tempUserModel.oldPass = userModel?.oldPass
                    tempUserModel.newPass = userModel?.newPass
                    CacheUtils.saveUserModel(this@MineAccountUpdataPwdActivity, tempUserModel)
                    // The login screen opens before all activities are finished, so the user has
                    // to sign in again with the new password.
                    LoginActivity.intentActivity(this@MineAccountUpdataPwdActivity, 2)
                    ActivityManagerUtils.getInstance().finishAllActivity()
                    finish()
                }

                override fun onErrResult(errModel: ErrModel) {}
                override fun onFailture(failtureModel: FailtureModel) {}

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog if it is still open when the activity goes away.
        normalDialog?.Cancel()
    }
}
