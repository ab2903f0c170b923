/*
 * Wraps a team join record together with the list of member sign-ups under it.
 */
package com.sylerio.racerandroid.model;

import java.util.ArrayList;
import java.util.List;

public class MemberSignData {
    private List<MemberSignModel> teamJoinMemberList;
    private MemberJoinModel teamJoinInfo;

    public List<MemberSignModel> getTeamJoinMemberList() {
        // Returns a fresh empty list when none was set, so items added to that result are not
        // stored; call setTeamJoinMemberList to keep a list.
        return null == teamJoinMemberList ? new ArrayList<MemberSignModel>() : teamJoinMemberList;
    }

    public void setTeamJoinMemberList(List<MemberSignModel> teamJoinMemberList) {
        this.teamJoinMemberList = teamJoinMemberList;
    }

    public MemberJoinModel getTeamJoinInfo() {
        // Unlike the list getter, this returns null when no join info was set.
        return teamJoinInfo;
    }

    public void setTeamJoinInfo(MemberJoinModel teamJoinInfo) {
        this.teamJoinInfo = teamJoinInfo;
    }
}
