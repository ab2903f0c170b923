/*
 * Stand-in for the QQ open SDK, which no registry serves here: only the members this app calls.
 */
package com.tencent.tauth;

/**
 * Told how a sign-in, share or request through QQ ended.
 */
public interface IUiListener {

    /**
     * @param response the JSONObject QQ answered with
     */
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
