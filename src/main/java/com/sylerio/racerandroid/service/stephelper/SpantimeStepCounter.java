/*
 * Turns the cumulative readings of the step-counter sensor into a step count for the current run
 * by subtracting a baseline reading. The baseline, its start time and the progress are stored
 * through StepSpHelper, so an unfinished run can be picked up again when the counter is rebuilt.
 * The constructor clears the stored state after a reboot and restores any unfinished run.
 * onSensorChanged then does one of three things: it sets a new baseline, reports the count to the
 * listener with code 1001, or records steps taken while paused. pause, reStart and stop only flip
 * the flags that onSensorChanged reads.
 */
package com.sylerio.racerandroid.service.stephelper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;
import android.util.Log;

import com.sylerio.racerandroid.ui.mine.model.RefreshRunTimeModel;
import com.sylerio.racerandroid.utils.StepSpHelper;
import com.sylerio.racerandroid.utils.StepSpNoChangeHelper;
import com.sylerio.racerandroid.utils.WakeLockUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 利用SharedPreferences存储时间跨度获取步数
 */
public class SpantimeStepCounter implements SensorEventListener {

    /**
     * The save check uses "more than", so with the last save at 0 the next save happens at 11
     * steps.
     */
    public static final int SAVESTEPFREQUENCY = 10,//10步存储一次
            SAMPLING_PERIOD_US = 0;//设置采样延时

    /**
     * requencyLastStep holds the count at the last save, which is the threshold that the next save
     * is measured from.
     */
    private int requencyLastStep = 0,
            requencyCurrStep = 0,
            sCurrStep = 0;
    /**
     * This is the sensor reading treated as step zero for this run.
     */
    private float sOffsetStep = 0;//默认取得的当前步数和时间
    private long sOffsetTime =0;

    private Context context;
    private OnStepCounterListener listener;

    /*上次运动是否完成标志位*/
    private boolean lastIsFinish;

    /*系统是否关机标志位*/
    private boolean isShutDown;

    /**
     * openClose is true while counting, and false after pause or stop. stopClose becomes false
     * only after stop, which also turns off pause tracking.
     */
    private boolean openClose = true;
    private boolean stopClose = true;

    /**
     * These are steps walked during a pause. On resume they are added to the baseline so they are
     * not counted.
     */
    private int pauseStep = 0;

    public SpantimeStepCounter(Context context,OnStepCounterListener listener){
        this.context = context;
        this.listener = listener;

        WakeLockUtils.getLock(context);

        /** 1、检验系统是否重启：通过检验存储的elapsedRealtime是否比现在的SystemClock.elapsedRealtime()大 */
        isShutDown = shutdownBySystemRunningTime();
        // elapsedRealtime starts again at boot, so a stored value that is larger than the current
        // one means the device restarted and the saved run state is cleared.
        if (isShutDown) {
            StepSpHelper.clear(this.context);
        }
        /** 2、检验上一次运动是否完成 */
        lastIsFinish = StepSpHelper.getLastIsFinish(context);
        if(lastIsFinish){
            sCurrStep = 0;
        }else {
            // The count and baseline are restored, so the next sensor event continues the
            // unfinished run.
            sCurrStep = (int) StepSpHelper.getCurrentStep(context);
            sOffsetStep = StepSpHelper.getBeginStep(context);
            sOffsetTime = StepSpHelper.getBeginStepTime(context);
            //通知刷新已运动时长
            EventBus.getDefault().post(new RefreshRunTimeModel(System.currentTimeMillis()-sOffsetTime));
            /*记录上一次的step和time*/
            Log.d("----step_service---->", SpantimeStepCounter.class.getName() + "上一次未完成: 上一次的sCurrStep：" + sCurrStep +"上一次的基准(sOffsetStep):"+ sOffsetStep+"上一次时间sOffsetTime："+ sOffsetTime );
        }


    }

    private boolean shutdownBySystemRunningTime(){
        // This value is written on each save in onSensorChanged.
        long elapsedRealTime = StepSpNoChangeHelper.getElapsedRealtime(context);
        long currentElapseTime = SystemClock.elapsedRealtime();
        return elapsedRealTime > currentElapseTime;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_STEP_COUNTER){
            float sensorStep = event.values[0];
            //判断是否从上一次基准点开始计步
            if(lastIsFinish){
                lastIsFinish = false;
                sOffsetStep = sensorStep;
                sOffsetTime = System.currentTimeMillis();
                StepSpHelper.setLastIsFinish(context,lastIsFinish);
                StepSpHelper.setBegingStep(context,sOffsetStep);
                StepSpHelper.setBegingStepTime(context,sOffsetTime);

            }else {

                if(openClose){//开始

                    if (pauseStep > 0) {
                        // Example: with baseline 1000 and 30 paused steps, the baseline becomes
                        // 1030, so a reading of 1050 gives 20.
                        sOffsetStep = sOffsetStep + pauseStep;
                        pauseStep = 0;

                        StepSpHelper.setBegingStep(context,sOffsetStep);
                    }

                    sCurrStep = (int) (sensorStep - sOffsetStep);
                    Log.d("----step_service---->", SpantimeStepCounter.class.getName() + "继续上一次计步：sCurrStep："+ sCurrStep);
                    // If the reading is below the baseline, for example because the sensor total
                    // went back to zero, the baseline is set again from this reading.
                    if (sCurrStep < 0) {
                        //传感器累计步数小于基准，重新设置基准
                        cleanStep((int) sensorStep);
                    }
                    if (listener != null) {
                        // Code 1001 carries the run's step count plus COMPENSATE_STEP.
                        listener.onChangeStepCounter(1001,
                                sCurrStep + COMPENSATE_STEP);
                    }

                    requencyCurrStep = sCurrStep;
                    if (requencyCurrStep > (requencyLastStep + SAVESTEPFREQUENCY )) {
                        requencyLastStep = requencyCurrStep;
                        StepSpHelper.setCurrentStep(context,sCurrStep);
                        StepSpHelper.setCurrentTime(context,System.currentTimeMillis());
                        // Storing elapsed realtime with each save is what lets the constructor
                        // detect a reboot.
                        StepSpNoChangeHelper.setElapsedRealtime(context,SystemClock.elapsedRealtime());
                    }

                }else {//暂停状态
                    if (stopClose) {
                        // steps taken since the pause point
                        int result = (int)(sensorStep - sCurrStep - sOffsetStep);
                        // A negative result leaves pauseStep unchanged.
                        if (result < 0) {
                            return;
                        }

                        pauseStep = result;
                        Log.d("----step_service---->", SpantimeStepCounter.class.getName() + "暂停状态，当前暂停步数：" + pauseStep);
                    }

                }

            }

        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    //重置当前步数和基准
    private void cleanStep(int sensorSteps) {
        sCurrStep = 0;
        requencyLastStep = 0;
        sOffsetStep = sensorSteps;
        sOffsetTime = System.currentTimeMillis();
        StepSpHelper.setBegingStep(context, sOffsetStep);
        StepSpHelper.setBegingStepTime(context, sOffsetTime);

    }

    public int getCurrentStep(){

        return sCurrStep;
    }

    public long getsOffsetTime(){

        // Wall-clock milliseconds at which the current baseline was set.
        return sOffsetTime;
    }

    public void pause(){
        // While paused, sensor events measure paused steps instead of reporting a count.
        openClose = false;
    }

    public void reStart(){
        openClose = true;
    }

    public void stop(){
        // With both flags false, sensor events have no effect except when a new run's baseline is
        // still pending. reStart sets only openClose back to true.
        openClose = false;
        stopClose = false;
    }


    /***
     * 开启服务后默认添加的计步偏移量
     */
    private final int COMPENSATE_STEP = 0;

}
