/*
 * A "mine" profile tab that shows the cached user's name, level or ID, avatar, real-name badge and
 * race totals, and routes each menu entry to its own activity once a login check passes. On every
 * resume it re-reads the user from CacheUtils and asks the server for totals through refreshData,
 * so changes made in other screens show up on return. Changing the avatar runs in this order: the
 * picker result comes back through onActivityResult, toUpFileImg uploads the file, and toUpdate
 * saves the new path to the profile. The network calls run on the io scheduler and deliver their
 * results on the main thread.
 */
package com.sylerio.racerandroid.ui.mine.fragment

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.google.gson.Gson
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseFragment
import com.sylerio.racerandroid.model.RunningTeamModel
import com.sylerio.racerandroid.model.UserModel
import com.sylerio.racerandroid.model.YearScoreModel
import com.sylerio.racerandroid.model.base.BaseImageFileModel
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.model.base.ErrModel
import com.sylerio.racerandroid.model.base.FailtureModel
import com.sylerio.racerandroid.retrofit.BaseObserver
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.mine.activity.MineAboutActivity
import com.sylerio.racerandroid.ui.mine.activity.MineAchieveActivity
import com.sylerio.racerandroid.ui.mine.activity.MineAthletesInfoActivity
import com.sylerio.racerandroid.ui.mine.activity.MineFinishImgActivity
import com.sylerio.racerandroid.ui.mine.activity.MineFollowActivity
import com.sylerio.racerandroid.ui.mine.activity.MineHelpActivity
import com.sylerio.racerandroid.ui.mine.activity.MineInfoActivity
import com.sylerio.racerandroid.ui.mine.activity.MineIntegralActivity
import com.sylerio.racerandroid.ui.mine.activity.MineMatchActivity
import com.sylerio.racerandroid.ui.mine.activity.MineMessageActivity
import com.sylerio.racerandroid.ui.mine.activity.MineOrderActivity
import com.sylerio.racerandroid.ui.mine.activity.MinePrizeActivity
import com.sylerio.racerandroid.ui.mine.activity.SettingActivity
import com.sylerio.racerandroid.ui.mine.bean.UserTotailInfoBean
import com.sylerio.racerandroid.ui.other.activity.ProfessionChooseActivity
import com.sylerio.racerandroid.ui.racers.activity.RunGroupActivity
import com.sylerio.racerandroid.utils.CacheUtils
import com.sylerio.racerandroid.utils.FileUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.StringUtils
import com.sylerio.racerandroid.utils.ToastUtils
import com.sylerio.racerandroid.utils.glide.GlideUtils
import com.sylerio.racerandroid.utils.pick.PicturePickUtils
import com.luck.picture.lib.entity.LocalMedia

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_mine.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class MineFragment:BaseFragment() {
    /**
     * Receives the team info that toRunningGetTeamInfoByUserId fetches when the view is created.
     */
    private var mRunningTeamModel: RunningTeamModel? = null
    /**
     * Snapshot of the cached user, replaced on every onResume by initBasicData; the edit button
     * reads it to choose which profile screen to open.
     */
    private var mUserModel: UserModel? = null

    /**
     * 初始化fragment布局（默认就是ToolBarLayout）
     */
    override fun setContentView(): ContentViewModel? {
        // Supplies the fragment_mine layout to the base class, which builds the view around it.
        return ContentViewModel(R.layout.fragment_mine, true, 2)
    }

    /**
     * 初始化fragment内容
     */
    override fun onCreateView(view: View) {
        // Runs once per view creation, unlike initBasicData, which runs on every resume.
        toRunningGetTeamInfoByUserId()
        getToolBarLayout().setFinish("我的", null)
        getToolBarLayout().setToolBarStyle(1)
        getToolBarLayout().setUse(
            "",
            resources.getDrawable(R.mipmap.icon_setting_in)
        )
        // The toolbar's right-hand icon opens the settings screen; `activity!!` assumes the
        // fragment is attached when the icon is tapped.
        getToolBarLayout()
            .setOnUseClickListener(View.OnClickListener { SettingActivity.start(activity!!) })
        initView()
    }

    private fun initView() {

        // Tapping the match count only logs a directory path from FileUtils, and only while the
        // fragment is attached.
        mine_tv_match_counts.setOnClickListener(View.OnClickListener {
            if (activity != null) {
                Log.i("info------>", FileUtils.getPublickDiskMusicDir(activity!!))
            }
        })

        // The result of isLogin is discarded here, so this click has no effect beyond what isLogin
        // itself does.
        mUserInfoLayout.setOnClickListener(View.OnClickListener { isLogin(activity) })
        mHeadLayout.setOnClickListener(View.OnClickListener {
            if (isLogin(activity)) {
                // Opens the picture picker, and its result comes back through onActivityResult
                // below.
                PicturePickUtils.pickPicture(this, true)
            }
        })
        // Routing depends on the user's jobId: an empty jobId opens ProfessionChooseActivity with
        // argument 1, "16" opens MineAthletesInfoActivity, and any other value opens
        // MineInfoActivity.
        mEditView.setOnClickListener(View.OnClickListener {
            if (isLogin(activity) && mUserModel != null) {
                val jobId = mUserModel?.jobId
                if (!StringUtils.isEmpty(jobId)) {
                    if ("16" == jobId) {
                        MineAthletesInfoActivity.intentActivity(activity)
                    } else {
                        MineInfoActivity.intentActivity(activity)
                    }
                } else {
                    ProfessionChooseActivity.intentActivity(activity, 1)
                }
            }
        })
        rungroup.setOnClickListener(View.OnClickListener {
            if (isLogin(activity)) {
                RunGroupActivity.start(activity)
            }
        })

        // These two entries do not open their screens directly: they first fetch data, and the
        // callbacks in toGetUserYearScore and toGetUserJoinYears launch the activity.
        mIntegralView.setOnClickListener(View.OnClickListener {
            if (isLogin(activity)) {
                toGetUserYearScore()
            }
        })
        mFollowView.setOnClickListener( View.OnClickListener {
            if (isLogin(activity)&&activity!=null) {
               MineFollowActivity.start(activity!!)
            }
        })
        mAchieveView.setOnClickListener(View.OnClickListener {
            if (isLogin(activity)) {
                toGetUserJoinYears()
            }
        })
        layout_my_match.setOnClickListener(View.OnClickListener {
            if (isLogin(activity)) {
                MineMatchActivity.start(activity!!, 0)
            }
        })
        layout_my_finish_img.setOnClickListener(View.OnClickListener {
            if (isLogin(activity)) {
                MineFinishImgActivity.start(activity!!)
            }
        })
        layout_my_gift.setOnClickListener(View.OnClickListener {
            if (isLogin(activity)) {
                MinePrizeActivity.start(activity!!)
            }
        })
        layout_my_order.setOnClickListener(View.OnClickListener {
            if (isLogin(activity)) {
                MineOrderActivity.start(activity!!)
            }
        })
        layout_my_msg.setOnClickListener(View.OnClickListener {
            if (isLogin(activity)) {
                // MineMessageActivity receives a one-item list holding "7".
                val list: ArrayList<String> = ArrayList<String>()
                list.add("7")
                MineMessageActivity.start(
                   activity!!, list)
            }
        })
        // Help and About open without a login check.
        mHelpView.setOnClickListener{MineHelpActivity.start(activity!!)}
        mAboutView.setOnClickListener{
            MineAboutActivity.start(activity!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header and totals are rebuilt each time the tab comes back
        // into view.
        initBasicData()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PicturePickUtils decides whether this result belongs to the picker; the listener fires
        // only with a selection.
        PicturePickUtils.onActivityResult(
            requestCode,
            resultCode,
            data,
            activity,
            object : PicturePickUtils.OnSelectListener {
                override fun selectPath(list: List<LocalMedia?>) {
                    // Only the first selected item is uploaded, and the upload uses its compressed
                    // path rather than the original file.
                    val localMedia = list[0]
                    toUpFileImg("" + localMedia!!.compressPath)
                }
            })
    }

    private fun initBasicData() {
        // A null cache means a logged-out user, and the header is reset to placeholders before
        // returning early, so refreshData is skipped.
        mUserModel = CacheUtils.getUserModel(activity)
        if (mUserModel == null) {
            mHeadView?.setImageResource(R.drawable.bg_racer_user_default)
            mNickNameView?.setText("未登录")
            mNickNameView?.setTextColor(Color.parseColor("#B8BCCC"))

            mIDView?.setText("")
            // The edit button is made INVISIBLE rather than GONE, so the layout keeps its space.
            mEditView?.setVisibility(View.INVISIBLE)
            return
        }
        mEditView?.setVisibility(View.VISIBLE)
        mNickNameView?.setText(mUserModel!!.nickName)
        mNickNameView?.setTextColor(Color.parseColor("#333333"))
        // The level text replaces the ID unless level is empty or "9": for example, level "3"
        // shows getLevelString("3"), while level "9" or an empty level for user id 42 shows
        // "ID:42".
        if (!StringUtils.isEmpty( mUserModel!!.level)) {
            if (mUserModel!!.level!="9") {
                mIDView?.setText(RacerUtils.getLevelString(mUserModel!!.level))
            } else {
                mIDView?.setText("ID:" + mUserModel!!.id)
            }
        } else {
            mIDView?.setText("ID:" + mUserModel!!.id)
        }
        // isLogin() is called here without an activity argument; a false result shows the default
        // image even though a cached user exists.
        if (!isLogin()) {
            mHeadView?.setImageResource(R.drawable.bg_racer_user_default)
        } else {
            // When the avatar is empty, mHeadView keeps whatever image it already had.
            if (!StringUtils.isEmpty(mUserModel!!.avatar)) {
                GlideUtils.withUser(
                    activity,
                    RacerUtils.getImageUrl(mUserModel!!.avatar),
                    mHeadView
                )
            }
        }

        // The badge shows icon_real_sure only when realName is set and identityId is empty; every
        // other combination shows icon_real_sure_no.
        if (!TextUtils.isEmpty(mUserModel!!.realName) && TextUtils.isEmpty(mUserModel!!.identityId))
        {
            mine_iv_class?.setImageResource(R.mipmap.icon_real_sure)
            // Both branches end in refreshData, so the totals reload on every resume that has a
            // cached user.
            refreshData()
        }
        else
        {
            mine_iv_class?.setImageResource(R.mipmap.icon_real_sure_no)
            refreshData()
        }
    }

    /**
     * 获取个人跑团信息
     */
    private fun toRunningGetTeamInfoByUserId() {
        val userModel = CacheUtils.getUserModel(activity)
        if (userModel != null) {
            // Nothing happens without a cached user; errors and failures are ignored, and
            // mRunningTeamModel keeps its previous value.
            RetrofitService.getService(activity).toRunningGetTeamInfoByUserId(userModel.id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<RunningTeamModel>(activity, false) {
                    override fun onSuccess(runningTeamModel: RunningTeamModel?) {
                        mRunningTeamModel = runningTeamModel
                    }

                    override fun onErrResult(errModel: ErrModel) {}
                    override fun onFailture(failtureModel: FailtureModel) {}
                })
            // This call is made right after the team request is subscribed, not from its callback,
            // so it does not wait for the team info.
            refreshData()
        }
    }

    /**
     * 获取个人年度积分
     */
    private fun toGetUserYearScore() {
        val userModel = CacheUtils.getUserModel(activity)
        if (userModel != null) {
            val params: MutableMap<String, String> = HashMap()
            // Both lookups go ahead only when isIdentify passes; otherwise the click does nothing.
            if (isIdentify(activity)) {
                params["identityId"] = userModel.identityId
                params["userName"] = userModel.userName
                RetrofitService.getService(activity).toGetUserYearScore(params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :
                        BaseObserver<List<YearScoreModel>>(activity, false) {
                        override fun onSuccess(mYearScoreModels: List<YearScoreModel>?) {
                            // The list is serialized to JSON and handed to MineIntegralActivity as
                            // a string.
                            val json: String = Gson().toJson(mYearScoreModels)
                            MineIntegralActivity.intentActivity(activity, json)
                        }

                        override fun onFailture(failtureModel: FailtureModel) {
                            // On failure or error the screen still opens, but with an empty string
                            // in place of JSON.
                            MineIntegralActivity.intentActivity(activity, "")
                        }

                        override fun onErrResult(errModel: ErrModel) {
                            MineIntegralActivity.intentActivity(activity, "")
                        }
                    })
            }
        }
    }

    /**
     * 获取个人单位成就
     */
    private fun toGetUserJoinYears() {
        val userModel = CacheUtils.getUserModel(activity)
        if (userModel != null) {
            val params: MutableMap<String, String> = HashMap()
            // Same flow as toGetUserYearScore, using the join-years endpoint and
            // MineAchieveActivity as the destination.
            if (isIdentify(activity)) {
                params["identityId"] = userModel.identityId
                params["userName"] = userModel.userName
                RetrofitService.getService(activity).toGetUserJoinYears(params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :
                        BaseObserver<List<YearScoreModel>>(activity, false) {
                        override fun onSuccess(mYearScoreModels: List<YearScoreModel>?) {
                            // A successful list is passed to MineAchieveActivity as JSON, and a
                            // failure or error opens it with an empty string.
                            val json: String = Gson().toJson(mYearScoreModels)
                            MineAchieveActivity.intentActivity(activity, json)
                        }

                        override fun onFailture(failtureModel: FailtureModel) {
                            MineAchieveActivity.intentActivity(activity, "")
                        }

                        override fun onErrResult(errModel: ErrModel) {
                            MineAchieveActivity.intentActivity(activity, "")
                        }
                    })
            }
        }
    }

    /**
     * 上传头像
     */
    private fun toUpFileImg(headPath: String) {
        val imgFile = File(headPath)
        // The file goes in a multipart part named "file" with type image/jpeg, whatever the picked
        // file's real format.
        val requestFile: RequestBody =
            imgFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val partBody: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", imgFile.name, requestFile)
        RetrofitService.getService(activity).toUpFile(partBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseImageFileModel>(activity, true) {
                override fun onSuccess(mBaseImageFileModel: BaseImageFileModel?) {
                    // On success the cached user is rewritten with the returned relative path
                    // before the profile update runs; the image is shown from url + path while the
                    // cache stores only path.
                    val mUserModel = CacheUtils.getUserModel(activity)
                    mUserModel.avatar = mBaseImageFileModel?.path
                    CacheUtils.saveUserModel(activity, mUserModel)
                    GlideUtils.withUser(
                        activity, mBaseImageFileModel?.url + mBaseImageFileModel?.path,
                        mHeadView
                    )
                    // The server profile is updated second; a failed upload never reaches this
                    // step.
                    toUpdate(mBaseImageFileModel?.path)
                }

                override fun onErrResult(errModel: ErrModel) {}
                override fun onFailture(failtureModel: FailtureModel) {}
            })
    }

    /**
     * 修改用户基本信息
     *
     * @param mHeadImageString 头像
     */
    private fun toUpdate(mHeadImageString: String?) {
        // The whole cached user model is sent as the request body with only avatar replaced, so
        // every other field goes to the server as the cache holds it.
        val mUserModel = CacheUtils.getUserModel(activity)
        mUserModel.avatar = mHeadImageString
        RetrofitService.getService(activity).toUpdate(RacerUtils.getRequestBody(mUserModel))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<UserModel>(activity, true) {
                override fun onSuccess(userModel: UserModel) {
                    // The model is read from the cache again after the response, and only its
                    // avatar is overwritten with the server's value before saving.
                    val mUserModel = CacheUtils.getUserModel(activity)
                    mUserModel.avatar =
                        userModel.avatar
                    CacheUtils.saveUserModel(activity, mUserModel)
                    ToastUtils.show(activity, "修改头像成功")
                }

                override fun onErrResult(errModel: ErrModel) {}
                override fun onFailture(failtureModel: FailtureModel) {}
            })
    }

    /**
     * Public, and called from initBasicData and toRunningGetTeamInfoByUserId; it reads the user id
     * from the cache on each call.
     */
    fun refreshData() {
        val userModel = CacheUtils.getUserModel(activity)
        val apiService = RetrofitService.getService(activity)
        apiService.toGetUserTotail(userModel.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<UserTotailInfoBean?>(activity, false) {
                override fun onSuccess(userTotailInfoBean: UserTotailInfoBean?) {
                    // Each view is null-checked because the response can arrive after the
                    // fragment's view is gone.
                    if (mine_tv_match_counts != null)
                    mine_tv_match_counts.text = userTotailInfoBean?.matchNum.toString() + " "
                    // An empty or null mileage is shown as "0.00"; otherwise the server string is
                    // shown unchanged.
                    if (TextUtils.isEmpty(userTotailInfoBean?.matchMileage)) {
                        if (mine_tv_match_instance != null)
                            mine_tv_match_instance.text = "0.00"
                    } else {
                        if (mine_tv_match_instance != null)
                            mine_tv_match_instance.text = userTotailInfoBean?.matchMileage
                    }
                    if (mine_tv_match_rank != null)
                        // Errors and failures leave the previously shown totals in place.
                        mine_tv_match_rank.text = userTotailInfoBean?.rankId.toString()
                }

                override fun onErrResult(errModel: ErrModel) {}
                override fun onFailture(failtureModel: FailtureModel) {}
            })
    }
}
