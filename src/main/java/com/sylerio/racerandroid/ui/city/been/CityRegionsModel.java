/*
 * Holds six string values for one region entry, including an id, a name, two image references, a
 * match id and an end flag. Each setter stores its argument unchanged, null included, and each
 * getter returns "" in place of null, so a list adapter can bind every value without a null check.
 */
package com.sylerio.racerandroid.ui.city.been;

public class CityRegionsModel {


    private String regionId;
    private String regionName;
    private String logo;
    private String isEnd;
    private String matchId;
    private String regionImg;

    public String getRegionImg() {
        if (regionImg == null) {
            return "";
        }
        return regionImg;
    }

    public void setRegionImg(String regionImg) {
        this.regionImg = regionImg;
    }

    public String getRegionId() {
        if (regionId == null) {
            return "";
        }
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        if (regionName == null) {
            return "";
        }
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getLogo() {
        if (logo == null) {
            return "";
        }
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * The end flag is text rather than a boolean, and an unset flag reads as "", which a
     * comparison against any specific flag value treats as not matching.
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
     * The match id is read as "" when absent, so code that opens a match from a region must check
     * for emptiness before using it.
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
