package com.sylerio.racerandroid.ui.home.been;

/**
 * A news item's title and HTML content.
 */
public class NewsDetailModel {

    private String title;
    private String content;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }
}
