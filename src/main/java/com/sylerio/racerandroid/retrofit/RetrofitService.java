/*
 * Builds the HTTP stack for the API: an OkHttp client that adds an Authorization header to each
 * request, wrapped in Retrofit with Gson for bodies and RxJava 2 for call results. getService
 * builds a fresh client and Retrofit on every call, so nothing is shared between the services it
 * returns.
 */
package com.sylerio.racerandroid.retrofit;

import android.content.Context;

import com.sylerio.racerandroid.utils.CacheUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络服务器
 */
public class RetrofitService {

    private static final String mBaseUrl = "https://api.runner-app.example/";

    public static OkHttpClient initClient(final Context mContext) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        // 每个请求都带上登录令牌
        okHttpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The token is read from CacheUtils at send time, not when the client is built, so
                // a token saved later is still used; header() replaces any Authorization value the
                // request already had.
                Request originalRequest = chain.request();
                Request.Builder requestBuilder = originalRequest.newBuilder()
                        .header("Authorization", CacheUtils.getToken(mContext))
                        .method(originalRequest.method(), originalRequest.body());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        // 60000 ms is 60 seconds, applied separately to read, connect and write.
        okHttpClient.readTimeout(60000, TimeUnit.MILLISECONDS);
        okHttpClient.connectTimeout(60000, TimeUnit.MILLISECONDS);
        okHttpClient.writeTimeout(60000, TimeUnit.MILLISECONDS);
        okHttpClient.retryOnConnectionFailure(true);
        return okHttpClient.build();
    }


    public static Retrofit initRetrofit(Context mContext) {
        return new Retrofit.Builder()
                .client(initClient(mContext))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("racer.api.url", mBaseUrl))
                .build();
    }

    public static ApiService getService(Context mContext) {
        return initRetrofit(mContext).create(ApiService.class);
    }

}
