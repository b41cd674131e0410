/*
 * Serializable, read-only video entry; the count field browsecnt is a String, so it is displayed
 * as sent and must be parsed before any arithmetic.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 视频：封面、标题、作者与播放次数
 */
public class ApiVideoPlayList implements Serializable {
    private String title;
    private String editor;
    private String portrait;
    private String img;
    private String browsecnt;

    public String getTitle() {
        return title;
    }

    public String getEditor() {
        return editor;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getImg() {
        return img;
    }

    public String getBrowsecnt() {
        return browsecnt;
    }
}
