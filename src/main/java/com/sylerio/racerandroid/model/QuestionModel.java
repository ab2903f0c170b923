/*
 * Collects one feedback submission through setters only; with no getters, the five fields leave
 * the object only through code that reads fields directly, such as a reflection-based serializer.
 */
package com.sylerio.racerandroid.model;

/**
 * A feedback to send: type, text, images (comma-separated paths) and contact.
 */
public class QuestionModel {

    private String userId;
    private String questionType;
    private String questionSub;
    /**
     * Holds all image paths in one string, so the caller must join several paths before setting
     * it.
     */
    private String questionImg;
    private String contactInfo;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setQuestionSub(String questionSub) {
        this.questionSub = questionSub;
    }

    public void setQuestionImg(String questionImg) {
        this.questionImg = questionImg;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }
}
