/*
 * Holds nine string values for one match in a list, with a setter that stores each argument
 * unchanged and a getter that returns "" when the field is null. Its fields partly overlap with
 * CityMatchDetailModel, but the two types share no code, so a change to one does not carry over to
 * the other.
 */
package com.sylerio.racerandroid.ui.city.been;

/**
 * @description: 赛事区参赛赛事
 */
public class CityMatchModel {
    private String matchId;
    private String matchName;
    private String city;
    private String startTime;
    /**
     * time sits beside startTime as an independent string; nothing here derives one from the
     * other, so each must be set on its own.
     */
    private String time;
    /**
     * regTime and regEndTime are separate strings with no ordering check between them, so an end
     * earlier than the start is stored as is.
     */
    private String regTime;
    private String regEndTime;
    private String matchImageone;
    private String isEnd;

    public String getRegTime() {
        if (regTime == null) {
            return "";
        }
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getRegEndTime() {
        if (regEndTime == null) {
            return "";
        }
        return regEndTime;
    }

    public void setRegEndTime(String regEndTime) {
        this.regEndTime = regEndTime;
    }

    public String getCity() {
        if (city == null) {
            return "";
        }
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMatchName() {
        if (matchName == null) {
            return "";
        }
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getStartTime() {
        if (startTime == null) {
            return "";
        }
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTime() {
        if (time == null) {
            return "";
        }
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMatchImageone() {
        if (matchImageone == null) {
            return "";
        }
        return matchImageone;
    }

    public void setMatchImageone(String matchImageone) {
        this.matchImageone = matchImageone;
    }

    /**
     * The end flag is kept as text; an unset value reads as "", so a check for a specific flag
     * value sees a missing flag as false.
     */
    public String getIsEnd() {
        if (isEnd == null) {
            return "";
        }
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public String getMatchId() {
        if (matchId == null) {
            return "";
        }
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }
}
