/*
 * Describes one member's sign-up entry for a match and event group, plus a boolean selection flag.
 * Every string getter maps null to an empty string, so reads never return null.
 */
package com.sylerio.racerandroid.model;

public class MemberSignModel {

    private String id;

    private String nickName;
    private String avatar;
    private String matchId;
    private String matchTypeId;
    private String sex;
    /**
     * A raw string; no allowed values are enforced here.
     */
    private String teamJoinState;
    private String teamid;
    private String memberid;
    private String userid;
    /**
     * The only non-string field; it starts false on every new instance and changes only through
     * setChecked.
     */
    private boolean isChecked = false;

    /**
     * Uses the boolean bean form isChecked/setChecked, so the accessor names do not simply repeat
     * the field name.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getId() {
        return null == id ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return null == nickName ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Reads the avatar field written by setAvatar; null becomes an empty string.
     */
    public String getImageUrl() {
        return null == avatar ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getTeamid() {
        return null == teamid ? "" : teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public String getMemberid() {
        return null == memberid ? "" : memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getUserid() {
        return null == userid ? "" : userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSex() {
        return null == sex ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTeamJoinState() {
        return null == teamJoinState ? "" : teamJoinState;
    }

    public void setTeamJoinState(String teamJoinState) {
        this.teamJoinState = teamJoinState;
    }
}
