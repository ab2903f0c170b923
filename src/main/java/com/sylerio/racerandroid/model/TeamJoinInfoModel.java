/*
 * Builds one member entry through setters; only sex can be read back, through a getter that
 * returns an empty string for null, while the other five fields leave the object only through
 * direct field access.
 */
package com.sylerio.racerandroid.model;

/**
 * One member entry of a running-team sign-up request.
 */
public class TeamJoinInfoModel {

    private String teamJoinId;
    private String teamId;
    private String teamMemberId;
    private String userId;
    private String sex;
    private String state;

    public void setTeamJoinId(String teamJoinId) {
        this.teamJoinId = teamJoinId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamMemberId(String teamMemberId) {
        this.teamMemberId = teamMemberId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setState(String state) {
        this.state = state;
    }
}
