/*
 * Pairs a failure result code with its message, as built by BaseObserver from either a server
 * reply or an offline check; both getters return "" for null.
 */
package com.sylerio.racerandroid.model.base;

/**
 * 通用错误
 */
public class FailtureModel {

    private String failResult;
    private String failMessage;

    public String getFailResult() {
        return failResult == null ? "" : failResult;
    }

    public void setFailResult(String failResult) {
        this.failResult = failResult;
    }

    public String getFailMessage() {
        return failMessage == null ? "" : failMessage;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }
}
