package com.sylerio.racerandroid.ui.match.been;

/**
 * An organisation of a match. type "1" organiser, "2" host, "3" sponsor.
 */
public class MatchOrganizationModel {

    private String type;
    private String orgZhName;

    public String getType() {
        return type == null ? "" : type;
    }

    public String getOrgZhName() {
        return orgZhName == null ? "" : orgZhName;
    }
}
