/*
 * Holds one message entry: sender details, team details, a type, target and action, the message
 * text, a read flag and timestamps, all as strings. Every getter turns null into an empty string,
 * so callers can use the values without null checks, but they cannot tell an unset field from an
 * empty one.
 */
package com.sylerio.racerandroid.model;

public class MessageModel {

    private String id;
    private String userId;
    private String teamId;
    private String teamname;
    private String teamLogo;
    private String nickName;//昵称
    private String avatar; //头像
    /**
     * type, targetId and action are plain strings returned unchanged; this class neither checks
     * them nor relates them to each other.
     */
    private String type;
    private String targetId;
    private String action;
    private String message;
    /**
     * A string, not a boolean; it must be compared as text, and an unset value reads as "".
     */
    private String isLook;
    private String createTime;
    private String updateTime;


    public String getNickName() {
        return null == nickName ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Exposes the avatar field under the name getImageUrl, paired with setAvatar; null reads as an
     * empty string.
     */
    public String getImageUrl() {
        return null == avatar ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTeamname() {
        return null == teamname ? "" : teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getTeamLogo() {
        return null == teamLogo ? "" : teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getTeamId() {
        return null == teamId ? "" : teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getId() {
        return null == id ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return null == userId ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return null == type ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTargetId() {
        return null == targetId ? "" : targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getAction() {
        return null == action ? "" : action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMessage() {
        return null == message ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIsLook() {
        return null == isLook ? "" : isLook;
    }

    public void setIsLook(String isLook) {
        this.isLook = isLook;
    }

    /**
     * Timestamps are kept as raw strings; any ordering or date maths must parse them first.
     */
    public String getCreateTime() {
        return null == createTime ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return null == updateTime ? "" : updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
