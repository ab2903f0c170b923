/*
 * Turns step counts into distance, speed and calories using a fixed stride of 0.60 m per step.
 */
package com.sylerio.racerandroid.utils;

import android.util.Log;

import com.sylerio.racerandroid.model.UserModel;

import java.text.DecimalFormat;

public class StepUtil {
    public static String getStrKmDistanceByStep(UserModel  userModel , long curentStep) {
           float curentDis  =0.60f * curentStep;
        // For example, 1000 steps give 600 m, formatted to two decimals as "0.60" km.
        return String.format("%.2f", curentDis / 1000);
    }

    //计算每小时的公里数，参数二是步数，参数三是从开始跑步到现在的时间差（秒）
    public static String getSpeedByStep(UserModel  userModel, long currentStep,long curentTime) {

        // A time of zero or less returns "0.00" and avoids dividing by zero hours.
        if (curentTime<=0){
            return "0.00";
        }
        float curentDis  =0.60f * currentStep;
        float  realsTime = curentTime/3600f;


        // For example, 1000 steps in 600 s give 0.6 km over 0.1667 h, which is "3.60" km/h.
        float  calcDis = ((curentDis/1000) / realsTime) ;
        Log.d("----step_service---->", "当前速度："+calcDis+"curentTime / 3600："+curentTime / 3600);
        DecimalFormat df = new DecimalFormat("0.00");
       return df.format(calcDis);
    }

    public static String  getCalorieByStep(long  currentStep){
        // For example, 1000 steps give 600 × 60 × 1.036 / 1000 = 37.296, shown as "37.3".
        float Calorie = 0.60f * currentStep * 60.0f * 1.036f / 1000f;
        return String.format("%.1f", Calorie);
    }

    public static int getDistanceByStep(UserModel  userModel, int step) {
        // The cast truncates the meters: 7 steps give 4.2 m, which becomes 4.
        int distance  =(int) (step*0.60f);
        return distance;
    }
    public static int getDistanceByStep(UserModel  userModel, long step) {
        int distance  =(int) (step*0.60f);
        return distance;
    }

    public static float getMeterDistanceByStep(UserModel  userModel, int step) {
        float curentDis  = step*0.60f;
        return curentDis;
    }

}
