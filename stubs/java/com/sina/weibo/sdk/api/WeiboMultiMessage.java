/*
 * Stand-in for the Weibo SDK 4.x, which no registry serves here: only the members this app calls.
 */
package com.sina.weibo.sdk.api;

/**
 * What one share to Weibo holds. Any part may be null.
 */
public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
