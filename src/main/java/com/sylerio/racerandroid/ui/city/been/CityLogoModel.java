/*
 * Holds fourteen string values for one place record, with a plain setter and a null-safe getter
 * for each. Every getter returns "" instead of null, so string operations on any result cannot
 * throw for a missing value. Setters store exactly what they get, null included; the substitution
 * happens only on read, and the field itself stays null.
 */
package com.sylerio.racerandroid.ui.city.been;

public class CityLogoModel {
    private String id;
    private String citycode;
    private String name;
    private String level;
    private String licensePlate;
    private String img;
    /**
     * The coordinates are kept as text and are never parsed here; because an unset value reads
     * back as "", a caller that turns them into numbers must check for emptiness first, since
     * Double.parseDouble("") throws NumberFormatException.
     */
    private String lng;
    private String lat;
    private String sname;
    private String mername;
    private String parentId;
    private String pinyin;
    private String yzcode;
    private String introduce;

    public String getId() {
        if (id == null) {
            return "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * An unset parentId reads back as "", so a caller comparing ids will treat an entry without a
     * parent as having the empty id rather than failing on null.
     */
    public String getParentId() {
        if (parentId == null) {
            return "";
        }
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSname() {
        if (sname == null) {
            return "";
        }
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getLevel() {
        if (level == null) {
            return "";
        }
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCitycode() {
        if (citycode == null) {
            return "";
        }
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    /**
     * Like the other getters, this returns the stored value as is, with no trimming or format
     * check, so any validation of the code falls to the caller.
     */
    public String getYzcode() {
        if (yzcode == null) {
            return "";
        }
        return yzcode;
    }

    public void setYzcode(String yzcode) {
        this.yzcode = yzcode;
    }

    public String getMername() {
        if (mername == null) {
            return "";
        }
        return mername;
    }

    public void setMername(String mername) {
        this.mername = mername;
    }

    public String getLng() {
        if (lng == null) {
            return "";
        }
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        if (lat == null) {
            return "";
        }
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * The getter returns the raw stored text, so sorting or grouping entries on it works on
     * exactly what the setter received, with "" for an unset value.
     */
    public String getPinyin() {
        if (pinyin == null) {
            return "";
        }
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getLicensePlate() {
        if (licensePlate == null) {
            return "";
        }
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getImg() {
        if (img == null) {
            return "";
        }
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntroduce() {
        if (introduce == null) {
            return "";
        }
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
