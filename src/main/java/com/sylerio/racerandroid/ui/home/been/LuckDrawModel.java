/*
 * Holds one draw round as read-only strings; every getter turns a missing value into "", so status
 * can be compared with the codes without a null check.
 */
package com.sylerio.racerandroid.ui.home.been;

/**
 * One round of a prize draw. status "0" waiting, "1" drawing, "2" drawn. startTime is a
 * millisecond string.
 */
public class LuckDrawModel {

    /**
     * Like every field here, settingId has a getter only; the class has no setters.
     */
    private String settingId;
    private String status;
    private String startTime;
    private String matchTypeName;
    private String awardTypeName;
    private String awardName;
    private String awardNum;
    private String awardPic;

    public String getSettingId() {
        return settingId == null ? "" : settingId;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    /**
     * An absent startTime reads as "", which throws NumberFormatException if parsed as a long.
     */
    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getMatchTypeName() {
        return matchTypeName == null ? "" : matchTypeName;
    }

    public String getAwardTypeName() {
        return awardTypeName == null ? "" : awardTypeName;
    }

    public String getAwardName() {
        return awardName == null ? "" : awardName;
    }

    public String getAwardNum() {
        return awardNum == null ? "" : awardNum;
    }

    public String getAwardPic() {
        return awardPic == null ? "" : awardPic;
    }
}
