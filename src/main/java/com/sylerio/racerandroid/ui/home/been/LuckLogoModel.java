package com.sylerio.racerandroid.ui.home.been;

/**
 * Logo of an organisation shown on the prize draw screen.
 */
public class LuckLogoModel {

    private String orgLogo;

    public String getOrgLogo() {
        return orgLogo == null ? "" : orgLogo;
    }
}
