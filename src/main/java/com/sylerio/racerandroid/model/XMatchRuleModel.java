package com.sylerio.racerandroid.model;

/**
 * The rules of a fitness-match category: picture and text.
 */
public class XMatchRuleModel {

    private String pic;
    private String content;

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public String getContent() {
        return content == null ? "" : content;
    }
}
