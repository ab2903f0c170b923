package com.sylerio.racerandroid.ui.match.been;

import java.util.List;

/**
 * One page of matches; totalElements is the total count as a numeric string.
 */
public class MatchListData {

    private List<MatchListModel> content;
    private String totalElements;

    public List<MatchListModel> getContent() {
        return content;
    }

    public String getTotalElements() {
        return totalElements == null ? "" : totalElements;
    }
}
