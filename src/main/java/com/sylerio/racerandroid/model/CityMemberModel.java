/*
 * The member data is read-only, and each getter gives "" for a missing value. Only the join state
 * can be changed once the object exists, so it can be updated on the same object.
 */
package com.sylerio.racerandroid.model;

/**
 * A member found by the city-team member search, with the state of their team join request.
 */
public class CityMemberModel {

    private String userId;
    private String realName;
    private String imageUrl;
    private String mobile;
    private String identityNo;
    private String sex;
    private String teamJoinId;
    private String teamJoinState;

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getRealName() {
        return realName == null ? "" : realName;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getIdentityNo() {
        return identityNo == null ? "" : identityNo;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    /**
     * teamJoinId and teamJoinState both read as "" when unset, so an empty string here means no
     * join request is recorded on this object.
     */
    public String getTeamJoinId() {
        return teamJoinId == null ? "" : teamJoinId;
    }

    public String getTeamJoinState() {
        return teamJoinState == null ? "" : teamJoinState;
    }

    /**
     * A null set here reads back as "" through getTeamJoinState.
     */
    public void setTeamJoinState(String teamJoinState) {
        this.teamJoinState = teamJoinState;
    }
}
