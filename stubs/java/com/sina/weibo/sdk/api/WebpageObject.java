/*
 * Stand-in for the Weibo SDK 4.x, which no registry serves here: only the members this app calls.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * A web page in a Weibo share. The thumbnail is not kept: the stand-in sends text alone.
 */
public class WebpageObject {

    public String title;
    public String description;
    public String actionUrl;
    public String identify;
    public String defaultText;

    public void setThumbImage(Bitmap bitmap) {
    }
}
