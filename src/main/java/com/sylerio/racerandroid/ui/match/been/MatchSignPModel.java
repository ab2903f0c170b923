/*
 * Holds a personal sign-up as strings with a mix of accessors: id, userId and matchId can only be
 * set, joinId and state can only be read, and the other fields have both. Every getter returns ""
 * for null, so a field read back before it is set gives "" rather than null.
 */
package com.sylerio.racerandroid.ui.match.been;

/**
 * A personal sign-up for a match; cached per match and sent on create and update.
 * achievementImgList holds the uploaded image paths separated by commas.
 */
public class MatchSignPModel {

    private String id;
    private String joinId;
    private String userId;
    private String matchId;
    private String matchTypeId;
    private String state;
    private String realName;
    private String sex;
    private String birthday;
    private String identityType;
    private String identityNo;
    private String country;
    private String nation;
    private String mobile;
    private String email;
    private String bloodType;
    private String province;
    private String city;
    private String address;
    private String dressNo;
    private String contactTel;
    private String achievementImgList;

    /**
     * id, userId and matchId have setters only, so nothing in this class reads them back.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * joinId and state have getters but no setters; this class offers no way to change them.
     */
    public String getJoinId() {
        return joinId == null ? "" : joinId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * matchTypeId is the one id here with both a getter and a setter.
     */
    public String getMatchTypeId() {
        return matchTypeId == null ? "" : matchTypeId;
    }

    public void setMatchTypeId(String matchTypeId) {
        this.matchTypeId = matchTypeId;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public String getRealName() {
        return realName == null ? "" : realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * birthday is a free string; its format is not checked here.
     */
    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIdentityType() {
        return identityType == null ? "" : identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getIdentityNo() {
        return identityNo == null ? "" : identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getNation() {
        return nation == null ? "" : nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBloodType() {
        return bloodType == null ? "" : bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDressNo() {
        return dressNo == null ? "" : dressNo;
    }

    public void setDressNo(String dressNo) {
        this.dressNo = dressNo;
    }

    /**
     * contactTel sits beside mobile as a second number; neither is validated here.
     */
    public String getContactTel() {
        return contactTel == null ? "" : contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    /**
     * The images are one comma-joined string: "a.jpg,b.jpg".split(",") gives two paths, but an
     * absent list reads as "", and "".split(",") gives one empty element, so counting by split
     * gives 1, not 0, for no images.
     */
    public String getAchievementImgList() {
        return achievementImgList == null ? "" : achievementImgList;
    }

    /**
     * The paths are joined with commas and nothing is escaped, so a path containing a comma splits
     * into two entries when the string is split.
     */
    public void setAchievementImgList(String achievementImgList) {
        this.achievementImgList = achievementImgList;
    }
}
