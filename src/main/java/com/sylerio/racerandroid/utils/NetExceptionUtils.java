package com.sylerio.racerandroid.utils;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns a request failure from Retrofit/OkHttp into the text shown to the user.
 */
public class NetExceptionUtils {
    private static final String TAG = "NetExceptionUtils";

    /**
     * Timeouts, unreachable hosts, HTTP error codes, unreadable JSON and SSL failures each get
     * their own message; anything else is "未知错误".
     */
    public static String exceptionHandler(Throwable e) {
        Log.i(TAG, "exceptionHandler: " + e);
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            if (code == 404) {
                return "请求的地址不存在";
            } else if (code >= 500) {
                return "服务器异常，请稍后重试";
            }
            return "网络请求错误(" + code + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof MalformedJsonException) {
            return "数据解析错误";
        } else if (e instanceof InterruptedIOException) {
            // SocketTimeoutException and OkHttp's call timeout both land here.
            return "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "连接服务器失败，请检查网络";
        } else if (e instanceof SSLException) {
            return "证书验证失败";
        }
        return "未知错误";
    }
}
