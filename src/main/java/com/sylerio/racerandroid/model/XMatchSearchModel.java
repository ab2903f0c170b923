/*
 * Holds every filter as a string with a getter and a setter, each getter giving an empty string
 * for null, so building query parameters from the getters never meets null and an unset filter
 * shows up as an empty value.
 */
package com.sylerio.racerandroid.model;

/**
 * Filters and paging of the fitness-match video list, turned into query parameters.
 */
public class XMatchSearchModel {

    /**
     * Page and size are text too, so callers convert numbers, for example
     * setPage(String.valueOf(2)) stores "2"; moving on by parsing getPage throws if page was never
     * set, since it then reads as an empty string.
     */
    private String page;
    private String size;
    private String userName;
    private String state;
    private String categoryType;
    private String groupType;
    private String sex;
    /**
     * Four separate age fields, each its own string, so several can be set at once; nothing here
     * keeps them consistent with each other.
     */
    private String ageLtwenty;
    private String ageLFourth;
    private String ageGFourth;
    private String ageGtwenty;
    private String sort;
    private String userId;

    public String getPage() {
        return page == null ? "" : page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSize() {
        return size == null ? "" : size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCategoryType() {
        return categoryType == null ? "" : categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getGroupType() {
        return groupType == null ? "" : groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAgeLtwenty() {
        return ageLtwenty == null ? "" : ageLtwenty;
    }

    public void setAgeLtwenty(String ageLtwenty) {
        this.ageLtwenty = ageLtwenty;
    }

    public String getAgeLFourth() {
        return ageLFourth == null ? "" : ageLFourth;
    }

    public void setAgeLFourth(String ageLFourth) {
        this.ageLFourth = ageLFourth;
    }

    public String getAgeGFourth() {
        return ageGFourth == null ? "" : ageGFourth;
    }

    public void setAgeGFourth(String ageGFourth) {
        this.ageGFourth = ageGFourth;
    }

    public String getAgeGtwenty() {
        return ageGtwenty == null ? "" : ageGtwenty;
    }

    public void setAgeGtwenty(String ageGtwenty) {
        this.ageGtwenty = ageGtwenty;
    }

    public String getSort() {
        return sort == null ? "" : sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
