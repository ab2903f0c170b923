/*
 * Lets a runner upload a race result for the match passed in through the intent as a cData. The
 * screen shows the match details and offers three image slots: finish proof, personal photo and an
 * optional city photo. Each picked image is uploaded at once, and the server path that comes back
 * is stored in the field for its request code. Submitting checks the date and time texts and the
 * required paths, copies them into postData and shows UpFinishImageDialog. toUpGradle sends the
 * final form; on success it clears cached step data, opens the match list, posts a refresh event
 * and closes.
 */
package com.sylerio.racerandroid.ui.mine.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseActivity
import com.sylerio.racerandroid.model.UserModel
import com.sylerio.racerandroid.model.base.BaseImageFileModel
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.model.base.ErrModel
import com.sylerio.racerandroid.model.base.FailtureModel
import com.sylerio.racerandroid.retrofit.BaseObserver
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.mine.bean.cData
import com.sylerio.racerandroid.ui.mine.model.ReFreshOnlineModel
import com.sylerio.racerandroid.ui.mine.view.RunningInDialog
import com.sylerio.racerandroid.ui.mine.view.UpFinishImageDialog
import com.sylerio.racerandroid.utils.CacheUtils
import com.sylerio.racerandroid.utils.DateUtils
import com.sylerio.racerandroid.utils.FileUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.SpUtils
import com.sylerio.racerandroid.utils.StepSpHelper
import com.sylerio.racerandroid.utils.ToastUtils
import com.sylerio.racerandroid.utils.glide.GlideUtils
import com.sylerio.racerandroid.utils.pick.PickDataUtils
import com.sylerio.racerandroid.utils.pick.PicturePickUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements EasyPermissions callbacks so a storage grant can reopen the image picker with the
 * same request code.
 */
class UpGradleActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    private var runningInDialog: RunningInDialog? = null
    private var upFinishImageDialog: UpFinishImageDialog? = null
    /**
     * Server paths returned by the upload endpoint; an empty string means that slot has no
     * successful upload yet. Submit requires the finish and self paths, while the city path is
     * optional.
     */
    var compressPathFinish: String = ""
    var compressPathCity: String = ""
    var compressPathSlef: String = ""
    /**
     * Local compressed file path of the personal photo, kept only so the confirm dialog can
     * preview it.
     */
    private var mySelfLacalPath: String = ""


    companion object {

        val TAG: String = UpGradleActivity::class.java.name

        /**
         * Each code serves three purposes: it is the permission request code, the picker's
         * activity result code and the upload slot selector in toUpGradleImg.
         */
        var ASKCODE_FINISH: Int = 1010
            private set
        var ASKCODE_MEIN: Int = 1011
            private set
        var ASKCODE_CITY: Int = 1012
            private set

        /**
         * The cData goes in under "Data" and is read back with getSerializableExtra. An empty or
         * missing url makes initView fall back to a locally saved finish image.
         */
        fun start(activity: Activity, modelData: cData,url:String) {
            var intent = Intent(activity, UpGradleActivity::class.java)
            intent.putExtra("Data", modelData)
            intent.putExtra("FinishUrl", url)
            ActivityCompat.startActivity(activity, intent, null)
         }
    }

    /**
     * Lazy, so it is read on first use in initView. The non-null cast throws if the activity was
     * started without the "Data" extra.
     */
    val data: cData by lazy { intent.getSerializableExtra("Data") as cData }
    val userModel: UserModel by lazy { CacheUtils.getUserModel(this) }

    /**
     * The toolbar and views must be set up after setContentView, because initView looks them up by
     * id and reads the lazy data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            ContentViewModel(R.layout.activity_up_gradle, true, 1),
        )
        initToolBarLayout()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != runningInDialog) {
            runningInDialog = null
        }
        if (upFinishImageDialog != null) {
            upFinishImageDialog = null
        }
    }

    private fun initToolBarLayout() {
        // The back arrow only closes this screen and submits nothing.
        toolBarLayout.setFinish(
            "", resources.getDrawable(
                R.drawable.icon_racer_back, null
            )
        )
        toolBarLayout.setContent("上传成绩")
        toolBarLayout.setOnFinishClickListener {
            finish()
        }
    }

    private fun initView() {
        GlideUtils.withCorner(
            this, RacerUtils.getImageUrl(data.matchImageone), 2,
            findViewById(R.id.upgradle_iv_face), 2
        )
        findViewById<TextView>(R.id.upgradle_tv_title).text = "${data.matchName}"
        findViewById<TextView>(R.id.upgradle_tv_people).text = "参赛人：${data.realName}"
        // Joins code and selfCode with no separator, so "A" and "012" display as "A012".
        findViewById<TextView>(R.id.upgradle_tv_number).text = "参赛号：${data.code}${data.selfCode}"
        findViewById<TextView>(R.id.upgradle_tv_project).text = "参赛项目：${data.matchTypeName}"
        // Date and time come from the passed data and are shown read-only.
        findViewById<TextView>(R.id.upgradle_tv_finishdate).text =
            DateUtils.longToStringYMD(data.selfEndDate)//结束日期
        findViewById<TextView>(R.id.upgradle_tv_finishtime).text = data.selfDuration //结束时间
        findViewById<TextView>(R.id.upgradle_tv_finishdate).isClickable = false
        findViewById<TextView>(R.id.upgradle_tv_finishtime).isClickable = false
        findViewById<TextView>(R.id.upgradle_tv_finishdate).isEnabled = false
        findViewById<TextView>(R.id.upgradle_tv_finishtime).isEnabled = false

        findViewById<ImageView>(R.id.upgradle_iv_look_add).setOnClickListener {
            // When permission is already held, the picker opens here. Otherwise the request is
            // made and onPermissionsGranted opens the picker instead.
            if (AskPermission(ASKCODE_MEIN))
                PicturePickUtils.pickPictureForMatch(this, ASKCODE_MEIN)
        }
        findViewById<ImageView>(R.id.upgradle_iv_city_add).setOnClickListener {
            if (AskPermission(ASKCODE_CITY))
                PicturePickUtils.pickPictureForMatch(this, ASKCODE_CITY)
        }

        // Without a passed finish image, fall back to a locally stored one
        var URL = intent.getStringExtra("FinishUrl")
        if (URL.isNullOrEmpty()) {
            // The key is built by string concatenation: matchId 12, matchTypeId 3 and user id 45
            // give "12345". The stored value is a file path that is used only if the file still
            // exists.
            var imgUrl = SpUtils.getInstance()
                .getStringValue(data.matchId.toString() + data.matchTypeId + userModel.id)
            if (FileUtils.IsExists(
                    imgUrl
                )
            ) {
                setFinishImage(imgUrl)
            } else {
                // With no finish image available, the user is offered a button that starts the
                // countdown run screen instead.
                findViewById<TextView>(R.id.upgradle_tv_begin).visibility = View.VISIBLE
                findViewById<TextView>(R.id.upgradle_tv_begin).apply {
                    setOnClickListener {
                        CountDownActivity.start(
                            this@UpGradleActivity, data
                        )
                    }
                }
            }
        } else {
            // URL is non-null here because isNullOrEmpty was false. setFinishImage both shows the
            // image and uploads it.
            setFinishImage(URL)
        }




        findViewById<TextView>(R.id.upgradle_tv_finishdate).apply {
            setOnClickListener {
                PickDataUtils.getNowDatePick(
                    this@UpGradleActivity,
                    findViewById(R.id.upgradle_tv_finishdate)
                )
            }
        }
        findViewById<TextView>(R.id.upgradle_tv_finishtime).apply {
            setOnClickListener {
                PickDataUtils.getFinishTimePick(
                    this@UpGradleActivity,
                    findViewById(R.id.upgradle_tv_finishtime)
                )
            }
        }

        findViewById<TextView>(R.id.upgradle_tv_post).setOnClickListener {

            // A text starting with the placeholder "请" counts as not chosen. The checks run in
            // order: date, time, finish image, personal image. Only the first failing check shows
            // a toast.
            if (findViewById<TextView>(R.id.upgradle_tv_finishdate).text.toString()
                    .startsWith("请")
            ) {
                ToastUtils.show(this, "请选择完赛日期")
                return@setOnClickListener
            } else if (findViewById<TextView>(R.id.upgradle_tv_finishtime).text.toString()
                    .startsWith("请")
            ) {
                ToastUtils.show(this, "请选择完赛时间")
                return@setOnClickListener
            }else if(compressPathFinish.isEmpty()){
                ToastUtils.show(this, "请上传完赛图")
                return@setOnClickListener
            }else if(compressPathSlef.isEmpty()){
                ToastUtils.show(this, "请上传您的参赛风采图片")
                return@setOnClickListener
            }
            // Assigns the same object, so the changes below also change data.
            postData = data
            // Only the duration text is copied; the date text is not written into the model.
            postData?.selfDuration = findViewById<TextView>(R.id.upgradle_tv_finishtime).text.toString()
            postData?.selfGradleImg = compressPathFinish
            postData?.selfPic = compressPathSlef
            // The city image is optional. When it is missing, cityImg keeps whatever value data
            // already had.
            if (compressPathCity.isNotEmpty())
                postData?.cityImg = compressPathCity

            upFinishImageDialog = UpFinishImageDialog()
            // The dialog cannot be cancelled and receives both the filled model and the local self
            // photo path for preview.
            upFinishImageDialog!!.setCancel(false).setModle(postData!!)
                .setSelfPic(mySelfLacalPath)
                .show(supportFragmentManager, "")

        }
    }

    /**
     * Sends the result as a flat map. matchId comes from this activity's data, not from dataPost,
     * and the user is read from the cache again. The request runs on the io scheduler, and its
     * callbacks arrive on the main thread.
     */
    fun toUpGradle(dataPost: cData) {
        val userModel = CacheUtils.getUserModel(this)

        RetrofitService.getService(this)
            .toUpGradle(
                hashMapOf(
                    "userId" to userModel.id,
                    "matchId" to data.matchId,
                    "selfDuration" to dataPost.selfDuration,
                    "selfDistance" to dataPost.distance,
                    "achievementImgList" to dataPost.selfGradleImg,
                    "selfPic" to dataPost.selfPic,
                    "selfTownPic" to dataPost.cityImg,
                    "selfOverPic" to dataPost.selfOverPic
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Any?>(this, true) {
                override fun onSuccess(t: Any?) {
                    ToastUtils.show(this@UpGradleActivity, "成绩上传成功")
                    // The cached step key puts the user id first, unlike the image key built in
                    // initView, which puts it last.
                    StepSpHelper.delete(this@UpGradleActivity,userModel.id+data.matchId+data.matchTypeId)
                    MineMatchActivity.start(this@UpGradleActivity, 0)
                    // Subscribers elsewhere receive ReFreshOnlineModel and can refresh their
                    // online match data.
                    EventBus.getDefault().post(ReFreshOnlineModel())
                    finish()
                }

                // Server and transport errors only show a toast, so the screen stays open and the
                // user can submit again.
                override fun onFailture(failtureModel: FailtureModel?) {
                    ToastUtils.show(this@UpGradleActivity, failtureModel?.failMessage)
                }

                override fun onErrResult(errModel: ErrModel?) {
                    ToastUtils.show(this@UpGradleActivity, errModel?.errString)
                }

            })

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding is required; without it EasyPermissions never calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Asks only for read access to external storage. It returns false when it has just started a
     * request, and the caller must then rely on the callback.
     */
    fun AskPermission(code: Int): Boolean {
        val perms = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (EasyPermissions.hasPermissions(this, *perms)) {
            return true
        } else {
            EasyPermissions.requestPermissions(this, "请求读取相册权限", code, *perms)
        }
        return false
    }

    /**
     * Denial leaves the picker closed, and the image slot stays empty.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        for (i in 0 until perms.size) {
            Log.d(TAG, "权限：" + perms[i])
        }
        // requestCode is the slot code passed to AskPermission, so the picker result comes back to
        // onActivityResult under the same code.
        PicturePickUtils.pickPictureForMatch(this, requestCode)

    }

    /**
     * Only the first selected item is used, through its compressed path. Each branch starts the
     * upload, shows a local preview and sets a light background behind the image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            if (selectList.size <= 0) {
                return
            }
            if (requestCode == ASKCODE_MEIN) {
                toUpGradleImg(
                    selectList[0].compressPath,
                    ASKCODE_MEIN,
                )
                Log.d(TAG, selectList[0].compressPath + "我是自己风采")
                // Overwritten on every new pick, so the dialog always previews the latest personal
                // photo.
                mySelfLacalPath = selectList[0].compressPath
                GlideUtils.with(
                    this, selectList[0].compressPath,
                    findViewById<ImageView>(R.id.upgradle_iv_look_add), 1
                )
                findViewById<ImageView>(R.id.upgradle_iv_look_add).setBackgroundColor(
                    Color.parseColor("#f2f2f2")
                )
            } else if (requestCode == ASKCODE_FINISH) {
                toUpGradleImg(
                    selectList[0].compressPath,
                    ASKCODE_FINISH,
                )
                Log.d(TAG, selectList[0].compressPath + "我是凭证")
                GlideUtils.with(
                    this, selectList[0].compressPath,
                    findViewById<ImageView>(R.id.upgradle_iv_add), 1
                )
                findViewById<ImageView>(R.id.upgradle_iv_add).setBackgroundColor(
                    Color.parseColor("#f2f2f2")
                )
            } else if (requestCode == ASKCODE_CITY) {
                toUpGradleImg(
                    selectList[0].compressPath,
                    ASKCODE_CITY,
                )
                Log.d(TAG, selectList[0].compressPath + "我是城市")
                GlideUtils.with(
                    this, selectList[0].compressPath,
                    findViewById<ImageView>(R.id.upgradle_iv_city_add), 1
                )
                findViewById<ImageView>(R.id.upgradle_iv_city_add).setBackgroundColor(
                    Color.parseColor("#f2f2f2")
                )
            }
        }
    }

    /**
     * Holds the model given to the confirm dialog. It stays null until the first submit that
     * passes validation.
     */
    var postData: cData? = null


    /**
     * Shows the image in the finish slot and uploads it, storing the result in compressPathFinish.
     */
    fun setFinishImage(url: String) {
        GlideUtils.with(this, url, findViewById<ImageView>(R.id.upgradle_iv_add), 1)
        toUpGradleImg(
            url,
            ASKCODE_FINISH,
        )
    }

    private fun toUpGradleImg(
        urlPath: String,
        askcodeMein: Int,
    ) {
        val file = File(urlPath)
        // The part is always labelled image/jpeg and sent under the form field "file", whatever
        // the file's real format.
        val requestFile: RequestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name, requestFile)
        RetrofitService.getService(this).toUpFile(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseImageFileModel>(this, true) {
                override fun onSuccess(t: BaseImageFileModel?) {
                    Log.d(TAG, "图片上传成功" + t)
                    if (t != null) {
                        // Stores nothing when the response is null or its string form is empty, so
                        // submit keeps rejecting that slot. A later success for the same slot
                        // replaces the earlier path.
                        if (t.toString().isNotEmpty()) {
                            var path = t.path
                            if (askcodeMein == ASKCODE_FINISH) {
                                compressPathFinish = path
                            } else if (askcodeMein == ASKCODE_MEIN) {
                                compressPathSlef = path
                            } else if (askcodeMein == ASKCODE_CITY) {
                                compressPathCity = path
                            }
                        }
                    }
                }

                // A failed upload leaves the slot's previous path unchanged. If an earlier upload
                // succeeded, that earlier image is still the one that gets submitted.
                override fun onFailture(failtureModel: FailtureModel?) {
                    ToastUtils.show(this@UpGradleActivity, "图片上传失败,请重新上传")
                }

                override fun onErrResult(errModel: ErrModel?) {
                    ToastUtils.show(this@UpGradleActivity, "图片上传失败,请重新上传")
                }


            })

    }

}
