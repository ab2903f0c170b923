/*
 * Holds the user's profile, login token and password fields in one object, with getters that
 * return an empty string for null. id, token, userName, password, mobile and email have getters
 * only, so they come only from data written into the fields directly. All other fields can also be
 * changed through setters before the object is sent back, and the same instance stays usable for
 * reading afterwards. oldPass and newPass have setters while password does not, so the three are
 * kept apart.
 */
package com.sylerio.racerandroid.model;

/**
 * The logged-in user, cached as JSON after login and sent back on profile updates.
 */
public class UserModel {

    private String id;
    /**
     * With no setter, the token arrives only with directly filled data, and getToken returns an
     * empty string, not null, when it is missing, so a logged-in check must test isEmpty.
     */
    private String token;
    private String userName;
    /**
     * password, oldPass and newPass are three separate fields; setting newPass leaves password
     * unchanged on this object, so anything reading getPassword still sees the old value.
     */
    private String password;
    private String oldPass;
    private String newPass;
    private String mobile;
    private String nickName;
    private String realName;
    private String avatar;
    private String sex;
    private String birthday;
    /**
     * Height and weight are text; numeric use needs parsing, and the empty-string fallback of
     * their getters would make Float.parseFloat or Integer.parseInt throw when a value is missing.
     */
    private String height;
    private String weight;
    private String email;
    private String identityId;
    private String nation;
    private String nationAddress;
    private String politic;
    private String race;
    private String userType;
    private String jobId;
    private String level;
    private String levelImages;
    private String speciality;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public String getOldPass() {
        return oldPass == null ? "" : oldPass;
    }

    public void setOldPass(String oldPass) {
        this.oldPass = oldPass;
    }

    public String getNewPass() {
        return newPass == null ? "" : newPass;
    }

    public void setNewPass(String newPass) {
        this.newPass = newPass;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName == null ? "" : realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeight() {
        return height == null ? "" : height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight == null ? "" : weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getIdentityId() {
        return identityId == null ? "" : identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getNation() {
        return nation == null ? "" : nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNationAddress() {
        return nationAddress == null ? "" : nationAddress;
    }

    public void setNationAddress(String nationAddress) {
        this.nationAddress = nationAddress;
    }

    public String getPolitic() {
        return politic == null ? "" : politic;
    }

    public void setPolitic(String politic) {
        this.politic = politic;
    }

    public String getRace() {
        return race == null ? "" : race;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public String getUserType() {
        return userType == null ? "" : userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getJobId() {
        return jobId == null ? "" : jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getLevel() {
        return level == null ? "" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelImages() {
        return levelImages == null ? "" : levelImages;
    }

    public void setLevelImages(String levelImages) {
        this.levelImages = levelImages;
    }

    public String getSpeciality() {
        return speciality == null ? "" : speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }
}
