/*
 * Stand-in for the Weibo SDK 4.x, which no registry serves here: only the members this app calls.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * The image of a Weibo share. An Intent extra can't carry an image safely, so the stand-in sends
 * the text of a share alone and does not keep the image.
 */
public class ImageObject {

    public void setImageObject(Bitmap bitmap) {
    }
}
