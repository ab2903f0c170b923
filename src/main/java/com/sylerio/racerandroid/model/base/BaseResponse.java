/*
 * Wraps every server reply as a result code, a message and a typed payload. The code is compared
 * as a string against the constants above, for example "200" rather than the number 200.
 */
package com.sylerio.racerandroid.model.base;

public class BaseResponse<T> {

    //网络错误
    public static final String netErr = "-1";
    //数据异常
    public static final String dataErr = "-2";
    //成功
    public static final String successCode = "200";
    //NULL成功
    public static final String successNull = "201";
    //NULL成功2
    public static final String successNull2 = "401";
    //重新登录
    public static final String loginFailCode = "60001";
    //重新登录2
    public static final String loginFailCode2 = "60002";
    //该投票已结束
    public static final String voteFinshed = "90001";

    private T data;

    private String result;
    private String message;

    public String getResult() {
        return result == null ? "" : result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Unlike the string getters, data has no fallback, so it can be null even when result is a
     * success code.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

}
