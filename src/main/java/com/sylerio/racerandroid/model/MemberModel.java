/*
 * Holds one team member's identity, contact and status details as string fields with lower-case
 * compound names such as memberid and teamid. Every getter maps null to an empty string, so reads
 * never return null. toString reads the raw fields instead, so its output can show null where a
 * getter would return "".
 */
package com.sylerio.racerandroid.model;

public class MemberModel {

    /**
     * Neither memberid nor teamid is checked for presence or format; both can stay null, and their
     * getters then return "".
     */
    private String memberid;
    private String teamid;
    private String username;
    private String realname;
    private String sex;
    private String identityid;
    private String mobile;
    /**
     * A plain string; this class checks no values and gives it no meaning.
     */
    private String status;
    private String createtime;
    private String updatetime;

    /**
     * Returns "" both when memberid was never set and when it was set to null, so callers cannot
     * tell the two cases apart.
     */
    public String getMemberid() {
        return null == memberid ? "" : memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getTeamid() {
        return null == teamid ? "" : teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public String getUsername() {
        return null == username ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealname() {
        return null == realname ? "" : realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSex() {
        return null == sex ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdentityid() {
        return null == identityid ? "" : identityid;
    }

    public void setIdentityid(String identityid) {
        this.identityid = identityid;
    }

    public String getMobile() {
        return null == mobile ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return null == status ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatetime() {
        return null == createtime ? "" : createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return null == updatetime ? "" : updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public String toString() {
        return "MemberModel{" +
                "memberid='" + memberid + '\'' +
                ", teamid='" + teamid + '\'' +
                ", username='" + username + '\'' +
                ", realname='" + realname + '\'' +
                ", sex='" + sex + '\'' +
                ", identityid='" + identityid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", status='" + status + '\'' +
                ", createtime='" + createtime + '\'' +
                ", updatetime='" + updatetime + '\'' +
                '}';
    }
}
