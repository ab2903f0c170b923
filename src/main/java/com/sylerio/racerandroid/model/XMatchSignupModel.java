/*
 * Holds one X_MATCH sign-up record as plain strings plus an int state flag. Each String getter
 * turns a null field into an empty string, while setters store whatever they receive, null
 * included, so the fields themselves can be null but reads never are. The int state sits apart
 * from the string fields and is meant to take one of the three TYPE_XMATCH_ constants declared at
 * the top.
 */
package com.sylerio.racerandroid.model;

/**
 * X_MATCH报名信息
 */
public class XMatchSignupModel {

    /**
     * The three type codes are plain ints 1 to 3; nothing here checks that mXMatchState holds one
     * of them, so setmXMatchState accepts any value.
     */
    public static final int TYPE_XMATCH_SAVE = 1;  //保存类型
    public static final int TYPE_XMATCH_EDIT = 2;  //编辑类型
    public static final int TYPE_XMATCH_NULL = 3;  //没有当前活动，没有数据

    /**
     * All string fields start as null and stay so until their setter runs; none is validated,
     * trimmed or parsed.
     */
    private String actionNum; // 报名号码
    /**
     * Age is kept as text, so no number range applies here; a caller that needs a number must
     * parse it.
     */
    private String age;   //年龄
    private String id;
    private String authUserId;
    private String birthday;  //生日
    private String categoryType; // 参赛组别
    private String groupType;    // 分组
    private String identityNo;     // 身份证号
    private String mobile;     // 电话
    private String sex;     // 性别
    private String state;     // 审核状态
    private String ticketNum;     // 签到码
    private String userId;
    private String userIitle;     // 惟一标题
    private String userIntroduce;     // 介绍语
    private String userName;     // 姓名
    private String videoEnName;     // 网站的url
    private String videoImage;     // 视频图片
    private String videoUrl;     // 视频地址
    private String videoZhName;     // 中文全路径
    //状态
    private int mXMatchState = 2;

    /**
     * Starts at 2, the same value as TYPE_XMATCH_EDIT, until setmXMatchState changes it.
     */
    public int getmXMatchState() {
        return mXMatchState;
    }

    public void setmXMatchState(int mXMatchState) {
        this.mXMatchState = mXMatchState;
    }

    /**
     * Returns "" for a null field so callers can use length() or equals() on it without a null
     * check; the same pattern holds for every String getter below.
     */
    public String getActionNum() {
        return actionNum == null ? "" : actionNum;
    }

    public void setActionNum(String actionNum) {
        this.actionNum = actionNum;
    }

    public String getAge() {
        return age == null ? "" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAuthUserId() {
        return authUserId == null ? "" : authUserId;
    }

    public void setAuthUserId(String authUserId) {
        this.authUserId = authUserId;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCategoryType() {
        return categoryType == null ? "" : categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getGroupType() {
        return groupType == null ? "" : groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /**
     * An empty result can mean either that id was never set or that it was set to the empty
     * string; the getter does not tell the two apart.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentityNo() {
        return identityNo == null ? "" : identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * state is free text here; this class compares it to no known value.
     */
    public String getState() {
        return state == null ? "" : state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTicketNum() {
        return ticketNum == null ? "" : ticketNum;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIitle() {
        return userIitle == null ? "" : userIitle;
    }

    public void setUserIitle(String userIitle) {
        this.userIitle = userIitle;
    }

    public String getUserIntroduce() {
        return userIntroduce == null ? "" : userIntroduce;
    }

    public void setUserIntroduce(String userIntroduce) {
        this.userIntroduce = userIntroduce;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVideoEnName() {
        return videoEnName == null ? "" : videoEnName;
    }

    public void setVideoEnName(String videoEnName) {
        this.videoEnName = videoEnName;
    }

    public String getVideoImage() {
        return videoImage == null ? "" : videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoUrl() {
        return videoUrl == null ? "" : videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoZhName() {
        return videoZhName == null ? "" : videoZhName;
    }

    public void setVideoZhName(String videoZhName) {
        this.videoZhName = videoZhName;
    }
}
