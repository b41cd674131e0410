/*
 * Serializable report reason with a mutable title and a checked flag, so the checked state can be
 * flipped on the object itself.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 举报理由：标题与是否选中
 */
public class ApiReport implements Serializable {
    private String title;
    private boolean ischecked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The getter keeps the field's lower-case name instead of the usual isX form.
     */
    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
