/*
 * Shows and edits the account held in the cached UserModel. On create, the cached model fills the
 * nickname field and the ID and phone rows, and a password row opens the password screen. Save
 * checks that the nickname is not empty. It then writes the new nickname into the model read from
 * CacheUtils and sends that whole model through RetrofitService. The request runs on the io
 * scheduler and results come back on the main thread. On success, the returned model replaces the
 * cached one, so the cache is read at setup and on save and written only after the server accepts
 * the change. Every init method runs after setContentView because each one finds its views in that
 * layout.
 */
package com.sylerio.racerandroid.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseActivity
import com.sylerio.racerandroid.model.UserModel
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.model.base.ErrModel
import com.sylerio.racerandroid.model.base.FailtureModel
import com.sylerio.racerandroid.retrofit.BaseObserver
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.mine.view.MenuItemView
import com.sylerio.racerandroid.utils.CacheUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MineAccountActivity:BaseActivity(){
    companion object {
        fun start(activity: Activity){
            val intent = Intent()
            intent.setClass(activity, MineAccountActivity::class.java)
            // Opens the screen with an explicit intent and no extras; all data is read from the
            // cache, not from the intent.
            ActivityCompat.startActivity(activity, intent, null)
        }
    }
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentViewModel(R.layout.activity_mine_account, true, 1))

        initToolBarLayout()
        initHeadView()
        initView()
    }

    private fun initToolBarLayout() {
        getToolBarLayout().setFinish("", resources.getDrawable(R.drawable.icon_racer_back,null))
        getToolBarLayout().setContent(resources.getString(R.string.AccountsManager))
        getToolBarLayout().setOnFinishClickListener {
            finish()
        }
    }

      private fun initHeadView(){

          val userModel = CacheUtils.getUserModel(this)

          val mNickNameEdit:EditText = findViewById(R.id.mNickNameEdit)
          val mIDEdit:MenuItemView=findViewById(R.id.mIDEdit)
          val mPhoneEdit:MenuItemView=findViewById(R.id.mPhoneEdit)
          // With no cached user this block is skipped, and the fields keep whatever the layout
          // defines.
          userModel?.run {
              mNickNameEdit.setText(this.nickName)
              mIDEdit.setRightMenu(this.id)
              mPhoneEdit.setRightMenu(this.mobile)
          }
      }

    private fun initView(){
        val mUpDataPwdView:MenuItemView=findViewById<MenuItemView>(R.id.mUpDataPwdView)
        mUpDataPwdView.setOnClickListener {
            MineAccountUpdataPwdActivity.start(this)
        }

        val mTvSave:TextView=findViewById(R.id.mTvSave)
        mTvSave.setOnClickListener {

            val mNickNameEdit:EditText = findViewById(R.id.mNickNameEdit)

            // Only an empty field is rejected; a nickname made only of spaces is not empty, so it
            // passes and is sent as typed.
            if(mNickNameEdit.text.isNullOrEmpty()){
                ToastUtils.show(this,resources.getString(R.string.PleaseInputNick))
            }else{
                val nickName=mNickNameEdit.text.toString()
                toUpdate(nickName)
            }


        }
    }

    private fun toUpdate(nickNameStr:String){
        val userModel: UserModel? = CacheUtils.getUserModel(this)
        // If the cache has no user, nothing is sent and no message appears; the tap simply does
        // nothing.
        userModel?.run {
            nickName=nickNameStr
            // The request body is built from the whole cached model with only the nickname
            // changed, so the other fields go out as they were cached.
            RetrofitService.getService(this@MineAccountActivity).toUpdate(RacerUtils.getRequestBody(this)).subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(object :BaseObserver<UserModel>(this@MineAccountActivity,true){

                override fun onSuccess(userModel: UserModel?) {
                    val mNickNameEdit:EditText = findViewById(R.id.mNickNameEdit)
                    // Dropping focus ends editing on the nickname field once the server has
                    // accepted the change.
                    mNickNameEdit.clearFocus()
                    // The server's returned model is stored, not the locally edited one, so later
                    // reads of the cache see the server's version.
                    CacheUtils.saveUserModel(this@MineAccountActivity,userModel)
                    ToastUtils.show(this@MineAccountActivity,resources.getString(R.string.SuccessChangeNick))

                }

                // Failure and error callbacks only show the server-provided text; the cache is
                // left untouched, so the old nickname stays stored.
                override fun onFailture(failtureModel: FailtureModel) {
                    ToastUtils.show(this@MineAccountActivity,failtureModel.failMessage)
                }

                override fun onErrResult(errModel: ErrModel) {
                    ToastUtils.show(this@MineAccountActivity,errModel.errString)
                }

            })
        }

    }

}
