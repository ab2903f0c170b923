/*
 * Collects a member's real name and identity number and sends them to the server as an update of
 * the cached user profile. The entrance type passed through the intent decides whether the toolbar
 * offers a skip to the main screen and which of the two confirm buttons is shown. A click on
 * either button runs isCorrect, which reads and trims both fields into mRealString and
 * mCardString. Only then does toUpdate copy those values into the cached model and post it. On
 * success the name and id from the response are written back to the cache and the screen closes.
 */
package com.sylerio.racerandroid.ui.other.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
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
import com.sylerio.racerandroid.ui.home.activity.MainActivity
import com.sylerio.racerandroid.utils.CacheUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.StringUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MemberRealActivity : BaseActivity() {

    /**
     * Falls back to the account-management entrance when the intent carries no extra.
     */
    private val mTypeEntrance by lazy { intent.getIntExtra(TYPE_ENTRANCE_EXTRA, TYPE_ENTRANCE_ACCOUNT_REAL) }
    /**
     * Read from the cache once, on first access; toUpdate edits this same instance before sending
     * it.
     */
    private val userModel by lazy { CacheUtils.getUserModel(this) }
    /**
     * Both strings are filled by isCorrect and read by toUpdate, so isCorrect must run first.
     */
    private var mRealString = ""
    private var mCardString = ""

    companion object {
        private const val TYPE_ENTRANCE_EXTRA = "mTypeEntrance"
        const val TYPE_ENTRANCE_FIRST_REAL = 1       //first-time verification, can be skipped
        const val TYPE_ENTRANCE_EDIT_REAL = 2        //verification from the edit page
        const val TYPE_ENTRANCE_ACCOUNT_REAL = 3     //verification from account management

        @JvmStatic
        fun start(context: Context?, typeEntrance:Int){
            val intent = Intent()
            intent.putExtra(TYPE_ENTRANCE_EXTRA, typeEntrance)
            // The non-null assertion throws when start is given a null context.
            intent.setClass(context!!, MemberRealActivity::class.java)

            ActivityCompat.startActivity(context, intent, null)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentViewModel(R.layout.activity_member_real,true,1))

        initToolBarLayout()
        initUserInfo()
        initView()
    }

    private fun initToolBarLayout(){
        getToolBarLayout().setFinish("",resources.getDrawable(R.drawable.icon_racer_back,null))
        getToolBarLayout().setContent(resources.getString(R.string.RealNameVerify))
        getToolBarLayout().setOnFinishClickListener(View.OnClickListener { finish() })

        // Only a first-time entrance gets a skip action, which opens the main screen without
        // verifying.
        if(mTypeEntrance == TYPE_ENTRANCE_FIRST_REAL){
            getToolBarLayout().setUse(resources.getString(R.string.Skip), null)
            getToolBarLayout().setOnUseClickListener(View.OnClickListener {
                        MainActivity.intentActivity(this)
                        finish()
                    })
        }
    }

    private fun initUserInfo(){
        // With a stored name and id, the fields are prefilled and the id is shown masked. This
        // runs after initToolBarLayout, so the empty setUse here replaces the skip action set
        // there.
        if(null != userModel
                && !TextUtils.isEmpty(userModel?.identityId)
                && !TextUtils.isEmpty(userModel?.realName)){

            findViewById<EditText>(R.id.mRealEdit).setText(userModel?.realName)
            findViewById<EditText>(R.id.mCardEdit).setText(StringUtils.hideId(userModel?.identityId))
            getToolBarLayout().setUse("", null)
        }

        // Any other entrance value leaves both buttons at their layout visibility.
        when(mTypeEntrance){
            TYPE_ENTRANCE_FIRST_REAL,
            TYPE_ENTRANCE_EDIT_REAL->{
                findViewById<TextView>(R.id.mNextViewBottom).visibility = View.VISIBLE
                findViewById<TextView>(R.id.mNextView).visibility = View.GONE
            }
            TYPE_ENTRANCE_ACCOUNT_REAL->{
                findViewById<TextView>(R.id.mNextViewBottom).visibility = View.GONE
                findViewById<TextView>(R.id.mNextView).visibility = View.VISIBLE
            }
        }
    }

    private fun initView(){
        findViewById<TextView>(R.id.mNextView).setOnClickListener {
            if(isCorrect()){
                toUpdate()
            }
        }
        findViewById<TextView>(R.id.mNextViewBottom).setOnClickListener {
            if(isCorrect()){
                toUpdate()
            }
        }
    }

    private fun toUpdate(){
        userModel.realName = mRealString
        // an unchanged masked id keeps the stored one
        if(mCardString == StringUtils.hideId(userModel.identityId)){
            userModel.identityId = userModel.identityId
        }else{
            userModel.identityId = mCardString
        }

        // The request runs on the io scheduler, and the callbacks run on the main thread, where
        // the toasts and finish are allowed.
        RetrofitService.getService(this)
                .toUpdate(RacerUtils.getRequestBody(userModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :BaseObserver<UserModel>(this,true){
                    override fun onSuccess(model: UserModel?) {
                        // Reads the cached model again and copies only the name and id from the
                        // response before saving it.
                        val mUserModel = CacheUtils.getUserModel(this@MemberRealActivity)
                        mUserModel.realName = model?.realName
                        mUserModel.identityId = model?.identityId
                        CacheUtils.saveUserModel(this@MemberRealActivity, mUserModel)

                        // A first-time entrance goes on to the main screen, while the other
                        // entrances just return to the previous screen.
                        if(mTypeEntrance == TYPE_ENTRANCE_FIRST_REAL){
                            MainActivity.intentActivity(this@MemberRealActivity)
                        }
                        toast(resources.getString(R.string.SuccessVerifyRealName))
                        finish()
                    }

                    // Failures and error results only show a message and keep the screen open for
                    // another try.
                    override fun onFailture(failtureModel: FailtureModel) {
                        toast(failtureModel.failMessage)
                    }

                    override fun onErrResult(errModel: ErrModel) {
                        toast(errModel.errString)
                    }

                })
    }

    /**
     * Also stores the trimmed inputs in the fields as a side effect, even when it returns false.
     */
    private fun isCorrect():Boolean{
        mRealString = findViewById<EditText>(R.id.mRealEdit).text.toString().trim()
        mCardString = findViewById<EditText>(R.id.mCardEdit).text.toString().trim()

        // Rejects a name that is empty or starts with the fixed prefix string given here.
        if(TextUtils.isEmpty(mRealString) || mRealString.startsWith("\u8bf7\u8f93\u5165")){
            toast(resources.getString(R.string.PleaseInputName))
            return false
        }

        if(TextUtils.isEmpty(mCardString)){
            toast(resources.getString(R.string.err_identify_null))
            return false
        }

        // An id that fails the format check is still accepted when it equals the masked stored id,
        // since that means the user did not change it.
        if(!StringUtils.isIdentify(mCardString)
                && mCardString != StringUtils.hideId(userModel?.identityId)){
            toast(resources.getString(R.string.err_identify_format))
            return false
        }

        return true
    }
}
