package com.sylerio.racerandroid.model;

import java.util.List;

/**
 * One page of records. content holds the page of T, matchs an optional second list of M sent
 * with it, and totalElements the total count as a numeric string.
 */
public class ContentData<T, M> {

    private List<T> content;
    private List<M> matchs;
    private String totalElements;

    public List<T> getContent() {
        return content;
    }

    public List<M> getMatchs() {
        return matchs;
    }

    public String getTotalElements() {
        return totalElements == null ? "" : totalElements;
    }
}
