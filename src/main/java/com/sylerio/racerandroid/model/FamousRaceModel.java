package com.sylerio.racerandroid.model;

/**
 * One entry of the ethnic group list read from famousrace.json.
 */
public class FamousRaceModel {

    private String name;

    public String getName() {
        return name == null ? "" : name;
    }
}
