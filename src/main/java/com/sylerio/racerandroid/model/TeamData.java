package com.sylerio.racerandroid.model;

/**
 * A message to the team leader with the user who sent it.
 */
public class TeamData {

    private TeamMessageModel teamMessage;
    private UserModel userInfo;

    public TeamMessageModel getTeamMessage() {
        return teamMessage;
    }

    public UserModel getUserInfo() {
        return userInfo;
    }
}
