/*
 * An event that names what should be refreshed by an int status code, with an optional list of
 * string tags. The codes are plain ints compared by value, not bit flags, and they are not
 * contiguous, so a new code must be checked against every existing one.
 */
package com.sylerio.racerandroid.model.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新事件
 */
public class EventBusMessage {

    public static final int REFRASH_USER_DATA = 1; //更新用户信息
    public static final int REFRASH_MATCH_LIST = 2; //更新赛事信息
    public static final int REFRASH_GETORDERINFO = 4; //更新订单详情
    public static final int REFRASH_TYPEBYMATCHID = 5; //更新组别信息
    public static final int REFRASH_TYPEINFORULES = 6; //更新比赛规则信息
    public static final int REFRASH_TYPEINFOEVENT = 7; //更新赛事详情信息
    public static final int REFRASH_XMATCH = 8;        //更新X-MATCH视频
    public static final int REFRASH_MATCH_INFO = 9;  //刷新当前赛事信息
    public static final int REFRASH_RUNGROUP = 17; //刷新跑团详情信息
    public static final int REFRASH_SIGN = 16;        //刷新报名信息

    public static final int REFRASH_SIGN_LIST = 19; //更新报名列表信息
    public static final int REFRASH_RUNGROUP_LIST = 20; //更新加入跑团信息
    public static final int REFRASH_SIGN_TEAM = 21; //更新加入跑团信息

    public static final int REFRASH_MESSAGE_RUN = 22;
    public static final int REFRASH_MESSAGE_SYS = 23;
    public static final int REFRASH_MESSAGE_MATCH = 24;
    public static final int REFRASH_MESSAGE_GETRUN = 25;

    public static final int REFRASH_MESSAGE_GETSYS = 32;
    public static final int REFRASH_MESSAGE_GETMATCH = 33;
    public static final int REFRASH_MESSAGE_GETTEAM = 35;
    public static final int REFRASH_TAB_CHANGE = 34;
    public static final int REFRASH_SIGN_RUNGROUP = 35;
    public static final int REFRASH_SEARCH_MATCH = 36;

    public static final int REFRASH_MATCH_CITY = 18;//刷新赛事城市

    /**
     * Holds one of the REFRASH_ codes; neither constructor nor setter checks that the value is one
     * of them.
     */
    private int mStatus;

    //标签
    private List<String> tagList;

    /**
     * Leaves tagList null; getTagList hides that by returning an empty list.
     */
    public EventBusMessage(int mStatus) {
        this.mStatus = mStatus;
    }

    public EventBusMessage(int mStatus, List<String> tags) {
        this.mStatus = mStatus;
        this.tagList = tags;
    }

    /**
     * When no list was set this returns a fresh empty list each time, so items added to it are
     * lost; when a list was set, that same list is returned and changes to it stick.
     */
    public List<String> getTagList() {
        return tagList == null ? new ArrayList<String>() : tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }
}
