/*
 * Runs the live screen of a race: it starts a step-counting service, binds an audio download
 * service, and shows the step and time events those services post over EventBus as distance, speed
 * and timer views. On creation it registers for sticky events and wires the buttons. It then
 * fetches the route's checkpoints and hands their cumulative distances and audio URLs to both
 * services. Pause, resume and finish reach the step service as action codes through startService,
 * and finishing needs the end button to be held for about two seconds, driven by a Handler loop.
 * After finishing it uploads the result and screenshots the info panel to a file whose path is
 * cached per match and user. That file then serves either as a saved image or as the cover for the
 * upload screen.
 */
package com.sylerio.racerandroid.ui.mine.activity

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.core.app.ActivityCompat

import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseActivity
import com.sylerio.racerandroid.baseview.BaseProgressDialog
import com.sylerio.racerandroid.model.CanPlayMisic
import com.sylerio.racerandroid.model.FinishMatchModel
import com.sylerio.racerandroid.model.RefreshRunningPointInfoModel
import com.sylerio.racerandroid.model.base.ContentViewModel
import com.sylerio.racerandroid.model.base.ErrModel
import com.sylerio.racerandroid.model.base.FailtureModel
import com.sylerio.racerandroid.retrofit.BaseObserver
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.service.DownSoundService
import com.sylerio.racerandroid.service.StepService
import com.sylerio.racerandroid.ui.mine.bean.AudioAllBean
import com.sylerio.racerandroid.ui.mine.bean.AudioFileBean
import com.sylerio.racerandroid.ui.mine.bean.cData
import com.sylerio.racerandroid.ui.mine.model.ReFreshOnlineModel
import com.sylerio.racerandroid.ui.mine.model.RefreshRunTimeModel
import com.sylerio.racerandroid.ui.mine.model.RunningModel
import com.sylerio.racerandroid.ui.mine.view.FinishImageDialog
import com.sylerio.racerandroid.utils.CacheUtils
import com.sylerio.racerandroid.utils.DateUtils
import com.sylerio.racerandroid.utils.FileUtils
import com.sylerio.racerandroid.utils.RacerUtils
import com.sylerio.racerandroid.utils.ScreenShotUtil
import com.sylerio.racerandroid.utils.SpUtils
import com.sylerio.racerandroid.utils.StepSpHelper
import com.sylerio.racerandroid.utils.StepSpNoChangeHelper
import com.sylerio.racerandroid.utils.StepUtil
import com.sylerio.racerandroid.utils.ToastUtils
import com.sylerio.racerandroid.utils.glide.GlideUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_match_running.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

@Suppress(
    "NAME_SHADOWING", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS"
)
/**
 * Holds the timer view, the handler-driven long press, the permission flow and the two network
 * calls; it implements the EasyPermissions callbacks so that a storage grant resumes the save or
 * upload that asked for it.
 */
class MatchRunningActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Cached user; its id goes into the preference keys, and the distance and speed conversions
     * take it as input.
     */
    val userModel by lazy{  CacheUtils.getUserModel(this) }
    /**
     * Race passed by start under "MATCH_DATA" and read on first access, so the extra must be
     * present; toUp writes end date, duration and distance back into this same object.
     */
    val matchData by lazy {  intent.getSerializableExtra("MATCH_DATA") as cData }
    /**
     * Created lazily on the first touch of the end button or the first exit countdown step, both
     * of which happen on the main thread.
     */
    private val mMatchHandler by lazy {  MatchHandler(this) }
    /**
     * Checkpoints from the sound request, in route order; the list stays empty until initData
     * succeeds, and matchPoint's bounds check relies on that.
     */
    val listData by lazy { ArrayList<AudioFileBean>() }
    /**
     * Latest step count, set by RunningModel and FinishMatchModel events and converted to
     * kilometres for display and upload.
     */
    private var currentStep: Long = 0L
    /**
     * Elapsed run time in whole seconds as reported by the step service; it is used to correct the
     * displayed timer.
     */
    private var stepTime: Long = 0L

    /**
     * Long-press progress from 0 to 100, raised by 2 per handler tick and reset to 0 on an early
     * release or when the finish fires.
     */
    var btnTime = 0f
    /**
     * Music toggle state, true at start; each tap flips it and broadcasts the new value.
     */
    private var canPlayMusic = true

    /**
     * Set in onServiceConnected and cleared on disconnect; onDestroy checks it to decide whether
     * to unbind.
     */
    var myBinderService: DownSoundService? = null
    /**
     * A single connection instance, so the same object is passed to bindService and unbindService.
     */
    private val connection by lazy {
        object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName?) {
                myBinderService = null
            }

            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // The binder is cast to DownSoundService's own MyBinder type, which only works for
                // a local bind to that service.
                val mBinder = service as DownSoundService.MyBinder
                myBinderService = mBinder.getService()
            }
        }
    }
    var progressDialog: BaseProgressDialog? = null

    /**
     * Registration comes before initView and initData, so sticky events already posted can be
     * delivered during register; at that point matchPoint finds listData still empty and does
     * nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentViewModel(R.layout.activity_match_running))
        EventBus.getDefault().register(this)
        initView()
        initData()
        other()
    }

    private fun other() {
        // Removes the notification posted with id 1000, if there is one, when the race screen
        // opens.
        val notifycationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notifycationManager.cancel(1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds only when a connection was actually made; initService binds only while no
        // service is held.
        if (myBinderService != null) {
            if (!myBinderService!!.isRestricted) {
                unbindService(connection)
            }
        }
        progressDialog?.dismiss()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // super finishes the activity; backToOnlineList then opens the match list and posts a
        // refresh event.
        super.onBackPressed()
        backToOnlineList()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun getEvebet(model: RunningModel) {
        currentStep = model.currentStep
        running_tv_distance.text = "${StepUtil.getStrKmDistanceByStep(userModel, currentStep)}km"
        running_tv_speed.text = "${StepUtil.getSpeedByStep(userModel, currentStep, running_tv_time.curentTime)}km/h"
        stepTime = model.duringTime / 1000
        if (running_tv_time != null) {
            val currentTime = running_tv_time.curentTime
            if (stepTime - currentTime > 20) {
                running_tv_time.curentTime = stepTime
            }
            Log.d(TAG, "跑步实际用时${model.duringTime}，显示时间${currentTime}")
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshTime(data: RefreshRunTimeModel) {
        val data = data.duringTime
        running_tv_time.curentTime = data / 1000
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun matchFinish(model: FinishMatchModel) {
        // Only stores the final step count; the finishing UI is driven by overStep, not by this
        // event.
        val data = model.current_step
        currentStep = data
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun matchPoint(model: RefreshRunningPointInfoModel) {
        // Indexes beyond the loaded list are ignored, so an event that arrives before the
        // checkpoints load changes nothing.
        if (listData.size > model.pointPosition) {
            if (running_layout_show != null) {
                GlideUtils.with(this, RacerUtils.getImageUrl(listData[model.pointPosition].imgUrl), running_layout_show, 5)
            }
        }
    }

    /**
     * Runs once the long press completes, in this order: stop the visible timer, send action 3 to
     * the step service, mark the stored run finished, then upload the result. The upload's success
     * triggers the background screenshot save.
     */
    private fun overStep() {
        running_tv_time.stop()
        startStep(3)
        StepSpHelper.setLastIsFinish(this, true)
        upGrdle()
        ToastUtils.show(this, "您已完成比赛，请及时上传成绩")
        // Shows the save and upload options and hides the pause, resume and end controls, so the
        // run cannot be resumed.
        running_layout_finish_this.visibility = View.VISIBLE
        running_layout_over.visibility = View.GONE
        running_layout_goon.visibility = View.GONE
        running_layout_pause.visibility = View.GONE
        mTitleFinish.visibility = View.VISIBLE
        mBack.visibility = View.VISIBLE
        iv_title.visibility = View.GONE
    }

    private fun initView() {
        iv_title.text = matchData.matchTypeName


        mBack.setOnClickListener {
            backToOnlineList()
        }

        // An alpha of 180 out of 255 keeps the info panel's background partly transparent over the
        // checkpoint image.
        running_layout_info.background.alpha = 180

        // The timer starts from zero as soon as the screen is built; later step-service events
        // pull it forward if it lags.
        running_tv_time.start(0L)

        // Pause stops the timer and sends action 1; the resume and end buttons appear together.
        running_layout_pause.setOnClickListener {
            running_layout_goon.visibility = View.VISIBLE
            running_layout_over.visibility = View.VISIBLE
            running_layout_pause.visibility = View.GONE
            running_tv_time.stop()
            startStep(1)
        }

        // Resume restarts from the seconds already shown, so paused time is not counted, and sends
        // action 2.
        running_layout_goon.setOnClickListener {
            running_layout_goon.visibility = View.GONE
            running_layout_over.visibility = View.GONE
            running_layout_pause.visibility = View.VISIBLE
            running_tv_time.start(running_tv_time.curentTime)
            startStep(2)
        }

        // 长按结束按钮：按下后每 40ms 推进一次进度，松开且未满 100 则复位
        running_layout_over.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Posts the first tick at once; each 1001 message calls beginOverBtn, which
                // reposts itself every 40 ms until progress passes 100.
                OverBtnBig()
                Log.d(TAG, "时间：${event.downTime}")
                running_pg.visibility = View.VISIBLE
                mMatchHandler.sendEmptyMessage(1001)
            }
            // A release before progress reaches 100 cancels the pending ticks and resets the bar.
            // After the finish fires, btnTime is already back to 0, so a later release only resets
            // an idle bar.
            if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && btnTime < 100f) {
                btnTime = 0f
                mMatchHandler.removeMessages(1001)
                running_pg.setCurrentValues(btnTime)
                running_pg.visibility = View.GONE
                OverBtnSmall()
            }
            // Returning true consumes every event, which keeps the UP or CANCEL of this gesture
            // coming to this listener.
            return@setOnTouchListener true
        }

        // Both buttons go through the storage permission check first; the request code also
        // selects what happens once the image is ready.
        running_tv_save.setOnClickListener {
            AskPermission(PERMISSION_CODE_SAVE)
        }
        running_tv_gotoup.setOnClickListener {
            AskPermission(PERMISSION_CODE_UP)
        }
        layoutRight.setOnClickListener {
            if(canPlayMusic){
                canPlayMusic = false
                iv_music_play.setImageResource(R.mipmap.icon_play_music_no)
            }else{
                canPlayMusic = true
                iv_music_play.setImageResource(R.mipmap.icon_play_music_yes)
            }
            // This screen only keeps the flag and the icon; the new state is broadcast to
            // CanPlayMisic subscribers.
            EventBus.getDefault().post(CanPlayMisic(canPlayMusic))
        }
    }


    private fun backToOnlineList() {
        // Opens the match list and asks it to refresh before this screen closes.
        MineMatchActivity.Companion.start(this, 0)
        EventBus.getDefault().post(ReFreshOnlineModel())
        finish()
    }

    /**
     * Starts the step service with action 0, the race, the cumulative checkpoint distances in
     * metres and the audio URLs. Before that it points StepSpHelper at a preference name built
     * from userId + matchId + matchTypeId, so each user and race keeps separate step data.
     */
    private fun initStep(step: FloatArray, audio: Array<String>) {
        if (!TextUtils.isEmpty(matchData.matchId.toString()) && !TextUtils.isEmpty(userModel.id)) {
            StepSpHelper.setSpName(userModel.id + matchData.matchId + matchData.matchTypeId)
        } else {
            Log.d(MatchRunningActivity.TAG, "获取用户数据信息失败")
        }
        val intent = Intent(this, StepService::class.java)
        intent.putExtra(MatchRunningActivity.MATCH_ACTION, 0)
        intent.putExtra(MatchRunningActivity.MATCH_INFO, matchData as Serializable)
        Log.d(MatchRunningActivity.TAG, step.size.toString())
        intent.putExtra(MatchRunningActivity.MATCH_DISTANCE, step)
        intent.putExtra(MatchRunningActivity.MATCH_AUDIO, audio)
        startService(intent)
    }

    // 1 暂停，2 继续，3 结束
    private fun startStep(action: Int) {
        // Sends only the action code to the already started step service; an unknown code starts
        // it with no action extra.
        val intent = Intent(this, StepService::class.java)
        when (action) {
            1 -> intent.putExtra(MatchRunningActivity.MATCH_ACTION, 1)
            2 -> intent.putExtra(MatchRunningActivity.MATCH_ACTION, 2)
            3 -> intent.putExtra(MatchRunningActivity.MATCH_ACTION, 3)
        }
        startService(intent)
    }

    /**
     * Dispatches the end-button ticks (1001) and the exit countdown (100); it reads the activity
     * through the weak reference and skips the message once that reference is cleared.
     */
    inner class MatchHandler(mActivity: MatchRunningActivity) : Handler() {
        var weakReference: WeakReference<MatchRunningActivity>? = null

        init {
            this.weakReference = WeakReference<MatchRunningActivity>(mActivity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = if (this.weakReference != null) this.weakReference!!.get() else null
            when (msg.what) {
                // 结束按钮进度
                1001 -> if (activity != null) {
                    // Passes the shared btnTime, which beginOverBtn ignores, updating the field
                    // directly instead.
                    activity.beginOverBtn(btnTime)
                }
                // 退出倒计时
                100 -> if (activity != null) {
                    // arg1 carries the remaining seconds of the countdown.
                    activity.exitMatch(msg.arg1)
                }
            }
        }
    }

    /**
     * Example: progress rises 2, 4, … 100, then 102 on the 51st tick. With the first tick
     * immediate and 50 delays of 40 ms, that is about 2000 ms of holding. At 102 the value is
     * clamped, the button shrinks, progress resets and overStep runs.
     */
    private fun beginOverBtn(time: Float) {
        btnTime += 2f
        if (btnTime > 100f) {
            btnTime = 100f
            OverBtnSmall()
            btnTime = 0f
            running_pg.visibility = View.GONE
            overStep()
        } else {
            running_pg.setCurrentValues(btnTime)
            mMatchHandler.sendEmptyMessageDelayed(1001, 40L)
        }
    }

    private fun OverBtnBig() {
        // Grows the end button to 1.2 times its size over 400 ms while it is held; OverBtnSmall
        // plays the reverse.
        val animatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(running_layout_over, "scaleX", 1f, 1.2f)
        val scaleY = ObjectAnimator.ofFloat(running_layout_over, "scaleY", 1f, 1.2f)
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.duration = 400
        animatorSet.start()
    }

    private fun OverBtnSmall() {
        val animatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(running_layout_over, "scaleX", 1.2f, 1f)
        val scaleY = ObjectAnimator.ofFloat(running_layout_over, "scaleY", 1.2f, 1f)
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.duration = 400
        animatorSet.start()
    }

    private fun exitMatch(time: Int) {
        // Counts down one second per handler message. Example: exitMatch(3) posts arg1 2 after 1
        // s, then 1, then 0, and exitMatch(0) finishes, about 3 s after the error toast.
        if (time <= 0) {
            finish()
        } else {
            val message = Message()
            message.what = 100
            message.arg1 = time - 1
            if (mMatchHandler != null) {
                mMatchHandler.sendMessageDelayed(message, 1000)
            }
        }
    }

    /**
     * 访问地址，设置默认背景图
     */
    private fun setDefaultBg(model: String?) {
        // Loads a checkpoint or route image into the main display; the final argument 5 is passed
        // to GlideUtils unchanged.
        GlideUtils.with(this, RacerUtils.getImageUrl(model), running_layout_show, 5)
    }

    /**
     * 生成完赛图片
     */
    private fun toSaveFinishImgInLocal(code: Int) {
        // Captures the layoutInfo view as a bitmap and saves it off the main thread; the code
        // chooses the follow-up.
        val bmp = ScreenShotUtil.loadBitmapFromView(layoutInfo)
        DownIamge(bmp, code)
    }

    /**
     * 绑定音频服务
     */
    private fun initService(data: cData, list: Array<String>) {
        val intent = Intent(this, DownSoundService::class.java)
        intent.putExtra("MATCH_DATA", data as Serializable)
        intent.putExtra("MATCH_AUDIO", list)
        // Binds only while not already connected; BIND_AUTO_CREATE creates the service if needed,
        // and the race and URL list travel in the bind intent.
        if (myBinderService == null) {
            bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so EasyPermissions calls onPermissionsGranted or onPermissionsDenied
        // with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Shows the settings hint only when some permission was permanently denied; an ordinary
        // denial does nothing, and the pending save or upload is dropped.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            ToastUtils.show(this, "请前往设置中开打应用存储权限")
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        AfterPermission(requestCode)
    }

    fun AskPermission(code: Int) {
        // Below Android Q both read and write storage are requested, and from Q on only read; when
        // they are already held, the action runs at once.
        val permission_saveImgae = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) else arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this, *permission_saveImgae)) {
            AfterPermission(code)
        } else {
            EasyPermissions.requestPermissions(this, "请求读取相册权限", code, *permission_saveImgae)
        }
    }

    private fun AfterPermission(code: Int) {
        // Save always takes a fresh screenshot behind a progress dialog. Upload reuses the cached
        // image if its file still exists and otherwise takes a new one, with no dialog.
        if (code == PERMISSION_CODE_SAVE) {
            // One dialog instance is reused across saves and dismissed in onComplete, onError or onDestroy.
            if (progressDialog == null) progressDialog = BaseProgressDialog(this)
            progressDialog?.show()
            toSaveFinishImgInLocal(code)
        } else if (code == PERMISSION_CODE_UP) {
            // The key order is matchId + matchTypeId + userId, the same key DownIamge writes in
            // onNext.
            val imgPath = SpUtils.getInstance().getStringValue(matchData.matchId.toString() + matchData.matchTypeId + userModel.id);
            if (imgPath.isEmpty()) {
                toSaveFinishImgInLocal(code)
            } else {
                if (FileUtils.IsExists(imgPath)) {
                    toUp(imgPath)
                } else {
                    toSaveFinishImgInLocal(code)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun DownIamge(bitmapFromView: Bitmap?, code: Int) {
        // A null bitmap does nothing further.
        if (bitmapFromView != null) {
            // The file write runs on the io scheduler and the result arrives on the main thread;
            // an empty path from BitmapToSave becomes an error.
            Observable.create(ObservableOnSubscribe<String> {
                val path = FileUtils.BitmapToSave(bitmapFromView, this@MatchRunningActivity)
                if (!TextUtils.isEmpty(path)) {
                    it.onNext(path)
                } else {
                    it.onError(Exception())
                }
                it.onComplete()
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onComplete() {
                        progressDialog?.dismiss()
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: String) {
                        // Every successful save caches its path, so a later upload can reuse the
                        // file; the automatic save after upGrdle shows no toast because its code
                        // matches neither branch.
                        SpUtils.getInstance().setStringValue(matchData.matchId.toString() + matchData.matchTypeId + userModel.id, t);
                        when (code) {
                            PERMISSION_CODE_SAVE -> ToastUtils.show(this@MatchRunningActivity, "图片保存成功，请在相册中查看")
                            PERMISSION_CODE_UP -> {
                                toUp(t)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // The dialog is dismissed here as well, because onComplete is not
                        // delivered after onError.
                        progressDialog?.dismiss()
                        when (code) {
                            PERMISSION_CODE_SAVE -> ToastUtils.show(this@MatchRunningActivity, "保存图片失败")
                            PERMISSION_CODE_UP -> ToastUtils.show(this@MatchRunningActivity, "保存图片失败,请手动保存完赛凭证")
                            PERMISSION_DEDAULT -> Log.d(TAG, "自动上传成绩后保存成功")
                        }
                    }

                })
        }
    }


    /**
     * Requests the route's checkpoints by matchId and matchTypeId; this response decides how both
     * services are started.
     */
    private fun initData() {
        val params = HashMap<String, Any?>()
        params["matchId"] = matchData.matchId
        params["matchTypeId"] = matchData.matchTypeId
        val context = this
        RetrofitService.getService(context)
            .toGetSounds(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<AudioAllBean>(context,false) {
                override fun onSuccess(data: AudioAllBean?) {
                    listData.clear()
                    val list = data?.content
                    if (list != null && list.isNotEmpty()) {
                        listData.addAll(list)
                        setDefaultBg(listData[0].imgUrl)

                        // infoData holds each point's cumulative distance, and audioUrl holds the
                        // full audio URL per point, both index-aligned with listData.
                        val infoData = FloatArray(list.size)
                        var a: Float
                        val audioUrl = Array(list.size, { "0" })

                        // 每个点位的累计距离（米）
                        for (index in list.indices) {
                            audioUrl[index] = RacerUtils.getImageUrl(list[index].audioUrl)
                            a = 0f
                            if (index >= 0) {
                                // Example: point distances of 0.5, 1.0 and 2.0 km give 500, 1500
                                // and 3500 m, since each entry sums every distance up to and
                                // including its own index.
                                for (ib in 0..index) {
                                    a += list[ib].distance.toFloat() * 1000
                                }
                            }
                            Log.d("info---->", a.toString())
                            infoData[index] = a
                        }
                        Log.d(TAG, "info---->音频数据长度${audioUrl.size}")
                        Log.d(TAG, "info---->距离长度${infoData.size}")
                        // Both services get the same audio URL array; the step service also gets
                        // the distances, so the two arrays stay aligned.
                        initService(matchData,audioUrl)
                        initStep(infoData,audioUrl)
                        // The last checkpoint's image is stored as the finish image under matchId
                        // + matchTypeId.
                        StepSpNoChangeHelper.setFinishImageUrl(context,listData[listData.size-1].imgUrl,matchData.matchId.toString()+matchData.matchTypeId.toString())
                    } else {
                        // With no checkpoints the step service still starts with empty arrays, the
                        // audio service is not bound, and the route image is shown.
                        initStep(FloatArray(0), arrayOf())
                        setDefaultBg(matchData.routeInfoImg)
                    }
                }

                // A failed or unparsable response shows the route image and a toast, then closes
                // the screen after a three-second countdown.
                override fun onFailture(failtureModel: FailtureModel?) {
                    Log.d(TAG, failtureModel?.failMessage)
                    setDefaultBg(matchData.routeInfoImg)
                    ToastUtils.show(this@MatchRunningActivity, "抱歉，加载数据失败，即将退出比赛页面..")
                    exitMatch(3)
                }

                override fun onErrResult(errModel: ErrModel?) {
                    Log.d(TAG, errModel?.errString)
                    setDefaultBg(matchData.routeInfoImg)
                    ToastUtils.show(this@MatchRunningActivity, "抱歉，加载解析失败，即将退出比赛页面..")
                    exitMatch(3)
                }
            })
    }

    /**
     * 完赛后上传成绩
     */
    private fun upGrdle() {
        // Sends userId, matchId, the timer's formatted duration and the distance string. On
        // success it saves the finish screenshot in the background; the failure handlers are
        // empty, so nothing is shown then.
        val params = HashMap<String, Any?>()
        params["userId"] = userModel.id
        params["matchId"] = matchData.matchId
        params["selfDuration"] = running_tv_time.contentTime
        params["selfDistance"] = StepUtil.getStrKmDistanceByStep(userModel, currentStep)
        val context = this
        RetrofitService.getService(context)
            .toUpGradle(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :BaseObserver<Any>(context,true){
                override fun onSuccess(data: Any?) {
                    Log.d(TAG,"${data}成绩上传成功")
                    toSaveFinishImgInLocal(PERMISSION_DEDAULT)
                }

                override fun onFailture(failtureModel: FailtureModel?) {
                }

                override fun onErrResult(errModel: ErrModel?) {
                }

            })
    }

    /**
     * 开启上传成绩
     */
    private fun toUp(cover: String) {
        // The duration comes from the step service, formatted with DateUtils.TimeToContent, when
        // that service is more than 20 s ahead of the displayed timer; otherwise the timer's own
        // text is used.
        matchData.selfEndDate = System.currentTimeMillis()
        if (stepTime - running_tv_time.curentTime > 20) {
            matchData.selfDuration = DateUtils.TimeToContent(stepTime)
        } else {
            matchData.selfDuration = running_tv_time.contentTime
        }
        matchData.distance = StepUtil.getStrKmDistanceByStep(userModel, currentStep)
        // The cover path passed here is the saved screenshot of the info panel.
        UpGradleActivity.start(this, matchData, cover)
    }

    /**
     * Extra keys for StepService intents, plus request codes; the three codes also act as the
     * follow-up selector for the screenshot save.
     */
    companion object {
        const val TAG = "正在跑步界面->"
        const val MATCH_INFO = "match_info"
        const val MATCH_DISTANCE = "match_distance"
        const val MATCH_AUDIO = "match_audio"
        const val MATCH_ACTION = "match_action"
        const val PERMISSION_CODE_SAVE = 10086
        const val PERMISSION_CODE_UP = 10087
        const val PERMISSION_DEDAULT = 10088

        /**
         * Entry point; the race is passed as Serializable under the same key that the lazy
         * matchData reads.
         */
        fun start(activity: Activity, data: cData) {
            val intent = Intent(activity, MatchRunningActivity::class.java)
            intent.putExtra("MATCH_DATA", data as Serializable)
            ActivityCompat.startActivity(activity, intent, null)
        }
    }

}
