/*
 * Stand-in for the Weibo SDK 4.x, which no registry serves here: only the members this app calls.
 */
package com.sina.weibo.sdk.api;

/**
 * The text of a Weibo share.
 */
public class TextObject {

    public String text;
    public String title;
    public String actionUrl;
}
