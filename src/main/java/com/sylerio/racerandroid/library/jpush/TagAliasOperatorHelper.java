package com.sylerio.racerandroid.library.jpush;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the push service's alias and tag settings. It keeps the alias and tags that the
 * handled actions leave, in place of sending them to the service.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";
    private static final int ACTION_ADD = 1;
    private static final int ACTION_SET = 2;
    private static final int ACTION_CLEAN = 3;
    private static final int ACTION_DELETE = 4;

    private static TagAliasOperatorHelper mInstance;

    private String mAlias;
    private final Set<String> mTags = new LinkedHashSet<>();

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    /**
     * Applies the bean's action to the alias when isAliasAction is set, otherwise to the tags.
     * Add and set store the alias (an empty one clears it); clean and delete clear it. The
     * sequence only tags the log line.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null) {
            return;
        }
        Log.i(TAG, "sequence " + sequence + ": " + tagAliasBean);
        if (tagAliasBean.isAliasAction) {
            if (tagAliasBean.action == ACTION_ADD || tagAliasBean.action == ACTION_SET) {
                mAlias = tagAliasBean.alias == null || tagAliasBean.alias.isEmpty() ? null : tagAliasBean.alias;
            } else if (tagAliasBean.action == ACTION_CLEAN || tagAliasBean.action == ACTION_DELETE) {
                mAlias = null;
            }
            return;
        }
        if (tagAliasBean.action == ACTION_SET || tagAliasBean.action == ACTION_CLEAN) {
            mTags.clear();
        }
        if (tagAliasBean.tags != null) {
            if (tagAliasBean.action == ACTION_ADD || tagAliasBean.action == ACTION_SET) {
                mTags.addAll(tagAliasBean.tags);
            } else if (tagAliasBean.action == ACTION_DELETE) {
                mTags.removeAll(tagAliasBean.tags);
            }
        }
    }

    /**
     * One alias or tags request: action 1 add, 2 set, 3 clean, 4 delete.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            return "action=" + action + ", alias=" + alias + ", tags=" + tags + ", isAliasAction=" + isAliasAction;
        }
    }
}
