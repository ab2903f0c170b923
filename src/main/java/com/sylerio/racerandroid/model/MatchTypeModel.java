/*
 * Describes one event group within a match: its name, parent match, distance, head count, costs,
 * open status and audit fields, all stored as strings. Every getter turns null into an empty
 * string, so reads never return null, even after a setter is passed null. Three fields start with
 * string defaults, "16", "0" and "false", which a new instance reports until they are overwritten.
 * toString builds a debug string from the raw fields rather than from the getters.
 */
package com.sylerio.racerandroid.model;

public class MatchTypeModel {//项目组别

    private String id;
    private String matchTypeName;//项目组别名称
    private String matchId;//比赛ID
    private String matchTypeStype;//是否团队项目
    /**
     * The default "16" is text, not a number; it is returned until a setter replaces it, and
     * nothing in this class parses or range-checks it.
     */
    private String matchTypeMinAge = "16";//组别年龄下限
    private String matchTypeDistance;//项目距离
    /**
     * Starts as "0" and is never parsed here; any arithmetic on it must first turn the string into
     * a number.
     */
    private String matchTypeNum = "0";//项目人数
    private String matchPersonalCost;//个人费用
    private String matchTeamCost;//团队费用
    private String matchTypeCrateUserid;//记录创建人ID
    private String matchTypeCreatetime;//记录创建时间
    private String matchTypeUpdateUserid;//记录更新人ID
    private String matchTypeUpdatetime;//记录更新时间
    /**
     * Stored as the text "false", not a boolean, so it must be compared as a string, for example
     * "false".equals(getMatchTypeStatus()).
     */
    private String matchTypeStatus = "false";//是否开放组别
    /**
     * Kept beside matchPersonalCost and matchTeamCost with no link between them; setting one cost
     * leaves the other two unchanged, and none of them is checked as a number.
     */
    private String matchCost;
    private String matchTypePid;
    private String matchTypeTeamUrl;

    /**
     * Setting null does not bring back the default: after setMatchTypeMinAge(null) this returns
     * "", not "16".
     */
    public String getMatchTypeMinAge() {
        return null == matchTypeMinAge ? "" : matchTypeMinAge;
    }

    public void setMatchTypeMinAge(String matchTypeMinAge) {
        this.matchTypeMinAge = matchTypeMinAge;
    }

    public String getMatchTypePid() {
        return null == matchTypePid ? "" : matchTypePid;
    }

    public void setMatchTypePid(String matchTypePid) {
        this.matchTypePid = matchTypePid;
    }

    public String getMatchTypeTeamUrl() {
        return null == matchTypeTeamUrl ? "" : matchTypeTeamUrl;
    }

    public void setMatchTypeTeamUrl(String matchTypeTeamUrl) {
        this.matchTypeTeamUrl = matchTypeTeamUrl;
    }

    public String getMatchTypeStype() {
        return null == matchTypeStype ? "" : matchTypeStype;
    }

    public void setMatchTypeStype(String matchTypeStype) {
        this.matchTypeStype = matchTypeStype;
    }

    public String getMatchCost() {
        return null == matchCost ? "" : matchCost;
    }

    public void setMatchCost(String matchCost) {
        this.matchCost = matchCost;
    }

    public String getId() {
        return null == id ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMatchTypeName() {
        return null == matchTypeName ? "" : matchTypeName;
    }

    public void setMatchTypeName(String matchTypeName) {
        this.matchTypeName = matchTypeName;
    }

    public String getMatchId() {
        return null == matchId ? "" : matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchTypeDistance() {
        return null == matchTypeDistance ? "" : matchTypeDistance;
    }

    public void setMatchTypeDistance(String matchTypeDistance) {
        this.matchTypeDistance = matchTypeDistance;
    }

    public String getMatchTypeNum() {
        return null == matchTypeNum ? "" : matchTypeNum;
    }

    public void setMatchTypeNum(String matchTypeNum) {
        this.matchTypeNum = matchTypeNum;
    }

    public String getMatchPersonalCost() {
        return null == matchPersonalCost ? "" : matchPersonalCost;
    }

    public void setMatchPersonalCost(String matchPersonalCost) {
        this.matchPersonalCost = matchPersonalCost;
    }

    public String getMatchTeamCost() {
        return null == matchTeamCost ? "" : matchTeamCost;
    }

    public void setMatchTeamCost(String matchTeamCost) {
        this.matchTeamCost = matchTeamCost;
    }

    public String getMatchTypeCrateUserid() {
        return null == matchTypeCrateUserid ? "" : matchTypeCrateUserid;
    }

    public void setMatchTypeCrateUserid(String matchTypeCrateUserid) {
        this.matchTypeCrateUserid = matchTypeCrateUserid;
    }

    public String getMatchTypeCreatetime() {
        return null == matchTypeCreatetime ? "" : matchTypeCreatetime;
    }

    public void setMatchTypeCreatetime(String matchTypeCreatetime) {
        this.matchTypeCreatetime = matchTypeCreatetime;
    }

    public String getMatchTypeUpdateUserid() {
        return null == matchTypeUpdateUserid ? "" : matchTypeUpdateUserid;
    }

    public void setMatchTypeUpdateUserid(String matchTypeUpdateUserid) {
        this.matchTypeUpdateUserid = matchTypeUpdateUserid;
    }

    public String getMatchTypeUpdatetime() {
        return null == matchTypeUpdatetime ? "" : matchTypeUpdatetime;
    }

    public void setMatchTypeUpdatetime(String matchTypeUpdatetime) {
        this.matchTypeUpdatetime = matchTypeUpdatetime;
    }

    public String getMatchTypeStatus() {
        return null == matchTypeStatus ? "" : matchTypeStatus;
    }

    public void setMatchTypeStatus(String matchTypeStatus) {
        this.matchTypeStatus = matchTypeStatus;
    }

    @Override
    public String toString() {
        return "MatchTypeModel{" +
                "id='" + id + '\'' +
                ", matchTypeName='" + matchTypeName + '\'' +
                ", matchId='" + matchId + '\'' +
                ", matchTypeStype='" + matchTypeStype + '\'' +
                ", matchTypeDistance='" + matchTypeDistance + '\'' +
                ", matchTypeNum='" + matchTypeNum + '\'' +
                ", matchPersonalCost='" + matchPersonalCost + '\'' +
                ", matchTeamCost='" + matchTeamCost + '\'' +
                ", matchTypeCrateUserid='" + matchTypeCrateUserid + '\'' +
                ", matchTypeCreatetime='" + matchTypeCreatetime + '\'' +
                ", matchTypeUpdateUserid='" + matchTypeUpdateUserid + '\'' +
                ", matchTypeUpdatetime='" + matchTypeUpdatetime + '\'' +
                ", matchTypeStatus='" + matchTypeStatus + '\'' +
                ", matchCost='" + matchCost + '\'' +
                ", matchTypeTeamUrl='" + matchTypeTeamUrl + '\'' +
                '}';
    }
}
