/*
 * Builds a readable report of every sensor the device exposes and writes it to logcat, and
 * separately checks whether a step-counter sensor exists. getSensorList lists all sensors, adds a
 * Chinese label with the English name in brackets for each known type, then adds the sensor's
 * hardware details. The report is only logged under the tag "TAG", so nothing reaches the caller.
 * haveCountsStepSensor is independent and needs only a SensorManager.
 */
package com.sylerio.racerandroid.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.List;

public class SensorListManagerUtils {
    /**
     * The activity is used only to reach the sensor system service; the method returns nothing and
     * its whole output is one log entry.
     */
    public static void getSensorList(Activity activity) {
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // TYPE_ALL asks for every sensor regardless of type, so the count written on the first
        // line is the total number of sensors on the device.
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        StringBuilder sb = new StringBuilder();
        sb.append("当前设备支持传感器数：" + sensors.size() + " \u00a0 分别是：\n\n");
        for (Sensor sensor : sensors) {
            // The switch only chooses the label line; any type not listed here, such as a
            // vendor-specific one, falls through to the default "other sensor" label, and its
            // details are still appended below.
            switch (sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    sb.append("加速度传感器(Accelerometer sensor)\n");
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    sb.append("磁场传感器(Magnetic field sensor)\n");
                    break;
                case Sensor.TYPE_ORIENTATION:
                    sb.append("方向传感器(Orientation sensor)\n");
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    sb.append("陀螺仪传感器(Gyroscope sensor)\n");
                    break;
                case Sensor.TYPE_LIGHT:
                    sb.append("光线传感器(Light sensor)\n");
                    break;
                case Sensor.TYPE_PRESSURE:
                    sb.append("气压传感器(Pressure sensor)\n");
                    break;
                case Sensor.TYPE_TEMPERATURE:
                    sb.append("温度传感器(Temperature sensor)\n");
                    break;
                case Sensor.TYPE_PROXIMITY:
                    sb.append("距离传感器(Proximity sensor)\n");
                    break;
                case Sensor.TYPE_GRAVITY:
                    sb.append("重力传感器(Gravity sensor)\n");
                    break;
                case Sensor.TYPE_LINEAR_ACCELERATION:
                    sb.append("线性加速传感器(Linear acceleration sensor)\n");
                    break;
                case Sensor.TYPE_ROTATION_VECTOR:
                    sb.append("旋转矢量传感器( rotation vector  sensor)\n");
                    break;
                case Sensor.TYPE_RELATIVE_HUMIDITY:
                    sb.append("相对湿度传感器(relative humidity  sensor)\n");
                    break;
                case Sensor.TYPE_AMBIENT_TEMPERATURE:
                    sb.append("环境温度传感器(ambient temperature  sensor)\n");
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                    sb.append("未校准磁场传感器(uncalibrated magnetic field sensor)\n");
                    break;
                case Sensor.TYPE_GAME_ROTATION_VECTOR:
                    sb.append("未标定旋转矢量传感器(uncalibrated rotation vector sensor)\n");
                    break;
                case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                    sb.append("未校准陀螺仪传感器( uncalibrated gyroscope sensor)\n");
                    break;
                case Sensor.TYPE_SIGNIFICANT_MOTION:
                    sb.append("有效运动触发传感器( significant motion trigger sensor)\n");
                    break;
                case Sensor.TYPE_STEP_DETECTOR:
                    sb.append("步进传感器(step detector sensor)\n");
                    break;
                case Sensor.TYPE_STEP_COUNTER:
                    sb.append("计步传感器( step counter sensor)\n");
                    break;
                case Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR:
                    sb.append("地磁旋转矢量传感器(geo-magnetic rotation vector sensor)\n");
                    break;
                case Sensor.TYPE_HEART_RATE:
                    sb.append("心率监听传感器( a heart rate monitor sensor)需要权限\n");
                    break;
                default:
                    sb.append("其他传感器\n");
                    break;
            }
            // Appended for every sensor whatever its label: name, numeric type, version, maximum
            // range, resolution, power in mA, minimum delay in microseconds, FIFO reserved and
            // maximum event counts (a maximum of 0 means batching is not supported), string type
            // and vendor, followed by a blank line as a separator.
            sb.append("设备名称：" + sensor.getName() + "\n传感器通用类型:" + sensor.getType() + "\n" +
                    " 设备版本：" + sensor.getVersion() + "\n传感器单元中传感器的最大范围:" + sensor.getMaximumRange() + "\n传感器单元中传感器的分辨率:" + sensor.getResolution() + "\n此传感器在使用时使用的功率（单" +
                    "位：毫安）:" + sensor.getPower() + "\n数据变化返回值的最小延迟（微秒或0）:" + sensor.getMinDelay() + "\n批量处理模式FIFO为传感器保留的最小事件数:" + sensor.getFifoReservedEventCount() + "\n此传感器可以成批处理的最大事件数。如果该值为零，则不支持批量" +
                    "处理:" + sensor.getFifoMaxEventCount() + "\n此传感器字符串类型:" + sensor.getStringType() + "\n" + " 供应商：" + sensor.getVendor() + "\n\n");
        }

        // The full report is written as a single info-level entry only after the loop has
        // finished.
        Log.i("TAG", "sb.toString()----:" + sb.toString());

    }


    /**
     * True when the system reports a default step-counter sensor, false when getDefaultSensor
     * returns null.
     */
    public static boolean haveCountsStepSensor(SensorManager sm) {
        return sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
    }
}
