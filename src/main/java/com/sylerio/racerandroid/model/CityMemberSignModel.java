/*
 * Write-only request object with setters for all six fields and no getters. Any value a caller
 * does not set stays null.
 */
package com.sylerio.racerandroid.model;

/**
 * Request that adds a member to a city team sign-up.
 */
public class CityMemberSignModel {

    /**
     * Unlike the reply models, nothing here replaces null with an empty string.
     */
    private String id;
    private String userId;
    private String teamId;
    private String teamJoinId;
    private String sex;
    private String state;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamJoinId(String teamJoinId) {
        this.teamJoinId = teamJoinId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setState(String state) {
        this.state = state;
    }
}
