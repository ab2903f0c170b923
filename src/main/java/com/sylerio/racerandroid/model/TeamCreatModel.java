/*
 * Holds a team being created for a team match, filled by the app through setters and partly read
 * back through getters that return an empty string in place of null. status has a getter but no
 * setter, so it is filled only by data written to the field directly. userid, matchId,
 * matchTypeId, teamname and teamtype have setters but no getters, so once set they leave the
 * object only through direct field access.
 */
package com.sylerio.racerandroid.model;

/**
 * A team created to sign up for a team match, with its leader's details. Cached per match and
 * match type.
 */
public class TeamCreatModel {

    private String teamid;
    private String userid;
    private String matchId;
    private String matchTypeId;
    private String teamname;
    private String teamtype;
    /**
     * No setter exists, so a team assembled in the app reads an empty status until the field is
     * filled from outside the setters.
     */
    private String status;
    /**
     * Both readable and writable, so a value stored with setTeamJoinId can be read back on the
     * same object; an unset value reads as an empty string.
     */
    private String teamJoinId;
    private String cityname;
    private String citycode;
    private String teamleadername;
    private String teamleadermobile;
    private String teamleaderemail;
    private String teamleaderidentity;
    private String teamleaderweixin;
    /**
     * A single string; nothing here checks that it is a URL or adds any prefix to it.
     */
    private String teamproveurl;

    /**
     * An unset id comes back as an empty string, never null, so a test for an existing team must
     * use isEmpty rather than a null check.
     */
    public String getTeamid() {
        return teamid == null ? "" : teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTypeId(String matchTypeId) {
        this.matchTypeId = matchTypeId;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public void setTeamtype(String teamtype) {
        this.teamtype = teamtype;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getTeamJoinId() {
        return teamJoinId == null ? "" : teamJoinId;
    }

    public void setTeamJoinId(String teamJoinId) {
        this.teamJoinId = teamJoinId;
    }

    public String getCityname() {
        return cityname == null ? "" : cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCitycode() {
        return citycode == null ? "" : citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getTeamleadername() {
        return teamleadername == null ? "" : teamleadername;
    }

    public void setTeamleadername(String teamleadername) {
        this.teamleadername = teamleadername;
    }

    public String getTeamleadermobile() {
        return teamleadermobile == null ? "" : teamleadermobile;
    }

    public void setTeamleadermobile(String teamleadermobile) {
        this.teamleadermobile = teamleadermobile;
    }

    public String getTeamleaderemail() {
        return teamleaderemail == null ? "" : teamleaderemail;
    }

    public void setTeamleaderemail(String teamleaderemail) {
        this.teamleaderemail = teamleaderemail;
    }

    public String getTeamleaderidentity() {
        return teamleaderidentity == null ? "" : teamleaderidentity;
    }

    public void setTeamleaderidentity(String teamleaderidentity) {
        this.teamleaderidentity = teamleaderidentity;
    }

    public String getTeamleaderweixin() {
        return teamleaderweixin == null ? "" : teamleaderweixin;
    }

    public void setTeamleaderweixin(String teamleaderweixin) {
        this.teamleaderweixin = teamleaderweixin;
    }

    public String getTeamproveurl() {
        return teamproveurl == null ? "" : teamproveurl;
    }

    public void setTeamproveurl(String teamproveurl) {
        this.teamproveurl = teamproveurl;
    }
}
