package com.sylerio.racerandroid.ui.home.been;

/**
 * A winner of a prize draw, shown by code.
 */
public class LuckMemberModel {

    private String code;

    public String getCode() {
        return code == null ? "" : code;
    }
}
