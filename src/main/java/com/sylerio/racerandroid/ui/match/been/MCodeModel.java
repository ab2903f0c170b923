package com.sylerio.racerandroid.ui.match.been;

/**
 * Request that checks an SMS code for an online sign-up.
 */
public class MCodeModel {

    private String mobile;
    private String code;
    private String uuid;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
