package com.sylerio.racerandroid.ui.match.been;

import java.util.List;

/**
 * One page of other matches; totalElements is the total count as a numeric string.
 */
public class MatchOtherData {

    private List<MatchOtherModel> content;
    private String totalElements;

    public List<MatchOtherModel> getContent() {
        return content;
    }

    public String getTotalElements() {
        return totalElements == null ? "" : totalElements;
    }
}
