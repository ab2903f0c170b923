/*
 * Wraps one page of match results: two counters kept as strings and the list of CityMatchModel
 * items, with getters that never return null.
 */
package com.sylerio.racerandroid.ui.city.been;

import java.util.ArrayList;
import java.util.List;

public class CityMatchData {
    private String pageNum;
    private String total;
    private List<CityMatchModel> cData;

    public String getTotal() {
        if (total == null) {
            return "";
        }
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * The page number stays a string, so arithmetic needs a parse, and an unset value reads as "",
     * which fails to parse.
     */
    public String getPageNum() {
        if (pageNum == null) {
            return "";
        }
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public List<CityMatchModel> getcData() {
        // A fresh empty ArrayList is built on every call while cData is null and is never stored,
        // so items added to it are lost; setcData must be used to keep a list.
        if (cData == null) {
            return new ArrayList<>();
        }
        return cData;
    }

    public void setcData(List<CityMatchModel> cData) {
        this.cData = cData;
    }
}
