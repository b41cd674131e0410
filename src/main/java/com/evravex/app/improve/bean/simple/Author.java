/*
 * Holds an author's identity flags as public booleans, both false by default.
 */
package com.evravex.app.improve.bean.simple;

import java.io.Serializable;

/**
 * 作者
 */
public class Author implements Serializable {

    /**
     * 身份：官方人员、软件作者
     */
    public static class Identity implements Serializable {
        public boolean officialMember;
        public boolean softwareAuthor;
    }
}
