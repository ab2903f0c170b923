package com.sylerio.racerandroid.model;

/**
 * Reply to a payment request. msg carries what the payment SDK needs: the WeChat parameters or
 * the Alipay order string.
 */
public class PayMentData<T> {

    private T msg;

    public T getMsg() {
        return msg;
    }
}
