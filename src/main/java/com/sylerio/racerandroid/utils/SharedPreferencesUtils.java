/*
 * Stores and reads single values of five boxed types in one private preferences file. Both
 * setParam and getParam pick the SharedPreferences call from the runtime simple class name of the
 * value or default, so the same key must always be used with the same type. Writes use commit,
 * which blocks until the data is saved.
 */
package com.sylerio.racerandroid.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    /**
     * All four methods open this same file, so clearAll also wipes everything setParam has stored.
     */
    private static  final   String FILE_NAME = "share_date";

    /**
     * 保存key-value 对的数据
     */
    public static void setParam(Context context,String key,Object value){
        // A null value throws NullPointerException here. Types other than String, Integer,
        // Boolean, Float and Long, for example Double, match no branch, so nothing is put, yet
        // commit still runs.
        String  type = value.getClass().getSimpleName();

        SharedPreferences  sp = context.getSharedPreferences(FILE_NAME,context.MODE_PRIVATE);
        SharedPreferences.Editor  editor= sp.edit();

        if("String".equals(type)){
            editor.putString(key, (String) value);
        }else  if("Integer".equals(type)){
            editor.putInt(key, (Integer) value);
        } else if("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }
        // commit writes synchronously; the boolean success result is not checked.
        editor.commit();
    }

    /**
     * defaultObject sets both the expected type and the fallback: getParam(ctx, "k", 0) returns an
     * Integer, or 0 when "k" is missing. If the stored value has a different type, the
     * SharedPreferences getter throws ClassCastException.
     */
    public static Object getParam(Context context, String key, Object defaultObject){
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);

        if("String".equals(type)){
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)){
            return sp.getInt(key, (Integer) defaultObject);
        } else if("Boolean".equals(type)){
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if("Float".equals(type)){
            return sp.getFloat(key, (Float) defaultObject);
        } else if("Long".equals(type)){
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default of any other type returns null without reading the file.
        return null;
    }
    /**
     * 清除所有保存的数据
     */
    public static void clearAll(Context context){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor  editor= sp.edit();
        // Clears every entry in the file, not only those written through setParam.
        editor.clear().commit();
    }

    /**
     * 根据key 清除对数据
     * @param context
     */
    public static void clear(Context context){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor  editor= sp.edit();
        // Only the entry stored under this fixed key is removed; all other keys stay.
        editor.remove("定义的键名");
        editor.commit();
    }
}
