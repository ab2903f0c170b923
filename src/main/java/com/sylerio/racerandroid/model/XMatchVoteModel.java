/*
 * Holds one video vote as five strings: its own id, the video and user ids, the vote time and a
 * state.
 */
package com.sylerio.racerandroid.model;

/**
 * X_MATCH 视频投票
 */
public class XMatchVoteModel {

    private String id;
    private String videoId;
    private String userId;
    private String voteTime;           // 投票时间
    private String state;           // 状态

    /**
     * Each getter here returns "" instead of null, while setters store null as given, so the field
     * may still be null internally.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId == null ? "" : videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVoteTime() {
        return voteTime == null ? "" : voteTime;
    }

    public void setVoteTime(String voteTime) {
        this.voteTime = voteTime;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
