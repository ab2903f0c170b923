package com.sylerio.racerandroid.ui.home.been;

import java.util.List;

/**
 * One page of news items; totalElements is the total count as a numeric string.
 */
public class NewsData {

    private List<NewsModel> content;
    private String totalElements;

    public List<NewsModel> getContent() {
        return content;
    }

    public String getTotalElements() {
        return totalElements == null ? "" : totalElements;
    }
}
