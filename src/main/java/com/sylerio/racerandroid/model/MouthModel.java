package com.sylerio.racerandroid.model;

/**
 * A month choice of the schedule screen: the month number sent to the server ("0" for the whole
 * year), its label and whether it is selected.
 */
public class MouthModel {

    private String mouth;
    private String name;
    private boolean selected;

    public MouthModel(String mouth, String name, boolean selected) {
        this.mouth = mouth;
        this.name = name;
        this.selected = selected;
    }

    public String getMouth() {
        return mouth == null ? "" : mouth;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
