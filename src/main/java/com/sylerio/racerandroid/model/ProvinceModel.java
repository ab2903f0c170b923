package com.sylerio.racerandroid.model;

import java.util.List;

/**
 * A province, city or district of province.json: name, code and the level below.
 */
public class ProvinceModel {

    private String text;
    private String value;
    private List<ProvinceModel> children;

    public String getText() {
        return text == null ? "" : text;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public List<ProvinceModel> getChildren() {
        return children;
    }
}
