/*
 * Carries sign-up details read-only: every field has a getter and none a setter, so values arrive
 * only by direct field filling, and each getter returns an empty string for a missing value.
 */
package com.sylerio.racerandroid.model;

/**
 * The details of a sign-up: match, match type, runner and fee.
 */
public class UserJoinInfoModel {

    private String id;
    private String matchName;
    private String matchTypeName;
    private String matchTypeDistance;
    /**
     * The fee is text; turning it into a number needs parsing, and the empty fallback for a
     * missing fee would fail to parse.
     */
    private String matchCost;
    private String startTime;
    private String realName;
    private String mobile;
    private String identityType;
    private String identityNo;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getMatchName() {
        return matchName == null ? "" : matchName;
    }

    public String getMatchTypeName() {
        return matchTypeName == null ? "" : matchTypeName;
    }

    public String getMatchTypeDistance() {
        return matchTypeDistance == null ? "" : matchTypeDistance;
    }

    public String getMatchCost() {
        return matchCost == null ? "" : matchCost;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getRealName() {
        return realName == null ? "" : realName;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getIdentityType() {
        return identityType == null ? "" : identityType;
    }

    public String getIdentityNo() {
        return identityNo == null ? "" : identityNo;
    }
}
