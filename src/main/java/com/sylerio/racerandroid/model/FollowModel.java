package com.sylerio.racerandroid.model;

/**
 * A follow of a match or category (targetId) by a user; type tells which kind of target.
 */
public class FollowModel {

    private String id;
    private String userId;
    private String targetId;
    private String type;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTargetId() {
        return targetId == null ? "" : targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
