/*
 * Collects an online sign-up's fields through setters only; the class has no getters, and any
 * field not set stays null.
 */
package com.sylerio.racerandroid.ui.match.been;

/**
 * Sign-up request for an online match.
 */
public class MatchSIgnParamOnModel {

    private String matchId;
    private String matchTypeId;
    private String userId;
    private String realName;
    private String sex;
    /**
     * identityType and identityNo go together, but the class does not check that both are set.
     */
    private String identityType;
    private String identityNo;
    private String mobile;
    /**
     * age is held as a string like every other field, so a number must be turned into text before
     * it is set.
     */
    private String age;
    private String country;
    private String address;
    private String contactTel;
    /**
     * code and uuid share their names with the fields of MCodeModel, the SMS code check request.
     */
    private String code;
    private String uuid;

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTypeId(String matchTypeId) {
        this.matchTypeId = matchTypeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
