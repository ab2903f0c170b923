/*
 * Holds one video entry whose fields are readable through getters returning empty strings for
 * null; only ticketNum and voted can also be changed by the app.
 */
package com.sylerio.racerandroid.model;

/**
 * A fitness-match video entry. ticketNum is a numeric string; voted is set in the app once the
 * user voted for it.
 */
public class VideoModel {

    private String id;
    private String userName;
    private String userIntroduce;
    private String videoImage;
    private String videoUrl;
    private String groupType;
    private String actionNum;
    /**
     * The count is text, so adding a vote means parsing, adding one and storing the result back as
     * a string, for example "12" becomes "13"; an empty value from getTicketNum would fail to
     * parse.
     */
    private String ticketNum;
    /**
     * A boolean field starts as false when not filled in, so an entry counts as not voted until
     * setVoted(true) is called.
     */
    private boolean voted;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getUserIntroduce() {
        return userIntroduce == null ? "" : userIntroduce;
    }

    public String getVideoImage() {
        return videoImage == null ? "" : videoImage;
    }

    public String getVideoUrl() {
        return videoUrl == null ? "" : videoUrl;
    }

    public String getGroupType() {
        return groupType == null ? "" : groupType;
    }

    public String getActionNum() {
        return actionNum == null ? "" : actionNum;
    }

    public String getTicketNum() {
        return ticketNum == null ? "" : ticketNum;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }

    public boolean isVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }
}
