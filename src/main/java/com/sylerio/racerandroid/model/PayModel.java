package com.sylerio.racerandroid.model;

/**
 * The payment record of a sign-up. state "0" waits for payment, "1" is paid, "2" cancelled.
 * Times are millisecond strings.
 */
public class PayModel {

    private String tradeNo;
    private String state;
    private String addTime;
    private String createTime;

    public String getTradeNo() {
        return tradeNo == null ? "" : tradeNo;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAddTime() {
        return addTime == null ? "" : addTime;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
