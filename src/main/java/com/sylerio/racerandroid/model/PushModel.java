package com.sylerio.racerandroid.model;

/**
 * A custom push message. type picks the message list it belongs to, message is the text shown.
 */
public class PushModel {

    private String type;
    private String message;

    public String getType() {
        return type == null ? "" : type;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }
}
