package com.sylerio.racerandroid.model;

/**
 * A running-team message. action tells what happened (join request, accepted, left, invited and
 * so on). createTime is a millisecond string.
 */
public class TeamMessageModel {

    private String id;
    private String teamId;
    private String memberId;
    private String userId;
    private String action;
    private String createTime;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTeamId() {
        return teamId == null ? "" : teamId;
    }

    public String getMemberId() {
        return memberId == null ? "" : memberId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getAction() {
        return action == null ? "" : action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }
}
