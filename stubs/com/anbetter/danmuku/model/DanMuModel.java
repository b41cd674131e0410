/*
 * Stand-in for the DanMu library's DanMuModel (not served by any registry): one flying comment
 * handed to the DanMuView stand-in, its text and whether it goes ahead of the others.
 */
package com.anbetter.danmuku.model;

public class DanMuModel {
    public static final int NORMAL = 0;
    public static final int HIGH = 1;

    private CharSequence text;
    private int priority = NORMAL;

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
