/*
 * Holds a code, a logo and a name for one city, set through the constructor or later by setters,
 * with getters that return "" in place of null.
 */
package com.sylerio.racerandroid.ui.city.been;

public class CityModel {
    private String cityName;
    private String cityCode;
    private String cityLogo;

    /**
     * The parameters come in the order code, logo, name, which differs from the field order; since
     * all three are strings, passing them in field order compiles but swaps the name and code.
     */
    public CityModel(String cityCode, String cityLogo, String cityName) {
        this.cityCode = cityCode;
        this.cityLogo = cityLogo;
        this.cityName = cityName;
    }

    public String getCityCode() {
        if (cityCode == null) {
            return "";
        }
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityLogo() {
        if (cityLogo == null) {
            return "";
        }
        return cityLogo;
    }

    public void setCityLogo(String cityLogo) {
        this.cityLogo = cityLogo;
    }

    public String getCityName() {
        if (cityName == null) {
            return "";
        }
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
