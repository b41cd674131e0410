/*
 * Danmaku payload whose constructor fixes its type code. context holds a second JSON document,
 * nested as a string inside the message's own JSON.
 */
package com.evravex.app.improve.im;

/**
 * 弹幕消息：msg 是列表里显示的文字，context 是弹幕的 JSON（DanmakuEntity）
 */
public class SysDanMuMsg extends MIMsg {
    private String msg;
    private String context;

    public SysDanMuMsg() {
        // Type code 9: a danmaku.
        setType(9);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
