/*
 * Holds one participant's record for a match as plain string fields: the match it belongs to and
 * its times, a set of split and finish record strings, and the participant's personal and contact
 * details. Each field has its own getter and setter with no checks or conversions, and no field
 * depends on another. Only getEndtime and getImageUrl turn an unset value into an empty string.
 * Every other getter returns the stored value as is and can return null, so callers must check
 * before use.
 */
package com.sylerio.racerandroid.model;

public class MatchRecordModel {

    /**
     * The record's own identifier, held separately from matchId, which names the match; nothing
     * here links or checks the two.
     */
    private String id;
    private String matchId;
    private String matchName;
    private String avatar;
    private String startTime;
    /**
     * Spelled endtime with a lower-case t, unlike startTime, and its accessors getEndtime and
     * setEndtime keep that spelling, so any code that maps fields by name must match it exactly.
     */
    private String endtime;
    private String identityId; //身份证
    private String rankId;
    /**
     * The record fields from here down are stored as raw strings; nothing in this class parses,
     * compares or checks their format, so any time arithmetic must parse them first.
     */
    private String fiveRecord; //5记录
    /**
     * Declared here, but its accessors sit after fullRecord near the end of the class; they behave
     * like the other record accessors.
     */
    private String fiftyRecord;
    private String tenRecord;//10M
    private String fifteenRecord;//15M记录
    private String twentyRecord;//20M记录
    private String halfRecord;//半马记录
    private String twentyFiveRecord;//25M记录
    private String thirtyRecord;//30记录
    private String fortyRecord;//40记录
    private String fullRecord;//全马记录
    private String netTiming;//网计时
    private String otherRecord;//其他记录


    /**
     * Personal profile fields follow, all raw strings, including birthday and the type codes, so
     * any date or code handling happens outside this class.
     */
    private String realName;
    private String sex;
    private String birthday;//生日
    private String playerType;//运动员类型
    private String identityType;//证件类型
    private String identityNo;//证件号码
    private String mobile;
    private String country;//国籍
    private String rcity;
    private String mcity;
    private String address;
    private String groupType;

    /**
     * Null-safe: an unset end time reads as an empty string, while getStartTime returns null in
     * the same case. For example, a fresh instance gives "" here and null from getStartTime.
     */
    public String getEndtime() {
        return null == endtime ? "" : endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    /**
     * Reads the avatar field written by setAvatar, so the getter and setter names differ; null
     * becomes an empty string so callers always get a non-null value.
     */
    public String getImageUrl() {
        return null == avatar ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * From here on, getters return the field unchanged, so an unset field comes back as null
     * rather than an empty string.
     */
    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMcity() {
        return mcity;
    }

    public void setMcity(String mcity) {
        this.mcity = mcity;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stored separately from identityNo further down; the two are set and read independently and
     * nothing keeps them in step.
     */
    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getRankId() {
        return rankId;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPlayerType() {
        return playerType;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    /**
     * Independent of identityId and identityType; setting one of these fields leaves the others
     * unchanged.
     */
    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRcity() {
        return rcity;
    }

    public void setRcity(String rcity) {
        this.rcity = rcity;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /**
     * Like every record getter, returns null when the value was never set, so a missing record and
     * an empty one differ only if the source sent an empty string.
     */
    public String getFiveRecord() {
        return fiveRecord;
    }

    public void setFiveRecord(String fiveRecord) {
        this.fiveRecord = fiveRecord;
    }

    public String getTenRecord() {
        return tenRecord;
    }

    public void setTenRecord(String tenRecord) {
        this.tenRecord = tenRecord;
    }

    public String getFifteenRecord() {
        return fifteenRecord;
    }

    public void setFifteenRecord(String fifteenRecord) {
        this.fifteenRecord = fifteenRecord;
    }

    public String getTwentyRecord() {
        return twentyRecord;
    }

    public void setTwentyRecord(String twentyRecord) {
        this.twentyRecord = twentyRecord;
    }

    public String getHalfRecord() {
        return halfRecord;
    }

    public void setHalfRecord(String halfRecord) {
        this.halfRecord = halfRecord;
    }

    public String getTwentyFiveRecord() {
        return twentyFiveRecord;
    }

    public void setTwentyFiveRecord(String twentyFiveRecord) {
        this.twentyFiveRecord = twentyFiveRecord;
    }

    public String getThirtyRecord() {
        return thirtyRecord;
    }

    public void setThirtyRecord(String thirtyRecord) {
        this.thirtyRecord = thirtyRecord;
    }

    public String getFortyRecord() {
        return fortyRecord;
    }

    public void setFortyRecord(String fortyRecord) {
        this.fortyRecord = fortyRecord;
    }

    public String getFullRecord() {
        return fullRecord;
    }

    public void setFullRecord(String fullRecord) {
        this.fullRecord = fullRecord;
    }

    public String getFiftyRecord() {
        return fiftyRecord;
    }

    public void setFiftyRecord(String fiftyRecord) {
        this.fiftyRecord = fiftyRecord;
    }

    public String getOtherRecord() {
        return otherRecord;
    }

    public void setOtherRecord(String otherRecord) {
        this.otherRecord = otherRecord;
    }

    public String getNetTiming() {
        return netTiming;
    }

    public void setNetTiming(String netTiming) {
        this.netTiming = netTiming;
    }

    /**
     * Returns the raw id, which is null until setId is called.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
