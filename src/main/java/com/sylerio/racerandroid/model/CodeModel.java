package com.sylerio.racerandroid.model;

/**
 * Reply to an SMS code request: the uuid that must go back with the code.
 */
public class CodeModel {

    private String uuid;

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }
}
