/*
 * Holds one team sign-up as plain strings, filled in through the setters; the getters that exist
 * turn a missing value into "" so callers can compare text without a null check.
 */
package com.sylerio.racerandroid.ui.match.been;

/**
 * A team sign-up for a match (city or running team); cached per match. state "0" waits for
 * review, "1" passed, "2" refused.
 */
public class MatchSignTModel {

    private String id;
    private String pid;
    private String matchId;
    private String matchTypeId;
    private String type;
    private String teamId;
    private String userId;
    private String state;

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid == null ? "" : pid;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchTypeId() {
        return matchTypeId == null ? "" : matchTypeId;
    }

    public void setMatchTypeId(String matchTypeId) {
        this.matchTypeId = matchTypeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getState() {
        // An unset state reads as "", which matches none of the review codes, so a caller testing
        // them sees none of the three.
        return state == null ? "" : state;
    }
}
