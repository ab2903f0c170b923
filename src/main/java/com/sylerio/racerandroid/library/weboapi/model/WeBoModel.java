/*
 * Holds a Weibo user's id, name and avatar URL; each getter turns a null field into an empty
 * string, so callers never receive null from them.
 */
package com.sylerio.racerandroid.library.weboapi.model;

public class WeBoModel {
    private String uid;
    private String name;
    private String avatarHd;

    public String getUid() {
        return uid == null ? "" :uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrlHd() {
        return avatarHd == null? "" : avatarHd;
    }

    public void setAvatarHd(String avatarHd) {
        this.avatarHd = avatarHd;
    }
}
