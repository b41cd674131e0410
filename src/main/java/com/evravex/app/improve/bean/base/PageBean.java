/*
 * Holds one page of a list: its items, a total count and a token for the next page. items is null
 * until set, and only items has a setter.
 */
package com.evravex.app.improve.bean.base;

import java.io.Serializable;
import java.util.List;

public class PageBean<T> implements Serializable {
    private List<T> items;
    private int totalResults;
    private String nextPageToken;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
