/*
 * Holds one message record as a mutable Serializable bean: contents, recipient, type codes, read
 * and deleted flags, link, nickname and icon URL. Each value sits in a private field behind a
 * public get/set pair with no checks.
 */
package com.evravex.app.bean;

import java.io.Serializable;

public class TpMessages implements Serializable {
    private String nickname;
	/**
	 * Accessor names (NickName, IconUrl, AddTime) differ in case from their fields (nickname,
	 * iconurl, addtime), so mappers that read fields and mappers that read bean properties see
	 * different keys.
	 */
	public String getNickName() {
		return nickname;
	}

	public void setNickName(String nickName) {
		this.nickname = nickName;
	}

	public String getIconUrl() {
		return iconurl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconurl = iconUrl;
	}

	private String iconurl;

	private String ResponseInfo;

	public String getResponseInfo() {
		return ResponseInfo;
	}

	public void setResponseInfo(String responseInfo) {
		// The assignment works without "this." only because the parameter's first letter differs
		// in case from the field; renaming the parameter to match would turn it into a
		// self-assignment that changes nothing.
		ResponseInfo = responseInfo;
	}

	public String getSmsID() {
		return SmsID;
	}

	public void setSmsID(String smsID) {
		SmsID = smsID;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	private String SmsID;

	private String LinkUrl;

	private int InputerID;

	private static final long serialVersionUID = 1L;

	public int getInputerID() {
		return InputerID;
	}

	public void setInputerID(int inputerID) {
		InputerID = inputerID;
	}

	/**
	 * A boxed Integer, so it is null until set, while TableID and the other ints default to 0.
	 */
	private Integer ID;

	private int TableID;

	private String contents;

	private String ToOne;

	private int MsgType;

	private int TableType;

	private boolean IsRead;

	private boolean IsDel;

	private String addtime;

	public Integer getID() {
		return ID;
	}

	public void setID(Integer iD) {
		ID = iD;
	}

	public int getTableID() {
		return TableID;
	}

	public void setTableID(int tableID) {
		TableID = tableID;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getToOne() {
		return ToOne;
	}

	public void setToOne(String toOne) {
		ToOne = toOne;
	}

	public int getMsgType() {
		return MsgType;
	}

	public void setMsgType(int msgType) {
		MsgType = msgType;
	}

	public int getTableType() {
		return TableType;
	}

	public void setTableType(int tableType) {
		TableType = tableType;
	}

	/**
	 * Named isIsRead and isIsDel, so bean introspection reports the properties as isRead and
	 * isDel, not read and del.
	 */
	public boolean isIsRead() {
		return IsRead;
	}

	public void setIsRead(boolean isRead) {
		IsRead = isRead;
	}

	public boolean isIsDel() {
		return IsDel;
	}

	public void setIsDel(boolean isDel) {
		IsDel = isDel;
	}

	public String getAddTime() {
		return addtime;
	}

	public void setAddTime(String addTime) {
		this.addtime = addTime;
	}

}
