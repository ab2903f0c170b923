package com.sylerio.racerandroid.model;

/**
 * Request for the members signed up with a team for a match type.
 */
public class SignMemberListModel {

    private String matchId;
    private String matchTypeId;
    private String teamId;

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTypeId(String matchTypeId) {
        this.matchTypeId = matchTypeId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
