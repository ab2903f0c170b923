package com.sylerio.racerandroid.model;

/**
 * A sign-up order: its payment record and the sign-up details.
 */
public class SignUpAllModel {

    private PayModel payMentInfo;
    private UserJoinInfoModel userJoinInfo;

    public PayModel getPayMentInfo() {
        return payMentInfo;
    }

    public UserJoinInfoModel getUserJoinInfo() {
        return userJoinInfo;
    }
}
