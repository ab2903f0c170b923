/*
 * Holds four string values for one entry, each stored as given by its setter and read through a
 * getter that swaps a null field for an empty string, so callers can show or compare the result
 * without a null check.
 */
package com.sylerio.racerandroid.ui.city.been;

public class CityDataSubModel {
    private String reginName;
    private String num;
    private String reginId;
    private String logo;

    public String getReginName() {
        if (reginName == null) {
            return "";
        }
        return reginName;
    }

    public void setReginName(String reginName) {
        this.reginName = reginName;
    }

    /**
     * An unset num, a num set to null and a num set to "" all read back as "", so the getter alone
     * cannot tell them apart.
     */
    public String getNum() {
        if (num == null) {
            return "";
        }
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getReginId() {
        if (reginId == null) {
            return "";
        }
        return reginId;
    }

    public void setReginId(String reginId) {
        this.reginId = reginId;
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
}
