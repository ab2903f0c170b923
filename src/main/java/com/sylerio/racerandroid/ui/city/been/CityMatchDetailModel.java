/*
 * Holds ten string values describing one match in detail, including several time values, image
 * references, the match id and an end flag. Each field has a setter that stores its argument as
 * given, null included, and a getter that returns "" in place of null. No value is parsed or
 * checked here, so times stay as raw text and images as whatever reference was set. As a result,
 * callers can bind any field straight to a text view, but must parse or compare the values
 * themselves.
 */
package com.sylerio.racerandroid.ui.city.been;

public class CityMatchDetailModel {

    /**
     * Like endtime and startTime, this time value is stored as plain text with no parsing or
     * check, so its format depends entirely on what the setter received.
     */
    private String regtime;
    private String themeImg;
    private String matchId;
    private String city;
    private String matchName;
    private String routeInfoImg;
    private String endtime;
    private String startTime;
    private String matchImageone;
    private String isEnd;


    public String getRegtime() {
        if (regtime == null) {
            return "";
        }
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getThemeImg() {
        if (themeImg == null) {
            return "";
        }
        return themeImg;
    }

    public void setThemeImg(String themeImg) {
        this.themeImg = themeImg;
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

    public String getRouteInfoImg() {
        if (routeInfoImg == null) {
            return "";
        }
        return routeInfoImg;
    }

    public void setRouteInfoImg(String routeInfoImg) {
        this.routeInfoImg = routeInfoImg;
    }

    public String getEndtime() {
        if (endtime == null) {
            return "";
        }
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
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
     * The end flag is a string, not a boolean, and an unset value reads as "", so a caller
     * comparing it with a specific flag value treats a missing flag as not matching.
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

    /**
     * An unset matchId reads as "", so a caller that uses it to look up or request a match must
     * treat "" as "no id" itself.
     */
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
