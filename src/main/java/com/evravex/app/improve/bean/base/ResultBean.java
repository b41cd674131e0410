/*
 * Wraps a server reply as a numeric code, a message, a time string and a typed data payload.
 */
package com.evravex.app.improve.bean.base;

import java.io.Serializable;

public class ResultBean<T> implements Serializable {
    public static final int RESULT_SUCCESS = 1;

    private int code;
    private String message;
    private String time;
    private T data;

    /**
     * Only code 1 counts as success; 0, which an unset code holds, or any other value fails.
     */
    public boolean isSuccess() {
        return code == RESULT_SUCCESS;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
