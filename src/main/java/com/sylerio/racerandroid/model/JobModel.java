/*
 * An id and name pair; both getters give "" instead of null when unset.
 */
package com.sylerio.racerandroid.model;

/**
 * A profession to choose from.
 */
public class JobModel {

    private String id;
    private String name;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }
}
