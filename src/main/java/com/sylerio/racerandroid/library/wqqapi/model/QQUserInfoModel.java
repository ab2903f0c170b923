package com.sylerio.racerandroid.library.wqqapi.model;

/**
 * The QQ SDK's user info reply: nickname and avatar URL.
 */
public class QQUserInfoModel {

    private String nickname;
    private String figureurl;

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getFigureurl() {
        return figureurl == null ? "" : figureurl;
    }
}
