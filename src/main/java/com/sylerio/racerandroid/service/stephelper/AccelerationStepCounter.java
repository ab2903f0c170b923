package com.sylerio.racerandroid.service.stephelper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.sylerio.racerandroid.utils.StepSpHelper;
import com.sylerio.racerandroid.utils.WakeLockUtils;

/**
 * 利用加速传感器计步, for phones without a step-counter sensor. Each swing of the smoothed
 * acceleration from a valley up to a peak and down again is one step; steps are reported with
 * code 1002 and saved every SAVESTEPFREQUENCY steps, so an unfinished run goes on from its saved
 * count.
 */
public class AccelerationStepCounter implements SensorEventListener {

    public static final int SAVESTEPFREQUENCY = 10;//10步存储一次

    /**
     * Weight of a new reading in the smoothed value; the rest is the previous value.
     */
    private static final float SMOOTHING = 0.3f;
    /**
     * Least rise from valley to peak, in m/s², that counts as a step.
     */
    private static final float MIN_SWING = 2f;
    /**
     * Least time between two steps, in ms, so at most four steps a second are counted.
     */
    private static final long MIN_STEP_INTERVAL = 250;

    private Context context;
    private OnStepCounterListener listener;

    private int sCurrStep = 0;
    private int requencyLastStep = 0;

    /*上次运动是否完成标志位*/
    private boolean lastIsFinish;

    private boolean openClose = true;
    private boolean stopClose = true;

    private float mSmoothed = SensorManager.GRAVITY_EARTH;
    private float mLastValue = SensorManager.GRAVITY_EARTH;
    private float mValley = SensorManager.GRAVITY_EARTH;
    private boolean mRising = false;
    private long mLastStepTime = 0;

    public AccelerationStepCounter(Context context, OnStepCounterListener listener) {
        this.context = context;
        this.listener = listener;

        WakeLockUtils.getLock(context);

        /** 检验上一次运动是否完成 */
        lastIsFinish = StepSpHelper.getLastIsFinish(context);
        if (!lastIsFinish) {
            sCurrStep = (int) StepSpHelper.getCurrentStep(context);
            requencyLastStep = sCurrStep;
            Log.d("----step_service---->", AccelerationStepCounter.class.getName() + "上一次未完成: 上一次的sCurrStep：" + sCurrStep);
        }
    }

    /**
     * Only accelerometer events are handled. A step is counted at a peak, that is when the
     * smoothed value starts to fall after rising at least MIN_SWING above the last valley.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
        mSmoothed += SMOOTHING * (magnitude - mSmoothed);

        if (mSmoothed > mLastValue) {
            if (!mRising) {
                mValley = mLastValue;
                mRising = true;
            }
        } else if (mSmoothed < mLastValue && mRising) {
            mRising = false;
            // Sensor timestamps are in nanoseconds.
            long time = event.timestamp / 1000000L;
            if (mLastValue - mValley >= MIN_SWING && time - mLastStepTime >= MIN_STEP_INTERVAL) {
                mLastStepTime = time;
                onStep();
            }
        }
        mLastValue = mSmoothed;
    }

    /**
     * Steps taken while paused or after stop are not counted.
     */
    private void onStep() {
        if (!openClose || !stopClose) {
            return;
        }
        if (lastIsFinish) {
            lastIsFinish = false;
            StepSpHelper.setLastIsFinish(context, lastIsFinish);
            StepSpHelper.setBegingStepTime(context, System.currentTimeMillis());
        }
        sCurrStep++;
        if (listener != null) {
            listener.onChangeStepCounter(1002, sCurrStep);
        }
        if (sCurrStep >= (requencyLastStep + SAVESTEPFREQUENCY)) {
            requencyLastStep = sCurrStep;
            StepSpHelper.setCurrentStep(context, sCurrStep);
            StepSpHelper.setCurrentTime(context, System.currentTimeMillis());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    public int getCurrentStep() {
        return sCurrStep;
    }

    public void pause() {
        openClose = false;
    }

    public void reStart() {
        openClose = true;
    }

    /**
     * Unlike pause, stop is final: reStart does not count again afterwards.
     */
    public void stop() {
        openClose = false;
        stopClose = false;
    }
}
