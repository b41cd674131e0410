/*
 * Serializable, read-only live preview record; all four fields are strings and stay null unless
 * filled by parsing.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 直播预告：名称、内容、图片与备注
 */
public class ApiLiveNotice implements Serializable {
    private String name;
    private String contents;
    private String picUrl;
    private String remark;

    public String getName() {
        return name;
    }

    public String getContents() {
        return contents;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRemark() {
        return remark;
    }
}
