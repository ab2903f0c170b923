/*
 * Carries one error text, set through the constructor or setter; getErrString returns "" in place
 * of null.
 */
package com.sylerio.racerandroid.model.base;

/**
 * 错误异常
 */
public class ErrModel {

    private String errString;

    public ErrModel(String errString) {
        this.errString = errString;
    }

    public String getErrString() {
        return errString == null ? "" : errString;
    }

    public void setErrString(String errString) {
        this.errString = errString;
    }
}
