package com.sylerio.racerandroid.model;

/**
 * A running-team member: the membership and the member's user info. selected is only the edit
 * screen's check mark.
 */
public class TeamMemberData {

    private TeamMemberModel teamMember;
    private UserModel memberInfo;
    private boolean selected;

    public TeamMemberModel getTeamMember() {
        return teamMember;
    }

    public UserModel getMemberInfo() {
        return memberInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
