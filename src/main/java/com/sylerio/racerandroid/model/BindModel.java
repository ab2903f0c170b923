/*
 * Plain holder filled through setters. Of its seven fields only phone has a getter, so the other
 * six cannot be read back from the code shown here.
 */
package com.sylerio.racerandroid.model;

/**
 * Third-party login data sent to bind an account; also passed to the bind screen as JSON.
 */
public class BindModel {

    private String authType;
    private String openId;
    private String nickName;
    private String avatar;
    private String phone;
    private String code;
    private String uuid;

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Gives "" instead of null when no phone was set, so a caller can check its length without a
     * null test.
     */
    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
