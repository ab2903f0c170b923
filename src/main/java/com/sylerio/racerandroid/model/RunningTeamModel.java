/*
 * Holds one running team as a flat set of string fields, used both to read a team's details and,
 * through the setters, to fill in a team to send. Each getter turns a missing (null) field into an
 * empty string, so callers can test isEmpty or compare with equals without a null check. teamid
 * and teammembercount have getters but no setters, so they are filled only by code that writes
 * fields directly; citycode and teamleaderweixin have setters but no getters.
 */
package com.sylerio.racerandroid.model;

/**
 * A running team (跑团). authState "1" means certified. createtime is a millisecond string.
 */
public class RunningTeamModel {

    /**
     * With no setter, a team built in the app through setters keeps an empty teamid; only directly
     * filled data gives it a value.
     */
    private String teamid;
    private String userid;
    private String teamname;
    private String teamLogo;
    private String teamIntroduction;
    /**
     * The count is text, so arithmetic needs parsing, and getTeammembercount returns an empty
     * string rather than zero when it is missing, which Integer.parseInt rejects with an
     * exception.
     */
    private String teammembercount;
    private String cityname;
    /**
     * It can be set but never read back through an accessor, so it leaves the object only through
     * direct field access.
     */
    private String citycode;
    private String teamleadername;
    private String teamleadermobile;
    private String teamleaderemail;
    private String teamleaderweixin;
    private String teamleaderidentity;
    private String authState;
    /**
     * Formatting it as a date means parsing it to a long first, and the empty-string fallback of
     * getCreatetime would make that parse throw when no time was received.
     */
    private String createtime;

    public String getTeamid() {
        return teamid == null ? "" : teamid;
    }

    public String getUserid() {
        return userid == null ? "" : userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTeamname() {
        return teamname == null ? "" : teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getTeamLogo() {
        return teamLogo == null ? "" : teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getTeamIntroduction() {
        return teamIntroduction == null ? "" : teamIntroduction;
    }

    public void setTeamIntroduction(String teamIntroduction) {
        this.teamIntroduction = teamIntroduction;
    }

    public String getTeammembercount() {
        return teammembercount == null ? "" : teammembercount;
    }

    public String getCityname() {
        return cityname == null ? "" : cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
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

    public void setTeamleaderweixin(String teamleaderweixin) {
        this.teamleaderweixin = teamleaderweixin;
    }

    public String getTeamleaderidentity() {
        return teamleaderidentity == null ? "" : teamleaderidentity;
    }

    public void setTeamleaderidentity(String teamleaderidentity) {
        this.teamleaderidentity = teamleaderidentity;
    }

    public String getAuthState() {
        return authState == null ? "" : authState;
    }

    public void setAuthState(String authState) {
        this.authState = authState;
    }

    public String getCreatetime() {
        return createtime == null ? "" : createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
