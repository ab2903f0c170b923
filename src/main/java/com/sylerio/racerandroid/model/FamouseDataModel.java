package com.sylerio.racerandroid.model;

import java.util.List;

/**
 * Root object of famousrace.json; data holds the entries.
 */
public class FamouseDataModel {

    private List<FamousRaceModel> data;

    public List<FamousRaceModel> getData() {
        return data;
    }
}
