/*
 * Holds thirteen string values, mostly picture references, for one static set of page assets. Each
 * field has its own setter that stores the argument unchanged and its own getter that returns ""
 * in place of null, so an image loader handed any of these gets an empty string rather than null
 * for a missing entry. Nothing here groups the numbered fields, so code that wants the first,
 * second or third of a series must call the matching getter itself.
 */
package com.sylerio.racerandroid.ui.city.been;

public class CityStaticModel {

    /**
     * The shop_1, shop_2 and shop_3 fields are separate, with no array or index behind them, so
     * adding a fourth means a new field, getter and setter, and a caller looping by number must
     * map each index to its getter.
     */
    private String shop_3;
    private String shop_2;
    private String drawPic;
    private String shop_1;
    private String overPic;
    private String onLinePic;
    private String cerPic;
    private String offLinePic;
    /**
     * Like the shop fields, city_spe_1 to city_spe_3 are three independent strings, declared out
     * of numeric order but otherwise unrelated; each is read and written only through its own
     * accessor pair.
     */
    private String city_spe_2;
    private String city_spe_1;
    private String drawShowImg;
    private String city_spe_3;
    private String regionImg;


    /**
     * regionImg also appears in CityRegionsModel, but the two fields are not linked, so setting
     * one leaves the other unchanged.
     */
    public String getRegionImg() {
        if (regionImg == null) {
            return "";
        }
        return regionImg;
    }

    public void setRegionImg(String regionImg) {
        this.regionImg = regionImg;
    }

    public String getShop_3() {
        if (shop_3 == null) {
            return "";
        }
        return shop_3;
    }

    public void setShop_3(String shop_3) {
        this.shop_3 = shop_3;
    }

    public String getShop_2() {
        if (shop_2 == null) {
            return "";
        }
        return shop_2;
    }

    public void setShop_2(String shop_2) {
        this.shop_2 = shop_2;
    }

    public String getDrawPic() {
        if (drawPic == null) {
            return "";
        }
        return drawPic;
    }

    public void setDrawPic(String drawPic) {
        this.drawPic = drawPic;
    }

    public String getShop_1() {
        if (shop_1 == null) {
            return "";
        }
        return shop_1;
    }

    public void setShop_1(String shop_1) {
        this.shop_1 = shop_1;
    }

    public String getOverPic() {
        if (overPic == null) {
            return "";
        }
        return overPic;
    }

    public void setOverPic(String overPic) {
        this.overPic = overPic;
    }

    public String getOnLinePic() {
        if (onLinePic == null) {
            return "";
        }
        return onLinePic;
    }

    public void setOnLinePic(String onLinePic) {
        this.onLinePic = onLinePic;
    }

    public String getCerPic() {
        if (cerPic == null) {
            return "";
        }
        return cerPic;
    }

    public void setCerPic(String cerPic) {
        this.cerPic = cerPic;
    }

    public String getOffLinePic() {
        if (offLinePic == null) {
            return "";
        }
        return offLinePic;
    }

    public void setOffLinePic(String offLinePic) {
        this.offLinePic = offLinePic;
    }

    public String getCity_spe_2() {
        if (city_spe_2 == null) {
            return "";
        }
        return city_spe_2;
    }

    public void setCity_spe_2(String city_spe_2) {
        this.city_spe_2 = city_spe_2;
    }

    public String getCity_spe_1() {
        if (city_spe_1 == null) {
            return "";
        }
        return city_spe_1;
    }

    public void setCity_spe_1(String city_spe_1) {
        this.city_spe_1 = city_spe_1;
    }

    public String getDrawShowImg() {
        if (drawShowImg == null) {
            return "";
        }
        return drawShowImg;
    }

    public void setDrawShowImg(String drawShowImg) {
        this.drawShowImg = drawShowImg;
    }

    public String getCity_spe_3() {
        if (city_spe_3 == null) {
            return "";
        }
        return city_spe_3;
    }

    public void setCity_spe_3(String city_spe_3) {
        this.city_spe_3 = city_spe_3;
    }
}
