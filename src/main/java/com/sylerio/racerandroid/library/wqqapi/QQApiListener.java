/*
 * Receives the result of a Tencent open-API request through one success callback carrying the
 * parsed JSON. Separate callbacks cover each failure kind: I/O, malformed URL, JSON parsing,
 * connect or socket timeout, no network, bad HTTP status, and any other exception. Every body here
 * is empty, so a request made with this listener has no effect on the app.
 */
package com.sylerio.racerandroid.library.wqqapi;

import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because each callback already has an empty body, a subclass can override only the outcomes it
 * cares about.
 */
public class QQApiListener implements IRequestListener {

    /**
     * 请求成功时回调
     * @param jsonObject
     */
    @Override
    public void onComplete(final JSONObject jsonObject) {
    }

    /**
     * 请求异常时回调
     * @param e
     */
    @Override
    public void onIOException(final IOException e) {
    }

    /**
     * HTTP请求协议异常时回调
     */
    @Override
    public void onMalformedURLException(final MalformedURLException e) {
    }

    /**
     * JSONObject解析异常时回调
     * @param e
     */
    @Override
    public void onJSONException(final JSONException e) {
    }

    /**
     * HTTP请求超时时回调
     * @param e
     */
    @Override
    public void onConnectTimeoutException(final ConnectTimeoutException e) {
    }

    /**
     * SOCKET请求超时时回调
     * @param e
     */
    @Override
    public void onSocketTimeoutException(final SocketTimeoutException e) {
    }

    /**
     * 网络无法连接时回调（无网络连接）
     * @param e
     */
    @Override
    public void onNetworkUnavailableException(final HttpUtils.NetworkUnavailableException e) {
    }

    /**
     * HTTP请求状态异常时回调
     * @param e
     */
    @Override
    public void onHttpStatusException(final HttpUtils.HttpStatusException e) {
    }

    /**
     * 请求失败时回调
     * @param e
     */
    @Override
    public void onUnknowException(final Exception e) {
    }
}
