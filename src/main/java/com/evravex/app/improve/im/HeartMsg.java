/*
 * Heartbeat message preset to type 5 that carries a topic id, an IM name and a msg string;
 * getMIUser reads msg as a JSON array of MIMsg objects.
 */
package com.evravex.app.improve.im;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 心跳包对象
 */
public class HeartMsg extends MIMsg {

	private long topicid;
	private String imname;
	private String msg;

	public HeartMsg() {
		setType(5);
	}

	public long getTopicid() {
		return topicid;
	}

	public void setTopicid(long topicid) {
		this.topicid = topicid;
	}

	public String getImname() {
		return imname;
	}

	public void setImname(String imname) {
		this.imname = imname;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Parses msg again with fastjson on every call; the list is not kept.
	 */
	public List<MIMsg> getMIUser() {
		return JSON.parseArray(msg, MIMsg.class);
	}

}
