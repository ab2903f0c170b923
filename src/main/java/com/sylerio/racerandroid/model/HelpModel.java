package com.sylerio.racerandroid.model;

/**
 * A help or feedback-type entry. An entry without questionName is a leaf whose
 * questionContent (HTML) is shown directly.
 */
public class HelpModel {

    private String id;
    private String questionName;
    private String questionContent;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getQuestionName() {
        return questionName == null ? "" : questionName;
    }

    public String getQuestionContent() {
        return questionContent == null ? "" : questionContent;
    }
}
