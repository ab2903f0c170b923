/*
 * Pairs a tab title with a selected flag, both set by the constructor and changeable by setters.
 */
package com.sylerio.racerandroid.ui.city.been;

public class TabBarModel {
    private String title;
    private boolean isSel;


    public TabBarModel(String title, boolean isSel) {
        this.title = title;
        this.isSel = isSel;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The flag is a primitive boolean, so it can never be null, and only the title getter needs a
     * null check.
     */
    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        // The bare field name works because the parameter is named sel, not isSel.
        isSel = sel;
    }
}
