/*
 * Serializable, read-only pair of the id and name of an organizer bound to the user.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 用户绑定的主办方
 */
public class ApiBindOrigan implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
