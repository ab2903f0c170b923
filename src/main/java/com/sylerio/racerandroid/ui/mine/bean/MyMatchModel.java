package com.sylerio.racerandroid.ui.mine.bean;

import java.util.List;

/**
 * One page of the user's online matches. The getter is named getCData so Kotlin reads it as the
 * property cData.
 */
public class MyMatchModel {

    private List<cData> cData;

    public List<cData> getCData() {
        return cData;
    }
}
