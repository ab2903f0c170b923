/*
 * Counts steps during a match as a started Android service, and plays an audio clip as the runner
 * passes each distance checkpoint. It uses the hardware step-counter sensor when one exists and
 * the accelerometer otherwise. Incoming intents carry a "match_action" extra: 0 starts with match
 * data, checkpoint distances and audio paths, 1 pauses, 2 resumes and shifts the start time past
 * the pause, and 3 stops the counter. The counters report back through onChangeStepCounter, which
 * posts progress over EventBus, converts steps to meters and plays each checkpoint's clip once.
 * Local and network playback share one MediaPlayer field, and a sticky EventBus event can pause or
 * resume it.
 */
package com.sylerio.racerandroid.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.broadcast.StepBroadCast;
import com.sylerio.racerandroid.model.CanPlayMisic;
import com.sylerio.racerandroid.model.FinishMatchModel;
import com.sylerio.racerandroid.model.RefreshRunningPointInfoModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.service.stephelper.AccelerationStepCounter;
import com.sylerio.racerandroid.service.stephelper.NotificationApiCompat;
import com.sylerio.racerandroid.service.stephelper.OnStepCounterListener;
import com.sylerio.racerandroid.service.stephelper.SpantimeStepCounter;
import com.sylerio.racerandroid.ui.mine.bean.cData;
import com.sylerio.racerandroid.ui.mine.model.RefreshRunTimeModel;
import com.sylerio.racerandroid.ui.mine.model.RunningModel;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.FileUtils;
import com.sylerio.racerandroid.utils.SensorListManagerUtils;
import com.sylerio.racerandroid.utils.StepUtil;
import com.sylerio.racerandroid.utils.WakeLockUtils;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnStepCounterListener so that either counter object can report its step totals back
 * into this service.
 */
public class StepService extends Service implements OnStepCounterListener {
    public static final String TAG = "----step_service---->";
    private static final String STEP_CHANNEL_ID = "1";
    /**
     * The same id is used for startForeground, notify and the later update, so the finish message
     * replaces the ongoing notification instead of adding a new one.
     */
    public static final int NOTIFY_ID = 1000;
    /**
     * Every PendingIntent built in initNotification uses this request code, so with
     * FLAG_UPDATE_CURRENT each later one updates the earlier one.
     */
    private static final int BROADCAST_CODE = 100;

    private SensorManager sensorManager;
    //计步传感器
    private SpantimeStepCounter mStepCounter;
    //加速传感器
    private AccelerationStepCounter mCounter;
    /**
     * Latest total reported by whichever counter is active; it is also the seed value read from a
     * counter when one is created or reused.
     */
    private int CURRENT_STEP = 0;
    /**
     * Step total at the last checkpoint check. A value of 0 means no baseline yet, so the first
     * step callback only seeds it.
     */
    private int LastCurrent_Step=0;
    /**
     * Checkpoints are evaluated only once the total exceeds the last checked total by more than
     * this; e.g. with a baseline of 100, the next check runs at 111 steps.
     */
    private static final int STEP_D_VALUE = 10;
    //距离每一个点的音乐播放的位置m
    private float[] distance_point;
    //距离每一个点的音乐播放状态 0代表未播放，1代表已播放
    private int[] distance_point_status;
    //音乐list
    private String[] audioList;
    private PowerManager.WakeLock wakeLock;
    private MediaPlayer mediaPlayer;
    private NotificationApiCompat mNotificationApiCompat;
    private NotificationManager notificationManager;
    private cData data;
    /**
     * Wall-clock start in ms. Resume moves it forward by the paused span, so currentTimeMillis
     * minus beginTime is the active running time.
     */
    private Long beginTime = 0L;
    private Long pauseTime = 0L;
    //是否可以播放音乐
    private boolean canPlayMisic = true;
    /**
     * Reused by getLogMap, which clears it on each call instead of allocating.
     */
    private Map<String, String> map;
    //当前动作类型
    private int ACTION_TYPE = 0;

    private UserModel userModel;

    /**
     * Makes the finish notification and FinishMatchModel post happen at most once after each start
     * action; action 0 resets it.
     */
    private boolean isNocationUser=false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy. The subscription is sticky, so a
        // CanPlayMisic event posted before the service started is delivered right away.
        EventBus.getDefault().register(this);
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        // Body data used by StepUtil to turn a step count into meters and kilometers.
        userModel = CacheUtils.getUserModel(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, which START_STICKY restarts can deliver, leaves all state untouched.
        if (intent == null) {
            return START_STICKY;
        }
        // A missing extra defaults to 0, so an intent without an action is treated as a start.
        switch (intent.getIntExtra("match_action", 0)) {
            case 0:
                ACTION_TYPE = 0;
                isNocationUser = false;
                this.data = (cData) intent.getSerializableExtra("match_info");
                this.distance_point = intent.getFloatArrayExtra("match_distance");
                this.audioList = intent.getStringArrayExtra("match_audio");
                // One status per checkpoint, all zero at start. Audio entries are matched to
                // checkpoints by index, and the match_distance extra must be present here.
                this.distance_point_status = new int[distance_point.length];
                for (int i = 0; i < distance_point.length; i++) {
                    this.distance_point_status[i] = 0;
                }
                Log.i(TAG, "onStartCommand距离数组长度: " + this.distance_point.length);
                Log.i(TAG, "onStartCommand音频数组长度: " + this.audioList.length);
                // The counter is started before the notification, and the notification call is
                // what puts the service in the foreground.
                startStepDetector();
                initNotification(CURRENT_STEP);
                //开始时间
                beginTime=System.currentTimeMillis();
                break;
            case 1:
                ACTION_TYPE = 1;
                // Only one counter is ever created, so the step-counter object is used when
                // present and the accelerometer one only when it is null.
                if (mStepCounter != null) {
                    mStepCounter.pause();
                } else if (mStepCounter == null) {
                    if (mCounter != null) {
                        mCounter.pause();
                    }
                }
                pauseTime=System.currentTimeMillis();
                break;
            case 2:
                ACTION_TYPE = 2;
                if (mStepCounter != null) {
                    mStepCounter.reStart();
                } else if (mStepCounter == null) {
                    if (mCounter != null) {
                        mCounter.reStart();
                    }
                }
                // Example: start at 1000, pause at 5000, resume at 8000 gives beginTime 4000, so
                // elapsed time at 8000 reads 4000 ms, the time run before the pause.
                if(beginTime!=0){
                    if((System.currentTimeMillis()-pauseTime)>0){
                        beginTime=beginTime+(System.currentTimeMillis()-pauseTime);
                        pauseTime=0L;
                    }
                }
                break;
            case 3:
                ACTION_TYPE = 3;
                // Stopping the counter leaves the sensor listener registered; onDestroy is where
                // listeners are removed.
                if (mStepCounter != null) {
                    mStepCounter.stop();
                } else if (mStepCounter == null) {
                    if (mCounter != null) {
                        mCounter.stop();
                    }
                }

                break;
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the wake lock, the sensor listeners, the player and the EventBus registration,
        // each only if it exists.
        if (wakeLock != null) {
            wakeLock.release();
        }
        if (mStepCounter != null) {
            sensorManager.unregisterListener(mStepCounter);
        }
        if (mCounter != null) {
            sensorManager.unregisterListener(mCounter);
        }
        if (mediaPlayer != null) {
            // Stop is called only while playing, but release always runs so the player's native
            // resources are freed.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started with intents; binding is not supported.
        return null;
    }



    /**
     * 是否是传统的计步传感器
     */
    private void startStepDetector() {

        // Decides the counting mode once, based on whether the device has a step-counter sensor.
        boolean isCountsStep = SensorListManagerUtils.haveCountsStepSensor(sensorManager);
        if (isCountsStep) {
            addStepCounterListener();
            Log.i(TAG, "startStepDetector: 这个手机支持计步传感器");
        } else {
            addBasePedoListener();
            Log.i(TAG, "startStepDetector: 这个手机只支持加速传感器");
        }
    }


    /**
     * 判断是否支持计步传感器 模式
     */
    private void addStepCounterListener() {
        // When a counter already exists, for example on a repeated start action, it is reused. The
        // wake lock is taken, its count is read, and the elapsed time derived from its offset is
        // posted so the UI timer can continue. No second listener is registered.
        if (mStepCounter != null) {
            wakeLock = WakeLockUtils.getLock(this);
            CURRENT_STEP = mStepCounter.getCurrentStep();
            long getsOffsetTime = mStepCounter.getsOffsetTime();
            EventBus.getDefault().post(new RefreshRunTimeModel(System.currentTimeMillis() - getsOffsetTime));
            return;
        }
        Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Without the sensor this returns silently, and no steps are counted.
        if (countSensor == null) {
            return;
        }
        mStepCounter = new SpantimeStepCounter(getApplicationContext(), this);
        CURRENT_STEP = mStepCounter.getCurrentStep();
        Log.d(TAG, "计步传感器打开时当前步数2" + CURRENT_STEP);
        // SENSOR_DELAY_FASTEST asks for events as fast as the hardware delivers them; the boolean
        // only records whether registration succeeded.
        boolean registeredResult = sensorManager.registerListener(mStepCounter, countSensor, SensorManager.SENSOR_DELAY_FASTEST);
        Log.i(TAG, "计步传感器注册成功：" + registeredResult);
    }

    /**
     * 判断是否支持加速传感器 模式
     */
    private void addBasePedoListener() {
        // Same reuse path as the step-counter mode; the current count is also written into the
        // shared log map.
        if (mCounter != null) {
            WakeLockUtils.getLock(this);
            CURRENT_STEP = mCounter.getCurrentStep();
            getLogMap().put("current_step", String.valueOf(CURRENT_STEP));
            return;
        }
        Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (countSensor == null) {
            return;
        }
        // The counter receives this service as both its context and its step listener.
        mCounter = new AccelerationStepCounter(this, this);
        CURRENT_STEP = mCounter.getCurrentStep();
        boolean registeredResult = sensorManager.registerListener(mCounter, countSensor, SensorManager.SENSOR_DELAY_FASTEST);
        Log.i(TAG, "---->加速传感器注册成功：" + registeredResult);

    }

    /**
     * 播放音乐
     */
    private void playMusic(int pos_i) {
        //播放音乐
        if (canPlayMisic) {
            // Only indexes inside audioList get a sound. The RefreshRunningPointInfoModel event
            // below is posted regardless, even when playback is switched off.
            if (pos_i < audioList.length) {
                String pathMusicFile = FileUtils.Companion.getPublickDiskMusicDir(StepService.this);
                Log.d(TAG, "音频数据：该音频文件目录" + pos_i + pathMusicFile);
                // Slashes are stripped from the entry to form a file name in the music directory;
                // e.g. "a/b.mp3" becomes "ab.mp3". If that file exists it plays locally, otherwise
                // the original entry is streamed.
                String audio_uri = audioList[pos_i].replace("/", "");
                if (FileUtils.Companion.IsExists(pathMusicFile + "/" + audio_uri)) {
                    //播放本地
                    playAudioFile(pathMusicFile + "/" + audio_uri);
                    Log.d(TAG, "开始播放本地音乐" + pathMusicFile + "/" + audio_uri);
                } else {
                    //播放线上
                    Log.d(TAG, "开始播放线上音乐" + audioList[pos_i]);
                    ToPlayMusic(audioList[pos_i]);
                }
            }
        }
        EventBus.getDefault().post(new RefreshRunningPointInfoModel(pos_i));
    }

    /**
     * 播放音乐
     */
    public void ToPlayMusic(String url) {
        try {
            // A clip that is already playing is not interrupted; the new network clip is dropped.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                return;
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            // Playback begins in the prepared callback, not here, because preparation runs
            // asynchronously.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                if (mp != null) {
                    mp.release();
                    // 已释放的播放器不能再被使用
                    if (mediaPlayer == mp) {
                        mediaPlayer = null;
                    }
                }
                Log.d(TAG, "播放网络音乐成功");
            });
            // Returning false tells MediaPlayer the error was not handled, so it then calls the
            // completion listener, which releases the player.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Log.d(TAG, "播放网络音乐失败: " + what + ", " + extra);
                return false;
            });
        } catch (Exception e) {
            Log.d(TAG, "音乐播放失败" + url + "错误：" + e.getMessage());
        }
    }

    /**
     * Unlike ToPlayMusic, this replaces any current playback without checking whether it is still
     * playing.
     */
    private void playAudioFile(String path) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            // The stream can be closed once setDataSource returns, because MediaPlayer does not
            // need the caller's descriptor afterwards.
            try (FileInputStream localFileIs = new FileInputStream(path)) {
                mediaPlayer.setDataSource(localFileIs.getFD());
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                Log.d(TAG, "播放本地音乐结束: ");
                mp.release();
                // 已释放的播放器不能再被使用
                if (mediaPlayer == mp) {
                    mediaPlayer = null;
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Log.d(TAG, "Play 本地音乐失败: " + what + ", " + extra);
                return false;
            });
        } catch (Exception e) {
            Log.d(TAG, "playAudioFile播放本地音乐: ", e);
        }
    }


    /**
     * Action 1001 comes from the step-counter mode and 1002 from the accelerometer mode. Both post
     * a RunningModel with the total and the active time, then share the checkpoint check below.
     */
    @Override
    public void onChangeStepCounter(int action, int counterSteps) {
        CURRENT_STEP = counterSteps;
        switch (action) {
            case 1001:
                RunningModel runningModel = new RunningModel();
                runningModel.setCurrentStep(counterSteps);
                runningModel.setDuringTime(System.currentTimeMillis()-beginTime);
                EventBus.getDefault().post(runningModel);
                Log.i(TAG, "---->onChangeStepCounter计步传感器返回步数: " + counterSteps);
                break;

            case 1002:
                RunningModel runningModel1 = new RunningModel();
                runningModel1.setCurrentStep(counterSteps);
                runningModel1.setDuringTime(System.currentTimeMillis()-beginTime);
                EventBus.getDefault().post(runningModel1);
                Log.i(TAG, "---->onChangeStepCounter加速传感器返回步数: " + counterSteps);
                break;
        }
        // Seeds the baseline from the first callback, so the first checkpoint check needs more
        // than STEP_D_VALUE further steps.
        if(LastCurrent_Step==0){
            LastCurrent_Step=counterSteps;
        }
        //在10步左右判断
        if((counterSteps - LastCurrent_Step)> STEP_D_VALUE){
            LastCurrent_Step=counterSteps;
            // Walks checkpoints from last to first. If several are crossed between two checks,
            // each is marked and played, highest index first.
            for (int pos_i = distance_point.length - 1; pos_i < distance_point.length && pos_i>=0; pos_i--) {
                // Example: at 520 m with checkpoints [100, 500, 1000], indexes 1 and 0 qualify;
                // the ones already marked only log.
                if (StepUtil.getMeterDistanceByStep(userModel,counterSteps) > distance_point[pos_i]) {
                    if (distance_point_status[pos_i] == 0) {
                        distance_point_status[pos_i] = 1;
                        //1.播放音乐
                        playMusic(pos_i);
                        //2.存储信息
                        saveInfo();
                        //3.如果是最后一个点，结束记录
                        if (pos_i == distance_point.length - 1) {
                            // Reaching the last checkpoint shows the finish text and posts
                            // FinishMatchModel once; CURRENT_STEP equals counterSteps at this
                            // point.
                            if(isNocationUser==false){
                                isNocationUser=true;
                                updateNotification(counterSteps);
                                EventBus.getDefault().post(new FinishMatchModel(CURRENT_STEP));
                            }
                        }
                    } else {
                        Log.d(TAG, pos_i + "这个点的音乐已经播放");
                    }
                }
            }
        }

    }


    @Override
    public void onStepStatusCall(int action, Object object) {

    }



    /**
     * Runs on the main thread. It stores the flag that playMusic checks before playing, and pauses
     * or resumes the current player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void playMisic(CanPlayMisic misic) {
        canPlayMisic = misic.getCanPlayMisic();
        try {
            if (!canPlayMisic) {
                if (mediaPlayer != null) {
                    // Calling pause or start on a player that is in the wrong state ends in the
                    // catch below instead of crashing the service.
                    mediaPlayer.pause();
                }
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        } catch (Exception e) {
            Log.d(TAG, canPlayMisic+"音乐出错" + e.getMessage());
        }

    }

    //通知
    private synchronized void initNotification(int currentStep) {
        // Without match data there is no notification, so the service is not moved to the
        // foreground.
        if (data == null) {
            return;
        }
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        // Name of a broadcast receiver class to target, or null if none is found.
        String tagert = getReceiver(getApplicationContext());

        // Fallback PendingIntent with an empty intent. It is replaced when a receiver class name
        // is found, and restored if loading that class fails.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
                BROADCAST_CODE, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        if (!TextUtils.isEmpty(tagert)) {

            try {
                pendingIntent = PendingIntent.getBroadcast(this,
                        BROADCAST_CODE, new Intent(this, Class.forName(tagert)), PendingIntent.FLAG_UPDATE_CURRENT);
            } catch (Exception e) {
                e.printStackTrace();
                pendingIntent = PendingIntent.getBroadcast(this,
                        BROADCAST_CODE, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }

        // The app name stands in when the match type or match name is empty.
        String matchTypeName = TextUtils.isEmpty(this.data.getMatchTypeName()) ? getResources().getString(R.string.app_name) : this.data.getMatchTypeName();
        String matchName = TextUtils.isEmpty(this.data.getMatchName()) ? getResources().getString(R.string.app_name) : this.data.getMatchName();
        StepUtil.getDistanceByStep(new UserModel(), currentStep);
        Bitmap mutableBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo);

        mNotificationApiCompat = new NotificationApiCompat.Builder(this, notificationManager,
                STEP_CHANNEL_ID, "频道名称", R.drawable.icon_logo)
                .setContentIntent(pendingIntent)
                .setContentTitle(matchName)
                .setContentText("欢迎您参加" + matchTypeName)
                // 禁止用户点击删除按钮删除
                .setTicker(getString(R.string.app_name)).setOngoing(true).setPriority(Notification.PRIORITY_MIN)
                .setLargeIcon(mutableBitmap)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .builder();
        // Moves the service to the foreground with this notification, then posts it under the same
        // id.
        mNotificationApiCompat.startForeground(this, NOTIFY_ID);
        mNotificationApiCompat.notify(NOTIFY_ID);

    }

    /**
     * Scans the receivers declared for this package and loads each class. It returns
     * StepBroadCast's own class name when a receiver directly extends it. The scan ends with null
     * at the first receiver whose direct superclass is Object, and any load failure also gives
     * null.
     */
    private String getReceiver(Context context) {

        PackageManager pm = context.getPackageManager();

        try {

            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_RECEIVERS);
            ActivityInfo[] receivers = packageInfo.receivers;
            if (receivers != null && receivers.length > 0) {
                for (int i = 0; i < receivers.length; i++) {
                    String proclassName = receivers[i].name;
                    Class<?> clz = Class.forName(proclassName);
                    Class<?> superClass = clz.getSuperclass();
                    if (superClass != null) {

                        if (superClass.getName().equals("java.lang.Object")) {
                            return null;
                        }

                        if (superClass.getName().equals(StepBroadCast.class.getName())) {
                            return superClass.getName();
                        }
                        superClass.getSuperclass();
                    }

                }
            }

        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Synchronized like initNotification; does nothing if the notification was never built, for
     * example when match data was missing.
     */
    private synchronized void updateNotification(int currentStep) {
        if(mNotificationApiCompat!=null){
            mNotificationApiCompat.updateNotification(StepService.NOTIFY_ID,this.data.getMatchName(),"您已经运动了" + StepUtil.getStrKmDistanceByStep(userModel, currentStep) + "km。恭喜您已经完成了"+this.data.getMatchTypeName()+"的比赛");
        }
    }

    /**
     * Returns the one shared map, cleared, so each caller starts from an empty map.
     */
    private Map<String, String> getLogMap() {
        if (map == null) {
            map = new HashMap<>();
        } else {
            map.clear();
        }
        return map;
    }

    private void saveInfo() {
    }


}
