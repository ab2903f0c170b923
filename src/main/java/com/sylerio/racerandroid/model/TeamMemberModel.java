/*
 * Holds a membership and doubles as a request: memberid, userid and status can be read and
 * written, while teamid and messageid can only be written.
 */
package com.sylerio.racerandroid.model;

/**
 * A running-team membership; also the request that changes its status.
 */
public class TeamMemberModel {

    private String memberid;
    private String teamid;
    private String userid;
    private String messageid;
    private String status;

    public String getMemberid() {
        return memberid == null ? "" : memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public String getUserid() {
        return userid == null ? "" : userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    /**
     * An unset status comes back as an empty string, so comparing it with a status code through
     * equals never throws on a missing value.
     */
    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
