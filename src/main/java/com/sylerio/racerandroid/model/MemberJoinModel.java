/*
 * Carries one join record that ties a team to a match and an event group, with a state and
 * timestamps, all as strings. Every getter maps null to an empty string, so a fresh instance reads
 * "" for each field.
 */
package com.sylerio.racerandroid.model;

public class MemberJoinModel {

    private String id;
    private String teamId;
    private String matchId;
    /**
     * Holds only the id string; nothing here looks it up or checks that it exists.
     */
    private String matchTypeId;//项目组别ID
    private String createTime;
    /**
     * Free text; this class enforces no set of allowed values.
     */
    private String state;
    private String updateTime;
    /**
     * Kept separate from id; both are plain strings and nothing here checks how they relate.
     */
    private String teamJoinId;

    public String getTeamJoinId() {
        return null == teamJoinId ? "" : teamJoinId;
    }

    public void setTeamJoinId(String teamJoinId) {
        this.teamJoinId = teamJoinId;
    }

    public String getId() {
        return null == id ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamId() {
        return null == teamId ? "" : teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getMatchId() {
        return null == matchId ? "" : matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchTypeId() {
        return null == matchTypeId ? "" : matchTypeId;
    }

    public void setMatchTypeId(String matchTypeId) {
        this.matchTypeId = matchTypeId;
    }

    public String getCreateTime() {
        return null == createTime ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getState() {
        return null == state ? "" : state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUpdateTime() {
        return null == updateTime ? "" : updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
