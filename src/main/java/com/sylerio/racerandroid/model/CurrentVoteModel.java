package com.sylerio.racerandroid.model;

/**
 * The user's votes today against the daily maximum, both as numeric strings.
 */
public class CurrentVoteModel {

    private String voteCount;
    private String maxVoteCount;

    public String getVoteCount() {
        return voteCount == null ? "" : voteCount;
    }

    public String getMaxVoteCount() {
        return maxVoteCount == null ? "" : maxVoteCount;
    }
}
